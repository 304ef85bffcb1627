/*
 * Drives the bride room through the screens a user passes to reach it, and checks the pictures it
 * shows after each action. A category button opens and closes a strip of fifteen thumbnails, and a
 * thumbnail puts its item on the bride and marks itself as selected. Undo, clear all, switch, done
 * and back are each checked for the layers they change and the activity they open next. Choices
 * are kept in static fields that survive a switch to the groom room and back, and each test begins
 * with reset().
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrideRoomTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void categoryOpensFifteenThumbnailsAndDressesTheBride() {
		// brideRoom(2, 0) picks bride index 2 and groom index 0; the base picture and the track
		// follow the bride index.
		MakeuproomforBride b = brideRoom(2, 0);
		assertEquals(R.drawable.bjapanesedummy, image(b, R.id.bride));
		assertEquals(R.raw.bride, track(b));
		View strip = b.findViewById(R.id.scrollviewvertical);
		assertNotEquals(View.VISIBLE, strip.getVisibility());
		b.findViewById(R.id.tiarabtn).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		LinearLayout thumbnails = b.findViewById(R.id.scrolllinear);
		assertEquals(15, thumbnails.getChildCount());
		thumbnails.getChildAt(2).performClick();
		assertEquals(R.drawable.tiara3, image(b, R.id.tiara));
		// Thumbnail index 2 gives tiara3, because item numbers are one above the thumbnail index.
		assertEquals(R.drawable.select_icon, background(thumbnails.getChildAt(2)));
		thumbnails.getChildAt(5).performClick();
		assertEquals(R.drawable.tiara6, image(b, R.id.tiara));
		// Choosing another thumbnail takes the select_icon off the earlier one, so only one
		// thumbnail is marked.
		assertEquals(0, background(thumbnails.getChildAt(2)));
		b.findViewById(R.id.tiarabtn).performClick();
		// A second press hides the strip as INVISIBLE, not GONE, so it keeps its space in the
		// layout.
		assertEquals(View.INVISIBLE, strip.getVisibility());
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void categoryOpensOnAScreenDenserThanExtraHigh() {
		MakeuproomforBride b = brideRoom(0, 0);
		b.findViewById(R.id.tiarabtn).performClick();
		assertEquals(View.VISIBLE, b.findViewById(R.id.scrollviewvertical).getVisibility());
	}

	@Test
	public void restartReleasesTheOldPlayerAndPlaysAgain() {
		SelectionForm s = selection();
		touch(s.findViewById(R.id.donebtn));
		ActivityController<MakeuproomforBride> c = Robolectric.buildActivity(MakeuproomforBride.class,
				shadowOf(s).getNextStartedActivity()).setup();
		MediaPlayer first = player(c.get());
		// Going through the stop and restart callbacks must leave the first player released, in
		// state END, and a new player playing.
		c.pause().stop().restart().start().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(player(c.get()).isPlaying());
	}

	@Test
	public void undoStepsBackOneChoiceThenSaysThereIsNone() {
		MakeuproomforBride b = brideRoom(1, 0);
		// Three choices across two categories make three undo steps, undone newest first whatever
		// their category.
		choose(b, R.id.tiarabtn, 0);
		choose(b, R.id.tiarabtn, 4);
		choose(b, R.id.hairtbtn, 3);
		View undo = b.findViewById(R.id.undo);
		touch(undo);
		// Bride index 1 returns to its own base hair, bamericanhair, once the hair choice is
		// undone.
		assertEquals(R.drawable.bamericanhair, image(b, R.id.hair));
		touch(undo);
		assertEquals(R.drawable.tiara1, image(b, R.id.tiara));
		touch(undo);
		assertEquals(0, image(b, R.id.tiara));
		// The third undo removes the last tiara without a toast; only an undo with nothing left
		// shows one.
		assertNull(ShadowToast.getTextOfLatestToast());
		touch(undo);
		assertEquals("No Assets for Undo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearAllTakesEveryItemOff() {
		MakeuproomforBride b = brideRoom(3, 0);
		choose(b, R.id.necklacebtn, 1);
		choose(b, R.id.hairtbtn, 1);
		choose(b, R.id.gowntopbtn, 5);
		choose(b, R.id.gowntopbtn, 14);
		// Clear all empties every item layer, returns the hair to the base of bride 3, and empties
		// both the undo list and the bride hand-cover stack kept in MakeuproomforGroom.stacks.
		touch(b.findViewById(R.id.clearall));
		assertEquals(0, image(b, R.id.necklace));
		assertEquals(0, image(b, R.id.gowntop));
		assertEquals(0, image(b, R.id.handcover));
		assertEquals(0, image(b, R.id.handwithoutsleeve14));
		assertEquals(0, background(b.findViewById(R.id.handwithoutsleeve)));
		assertEquals(R.drawable.bindianhair, image(b, R.id.hair));
		assertTrue(MakeuproomforBride.undoListofBride.isEmpty());
		assertTrue(MakeuproomforGroom.stacks.handcoverstackb.isEmpty());
	}

	@Test
	public void gownTopPlacesItsHandCoverOrTheBareHand() {
		MakeuproomforBride b = brideRoom(4, 0);
		View bareHand = b.findViewById(R.id.handwithoutsleeve);
		// Top 1 keeps the bare hand. Top 4 replaces it with its own cover. Top 15 adds a separate
		// sleeve layer over the bare hand.
		choose(b, R.id.gowntopbtn, 0);
		assertEquals(R.drawable.gowntop1_a, image(b, R.id.gowntop));
		assertEquals(R.drawable.italianhand, background(bareHand));
		assertEquals(0, image(b, R.id.handcover));
		choose(b, R.id.gowntopbtn, 3);
		assertEquals(R.drawable.gowntop4_b, image(b, R.id.handcover));
		assertEquals(0, background(bareHand));
		choose(b, R.id.gowntopbtn, 14);
		assertEquals(R.drawable.gowntop15_a, image(b, R.id.gowntop));
		assertEquals(R.drawable.gowntop15_b, image(b, R.id.handwithoutsleeve14));
		assertEquals(R.drawable.italianhand, background(bareHand));
		assertEquals(0, image(b, R.id.handcover));
		// Undoing a top restores the previous top together with its cover, and clears the sleeve
		// layer of the top that was removed.
		touch(b.findViewById(R.id.undo));
		assertEquals(R.drawable.gowntop4_a, image(b, R.id.gowntop));
		assertEquals(R.drawable.gowntop4_b, image(b, R.id.handcover));
		assertEquals(0, image(b, R.id.handwithoutsleeve14));
		assertEquals(0, background(bareHand));
		touch(b.findViewById(R.id.undo));
		assertEquals(R.drawable.gowntop1_a, image(b, R.id.gowntop));
		assertEquals(0, image(b, R.id.handcover));
		assertEquals(R.drawable.italianhand, background(bareHand));
	}

	@Test
	public void switchOpensTheGroomRoomKeepingEveryChoice() {
		MakeuproomforBride b = brideRoom(1, 2);
		choose(b, R.id.earringbtn, 6);
		choose(b, R.id.gowntopbtn, 3);
		touch(b.findViewById(R.id.switchbride));
		// The switch finishes the bride room instead of keeping it beneath the groom room.
		assertTrue(b.isFinishing());
		MakeuproomforGroom g = next(b, MakeuproomforGroom.class);
		assertEquals(R.drawable.europeangroomdummy, background(g.findViewById(R.id.groom)));
		touch(g.findViewById(R.id.switchgroom));
		MakeuproomforBride again = next(g, MakeuproomforBride.class);
		assertEquals(R.drawable.earring7, image(again, R.id.earring));
		// The new bride room shows the earring and hand cover chosen before the switch, on the
		// base picture of bride index 1.
		assertEquals(R.drawable.gowntop4_b, image(again, R.id.handcover));
		assertEquals(R.drawable.bamericandummy, image(again, R.id.bride));
	}

	@Test
	public void doneOpensTheWeddingScreen() {
		MakeuproomforBride b = brideRoom(2, 4);
		touch(b.findViewById(R.id.done));
		// Done uses startActivityForResult and passes both indexes as BrideID and GroomID.
		Intent intent = shadowOf(b).getNextStartedActivityForResult().intent;
		assertEquals(WeddingScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("BrideID", -1));
		assertEquals(4, intent.getIntExtra("GroomID", -1));
		// Unlike the switch, done leaves the bride room running beneath the wedding screen.
		assertFalse(b.isFinishing());
	}

	@Test
	public void backAsksFirst() {
		MakeuproomforBride b = brideRoom(0, 0);
		touch(b.findViewById(R.id.backwardbride));
		// The negative answer closes the dialog and keeps the room open.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(b.isFinishing());
		touch(b.findViewById(R.id.backwardbride));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(b.isFinishing());
		assertEquals(SelectionForm.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyGoesToTheSelectionScreen() {
		MakeuproomforBride b = brideRoom(0, 0);
		// The bride room reports the back key as handled and still finishes; the groom room test
		// expects false for the same key.
		assertTrue(b.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(b.isFinishing());
		assertEquals(SelectionForm.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void stacksPopReturnsTheNewTopAndNullAtTheBottom() {
		// Stacks is used here without any activity.
		Stacks stacks = new Stacks();
		stacks.pushtiara(new StackHolder(R.drawable.tiara1));
		stacks.pushtiara(new StackHolder(R.drawable.tiara2));
		stacks.pushtiara(new StackHolder(R.drawable.tiara3));
		// poptiara returns the entry left on top after the pop, not the one removed: three pushes
		// and then a pop give tiara2.
		assertEquals(R.drawable.tiara2, stacks.poptiara().getRid());
		assertEquals(R.drawable.tiara1, stacks.poptiara().getRid());
		// Popping past tiara1 gives null, and further pops keep giving null rather than throwing.
		assertNull(stacks.poptiara());
		assertNull(stacks.poptiara());
	}
}
