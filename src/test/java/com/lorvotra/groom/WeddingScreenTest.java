/*
 * Robolectric tests of the wedding screen, each reaching it the way a user does: the selection
 * screen with one bride step and two groom steps, the bride room with an optional gown top, then
 * its done button. They check what the screen shows from the dressing choices, how its button and
 * swipes cycle five locations and replace the music player, the photo frame strip, the best-wishes
 * text, saving and sharing the picture, both ways back, and whether an interstitial is requested.
 * Every test begins offline, with the app's first-launch flags.
 */
package com.lorvotra.groom;

import static com.lorvotra.groom.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sunstorm.android.bridegroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class WeddingScreenTest {

	@Before
	public void setUp() {
		// Runs before each test so that the network state and the static flags an earlier test
		// changed do not carry into this one.
		reset();
	}

	/** The bride room's done, after the given bride's gown top (-1 for none). */
	private static WeddingScreen wedding(int gowntop) {
		// The same arrow steps each time, so the bride and groom figures are the same in every
		// test that uses this helper.
		MakeuproomforBride room = brideRoom(1, 2);
		if (gowntop >= 0) {
			// Positions in the thumbnail strip count from zero; in the test below, position 3
			// gives gowntop4.
			choose(room, R.id.gowntopbtn, gowntop);
		}
		touch(room.findViewById(R.id.done));
		return next(room, WeddingScreen.class);
	}

	/**
	 * Fed straight to the activity's onTouchEvent rather than through its views, with one move
	 * halfway; for example 50 to 250 sends x 50, 150 and 250 at 0, 20 and 40 ms, all at y 200.
	 */
	private static void swipe(WeddingScreen w, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		w.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		w.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	/**
	 * The displayed child of the flipper is the current location, 0 to 4.
	 */
	private static int location(WeddingScreen w) {
		return ((ViewFlipper) w.findViewById(R.id.flipper)).getDisplayedChild();
	}

	@Test
	public void showsBothFiguresAsTheyWereDressed() {
		MakeuproomforBride bride = brideRoom(1, 2);
		choose(bride, R.id.tiarabtn, 2);
		choose(bride, R.id.gowntopbtn, 3);
		// The bride's choices still show on the wedding screen after the groom room's done, so
		// they carry over through the switch.
		touch(bride.findViewById(R.id.switchbride));
		MakeuproomforGroom groom = next(bride, MakeuproomforGroom.class);
		choose(groom, R.id.tie, 1);
		touch(groom.findViewById(R.id.done));
		WeddingScreen w = next(groom, WeddingScreen.class);
		// One bride arrow step and two groom steps chose these figures; the zero-based positions
		// 2, 3 and 1 give the drawables numbered 3, 4 and 2, and a gown top comes as an a part on
		// the body and a b part as the sleeve.
		assertEquals(R.drawable.bamericandummy, image(w, R.id.bride));
		assertEquals(R.drawable.tiara3, image(w, R.id.tiara));
		assertEquals(R.drawable.gowntop4_a, image(w, R.id.gowntop));
		assertEquals(R.drawable.gowntop4_b, image(w, R.id.girlsleeve));
		assertEquals(R.drawable.bamericanhair, image(w, R.id.hair));
		// Unlike the other parts, the groom figure is checked by its background rather than its
		// image.
		assertEquals(R.drawable.europeangroomdummy, background(w.findViewById(R.id.groom)));
		assertEquals(R.drawable.gtie2, image(w, R.id.groomtie));
		assertEquals(R.drawable.gitalianhair, image(w, R.id.groomhair));
		// The opening location plays dance; in the location test, location 0 plays cathedral when
		// it is reached again.
		assertEquals(R.raw.dance, track(w));
	}

	@Test
	public void gownTopWithoutCoverShowsTheBareHand() {
		// At positions 0 and 14 the gown top has no sleeve cover, so the bare hand shows as a
		// background and there is no sleeve image.
		WeddingScreen w = wedding(0);
		assertEquals(R.drawable.hand, background(w.findViewById(R.id.wshandwithoutsleeve)));
		assertEquals(0, image(w, R.id.girlsleeve));
		// A second full path to the screen; position 14 also puts its own b part on a separate
		// view.
		w = wedding(14);
		assertEquals(R.drawable.gowntop15_b, image(w, R.id.wshandwithoutsleeve14));
		assertEquals(R.drawable.hand, background(w.findViewById(R.id.wshandwithoutsleeve)));
		assertEquals(0, image(w, R.id.girlsleeve));
	}

	@Test
	public void opensWithoutMusicWhenTheTrackCannotBeMade() {
		// This must be registered before the screen is built, because the dance player is made as
		// the screen opens; the IOException makes that step fail, while reset() lets every other
		// source load.
		ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.dance), new IOException("no track"));
		WeddingScreen w = wedding(-1);
		// The player field stays null and the flipper stays on its first location, so the screen
		// still opens without music.
		assertNull(player(w));
		assertEquals(0, location(w));
	}

	@Test
	public void locationButtonAndSwipesStepThroughFiveLocationsWithTheirTracks() {
		WeddingScreen w = wedding(-1);
		View button = w.findViewById(R.id.weddingroom);
		// Kept so the test can check that the old player is released, reaching END, when the
		// location changes.
		MediaPlayer first = player(w);
		touch(button);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(1, location(w));
		assertEquals(R.raw.backyard, track(w));
		assertTrue(player(w).isPlaying());
		touch(button);
		touch(button);
		touch(button);
		assertEquals(4, location(w));
		assertEquals(R.raw.church, track(w));
		// A fifth press wraps from 4 back to 0, and location 0 now plays cathedral, not the dance
		// heard on opening.
		touch(button);
		assertEquals(0, location(w));
		assertEquals(R.raw.cathedral, track(w));
		// A rightward swipe steps back one location and wraps 0 to 4; a leftward swipe steps
		// forward.
		swipe(w, 50, 250);
		assertEquals(4, location(w));
		assertEquals(R.raw.church, track(w));
		swipe(w, 250, 50);
		assertEquals(0, location(w));
		assertEquals(R.raw.cathedral, track(w));
		swipe(w, 250, 50);
		assertEquals(1, location(w));
		assertEquals(R.raw.backyard, track(w));
	}

	@Test
	public void photoFrameStripSetsTheFrame() {
		WeddingScreen w = wedding(-1);
		View strip = w.findViewById(R.id.wsscrollviewvertical);
		// This opens a strip of five frame thumbnails; picking one sets the frame, marks that
		// thumbnail and closes the strip.
		w.findViewById(R.id.photoframe).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		LinearLayout frames = w.findViewById(R.id.wsscrolllinear);
		assertEquals(5, frames.getChildCount());
		frames.getChildAt(2).performClick();
		assertEquals(R.drawable.photoframe3, background(w.findViewById(R.id.weddingrl)));
		assertEquals(R.drawable.select_icon, background(frames.getChildAt(2)));
		assertEquals(View.GONE, strip.getVisibility());
	}

	/**
	 * Opens the best-wishes dialog, found as the latest dialog, then fills its three fields and
	 * confirms.
	 */
	private static void bestWishes(WeddingScreen w, String groom, String bride, String comment) {
		w.findViewById(R.id.bestwishes).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.groomname)).setText(groom);
		((EditText) dialog.findViewById(R.id.bridename)).setText(bride);
		((EditText) dialog.findViewById(R.id.comment)).setText(comment);
		dialog.findViewById(R.id.okbtn).performClick();
	}

	@Test
	public void bestWishesWritesTheCoupleAndTheCommentOrHidesWhenEmpty() {
		WeddingScreen w = wedding(-1);
		TextView text = w.findViewById(R.id.comments_text);
		bestWishes(w, "Tom", "Ann", "Happy ever after");
		// The text is the groom, " & ", the bride, a newline and then the comment.
		assertEquals("Tom & Ann\nHappy ever after", text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
		// With all three fields empty the text turns INVISIBLE, so it still keeps its space in the
		// layout.
		bestWishes(w, "", "", "");
		assertEquals(View.INVISIBLE, text.getVisibility());
	}

	@Test
	public void messageSavesThePictureToTheGallery() {
		WeddingScreen w = wedding(3);
		w.findViewById(R.id.message).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.savebtn).performClick();
		// The main looper is idled so that anything posted by the save runs before the checks:
		// dialog closed, exactly one insert and the success alert.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(1, shadowOf(w.getContentResolver()).getInsertStatements().size());
		assertEquals("Screen saved on Gallery",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** A media store that takes no new picture, as a full or unwritable storage does. */
	public static class FullMediaStore extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
		public String getType(Uri uri) { return null; }
		/**
		 * An insert that returns null is how a failed save looks to the caller; the other methods
		 * answer empty.
		 */
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void savingThatFailsIsNotReportedAsSaved() {
		// Registered under the media store authority before the screen opens, so the save's insert
		// reaches this provider and gets null.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new FullMediaStore());
		WeddingScreen w = wedding(3);
		w.findViewById(R.id.message).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.savebtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Screen not saved",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void messageSharesThePictureByEmail() {
		WeddingScreen w = wedding(3);
		w.findViewById(R.id.message).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.emailbtn).performClick();
		// Sharing goes through a chooser that wraps an ACTION_SEND of a PNG whose stream uri
		// points into the media store.
		Intent chooser = shadowOf(w).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(picture.toString().startsWith("content://media/"));
	}

	@Test
	public void backToRoomReturnsToTheRoom() {
		WeddingScreen w = wedding(-1);
		touch(w.findViewById(R.id.backroom));
		// The screen finishes with RESULT_OK and starts nothing, so control goes back to the room
		// that opened it.
		assertTrue(w.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
		assertNull(shadowOf(w).getNextStartedActivity());
	}

	@Test
	public void backAsksFirstAndBackKeyGoesToTheSelectionScreen() {
		WeddingScreen w = wedding(-1);
		touch(w.findViewById(R.id.back));
		// A negative answer keeps the screen open; a positive answer finishes it and starts the
		// selection screen.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(w.isFinishing());
		touch(w.findViewById(R.id.back));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(w.isFinishing());
		assertEquals(SelectionForm.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
		// A fresh screen is needed because the first one is finishing; the back key leaves the
		// same way without asking, and onKeyDown returns true.
		w = wedding(-1);
		assertTrue(w.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(w.isFinishing());
		assertEquals(SelectionForm.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void asksForAnInterstitialWhenOnline() {
		// The network state, and premium below, are set before the screens are built, because the
		// request is made while they start.
		online();
		wedding(-1);
		// ads() lists the ad SDK's info logs other than install ones, so this entry is the
		// interstitial request for location Finished.
		assertTrue(ads().contains("loadInterstitial Finished app YOUR_CHARTBOOST_APP_ID"));
	}

	@Test
	public void premiumAsksForNoInterstitial() {
		online();
		// The removeads preference alone stops the request, even when online.
		premium();
		wedding(-1);
		assertFalse(ads().contains("loadInterstitial Finished app YOUR_CHARTBOOST_APP_ID"));
	}
}
