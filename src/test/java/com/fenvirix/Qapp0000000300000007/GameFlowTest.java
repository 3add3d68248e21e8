/*
 * Drives the whole app on the Robolectric main looper through the helpers of AppTestBase. It
 * covers launch and run counting, the crash handler, choosing and playing quizzes, the result and
 * explanation screens, ranks, the about and author screens, links and the back key. Most tests
 * call launchPaid, tap views by id, and compare screen texts with values held by the activity,
 * because question order and button order are shuffled. Private decision methods are reached by
 * reflection and checked at their edges.
 */
package com.fenvirix.Qapp0000000300000007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameFlowTest extends AppTestBase {

	@Test
	public void launchShowsEyecatchThenTopAndCountsTheRun() throws Exception {
		// The activity is built here directly, so the splash view can be checked before launch
		// idles past the eyecatch.
		server.setAnswer("validchk.php", 0);
		controller = org.robolectric.Robolectric.buildActivity(QappActivity.class).setup();
		activity = controller.get();
		assertNotNull(view(R.splash.splashscreen));
		// launch builds a second activity over the same database, which is why exec_count reads 2
		// below.
		launch();
		assertEquals("日本まるごとクイズ", text(R.top.tvTitle));
		assertTrue(text(R.top.tvAppComment).startsWith("日本の地理と歴史のクイズです。"));
		assertEquals("http://ads.example/smart/androq/androqad_dynamic.php", shadowOf((WebView) view(R.top.admakerview)).getLastLoadedUrl());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MyUncaughtExceptionHandler);
		// two launches so far
		Cursor cursor = activity.dbOpenHelper.getReadableDatabase().rawQuery("select uuid, exec_count, last_exec_time from user_info", null);
		// Two launches still leave a single user_info row, keyed by the activity's UUID.
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals(activity.sUUID, cursor.getString(0));
		assertEquals(2, cursor.getInt(1));
		// The last run time is stored as a 19-character date-time string.
		assertEquals(19, cursor.getString(2).length());
		cursor.close();
	}

	@Test
	public void crashLogWritesEachFrameAndPassesItOn() throws Exception {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		ArrayList<Throwable> passed = new ArrayList<Throwable>();
		// The recording handler must be the default before launch, so that the app's handler
		// installed during launch has it to pass on to.
		Thread.setDefaultUncaughtExceptionHandler((th, ex) -> passed.add(ex));
		try {
			launchPaid();
			Throwable thrown = new IllegalStateException("boom");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), thrown);
			StackTraceElement top = thrown.getStackTrace()[0];
			// One BugText log line per stack frame, with the top frame first in class#method:line
			// form.
			assertEquals(thrown.getStackTrace().length, ShadowLog.getLogsForTag("BugText").size());
			assertEquals(top.getClassName() + "#" + top.getMethodName() + ":" + top.getLineNumber(), ShadowLog.getLogsForTag("BugText").get(0).msg);
			// the platform's handler still reports it and ends the process
			assertEquals(Arrays.asList(thrown), passed);
		} finally {
			// Restored in finally, so later tests do not keep the recording or the app's handler.
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	@Test
	public void chooseQuizAndPlayQuestions() throws Exception {
		launchPaid();
		tap(R.top.bChooseQuiz);
		LinearLayout llChooseQuiz = view(R.choosequiz.llChooseQuiz);
		// One button per category in quiz.xml; child 1 is the second category.
		assertEquals(2, llChooseQuiz.getChildCount());
		assertEquals("日本の歴史", ((Button) llChooseQuiz.getChildAt(1)).getText().toString());
		llChooseQuiz.getChildAt(1).performClick();
		assertEquals(10, activity.alQuestion.size());
		// Ten questions are drawn, with no question repeated.
		assertEquals(10, activity.alQuestion.stream().distinct().count());
		int iQuestion = activity.alQuestion.get(0);
		int iChoices = activity.aryAnswerCount.get(1).get(iQuestion);
		// The header shows the question number, the total and how many choices this question has.
		assertEquals("第1問 / 全10問（" + iChoices + "択）", text(R.playquiz.tvQuestionNumber));
		assertEquals(activity.aryQuestionName.get(1).get(iQuestion), text(R.playquiz.tvQuestion));
		// Button order is shuffled and unused buttons are left empty when a question has fewer
		// than four choices, so only filled buttons are compared, after sorting both sides.
		ArrayList<String> shown = new ArrayList<String>();
		for (int id : new int[] {R.playquiz.bAnswer0, R.playquiz.bAnswer1, R.playquiz.bAnswer2, R.playquiz.bAnswer3}) {
			if (text(id).length() > 0) {
				shown.add(text(id));
			}
		}
		shown.sort(null);
		ArrayList<String> answers = new ArrayList<String>(activity.aryAnswerMother.get(1).get(iQuestion));
		answers.sort(null);
		assertEquals(answers, shown);
		// share: the question and its choices
		tap(R.playquiz.bSocialButton);
		// The shared text is the question followed by its choices.
		String sShared = sharedText();
		assertTrue(sShared.startsWith(activity.aryQuestionName.get(1).get(iQuestion) + " 選択肢: "));
		for (String sAnswer : answers) {
			assertTrue(sShared.contains(sAnswer));
		}
		// right, then wrong
		answerButton(1, true).performClick();
		// A right answer shows the layout_bg_true background and the chosen text.
		assertEquals(R.drawable.layout_bg_true, shadowOf(view(R.answer.tvAnswer).getBackground()).getCreatedFromResId());
		assertEquals(activity.aryAnswerMother.get(1).get(iQuestion).get(0), text(R.answer.tvAnswer));
		tap(R.answer.bNext);
		assertTrue(text(R.playquiz.tvQuestionNumber).startsWith("第2問"));
		// The text is read before the click, because the click moves to the answer screen.
		String sWrong = answerButton(1, false).getText().toString();
		answerButton(1, false).performClick();
		assertEquals(R.drawable.layout_bg_wrong, shadowOf(view(R.answer.tvAnswer).getBackground()).getCreatedFromResId());
		assertEquals(sWrong, text(R.answer.tvAnswer));
		// The second question is alQuestion.get(1), and its right answer is choice 0.
		assertEquals("正解：" + activity.aryAnswerMother.get(1).get(activity.alQuestion.get(1)).get(0), text(R.answer.tvCorrectAnswer));
	}

	@Test
	public void quizOverStoresPointsAndTheRankOfTheTotal() throws Exception {
		launchPaid();
		// user_info_update adds points, so the total starts at 25.
		activity.dbOpenHelper.user_info_update(activity.sUUID, 25, "見習い");
		// Category 0 is worth 10 points, so all right makes 25 + 10 = 35, which falls in the
		// rank-1 band of 30 to 99 and gives 物知り.
		playQuiz(0, true);
		// The quiz-over screen uploads on a thread behind a progress dialog, so the test waits for
		// it before reading the results.
		awaitUpload();
		assertEquals("10/10", text(R.quizover.tvResult));
		assertEquals("すばらしい！日本博士です。", text(R.quizover.tvResultMessage));
		assertEquals("10pt獲得", text(R.quizover.tvResultPt));
		assertEquals(35, activity.dbOpenHelper.select_user_point());
		assertEquals("物知り", activity.dbOpenHelper.select_user_rank());
		tap(R.quizover.bTweet);
		String sShared = sharedText();
		assertTrue(sShared.startsWith("★日本まるごとクイズ★クイズに挑戦しました！;日本の地理の結果：10/10  http://quiz-server.example/apps/3007 #クイズ"));
		tap(R.quizover.bNewOnce);
		// An all-wrong run earns 0 points, and the total stays at 35.
		playQuiz(1, false);
		awaitUpload();
		assertEquals("0/10", text(R.quizover.tvResult));
		assertEquals("残念…もう一度挑戦しましょう。", text(R.quizover.tvResultMessage));
		assertEquals("獲得ポイントはありません（0pt）", text(R.quizover.tvResultPt));
		assertEquals(35, activity.dbOpenHelper.select_user_point());
	}

	@Test
	public void resultsListAndExplanation() throws Exception {
		launchPaid();
		startQuiz(0);
		// Only the first question is answered wrong, so only row 0 of the result list shows ×.
		answerButton(0, false).performClick();
		tap(R.answer.bNext);
		for (int i = 1; i < 10; i++) {
			answerButton(0, true).performClick();
			tap(R.answer.bNext);
		}
		awaitUpload();
		tap(R.quizover.bToQuestionResult);
		LinearLayout llQuestion = view(R.quizresult.llQuestion);
		assertEquals(10, llQuestion.getChildCount());
		int iFirst = activity.alQuestion.get(0);
		// aryUserChooseAnswerID holds the chosen index into that question's answer list.
		String sChosen = activity.aryAnswerMother.get(0).get(iFirst).get(activity.aryUserChooseAnswerID.get(0));
		assertEquals("第1問：× [あなたの回答：" + sChosen + "]\n" + activity.aryQuestionName.get(0).get(iFirst), ((Button) llQuestion.getChildAt(0)).getText().toString());
		assertTrue(((Button) llQuestion.getChildAt(1)).getText().toString().startsWith("第2問：○"));
		llQuestion.getChildAt(0).performClick();
		assertEquals("第1問", text(R.questionexplain.tvQuestionNumber));
		assertEquals(activity.aryQuestionName.get(0).get(iFirst), text(R.questionexplain.tvQuestion));
		assertEquals("正解：" + activity.aryAnswerMother.get(0).get(iFirst).get(0), text(R.questionexplain.tvAnswer));
		assertEquals("あなたの回答：" + sChosen, text(R.questionexplain.tvResponce));
		assertEquals(activity.aryComment.get(0).get(iFirst), text(R.questionexplain.tvExplain));
		// bToTop on the explanation screen leads back to the results list, not to the top screen.
		tap(R.questionexplain.bToTop);
		assertNotNull(view(R.quizresult.llQuestion));
	}

	@Test
	public void rankShowsPointsToTheNextRankAndNoneAtTheTop() throws Exception {
		launchPaid();
		// user_info_update adds to the total, so this makes 40 points and the second call below
		// makes 100.
		activity.dbOpenHelper.user_info_update(activity.sUUID, 40, "");
		tap(R.top.bRank);
		assertEquals("現在のポイント：40Pt", text(R.rank.tvUserPt));
		assertEquals("物知り", text(R.rank.tvNowRank));
		// The next rank starts at 100, so 40 points leaves 100 − 40 = 60 to go.
		assertEquals("あと60ポイントで「博士」にランクアップ", text(R.rank.tvNextRank));
		tap(R.rank.bBack);
		activity.dbOpenHelper.user_info_update(activity.sUUID, 60, "");
		tap(R.top.bRank);
		assertEquals("博士", text(R.rank.tvNowRank));
		// At the top rank there is no next rank, so the line is empty.
		assertEquals("", text(R.rank.tvNextRank));
		tap(R.rank.bBack);
		assertNotNull(view(R.top.tvTitle));
	}

	@Test
	public void aboutAppShowsHowToPlayAndCategoryPoints() throws Exception {
		launchPaid();
		tap(R.top.bAboutApp);
		assertTrue(text(R.aboutapp.tvHowToPlay).startsWith("「クイズを選ぶ」から"));
		LinearLayout llAboutQuiz = view(R.aboutapp.llAboutQuiz);
		// Each row shows the category name followed by the points it is worth.
		assertEquals("日本の地理・・・10pt", ((TextView) llAboutQuiz.getChildAt(0)).getText().toString());
		assertEquals("日本の歴史・・・20pt", ((TextView) llAboutQuiz.getChildAt(1)).getText().toString());
	}

	@Test
	public void authorShowsAButtonForEachGivenLink() throws Exception {
		launchPaid();
		tap(R.top.bAboutAuthor);
		assertEquals("山田クイズ工房", text(R.author.tvAuthorName));
		assertEquals("日本の面白さを伝えるクイズを作っています。", text(R.author.tvAuthorComment));
		LinearLayout llSNS = view(R.author.llSNS);
		// Only the links set in quiz.xml get a button, here three of them; each opens an
		// ACTION_VIEW intent for its own URL.
		assertEquals(3, llSNS.getChildCount());
		String[] links = {"http://twitter.example/quiz_kobo", "http://facebook.example/quiz_kobo", "http://blog.example/quiz"};
		for (int i = 0; i < 3; i++) {
			llSNS.getChildAt(i).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(links[i], intent.getDataString());
		}
	}

	@Test
	public void qappLinkAndAuthorAdvertisement() throws Exception {
		launchPaid();
		assertEquals(View.VISIBLE, view(R.top.tvAdvertisement).getVisibility());
		assertEquals("ほかのクイズもどうぞ", text(R.top.tvAdvertisement));
		tap(R.top.bQapp);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://quiz-server.example/apps/", intent.getDataString());
	}

	@Test
	public void backKeyReturnsToTopAndClosesOnTop() throws Exception {
		launchPaid();
		// The sound is turned on first, so the quiz BGM really plays before Back is pressed.
		tap(R.top.bMediaControl);
		startQuiz(0);
		assertTrue(activity.mBGM_Quiz.mPlayer.isPlaying());
		pressBack();
		// Back from a quiz pauses the quiz BGM and returns to the top screen without finishing the
		// activity.
		assertFalse(activity.mBGM_Quiz.mPlayer.isPlaying());
		assertNotNull(view(R.top.tvTitle));
		assertFalse(activity.isFinishing());
		pressBack();
		// Back on the top screen finishes the activity.
		assertTrue(activity.isFinishing());
	}

	/** The text of the share chooser that the last tap started. */
	private String sharedText() {
		// The share tap starts a chooser, which carries the real send intent in EXTRA_INTENT.
		return shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}

	private void pressBack() {
		// A full press needs both the down and the up event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void shuffleCanPutTheRightAnswerOnEveryButton() throws Exception {
		launchPaid();
		// MakeAnswer is private, so it is reached by reflection and made accessible.
		Method makeAnswer = QappActivity.class.getDeclaredMethod("MakeAnswer", int.class, int.class, ArrayList.class);
		makeAnswer.setAccessible(true);
		// g01 has 4 answers, g03 has 2
		for (int iQuestion : new int[] {0, 2}) {
			int iCount = activity.aryAnswerCount.get(0).get(iQuestion);
			int[] aryRightAt = new int[iCount];
			for (int i = 0; i < 400; i++) {
				@SuppressWarnings("unchecked")
				ArrayList<Integer> order = (ArrayList<Integer>) makeAnswer.invoke(activity, 0, 0, new ArrayList<Integer>(Arrays.asList(iQuestion)));
				// Each result must be a permutation of all choices, with no index repeated or
				// dropped.
				assertEquals(iCount, order.stream().distinct().count());
				// order.indexOf(0) is the button position where the right answer lands.
				aryRightAt[order.indexOf(0)]++;
			}
			for (int iTimes : aryRightAt) {
				// Each position must get more than half its fair share of 400 runs: more than 50
				// for four choices, and more than 100 for two.
				assertTrue(Arrays.toString(aryRightAt), iTimes > 400 / iCount / 2);
			}
		}
	}

	@Test
	public void passLevelAndRankEdges() throws Exception {
		launchPaid();
		Method bNoFailed = QappActivity.class.getDeclaredMethod("bNoFailed", int.class, int.class);
		bNoFailed.setAccessible(true);
		// At pass level 60, 6 right passes and 5 fails; at 65, 6 fails and 7 passes.
		assertEquals(true, bNoFailed.invoke(activity, 6, 60));
		assertEquals(false, bNoFailed.invoke(activity, 5, 60));
		assertEquals(false, bNoFailed.invoke(activity, 6, 65));
		assertEquals(true, bNoFailed.invoke(activity, 7, 65));
		Method iNowRankID = QappActivity.class.getDeclaredMethod("iNowRankID", int.class);
		iNowRankID.setAccessible(true);
		// Pairs of {points, rank index}: 0 to 29 is rank 0, 30 to 99 is rank 1, and 100 and above
		// is rank 2.
		int[][] edges = {{0, 0}, {29, 0}, {30, 1}, {99, 1}, {100, 2}, {200000, 2}};
		for (int[] edge : edges) {
			assertEquals("points " + edge[0], edge[1], iNowRankID.invoke(activity, edge[0]));
		}
	}
}
