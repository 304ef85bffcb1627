/*
 * Robolectric tests of the two alert helpers, each shown over the main screen. The simple alert
 * has a title and one Ok button in the negative slot, which closes it. The unlock alert acts only
 * on its positive button: that stores FullVersion in the versionpre preferences, hides the main
 * screen's unlock button and shows an Unlocked alert.
 */
package com.peldanex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lorvotra.groom.BrideandGroomActivity;
import com.lorvotra.groom.TestHost;
import com.sunstorm.android.bridegroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogImplTest {

	@Before
	public void setUp() {
		TestHost.reset();
	}

	@Test
	public void simpleAlertHasOneButtonThatCloses() {
		BrideandGroomActivity a = TestHost.main();
		AlertDialogImpl.showSimpleAlertDialog(a, "Success", "Screen saved on Gallery", "Ok", R.drawable.icon);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Success", shadowOf(dialog).getTitle().toString());
		assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The positive slot exists but is not shown, so the alert has only one visible button.
		assertNotEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		TestHost.answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void unlockAlertStoresFullVersionAndHidesUnlock() {
		BrideandGroomActivity a = TestHost.main();
		AlertDialogImpl.showAlertDialog(a, "Unlock", "Unlock all assets?", "Yes", R.drawable.icon);
		// Declining stores nothing and leaves the unlock button visible; only the positive answer
		// below unlocks.
		TestHost.answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.getSharedPreferences("versionpre", Context.MODE_PRIVATE).getBoolean("FullVersion", false));
		assertEquals(View.VISIBLE, a.findViewById(R.id.unlockbtn).getVisibility());
		AlertDialogImpl.showAlertDialog(a, "Unlock", "Unlock all assets?", "Yes", R.drawable.icon);
		TestHost.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.getSharedPreferences("versionpre", Context.MODE_PRIVATE).getBoolean("FullVersion", false));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.unlockbtn).getVisibility());
		assertEquals("Unlocked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
