/*
 * Runs the home screen. It plays looping background music governed by a shared sound flag, and
 * flips between a front and a back layout with a two-stage 3D rotation. Touch events launch the
 * dress-up screen, the store or a more-games page. Premium status is kept in the "removeads"
 * preferences and mirrored in the static hasPremium and allUnlock flags; update() persists it and
 * hides the unlock button. Each start and resume reloads that status and configures the ad SDK,
 * and a resume shows one interstitial when the shared ad flag is set. A flip runs applyRotation,
 * then DisplayNextView, then SwapViews posted to the container.
 */
package com.lorvotra.groom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.peldanex.Rotate3dAnimation;
import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.sunstorm.android.bridegroom.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Main Application Class
 * 
 * 
 */
public class BrideandGroomActivity extends Activity implements View.OnTouchListener, View.OnClickListener {
	/**
	 * Shared with other classes and re-read from the "removeads" preference on every start and
	 * resume, so the stored value wins over anything set in memory.
	 */
	public static boolean hasPremium;
	/**
	 * Only recorded by setUnlock; update() persists premium only while this is true.
	 */
	public static boolean allUnlock;
	private final boolean FULLVERSION = true;
	private ImageButton dress, info, binfo, sound, moregame;

	/**
	 * Static so the alert dialog helper can hide it after an unlock; each onCreate reassigns it to
	 * the view of the newest instance.
	 */
	public static ImageButton unlockBtn;
	private ViewGroup container;
	private AudioManager audio;
	private MediaPlayer mediaPlayer;
	private RelativeLayout flayout, blayout;
	public Map<String, String> requestIds;
	/**
	 * Used as the preferences file name by the per-user helpers; it stays null until
	 * setCurrentUser is called.
	 */
	private String currentUser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spalashscreen);
		Log.v("APPONCREATE", "APPONCREATE");
		container = (ViewGroup) findViewById(R.id.container);
		flayout = (RelativeLayout) findViewById(R.id.flayout);
		blayout = (RelativeLayout) findViewById(R.id.blayout);
		dress = (ImageButton) findViewById(R.id.dress);
		unlockBtn = (ImageButton) findViewById(R.id.unlockbtn);
		moregame = (ImageButton) findViewById(R.id.moregame);
		sound = (ImageButton) findViewById(R.id.sound);
		info = (ImageButton) findViewById(R.id.i);
		binfo = (ImageButton) findViewById(R.id.banimatebt);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		allUnlock = false;
		requestIds = new HashMap<String, String>();
		// Ad and analytics keys are chosen per store. The unlock SKU is assigned only on the
		// non-Amazon path, because the Amazon purchase reads its SKU from a string resource.
		if (GlobalObject.Api == GlobalObject.StoreType.Amazon) {
			GlobalObject.chartBoostID = "YOUR_AMAZON_CHARTBOOST_APP_ID";
			GlobalObject.chartBoostSign = "YOUR_AMAZON_CHARTBOOST_APP_SIGNATURE";
			GlobalObject.flurryId = "YOUR_AMAZON_FLURRY_API_KEY";
		} else {
			GlobalObject.chartBoostID = "YOUR_CHARTBOOST_APP_ID";
			GlobalObject.chartBoostSign = "YOUR_CHARTBOOST_APP_SIGNATURE";
			GlobalObject.flurryId = "YOUR_FLURRY_API_KEY";
			GlobalObject.Sku = "com.sunstorm.android.bridegroom.unlockall";
		}

		// Music starts only when the shared sound flag is on and no player exists yet. Otherwise
		// the button shows the off artwork and any playing track is stopped.
		if (Chartboost.soundflag && mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wedding);
			try {
				if (mediaPlayer != null)
					mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
			}
		} else {
			sound.setBackgroundResource(R.drawable.soundoff);
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
			}
		}

		// Keeps the children's drawing caches alive across animations, so the flip can reuse them
		// instead of redrawing each frame.
		container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		// These image buttons act through touch listeners, which swap their pressed artwork. Only
		// the sound button uses a click listener.
		info.setOnTouchListener(this);
		binfo.setOnTouchListener(this);

		dress.setOnTouchListener(this);
		moregame.setOnTouchListener(this);
		unlockBtn.setOnTouchListener(this);

		sound.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

	@Override
	protected void onStart() {

		super.onStart();
		Log.v("moto", "onStart");

		// Premium held from before this start is persisted first. hasPremium is then re-read from
		// storage, so a purchase saved by another screen is picked up.
		if (hasPremium) {
			setUnlock(hasPremium);
			update();
		}
		if (GlobalObject.Api == GlobalObject.StoreType.Android) {
			Log.v("moto", "onStart back for store hasPremium " + hasPremium);
			hasPremium = getSharedPreferences("removeads", MODE_PRIVATE).getBoolean("removeads", false);

		} else {
			// On the Amazon path a new observer is registered with the purchasing manager on every
			// start, so purchase responses can reach this activity.
			ButtonClickerObserver buttonClickerObserver = new ButtonClickerObserver(this);
			PurchasingManager.registerObserver(buttonClickerObserver);
			hasPremium = getSharedPreferences("removeads", MODE_PRIVATE).getBoolean("removeads", false);
			Log.v("moto", "onStart back for amazone store hasPremium " + hasPremium);
		}

		hasPremium = getSharedPreferences("removeads", MODE_PRIVATE).getBoolean("removeads", false);

		FlurryAgent.onStartSession(this, GlobalObject.flurryId);

		getSharedPreferences("versionpre", Context.MODE_PRIVATE);

		if (hasPremium) {
			unlockBtn.setVisibility(ImageButton.INVISIBLE);
		}

		// The ad SDK is reconfigured with this activity and the store's keys each time the screen
		// starts.
		ChartBoost cb = ChartBoost.getSharedChartBoost();
		cb.setContext(this);
		cb.setAppId(GlobalObject.chartBoostID);
		cb.setAppSignature(GlobalObject.chartBoostSign);
		cb.install();
		memoryCheck();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Same sequence as onStart: persist any in-memory premium, reload it from storage, then
		// hide the unlock button if premium.
		if (hasPremium) {
			setUnlock(hasPremium);
			update();
		}

		Log.v("moto", "OnResume");
		hasPremium = getSharedPreferences("removeads", MODE_PRIVATE).getBoolean("removeads", false);
		if (GlobalObject.Api == GlobalObject.StoreType.Amazon) {
			PurchasingManager.initiateGetUserIdRequest();
		}
		if (hasPremium) {
			unlockBtn.setVisibility(ImageButton.INVISIBLE);
		}
		// An interstitial shows at most once each time the shared ad flag is raised. It also needs
		// a connection and no premium, and the flag is cleared right after showing. The back key
		// raises the flag again.
		if(IsInternetConnectted(this)){
			if (!hasPremium) {
				if (Chartboost.CHARTBOOSTFLAG) {
					showChartBoost();
					Chartboost.CHARTBOOSTFLAG = false;
				}
			}
		}
		// Resumes playback that onStop paused, as long as sound is still enabled.
		if (Chartboost.soundflag) {
			if (mediaPlayer != null) {
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
				}
			}
		}

	}

	/**
	 * Repeats the network and premium checks, so callers need not check first. It then loads the
	 * interstitial under the given location name.
	 */
	public void showChartBoost() {
		if(IsInternetConnectted(this)){
			if (!hasPremium) {
				ChartBoost cb = ChartBoost.getSharedChartBoost();
				cb.setContext(this);
				cb.setAppId(GlobalObject.chartBoostID);
				cb.setAppSignature(GlobalObject.chartBoostSign);
				cb.loadInterstitial("Initial Launch");
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == sound) {
			// The player is created lazily here, because releaseMemory nulls it and a failed
			// create can also leave it null.
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wedding);
			}
			// Toggles the sound. When sound is on, it shows the off icon and pauses, but the flag
			// is cleared only if the player was playing or looping. When sound is off, it shows
			// the on icon, starts looping playback and sets the flag.
			if (Chartboost.soundflag) {
				sound.setBackgroundResource(R.drawable.soundoff);
				if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
					mediaPlayer.pause();
					Chartboost.soundflag = false;
				}
			} else {
				sound.setBackgroundResource(R.drawable.soundon);
				mediaPlayer.start();
				if (!mediaPlayer.isLooping()) {
					mediaPlayer.setLooping(true);
				}
				Chartboost.soundflag = true;
			}

		}
	}

	// Starts the second half of the flip once the first half has ended.
	private final class DisplayNextView implements Animation.AnimationListener {
		/**
		 * 0 flips from front to back and 1 flips from back to front; onTouch chooses which.
		 */
		private final int mPosition;

		private DisplayNextView(int position) {
			mPosition = position;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Posting defers the swap until the finished first half has been handled on the UI
			// thread.
			container.post(new SwapViews(mPosition));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * This class is responsible for swapping the views and start the second
	 * half of the animation.
	 */
	private final class SwapViews implements Runnable {
		private final int mPosition;

		public SwapViews(int position) {
			mPosition = position;
		}

		/**
		 * Runs the second half of the flip. It hides the outgoing layout, shows the other one and
		 * rotates on from 90 degrees. Position 0 turns 90 to 180 and shows the back; position 1
		 * turns 90 to 0 and shows the front.
		 */
		public void run() {
			final float centerX = container.getWidth() / 2.0f;
			final float centerY = container.getHeight() / 2.0f;
			Rotate3dAnimation rotation;

			if (mPosition == 0) {
				flayout.setVisibility(View.GONE);
				blayout.setVisibility(View.VISIBLE);
				blayout.requestFocus();

				rotation = new Rotate3dAnimation(90, 180, centerX, centerY, 310.0f, false);
			} else {
				blayout.setVisibility(View.GONE);
				flayout.setVisibility(View.VISIBLE);
				flayout.requestFocus();

				rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
			}

			rotation.setDuration(500);
			rotation.setFillAfter(true);
			// Decelerating into rest mirrors the accelerating first half, so the flip reads as one
			// motion.
			rotation.setInterpolator(new DecelerateInterpolator());

			container.startAnimation(rotation);
		}
	}

	/**
	 * Starts the first half of a flip from start to end degrees over 500 ms, and the listener then
	 * queues SwapViews with the same position. For example, the info button calls (0, 0, 90): the
	 * container turns 0 to 90, then SwapViews(0) shows the back and turns 90 to 180, about one
	 * second in all.
	 */
	private void applyRotation(int position, float start, float end) {
		// Find the center of the container
		final float centerX = container.getWidth() / 2.0f;
		final float centerY = container.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);

		rotation.setDuration(500);
		// Fill-after holds the end pose of the first half until the second half replaces it, so
		// the old face does not snap back in between.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());

		rotation.setAnimationListener(new DisplayNextView(position));

		container.startAnimation(rotation);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
			// Back stops the music, raises the ad flag for the next resume, finishes and moves the
			// task to the back. Returning false lets the system process the key as well.
			case KeyEvent.KEYCODE_BACK:
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
						mediaPlayer.stop();
					}
				}
				Chartboost.CHARTBOOSTFLAG = true;
				finish();
				moveTaskToBack(true);

				handled = false;
				break;
			// Volume keys change the music stream, show the system volume UI and are consumed.
			case KeyEvent.KEYCODE_VOLUME_UP:
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
						AudioManager.FLAG_SHOW_UI);
				handled = true;
				break;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
						AudioManager.FLAG_SHOW_UI);
				handled = true;
				break;
			default:
				handled = false;
				break;
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseMemory();
	}

	public void setUnlock(boolean is) {
		allUnlock = is;
		Log.v("moto", "allUnlock ........" + allUnlock);
	}

	/**
	 * Persists premium only when allUnlock is set. hasPremium becomes true, the unlock button is
	 * hidden with GONE (value 8), and "removeads" is committed synchronously. Otherwise it does
	 * nothing, so it never clears premium.
	 */
	public void update() {
		if (allUnlock) {
			hasPremium = true;
			Log.v("moto", "Success ................");
			unlockBtn.setVisibility(8);

			SharedPreferences sett = getSharedPreferences("removeads", MODE_PRIVATE);
			SharedPreferences.Editor editor = sett.edit();
			editor.putBoolean("removeads", true);
			editor.commit();

		}

	}

	/**
	 * Gets the preferences for the current user.
	 * 
	 * @return preferences for the current user
	 */
	private SharedPreferences getSharedPreferencesForCurrentUser() {
		// The preferences file is named after currentUser, so setCurrentUser must run first for
		// each user's data to stay separate.
		return getSharedPreferences(currentUser, MODE_PRIVATE);
	}

	/**
	 * Gets a editor for the preferences of the current user. This method is
	 * useful because it is common to get a editor for performing edits.
	 * 
	 * @return editor for the preferences for the current user
	 */
	private SharedPreferences.Editor getSharedPreferencesEditor() {
		return getSharedPreferencesForCurrentUser().edit();
	}

	/**
	 * The current user.
	 * 
	 * @return the user
	 */
	String getCurrentUser() {
		return currentUser;
	}

	/**
	 * Updates the current user to be the given user id.
	 * 
	 * @param currentUser
	 *            the user id
	 */
	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * Loads the ad SDK's more-apps page; onTouch calls this only when a connection is present.
	 */
	void showMoreGames() {

		ChartBoost cb = ChartBoost.getSharedChartBoost();
		cb.setContext(this);
		cb.setAppId(GlobalObject.chartBoostID);
		cb.setAppSignature(GlobalObject.chartBoostSign);
		cb.loadMoreApps();
	}

	/**
	 * Called from onDestroy. It drops drawing caches, detaches children and releases the player,
	 * then nulls the fields. The null checks in onTouch allow for the views this nulls.
	 */
	public void releaseMemory() {
		dress.destroyDrawingCache();
		sound.destroyDrawingCache();

		info.destroyDrawingCache();
		binfo.destroyDrawingCache();

		dress = null;
		sound = null;
		info = null;
		binfo = null;
		if (container != null) {
			container.removeAllViews();
		}
		container = null;

		flayout.removeAllViews();
		flayout = null;
		blayout.removeAllViews();
		blayout = null;
		if (mediaPlayer != null) {
			// The released player is nulled, so lifecycle code creates a new one instead of
			// touching a released instance.
			mediaPlayer.release();
		}
		mediaPlayer = null;

		memoryCheck();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Log.v("selectionOnStop", "selectionOnStop");

		// Pauses rather than stops, so onResume can restart the track with a plain start().
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
		Runtime.getRuntime().gc();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.v("onRestart", "oOnRestart");
		// When sound is on, an existing player is replaced by a fresh one that plays from the
		// beginning and loops.
		if (Chartboost.soundflag) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wedding);
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// DOWN swaps in pressed artwork, and UP restores the normal artwork and performs the
		// action. Returning true consumes every touch, so these buttons act only through this
		// method.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == info) {
					if (info != null)
						info.setBackgroundResource(R.drawable.ipressed);
				} else if (v == dress) {
					if (dress != null)
						dress.setBackgroundResource(R.drawable.dresspressed);

				} else if (v == moregame) {
					if (moregame != null)
						moregame.setBackgroundResource(R.drawable.moregame_dark);
				} else if (v == unlockBtn) {
					if (unlockBtn != null)
						unlockBtn.setBackgroundResource(R.drawable.unlockd);
				}

				break;
			case MotionEvent.ACTION_UP:

				if (v == info) {
					if (info != null)
						info.setBackgroundResource(R.drawable.i);
					// Flips to the back face; binfo flips back with (1, 180, 90).
					applyRotation(0, 0.0f, 90.0f);
				} else if (v == binfo) {
					if (binfo != null)
						applyRotation(1, 180.0f, 90.0f);
				} else if (v == dress) {
					if (dress != null)
						dress.setBackgroundResource(R.drawable.dress);

					if (mediaPlayer != null) {
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.stop();
						}
					}
					// The music stops and this activity finishes before the dress-up screen takes
					// over.
					Intent intent = new Intent(getApplicationContext(), SelectionForm.class);
					startActivity(intent);
					finish();
				} else if (v == moregame) {
					if (moregame != null)
						moregame.setBackgroundResource(R.drawable.moregame);
					if(IsInternetConnectted(getApplicationContext()))
					showMoreGames();

				} else if (v == unlockBtn) {
					// The Amazon build buys the SKU named in the string resource, while other
					// builds open StoreManager instead.
					if (GlobalObject.Api == GlobalObject.StoreType.Amazon) {
						PurchasingManager.initiatePurchaseRequest(getResources().getString(R.string.removeads_sku));

					} else {
						Intent intent = new Intent(this,StoreManager.class);
						startActivity(intent);
					}
				}
				break;
		}
		return true;
	}

	// check internet connection
	static boolean IsInternetConnectted(Context context) {

		// Returns true only when an active network exists and reports itself both connected and
		// available. With no active network it returns false.
		ConnectivityManager conMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(
				CONNECTIVITY_SERVICE);
		NetworkInfo i = conMgr.getActiveNetworkInfo();
		if (i == null)
			return false;
		if (!i.isConnected())
			return false;
		if (!i.isAvailable())
			return false;
		return true;
	}

	public void memoryCheck() {
		// Long division happens before conversion to float, so fractions are dropped: 2,345,678
		// divided by 100000 gives 23.0.
		float HEAPSIZE = Debug.getNativeHeapAllocatedSize() / 100000L;

		float MaxMemory = Runtime.getRuntime().maxMemory() / 130000L;
		Log.v("moto", " HeapSize " + HEAPSIZE);
		Log.e("moto", "Max Memory " + MaxMemory);

	}
}
