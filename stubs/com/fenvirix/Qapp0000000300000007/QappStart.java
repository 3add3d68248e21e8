package com.fenvirix.Qapp0000000300000007;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the host that launches the app on a device: the README's start command runs it.
 * It starts the quiz server stand-in, points Config at it, launches QappActivity under
 * Robolectric, lets the 2 s eyecatch pass and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class QappStart {
	@Test
	public void start() throws Exception {
		QuizServerStub server = new QuizServerStub();
		server.pointConfig();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		QappActivity activity = Robolectric.buildActivity(QappActivity.class).setup().get();
		//the eyecatch, and the start-up upload's thread
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		System.out.println("==== screen ====");
		print(activity.getWindow().getDecorView());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog instanceof AlertDialog) {
				System.out.println("==== dialog ====");
				System.out.println(shadowOf((AlertDialog) dialog).getMessage());
			}
		}
		server.stop();
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
