/*
 * Checks the start-up server checks and the result uploads against the test server, through real
 * launches and through direct CommunicateServer calls. The validity, status and update answers
 * each decide which dialog is shown, and OK on a blocking dialog finishes the activity. After a
 * quiz, every per-question record and the user summary are posted, and the local records are then
 * deleted.
 */
package com.fenvirix.Qapp0000000300000007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ServerTest extends AppTestBase {

	@Test
	public void unpaidShowsNoValidCheckAndOkCloses() throws Exception {
		// launch, unlike launchPaid, sets no validchk answer, so validation fails.
		launch();
		Dialog dialog = shown(AlertDialog.class);
		assertEquals("このアプリは認証されていません。アプリを終了します。", message(dialog));
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void statusAndUpdateChecks() throws Exception {
		server.setAnswer("statuschk.php", 1);
		launchPaid();
		Dialog dialog = shown(AlertDialog.class);
		assertEquals("このアプリは現在ご利用いただけません。アプリを終了します。", message(dialog));
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The first activity is destroyed before the next launch reuses the same server with new
		// answers.
		controller.destroy();

		server.setAnswer("statuschk.php", 0);
		server.setAnswer("updatechk.php", 1);
		launchPaid();
		assertEquals("新しいバージョンがあります。アップデートしてください。", message(shown(AlertDialog.class)));
	}

	@Test
	public void noNetworkShowsNoConnectInternet() throws Exception {
		// With no active network, the connectivity dialog appears before any server check.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		launch();
		assertEquals("インターネットに接続されていません。", message(shown(AlertDialog.class)));
	}

	@Test
	public void finishedQuizIsUploadedAndDeleted() throws Exception {
		launchPaid();
		startQuiz(1);
		ArrayList<String> aryAsked = new ArrayList<String>();
		ArrayList<String> arySelect = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			aryAsked.add(activity.aryQuestionID.get(1).get(activity.alQuestion.get(i)));
			// Answers alternate right and wrong, so even-numbered questions post correct_flag 1.
			answerButton(1, i % 2 == 0).performClick();
			arySelect.add(Integer.toString(activity.aryUserChooseAnswerID.get(i)));
			tap(R.answer.bNext);
		}
		awaitUpload();
		// One qresult post per question, in the order asked.
		assertEquals(10, server.listQResult.size());
		for (int i = 0; i < 10; i++) {
			Map<String, String> form = server.listQResult.get(i);
			assertEquals("c02", form.get("category_id"));
			assertEquals(aryAsked.get(i), form.get("question_id"));
			assertEquals(arySelect.get(i), form.get("select_id"));
			assertEquals(i % 2 == 0 ? "1" : "0", form.get("correct_flag"));
			assertEquals(Arrays.asList("1001", "3007", activity.sUUID), Arrays.asList(form.get("member_id"), form.get("app_id"), form.get("user_id")));
		}
		assertEquals(1, server.listAResult.size());
		// This run of five right and five wrong still leaves the stored total at 0.
		assertEquals("0", server.listAResult.get(0).get("total_points"));
		assertEquals("1.0", server.listAResult.get(0).get("current_version"));
		// Uploaded records are deleted from the local table.
		assertEquals(0, activity.dbOpenHelper.QresultUpdateDataCount());
	}

	@Test
	public void serverCallsPostTheirFormsAndMapOtherReplies() throws Exception {
		server.setAnswer("statuschk.php", 3);
		// Other status replies pass through unchanged; for missing.php the call returns 100.
		assertEquals(3, CommunicateServer.requestByHttpPostToStatusCheck(server.url("statuschk.php"), "m", "a", "u"));
		assertEquals(100, CommunicateServer.requestByHttpPostToStatusCheck(server.url("missing.php"), "m", "a", "u"));
		// A stored record is id, start time, finish time, category, question and choice, in that
		// order.
		ArrayList<String> record = new ArrayList<String>(Arrays.asList("7", "2026-01-01 10:00:00", "2026-01-01 10:05:00", "c01", "g04", "2"));
		assertEquals("OK", CommunicateServer.requestByHttpPostToQresult(server.url("qresult.php"), "m", "a", "u", record));
		assertNull(CommunicateServer.requestByHttpPostToQresult(server.url("missing.php"), "m", "a", "u", record));
		Map<String, String> form = server.listQResult.get(0);
		// select_id 2 is posted with correct_flag 0, since only choice 0 is the right one.
		assertEquals(Arrays.asList("c01", "g04", "2", "0", "2026-01-01 10:00:00", "2026-01-01 10:05:00"), Arrays.asList(form.get("category_id"),
				form.get("question_id"), form.get("select_id"), form.get("correct_flag"), form.get("start_time"), form.get("finish_time")));
		// The user summary is points, last update time and rank, in that order.
		ArrayList<String> user = new ArrayList<String>(Arrays.asList("40", "2026-01-01 10:05:00", "物知り"));
		assertEquals("OK", CommunicateServer.requestByHttpPostToAresult(server.url("aresult.php"), "m", "a", "u", user, "1.0"));
		assertNull(CommunicateServer.requestByHttpPostToAresult(server.url("missing.php"), "m", "a", "u", user, "1.0"));
		form = server.listAResult.get(0);
		assertEquals(Arrays.asList("40", "物知り", "2026-01-01 10:05:00", "1.0"),
				Arrays.asList(form.get("total_points"), form.get("current_rank"), form.get("last_dataup_date"), form.get("current_version")));
	}
}
