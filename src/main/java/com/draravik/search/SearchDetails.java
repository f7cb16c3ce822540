/*
 * Shows one search result in full, with its views built in code rather than from a layout file.
 * onCreate reads the string extras that SearchActivity puts on the intent. It then stacks
 * TextViews in a vertical layout inside a ScrollView on a background layout: the sthana and
 * adhyaya headings first, then shloka, commentary, second commentary, pathbheda and expert
 * comments. Each of these sections appears only when its text is non-empty, and the search word is
 * set bold in the shloka and both commentaries.
 */
package com.draravik.search;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.draravik.R;
import com.draravik.application.CommonContexts;

public class SearchDetails extends SherlockActivity {
	/**
	 * All set once from intent extras in onCreate; mWord is the word whose matches are set bold.
	 */
	private String mSthan, mAadhya, mDescription, mDescription2, mPathbheda, mShloka, mCmmnts, mWord;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// These keys must match the ones written in SearchActivity's item click handler.
		mSthan = getIntent().getStringExtra("STAN");
		mAadhya = getIntent().getStringExtra("ADHYAY");
		mDescription = getIntent().getStringExtra("DESC");
		mDescription2 = getIntent().getStringExtra("DESC2");
		mPathbheda = getIntent().getStringExtra("PATH");
		mShloka = getIntent().getStringExtra("SHLOKA");
		mCmmnts = getIntent().getStringExtra("CMMNTS");
		mWord = getIntent().getStringExtra("WORD");
		
		// layout_Details holds scroll, which holds linlay, so the whole column of text scrolls
		// inside the background layout.
		LinearLayout layout_Details = new LinearLayout(this);
		layout_Details.setBackgroundResource(R.drawable.backgroundshloka);
		ScrollView scroll = new ScrollView(this);
		
		LinearLayout linlay = new LinearLayout(this);
		linlay.setOrientation(LinearLayout.VERTICAL);
		TextView txvSthanHeading = new TextView(this);
		TextView txvAadhyaHeading = new TextView(this);
		TextView txvSholka = new TextView(this);
		TextView txvDescripionHeading = new TextView(this);
		TextView txvDescripion = new TextView(this);
		TextView txvDescripionHeading2 = new TextView(this);
		TextView txvDescripion2 = new TextView(this);
		TextView txvPathbhedaHeading = new TextView(this);
		TextView txvPathbheda = new TextView(this);
		TextView txvComntsHeading = new TextView(this);
		TextView txvComnts = new TextView(this);
		
		
		txvSthanHeading.setText(mSthan);	
		txvSthanHeading.setTypeface(null, Typeface.BOLD);
		txvSthanHeading.setGravity(Gravity.CENTER_HORIZONTAL);
		txvSthanHeading.setTextColor(Color.BLUE);
		txvSthanHeading.setPadding(0, 30, 0, 0);
		txvSthanHeading.setTextSize(18f);		
		
		txvAadhyaHeading.setText(mAadhya);
		txvAadhyaHeading.setTypeface(null, Typeface.BOLD);
		txvAadhyaHeading.setGravity(Gravity.CENTER_HORIZONTAL);
		txvAadhyaHeading.setTextColor(Color.BLUE);
		txvAadhyaHeading.setTextSize(18f);
		
		// The two headings are added unconditionally; the sections below are added in this fixed
		// order.
		linlay.addView(txvSthanHeading);
		linlay.addView(txvAadhyaHeading);
		
		// A section is skipped when its text is empty; SearchActivity sends empty strings in place
		// of null for the last four.
		if(!mShloka.isEmpty()){			
			// Outer whitespace and every '+' are removed before mWord is set bold, e.g. " ab+c "
			// is shown as "abc".
			txvSholka.setText(CommonContexts.makeSectionOfTextBold(mShloka.trim().replace("+", ""), mWord));
			txvSholka.setPadding(0, 30, 0, 0);
			txvSholka.setGravity(Gravity.LEFT);
			txvSholka.setTextSize(18);
			txvSholka.setTextColor(Color.BLACK);
			// This later setPadding call replaces the one above, so the shloka ends up with 20
			// left, 0 top, 10 right and 10 bottom.
			txvSholka.setPadding(20, 0, 10, 10);
			txvSholka.setTextIsSelectable(true);
			linlay.addView(txvSholka);
		}
		
		if(!mDescription.isEmpty()){
			// Each section gets a bold blue centred heading, followed by black left-aligned body
			// text that can be selected.
			txvDescripionHeading.setText("आयुर्वेददीपिका व्याख्या");
			txvDescripionHeading.setTypeface(null, Typeface.BOLD);
			txvDescripionHeading.setTextColor(Color.BLUE);
			txvDescripionHeading.setGravity(Gravity.CENTER_HORIZONTAL);
			txvDescripionHeading.setPadding(0, 30, 0, 0);
			txvDescripionHeading.setTextSize(18f);
			
			txvDescripion.setText(CommonContexts.makeSectionOfTextBold(mDescription.trim().replace("+", ""), mWord));
			txvDescripion.setTextColor(Color.BLACK);
			txvDescripion.setPadding(20, 10, 10, 20);
			txvDescripion.setGravity(Gravity.LEFT);
			txvDescripion.setTextSize(18);
			txvDescripion.setTextIsSelectable(true);
			linlay.addView(txvDescripionHeading);
			linlay.addView(txvDescripion);
		}
		
		if(!mDescription2.isEmpty()){			
			txvDescripionHeading2.setText("व्याख्या");
			txvDescripionHeading2.setTypeface(null, Typeface.BOLD);
			txvDescripionHeading2.setTextColor(Color.BLUE);
			txvDescripionHeading2.setGravity(Gravity.CENTER_HORIZONTAL);
			txvDescripionHeading2.setPadding(0, 30, 0, 0);
			txvDescripionHeading2.setTextSize(18f);
			
			txvDescripion2.setText(CommonContexts.makeSectionOfTextBold(mDescription2.trim().replace("+", ""), mWord));
			txvDescripion2.setTextColor(Color.BLACK);
			txvDescripion2.setPadding(20, 10, 10, 20);
			txvDescripion2.setGravity(Gravity.LEFT);
			txvDescripion2.setTextSize(18);
			txvDescripion2.setTextIsSelectable(true);		
			linlay.addView(txvDescripionHeading2);
			linlay.addView(txvDescripion2);
		}
		
		if(!mPathbheda.isEmpty()){			
			txvPathbhedaHeading.setText("पाठभेद");
			txvPathbhedaHeading.setTypeface(null, Typeface.BOLD);
			txvPathbhedaHeading.setTextColor(Color.BLUE);
			txvPathbhedaHeading.setGravity(Gravity.CENTER_HORIZONTAL);
			txvPathbhedaHeading.setPadding(0, 30, 0, 0);
			txvPathbhedaHeading.setTextSize(18f);
			
			// Pathbheda and comments are cleaned the same way but not highlighted, and use text
			// size 14 instead of 18.
			txvPathbheda.setText(mPathbheda.trim().replace("+", ""));
			txvPathbheda.setTextColor(Color.BLACK);
			txvPathbheda.setPadding(20, 10, 10, 20);
			txvPathbheda.setGravity(Gravity.LEFT);
			txvPathbheda.setTextSize(14);
			txvPathbheda.setTextIsSelectable(true);
			linlay.addView(txvPathbhedaHeading);
			linlay.addView(txvPathbheda);
		}
		
		if(!mCmmnts.isEmpty()){
			txvComntsHeading.setText("Experts Comments");
			txvComntsHeading.setTypeface(null, Typeface.BOLD);
			txvComntsHeading.setTextColor(Color.BLUE);
			txvComntsHeading.setGravity(Gravity.CENTER_HORIZONTAL);
			txvComntsHeading.setPadding(0, 30, 0, 0);
			txvComntsHeading.setTextSize(18f);
			
			txvComnts.setText(mCmmnts.trim().replace("+", ""));
			txvComnts.setTextColor(Color.BLACK);
			txvComnts.setPadding(20, 20, 10, 20);
			txvComnts.setGravity(Gravity.LEFT);
			txvComnts.setTextSize(14);
			txvComnts.setTextIsSelectable(true);	
			linlay.addView(txvComntsHeading);
			linlay.addView(txvComnts);
		}
		
		// The content view is set only after every section has been added.
		scroll.addView(linlay);
		layout_Details.addView(scroll);
		setContentView(layout_Details);
	}

	/**
	 * Same action bar styling as SearchActivity, with the home button enabled for
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
		getSupportActionBar().setTitle("॥ चरक संहिता - चक्रपाणी टीका ॥");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Home only finishes this screen; unlike SearchActivity, it leaves CommonContexts.SEARCHCHECK
	 * unchanged.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSelected = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			isSelected = true;
			break;
		}
		return isSelected;
	}
}
