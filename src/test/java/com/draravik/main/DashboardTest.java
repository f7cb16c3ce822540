/*
 * Robolectric tests of the Dashboard's first-start download from BookServer on the local HTTPS
 * port. Because TestRows.reset makes AsyncTasks run at once, the download has finished by the time
 * setupActivity returns, so the table can be checked right after the server stops. One test checks
 * the stored rows and that a second start doesn't fetch. The other makes one part fail and checks
 * that the table is emptied and the alert shown.
 */
package com.draravik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.draravik.TestRows;
import com.draravik.dao.AllDataImpl;
import com.draravik.entity.MainEntity;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import books.BookServer;

/**
 * The first start loads the book from the server stand-in, part by part.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AllDataImpl dao = new AllDataImpl();

	@Before
	public void setUp() throws Exception {
		TestRows.reset();
	}

	@Test
	public void loadsAllFourPartsOnceAndNotAgain() throws Exception {
		HttpsServer server = BookServer.start();
		try {
			Robolectric.setupActivity(Dashboard.class);
		} finally {
			server.stop(0);
		}
		assertEquals(Arrays.asList(TestRows.SUTRA, TestRows.NIDANA), dao.readStan(app));
		List<MainEntity> first = dao.readShlokaDescription(app, TestRows.SUTRA, TestRows.FIRST);
		assertEquals(3, first.size());
		// Rows are stored as the server sends them: the plus sign survives here, and only the
		// screens remove it.
		assertEquals("आरोग्यं+ सुखस्य मूलं भवति", first.get(0).getShloka());
		assertEquals("", first.get(1).getDescription2());
		assertEquals("ज्वरः प्रथमो रोगाणाम्", dao.readShlokaDescription(app, TestRows.NIDANA, TestRows.FEVER).get(0).getShloka());
		// A ProgressDialog is an AlertDialog, so the latest one here is the dismissed progress
		// dialog; a failure alert would be showing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// With the server gone, a second start that fetched would fail, empty the table and alert.
		Robolectric.setupActivity(Dashboard.class);
		assertEquals(3, dao.readShlokaDescription(app, TestRows.SUTRA, TestRows.FIRST).size());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void aPartThatCannotBeFetchedLeavesTheTableEmptyAndAlerts() throws Exception {
		HttpsServer server = BookServer.start();
		// Parts 1 and 2 come and are stored; part 3 fails.
		server.createContext("/Ayurveda/draravik/alldata_part3.php", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		try {
			Robolectric.setupActivity(Dashboard.class);
		} finally {
			server.stop(0);
		}
		assertEquals(0, dao.countRecords(app));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Download failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
