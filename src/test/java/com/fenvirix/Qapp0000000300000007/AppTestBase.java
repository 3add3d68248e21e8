package com.fenvirix.Qapp0000000300000007;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part for the app's tests: the stand-in server, media info, launch and taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	QuizServerStub server;
	ActivityController<QappActivity> controller;
	QappActivity activity;

	@Before
	public void startHost() throws Exception {
		server = new QuizServerStub();
		server.pointConfig();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void stopHost() {
		server.stop();
	}

	/** Launches with billing paid (set by the test), passes the eyecatch, uploads to the stand-in. */
	QappActivity launchPaid() throws Exception {
		server.setAnswer("validchk.php", 0);
		return launch();
	}

	QappActivity launch() throws Exception {
		controller = Robolectric.buildActivity(QappActivity.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		awaitUpload();
		activity.sQResult = server.url("qresult.php");
		activity.sAResult = server.url("aresult.php");
		return activity;
	}

	/** Waits for ServerUpDate's thread to dismiss its progress dialog. */
	void awaitUpload() throws InterruptedException {
		for (int i = 0; i < 200 && shown(ProgressDialog.class) != null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The showing dialog of that class (a ProgressDialog is an AlertDialog too), or null. */
	static Dialog shown(Class<?> type) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && type.isInstance(dialog) && (type == ProgressDialog.class || !(dialog instanceof ProgressDialog))) {
				return dialog;
			}
		}
		return null;
	}

	static String message(Dialog dialog) {
		return shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	<T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	void tap(int id) {
		assertTrue(view(id).performClick());
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Starts a quiz from the top screen or the choose-quiz screen. */
	void startQuiz(int iCategory) {
		if (view(R.top.bChooseQuiz) != null) {
			tap(R.top.bChooseQuiz);
		}
		((LinearLayout) view(R.choosequiz.llChooseQuiz)).getChildAt(iCategory).performClick();
	}

	/** The answer button holding the right answer (bRight) or a wrong one. */
	Button answerButton(int iCategory, boolean bRight) {
		String sCorrect = activity.aryAnswerMother.get(iCategory).get(activity.alQuestion.get(activity.iQuestionNumber - 1)).get(0);
		for (int id : new int[] {R.playquiz.bAnswer0, R.playquiz.bAnswer1, R.playquiz.bAnswer2, R.playquiz.bAnswer3}) {
			Button button = view(id);
			if (button.getText().length() > 0 && button.getText().toString().equals(sCorrect) == bRight) {
				return button;
			}
		}
		throw new AssertionError("no such answer button");
	}

	/** Plays a whole quiz, every answer right or every answer wrong. */
	void playQuiz(int iCategory, boolean bRight) {
		startQuiz(iCategory);
		for (int i = 0; i < Config.iAllQuestionCount; i++) {
			answerButton(iCategory, bRight).performClick();
			tap(R.answer.bNext);
		}
	}
}
