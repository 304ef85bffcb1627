/*
 * Lets the user pick one of five bride pictures and one of five groom pictures with arrow buttons,
 * then passes the two chosen positions on to the MakeuproomforBride screen. onCreate reads the
 * remove-ads preference, starts looping background music when the sound flag in Chartboost is set,
 * binds the views, shows the first picture of each set and, without that preference, loads an
 * interstitial. Arrow taps arrive in onClick, which moves a per-side index held in fields and
 * swaps the arrow artwork at either end; back and done are handled in onTouch. The lifecycle
 * methods pause, resume and finally release the MediaPlayer.
 */
package com.lorvotra.groom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.sunstorm.android.bridegroom.R;

public class SelectionForm extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	private ImageButton back;
	private ImageButton done;
	private ImageButton next_arrow_bride;
	private ImageButton previous_arrow_bride;
	private ImageView brideiv;
	private ImageView groomiv;
	private ImageButton next_arrow_groom;
	private ImageButton previous_arrow_groom;
	/**
	 * Position in mPhotoIdsBride now on screen; onClick keeps it between 0 and the array length
	 * minus one, and done sends it on as BrideID.
	 */
	private int brideCurrentPhotoIndex = 0;
	private int groomCurrentPhotoIndex = 0;
	/**
	 * Bride drawables in display order, index 0 shown first. Both arrays hold five entries, and
	 * the groom branch of onClick measures its last index against this array's length, so the two
	 * lengths need to stay equal.
	 */
	private int[] mPhotoIdsBride = new int[] { R.drawable.afroamericanbride,
			R.drawable.bride, R.drawable.chinesebride,
			R.drawable.indianbride, R.drawable.italianbride};
	private int[] mPhotoIdsGroom = new int[] { R.drawable.afroamericangroom,
			R.drawable.groom, R.drawable.europeangroom,
			R.drawable.indiangroom, R.drawable.japanesegroom};
	/**
	 * Public static flag, set to true at the end of onCreate and never cleared in this class.
	 */
	public static boolean UNDOFLAG = false;
	/**
	 * Stays null unless the sound flag was set in onCreate, which is why onKeyDown checks it
	 * before adjusting volume.
	 */
	private AudioManager audio;
	private MediaPlayer mediaPlayer;
	/**
	 * Read from the private "removeads" preferences in both onCreate and onStart; false when the
	 * key is absent.
	 */
	private boolean hasPremium;


	@Override
	protected void onPause() {
		super.onPause();
		// Only requests a collection; the music keeps playing until onStop pauses it.
		System.gc();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		try {
			// Resumes music paused by onStop; any exception from the player is swallowed so the
			// restart still completes.
			if (Chartboost.soundflag) {
				if (mediaPlayer != null && !mediaPlayer.isPlaying())
					mediaPlayer.start();
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectionform);
		  // Read before showChartBoost runs below, so the ad check sees the stored value.
		  SharedPreferences prefs = getSharedPreferences("removeads", MODE_PRIVATE);
		  hasPremium = prefs.getBoolean("removeads", false);
		if (Chartboost.soundflag == true) {
			audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// MediaPlayer.create returns null on failure, hence the null check before start and
			// setLooping.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.wedding);
			if (mediaPlayer != null) {
				mediaPlayer.start();
				mediaPlayer.setLooping(true);
			}
		}
		next_arrow_bride = (ImageButton) findViewById(R.id.next_arrow_bride);
		previous_arrow_bride = (ImageButton) findViewById(R.id.previous_arrow_bride);
		next_arrow_groom = (ImageButton) findViewById(R.id.next_arrow_groom);
		previous_arrow_groom = (ImageButton) findViewById(R.id.previous_arrow_groom);
		back=(ImageButton)findViewById(R.id.backbtn);
		done=(ImageButton)findViewById(R.id.donebtn);
		brideiv = (ImageView) findViewById(R.id.image_view_bride);
		groomiv = (ImageView) findViewById(R.id.image_view_groom);
		
		// Both sides open on index 0; the arrows keep whatever background the layout gives them
		// until the first tap.
		showPhotobride(brideCurrentPhotoIndex);
		showPhotogroom(groomCurrentPhotoIndex);

		next_arrow_bride.setOnClickListener(this);
		previous_arrow_bride.setOnClickListener(this);
		next_arrow_groom.setOnClickListener(this);
		previous_arrow_groom.setOnClickListener(this);
		// Back and done get touch listeners rather than click listeners, so their pressed artwork
		// can be swapped on ACTION_DOWN.
		back.setOnTouchListener(this);
		done.setOnTouchListener(this);
		
			showChartBoost();
	
		UNDOFLAG = true;
	}


	public void showChartBoost() {
		// Users with the remove-ads preference skip this; otherwise context, app id and signature
		// are set before the interstitial is requested.
		if (hasPremium == false) {
		ChartBoost.getSharedChartBoost().setContext(this);
		ChartBoost.getSharedChartBoost().setAppId(
				"YOUR_CHARTBOOST_APP_ID");
		ChartBoost.getSharedChartBoost().setAppSignature(
				"YOUR_CHARTBOOST_APP_SIGNATURE");
		ChartBoost.getSharedChartBoost().loadInterstitial(
				"Second Items");

	}}

	@Override
	protected void onStart() {
		super.onStart();
		  SharedPreferences prefs = getSharedPreferences("removeads", MODE_PRIVATE);
		  hasPremium = prefs.getBoolean("removeads", false);
	}

	private void showPhotobride(int photoIndex) {
		brideiv.setImageResource(mPhotoIdsBride[photoIndex]);
	}

	private void showPhotogroom(int photoIndex) {
		groomiv.setImageResource(mPhotoIdsGroom[photoIndex]);
	}

	public void onClick(View v) {
		if (v == next_arrow_bride) {
			// Pre-increments, then checks bounds. With five pictures at index 3: becomes 4, which
			// is shown, previous is re-enabled, and since 4 equals 5 - 1 the next arrow turns
			// disabled.
			if (++brideCurrentPhotoIndex < mPhotoIdsBride.length) {
				showPhotobride(brideCurrentPhotoIndex);
				previous_arrow_bride
						.setBackgroundResource(R.drawable.previous_arrow);
				if (brideCurrentPhotoIndex == (mPhotoIdsBride.length - 1)) {
					next_arrow_bride
							.setBackgroundResource(R.drawable.next_arrowdisable);
				}
			} else {
				// At index 4 the increment gives 5, which fails the check, so this puts it back to
				// 4 and the picture does not change.
				brideCurrentPhotoIndex--;
			}
		}

		else if (v == previous_arrow_bride) {
			// Mirror of the next case: from index 1 it becomes 0, is shown, next is re-enabled and
			// previous turns disabled; from 0 it becomes -1 and the else branch restores 0.
			if (--brideCurrentPhotoIndex > -1) {
				showPhotobride(brideCurrentPhotoIndex);
				next_arrow_bride.setBackgroundResource(R.drawable.next_arrow);
				if (brideCurrentPhotoIndex == 0) {
					previous_arrow_bride
							.setBackgroundResource(R.drawable.previous_arrowdisable);
				}
			} else {
				brideCurrentPhotoIndex++;
			}
		} else if (v == next_arrow_groom) {
			if (++groomCurrentPhotoIndex < mPhotoIdsGroom.length) {
				showPhotogroom(groomCurrentPhotoIndex);
				previous_arrow_groom
						.setBackgroundResource(R.drawable.previous_arrow);
				if (groomCurrentPhotoIndex == (mPhotoIdsBride.length - 1)) {
					next_arrow_groom
							.setBackgroundResource(R.drawable.next_arrowdisable);
				}
			} else {
				groomCurrentPhotoIndex--;
			}
		}

		else if (v == previous_arrow_groom) {
			if (--groomCurrentPhotoIndex > -1) {
				showPhotogroom(groomCurrentPhotoIndex);
				next_arrow_groom.setBackgroundResource(R.drawable.next_arrow);
				if (groomCurrentPhotoIndex == 0) {
					previous_arrow_groom
							.setBackgroundResource(R.drawable.previous_arrowdisable);
				}
			} else {
				groomCurrentPhotoIndex++;
			}
		}

		else if (v == back) {
			// Stops the music before leaving, since finish follows and onDestroy releases the
			// player.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			Intent in = new Intent(getApplicationContext(),
					BrideandGroomActivity.class);
			startActivity(in);
			finish();
		} else if (v == done) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			Intent in = new Intent(getApplicationContext(),
					MakeuproomforBride.class);
			// The extras carry array positions, not drawable ids, so the receiver has to index
			// arrays in this same order.
			Bundle bundle = new Bundle();
			// id of chosen photo
			bundle.putInt("GroomID", groomCurrentPhotoIndex);
			bundle.putInt("BrideID", brideCurrentPhotoIndex);
			in.putExtras(bundle);
			startActivity(in);
			finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys return true so the event is consumed; any other key returns false.
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Adjust audio by one increment, raise vol
			if (audio != null) {
				// Acts on the music stream, which the wedding track plays on, and shows the system
				// volume panel.
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}
			flag = true;
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Adjust audio by one increment, lower vol
			if (audio != null) {
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}
			flag = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			Intent in = new Intent(getApplicationContext(),
					BrideandGroomActivity.class);
			startActivity(in);
			finish();
			// After finishing, false reports the back key as not handled.
			flag = false;
			break;
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseMemory();
	}

	private void releaseMemory() {
		// Nulls the arrays, views and player after destroying view caches; any later callback
		// touching these fields would hit null.
		mPhotoIdsBride = null;
		mPhotoIdsGroom = null;
		next_arrow_bride.destroyDrawingCache();
		previous_arrow_bride.destroyDrawingCache();
		next_arrow_groom.destroyDrawingCache();
		previous_arrow_groom.destroyDrawingCache();
		back.destroyDrawingCache();
		done.destroyDrawingCache();
		next_arrow_bride=null;
		previous_arrow_bride=null;
		next_arrow_groom=null;
		previous_arrow_groom=null;
		back=null;
		done=null;
		brideiv.destroyDrawingCache();
		groomiv.destroyDrawingCache();
		brideiv=null;
		groomiv=null;
		// Released and then set to null so the null checks elsewhere see that the player is gone.
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = null;
	}

	@Override
	protected void onStop() {

		super.onStop();
		// Ends the Flurry session and pauses rather than stops, so onRestart can resume the same
		// player.
		FlurryAgent.onEndSession(this);
		Log.v("selectionOnStop","selectionOnStop");
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		Runtime.getRuntime().gc();
	}

	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN shows the pressed artwork; ACTION_UP restores it and navigates. Other
		// actions, such as cancel, leave the pressed artwork in place.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (v == back) {
				back.setBackgroundResource(R.drawable.backpressed);
			} else if (v == done) {
				done.setBackgroundResource(R.drawable.donebuttonpressed);
			}

			break;
		case MotionEvent.ACTION_UP:

			if (v == back) {
				back.setBackgroundResource(R.drawable.back);
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				Intent in = new Intent(getApplicationContext(),
						BrideandGroomActivity.class);
				startActivity(in);
				finish();
			} else if (v == done) {
				done.setBackgroundResource(R.drawable.donebutton);
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				Intent in = new Intent(getApplicationContext(),
						MakeuproomforBride.class);
				Bundle bundle = new Bundle();
				// id of chosen photo
				bundle.putInt("GroomID", groomCurrentPhotoIndex);
				bundle.putInt("BrideID", brideCurrentPhotoIndex);
				in.putExtras(bundle);
				startActivity(in);
				finish();
			}
			break;
		}
		// Returns true for every event, consuming the whole gesture on back and done.
		return true;
	}

}
