/*
 * Checks that SplashActivity shows the institute name in the bundled bold Times font and then,
 * after its delay, finishes and starts the Dashboard.
 */
package com.draravik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draravik.R;
import com.draravik.TestRows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void setUp() throws Exception {
		TestRows.reset();
	}

	@Test
	public void showsTheNameInItsFontThenOpensTheDashboard() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		TextView text = (TextView) splash.findViewById(R.id.tv_splash_institueofeayurved);
		assertEquals("INSTITUTE OF E - AYURVED", text.getText().toString());
		// Robolectric's legacy Typeface shadow records the asset path a font was made from, which
		// is how the font is checked.
		assertEquals("font/TIMESBD.TTF", ((ShadowLegacyTypeface) shadowOf(text.getTypeface())).getFontDescription().getFamilyName());

		// The loop polls up to 100 times, 50 ms apart, about five seconds in all. It sleeps
		// between idles so that a delay measured in real time can pass.
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
	}
}
