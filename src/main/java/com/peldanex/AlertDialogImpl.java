/*
 * Builds and shows alert dialogs. The two-button dialog records a full-version flag when titled
 * "Unlock", confirms with a one-button dialog and hides the home screen's unlock button. The
 * one-button dialog only informs. Each button dismisses its dialog.
 */
package com.peldanex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageButton;

import com.lorvotra.groom.BrideandGroomActivity;
import com.sunstorm.android.bridegroom.R;

public class AlertDialogImpl {

	/**
	 * Editor for the "versionpre" preferences, replaced on every showAlertDialog call and later
	 * used by that dialog's positive button.
	 */
	static SharedPreferences.Editor edit;
	
	public static void showAlertDialog(final Context context,final String title, String message, String btnname,
			int picid) {
		SharedPreferences versionpre = context.getSharedPreferences("versionpre", Context.MODE_PRIVATE);

		edit = versionpre.edit();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(picid);
		builder.setMessage(message);
		builder.setPositiveButton(btnname, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					
					// An exact, case-sensitive title match decides whether the positive button
					// unlocks. The flag is committed before the confirmation appears.
					if(title.equals("Unlock")){
					edit.putBoolean("FullVersion", true);
					edit.commit();
				
					showSimpleAlertDialog(context, "Unlocked", "All assets are unlocked, Click any type of asset of see the effect ", "Ok",
					R.drawable.icon);
					// Uses the static button of the most recently created home screen. Any
					// exception here is caught and printed, and the dialog is still dismissed
					// below.
					BrideandGroomActivity.unlockBtn.setVisibility(ImageButton.INVISIBLE);
					}
					else {
					Log.v("in dialogdismiss", "in dialogdismiss");
					dialog.dismiss();
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				Log.v("in dialogdismiss", "in dialogdismiss");
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					finalize();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				Log.v("in dialogdismiss", "in dialogdismiss");
				dialog.dismiss();
			}
		});

		AlertDialog msg = builder.create();
		msg.show();
	}

	/**
	 * Shows a one-button dialog whose button only dismisses it; showAlertDialog uses it for the
	 * unlock confirmation.
	 */
	public static void showSimpleAlertDialog(Context context,final String title, String message, String btnname,
			int picid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(picid);
		builder.setMessage(message);
		builder.setNegativeButton(btnname, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					finalize();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				Log.v("in dialogdismiss", "in dialogdismiss");
				dialog.dismiss();
			}
		});

		AlertDialog msg = builder.create();
		msg.show();
	}
}
