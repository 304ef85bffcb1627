/*
 * Shows the finished bride and groom on a wedding scene. onCreate reads the chosen groom and bride
 * indexes from the launching intent and sets base body, hair and hand images from parallel arrays.
 * It then overlays the top item of each outfit stack in MakeuproomforGroom.stacks, but only when
 * that side's undo list is non-empty. Swipes and the location button step a ViewFlipper through
 * five backgrounds and swap the looping music track by the same index. Lifecycle callbacks, key
 * and touch handlers and playBackgroundsong all share the one mediaPlayer field, null-checking it
 * before use, and onDestroy drops the lists and views through releaseMemory.
 */
package com.lorvotra.groom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.peldanex.AlertDialogImpl;
import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.sunstorm.android.bridegroom.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Registered as the click listener for message and bestwishes, and as the touch listener for
 * weddingroom, back and backroom.
 */
public class WeddingScreen extends Activity implements OnClickListener, OnTouchListener {

    /**
     * Layered image views: base bodies and hair come from the index arrays, and outfit and
     * jewellery overlays come from the stacks filled in the makeup rooms.
     */
    private ImageView groom,groomshirt,groomtie,groomtrouser,groominnercoat,groomcoat,groomflower,groomhair,groomshoe,bnecklace,bring,bhair,bridehand,bearring,bgowntop,bgownbottom,bflower,bbracelet,bshoe,btiara,bride;
    private ImageButton back,backroom,weddingroom,photoframe,message,bestwishes;
    /**
     * gid and bid index the groom and bride arrays below; count is the number of frame thumbnails
     * built by the last photoframe tap.
     */
    private int gid,bid,count;
    public static Bitmap facebookimage;
    private TextView brideandgroomcommtv;
 
    private ScrollView scrollviewviertical;
    private LinearLayout scrolllinear;
    private ViewFlipper viewFlipper;
    private GestureDetector gestureDetector;
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    /**
     * One button per photoframe_asset entry; each button's tag holds its own index in this array.
     */
    private ImageButton photoframebt[];
    private ImageView weddingrl;
    
    private LinearLayout topbtn,bottombtn;
    
    private boolean hasPremium;
    
    /**
     * Fling limits in pixels and pixels per second: more than 120 horizontal travel, at most 250
     * vertical drift, and more than 200 horizontal speed.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    
    /**
     * Current flipper page, kept in 0..4 and wrapped at both ends; it must stay in step with the
     * ViewFlipper's shown child because it also picks the track in backgroundMp3List.
     */
    private int viewflpperimagecount = 0;

    /**
     * Small thumbnails shown in the picker strip; entry i pairs with entry i of photoframe_list,
     * the full frame drawn behind the scene.
     */
    private ArrayList<Integer> photoframe_asset;
    private ArrayList<Integer> photoframe_list;
    
	/**
	 * Indexed by gid in the same order as mGroomhair; a gid outside 0..4 would throw
	 * ArrayIndexOutOfBoundsException in onCreate.
	 */
	private int [] mPhotoIdsGroom=new int[]                    
    		                                         {  
														   R.drawable.afroamericangroomdummy,
														   R.drawable.americangroomdummy,
														   R.drawable.europeangroomdummy,
														   R.drawable.indiangroomdummy,
														   R.drawable.japanesegroomdummy
														   };
    
    private int [] mGroomhair=new int[]                    
			                                         {  
														   R.drawable.gafroamericanhair,
														   R.drawable.gamericanhair,
														   R.drawable.gitalianhair ,  
														   R.drawable.gindianhair,
														   R.drawable.gjapanesehair
														   
														   };
    
/**
 * Indexed by bid, sharing its order with mBridehair and hands, so one bid picks a matching body,
 * hair and hand.
 */
private int [] mPhotoIdsBride=new int[]                    
	                                                {  
															R.drawable.bafroamericandummy,
															R.drawable.bamericandummy,
															R.drawable.bjapanesedummy, 
															R.drawable.bindiandummy,
															R.drawable.bitaliandummy
														   
														  };
   
private int [] mBridehair=new int[]                    
	                                                {  
														   R.drawable.bafroamericanhair,
														   R.drawable.bamericanhair,
														   R.drawable.bjapanesehair,
														   R.drawable.bindianhair,
														   R.drawable.bitalanhair
													   
														};
    private AudioManager audio;
    private MediaPlayer mediaPlayer;
    /**
     * Bride hand per bid; it is also drawn as the background of wshandWithoutSleeveIv when a
     * sleeveless gown top is worn.
     */
    private int[] hands=new int[]{
                                   R.drawable.afroamericanbridehand,                                  
                                   R.drawable.hand,
                                   R.drawable.japanesehand,
                                   R.drawable.indianhand,
                                   R.drawable.italianhand
                                   };
   
    private ImageView girlsleeveIv,wshandWithoutSleeveIv,wshandwithoutsleeve14Iv;
    
    /**
     * Only asks for garbage collection; music keeps playing until onStop pauses it.
     */
    protected void onPause() {
        super.onPause();
        System.gc();
    };
    /**
     * Resumes the player that onStop paused, when sound is enabled; any exception from start is
     * swallowed, so a player in an unusable state just stays silent.
     */
    protected void onRestart() {
    	super.onRestart();
    	
    	try {
			if(Chartboost.soundflag){
				if(mediaPlayer!=null && !mediaPlayer.isPlaying()){					
					mediaPlayer.start();
				}
			}
		} catch (Exception e) {
		}
    }
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weddingscreen); 
		Log.v("WeddingOnCreate", "YES");
		// The "removeads" flag read here gates the ad and analytics start in startChartBoostAds.
		SharedPreferences sharedpref = getSharedPreferences("removeads",0);
		
			hasPremium = sharedpref.getBoolean("removeads", false);
			 if(Chartboost.soundflag){
                 audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                 // MediaPlayer.create answers null when the track cannot be opened, so each later
                 // use is guarded by a null check.
                 mediaPlayer= MediaPlayer.create(getApplicationContext(),R.raw.dance);
                 try {
                 	if(mediaPlayer!=null)
                 		mediaPlayer.prepare();
                 } catch (IllegalStateException e) {
                 	e.printStackTrace();
                 } catch (IOException e) {
                 	e.printStackTrace();
                 }
                 if(mediaPlayer!=null)
                	 {                    
                	 // The dance track loops until the first page change, when playBackgroundsong
                	 // replaces it with a location track.
                	 mediaPlayer.start();
                	 mediaPlayer.setLooping(true);
                	 }
                	 
			 }
		
		wshandWithoutSleeveIv=(ImageView)findViewById(R.id.wshandwithoutsleeve);
		wshandwithoutsleeve14Iv=(ImageView)findViewById(R.id.wshandwithoutsleeve14);;
		girlsleeveIv=(ImageView)findViewById(R.id.girlsleeve);
		
		groom=(ImageView)findViewById(R.id.groom);
		groomshirt=(ImageView)findViewById(R.id.groomshirt);
		groomtie=(ImageView)findViewById(R.id.groomtie);
		groomtrouser=(ImageView)findViewById(R.id.groomtrouser);
		groominnercoat=(ImageView)findViewById(R.id.groominnercoat);
		groomcoat=(ImageView)findViewById(R.id.groomcoat);
		groomflower=(ImageView)findViewById(R.id.groomflower);
		groomhair=(ImageView)findViewById(R.id.groomhair);
		groomshoe=(ImageView)findViewById(R.id.groomshoe);
		bride =(ImageView)findViewById(R.id.bride);
		bbracelet=(ImageView)findViewById(R.id.bracelet);
		bearring=(ImageView)findViewById(R.id.earring);
		bflower=(ImageView)findViewById(R.id.flower);
		bgownbottom=(ImageView)findViewById(R.id.gownbottom);
		bgowntop=(ImageView)findViewById(R.id.gowntop);
		bhair =(ImageView)findViewById(R.id.hair);
		bnecklace=(ImageView)findViewById(R.id.necklace);
		bring=(ImageView)findViewById(R.id.ring);
		bshoe=(ImageView)findViewById(R.id.shoe);
		btiara =(ImageView)findViewById(R.id.tiara);
		bridehand=(ImageView)findViewById(R.id.girlhand);
		
		back=(ImageButton)findViewById(R.id.back);
	    backroom=(ImageButton)findViewById(R.id.backroom) ;
		weddingroom=(ImageButton)findViewById(R.id.weddingroom);
		photoframe=(ImageButton)findViewById(R.id.photoframe);
		message=(ImageButton)findViewById(R.id.message);
		bestwishes=(ImageButton)findViewById(R.id.bestwishes);
	
		scrollviewviertical=(ScrollView)findViewById(R.id.wsscrollviewvertical);
		scrolllinear=(LinearLayout)findViewById(R.id.wsscrolllinear);
		
		topbtn=(LinearLayout)findViewById(R.id.topbtn);
		bottombtn=(LinearLayout)findViewById(R.id.bottombtn);		
		weddingrl=(ImageView)findViewById(R.id.weddingrl);
		brideandgroomcommtv=(TextView)findViewById(R.id.comments_text);
		// Without extras, gid and bid stay 0 and the layout's default images remain; with extras,
		// a missing key also reads as 0.
		Bundle b = getIntent().getExtras();
	   
	    if(b!=null)
		{
			gid = b.getInt("GroomID");
			bid = b.getInt("BrideID");
            // The groom body is set as a background, so the overlays set as image resources on
            // their own views draw over it.
            groom.setBackgroundResource(mPhotoIdsGroom[gid]);
    		groomhair.setImageResource(mGroomhair[gid]);
    		bride.setImageResource(mPhotoIdsBride[bid]);
    		bhair.setImageResource(mBridehair[bid]);
    		bridehand.setImageResource(hands[bid]);
		}
		
		viewFlipper= (ViewFlipper) findViewById(R.id.flipper);
		
		slideLeftIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_right_out);
		
		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		
		// Each stack's last element is the item currently worn; a hairstackg of size 3, for
		// example, shows element 2, and an empty stack leaves the base image.
		if (MakeuproomforGroom.undoListofGroom != null && MakeuproomforGroom.undoListofGroom.size() > 0) {
			StackHolder sh;
			try {
				
				if(MakeuproomforGroom.stacks.hairstackg.size()>0){
					sh = MakeuproomforGroom.stacks.hairstackg.get(MakeuproomforGroom.stacks.hairstackg.size()-1);
					if(sh!=null){
					groomhair.setImageResource(sh.getRid());
					}
				}
				if(MakeuproomforGroom.stacks.tiestackg.size()>0){
					sh = MakeuproomforGroom.stacks.tiestackg.get(MakeuproomforGroom.stacks.tiestackg.size()-1);
					if(sh!=null){
					groomtie.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.flowerstackg.size()>0){
					sh = MakeuproomforGroom.stacks.flowerstackg.get(MakeuproomforGroom.stacks.flowerstackg.size()-1);
					if(sh!=null){
					groomflower.setImageResource(sh.getRid());
					}
				}
				if(MakeuproomforGroom.stacks.coatstackg.size()>0){
					sh = MakeuproomforGroom.stacks.coatstackg.get(MakeuproomforGroom.stacks.coatstackg.size()-1);
					if(sh!=null){
					groomcoat.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.shirtstackg.size()>0){
					sh = MakeuproomforGroom.stacks.shirtstackg.get(MakeuproomforGroom.stacks.shirtstackg.size()-1);
					if(sh!=null){
						groomshirt.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.shoestackg.size()>0){
					sh = MakeuproomforGroom.stacks.shoestackg.get(MakeuproomforGroom.stacks.shoestackg.size()-1);
					if(sh!=null){
						groomshoe.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.innercoatstackg.size()>0){
					sh = MakeuproomforGroom.stacks.innercoatstackg.get(MakeuproomforGroom.stacks.innercoatstackg.size()-1);
					if(sh!=null){
						groominnercoat.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.trouserstackg.size()>0){
					sh = MakeuproomforGroom.stacks.trouserstackg.get(MakeuproomforGroom.stacks.trouserstackg.size()-1);
					if(sh!=null){
						groomtrouser.setImageResource(sh.getRid());
					}
					
				}
	
				
			} catch (Exception e) {
				System.out.print(e.toString());
			}
			
		}
		
// The bride's stacks are also held on MakeuproomforGroom.stacks; only the gate uses
// MakeuproomforBride's undo list.
if (MakeuproomforBride.undoListofBride != null && MakeuproomforBride.undoListofBride.size() > 0) {
			
			StackHolder sh;
			try {
				if(MakeuproomforGroom.stacks.hairstackb.size()>0){
					sh = MakeuproomforGroom.stacks.hairstackb.get(MakeuproomforGroom.stacks.hairstackb.size()-1);
					if(sh!=null){
						bhair.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.braceletstackb.size()>0){
					sh = MakeuproomforGroom.stacks.braceletstackb.get(MakeuproomforGroom.stacks.braceletstackb.size()-1);
					if(sh!=null){
						bbracelet.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.earringstackb.size()>0){
					sh = MakeuproomforGroom.stacks.earringstackb.get(MakeuproomforGroom.stacks.earringstackb.size()-1);
					if(sh!=null){
						bearring.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.flowerstackb.size()>0){
					sh = MakeuproomforGroom.stacks.flowerstackb.get(MakeuproomforGroom.stacks.flowerstackb.size()-1);
					if(sh!=null){
						bflower.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.gownbottomstackb.size()>0){
					sh = MakeuproomforGroom.stacks.gownbottomstackb.get(MakeuproomforGroom.stacks.gownbottomstackb.size()-1);
					if(sh!=null){
						bgownbottom.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.gowntopstackb.size()>0){
					sh = MakeuproomforGroom.stacks.gowntopstackb.get(MakeuproomforGroom.stacks.gowntopstackb.size()-1);
					if(sh!=null){
						
						// gowntop1_a and gowntop3_a show the bride's bare arm through hands[bid];
						// any other top clears that layer with resource 0.
						if(sh.getRid()==R.drawable.gowntop1_a||sh.getRid()==R.drawable.gowntop3_a){
							
							wshandWithoutSleeveIv.setBackgroundResource(hands[bid]);
							
						}else{
							
							wshandWithoutSleeveIv.setBackgroundResource(0);
							
						}
						
						bgowntop.setImageResource(sh.getRid());
						
						
					}
				}
				
				
		       // Applied after the gown top so a hand cover can override the arm layer that the
		       // top set; a rid of -1 leaves the top's choice in place.
		       if(MakeuproomforGroom.stacks.handcoverstackb.size()>0){
					sh = MakeuproomforGroom.stacks.handcoverstackb.get(MakeuproomforGroom.stacks.handcoverstackb.size()-1);
					if(sh!=null){
						
						if(sh.getRid()!=-1){
							
							wshandWithoutSleeveIv.setBackgroundResource(0);
							
							// gowntop15_b is drawn on its own view with the bare arm restored
							// under it, while the sleeve view is cleared; every other cover goes
							// onto the sleeve view.
							if(sh.getRid()==R.drawable.gowntop15_b){
								
								girlsleeveIv.setImageResource(-1);
								wshandWithoutSleeveIv.setBackgroundResource(hands[bid]);
								wshandwithoutsleeve14Iv.setImageResource(sh.getRid());
								
							}else{
								
								girlsleeveIv.setImageResource(sh.getRid());
							}
							
							
						}
						   
					}
				}
		       
		       if(MakeuproomforGroom.stacks.necklacestackb.size()>0){
					sh = MakeuproomforGroom.stacks.necklacestackb.get(MakeuproomforGroom.stacks.necklacestackb.size()-1);
					if(sh!=null){
						bnecklace.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.ringstackb.size()>0){
					sh = MakeuproomforGroom.stacks.ringstackb.get(MakeuproomforGroom.stacks.ringstackb.size()-1);
					if(sh!=null){
						bring.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.shoestackb.size()>0){
					sh = MakeuproomforGroom.stacks.shoestackb.get(MakeuproomforGroom.stacks.shoestackb.size()-1);
					if(sh!=null){
						bshoe.setImageResource(sh.getRid());
					}
				}
				
				if(MakeuproomforGroom.stacks.tiarastackb.size()>0){
					sh = MakeuproomforGroom.stacks.tiarastackb.get(MakeuproomforGroom.stacks.tiarastackb.size()-1);
					if(sh!=null){
						btiara.setImageResource(sh.getRid());
					}
				}
				
			} catch (Exception e) {
				System.out.print(e.toString());
			}
			
			
		}
		
		// The frame lists and track list must exist before the listeners and gestures that index
		// them can fire.
		setPhotoFrameAsset();
		setPhotoFrameList();
		setBackgroundMp3();
		photoframe.setOnClickListener(bottomRedBtnListeners);
		
        message.setOnClickListener(this);
		bestwishes.setOnClickListener(this);
        weddingroom.setOnTouchListener(this);
		back.setOnTouchListener(this);
		backroom.setOnTouchListener(this);
		
		// Connectivity is checked here and again inside startChartBoostAds.
		if(IsInternetConnectted()){			
			startChartBoostAds();
		}
		
	}
	

	/**
	 * Loads the "Finished" interstitial and opens an analytics session only when online and not
	 * premium; onStop ends the session.
	 */
	void startChartBoostAds(){
	
		if(BrideandGroomActivity.IsInternetConnectted(this) && !hasPremium){			

			ChartBoost cb = ChartBoost.getSharedChartBoost();
	        cb.setContext(this);
	        cb.setAppId("YOUR_CHARTBOOST_APP_ID");      
	        cb.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE");
            cb.loadInterstitial("Finished");
            FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

			
		}
		
	}
	@Override
	protected void onStart(){
		super.onStart();
		Log.v("WeddingOnStart", "YES");
		SharedPreferences sharedpref = getSharedPreferences("removeads",0);
		
		// Re-read each time the activity becomes visible, after the read in onCreate.
		hasPremium = sharedpref.getBoolean("removeads", false);
		memoryCheck();
	}

	/**
	 * Every touch the activity receives goes to gestureDetector, and its result is returned
	 * unchanged.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only onFling is overridden; other gestures keep the base class behaviour.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {

				// A fling from (100,300) to (400,600) drifts 300 vertically, over 250, so it is
				// ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();

					 if(viewflpperimagecount == 4)
					 	 viewflpperimagecount = 0;
					 else
					 	 viewflpperimagecount = viewflpperimagecount + 1;
					 
					 playBackgroundsong(viewflpperimagecount);
                 	
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
					
					 if(viewflpperimagecount == 0)
					 	 viewflpperimagecount = 4;
					 else
					 	 viewflpperimagecount = viewflpperimagecount -1;
                 	 playBackgroundsong(viewflpperimagecount);
                       
				}
			} catch (Exception e) {
			}
			// Answers false even after a page change.
			return false;
		}
	}
	
	
	/**
	 * Rebuilds the thumbnail strip from scratch on each tap; only the photoframe button uses this
	 * listener.
	 */
	OnClickListener bottomRedBtnListeners = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Clearing first keeps repeated taps from stacking duplicate thumbnails.
			scrolllinear.removeAllViews();
			scrollviewviertical.setVisibility(View.VISIBLE);
			
			if (v.equals(photoframe)) {

				photoframebt = null;
				photoframebt = new ImageButton[photoframe_asset.size()];

				Iterator<Integer> frameArray = photoframe_asset.iterator();

				int rid;
				LayoutParams params;
				count = 0;

				while (frameArray.hasNext()) {

					rid = frameArray.next();

					photoframebt[count] = new ImageButton(getApplicationContext());
					// The tag is the index that assetsBtnListener reads back to pick both the
					// thumbnail and the matching full frame.
					photoframebt[count].setTag(Integer.valueOf(count));

					params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

					photoframebt[count].setLayoutParams(params);
					photoframebt[count].setImageResource(rid);
					photoframebt[count].setBackgroundResource(0);
					scrolllinear.addView(photoframebt[count]);
					photoframebt[count].setOnClickListener(assetsBtnListener);
					count++;
				}

			}
		}

	};
	
	/**
	 * Tapping thumbnail tag 2 sets photoframe3 behind weddingrl, marks that thumbnail with
	 * select_icon, clears the marks on the other four and hides the strip.
	 */
	OnClickListener assetsBtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			int counttag= (Integer) v.getTag();
			
			if (photoframebt != null && counttag<5 && 
					photoframebt[counttag] != null && v.equals(photoframebt[counttag])){

				weddingrl.setBackgroundResource(photoframe_list.get(counttag));
				photoframebt[counttag].setBackgroundResource(R.drawable.select_icon);
				scrollviewviertical.setVisibility(View.GONE);
				
				// The fixed bound of 5 matches the five entries in both frame lists.
				for (int i = 0; i < 5; i++) {
					
					if(i !=counttag){
					
					photoframebt[i].setBackgroundResource(0);
				}
			}
		}

		}
	};
	/**
	 * Yes opens SelectionForm and finishes this screen; No only dismisses the dialog.
	 */
	void showWarningDialog(final Context context,String title,String message,String btnname,int picid){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(picid);
		builder.setMessage(message);
		builder.setPositiveButton
		   (btnname, new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int which) {
                      Intent intent = new Intent(context, SelectionForm.class);
	                  context.startActivity(intent); 
	                  finish();
	                  
	                  Runtime.getRuntime().freeMemory();
	                  Runtime.getRuntime().gc();
					 }
		  });
		builder.setNegativeButton("No",new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Runtime.getRuntime().freeMemory();
			}
		});
		builder.create().show();
		}
	
	/**
	 * back asks for confirmation before leaving, backroom returns RESULT_OK to the caller and
	 * finishes, and message and bestwishes each open a dialog over the scene.
	 */
	@Override
	public void onClick(View v) {
		if(v==back){
         
			if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
				mediaPlayer.stop();
		 
			} 
			showWarningDialog(this, "Close", "Are you sure you want to return to the main screen? All changes will be lost", "Yes", R.drawable.icon);
		} else if(v==backroom){
			
			if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
			  mediaPlayer.stop();
			}
			Intent in = new Intent();
			setResult(Activity.RESULT_OK,in);				 
			finish();
			
		}
		
		else if(v==message){
			CustomizeDialog customizeDialog = new CustomizeDialog(this);
			customizeDialog.show();
	} else if(v==bestwishes){
		Bestwishes bestwishesobj = new Bestwishes(this);
		bestwishesobj.show();
	}
	}
	
	/**
	 * Five thumbnails in the same order as setPhotoFrameList, so index i of each list refers to
	 * the same frame.
	 */
	void setPhotoFrameAsset(){
		
		photoframe_asset = null;
		photoframe_asset = new ArrayList<Integer>();

		photoframe_asset.add(R.drawable.photoframe01);
		photoframe_asset.add(R.drawable.photoframe02);
		photoframe_asset.add(R.drawable.photoframe03);
		photoframe_asset.add(R.drawable.photoframe04);
		photoframe_asset.add(R.drawable.photoframe05);
	}
	
	
	void setPhotoFrameList(){
		
		photoframe_list = null;
		
		photoframe_list = new ArrayList<Integer>();
		photoframe_list.add(R.drawable.photoframe1);
		photoframe_list.add(R.drawable.photoframe2);
		photoframe_list.add(R.drawable.photoframe3);
		photoframe_list.add(R.drawable.photoframe4);
		photoframe_list.add(R.drawable.photoframe5);
	}
	
	

	/**
	 * A non-null URI from insertImage means the capture reached the gallery; any exception leaves
	 * saved null and shows the error alert.
	 */
	public void saveScreen(){

		Bitmap bm=captureScreen();
					
				String saved=null;
				try{				
					
					saved=MediaStore.Images.Media.insertImage(getContentResolver(), bm, "brideandgroom.png", "BrideAndGroom");
				}
				catch(Exception e){
					
					Log.v("Exception in saveScreen", e.toString());
					e.printStackTrace();
				}
				// insertImage answers null when the media store takes no picture.
				if(saved!=null)
				AlertDialogImpl.showSimpleAlertDialog
				(WeddingScreen.this,"Success","Screen saved on Gallery", "Ok", R.drawable.icon);	
				else
				AlertDialogImpl.showSimpleAlertDialog
				(WeddingScreen.this,"Error","Screen not saved", "Ok", R.drawable.icon);
				
			
	}
		
	
	/**
	 * Hides both button bars so they are left out of the capture, reads the root view's drawing
	 * cache and then shows the bars again.
	 */
	Bitmap captureScreen(){
		topbtn.setVisibility(View.GONE);
		bottombtn.setVisibility(View.GONE); 
		RelativeLayout screen = (RelativeLayout)findViewById(R.id.capturescreen); 
		View rootView = screen.getRootView();
		Log.v("Root View : ", rootView.toString());
	
		
		rootView.setDrawingCacheEnabled(true);
		Bitmap bm=rootView.getDrawingCache();
		topbtn.setVisibility(View.VISIBLE);
		bottombtn.setVisibility(View.VISIBLE); 
		return bm;
	}
	
	/**
	 * Stores the capture in the media store and shares its URI through a chooser, with an empty
	 * recipient list and a PNG type.
	 */
	void sendEmail() {
		Bitmap bm=captureScreen();
		
		Intent sendIntent=new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {});
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "BrideAndGroom Image");
		sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bm, "default.png", "xxxxx")));
		sendIntent.setType("image/png");
		Intent sent = Intent.createChooser(sendIntent, "Send Image To:");

		startActivity(sent); 
	}
	
	/**
	 * Exactly " & \n" hides the label; any other text makes it visible, and the text is set in
	 * both cases.
	 */
	public void setbrideandgroomcommttv(String comments){
		
		if(comments.equals(" & \n")){
			
			brideandgroomcommtv.setVisibility(View.INVISIBLE);
		}else{

			brideandgroomcommtv.setVisibility(View.VISIBLE);

		}
		brideandgroomcommtv.setText(comments);
	}
	/**
	 * Volume keys change the music stream with the system volume UI and are consumed; back stops
	 * the music, opens SelectionForm and finishes; other keys return false.
	 */
	public boolean onKeyDown(int KeyCode , KeyEvent event){
		 boolean consumed = false;
		 audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		switch(KeyCode){
		case KeyEvent.KEYCODE_VOLUME_UP:
		   if (audio != null) {
		    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		   }
		   consumed = true;
		   break;

		  case KeyEvent.KEYCODE_VOLUME_DOWN:
		   if (audio != null) {
		    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		   }
		   consumed = true;
		   break;

		  case KeyEvent.KEYCODE_BACK:
			  if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
					mediaPlayer.stop();
				} 
				consumed = true;
				startActivity(new Intent(getApplicationContext(),SelectionForm.class));
				finish();
				
				consumed = true;
				break;
		}
		return consumed;
	}
	 /**
	  * Ends the analytics session opened in startChartBoostAds and pauses rather than stops the
	  * music, so that onRestart can resume it.
	  */
	 protected void onStop() {
		 super.onStop();
		 FlurryAgent.onEndSession(this);
	        Log.v("selectionOnStop", "selectionOnStop");
	        
	         if (mediaPlayer!=null&&mediaPlayer.isPlaying()){   
	        	 mediaPlayer.pause();	 
	         }
	        
	        Runtime.getRuntime().freeMemory();
	         
	    }
	 
	 /**
	  * The index must be 0..4, in the same order as the flipper backgrounds. Each call stops and
	  * releases the current player and replaces it with a new one, which loops the chosen track.
	  */
	 void playBackgroundsong(int viewflpperimagecount){
    	if(Chartboost.soundflag){
    		 if (mediaPlayer!=null&&mediaPlayer.isPlaying())   
    			 mediaPlayer.stop();	
    		 if (mediaPlayer!=null)
    			 mediaPlayer.release();
       	 
    		 Log.v("viewflpperimagecount", viewflpperimagecount+"");
       	 
       	     // Index 0 gives cathedral and 2 gives forest; an index outside 0..4 would throw
       	     // IndexOutOfBoundsException.
       	     mediaPlayer= MediaPlayer.create(getApplicationContext(),backgroundMp3List.get(viewflpperimagecount));
       	                        
       	       if(mediaPlayer!=null)
       	       {                    
       	    	  mediaPlayer.start();
       	    	  mediaPlayer.setLooping(true);
       	       }
       	       Log.v("playBackgroundsong", "playBackgroundsong");
    	}
       	 
    }
	 
	 /**
	  * Order must match the flipper pages, since viewflpperimagecount indexes both.
	  */
	 private ArrayList<Integer> backgroundMp3List;
	 
	 void setBackgroundMp3(){
		 
		 backgroundMp3List = new ArrayList<Integer>();

		 backgroundMp3List.add(R.raw.cathedral);
		 backgroundMp3List.add(R.raw.backyard);
		 backgroundMp3List.add(R.raw.forest);
		 backgroundMp3List.add(R.raw.beach);
		 backgroundMp3List.add(R.raw.church);
		 
	 }
	 
	/**
	 * ACTION_DOWN swaps in the pressed image and ACTION_UP restores it and acts; returning false
	 * leaves the event to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (v == back) {
				back.setBackgroundResource(R.drawable.backpressed);

			} else if (v == backroom) {
				backroom.setBackgroundResource(R.drawable.backtoroom_buttonpressed);

			} else if (v == weddingroom) {
				weddingroom.setBackgroundResource(R.drawable.weddinglocationpressed);
			}

			break;
		case MotionEvent.ACTION_UP:

			if (v == back) {

				back.setBackgroundResource(R.drawable.back);

				// Releasing and nulling the player keeps onStop and onRestart from touching it
				// afterwards.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {

					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				showWarningDialog(this, "Close","Are you sure you want to return to the main screen? All changes will be lost", "Yes",R.drawable.icon);

			} else if (v == backroom) {

				backroom.setBackgroundResource(R.drawable.backtoroom_button);

				if (mediaPlayer != null && mediaPlayer.isPlaying()) {

					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				Intent in = new Intent();
				setResult(Activity.RESULT_OK, in);
				finish();

			} else if (v == weddingroom) {

				weddingroom.setBackgroundResource(R.drawable.weddinglocation);
				// Advances like a left swipe, but with whichever animations the last fling set.
				viewFlipper.showNext();
                if(viewflpperimagecount == 4)
                	viewflpperimagecount = 0;
                 else
                	 viewflpperimagecount = viewflpperimagecount + 1;
                
                 playBackgroundsong(viewflpperimagecount);

			}
			break;
		}
		return false;
	}
	 
	 /**
	  * True only when an active network exists and reports itself connected and available.
	  */
	 public boolean IsInternetConnectted() {
			ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();

			return (networkInfo != null && networkInfo.isConnected() && networkInfo
					.isAvailable());

		}
	
	 /**
	  * Runs from onDestroy; it empties and nulls the lists and containers and releases the player,
	  * so nothing may use them after this.
	  */
	 void releaseMemory(){
		 mPhotoIdsGroom=null;
		 mGroomhair=null;
		 mPhotoIdsBride=null;
		 mBridehair=null;
		 hands=null;
		 photoframebt=null;
		 
		 if(photoframe_asset!=null)
		      photoframe_asset.clear();
		 
		 photoframe_asset=null;
		 
		 if(backgroundMp3List!=null)
		       backgroundMp3List.clear();
		 
		 backgroundMp3List=null;
		 
		 if(photoframe_list!=null)
		        photoframe_list.clear();
		 photoframe_list=null;
		 
		 if(scrollviewviertical!=null)
		         scrollviewviertical.removeAllViews();
     	scrollviewviertical=null;
	
     	if(scrolllinear!=null)
     		 scrolllinear.removeAllViews();
     	scrolllinear=null;
     	
     	if(topbtn!=null)
     		    topbtn.removeAllViews();
     	topbtn=null;
     	
     	if(bottombtn!=null)
     		  bottombtn.removeAllViews();
     	bottombtn=null;
     	
     	if(mediaPlayer!=null)
     		 mediaPlayer.release();
     	mediaPlayer=null;
     	
     	memoryCheck();
		 
	 }
	 
	 @Override
		protected void onDestroy() {
			super.onDestroy();
			releaseMemory();

	    }
	 
	 /**
	  * Logs scaled native heap use and the VM limit; the long division runs before the float
	  * conversion, so 2,550,000 bytes divided by 100000 logs 25.0.
	  */
	 public void memoryCheck()
		{

			float Heapsize = Debug.getNativeHeapAllocatedSize() / 100000L;
			
			float maxMemory=Runtime.getRuntime().maxMemory() / 130000L;
			
			Log.v("moto"," HeapSize "+ Heapsize );
			Log.e("moto", "Max Memory "+maxMemory);
			
		}

}
