/*
 * Lets the user dress a groom figure by layering clothing images over a base body, with one
 * scrolling thumbnail column per clothing category, plus undo and clear all. onCreate picks the
 * body and default hair from the GroomID extra, redraws the newest entry of each shared static
 * stack, fills the thumbnail and groom-image lists, and wires the buttons. A tap on a bottom
 * category button rebuilds the thumbnail column for that category. A tap on a thumbnail draws the
 * matching groom image, pushes it onto that category's stack and appends a category code to the
 * static undo list, which undo consumes newest first. Looping music is created, stopped, paused
 * and recreated across the lifecycle and the exits to other screens.
 */
package com.lorvotra.groom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.example.piershop.DeviceDisplayFinder;
import com.flurry.android.FlurryAgent;
import com.sunstorm.android.bridegroom.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements both listener types: the five top buttons are registered only for touch in onCreate,
 * while the category and thumbnail buttons use the two anonymous click listeners further down.
 */
public class MakeuproomforGroom extends Activity implements
		View.OnClickListener , View.OnTouchListener{

	/**
	 * Category buttons along the bottom plus the top action buttons; previousimgbtn holds the last
	 * thumbnail tapped so that a repeated tap on the same one can be ignored.
	 */
	private ImageButton tie, flower, coat, shirt, shoe, innercoat, hair,
			trouser, switchgroom, back, done, undo, clearall, previousimgbtn;
	/**
	 * Separate layers drawn over the base groom image; each clothing category writes only to its
	 * own view, so picks in one category never overwrite another.
	 */
	private ImageView groom, groomshirt, groomtie, groomtrouser, groominnercoat,
			groomcoat, groomflower, groomhair, groomshoe;

	private ScrollView scrollviewviertical;
	private LinearLayout scrolllinear;

	/**
	 * Static, so the per-category histories outlive this activity instance and onCreate can redraw
	 * them when the screen opens again; thumbnail taps, undo and clear all dereference it without
	 * a null check, so it must exist before any of them.
	 */
	static Stacks stacks;

	// Order in which the groom's assets were chosen, used for undo

	static public ArrayList<Integer> undoListofGroom;
	/**
	 * Recreated on every bottom-button tap to walk allbottomviews from the start.
	 */
	private Iterator<ImageButton> allbottomviewsiterator;

	/**
	 * Thumbnail buttons of the open category; the bottom listener nulls every array before filling
	 * one, so at most one is non-null and a thumbnail tap can only match its own category.
	 */
	private ImageButton[] tiebt, shirtbt, trouserbt, innercoatbt,
			coatbt, flowerbt, hairbt, shoebt;

	/**
	 * Set only when the shared sound flag is on; the volume keys check it for null and otherwise
	 * do nothing.
	 */
	private AudioManager audio;
	private final boolean FullVersion = true;
	/**
	 * Looping background track; null while sound is off or after a path that drops or releases it,
	 * which is why each use checks for null first.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Ids read from the extras; gid indexes the five-entry body and hair arrays, and both ids are
	 * passed unchanged to the bride and wedding screens.
	 */
	private int gid, bid;
	/**
	 * Screen classification consulted by setScale to choose its ratio.
	 */
	private DeviceDisplayFinder df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.makeuproomforgroom);
		// Background music loops while this screen is shown

		if (Chartboost.soundflag) {
			// Player and audio manager are created only when the shared sound flag is set;
			// otherwise both stay null and the volume keys fall through.
			audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.groom);
			mediaPlayer.start();
			// Looping can be set after start, since it is checked when playback reaches the end of
			// the track.
			mediaPlayer.setLooping(true);
		}
		
		// Device display finder initialization
		
		DisplayMetrics metrics = new DisplayMetrics();
		// Real pixel size and density are handed to DeviceDisplayFinder as a portrait screen;
		// setScale later reads its ScaledDensitySet and TypeName.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		df = new DeviceDisplayFinder("Scale", metrics,
				metrics.widthPixels, metrics.heightPixels,
				DeviceDisplayFinder.GameScreenOrientation.Portrait);

		// Size of the selected bottom button depends on screen density

		
		switch (metrics.densityDpi) {
		// Replaces the open-button params by density; any density not listed, such as xxhigh,
		// keeps the WRAP_CONTENT params from the field initializer. The chosen object is one
		// shared instance given to whichever category button is open.
		case DisplayMetrics.DENSITY_LOW:
			btnparamson = new LinearLayout.LayoutParams(35, 35);
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			btnparamson = new LinearLayout.LayoutParams(45, 45);
			break;
		// TV density gets the same size as medium density.
		case DisplayMetrics.DENSITY_TV:
			btnparamson = new LinearLayout.LayoutParams(45, 45);
			break;
		case DisplayMetrics.DENSITY_HIGH:
			btnparamson = new LinearLayout.LayoutParams(75, 75);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			// For example, an xhigh screen shows the open category button at 85 by 85 pixels while
			// closed ones stay WRAP_CONTENT.
			btnparamson = new LinearLayout.LayoutParams(85, 85);
			break;
		}

		// Look up the views from the layout

		back =  findViewById(R.id.backward);
		done =  findViewById(R.id.done);
		undo =  findViewById(R.id.undo);
		clearall =  findViewById(R.id.clearall);
		tie =  findViewById(R.id.tie);
		flower =  findViewById(R.id.flower);
		coat =  findViewById(R.id.coat);
		shirt = findViewById(R.id.shirt);
		shoe =  findViewById(R.id.shoedown);
		innercoat =  findViewById(R.id.innercoat);
		hair =  findViewById(R.id.hair);
		trouser = findViewById(R.id.trouser);
		groom =  findViewById(R.id.groom);
		groomshirt =  findViewById(R.id.groomshirt);
		groomtie =  findViewById(R.id.groomtie);
		groomtrouser =  findViewById(R.id.groomtrouser);
		groominnercoat =  findViewById(R.id.groominnercoat);
		groomcoat = findViewById(R.id.groomcoat);
		groomflower = findViewById(R.id.groomflower);
		groomhair =  findViewById(R.id.groomhair);
		groomshoe =  findViewById(R.id.groomshoe);
		switchgroom =  findViewById(R.id.switchgroom);
		scrollviewviertical =  findViewById(R.id.scrollviewvertical);
		scrolllinear = findViewById(R.id.scrolllinear);

		// A new button that never belongs to any thumbnail column, so the first thumbnail tap
		// always differs from it and gets applied.
		previousimgbtn = new ImageButton(getApplicationContext());

		Bundle bundle = getIntent().getExtras();

		// Without extras gid and bid keep their default 0 and the body background is left as the
		// layout set it.
		if (bundle != null) {
			// getInt returns 0 for a missing key; gid must be 0 to 4 to index mPhotoIdsGroom and
			// mGroomhair, each five entries long.
			gid = bundle.getInt("GroomID");
			bid = bundle.getInt("BrideID");

			groom.setBackgroundResource(mPhotoIdsGroom[gid]);
			// Here setScale only measures and logs the body image size; it does not resize the
			// view.
			setScale(groom, "groom");
			// Default hair for the ethnicity; undo restores it when the hair stack runs dry and
			// clear all restores it too.
			groomhair.setImageResource(mGroomhair[gid]);// For hair Asset
		}
		// Restore the assets chosen earlier
		
		
		if (undoListofGroom != null && undoListofGroom.size() > 0)
			try {
				// Each category shows the last element of its stack, its most recent pick; every
				// category has its own view, so the order of checks has no effect. One try covers
				// all eight, so an exception stops the remaining categories from being restored.
				StackHolder sh;
				// A saved hair pick replaces the ethnicity default set just above from the extras.
				if (stacks.hairstackg.size() > 0) {
					sh = stacks.hairstackg.get(stacks.hairstackg.size() - 1);
					if (sh != null)
						groomhair.setImageResource(sh.getRid());
				}
				if (stacks.tiestackg.size() > 0) {
					sh = stacks.tiestackg.get(stacks.tiestackg.size() - 1);
					if (sh != null)
						groomtie.setImageResource(sh.getRid());
				}
				if (stacks.flowerstackg.size() > 0) {
					sh = stacks.flowerstackg.get(stacks.flowerstackg.size() - 1);
					if (sh != null)
						groomflower.setImageResource(sh.getRid());
				}
				if (stacks.coatstackg.size() > 0) {
					sh = stacks.coatstackg.get(stacks.coatstackg.size() - 1);
					if (sh != null)
						groomcoat.setImageResource(sh.getRid());
				}
				if (stacks.shirtstackg.size() > 0) {
					sh = stacks.shirtstackg.get(stacks.shirtstackg.size() - 1);
					if (sh != null)
						groomshirt.setImageResource(sh.getRid());
				}
				if (stacks.shoestackg.size() > 0) {
					sh = stacks.shoestackg.get(stacks.shoestackg.size() - 1);
					if (sh != null)
						groomshoe.setImageResource(sh.getRid());
				}
				if (stacks.innercoatstackg.size() > 0) {
					sh = stacks.innercoatstackg
							.get(stacks.innercoatstackg.size() - 1);
					if (sh != null)
						groominnercoat.setImageResource(sh.getRid());

				}
				if (stacks.trouserstackg.size() > 0) {
					sh = stacks.trouserstackg
							.get(stacks.trouserstackg.size() - 1);
					if (sh != null)
						groomtrouser.setImageResource(sh.getRid());
				}

			} catch (Exception e) {
				System.out.print(e.toString());
			}
		// Every category starts with tag "off"; the bottom listener compares against these exact
		// strings to decide between opening and closing the column.
		tie.setOnClickListener(bottomRedBtnListeners);
		tie.setTag("off");
		shirt.setOnClickListener(bottomRedBtnListeners);
		shirt.setTag("off");
		trouser.setOnClickListener(bottomRedBtnListeners);
		trouser.setTag("off");
		innercoat.setOnClickListener(bottomRedBtnListeners);
		innercoat.setTag("off");
		coat.setOnClickListener(bottomRedBtnListeners);
		coat.setTag("off");
		flower.setOnClickListener(bottomRedBtnListeners);
		flower.setTag("off");
		hair.setOnClickListener(bottomRedBtnListeners);
		hair.setTag("off");
		shoe.setOnClickListener(bottomRedBtnListeners);
		shoe.setTag("off");

		// The lists must be built before any bottom or thumbnail tap because the listeners read
		// them without null checks, and setAllBottomViews must run before the first bottom tap for
		// the same reason.
		setAllAssets();
		setAllList();
		setAllBottomViews();

		// Touch listeners for the top buttons
		
		back.setOnTouchListener(this);
		// These and the back button above are registered for touch only; onTouch performs their
		// actions on finger-up.
		switchgroom.setOnTouchListener(this);
		done.setOnTouchListener(this);
		undo.setOnTouchListener(this);
		clearall.setOnTouchListener(this);

	}

@Override
protected void onStart() {
	// Starts a Flurry analytics session for this visible period; onStop ends it.
	super.onStart();
	// Flurry analytics start session
	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
}

/**
 * Runs the same top-button actions as the finger-up branch of onTouch, comparing the clicked view
 * by reference to the fields.
 */
@Override
public void onClick(View v) {

	if (v == back) 
	{
		// The player is stopped before the dialog opens; this is why the dialog's No button
		// prepares it before starting again.
		if(mediaPlayer!=null && mediaPlayer.isPlaying())
		{ 
		     mediaPlayer.stop(); 
		 }

		// The dialog shows asynchronously, so nothing in this method waits for the answer.
		showWarningDialog(MakeuproomforGroom.this,"Close","Are you sure you want to return to the main screen? All changes will be lost","Yes",R.drawable.icon);
		
	} 
	else if (v == switchgroom) 
	{
		if(mediaPlayer!=null && mediaPlayer.isPlaying())
		{ 
			 mediaPlayer.stop();
		}
		// Both ids go along so the bride screen can keep the same choices and switch back; finish
		// removes this screen, while the static stacks keep the groom's picks for the next visit.
		Intent in = new Intent(getApplicationContext(),
				MakeuproomforBride.class);
		Bundle bundle = new Bundle();
		bundle.putInt("GroomID", gid);
		bundle.putInt("BrideID", bid);
		in.putExtras(bundle);
		mediaPlayer = null;
		startActivity(in);
		finish();


		
	} 
	else if (v == done) 
	{
		if(mediaPlayer!=null && mediaPlayer.isPlaying())
		{ 
		     mediaPlayer.stop();
		 }
		 // This screen is not finished, so returning from the wedding screen lands here and
		 // onRestart builds a fresh player.
		 Intent in = new Intent(getApplicationContext(), WeddingScreen.class);
			
		 Bundle bundle = new Bundle();
		 bundle.putInt("GroomID", gid);
		 bundle.putInt("BrideID", bid);
		 in.putExtras(bundle);
		
		 mediaPlayer = null;
		 // Request code 2 identifies this launch if a result comes back.
		 startActivityForResult(in, 2);
			
	}
	else if (v.equals(undo)) 
	{
		// Assumes undoListofGroom is non-null; an empty list only shows a toast.
		Log.v("undoListofGroomsize", undoListofGroom.size() + "");
		if (undoListofGroom.size() > 0) 
		{
			// The newest code names the category to roll back, and it is removed only after
			// undoView has used the stacks. Example: with codes [4, 2], the shirt stack is popped
			// and the list becomes [4].
			int undowhoview = undoListofGroom.get(undoListofGroom.size() - 1);
			undoView(undowhoview);
			int who_undo = undoListofGroom.remove(undoListofGroom.size() - 1);
			Log.v("UNDO_VIEW_NAME", who_undo + "");
		} else {
			Toast.makeText(this, "No Assets for Undo", Toast.LENGTH_SHORT)
					.show();
		}

	} 
	else if (v.equals(clearall)) 
	{
		// Empties the history of every category, so undo has nothing left to roll back afterward.
		undoListofGroom.clear();
		stacks.tiestackg.clear();
		stacks.shirtstackg.clear();
		stacks.hairstackg.clear();
		stacks.trouserstackg.clear();
		stacks.innercoatstackg.clear();
		stacks.coatstackg.clear();
		stacks.flowerstackg.clear();
		stacks.shoestackg.clear();

		// -1 is used throughout as the empty state for a layer; hair is the exception and returns
		// to the ethnicity default through gid.
		groomtie.setImageResource(-1);
		groomshirt.setImageResource(-1);
		groomtrouser.setImageResource(-1);
		groominnercoat.setImageResource(-1);
		groomcoat.setImageResource(-1);
		groomflower.setImageResource(-1);
		groomhair.setImageResource(mGroomhair[gid]);
		groomshoe.setImageResource(-1);
	}
}

	// List of all accessory (bottom) buttons, used to turn off all
	// other buttons when one is switched on

	void setAllBottomViews() {
		// Rebuilt in the same fixed order on each call; the bottom listener walks it to reset
		// every category button except the one tapped.
		if (allbottomviews != null)
			allbottomviews = null;
		allbottomviews = new ArrayList<ImageButton>();
		allbottomviews.add(tie);
		allbottomviews.add(flower);
		allbottomviews.add(coat);
		allbottomviews.add(shirt);
		allbottomviews.add(shoe);
		allbottomviews.add(innercoat);
		allbottomviews.add(hair);
		allbottomviews.add(trouser);

	}

	/**
	 * Filled by setAllBottomViews; null until then and again after releaseMemory.
	 */
	private ArrayList<ImageButton> allbottomviews;

	/**
	 * Thumbnail ids per category, 15 per category, shown in the scrolling column.
	 */
	void setAllAssets() {
		setTieAsset();
		setShirtAsset();
		setTrouserAsset();
		setInnercoatAsset();
		setCoatAsset();
		setFlowerAsset();
		setHairAsset();
		setShoeAsset();
	}

	/**
	 * Groom layer ids per category, index-aligned with the thumbnail lists: thumbnail i of a
	 * category draws entry i of its matching list.
	 */
	void setAllList() {

		setTieList();
		setShirtList();
		setTrouserList();
		setInnercoatList();
		setCoatList();
		setFlowerList();
		setHairList();
		setShoeList();

	}

	/**
	 * Index order here is the order thumbnails appear in the tie column, and it must match
	 * setTieList entry for entry.
	 */
	void setTieAsset() {
		tie_asset = new ArrayList<Integer>();
		tie_asset.add(R.drawable.tie1);
		tie_asset.add(R.drawable.tie2);
		tie_asset.add(R.drawable.tie3);
		tie_asset.add(R.drawable.tie4);
		tie_asset.add(R.drawable.tie5);
		tie_asset.add(R.drawable.tie6);
		tie_asset.add(R.drawable.tie7);
		tie_asset.add(R.drawable.tie8);
		tie_asset.add(R.drawable.tie9);
		tie_asset.add(R.drawable.tie10);
		tie_asset.add(R.drawable.tie11);
		tie_asset.add(R.drawable.tie12);
		tie_asset.add(R.drawable.tie13);
		tie_asset.add(R.drawable.tie14);
		tie_asset.add(R.drawable.tie15);

	}

	/**
	 * Same 15-entry pattern as the ties; entry i pairs with entry i of setShirtList.
	 */
	void setShirtAsset() {
		shirt_asset = new ArrayList<Integer>();
		shirt_asset.add(R.drawable.shirt1);
		shirt_asset.add(R.drawable.shirt2);
		shirt_asset.add(R.drawable.shirt3);
		shirt_asset.add(R.drawable.shirt4);
		shirt_asset.add(R.drawable.shirt5);
		shirt_asset.add(R.drawable.shirt6);
		shirt_asset.add(R.drawable.shirt7);
		shirt_asset.add(R.drawable.shirt8);
		shirt_asset.add(R.drawable.shirt9);
		shirt_asset.add(R.drawable.shirt10);
		shirt_asset.add(R.drawable.shirt11);
		shirt_asset.add(R.drawable.shirt12);
		shirt_asset.add(R.drawable.shirt13);
		shirt_asset.add(R.drawable.shirt14);
		shirt_asset.add(R.drawable.shirt15);
	}

	void setTrouserAsset() {
		trouser_asset = new ArrayList<Integer>();
		trouser_asset.add(R.drawable.trouser1);
		trouser_asset.add(R.drawable.trouser2);
		trouser_asset.add(R.drawable.trouser3);
		trouser_asset.add(R.drawable.trouser4);
		trouser_asset.add(R.drawable.trouser5);
		trouser_asset.add(R.drawable.trouser6);
		trouser_asset.add(R.drawable.trouser7);
		trouser_asset.add(R.drawable.trouser8);
		trouser_asset.add(R.drawable.trouser9);
		trouser_asset.add(R.drawable.trouser10);
		trouser_asset.add(R.drawable.trouser11);
		trouser_asset.add(R.drawable.trouser12);
		trouser_asset.add(R.drawable.trouser13);
		trouser_asset.add(R.drawable.trouser14);
		trouser_asset.add(R.drawable.trouser15);
	}

	void setInnercoatAsset() {
		innercoat_asset = new ArrayList<Integer>();
		innercoat_asset.add(R.drawable.innercoat1);
		innercoat_asset.add(R.drawable.innercoat2);
		innercoat_asset.add(R.drawable.innercoat3);
		innercoat_asset.add(R.drawable.innercoat4);
		innercoat_asset.add(R.drawable.innercoat5);
		innercoat_asset.add(R.drawable.innercoat6);
		innercoat_asset.add(R.drawable.innercoat7);
		innercoat_asset.add(R.drawable.innercoat8);
		innercoat_asset.add(R.drawable.innercoat9);
		innercoat_asset.add(R.drawable.innercoat10);
		innercoat_asset.add(R.drawable.innercoat11);
		innercoat_asset.add(R.drawable.innercoat12);
		innercoat_asset.add(R.drawable.innercoat13);
		innercoat_asset.add(R.drawable.innercoat14);
		innercoat_asset.add(R.drawable.innercoat15);

	}

	void setCoatAsset() {
		coat_asset = new ArrayList<Integer>();
		coat_asset.add(R.drawable.coat1);
		coat_asset.add(R.drawable.coat2);
		coat_asset.add(R.drawable.coat3);
		coat_asset.add(R.drawable.coat4);
		coat_asset.add(R.drawable.coat5);
		coat_asset.add(R.drawable.coat6);
		coat_asset.add(R.drawable.coat7);
		coat_asset.add(R.drawable.coat8);
		coat_asset.add(R.drawable.coat9);
		coat_asset.add(R.drawable.coat10);
		coat_asset.add(R.drawable.coat11);
		coat_asset.add(R.drawable.coat12);
		coat_asset.add(R.drawable.coat13);
		coat_asset.add(R.drawable.coat14);
		coat_asset.add(R.drawable.coat15);
	}

	void setFlowerAsset() {
		flower_asset = new ArrayList<Integer>();
		flower_asset.add(R.drawable.flower1);
		flower_asset.add(R.drawable.flower2);
		flower_asset.add(R.drawable.flower3);
		flower_asset.add(R.drawable.flower4);
		flower_asset.add(R.drawable.flower5);
		flower_asset.add(R.drawable.flower6);
		flower_asset.add(R.drawable.flower7);
		flower_asset.add(R.drawable.flower8);
		flower_asset.add(R.drawable.flower9);
		flower_asset.add(R.drawable.flower10);
		flower_asset.add(R.drawable.flower11);
		flower_asset.add(R.drawable.flower12);
		flower_asset.add(R.drawable.flower13);
		flower_asset.add(R.drawable.flower14);
		flower_asset.add(R.drawable.flower15);

	}

	void setHairAsset() {
		hair_asset = new ArrayList<Integer>();
		hair_asset.add(R.drawable.hair1);
		hair_asset.add(R.drawable.hair2);
		hair_asset.add(R.drawable.hair3);
		hair_asset.add(R.drawable.hair4);
		hair_asset.add(R.drawable.hair5);
		hair_asset.add(R.drawable.hair6);
		hair_asset.add(R.drawable.hair7);
		hair_asset.add(R.drawable.hair8);
		hair_asset.add(R.drawable.hair9);
		hair_asset.add(R.drawable.hair10);
		hair_asset.add(R.drawable.hair11);
		hair_asset.add(R.drawable.hair12);
		hair_asset.add(R.drawable.hair13);
		hair_asset.add(R.drawable.hair14);
		hair_asset.add(R.drawable.hair15);

	}

	void setShoeAsset() {
		shoe_asset = new ArrayList<Integer>();
		shoe_asset.add(R.drawable.shoe1);
		shoe_asset.add(R.drawable.shoe2);
		shoe_asset.add(R.drawable.shoe3);
		shoe_asset.add(R.drawable.shoe4);
		shoe_asset.add(R.drawable.shoe5);
		shoe_asset.add(R.drawable.shoe6);
		shoe_asset.add(R.drawable.shoe7);
		shoe_asset.add(R.drawable.shoe8);
		shoe_asset.add(R.drawable.shoe9);
		shoe_asset.add(R.drawable.shoe10);
		shoe_asset.add(R.drawable.shoe11);
		shoe_asset.add(R.drawable.shoe12);
		shoe_asset.add(R.drawable.shoe13);
		shoe_asset.add(R.drawable.shoe14);
		shoe_asset.add(R.drawable.shoe15);
	}

	/**
	 * Builds a two-button confirmation; context is used both to build the dialog and to launch
	 * SelectionForm, and only the positive path finishes this activity.
	 */
	void showWarningDialog(final Context context,String title,String mesage,String btnName,int id)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		 
		builder.setIcon(id);
		
		builder.setMessage(mesage);
		// The message and button text come from the caller; No dismisses the dialog and plays on.
		builder.setPositiveButton(btnName,
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// Goes to the selection screen and finishes this one; the static undo list and stacks
			// are left as they are.
			context.startActivity(new Intent(context, SelectionForm.class));

			MakeuproomforGroom.this.finish();
			// freeMemory only reads a byte count and gc is a request; neither changes any state of
			// this screen.
			Runtime.getRuntime().freeMemory();
	        Runtime.getRuntime().gc();

		}
		});
		// The negative label is fixed as "No" whatever the caller passes for the positive one.
		builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Runtime.getRuntime().freeMemory();
				// The back button stopped the music; a stopped player must be prepared to play again.
				try {
					// Any exception from prepare or start is swallowed, which leaves the music
					// off.
					if(mediaPlayer!=null)
					{
						mediaPlayer.prepare();
						mediaPlayer.start();
					}
				} catch (Exception e) {
				}
	           
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	// Thumbnails shown in the scrolling asset list
	private ArrayList<Integer> tie_asset, shirt_asset, trouser_asset,
			coat_asset, innercoat_asset, flower_asset, hair_asset, shoe_asset;

	// Images applied to the groom for each thumbnail

	private ArrayList<Integer> tie_list, shirt_list, trouser_list,
			coat_list, innercoat_list, flower_list, hair_list, shoe_list;

	// Sticker assets for groom Tie
	void setTieList() {
		// Rebuilt on each call; its 15 entries match the bound that assetsBtnListener checks
		// counttag against.
		tie_list = new ArrayList<Integer>();
		tie_list.add(R.drawable.gtie1);
		tie_list.add(R.drawable.gtie2);
		tie_list.add(R.drawable.gtie3);
		tie_list.add(R.drawable.gtie4);
		tie_list.add(R.drawable.gtie5);
		tie_list.add(R.drawable.gtie6);
		tie_list.add(R.drawable.gtie7);
		tie_list.add(R.drawable.gtie8);
		tie_list.add(R.drawable.gtie9);
		tie_list.add(R.drawable.gtie10);
		tie_list.add(R.drawable.gtie11);
		tie_list.add(R.drawable.gtie12);
		tie_list.add(R.drawable.gtie13);
		tie_list.add(R.drawable.gtie14);
		tie_list.add(R.drawable.gtie15);

	}
	// Sticker assets for groom Shirt
	void setShirtList() {
		shirt_list = new ArrayList<Integer>();
		shirt_list.add(R.drawable.gshirt1);
		shirt_list.add(R.drawable.gshirt2);
		shirt_list.add(R.drawable.gshirt3);
		shirt_list.add(R.drawable.gshirt4);
		shirt_list.add(R.drawable.gshirt5);
		shirt_list.add(R.drawable.gshirt6);
		shirt_list.add(R.drawable.gshirt7);
		shirt_list.add(R.drawable.gshirt8);
		shirt_list.add(R.drawable.gshirt9);
		shirt_list.add(R.drawable.gshirt10);
		shirt_list.add(R.drawable.gshirt11);
		shirt_list.add(R.drawable.gshirt12);
		shirt_list.add(R.drawable.gshirt13);
		shirt_list.add(R.drawable.gshirt14);
		shirt_list.add(R.drawable.gshirt15);
	}
	// Sticker assets for groom Trouser

	void setTrouserList() {
		trouser_list = new ArrayList<Integer>();
		trouser_list.add(R.drawable.gtrouser1);
		trouser_list.add(R.drawable.gtrouser2);
		trouser_list.add(R.drawable.gtrouser3);
		trouser_list.add(R.drawable.gtrouser4);
		trouser_list.add(R.drawable.gtrouser5);
		trouser_list.add(R.drawable.gtrouser6);
		trouser_list.add(R.drawable.gtrouser7);
		trouser_list.add(R.drawable.gtrouser8);
		trouser_list.add(R.drawable.gtrouser9);
		trouser_list.add(R.drawable.gtrouser10);
		trouser_list.add(R.drawable.gtrouser11);
		trouser_list.add(R.drawable.gtrouser12);
		trouser_list.add(R.drawable.gtrouser13);
		trouser_list.add(R.drawable.gtrouser14);
		trouser_list.add(R.drawable.gtrouser15);
	}

	// Sticker assets for groom Innercoat
	void setInnercoatList() {
		innercoat_list = new ArrayList<Integer>();
		innercoat_list.add(R.drawable.ginnercoat1);
		innercoat_list.add(R.drawable.ginnercoat2);
		innercoat_list.add(R.drawable.ginnercoat3);
		innercoat_list.add(R.drawable.ginnercoat4);
		innercoat_list.add(R.drawable.ginnercoat5);
		innercoat_list.add(R.drawable.ginnercoat6);
		innercoat_list.add(R.drawable.ginnercoat7);
		innercoat_list.add(R.drawable.ginnercoat8);
		innercoat_list.add(R.drawable.ginnercoat9);
		innercoat_list.add(R.drawable.ginnercoat10);
		innercoat_list.add(R.drawable.ginnercoat11);
		innercoat_list.add(R.drawable.ginnercoat12);
		innercoat_list.add(R.drawable.ginnercoat13);
		innercoat_list.add(R.drawable.ginnercoat14);
		innercoat_list.add(R.drawable.ginnercoat15);
	}

	
	// Sticker assets for groom Coat
	void setCoatList() {
		coat_list = new ArrayList<Integer>();
		coat_list.add(R.drawable.groomcoat1);
		coat_list.add(R.drawable.groomcoat2);
		coat_list.add(R.drawable.groomcoat3);
		coat_list.add(R.drawable.groomcoat4);
		coat_list.add(R.drawable.groomcoat5);
		coat_list.add(R.drawable.groomcoat6);
		coat_list.add(R.drawable.groomcoat7);
		coat_list.add(R.drawable.groomcoat8);
		coat_list.add(R.drawable.groomcoat9);
		coat_list.add(R.drawable.groomcoat10);
		coat_list.add(R.drawable.groomcoat11);
		coat_list.add(R.drawable.groomcoat12);
		coat_list.add(R.drawable.groomcoat13);
		coat_list.add(R.drawable.groomcoat14);
		coat_list.add(R.drawable.groomcoat15);
	}

	// Sticker assets for groom Flower
	void setFlowerList() {
		flower_list = new ArrayList<Integer>();
		flower_list.add(R.drawable.gflower1);
		flower_list.add(R.drawable.gflower2);
		flower_list.add(R.drawable.gflower3);
		flower_list.add(R.drawable.gflower4);
		flower_list.add(R.drawable.gflower5);
		flower_list.add(R.drawable.gflower6);
		flower_list.add(R.drawable.gflower7);
		flower_list.add(R.drawable.gflower8);
		flower_list.add(R.drawable.gflower9);
		flower_list.add(R.drawable.gflower10);
		flower_list.add(R.drawable.gflower11);
		flower_list.add(R.drawable.gflower12);
		flower_list.add(R.drawable.gflower13);
		flower_list.add(R.drawable.gflower14);
		flower_list.add(R.drawable.gflower15);
	}

	
	// Sticker assets for groom Hair
	void setHairList() {
		hair_list = new ArrayList<Integer>();
		hair_list.add(R.drawable.ghair1);
		hair_list.add(R.drawable.ghair2);
		hair_list.add(R.drawable.ghair3);
		hair_list.add(R.drawable.ghair4);
		hair_list.add(R.drawable.ghair5);
		hair_list.add(R.drawable.ghair6);
		hair_list.add(R.drawable.ghair7);
		hair_list.add(R.drawable.ghair8);
		hair_list.add(R.drawable.ghair9);
		hair_list.add(R.drawable.ghair10);
		hair_list.add(R.drawable.ghair11);
		hair_list.add(R.drawable.ghair12);
		hair_list.add(R.drawable.ghair13);
		hair_list.add(R.drawable.ghair14);
		hair_list.add(R.drawable.ghair15);
	}

	// Sticker assets for groom Shoe
	void setShoeList() {
		shoe_list = new ArrayList<Integer>();
		shoe_list.add(R.drawable.gshoe1);
		shoe_list.add(R.drawable.gshoe2);
		shoe_list.add(R.drawable.gshoe3);
		shoe_list.add(R.drawable.gshoe4);
		shoe_list.add(R.drawable.gshoe5);
		shoe_list.add(R.drawable.gshoe6);
		shoe_list.add(R.drawable.gshoe7);
		shoe_list.add(R.drawable.gshoe8);
		shoe_list.add(R.drawable.gshoe9);
		shoe_list.add(R.drawable.gshoe10);
		shoe_list.add(R.drawable.gshoe11);
		shoe_list.add(R.drawable.gshoe12);
		shoe_list.add(R.drawable.gshoe13);
		shoe_list.add(R.drawable.gshoe14);
		shoe_list.add(R.drawable.gshoe15);
	}

	// Groom body and default hair, indexed by the chosen ethnicity

	private int[] mPhotoIdsGroom = { R.drawable.afroamericangroomdummy,
			R.drawable.americangroomdummy, R.drawable.europeangroomdummy,
			R.drawable.indiangroomdummy, R.drawable.japanesegroomdummy };

	/**
	 * Same index order as mPhotoIdsGroom, so one gid picks a matching body and hair.
	 */
	private int[] mGroomhair = { R.drawable.gafroamericanhair,
			R.drawable.gamericanhair, R.drawable.gitalianhair,
			R.drawable.gindianhair, R.drawable.gjapanesehair };

	// Listener for the bottom category buttons; fills the scrolling list
	// with the assets of the selected category

	View.OnClickListener bottomRedBtnListeners = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every category's thumbnail array is dropped first, so after this tap only the
			// category being opened, if any, has an array and stale thumbnails cannot match in
			// assetsBtnListener.
			if (tiebt != null)
				tiebt = null;

			if (shirtbt != null)
				shirtbt = null;

			if (trouserbt != null)
				trouserbt = null;

			if (innercoatbt != null)
				innercoatbt = null;

			if (coatbt != null)
				coatbt = null;

			if (flowerbt != null)
				flowerbt = null;

			if (hairbt != null)
				hairbt = null;

			if (shoebt != null)
				shoebt = null;

			// Shown and scrolled to the top up front; each close branch below hides it again.
			scrollviewviertical.setVisibility(View.VISIBLE);
			scrollviewviertical.fullScroll(ScrollView.FOCUS_UP);

			if (v.equals(tie)) { 

				// The tag holds the open state: "off" opens the category and builds its column,
				// "on" closes it and hides the list.
				if (tie.getTag().equals("off")) {
					tie.setTag("on");
					scrollviewviertical.setVisibility(View.VISIBLE);
					tie.setLayoutParams(btnparamson);
						// Old thumbnails are removed so the column holds only this category.
						scrolllinear.removeAllViews();
							tiebt = null;
							// Sized from tie_asset; count walks 0 to 14 and each button's tag is
							// its index, which assetsBtnListener uses to pick the same index in
							// tie_list.
							tiebt = new ImageButton[tie_asset.size()];
							Iterator<Integer> it = tie_asset.iterator();
							count = 0;
							while (it.hasNext()) {
								int rid = it.next();
								tiebt[count] = new ImageButton(
										getApplicationContext());
								tiebt[count].setTag(count);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, 3, 0, 3);
								tiebt[count].setLayoutParams(params);
								tiebt[count].setImageResource(rid);
								// No background until picked; the chosen thumbnail later gets
								// select_icon as its mark.
								tiebt[count].setBackgroundResource(0);
								scrolllinear.addView(tiebt[count]);
								tiebt[count]
										.setOnClickListener(assetsBtnListener);
									count += 1;
							}
						 
				} else if (tie.getTag().equals("on")) {
					// Closing shrinks the button and hides the list; the old thumbnails stay in
					// the hidden column but their array is already null.
					tie.setLayoutParams(btnparamsoff);
					scrollviewviertical.setVisibility(View.INVISIBLE);
					tie.setTag("off");
				}
				
			}

			else if (v.equals(shirt)) { 
				// Same open and close steps as the tie branch, built from shirt_asset.
				if (shirt.getTag().equals("off")) {
					shirt.setTag("on");
					scrollviewviertical.setVisibility(View.VISIBLE);

					shirt.setLayoutParams(btnparamson);
						scrolllinear.removeAllViews();
						shirtbt = null;
							shirtbt = new ImageButton[shirt_asset.size()];
							Iterator<Integer> it = shirt_asset.iterator();
							count = 0;
							while (it.hasNext()) {
								int rid = it.next();
								shirtbt[count] = new ImageButton(
										getApplicationContext());
								shirtbt[count].setTag(count);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, 3, 0, 3);
								shirtbt[count].setLayoutParams(params);
								shirtbt[count].setImageResource(rid);
								shirtbt[count].setBackgroundResource(0);
								scrolllinear.addView(shirtbt[count]);
								shirtbt[count]
										.setOnClickListener(assetsBtnListener);
								count += 1;
							}
						
				} else if (shirt.getTag().equals("on")) {
					shirt.setLayoutParams(btnparamsoff);
					scrollviewviertical.setVisibility(View.INVISIBLE);
					shirt.setTag("off");
				}
				
			}

			else if (v.equals(trouser)) { 

				// Same steps for trousers; thumbnail index i maps to trouser_list entry i.
				if (trouser.getTag().equals("off")) {
					trouser.setTag("on");
					scrollviewviertical.setVisibility(View.VISIBLE);
					trouser.setLayoutParams(btnparamson);
						scrolllinear.removeAllViews();
							trouserbt =null;
							trouserbt = new ImageButton[trouser_asset.size()];
							Iterator<Integer> it = trouser_asset.iterator();
							count = 0;
							while (it.hasNext()) {
								int rid = it.next();
								trouserbt[count] = new ImageButton(
										getApplicationContext());
								trouserbt[count].setTag(count);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, 3, 0, 3);
								trouserbt[count].setLayoutParams(params);
								trouserbt[count].setImageResource(rid);
								trouserbt[count].setBackgroundResource(0);
								scrolllinear.addView(trouserbt[count]);
								trouserbt[count]
										.setOnClickListener(assetsBtnListener);
								count += 1;
							}

				} else if (trouser.getTag().equals("on")) {
					trouser.setLayoutParams(btnparamsoff);
					scrollviewviertical.setVisibility(View.INVISIBLE);
					trouser.setTag("off");
				}
				
			}

			else if (v.equals(innercoat)) { 

				// Same steps for inner coats, filled from innercoat_asset.
				if (innercoat.getTag().equals("off")) {
					innercoat.setTag("on");
					scrollviewviertical.setVisibility(View.VISIBLE);

					innercoat.setLayoutParams(btnparamson);
						scrolllinear.removeAllViews();
						innercoatbt = null;
							innercoatbt = new ImageButton[innercoat_asset
									.size()];
							Iterator<Integer> it = innercoat_asset.iterator();
							count = 0;
							while (it.hasNext()) {
								int rid = it.next();
								innercoatbt[count] = new ImageButton(
										getApplicationContext());
								innercoatbt[count].setTag(count);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, 3, 0, 3);
								innercoatbt[count].setLayoutParams(params);
								innercoatbt[count].setImageResource(rid);
								innercoatbt[count].setBackgroundResource(0);
								scrolllinear.addView(innercoatbt[count]);
								innercoatbt[count]
										.setOnClickListener(assetsBtnListener);
								count += 1;
							}
					 

				} else if (innercoat.getTag().equals("on")) {
					innercoat.setLayoutParams(btnparamsoff);
					scrollviewviertical.setVisibility(View.INVISIBLE);
					innercoat.setTag("off");
				}
				
			}

			else if (v.equals(coat)) { 
				
				// Same steps for coats, filled from coat_asset.
				if (coat.getTag().equals("off")) {
					coat.setTag("on");
					scrollviewviertical.setVisibility(View.VISIBLE);
					coat.setLayoutParams(btnparamson);
						scrolllinear.removeAllViews();
						coatbt = null;
						coatbt = new ImageButton[coat_asset.size()];
						Iterator<Integer> it = coat_asset.iterator();
							count = 0;
							while (it.hasNext()) {
								int rid = it.next();
								coatbt[count] = new ImageButton(getApplicationContext());
								coatbt[count].setTag(count);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, 3, 0, 3);
								coatbt[count].setLayoutParams(params);
								coatbt[count].setImageResource(rid);
								coatbt[count].setBackgroundResource(0);
								scrolllinear.addView(coatbt[count]);
								coatbt[count].setOnClickListener(assetsBtnListener);
								count += 1;
							}
						 
				} else if (coat.getTag().equals("on")) {
					coat.setLayoutParams(btnparamsoff);
					if (scrollviewviertical != null)
						scrollviewviertical.setVisibility(View.INVISIBLE);
					coat.setTag("off");
				}
				
			}

			else if (v.equals(flower)) {

				// Same steps for flowers, filled from flower_asset.
				if (flower.getTag().equals("off")) {
					flower.setTag("on");
					scrollviewviertical.setVisibility(View.VISIBLE);
					flower.setLayoutParams(btnparamson);
						scrolllinear.removeAllViews();
							flowerbt = null;
							flowerbt = new ImageButton[flower_asset.size()];
							Iterator<Integer> it = flower_asset.iterator();
							count = 0;
							while (it.hasNext()) {
								int rid = it.next();
								flowerbt[count] = new ImageButton(
										getApplicationContext());
								flowerbt[count].setTag(count);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, 3, 0, 3);
								flowerbt[count].setLayoutParams(params);
								flowerbt[count].setImageResource(rid);
								flowerbt[count].setBackgroundResource(0);
								scrolllinear.addView(flowerbt[count]);
								flowerbt[count]
										.setOnClickListener(assetsBtnListener);
								count += 1;
							}
						
				} else if (flower.getTag().equals("on")) {
					flower.setLayoutParams(btnparamsoff);
					scrollviewviertical.setVisibility(View.INVISIBLE);
					flower.setTag("off");
				}
			}

			else if (v.equals(hair)) { 

				// Same steps for hair, filled from hair_asset.
				if (hair.getTag().equals("off")) {
					hair.setTag("on");
					scrollviewviertical.setVisibility(View.VISIBLE);

					hair.setLayoutParams(btnparamson);
					
						scrolllinear.removeAllViews();
						
							hairbt = null;
							hairbt = new ImageButton[hair_asset.size()];
							Iterator<Integer> it = hair_asset.iterator();
							count = 0;
							while (it.hasNext()) {
								int rid = it.next();
								hairbt[count] = new ImageButton(
										getApplicationContext());
								hairbt[count].setTag(count);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, 3, 0, 3);
								hairbt[count].setLayoutParams(params);
								hairbt[count].setImageResource(rid);
								hairbt[count].setBackgroundResource(0);
								scrolllinear.addView(hairbt[count]);
								hairbt[count]
										.setOnClickListener(assetsBtnListener);
								count += 1;
							}
						 
				} else if (hair.getTag().equals("on")) {
					hair.setLayoutParams(btnparamsoff);
					scrollviewviertical.setVisibility(View.INVISIBLE);
					hair.setTag("off");
				}
				
			} else if (v.equals(shoe)) { 

				// Same steps for shoes, filled from shoe_asset.
				if (shoe.getTag().equals("off")) {
					shoe.setTag("on");
					scrollviewviertical.setVisibility(View.VISIBLE);

					shoe.setLayoutParams(btnparamson);
					
						scrolllinear.removeAllViews();
						
							shoebt = null;
							shoebt = new ImageButton[shoe_asset.size()];
							Iterator<Integer> it = shoe_asset.iterator();
							count = 0;
							while (it.hasNext()) {
								int rid = it.next();
								shoebt[count] = new ImageButton(
										getApplicationContext());
								shoebt[count].setTag(count);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(0, 3, 0, 3);
								shoebt[count].setLayoutParams(params);
								shoebt[count].setImageResource(rid);
								shoebt[count].setBackgroundResource(0);
								scrolllinear.addView(shoebt[count]);
								shoebt[count]
										.setOnClickListener(assetsBtnListener);
								count += 1;
							}
						 

				} else if (shoe.getTag().equals("on")) {
					shoe.setLayoutParams(btnparamsoff);
					scrollviewviertical.setVisibility(View.INVISIBLE);
					shoe.setTag("off");
				}
				
			}

			// Turn off all other bottom buttons
			allbottomviewsiterator = allbottomviews.iterator();
			// Every other category is reset to closed size and tag, so at most one is open.
			// Example: with tie open, a shirt tap opens shirt and this loop closes tie; a second
			// shirt tap closes shirt and leaves the rest closed.
			while (allbottomviewsiterator.hasNext()) {
				ImageButton myview = allbottomviewsiterator.next();
				if (v != null)
					if (!v.equals(myview)) {
						myview.setLayoutParams(btnparamsoff);
						myview.setTag("off");

					}
			}
		}
	};
	

	// Listener for the asset buttons inside the scrolling list

	View.OnClickListener assetsBtnListener = new View.OnClickListener() {
		// Index of the tapped thumbnail, read from its tag on each tap.
		int counttag;

		@Override
		public void onClick(View v) {

			// The bottom listener stores an Integer tag on each thumbnail; this cast depends on
			// that.
			counttag = (Integer) v.getTag();

			// Tapping the same thumbnail twice in a row does nothing. This keeps a repeated tap
			// from pushing a duplicate entry onto the stack and the undo list. Undo and clear all
			// forget the last tap.
			if (previousimgbtn != v) {
				previousimgbtn = (ImageButton) v;

				// tie listener
				if (tiebt != null)
					if (counttag < 15)
						if (tiebt[counttag] != null) {
							// Only the open category's array is non-null, and the reference check
							// confirms the tapped button is this column's entry at that index.
							if (v.equals(tiebt[counttag])) {
								
								// Draws the chosen tie, marks its thumbnail, records it on the tie
								// stack and appends code 4 so undo knows which stack to pop.
								// Example: thumbnail 2 draws tie_list index 2.
								groomtie.setImageResource(tie_list.get(counttag));
								tiebt[counttag]
										.setBackgroundResource(R.drawable.select_icon);
								stacks.pushTie(new StackHolder(tie_list
										.get(counttag)));
								undoListofGroom.add(PUSHTIE);
								setScale(groomtie, "groomtie");
								// clear the selection mark on all other ties
								for (int i = 0; i < 15; i++)
									if (i != counttag)
										tiebt[i].setBackgroundResource(0);

							}
						}

				// shirt listener
				if (shirtbt != null)
					if (counttag < 15)
						if (shirtbt[counttag] != null) {
							if (v.equals(shirtbt[counttag])) {
								// The drawing cache is dropped before the layer gets its new
								// image.
								groomshirt.destroyDrawingCache();
								groomshirt.setImageResource(shirt_list
										.get(counttag));
								shirtbt[counttag]
										.setBackgroundResource(R.drawable.select_icon);
								stacks.pushShirtg(new StackHolder(shirt_list
										.get(counttag)));
								undoListofGroom.add(PUSHSHIRT);
								setScale(groomshirt, "groomshirt");
								// The bound 15 matches the column size; adding thumbnails to a
								// category needs these loops changed to match.
								for (int i = 0; i < 15; i++)
									if (i != counttag)
										shirtbt[i].setBackgroundResource(0);

							}
						}

				// trouser listener
				if (trouserbt != null)
					if (counttag < 15)
						if (trouserbt[counttag] != null) {
							if (v.equals(trouserbt[counttag])) {

								groomtrouser.destroyDrawingCache();
								groomtrouser.setImageResource(trouser_list
										.get(counttag));
								trouserbt[counttag]
										.setBackgroundResource(R.drawable.select_icon);
								stacks.pushTrouser(new StackHolder(trouser_list
										.get(counttag)));
								undoListofGroom.add(PUSHTROUSER);
								setScale(groomtrouser, "groomtrouser");
								for (int i = 0; i < 15; i++)
									if (i != counttag)
										trouserbt[i].setBackgroundResource(0);

							}
						}

				// innercoat listener
				if (innercoatbt != null)
					if (counttag < 15)
						if (innercoatbt[counttag] != null) {
							if (v.equals(innercoatbt[counttag])) {
								
								groominnercoat.destroyDrawingCache();
								groominnercoat
										.setImageResource(innercoat_list
												.get(counttag));
								innercoatbt[counttag]
										.setBackgroundResource(R.drawable.select_icon);
								stacks.pushInnercoat(new StackHolder(
										innercoat_list.get(counttag)));
								// Code 5 in the undo list routes a later undo to the inner coat
								// stack.
								undoListofGroom.add(PUSHINNERCOAT);
								setScale(groominnercoat, "groominnercoat");
								for (int i = 0; i < 15; i++) {
									if (i != counttag)
										innercoatbt[i]
												.setBackgroundResource(0);
								}

							}
						}

				// coat listener
				if (coatbt != null)
					if (counttag < 15)
						if (coatbt[counttag] != null) {
							if (v.equals(coatbt[counttag])) {
								
								groomcoat.destroyDrawingCache();
								groomcoat.setImageResource(coat_list
										.get(counttag));
								coatbt[counttag]
										.setBackgroundResource(R.drawable.select_icon);
								stacks.pushCoat(new StackHolder(coat_list
										.get(counttag)));
								undoListofGroom.add(PUSHCOAT);

								setScale(groomcoat, "groomcoat");

								for (int i = 0; i < 15; i++) {
									if (i != counttag)
										coatbt[i].setBackgroundResource(0);
								}

							}
						}

				// flower listener
				if (flowerbt != null)
					if (counttag < 15)
						if (flowerbt[counttag] != null) {
							if (v.equals(flowerbt[counttag])) {
								
								groomflower.destroyDrawingCache();
								groomflower.setImageResource(flower_list
										.get(counttag));
								flowerbt[counttag]
										.setBackgroundResource(R.drawable.select_icon);
								stacks.pushFlower(new StackHolder(flower_list
										.get(counttag)));
								undoListofGroom.add(PUSHFLOWER);

								setScale(groomflower, "groomflower");

								for (int i = 0; i < 15; i++)
									if (i != counttag)
										flowerbt[i].setBackgroundResource(0);
							}
						}

				// hair listener
				if (hairbt != null)
					if (counttag < 15)
						if (hairbt[counttag] != null) {
							if (v.equals(hairbt[counttag])) {
								
								groomhair.destroyDrawingCache();
								groomhair.setImageResource(hair_list
										.get(counttag));
								hairbt[counttag]
										.setBackgroundResource(R.drawable.select_icon);
								stacks.pushHair(new StackHolder(hair_list
										.get(counttag)));
								// Hair picks stack on top of the ethnicity default, which undo
								// shows again once the hair stack is empty.
								undoListofGroom.add(PUSHHAIR);
								
								setScale(groomhair, "groomhair");

								for (int i = 0; i < 15; i++)
									if (i != counttag)
										hairbt[i].setBackgroundResource(0);
							}
						}

				// shoe listener
				if (shoebt != null) {
					if (counttag < 15)
						if (shoebt[counttag] != null) {
							if (v.equals(shoebt[counttag])) {
								
								groomshoe.setImageResource(shoe_list
										.get(counttag));
								shoebt[counttag]
										.setBackgroundResource(R.drawable.select_icon);
								stacks.pushShoe(new StackHolder(shoe_list
										.get(counttag)));
								undoListofGroom.add(PUSHSHOE);
								setScale(groomshoe, "groomshoe");

								for (int i = 0; i < 15; i++)
									if (i != counttag)
										shoebt[i].setBackgroundResource(0);
							}
						}
				}

			}
		}
	};

	/**
	 * Reads the stored full-version flag, false when never saved; the local variable shadows the
	 * field of the same name.
	 */
	boolean getVersionType() {
		SharedPreferences versionselectionPref;

		versionselectionPref = getSharedPreferences("versionpre", MODE_PRIVATE);
		boolean FullVersion = versionselectionPref.getBoolean("FullVersion",
				false);
		return FullVersion;
	}

	/**
	 * Rolls back one category given an undo code: pops that category's stack and shows whatever
	 * holder the pop returns, or the empty layer when it returns null, with hair falling back to
	 * the ethnicity default instead. Clearing previousimgbtn lets the same thumbnail be tapped
	 * again right after an undo.
	 */
	void undoView(int undo_view) {
		previousimgbtn = null;

		if (undo_view == PUSHHAIR) {
			StackHolder sh = stacks.popHair();

			if (sh != null)
				groomhair.setImageResource(sh.getRid());
			else
				groomhair.setImageResource(mGroomhair[gid]);
		}

		else if (undo_view == PUSHTIE) 
		{
			StackHolder sh = stacks.popTie();

			if (sh != null)
				groomtie.setImageResource(sh.getRid());
			else
				groomtie.setImageResource(-1);

		}

		else if (undo_view == PUSHSHIRT) 
		{
			StackHolder sh = stacks.popShirt();

			if (sh != null)
				groomshirt.setImageResource(sh.getRid());
			else
				groomshirt.setImageResource(-1);
		}

		else if (undo_view == PUSHTROUSER) {
			StackHolder sh = stacks.popTrouser();

			if (sh != null)
				groomtrouser.setImageResource(sh.getRid());
			else
				groomtrouser.setImageResource(-1);
		}

		else if (undo_view == PUSHSHOE) {
			StackHolder sh = stacks.popShoe();

			if (sh != null)
				groomshoe.setImageResource(sh.getRid());
			else
				groomshoe.setImageResource(-1);
		}

		else if (undo_view == PUSHINNERCOAT) {
			StackHolder sh = stacks.popInnercoat();

			if (sh != null)
				groominnercoat.setImageResource(sh.getRid());
			else
				groominnercoat.setImageResource(-1);
		}

		else if (undo_view == PUSHCOAT) {
			StackHolder sh = stacks.popCoat();

			if (sh != null)
				groomcoat.setImageResource(sh.getRid());
			else
				groomcoat.setImageResource(-1);
		}

		else if (undo_view == PUSHFLOWER) {
			StackHolder sh = stacks.popFlower();

			if (sh != null)
				groomflower.setImageResource(sh.getRid());
			else
				groomflower.setImageResource(-1);
		}
	}
	
	/**
	 * Shared params object for the open category button; onCreate may replace it with a fixed
	 * density-based size.
	 */
	private ViewGroup.LayoutParams btnparamson =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Params given to every closed category button by the bottom listener.
	 */
	private ViewGroup.LayoutParams btnparamsoff =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	
/**
 * Index while building a thumbnail column; reset to 0 before each build.
 */
private int count = 0;


/**
 * Codes stored in undoListofGroom; they must stay distinct so undoView routes each to exactly one
 * stack.
 */
private int PUSHHAIR =1, PUSHSHIRT =2,   PUSHTROUSER =3, PUSHTIE =4,PUSHINNERCOAT = 5,
PUSHCOAT =6, PUSHFLOWER=7, PUSHSHOE=8;

/**
 * Back leaves for the selection screen, the volume keys adjust the music stream and show the
 * system volume bar, and any other key is reported as unhandled.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true;
             
    switch(keyCode) {
    case KeyEvent.KEYCODE_BACK: {
    {
    // Unlike the other exits, this one also releases the player and clears the field.
    if(mediaPlayer!=null && mediaPlayer.isPlaying())
	 { 
	  mediaPlayer.stop();
	  mediaPlayer.release();
      mediaPlayer = null;
	 }

    this.finish();
    Intent in = new Intent(this,SelectionForm.class);
    this.startActivity(in);   
    // Back returns false, so the key counts as unhandled by this method even though the screen has
    // already been finished.
    handled = false;
    break;
    }
    }
    case KeyEvent.KEYCODE_VOLUME_UP: {

     // audio is null when sound is off; the key then does nothing here but still returns true.
     if (audio != null)
         audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            break;
    }
    case KeyEvent.KEYCODE_VOLUME_DOWN: {

        if (audio != null)
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            break;
    }
    default: {
            handled = false;
            break;
    }                        
    }
    return handled;

}

// Release memory
@Override
protected void onDestroy() {
	// Frees this instance's views, lists and player after the platform teardown; the static stacks
	// and undo list are not touched and survive for the next visit.
	super.onDestroy();
	releaseMemory();

}
private void releaseMemory() {
	
	tie.destroyDrawingCache();
	flower.destroyDrawingCache();
	coat.destroyDrawingCache();
	shirt.destroyDrawingCache();
	shoe.destroyDrawingCache();
	innercoat.destroyDrawingCache();
	hair.destroyDrawingCache();
	trouser.destroyDrawingCache();
	 
	// Nulling the fields drops this activity's references to its buttons and thumbnail arrays.
	tie = null;flower = null;coat = null;shirt = null;shoe = null;innercoat =null;hair = null;trouser = null;
	 tiebt = null;shirtbt = null;trouserbt = null;innercoatbt = null;coatbt = null; flowerbt = null;  hairbt = null; shoebt = null;

	 
	mPhotoIdsGroom = null;  
	mGroomhair = null;
 
	// Each list is emptied before its field is nulled.
	if(allbottomviews != null)
		allbottomviews.clear();
	allbottomviews = null;

	if(shirt_list != null)
	      shirt_list.clear();
 	shirt_list = null;
 	
	if(trouser_list != null)
 	    trouser_list.clear();
  	trouser_list =null;
   	
  	if(innercoat_list != null)
	      innercoat_list.clear();
	innercoat_list = null;
  	
	if(coat_list != null)
	    coat_list.clear();
	coat_list = null;
 	
	if(flower_list != null)
   	  flower_list.clear();
	flower_list = null;
	
	if(hair_list != null)
    	hair_list.clear();
 	hair_list = null;
 	
	if(shoe_list != null)
     	shoe_list.clear();
  	shoe_list = null;
  	
	if(tie_list != null)
    	 tie_list.clear();
  	tie_list = null;
	
	if(shoe_asset != null)
    	 shoe_asset.clear();
  	shoe_asset = null;
	
	if(hair_asset != null)
        hair_asset.clear();
	hair_asset = null;
	
	if(flower_asset != null)
        flower_asset.clear();
	flower_asset = null;
	
	if(coat_asset != null)
        coat_asset.clear();
	coat_asset = null;
	
	if(innercoat_asset != null)
        innercoat_asset.clear();
	innercoat_asset =null;
	
	if(trouser_asset != null)
		trouser_asset.clear();
	trouser_asset = null;
	
	if(shirt_asset != null)
	    shirt_asset.clear();
	shirt_asset = null;
	 
	if(tie_asset != null)
	    tie_asset.clear();
	tie_asset = null;
	
	// Removing the thumbnails detaches them from the column before the reference is dropped.
	if(scrolllinear != null)
		scrolllinear.removeAllViews();
	scrolllinear = null;

	switchgroom.destroyDrawingCache();
	back.destroyDrawingCache();
	done.destroyDrawingCache();
	undo.destroyDrawingCache();
	clearall.destroyDrawingCache();

	switchgroom = null;back = null;done = null;undo = null;clearall = null;
	
	groom.destroyDrawingCache();
	groomshirt.destroyDrawingCache();
	groomtie.destroyDrawingCache();
	groomtrouser.destroyDrawingCache();
	groominnercoat.destroyDrawingCache();
	groomcoat.destroyDrawingCache();
	groomflower.destroyDrawingCache();
	groomhair.destroyDrawingCache();
	groomshoe.destroyDrawingCache();
	
	groom = null;groomshirt = null;groomtie = null;groomtrouser = null;groominnercoat = null;groomcoat = null;
	    groomflower = null;groomhair = null;groomshoe = null;
	   
    mPhotoIdsGroom = null;  
    mGroomhair = null;
    
	// Releases the player only if a path has not already nulled the field.
	if(mediaPlayer!=null)
		mediaPlayer.release();
    mediaPlayer = null;
	
	memoryCheck();
}

@Override
protected void onRestart() {
	super.onRestart();
	// Background music loops while this screen is shown
	if (Chartboost.soundflag) {
		// A new player is created on every restart, after the old one is released. The back, done
		// and switch paths stop the old one, and a stopped MediaPlayer cannot start again without
		// being prepared.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.groom);
		mediaPlayer.start();
		mediaPlayer.setLooping(true);
	}
	// Second check starts playback if the new player is not running; any exception is ignored.
	try {
		if (Chartboost.soundflag) {
			if (mediaPlayer != null) {
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
				}
			}

		}

	} catch (Exception ex) {

	}

}

public void memoryCheck() {

	// Both divisions run on long values, so the fraction is dropped before widening to float:
	// 1,234,567 divided by 100000 gives 12.0.
	float allocatedSize = Debug.getNativeHeapAllocatedSize()/100000;
	float maxMemory = Runtime.getRuntime().maxMemory()/130000;

	Log.v("moto", " HeapSize " + allocatedSize);

	Log.e("moto", "Max Memory " + maxMemory);

}

@Override
protected void onPause() {
	// Requests a collection each time the screen goes into the background; it changes no state
	// here.
	super.onPause();
	System.gc();
	
}

/**
 * Picks a ratio from the display class, computes the drawable's intrinsic size grown by that
 * ratio, and only logs the result; the view itself is not resized. Any combination not listed
 * keeps ratio 1.
 */
public void setScale(ImageView img, String stickername)
{
	
	int Width = 0;
	int Height = 0;
	float ratio = 1f;
	int scaleX =0;
	int scaleY =0;
	
	// Float comparisons are exact, so only these set density values select a ratio other than 1.
	if (df.ScaledDensitySet == 1.5f && df.TypeName == "LargeScreen"
			|| df.ScaledDensitySet == 1.5f
			&& df.TypeName == "ExtraLargeScreen")
		ratio = 2.5f;
	else if (df.ScaledDensitySet == 1.0f
			&& df.TypeName == "ExtraLargeScreen")
		ratio = 2.5f;
	else if (df.ScaledDensitySet == 1.0f
			&& df.TypeName == "LargeScreen")
		ratio = 1.5f;
	else if (df.ScaledDensitySet == 1.33f
			&& df.TypeName == "LargeScreen"
			|| df.ScaledDensitySet == 1.33f
			&& df.TypeName == "ExtraLargeScreen")
		ratio = 1.1f;
	else if (df.ScaledDensitySet == 2.0f
			&& df.TypeName == "LargeScreen")
		ratio = 1.1f;
	else if (df.ScaledDensitySet == 2.0f
			&& df.TypeName == "ExtraLargeScreen")
		ratio = 1.1f;

	// A layer with no drawable, such as an empty one, skips the measurement and logs nothing.
	if(img.getDrawable()!=null)
	{
		Width = img.getDrawable().getIntrinsicWidth();
		Height = img.getDrawable().getIntrinsicHeight();
		
		// The size grows by the ratio on top of the original: a 100-pixel-wide image with ratio
		// 1.5 gives 100 * 1.5 + 100 = 250.
		scaleX = (int) (Width * ratio + Width);
		scaleY = (int) (Height * ratio + Height);
		Log.w("moto", stickername + "Width " + scaleX + " Height " + scaleY);
	}

}


@Override
protected void onStop() {
	// Ends the analytics session and pauses the music rather than stopping it while the screen is
	// hidden.
	super.onStop();
	// Flurry analytics end session
	FlurryAgent.onEndSession(this);
	Log.v("selectionOnStop", "selectionOnStop");
	if(mediaPlayer!=null && mediaPlayer.isPlaying())
	{ 
	 mediaPlayer.pause();
	}
	
	 Runtime.getRuntime().freeMemory();
}

/**
 * Gives the five top buttons a pressed image on finger-down and runs their action on finger-up;
 * returning true consumes every event, so the button keeps receiving the rest of the gesture.
 */
@Override
public boolean onTouch(View v, MotionEvent event) {
	
	switch (event.getAction()) {
	// Only the pressed image changes here; no action runs until the finger lifts.
	case MotionEvent.ACTION_DOWN:

		if(v==back)
		{
			back.setBackgroundResource(R.drawable.backpressed);

		}
		
		else if(v==done)
		{
			done.setBackgroundResource(R.drawable.donebuttonpressed);
		}

		else if(v==switchgroom)
		{
			switchgroom.setBackgroundResource(R.drawable.ethnicitypressed);
		}
		
		else if(v==undo)
		{
			undo.setBackgroundResource(R.drawable.undopressed);
		}

		else if(v==clearall)
		{
			clearall.setBackgroundResource(R.drawable.clearallpressed);
		}
				
		break;
		
	case MotionEvent.ACTION_UP:
        // set the original background image and perform the action
		if(v==back)
		{
			back.setBackgroundResource(R.drawable.back);
			if(mediaPlayer!=null && mediaPlayer.isPlaying())
			{ 
			     mediaPlayer.stop();
			 }
		showWarningDialog(MakeuproomforGroom.this,"Close","Are you sure you want to return to the main screen? All changes will be lost","Yes",R.drawable.icon);

 
		}
		
		else if(v==done)
		{
			done.setBackgroundResource(R.drawable.donebutton);
			  if(mediaPlayer!=null && mediaPlayer.isPlaying())
				{ 
				     mediaPlayer.stop();
				 }
			
			 	Intent in = new Intent(getApplicationContext(), WeddingScreen.class);
				 
				Bundle bundle = new Bundle();
				bundle.putInt("GroomID", gid);
				bundle.putInt("BrideID", bid);
				in.putExtras(bundle);
				
			 	// This activity stays underneath, so returning from the wedding screen lands here
			 	// and onRestart recreates the music.
			 	startActivityForResult(in, 2);
		}
		

		else if(v==switchgroom)
		{
			switchgroom.setBackgroundResource(R.drawable.ethnicity);
			  if(mediaPlayer!=null && mediaPlayer.isPlaying())
				{ 
				     mediaPlayer.stop();
				 }
				// Carries both ids to the bride screen and finishes this one, as in onClick.
				Intent in = new Intent(getApplicationContext(),	MakeuproomforBride.class);
				Bundle bundle = new Bundle();
				bundle.putInt("GroomID", gid);
				bundle.putInt("BrideID", bid);
				in.putExtras(bundle);
				startActivity(in);
				finish();
				
		}
		
		else if(v==undo)
		{
			undo.setBackgroundResource(R.drawable.undo);
			Log.v("undoListofGroomsize", undoListofGroom.size() + "");
			if (undoListofGroom.size() > 0) {
				// Same undo flow as onClick: undoView reads the stacks before the newest code is
				// removed from the list.
				int undowhoview = undoListofGroom.get(undoListofGroom.size() - 1);
				undoView(undowhoview);
				int who_undo = undoListofGroom.remove(undoListofGroom.size() - 1);
				Log.v("UNDO_VIEW_NAME", who_undo + "");
			} 
			else 
			{
				Toast.makeText(this, "No Assets for Undo", Toast.LENGTH_SHORT).show();
			}
			
		}

		else if(v==clearall)
		{
			clearall.setBackgroundResource(R.drawable.clearall);
			// Same reset as onClick, and it also clears previousimgbtn so the last thumbnail can
			// be tapped again at once.
			undoListofGroom.clear();
			stacks.tiestackg.clear();
			stacks.shirtstackg.clear();
			stacks.hairstackg.clear();
			stacks.trouserstackg.clear();
			stacks.innercoatstackg.clear();
			stacks.coatstackg.clear();
			stacks.flowerstackg.clear();
			stacks.shoestackg.clear();

			groomtie.setImageResource(-1);
			groomshirt.setImageResource(-1);
			groomtrouser.setImageResource(-1);
			groominnercoat.setImageResource(-1);
			groomcoat.setImageResource(-1);
			groomflower.setImageResource(-1);
			groomhair.setImageResource(mGroomhair[gid]);
			groomshoe.setImageResource(-1);
			previousimgbtn = null;
		}
		
	
		break;
	default:
		break;
	}
	return true;
}
}
