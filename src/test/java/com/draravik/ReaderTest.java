/*
 * Robolectric tests of the two reading screens, run against the five rows TestRows stores. The
 * first test drives StanAdhyaActivity's two spinners and its go button, then checks the intent it
 * starts. The second starts ShlokaActivity with that intent's extras and checks that the pager,
 * the shloka spinner and each page's sections agree with the stored rows. texts gathers every
 * TextView's text from a page so the assertions can look for headings.
 */
package com.draravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing a sthana and adhyaya, and reading its shlokas page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	@Before
	public void setUp() throws Exception {
		TestRows.reset();
		TestRows.storeBook();
	}

	@Test
	public void choosingASthanaListsItsAdhyayasAndGoOpensThePair() {
		StanAdhyaActivity activity = Robolectric.setupActivity(StanAdhyaActivity.class);
		Spinner sthanas = (Spinner) activity.findViewById(R.id.spinner_sthana);
		Spinner adhyayas = (Spinner) activity.findViewById(R.id.spinner_aadhya);
		// The stored rows hold two sthanas and, under the first, two adhyayas, FIRST and SECOND.
		assertEquals(2, sthanas.getAdapter().getCount());
		assertEquals(TestRows.SUTRA, sthanas.getAdapter().getItem(0));
		assertEquals(2, adhyayas.getAdapter().getCount());

		sthanas.setSelection(1);
		// Selection callbacks are delivered through the main looper, so it must be idled before
		// the adhyaya list is refilled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, adhyayas.getAdapter().getCount());
		assertEquals(TestRows.FEVER, adhyayas.getAdapter().getItem(0));

		activity.findViewById(R.id.buttongo).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShlokaActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(TestRows.NIDANA, next.getStringExtra("STAN"));
		assertEquals(TestRows.FEVER, next.getStringExtra("ADHYAY"));
	}

	@Test
	public void pagesFollowTheShlokaSpinnerAndShowOnlyFilledSections() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShlokaActivity.class)
				.putExtra("STAN", TestRows.SUTRA).putExtra("ADHYAY", TestRows.FIRST);
		ShlokaActivity activity = Robolectric.buildActivity(ShlokaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_search);
		// There is one page per shloka of SUTRA/FIRST: three rows give three pages, and the
		// spinner's labels follow the shloka numbers.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(" श्लोक 2", spinner.getAdapter().getItem(1));

		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, activity.focusedPage);

		// instantiateItem builds page 0 into the pager directly, so its views can be read without
		// scrolling there.
		List<String> full = texts(pager.getAdapter().instantiateItem(pager, 0));
		assertEquals(TestRows.SUTRA, full.get(0));
		assertEquals(TestRows.FIRST, full.get(1));
		// The stored shloka was " आरोग्यं+ मूलम् ", so the page shows it with the plus removed and
		// the ends trimmed.
		assertEquals("आरोग्यं मूलम्", full.get(2));
		assertTrue(full.contains("पाठभेद") && full.contains("Experts Comments") && full.contains(" व्याख्या"));

		List<String> partial = texts(pager.getAdapter().instantiateItem(pager, 1));
		assertTrue(partial.contains("आयुर्वेददीपिका व्याख्या"));
		// Row 2 has only its description filled, so only that section's heading appears. The
		// headings of its empty description2, pathbheda and comments sections must be absent.
		assertFalse(partial.contains(" व्याख्या") || partial.contains("पाठभेद") || partial.contains("Experts Comments"));
	}

	static List<String> texts(Object view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
