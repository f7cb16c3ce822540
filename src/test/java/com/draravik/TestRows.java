/*
 * Test helpers that give each Robolectric test a clean start and a small known book. reset must
 * run first in every @Before. It drops the cached DbHandler so the next getInstance opens the new
 * test application's database. It also restores the static search mode, which would otherwise
 * carry over from an earlier test, and makes AsyncTask background work run at once on the thread
 * that starts it.
 */
package com.draravik;

import com.draravik.application.CommonContexts;
import com.draravik.dao.AllDataImpl;
import com.draravik.entity.MainEntity;
import com.draravik.sqlite.DbHandler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Shared set-up for the tests: a new table and search mode for each test, AsyncTasks run in
 * place, and rows stored the way the Dashboard stores them.
 */
public class TestRows {

	public static final String SUTRA = "सूत्रस्थान";
	public static final String NIDANA = "निदानस्थान";
	public static final String FIRST = "प्रथमोऽध्यायः";
	public static final String SECOND = "द्वितीयोऽध्यायः";
	public static final String FEVER = "ज्वरनिदानम्";

	public static void reset() throws Exception {
		Field instance = DbHandler.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		CommonContexts.SEARCHCHECK = CommonContexts.SHLOKA;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Fields not passed, such as id, book and sequence, stay null.
	 */
	public static MainEntity row(String sthana, String aadhya, String number, String shloka,
			String description, String description2, String pathbheda, String comments) {
		MainEntity row = new MainEntity();
		row.setSthana(sthana);
		row.setAadhya(aadhya);
		row.setShloka_number(number);
		row.setShloka(shloka);
		row.setDescription(description);
		row.setDescription2(description2);
		row.setPathbheda(pathbheda);
		row.setComments(comments);
		return row;
	}

	// Three shlokas in the first adhyaya of one sthana, one more adhyaya there, one other sthana.
	public static void storeBook() {
		// The first row's shloka keeps its plus sign and outer spaces, which ReaderTest and
		// SearchTest expect the screens to strip. Rows 2 and 3 leave sections empty so that the
		// hiding of empty sections can be tested.
		new AllDataImpl().insertMainData(RuntimeEnvironment.getApplication(), Arrays.asList(
				row(SUTRA, FIRST, "1", " आरोग्यं+ मूलम् ", "आरोग्यस्य रक्षणम्", "स्वस्थवृत्तम्", "मूलमुत्तमम्", "Health first."),
				row(SUTRA, FIRST, "2", "आहारो निद्रा", "त्रयः उपस्तम्भाः", "", "", ""),
				row(SUTRA, FIRST, "3", "हितं भोजनम्", "", "", "", ""),
				row(SUTRA, SECOND, "1", "दिनचर्या पालनीया", "प्रातः उत्थानम्", "", "", ""),
				row(NIDANA, FEVER, "1", "ज्वरः प्रथमः", "ज्वरस्य निदानम्", "", "", "")));
	}
}
