package com.lorvotra.groom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sunstorm.android.bridegroom.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the tests (tracks that exist, the network) and the ways a user reaches each screen.
 */
public final class TestHost {

	/** A fresh start: the tracks exist, offline, and the app's flags as at first launch. */
	public static void reset() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Chartboost.soundflag = true;
		Chartboost.CHARTBOOSTFLAG = true;
		GlobalObject.Api = GlobalObject.StoreType.Android;
		BrideandGroomActivity.hasPremium = false;
		BrideandGroomActivity.allUnlock = false;
		network(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
	}

	public static void online() {
		network(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
	}

	private static void network(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0,
				true, state));
	}

	public static void premium() {
		RuntimeEnvironment.getApplication().getSharedPreferences("removeads", Context.MODE_PRIVATE).edit()
				.putBoolean("removeads", true).commit();
	}

	/** A finger down and up on the view. */
	public static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the alert dialog shown last. */
	public static void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that the given one started last, as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static BrideandGroomActivity main() {
		return Robolectric.buildActivity(BrideandGroomActivity.class).setup().get();
	}

	/** Main screen, dress up. */
	public static SelectionForm selection() {
		BrideandGroomActivity main = main();
		touch(main.findViewById(R.id.dress));
		return next(main, SelectionForm.class);
	}

	/** Selection with the given steps of the bride's and the groom's next arrow, then done. */
	public static MakeuproomforBride brideRoom(int brideSteps, int groomSteps) {
		SelectionForm selection = selection();
		for (int i = 0; i < brideSteps; i++) {
			selection.findViewById(R.id.next_arrow_bride).performClick();
		}
		for (int i = 0; i < groomSteps; i++) {
			selection.findViewById(R.id.next_arrow_groom).performClick();
		}
		touch(selection.findViewById(R.id.donebtn));
		return next(selection, MakeuproomforBride.class);
	}

	/** Opens a category and taps its thumbnail at the given position. */
	public static void choose(Activity room, int categoryButton, int position) {
		room.findViewById(categoryButton).performClick();
		LinearLayout strip = room.findViewById(R.id.scrolllinear);
		strip.getChildAt(position).performClick();
		room.findViewById(categoryButton).performClick();
	}

	public static int image(Activity a, int id) {
		ImageView v = a.findViewById(id);
		return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	public static int background(View v) {
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	public static MediaPlayer player(Activity a) {
		return ReflectionHelpers.getField(a, "mediaPlayer");
	}

	public static int track(Activity a) {
		return shadowOf(player(a)).getSourceResId();
	}

	public static List<String> ads() {
		List<String> asked = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChartBoost")) {
			if (item.type == Log.INFO && !item.msg.startsWith("install")) {
				asked.add(item.msg);
			}
		}
		return asked;
	}
}
