/*
 * Checks the sound path through the Media wrappers held by the activity. The speaker button
 * toggles the normal BGM and its icon, starting a quiz swaps to the quiz BGM, a sound effect
 * starts from position 0, and the activity lifecycle pauses, resumes and finally releases the
 * players.
 */
package com.fenvirix.Qapp0000000300000007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class MediaTest extends AppTestBase {

	/**
	 * The speaker icon is identified by the drawable resource its background was created from.
	 */
	private int speakerIcon() {
		return shadowOf(view(R.top.bMediaControl).getBackground()).getCreatedFromResId();
	}

	@Test
	public void speakerButtonTurnsSoundOnAndOff() throws Exception {
		launchPaid();
		assertEquals(R.drawable.speeker_off, speakerIcon());
		assertFalse(activity.mBGM_Normal.mPlayer.isPlaying());
		tap(R.top.bMediaControl);
		assertEquals(R.drawable.speeker_on, speakerIcon());
		assertTrue(activity.mBGM_Normal.mPlayer.isPlaying());
		tap(R.top.bMediaControl);
		assertEquals(R.drawable.speeker_off, speakerIcon());
		assertFalse(activity.mBGM_Normal.mPlayer.isPlaying());
	}

	@Test
	public void quizBgmReplacesNormalAndFollowsPauseAndResume() throws Exception {
		launchPaid();
		tap(R.top.bMediaControl);
		startQuiz(0);
		assertFalse(activity.mBGM_Normal.mPlayer.isPlaying());
		assertTrue(activity.mBGM_Quiz.mPlayer.isPlaying());
		// a sound effect plays from its beginning on every tap
		answerButton(0, true).performClick();
		assertTrue(activity.mSE_Ture.mPlayer.isPlaying());
		// Media.start rewinds a non-looping player before playing, so the effect starts at 0.
		assertEquals(0, activity.mSE_Ture.mPlayer.getCurrentPosition());
		controller.pause();
		assertFalse(activity.mBGM_Quiz.mPlayer.isPlaying());
		controller.resume();
		assertTrue(activity.mBGM_Quiz.mPlayer.isPlaying());
		assertEquals(0, activity.mBGM_Quiz.mPlayer.getCurrentPosition());
		controller.pause().stop().destroy();
		// destroy leads to Media.release, which drops the player to null.
		assertEquals(null, activity.mBGM_Quiz.mPlayer);
	}
}
