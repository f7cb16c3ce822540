/*
 * Builds and shows a one-button dialog on the given context; the Dashboard uses it to report a
 * failed download.
 */
package com.draravik;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message with a title and an OK button that closes it.
 */
public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// A null listener gives the button no action of its own, so tapping it only dismisses the
		// dialog.
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
