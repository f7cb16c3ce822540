/*
 * Runs the app end to end under Robolectric and prints each screen's visible text instead of
 * asserting. start serves the book and resolves the launcher activity from the manifest. It waits
 * for the splash to finish, opens the activity the splash started and waits out the download
 * dialog, then prints the Dashboard and any dialog still showing. idle alternates a short sleep,
 * which lets timers and background threads move, with draining the main looper.
 */
package com.draravik.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import books.BookServer;

/**
 * Starts the app as Android does, with Robolectric as the host: the manifest's launcher activity,
 * then the activity it starts, with the book from the server stand-in. It prints what each screen
 * shows. Run by the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		HttpsServer server = BookServer.start();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.draravik");
		Activity splash = open(launcher);
		print(splash);
		while (!splash.isFinishing()) {
			idle();
		}
		Activity dashboard = open(shadowOf(splash).getNextStartedActivity());
		// the download runs in the background behind its progress dialog
		while (ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()) {
			idle();
		}
		print(dashboard);
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		}
		server.stop(0);
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Activity open(Intent intent) throws Exception {
		// The started intent names its target only by class name, so the class is loaded by
		// reflection and built with that same intent, extras included.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private static void print(Activity screen) {
		// The action bar title is printed next to the class name.
		System.out.println("== " + screen.getClass().getSimpleName() + " [" + screen.getActionBar().getTitle() + "]");
		print(screen.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Empty TextViews are skipped so that only visible text is printed.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
