/*
 * Lets the user search the text for a typed word, with two radio buttons choosing between shloka
 * and teeka mode. The choice is kept in the static CommonContexts.SEARCHCHECK, so it lasts between
 * visits: onCreate sets the buttons from it, the radio listener writes it, and leaving by home or
 * back resets it to SHLOKA. The search button reads the box, queries AllDataImpl.readShloka, and
 * shows a count and a result list. Tapping a row passes that row's fields to SearchDetails.
 */
package com.draravik.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.draravik.R;
import com.draravik.application.CommonContexts;
import com.draravik.dao.AllDataDao;
import com.draravik.dao.AllDataImpl;
import com.draravik.entity.MainEntity;

import java.util.List;

public class SearchActivity extends SherlockActivity{
	
	private EditText mEdtSearch;
	private RadioButton mRadioShloka, mRadioTeeka;
	private Button mBtnSearch;
	private RelativeLayout mLinLay;
	private TextView mRecords;
	private List<MainEntity> mListShloka;
	private View.OnClickListener mListener;
	/**
	 * Holds the last text read from the search box; each button press replaces the value read in
	 * onCreate.
	 */
	private String mToSearch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlayout);
		
		mEdtSearch = (EditText)findViewById(R.id.edtsearchhere);
		mRadioShloka = (RadioButton)findViewById(R.id.radio_shloka);
		mRadioTeeka = (RadioButton)findViewById(R.id.radio_teeka);
		mRecords = (TextView)findViewById(R.id.txtrecord);
		mToSearch = mEdtSearch.getText().toString();
		mBtnSearch = (Button)findViewById(R.id.btnsearch);
		mLinLay = (RelativeLayout)findViewById(R.id.linlayrecods);
		// The count and list area stays hidden until the first search that gets past the input
		// checks.
		mLinLay.setVisibility(View.GONE);
		
		// This must run before the two setOnClickListener calls, because it is what assigns
		// mListener; otherwise null would be set.
		radioButtonEvent();
		mRadioShloka.setOnClickListener(mListener);
		mRadioTeeka.setOnClickListener(mListener);
		
		// Shows the shared choice on the buttons; if SEARCHCHECK holds neither value, neither
		// branch runs.
		if (CommonContexts.SEARCHCHECK.equals(CommonContexts.SHLOKA)){
			mRadioShloka.setChecked(true);
			mRadioTeeka.setChecked(false);
		}
		if (CommonContexts.SEARCHCHECK.equals(CommonContexts.TEEKA)){
			mRadioTeeka.setChecked(true);
			mRadioShloka.setChecked(false);
		}
		searchAction();
	}
	/**
	 * Builds one listener for both radio buttons. A click stores that button's mode in SEARCHCHECK
	 * and unchecks the other button, then both buttons are set again from SEARCHCHECK so they
	 * match it.
	 */
	private void radioButtonEvent() {
		mListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Is the button now checked?
				boolean checked = ((RadioButton) view).isChecked();

				// Check which radio button was clicked
				switch (view.getId()) {
				case R.id.radio_shloka:
					// The if guards only the next line; the other button is unchecked and the mode
					// is stored even when checked is false.
					if (checked)
						mRadioShloka.setChecked(true);
					mRadioTeeka.setChecked(false);
					CommonContexts.SEARCHCHECK = CommonContexts.SHLOKA;
					break;

				case R.id.radio_teeka:
					if (checked)
						mRadioTeeka.setChecked(true);
					mRadioShloka.setChecked(false);
					CommonContexts.SEARCHCHECK=CommonContexts.TEEKA;
					break;
				}
				
				if (CommonContexts.SEARCHCHECK.equals(CommonContexts.SHLOKA)){
					mRadioShloka.setChecked(true);
					mRadioTeeka.setChecked(false);
				}
				if (CommonContexts.SEARCHCHECK.equals(CommonContexts.TEEKA)){
					mRadioTeeka.setChecked(true);
					mRadioShloka.setChecked(false);
				}
			}
		};
	}
	
	private void searchAction() {
		
		mBtnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When SEARCHCHECK is null, a toast asks for a search option instead of searching.
				if(CommonContexts.SEARCHCHECK != null){
					mToSearch = mEdtSearch.getText().toString();
					// Whitespace-only input counts as empty, but the untrimmed text is what gets
					// searched and highlighted.
					if(!mToSearch.trim().equals("")){
						AllDataDao dao= new AllDataImpl();
						mListShloka= dao.readShloka(SearchActivity.this, mToSearch);
						System.out.println(mListShloka.size());
						
						// SEARCHCHECK is not passed to readShloka here; it only picks the word
						// after the count, e.g. 3 results in shloka mode give "Number of Records
						// Found : 3 श्लोक".
						if(CommonContexts.SEARCHCHECK.equals(CommonContexts.SHLOKA)){
							mRecords.setText("Number of Records Found : "+mListShloka.size()+" श्लोक");
						}
						if (CommonContexts.SEARCHCHECK.equals(CommonContexts.TEEKA)){
							mRecords.setText("Number of Records Found : "+mListShloka.size()+" टीका");
						}
						
						mLinLay.setVisibility(View.VISIBLE);
						// With no results the adapter is cleared, so rows from an earlier search
						// do not stay on screen.
						if(!mListShloka.isEmpty()){
							final ListView mListView = (ListView)findViewById(R.id.listsearch);
							mListView.setAdapter(new SearchAdapter(SearchActivity.this, mListShloka, mToSearch));
							// The word these rows were found with; a later blank search changes mToSearch.
							final String word = mToSearch;
							// position indexes mListShloka, which matches the adapter because both
							// are replaced together on each non-empty search.
							mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									
									Intent shlokaIntent = new Intent(SearchActivity.this,SearchDetails.class);
									shlokaIntent.putExtra("STAN", mListShloka.get(position).getSthana());
									shlokaIntent.putExtra("ADHYAY", mListShloka.get(position).getAadhya());
									shlokaIntent.putExtra("SHLOKA", mListShloka.get(position).getShloka());
									// A missing description, second description, pathbheda or
									// comment is sent as an empty string, since SearchDetails
									// calls isEmpty on these.
									String description1= mListShloka.get(position).getDescription()!=null? mListShloka.get(position).getDescription():"";
									shlokaIntent.putExtra("DESC", description1);
									String description2= mListShloka.get(position).getDescription2()!=null? mListShloka.get(position).getDescription2():"";
									shlokaIntent.putExtra("DESC2", description2);
									String pathbheda = mListShloka.get(position).getPathbheda()!=null? mListShloka.get(position).getPathbheda():"";
									shlokaIntent.putExtra("PATH", pathbheda);
									String comments = mListShloka.get(position).getComments()!=null? mListShloka.get(position).getComments():"";
									shlokaIntent.putExtra("CMMNTS", comments);
									shlokaIntent.putExtra("WORD", word);
									startActivity(shlokaIntent);
	
								}
							});
						} else {
							((ListView)findViewById(R.id.listsearch)).setAdapter(null);
							Toast.makeText(getApplicationContext(), "No reasult found. Please try with devanagari words..", Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(getApplicationContext(), "Please enter text..", Toast.LENGTH_LONG).show();
					}
					
				}else{
					Toast.makeText(getApplicationContext(), "Please select the search option..", Toast.LENGTH_LONG).show();
				}
				// Runs after every press, whatever the outcome, to hide the keyboard.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(),0);
			}
		});
	}

	/**
	 * Styles the action bar and enables its home button, which onOptionsItemSelected handles.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
		getSupportActionBar().setTitle("॥ चरक संहिता - चक्रपाणी टीका ॥");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSelected = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			// Resetting to SHLOKA makes the next visit open in shloka mode; onBackPressed does the
			// same.
			CommonContexts.SEARCHCHECK = CommonContexts.SHLOKA;
			isSelected = true;
			break;
		}
		return isSelected;
	}
	@Override
	public void onBackPressed() {
		CommonContexts.SEARCHCHECK = CommonContexts.SHLOKA;
		finish();
	}
	
}
