/*
 * Checks the groom room the way BrideRoomTest checks the bride room: the thumbnail strip, the
 * order of undo, clear all, done, the back button and the back key. groomRoom reaches the room
 * only through the selection screen and the bride room's switch. The groom picture is checked as
 * the background of the groom view, while each item is checked as the image of its own layer.
 */
package com.lorvotra.groom;

import static com.lorvotra.groom.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sunstorm.android.bridegroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroomRoomTest {

	@Before
	public void setUp() {
		reset();
	}

	/** Selection, bride room, then its switch button. */
	private static MakeuproomforGroom groomRoom(int groomSteps) {
		// Bride index 0 fixes the bride, and groomSteps becomes the groom index carried through
		// the switch.
		MakeuproomforBride bride = brideRoom(0, groomSteps);
		touch(bride.findViewById(R.id.switchbride));
		return next(bride, MakeuproomforGroom.class);
	}

	@Test
	public void categoryOpensFifteenThumbnailsAndDressesTheGroom() {
		MakeuproomforGroom g = groomRoom(3);
		// groomRoom(3) shows the base of groom index 3, indiangroomdummy, and plays the groom
		// track.
		assertEquals(R.drawable.indiangroomdummy, background(g.findViewById(R.id.groom)));
		assertEquals(R.raw.groom, track(g));
		View strip = g.findViewById(R.id.scrollviewvertical);
		g.findViewById(R.id.tie).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		LinearLayout thumbnails = g.findViewById(R.id.scrolllinear);
		assertEquals(15, thumbnails.getChildCount());
		// Thumbnail index 1 gives gtie2, one above the index.
		thumbnails.getChildAt(1).performClick();
		assertEquals(R.drawable.gtie2, image(g, R.id.groomtie));
		assertEquals(R.drawable.select_icon, background(thumbnails.getChildAt(1)));
		g.findViewById(R.id.tie).performClick();
		assertEquals(View.INVISIBLE, strip.getVisibility());
	}

	@Test
	public void restartReleasesTheOldPlayerAndPlaysAgain() {
		MakeuproomforBride bride = brideRoom(0, 1);
		touch(bride.findViewById(R.id.switchbride));
		// Built from the intent the switch started, so the restart cycle runs on a groom room that
		// received its indexes as extras.
		ActivityController<MakeuproomforGroom> c = Robolectric.buildActivity(MakeuproomforGroom.class,
				shadowOf(bride).getNextStartedActivity()).setup();
		MediaPlayer first = player(c.get());
		c.pause().stop().restart().start().resume();
		// The stop and restart cycle must release the first player and leave a new player playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(player(c.get()).isPlaying());
	}

	@Test
	public void undoStepsBackOneChoiceThenSaysThereIsNone() {
		MakeuproomforGroom g = groomRoom(1);
		// Coat indexes 2 and 7 and then hair 4: undo removes the hair, then coat 8, then coat 3.
		choose(g, R.id.coat, 2);
		choose(g, R.id.coat, 7);
		choose(g, R.id.hair, 4);
		View undo = g.findViewById(R.id.undo);
		touch(undo);
		// The base hair of groom index 1 comes back.
		assertEquals(R.drawable.gamericanhair, image(g, R.id.groomhair));
		touch(undo);
		assertEquals(R.drawable.groomcoat3, image(g, R.id.groomcoat));
		touch(undo);
		assertEquals(0, image(g, R.id.groomcoat));
		touch(undo);
		assertEquals("No Assets for Undo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearAllTakesEveryItemOff() {
		MakeuproomforGroom g = groomRoom(4);
		choose(g, R.id.shirt, 1);
		choose(g, R.id.shoedown, 2);
		choose(g, R.id.hair, 3);
		touch(g.findViewById(R.id.clearall));
		assertEquals(0, image(g, R.id.groomshirt));
		assertEquals(0, image(g, R.id.groomshoe));
		// Groom index 4 returns to its base hair, gjapanesehair.
		assertEquals(R.drawable.gjapanesehair, image(g, R.id.groomhair));
		assertTrue(MakeuproomforGroom.undoListofGroom.isEmpty());
	}

	@Test
	public void doneOpensTheWeddingScreenAndBackAsksFirst() {
		MakeuproomforGroom g = groomRoom(2);
		touch(g.findViewById(R.id.done));
		Intent intent = shadowOf(g).getNextStartedActivityForResult().intent;
		assertEquals(WeddingScreen.class.getName(), intent.getComponent().getClassName());
		// Only GroomID is checked here; groomRoom(2) makes it 2.
		assertEquals(2, intent.getIntExtra("GroomID", -1));
		touch(g.findViewById(R.id.backward));
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(g.isFinishing());
		touch(g.findViewById(R.id.backward));
		// The negative answer left the room open; the positive answer finishes it and opens the
		// selection screen.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(g.isFinishing());
		assertEquals(SelectionForm.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyGoesToTheSelectionScreen() {
		MakeuproomforGroom g = groomRoom(0);
		// Unlike the bride room, the groom room returns false for the back key, yet it still
		// finishes and starts the selection screen.
		assertFalse(g.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(g.isFinishing());
		assertEquals(SelectionForm.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
	}
}
