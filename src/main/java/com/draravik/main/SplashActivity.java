/*
 * Shows a splash screen: it calls DbHandler.getInstance with this activity, sets the title text in
 * a bold font from assets, then a background thread waits one second and opens Dashboard.
 */
package com.draravik.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.draravik.AlertDialogManager;
import com.draravik.R;
import com.draravik.sqlite.DbHandler;

public class SplashActivity extends Activity {
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		DbHandler.getInstance(this);
		
		TextView text = (TextView) findViewById(R.id.tv_splash_institueofeayurved);
		text.setTypeface(Typeface.createFromAsset(getAssets(), "font/TIMESBD.TTF"));
		text.setText("INSTITUTE OF E - AYURVED");

		Thread timer = new Thread() {
			public void run() {
				try {
					// Show the splash screen for one second
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// This runs in finally, so Dashboard opens even when the sleep is interrupted;
					// finish then keeps back from returning to the splash.
					Intent startingpoint = new Intent(SplashActivity.this,
							Dashboard.class);
					startActivity(startingpoint);
					finish();
				}
			}
		};
		timer.start(); 
	}
	

}
