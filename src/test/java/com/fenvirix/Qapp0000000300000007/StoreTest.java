/*
 * Exercises DBOpenHelper and CommonAPI directly, without starting the activity. The tests cover
 * the single user row and its point totals, quiz records stored and then read oldest first and
 * deleted one at a time, the log table, and the URL and escape helpers.
 */
package com.fenvirix.Qapp0000000300000007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void userInfoKeepsTheFirstUuidAndAddsPoints() {
		DBOpenHelper db = new DBOpenHelper(RuntimeEnvironment.getApplication());
		db.init("u1");
		// A second init keeps the first UUID, so updates for u2 change nothing.
		db.init("u2");
		db.user_info_update("u2", 50, "x");
		assertEquals(0, db.select_user_point());
		assertEquals("", db.select_user_rank());
		db.user_info_update("u1", 30, "r");
		// Points add up, 30 + 10 = 40, while the rank is replaced by the last one written.
		db.user_info_update("u1", 10, "s");
		assertEquals(40, db.select_user_point());
		assertEquals("s", db.select_user_rank());
		ArrayList<String> aresult = db.aresult_update();
		// The list order is points, update time and rank.
		assertEquals(Arrays.asList("40", db.select_user_later_updata_time(), "s"), aresult);
		assertEquals(19, aresult.get(1).length());
	}

	@Test
	public void quizRecordsAreReadOldestFirstAndDeleted() {
		DBOpenHelper db = new DBOpenHelper(RuntimeEnvironment.getApplication());
		// Only two rows are stored from three questions, so the count argument limits how many are
		// taken.
		db.insert_quiz_record("c1", 2, new ArrayList<String>(Arrays.asList("q5", "q2", "q9")), new ArrayList<Integer>(Arrays.asList(0, 3, 1)), "2026-01-01 10:00:00");
		assertEquals(2, db.QresultUpdateDataCount());
		ArrayList<String> first = db.qresult_update();
		assertEquals(Arrays.asList("2026-01-01 10:00:00", "c1", "q5", "0"), Arrays.asList(first.get(1), first.get(3), first.get(4), first.get(5)));
		// Deleting by the row id from index 0 brings the next oldest record, q2 with choice 3, to
		// the front.
		db.DelQresultUpdateData(first.get(0));
		assertEquals(1, db.QresultUpdateDataCount());
		assertEquals(Arrays.asList("q2", "3"), db.qresult_update().subList(4, 6));
	}

	@Test
	public void logInsertStoresItsRow() {
		DBOpenHelper db = new DBOpenHelper(RuntimeEnvironment.getApplication());
		db.log_insert("QappActivity", "onCreate", "12");
		Cursor cursor = db.getReadableDatabase().rawQuery("select class_name, method_name, line_number, server_update from qapplog", null);
		cursor.moveToFirst();
		assertEquals(Arrays.asList("QappActivity", "onCreate", "12", "0"),
				Arrays.asList(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
		assertEquals(1, cursor.getCount());
		cursor.close();
	}

	@Test
	public void takeHttpAndEscapes() {
		// Empty and null inputs give null; a scheme is added only when it is absent.
		assertNull(CommonAPI.TakeHttp(""));
		assertNull(CommonAPI.TakeHttp(null));
		assertEquals("http://a.jp", CommonAPI.TakeHttp("a.jp"));
		assertEquals("http://quiz.example/x", CommonAPI.TakeHttp("quiz.example/x"));
		assertEquals("http://quiz.example/x", CommonAPI.TakeHttp("http://quiz.example/x"));
		assertEquals("<b>&\"'", CommonAPI.resume_escape_word("ampltbampgtampampampquotampapos"));
		// amplt is replaced before ampamp is looked for, so ampamplt becomes amp<.
		assertEquals("amp<", CommonAPI.resume_escape_word("ampamplt"));
	}
}
