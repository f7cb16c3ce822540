/*
 * Shows the page at CommonContexts.url in a WebView with JavaScript enabled, with a loading dialog
 * in front. The dialog opens in onCreate and stays until MyWebViewClient sees a page finish
 * loading. Up/Home returns to Dashboard.
 */
package com.draravik;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.draravik.application.CommonContexts;
import com.draravik.main.Dashboard;

public class Webactivity extends SherlockActivity {
	ProgressDialog pd;
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webactivity);

		// The dialog is indeterminate; onPageFinished or onDestroy removes it.
		pd = ProgressDialog.show(this, "", "Loading...", true);

		webview = (WebView) findViewById(R.id.webview_activity);
		webview.setWebViewClient(new MyWebViewClient());

		webview.loadUrl(CommonContexts.url);

		WebSettings webSettings = webview.getSettings();
		// The setting is held on the WebView, so pages it shows may run scripts.
		webSettings.setJavaScriptEnabled(true);

	}

	@Override
	protected void onDestroy() {
		// Dismissing here stops the dialog from outliving the activity's window when the page
		// never finished loading.
		pd.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportActionBar()
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.actionbar_background));
		getSupportActionBar().setTitle("॥ चरक संहिता - चक्रपाणी टीका ॥");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:

			// Home returns to Dashboard with CLEAR_TOP, dropping the activities above it rather
			// than stacking a new one.
			Intent in = new Intent(this, Dashboard.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(in);
			return true;
		}
		return false;
	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, final String url) {

			// onPageFinished can run more than once for one load, e.g. after a redirect, so the
			// dialog is only dismissed while it is still showing.
			if (pd.isShowing() && pd != null) {
				pd.dismiss();
			}

		}

	}

}
