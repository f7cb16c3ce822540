/*
 * Robolectric tests of SearchActivity and SearchDetails over the rows TestRows stores, typing into
 * the search box and pressing the button as a user would. They check the record count line in each
 * mode and the messages for blank input and for no match. They also check that leaving the screen
 * puts the static search mode back to SHLOKA, and that a tapped result opens details with the
 * searched word in bold.
 */
package com.draravik.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draravik.R;
import com.draravik.TestRows;
import com.draravik.application.CommonContexts;
import com.draravik.entity.MainEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching shloka or teeka text, and opening a found row.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private SearchActivity activity;

	@Before
	public void setUp() throws Exception {
		TestRows.reset();
		TestRows.storeBook();
		activity = Robolectric.setupActivity(SearchActivity.class);
	}

	private void search(String text) {
		((EditText) activity.findViewById(R.id.edtsearchhere)).setText(text);
		activity.findViewById(R.id.btnsearch).performClick();
	}

	private String records() {
		return ((TextView) activity.findViewById(R.id.txtrecord)).getText().toString();
	}

	@Test
	public void findsShlokasThenTeekasAndBackResetsTheMode() {
		// In shloka mode only the third row's shloka, "हितं भोजनम्", contains the word, so there
		// is one record.
		search("भोजन");
		assertEquals("Number of Records Found : 1 श्लोक", records());

		activity.findViewById(R.id.radio_teeka).performClick();
		assertEquals(CommonContexts.TEEKA, CommonContexts.SEARCHCHECK);
		// In teeka mode the word matches the NIDANA row's description. The sthana and adhyaya
		// names also contain it but add no records, and the expected count of one shows they are
		// not searched.
		search("निदान");
		assertEquals("Number of Records Found : 1 टीका", records());
		ListView list = (ListView) activity.findViewById(R.id.listsearch);
		assertEquals(TestRows.NIDANA, ((MainEntity) list.getAdapter().getItem(0)).getSthana());

		activity.onBackPressed();
		assertEquals(CommonContexts.SHLOKA, CommonContexts.SEARCHCHECK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyTextAndNoMatchSayWhy() {
		// Two spaces count as empty, so the input is trimmed before the check.
		search("  ");
		assertEquals("Please enter text..", ShadowToast.getTextOfLatestToast());
		search("मूल");
		// The earlier search for "मूल" fills the list first, so the asserts that follow show that
		// a miss clears it.
		search("xyz");
		assertEquals("Number of Records Found : 0 श्लोक", records());
		assertEquals("No reasult found. Please try with devanagari words..", ShadowToast.getTextOfLatestToast());
		// The rows of the search before are gone, so none is left to tap.
		assertNull(((ListView) activity.findViewById(R.id.listsearch)).getAdapter());
	}

	@Test
	public void tappingARowShowsItsSectionsWithTheWordInBold() {
		search("मूल");
		ListView list = (ListView) activity.findViewById(R.id.listsearch);
		// The ListView makes its row views only on layout, which the idle lets happen before a
		// child is taken.
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchDetails.class.getName(), details.getComponent().getClassName());

		SearchDetails screen = Robolectric.buildActivity(SearchDetails.class, details).setup().get();
		TextView shloka = findText(screen.findViewById(android.R.id.content), "आरोग्यं मूलम्");
		Spanned text = (Spanned) shloka.getText();
		StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
		// The word occurs once in the trimmed shloka, so exactly one bold span covers it.
		assertEquals(1, bold.length);
		assertEquals("मूल", text.subSequence(text.getSpanStart(bold[0]), text.getSpanEnd(bold[0])).toString());
		assertTrue(findText(screen.findViewById(android.R.id.content), "पाठभेद") != null);
	}

	private static TextView findText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
