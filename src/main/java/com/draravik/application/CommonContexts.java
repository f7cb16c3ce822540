/*
 * Holds mutable static state that the screens share, such as the search mode and the part of the
 * book being fetched, plus two helpers that style search results. Because the fields are plain
 * statics, a value set by one screen stays until some other code sets it again, and it lasts for
 * the life of the process.
 */
package com.draravik.application;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

/**
 * Values shared by the screens, and the text and row styling of the search results.
 */
public class CommonContexts {

	public static final String SHLOKA = "SHLOKA";
	public static final String TEEKA = "TEEKA";

	// The search mode; SearchActivity puts it back to SHLOKA when it closes.
	public static String SEARCHCHECK = SHLOKA;
	public static String spinnerselectaadhya;
	// The page that Webactivity shows.
	public static String url = "https://books-host.example/Ayurveda/draravik/";
	// The part of the book that RequestManager fetches next, PART1 to PART4.
	public static String URLTYPE;
	public static String COUNT;

	/**
	 * Returns the text with every occurrence of word set in bold.
	 */
	public static CharSequence makeSectionOfTextBold(String text, String word) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		int start = text.indexOf(word);
		while (start >= 0) {
			builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + word.length(), 0);
			// Searching again from the end of the match skips overlaps, so bolding "aa" in "aaa"
			// marks only the first two letters.
			start = text.indexOf(word, start + word.length());
		}
		return builder;
	}

	// Even and odd rows of the search results take different backgrounds.
	public static void setThemes(int position, View view) {
		// Position 0 is white, 1 is light orange, 2 is white again, and so on.
		view.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.rgb(255, 236, 204));
	}
}
