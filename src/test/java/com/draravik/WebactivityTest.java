/*
 * Checks that Webactivity loads CommonContexts.url with JavaScript on and keeps its progress
 * dialog up until the page finishes loading.
 */
package com.draravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.draravik.application.CommonContexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebactivityTest {

	@Test
	public void loadsTheSitePageAndDropsTheDialogWhenItIsLoaded() {
		Webactivity activity = Robolectric.setupActivity(Webactivity.class);
		assertEquals(CommonContexts.url, shadowOf(activity.webview).getLastLoadedUrl());
		assertTrue(activity.webview.getSettings().getJavaScriptEnabled());
		assertTrue(activity.pd.isShowing());

		// Robolectric's WebView fetches nothing, so the test calls the client's onPageFinished
		// itself, and that call must dismiss the dialog.
		shadowOf(activity.webview).getWebViewClient().onPageFinished(activity.webview, CommonContexts.url);
		assertFalse(activity.pd.isShowing());
	}
}
