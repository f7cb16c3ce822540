/*
 * Lets the user pick a sthana and an adhyaya from two spinners, then opens ShlokaActivity for that
 * pair. The sthana list is read once in onCreate. Choosing a sthana reads that sthana's adhyaya
 * list through the DAO and rebuilds the adhyaya spinner. Choosing an adhyaya stores it in the
 * static CommonContexts.spinnerselectaadhya. The Go button reads the stan field and that static
 * value when it builds the intent, so both must have been set by spinner selections first.
 */
package com.draravik;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.draravik.application.CommonContexts;
import com.draravik.dao.AllDataImpl;
import com.draravik.main.Dashboard;
import com.draravik.search.SearchActivity;

import java.util.List;

public class StanAdhyaActivity extends SherlockActivity {

	private Button go;

	private List<String> stringStanList;
	/**
	 * Sthana currently chosen; it stays null until the sthana spinner reports its first selection.
	 */
	private String stan;
	private List<String> addhyalist;
	private Spinner aadhya_spinner;
	private Spinner sthana_spinner;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		AllDataImpl dao = new AllDataImpl();
		stringStanList = dao.readStan(this);

		sthana_spinner = (Spinner) findViewById(R.id.spinner_sthana);

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.simpletext1, stringStanList);

		dataAdapter.setDropDownViewResource(R.layout.simpletext);

		sthana_spinner.setAdapter(dataAdapter);

		sthana_spinner
				.setOnItemSelectedListener(new MyOnSthanaSelectedListener());
		go = (Button) findViewById(R.id.buttongo);
		go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(),
						ShlokaActivity.class);

				// The extra keys STAN and ADHYAY are the ones ShlokaActivity reads.
				i.putExtra("STAN", stan);
				// The adhyaya comes from the static value rather than a field, so it is whatever
				// value was last written there.
				i.putExtra("ADHYAY", CommonContexts.spinnerselectaadhya);
				startActivity(i);

			}
		});

		Button search = (Button) findViewById(R.id.buttonsearch);

		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StanAdhyaActivity.this,
						SearchActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Called after each sthana selection; it gives the adhyaya spinner a new adapter over the
	 * freshly read addhyalist, so its selection restarts at position 0.
	 */
	private void handleAdhyaSpinner() {
		aadhya_spinner = (Spinner) findViewById(R.id.spinner_aadhya);

		ArrayAdapter<String> aadhyaAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.simpletext1, addhyalist);

		aadhyaAdapter.setDropDownViewResource(R.layout.simpletext);

		aadhya_spinner.setAdapter(aadhyaAdapter);

		aadhya_spinner
				.setOnItemSelectedListener(new MyOnAadhyaSelectedListener());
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

			Intent in = new Intent(this, Dashboard.class);
			// CLEAR_TOP brings Dashboard forward and drops the activities above it in the task,
			// instead of stacking a new copy on top.
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(in);
			return true;
		}
		// Other menu items are reported as not handled.
		return false;
	}

	public void showProgressdialog() {

		progressDialog = ProgressDialog.show(this, "Please wait...",
				"Loading...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);

	}

	public class MyOnSthanaSelectedListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {

			// Guards against an empty sthana list, where no position could be read.
			if (stringStanList.size() > 0) {
				stan = stringStanList.get(pos);
				AllDataImpl dao = new AllDataImpl();
				addhyalist = dao.readAadhay(StanAdhyaActivity.this, stan);

				handleAdhyaSpinner();

			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			return;
		}
	}

	public class MyOnAadhyaSelectedListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {

			// Written on each adhyaya selection, including the selection of position 0 that
			// follows setting a new adapter.
			CommonContexts.spinnerselectaadhya = addhyalist.get(pos);

		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			return;
		}
	}

}
