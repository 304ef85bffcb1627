/*
 * Checks the screen where the bride and groom are picked before the rooms. Arrow buttons step an
 * index over five pictures each, with a greyed arrow at either end. Done hands both indexes to the
 * bride room, while the back button and the back key return to the main screen. The last tests
 * check that leaving releases the player and that an interstitial is requested unless premium is
 * set.
 */
package com.lorvotra.groom;

import static com.lorvotra.groom.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import com.sunstorm.android.bridegroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SelectionFormTest {

	@Before
	public void setUp() {
		reset();
	}

	/**
	 * Clicks the same view the given number of times in a row; with 0 it does nothing.
	 */
	private static void click(View v, int times) {
		for (int i = 0; i < times; i++) {
			v.performClick();
		}
	}

	@Test
	public void arrowsStepThroughFiveBridesAndGroomsAndStopAtTheEnds() {
		SelectionForm s = selection();
		View next = s.findViewById(R.id.next_arrow_bride);
		View previous = s.findViewById(R.id.previous_arrow_bride);
		assertEquals(R.drawable.afroamericanbride, image(s, R.id.image_view_bride));
		assertEquals(R.drawable.previous_arrowdisable, background(previous));
		// From index 0, one click reaches index 1 and enables the previous arrow.
		click(next, 1);
		assertEquals(R.drawable.bride, image(s, R.id.image_view_bride));
		assertEquals(R.drawable.previous_arrow, background(previous));
		// Three of these four clicks reach index 4; the fourth is ignored, and the next arrow
		// shows as disabled.
		click(next, 4);
		assertEquals(R.drawable.italianbride, image(s, R.id.image_view_bride));
		assertEquals(R.drawable.next_arrowdisable, background(next));
		click(previous, 1);
		assertEquals(R.drawable.indianbride, image(s, R.id.image_view_bride));
		assertEquals(R.drawable.next_arrow, background(next));
		// From index 3, three clicks reach index 0 and the fourth is ignored.
		click(previous, 4);
		assertEquals(R.drawable.afroamericanbride, image(s, R.id.image_view_bride));
		assertEquals(R.drawable.previous_arrowdisable, background(previous));

		View nextGroom = s.findViewById(R.id.next_arrow_groom);
		View previousGroom = s.findViewById(R.id.previous_arrow_groom);
		// Five clicks from groom index 0: four reach index 4 and the last one shows the end holds;
		// the reverse below works the same way.
		click(nextGroom, 5);
		assertEquals(R.drawable.japanesegroom, image(s, R.id.image_view_groom));
		assertEquals(R.drawable.next_arrowdisable, background(nextGroom));
		click(previousGroom, 5);
		assertEquals(R.drawable.afroamericangroom, image(s, R.id.image_view_groom));
		assertEquals(R.drawable.previous_arrowdisable, background(previousGroom));
	}

	@Test
	public void doneOpensTheBrideRoomWithTheChosenPair() {
		SelectionForm s = selection();
		// Two bride clicks and three groom clicks give BrideID 2 and GroomID 3.
		click(s.findViewById(R.id.next_arrow_bride), 2);
		click(s.findViewById(R.id.next_arrow_groom), 3);
		touch(s.findViewById(R.id.donebtn));
		Intent intent = shadowOf(s).getNextStartedActivity();
		assertEquals(MakeuproomforBride.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("BrideID", -1));
		assertEquals(3, intent.getIntExtra("GroomID", -1));
		// Done finishes the selection screen, unlike done in the rooms.
		assertTrue(s.isFinishing());
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMainScreen() {
		SelectionForm s = selection();
		touch(s.findViewById(R.id.backbtn));
		assertTrue(next(s, BrideandGroomActivity.class).findViewById(R.id.flayout).isShown());
		s = selection();
		// The back key is reported as not handled, yet it still starts the main screen and stops
		// the music.
		assertFalse(s.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(BrideandGroomActivity.class.getName(),
				shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		assertFalse(player(s).isPlaying());
	}

	@Test
	public void leavingReleasesThePlayer() {
		BrideandGroomActivity main = main();
		touch(main.findViewById(R.id.dress));
		ActivityController<SelectionForm> c = Robolectric.buildActivity(SelectionForm.class,
				shadowOf(main).getNextStartedActivity()).setup();
		MediaPlayer player = player(c.get());
		touch(c.get().findViewById(R.id.donebtn));
		// Destroying the screen after done must release its player into END.
		c.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void asksForAnInterstitialUnlessPremium() {
		selection();
		// Uses contains rather than an index, so the check still passes if other requests are
		// recorded too.
		assertTrue(ads().contains("loadInterstitial Second Items app YOUR_CHARTBOOST_APP_ID"));
	}

	@Test
	public void premiumAsksForNoInterstitial() {
		premium();
		selection();
		assertTrue(ads().isEmpty());
	}
}
