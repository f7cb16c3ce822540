/*
 * Home screen that wires three buttons to the reader, search and web screens, and downloads the
 * book when it starts with an empty table. The download runs in LoadBookTask. For each of the four
 * parts it sets the shared CommonContexts.URLTYPE, asks RequestManager for that part's rows and
 * hands them to the DAO, stopping and clearing the table at the first failure. A progress dialog
 * that can't be cancelled covers the screen meanwhile, and a failure ends in an alert.
 */
package com.draravik.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.draravik.AlertDialogManager;
import com.draravik.R;
import com.draravik.StanAdhyaActivity;
import com.draravik.Webactivity;
import com.draravik.application.CommonContexts;
import com.draravik.dao.AllDataDao;
import com.draravik.dao.DaoFactory;
import com.draravik.entity.MainEntity;
import com.draravik.search.SearchActivity;
import com.draravik.servicerequest.RequestManager;

import java.util.List;

/**
 * Home screen. On the first start it loads the whole book from the server into the table, part by
 * part; the buttons open the reader, the search and the web page.
 */
public class Dashboard extends SherlockActivity {

	private static final String[] PARTS = { "PART1", "PART2", "PART3", "PART4" };
	private AlertDialogManager alert = new AlertDialogManager();
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		openOnClick(R.id.btn_read, StanAdhyaActivity.class);
		openOnClick(R.id.btn_search, SearchActivity.class);
		openOnClick(R.id.btn_web, Webactivity.class);

		// Only an empty table triggers the download, so once all four parts are stored, later
		// starts skip the network. A partial load never stays, because the task clears it.
		if (DaoFactory.getAllDataDao().countRecords(this) == 0) {
			new LoadBookTask().execute();
		}
	}

	private void openOnClick(int buttonId, final Class<?> screen) {
		Button button = (Button) findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Dashboard.this, screen));
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportActionBar()
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.actionbar_background));
		getSupportActionBar().setTitle("॥ चरक संहिता - चक्रपाणी टीका ॥");
		return super.onCreateOptionsMenu(menu);
	}

	// fetches the four parts of the book and stores them; true when all came
	private class LoadBookTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(Dashboard.this, "Please wait...",
					"Loading the book...");
			// The user can't dismiss the dialog mid-download; onPostExecute is the only place that
			// closes it.
			progressDialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			AllDataDao dao = DaoFactory.getAllDataDao();
			for (String part : PARTS) {
				// RequestManager takes the part from this shared static rather than from an
				// argument, so it has to be set before each call.
				CommonContexts.URLTYPE = part;
				List<MainEntity> list = RequestManager.handleAllDataFromServer();
				if (list == null || !dao.insertMainData(Dashboard.this, list)) {
					// Nothing half loaded is kept, so the next start loads the whole book again.
					dao.clearData(Dashboard.this);
					return false;
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean loaded) {
			progressDialog.dismiss();
			if (!loaded) {
				alert.showAlertDialog(Dashboard.this, "Download failed",
						"The book could not be loaded. Check the connection and open the app again.");
			}
		}
	}
}
