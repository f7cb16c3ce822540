/*
 * Shows the shlokas of one sthana and adhyaya as swipeable pages, with a spinner for jumping to a
 * shloka. The two names come from the STAN and ADHYAY intent extras. onCreate reads the entities
 * through the DAO, then AsyncProcess copies their fields into parallel string lists on a
 * background thread. Back on the UI thread, it builds the pager and the spinner from those lists.
 * MyViewPagerAdapter builds each page from the list entries at that page's position, and spinner
 * entry n shows page n, so the lists must be filled before the adapter exists.
 */
package com.draravik;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.draravik.dao.AllDataDao;
import com.draravik.dao.AllDataImpl;
import com.draravik.entity.MainEntity;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ShlokaActivity extends SherlockActivity {

	/**
	 * Adhyaya name from the ADHYAY extra; it is shown as the second heading on every page and is
	 * passed to the DAO query together with stan.
	 */
	private String addhya = null;
	/**
	 * Parallel lists, filled in one loop in doInBackground so that index i of each holds a field
	 * of the i-th entity; the adapter reads them by pager position.
	 */
	private List<String> shlokalist;
	private List<String> shlokanumberlist;
	private List<String> commentslist;
	private List<String> pathbhedalist;
	private List<String> descriptionlist;
	private List<String> descriptionlist2;
	/**
	 * Rows returned by the DAO in onCreate; after that they are only read, by doInBackground.
	 */
	private List<MainEntity> listMainEntity;
	private Spinner spinnersearch;
	private ViewPager myPager;
	private MyViewPagerAdapter myAdapter;
	/**
	 * Index of the page last selected in the pager, kept up to date by MyPageChangeListener.
	 */
	public int focusedPage = 0;
	private ProgressDialog progressDialog;
	/**
	 * Sthana name from the STAN extra, shown as the first heading on every page.
	 */
	private String stan = null;
	private String desc = null;
	private String desc2 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager);
		// Either extra is null if the caller did not set it, and the value is handed to the DAO
		// unchanged.
		stan = getIntent().getStringExtra("STAN");
		addhya = getIntent().getStringExtra("ADHYAY");
		AllDataDao dao = new AllDataImpl();
		// This query runs on the UI thread; only the copying into lists happens in the background.
		listMainEntity = dao.readShlokaDescription(ShlokaActivity.this, stan,
				addhya);

		System.out.println(listMainEntity);

		// The lists are created before execute() so that doInBackground has lists to add to.
		shlokanumberlist = new ArrayList<String>();
		shlokalist = new ArrayList<String>();
		descriptionlist = new ArrayList<String>();
		pathbhedalist = new ArrayList<String>();
		descriptionlist2 = new ArrayList<String>();
		commentslist = new ArrayList<String>();

		// fills the shloka lists and then sets up the pager and dropdown
		new AsyncProcess().execute();

		// The spinner is looked up after execute() yet is ready in time, since onPostExecute is
		// posted to the UI thread and cannot run until onCreate returns.
		spinnersearch = (Spinner) findViewById(R.id.spinner_search);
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
		// Respond to the action bar's Up/Home button

		case android.R.id.home:
			// Up/Home closes this screen and returns to whatever started it, rather than opening a
			// fixed parent.
			finish();
			return true;
		}
		// Other menu items are reported as not handled.
		return false;
	}

	public void showProgressdialog() {

		// The dialog is not cancelable, so the user waits until onPostExecute cancels it.
		progressDialog = ProgressDialog.show(this, "", "Loading...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);

	}

	// moves the pager to the shloka picked in the spinner
	public class MyOnShlokaSelectedListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// Spinner and pager positions match because both come from the same list order, e.g.
			// picking the third entry (pos 2) shows the third page.
			myPager.setCurrentItem(pos);

		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			return;
		}
	}

	// remembers the page currently shown
	private class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {

			focusedPage = position;
		}
	}

	// loads the shloka data into the lists in the background
	private class AsyncProcess extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The loop touches only entity fields and lists, never views, which is what lets it
			// run off the UI thread.
			for (int i = 0; i < listMainEntity.size(); i++) {
				try {
					// The spinner label is the fixed prefix plus the entity's number, e.g. number
					// 5 gives " श्लोक 5".
					shlokanumberlist.add(" श्लोक "
							+ listMainEntity.get(i).getShloka_number());
					shlokalist.add(listMainEntity.get(i).getShloka());
					pathbhedalist.add(listMainEntity.get(i).getPathbheda());
					commentslist.add(listMainEntity.get(i).getComments());
					descriptionlist
							.add(listMainEntity.get(i).getDescription());
					descriptionlist2.add(listMainEntity.get(i)
							.getDescription2());
				} catch (Exception e) {

					// A failure on one entity is logged and the loop moves on to the next; entries
					// added for it before the failure stay in their lists.
					e.printStackTrace();
				}
			}
			// The result is not used; onPostExecute reads the filled lists directly.
			return null;

		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the dialog is up while the lists are
			// filled.
			showProgressdialog();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread after doInBackground finishes, so views can be touched from
			// here on.
			progressDialog.cancel();

			// The adapter is created only now, because getCount and instantiateItem read the
			// filled lists.
			myAdapter = new MyViewPagerAdapter();
			myPager = (ViewPager) findViewById(R.id.pager);
			myPager.setAdapter(myAdapter);
			myPager.setFocusableInTouchMode(false);
			myPager.setOnPageChangeListener(new MyPageChangeListener());

			// this is the method to populate spinner data for the purpose of
			// navigation

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.simpletext1,
					shlokanumberlist);

			dataAdapter.setDropDownViewResource(R.layout.simpletext);

			// attaching data adapter to spinner

			spinnersearch.setAdapter(dataAdapter);
			// Setting the adapter lets the spinner select position 0, which moves the pager to
			// page 0.
			spinnersearch.setOnItemSelectedListener(new MyOnShlokaSelectedListener());
		}

	}

	// this class builds the text views of each page dynamically
	private class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The page count follows shlokalist; the other five lists are read at the same
			// position, so each must be at least as long.
			return shlokalist.size();
		}

		@Override
		public Object instantiateItem(View collection, int position) {

			// Each page is built in code: an outer LinearLayout holding a ScrollView, which holds
			// a vertical LinearLayout of text views.
			LinearLayout main_linear = new LinearLayout(ShlokaActivity.this);
			ScrollView scroll = new ScrollView(ShlokaActivity.this);

			LinearLayout textboxesLayout = new LinearLayout(
					ShlokaActivity.this);
			textboxesLayout.setOrientation(LinearLayout.VERTICAL);

			TextView headingtextView_Sthana = new TextView(ShlokaActivity.this);
			TextView headingtextView_Aadhay = new TextView(ShlokaActivity.this);
			TextView shloka_textview = new TextView(ShlokaActivity.this);
			TextView headingDescription = new TextView(ShlokaActivity.this);
			TextView description_textview = new TextView(ShlokaActivity.this);
			TextView headingDescription2 = new TextView(ShlokaActivity.this);
			TextView description_textview2 = new TextView(ShlokaActivity.this);
			TextView headingpathbheda = new TextView(ShlokaActivity.this);
			TextView pathbheda_textview = new TextView(ShlokaActivity.this);
			TextView headingcomments = new TextView(ShlokaActivity.this);
			TextView comments_textview = new TextView(ShlokaActivity.this);

			// The two headings are added to every page; each section below is added only when its
			// text is non-empty.
			headingtextView_Sthana.setText(stan);
			headingtextView_Sthana.setTypeface(null, Typeface.BOLD);
			headingtextView_Sthana.setGravity(Gravity.CENTER_HORIZONTAL);
			headingtextView_Sthana.setTextColor(Color.BLUE);
			headingtextView_Sthana.setPadding(0, 30, 0, 0);
			headingtextView_Sthana.setTextSize(16.0f);

			headingtextView_Aadhay.setText(addhya);
			headingtextView_Aadhay.setTypeface(null, Typeface.BOLD);
			headingtextView_Aadhay.setGravity(Gravity.CENTER_HORIZONTAL);
			headingtextView_Aadhay.setTextColor(Color.BLUE);
			headingtextView_Aadhay.setTextSize(16.0f);

			textboxesLayout.addView(headingtextView_Sthana);
			textboxesLayout.addView(headingtextView_Aadhay);

			// isEmpty is called directly on the entry, so every list entry read here must be
			// non-null.
			if (!shlokalist.get(position).isEmpty()) {
				// Text is trimmed and every '+' is removed, e.g. "  ab+c  " becomes "abc".
				shloka_textview.setText(shlokalist.get(position).trim().replace("+", ""));
				shloka_textview.setPadding(0, 30, 0, 0);
				shloka_textview.setGravity(Gravity.LEFT);
				shloka_textview.setTextSize(18.0f);
				shloka_textview.setTextColor(Color.BLACK);
				// This call replaces the padding set four lines above, so the shloka ends up with
				// left 20, top 0, right 10 and bottom 10.
				shloka_textview.setPadding(20, 0, 10, 10);
				shloka_textview.setTextIsSelectable(true);
				textboxesLayout.addView(shloka_textview);
			}

			// Each optional section adds a blue, bold, centred heading followed by black body
			// text, in the order shloka, description, second description, pathbheda, comments.
			if (!descriptionlist.get(position).isEmpty()) {
				headingDescription.setText("आयुर्वेददीपिका व्याख्या");
				headingDescription.setTypeface(null, Typeface.BOLD);
				headingDescription.setTextColor(Color.BLUE);
				headingDescription.setGravity(Gravity.CENTER_HORIZONTAL);
				headingDescription.setPadding(0, 30, 0, 0);
				headingDescription.setTextSize(16.0f);
				description_textview.setText(descriptionlist.get(position).trim().replace("+", ""));
				description_textview.setTextColor(Color.BLACK);

				description_textview.setPadding(20, 10, 10, 20);
				description_textview.setGravity(Gravity.LEFT);
				description_textview.setTextSize(18.0f);
				description_textview.setTextIsSelectable(true);
				textboxesLayout.addView(headingDescription);
				textboxesLayout.addView(description_textview);
			}

			if (!descriptionlist2.get(position).isEmpty()) {
				headingDescription2.setText(" व्याख्या");
				headingDescription2.setTypeface(null, Typeface.BOLD);
				headingDescription2.setTextColor(Color.BLUE);
				headingDescription2.setGravity(Gravity.CENTER_HORIZONTAL);
				headingDescription2.setPadding(0, 30, 0, 0);
				headingDescription2.setTextSize(16.0f);
				description_textview2.setText(descriptionlist2.get(position).trim().replace("+", ""));
				description_textview2.setTextColor(Color.BLACK);

				description_textview2.setPadding(20, 10, 10, 20);
				description_textview2.setGravity(Gravity.LEFT);
				description_textview2.setTextSize(18.0f);
				description_textview2.setTextIsSelectable(true);
				textboxesLayout.addView(headingDescription2);
				textboxesLayout.addView(description_textview2);
			}

			if (!pathbhedalist.get(position).isEmpty()) {
				headingpathbheda.setText("पाठभेद");
				headingpathbheda.setTypeface(null, Typeface.BOLD);
				headingpathbheda.setTextColor(Color.BLUE);
				headingpathbheda.setGravity(Gravity.CENTER_HORIZONTAL);
				headingpathbheda.setPadding(0, 30, 0, 0);

				headingpathbheda.setTextSize(16.0f);

				pathbheda_textview.setText(pathbhedalist.get(position).trim()
						.replace("+", ""));
				pathbheda_textview.setTextColor(Color.BLACK);
				pathbheda_textview.setPadding(20, 10, 10, 20);
				pathbheda_textview.setGravity(Gravity.LEFT);
				// Pathbheda text uses 14sp and, unlike the other bodies, is not made selectable.
				pathbheda_textview.setTextSize(14.0f);
				textboxesLayout.addView(headingpathbheda);
				textboxesLayout.addView(pathbheda_textview);
			}

			if (!commentslist.get(position).isEmpty()) {
				headingcomments.setText("Experts Comments");
				headingcomments.setTypeface(null, Typeface.BOLD);
				headingcomments.setTextColor(Color.BLUE);
				headingcomments.setGravity(Gravity.CENTER_HORIZONTAL);
				headingcomments.setPadding(0, 30, 0, 0);

				headingcomments.setTextSize(16.0f);

				comments_textview.setText(commentslist.get(position).trim()
						.replace("+", ""));
				comments_textview.setTextColor(Color.BLACK);
				comments_textview.setPadding(20, 20, 10, 20);
				comments_textview.setGravity(Gravity.LEFT);
				comments_textview.setTextSize(16.0f);
				comments_textview.setTextIsSelectable(true);
				textboxesLayout.addView(headingcomments);
				textboxesLayout.addView(comments_textview);
			}

			// The page is attached to the pager at child index 0 and also returned as its key
			// object, so isViewFromObject can match it by identity.
			scroll.addView(textboxesLayout);
			main_linear.addView(scroll);
			((ViewPager) collection).addView(main_linear, 0);
			return main_linear;
		}

		/**
		 * The object passed in is the view that instantiateItem returned for that position, so it
		 * can be removed from the pager directly.
		 */
		@Override
		public void destroyItem(View collection, int position, Object view) {
			// removing the view
			((ViewPager) collection).removeView((View) view);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key.
			return view == object;
		}

		@Override
		public void finishUpdate(View collection) {

		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No state is returned, so the adapter saves nothing when the activity is recreated.
			return null;
		}

		@Override
		public void startUpdate(View collection) {
		}
	}
}
