/*
 * Checks the main screen: its starting layout and looping wedding track, the sound toggle and how
 * a return follows it, the turn to the info side, ad requests, both unlock paths and the hardware
 * keys. Ad requests are read back through ads(), and online() switches the network on. The Play
 * unlock cases pause and stop the main screen while StoreManager answers, then bring it back and
 * check the button, the removeads preference and whether an interstitial is requested. The Amazon
 * case answers through ButtonClickerObserver on the running screen.
 */
package com.lorvotra.groom;

import static com.lorvotra.groom.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.sunstorm.android.bridegroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void startShowsMainScreenWithWeddingTrackLooping() {
		BrideandGroomActivity a = main();
		assertEquals(View.VISIBLE, a.findViewById(R.id.flayout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.blayout).getVisibility());
		assertEquals(R.raw.wedding, track(a));
		assertTrue(player(a).isPlaying());
		assertTrue(player(a).isLooping());
	}

	@Test
	public void soundButtonPausesAndStartsTheMusic() {
		BrideandGroomActivity a = main();
		View sound = a.findViewById(R.id.sound);
		sound.performClick();
		// One click pauses the player, clears Chartboost.soundflag and swaps the icon to soundoff;
		// a second click reverses all three.
		assertFalse(player(a).isPlaying());
		assertFalse(Chartboost.soundflag);
		assertEquals(R.drawable.soundoff, background(sound));
		sound.performClick();
		assertTrue(player(a).isPlaying());
		assertTrue(Chartboost.soundflag);
		assertEquals(R.drawable.soundon, background(sound));
	}

	@Test
	public void returnKeepsTheMusicAsTheFlagSays() {
		ActivityController<BrideandGroomActivity> c = Robolectric.buildActivity(BrideandGroomActivity.class).setup();
		c.get().findViewById(R.id.sound).performClick();
		// A restart follows soundflag: when it is off the music stays paused, and when it is on
		// the music plays again.
		c.pause().stop().restart().start().resume();
		assertFalse(player(c.get()).isPlaying());
		c.get().findViewById(R.id.sound).performClick();
		c.pause().stop().restart().start().resume();
		assertTrue(player(c.get()).isPlaying());
	}

	@Test
	public void infoTurnsTheCardToItsBackAndBack() {
		BrideandGroomActivity a = main();
		touch(a.findViewById(R.id.i));
		// Advancing the main looper by two seconds lets the turn's animations run to their end
		// before the two sides are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, a.findViewById(R.id.flayout).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.blayout).getVisibility());
		touch(a.findViewById(R.id.banimatebt));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, a.findViewById(R.id.flayout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.blayout).getVisibility());
	}

	@Test
	public void moreGamesAsksTheAdNetworkOnlyWhenOnline() {
		BrideandGroomActivity a = main();
		touch(a.findViewById(R.id.moregame));
		// While offline, the more-games button sends nothing to the ad network.
		assertTrue(ads().isEmpty());
		online();
		touch(a.findViewById(R.id.moregame));
		assertEquals("loadMoreApps app YOUR_CHARTBOOST_APP_ID", ads().get(0));
	}

	@Test
	public void firstResumeAsksForTheInterstitialWhenOnline() {
		online();
		ActivityController<BrideandGroomActivity> c = Robolectric.buildActivity(BrideandGroomActivity.class).setup();
		// Two resumes but one request: the interstitial is asked for only on the first resume.
		c.pause().resume();
		assertEquals(1, ads().size());
		assertTrue(ads().get(0).startsWith("loadInterstitial Initial Launch"));
	}

	@Test
	public void premiumAsksForNoInterstitialAndHidesUnlock() {
		online();
		premium();
		BrideandGroomActivity a = main();
		assertTrue(ads().isEmpty());
		// With premium, no interstitial is requested and the unlock button is not visible.
		assertNotEquals(View.VISIBLE, a.findViewById(R.id.unlockbtn).getVisibility());
	}

	@Test
	public void unpaidPlayStoreAnswerUnlocksNothing() {
		ActivityController<BrideandGroomActivity> c = Robolectric.buildActivity(BrideandGroomActivity.class).setup();
		touch(c.get().findViewById(R.id.unlockbtn));
		c.pause().stop();
		// The test expects the store screen to have finished and shown the not-completed toast
		// without the test giving it any answer.
		StoreManager store = next(c.get(), StoreManager.class);
		assertTrue(store.isFinishing());
		assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
		online();
		// Nothing was unlocked, so the button stays visible, removeads stays false and the resume
		// still asks for an interstitial.
		c.restart().start().resume();
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.unlockbtn).getVisibility());
		assertFalse(c.get().getSharedPreferences("removeads", Context.MODE_PRIVATE).getBoolean("removeads", false));
		assertTrue(ads().get(0).startsWith("loadInterstitial Initial Launch"));
	}

	@Test
	public void paidPlayStoreAnswerUnlocks() {
		ActivityController<BrideandGroomActivity> c = Robolectric.buildActivity(BrideandGroomActivity.class).setup();
		touch(c.get().findViewById(R.id.unlockbtn));
		c.pause().stop();
		StoreManager store = next(c.get(), StoreManager.class);
		// The test plays the store's part: a paid answer.
		store.onPurchaseFinished(GlobalObject.Sku, true);
		online();
		// The paid answer set hasPremium; on the return the main screen hides the button, stores
		// removeads as true and asks for no interstitial.
		c.restart().start().resume();
		assertNotEquals(View.VISIBLE, c.get().findViewById(R.id.unlockbtn).getVisibility());
		assertTrue(c.get().getSharedPreferences("removeads", Context.MODE_PRIVATE).getBoolean("removeads", false));
		assertTrue(ads().isEmpty());
	}

	@Test
	public void amazonStoreAnswersGoThroughButtonClickerObserver() {
		// With the Amazon store, the current user is set at start, and a touch on unlock starts no
		// activity and unlocks nothing on its own.
		GlobalObject.Api = GlobalObject.StoreType.Amazon;
		BrideandGroomActivity a = main();
		assertEquals("local-user", a.getCurrentUser());
		touch(a.findViewById(R.id.unlockbtn));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(View.VISIBLE, a.findViewById(R.id.unlockbtn).getVisibility());
		assertFalse(a.getSharedPreferences("removeads", Context.MODE_PRIVATE).getBoolean("removeads", false));
		// The test plays the store's part: a paid answer.
		new ButtonClickerObserver(a).onPurchaseResponse(a.getString(R.string.removeads_sku), true);
		assertEquals(View.GONE, a.findViewById(R.id.unlockbtn).getVisibility());
		assertTrue(a.getSharedPreferences("removeads", Context.MODE_PRIVATE).getBoolean("removeads", false));
	}

	@Test
	public void keysLeaveOrChangeTheMusicVolume() {
		BrideandGroomActivity a = main();
		AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		// Volume up and down each move the music stream one step, 3 to 4 and back, and report the
		// key as handled.
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null));
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The flag is cleared first so the test can see back set it true again while it finishes
		// the screen and stops the music.
		Chartboost.CHARTBOOSTFLAG = false;
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(a.isFinishing());
		assertFalse(player(a).isPlaying());
		assertTrue(Chartboost.CHARTBOOSTFLAG);
	}
}
