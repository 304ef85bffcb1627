/*
 * Runs the bride dress-up screen. A stack of layered ImageViews shows a base bride picked by the
 * BrideID extra, and ten category buttons each fill a vertical strip with fifteen thumbnails.
 * Tapping a thumbnail puts the matching item on that category's layer. Each applied item is pushed
 * onto a per-category stack in the static MakeuproomforGroom.stacks, and its category code is
 * appended to the static undoListofBride, so undo takes the latest code and pops that category's
 * stack. Because both structures are static, onCreate can redraw the outfit when the screen is
 * opened again, unless SelectionForm.UNDOFLAG asks for a fresh start. The top-bar buttons act
 * through onTouch, and background music follows Chartboost.soundflag through the lifecycle
 * methods.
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
 * The activity is its own click and touch listener. onCreate attaches only onTouch, and only to
 * the top-bar buttons; the category buttons and the strip thumbnails use the two listener fields
 * further down instead.
 */
public class MakeuproomforBride extends Activity implements View.OnClickListener,View.OnTouchListener
{
	/**
	 * These are the layers drawn over the base bride. Each category writes only into its own
	 * layer. The three hand views are rearranged together whenever a gown top is applied, undone
	 * or restored, so a bare hand and a hand cover never compete for the same view.
	 */
	private ImageView handwithoutsleeve14Iv,handWithoutSleeveIv,bbracelet,bearring,bflower,bgownbottom,bgowntop,bhair,bhandcover,bnecklace,bride,bring,bshoe,btiara,hand;
 	/**
 	 * The first ten are the category buttons that open the thumbnail strip; backbutton,
 	 * switchbride, done, undo and clearall form the top bar handled in onTouch.
 	 */
 	private ImageButton earring,braceletbtn,gownbottom,gowntop,shoe,flower,hair,necklace,tiara,ring,backbutton,switchbride,done,undo,clearall;
	/**
	 * These are the thumbnail buttons of the strip, one array per category. bottomRedBtnListeners
	 * nulls all of them before building one, so at most one is non-null at a time.
	 * assetsBtnListener relies on that to tell which category a tapped thumbnail belongs to.
	 */
	private ImageButton[] necklacebt,gowntopbt,gownbottombt,ringbt,flowerbt,braceletbt,earringbt,shoebt,tiarabt,hairbt;
	private ScrollView scrollviewviertical;
	private LinearLayout scrolllinear;
	/**
	 * This is the last thumbnail that was applied. It starts as a detached button that never sits
	 * in a strip; undoView and the touch clear all set it to null, which also never equals a
	 * tapped view.
	 */
	private ImageButton previousimgbtn;
	/**
	 * bid indexes the three five-entry base arrays, so it must lie between 0 and 4; with no extras
	 * it stays 0. gid is only handed on to the next screen. count is the running thumbnail index
	 * while a strip is built.
	 */
	private int bid,gid,count=0;
	/**
	 * Holds the ten category buttons, in no required order, so one loop can reset every button
	 * except the tapped one.
	 */
	private ArrayList<ImageButton> allbottomviews;
	private Iterator<ImageButton> allbottomviewsiterator;
	/**
	 * Each *_asset list supplies the thumbnails shown in the strip, and each *_list supplies the
	 * image put on the bride. Within a category the two lists are matched purely by index, so
	 * entry i of both must describe the same item. handcover_list runs parallel to gowntop_list.
	 */
	private ArrayList<Integer> flower_list,bracelet_list,earring_list,ring_list,necklace_list,hair_list,gowntop_list,gownbottom_list,shoe_list,tiara_list,
	flower_asset,bracelet_asset,earring_asset,ring_asset,necklace_asset,hair_asset,gowntop_asset,gownbottom_asset,shoe_asset,tiara_asset,handcover_list;
	/**
	 * Holds category codes (the PUSH values) in the order items were applied. It is static, so it
	 * outlives this activity instance and stays in step with the static stacks: one entry per push
	 * onto one bride stack, with a gown top counting once.
	 */
	public static ArrayList<Integer> undoListofBride;
	/**
	 * Set only when sound is on, in onCreate or onRestart; onKeyDown checks it before changing the
	 * volume.
	 */
	private AudioManager audio;
	private MediaPlayer mediaPlayer;
	private Context c;
	/**
	 * Built in onCreate from the display metrics and read only by setScale.
	 */
	private DeviceDisplayFinder df;
     /**
      * Base bride images indexed by bid. mBridehair and hands use the same index, so the three
      * arrays must keep the same order and length, five entries each.
      */
     private int[] mPhotoIdsBride = {
	        
			R.drawable.bafroamericandummy,
			R.drawable.bamericandummy,
			R.drawable.bjapanesedummy,
			R.drawable.bindiandummy,
			R.drawable.bitaliandummy			
  };
  
     private int[] mBridehair = {
	        
			R.drawable.bafroamericanhair,
			R.drawable.bamericanhair,
			R.drawable.bjapanesehair,
			R.drawable.bindianhair,
			R.drawable.bitalanhair	
 };
 private int[] hands = {
			    R.drawable.afroamericanbridehand,
	            R.drawable.hand,
	            R.drawable.japanesehand,
		        R.drawable.indianhand,
		        R.drawable.italianhand,
		}; 
   /**
    * btnparamsoff restores the natural size of a category button. btnparamson, the enlarged "on"
    * size, is set from the screen density in onCreate; other densities keep the natural size.
    */
   private ViewGroup.LayoutParams btnparamson=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT),btnparamsoff=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
   private final boolean FullVersion=true;
   /**
    * These codes are stored in undoListofBride and compared again in undoView to choose the stack
    * to pop, so each value must stay distinct. They differ from the order in which setAllAssets
    * runs.
    */
   private int PUSHHAIR=1,PUSHBRACELET=2,PUSHEARRING=3,PUSHFLOWER=4,PUSHGOWNBOTTOM=5,PUSHGOWNTOP=6,PUSHNECKLACE=7,PUSHRING=8,PUSHSHOE=9,PUSHTIARA=10;
	
	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

   @Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.makeuproomforbride);
		
		// MediaPlayer.create returns an already prepared player, so start can follow immediately,
		// and looping keeps the track going for the whole visit. With sound off, neither the
		// player nor audio is created.
		if(Chartboost.soundflag==true)
		{
		 audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	     mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.bride);
         mediaPlayer.start();
         mediaPlayer.setLooping(true);
		}
		
	    DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        df=new DeviceDisplayFinder("Scale",dm,dm.widthPixels,dm.heightPixels,DeviceDisplayFinder.GameScreenOrientation.Portrait);
        // Example: a high-density screen makes an opened category button 75 by 75 pixels, and an
        // extra-high one 85 by 85. The same params object is shared by whichever button is on,
        // which works because only one is on at a time.
        switch(dm.densityDpi)
		{
		
		   case DisplayMetrics.DENSITY_LOW:
		    btnparamson = new LinearLayout.LayoutParams(35, 35);
		   break;
 		   case DisplayMetrics.DENSITY_MEDIUM:
		   btnparamson = new LinearLayout.LayoutParams(45, 45);
		    break;
		   case DisplayMetrics.DENSITY_TV:
 		    btnparamson = new LinearLayout.LayoutParams(45, 45);
        	break;
       	   case DisplayMetrics.DENSITY_HIGH:
	   	   btnparamson = new LinearLayout.LayoutParams(75, 75);
 		   break;
	       case DisplayMetrics.DENSITY_XHIGH:
		   btnparamson = new LinearLayout.LayoutParams(85, 85);
		   break;	 	 	 		
		}
		
        handwithoutsleeve14Iv=(ImageView) findViewById(R.id.handwithoutsleeve14);
        handWithoutSleeveIv=(ImageView) findViewById(R.id.handwithoutsleeve);
		braceletbtn=(ImageButton) findViewById(R.id.braceletbtn);
		flower=(ImageButton) findViewById(R.id.flowerbtn);
		earring=(ImageButton) findViewById(R.id.earringbtn);
		gownbottom=(ImageButton) findViewById(R.id.gownbottombtn);
		shoe=(ImageButton) findViewById(R.id.shoebtn);
		gowntop=(ImageButton) findViewById(R.id.gowntopbtn);
		hair=(ImageButton) findViewById(R.id.hairtbtn);
		necklace=(ImageButton) findViewById(R.id.necklacebtn);
		tiara=(ImageButton) findViewById(R.id.tiarabtn);
		ring=(ImageButton) findViewById(R.id.ringbtn);
		backbutton=(ImageButton) findViewById(R.id.backwardbride);
		switchbride=(ImageButton) findViewById(R.id.switchbride);
		undo=(ImageButton) findViewById(R.id.undo);
		clearall=(ImageButton) findViewById(R.id.clearall);
		done=(ImageButton) findViewById(R.id.done);
		bride=(ImageView) findViewById(R.id.bride);
		bbracelet=(ImageView) findViewById(R.id.bracelet);
		bearring=(ImageView) findViewById(R.id.earring);
		bflower=(ImageView) findViewById(R.id.flower);
		bgownbottom=(ImageView) findViewById(R.id.gownbottom);
		bgowntop=(ImageView) findViewById(R.id.gowntop);
		bhair=(ImageView) findViewById(R.id.hair);
		bnecklace=(ImageView) findViewById(R.id.necklace);
		bring=(ImageView) findViewById(R.id.ring);
		bshoe=(ImageView) findViewById(R.id.shoe);
		btiara=(ImageView) findViewById(R.id.tiara);
		hand=(ImageView) findViewById(R.id.hand);
		bhandcover=(ImageView) findViewById(R.id.handcover);
		scrollviewviertical=(ScrollView) findViewById(R.id.scrollviewvertical);
		scrolllinear=(LinearLayout) findViewById(R.id.scrolllinear);
		// This detached button can never equal a strip thumbnail, so the first thumbnail tap is
		// always applied.
		previousimgbtn=new ImageButton(MakeuproomforBride.this);
		
		// With no extras the base views keep their layout images and bid stays 0, which still
		// indexes valid entries later in undo and clear all.
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		{
		 gid=bundle.getInt("GroomID");
		 bid=bundle.getInt("BrideID");
		 bride.setImageResource(mPhotoIdsBride[bid]);
		 bhair.setImageResource(mBridehair[bid]);
		 hand.setImageResource(hands[bid]);
		}
		// When SelectionForm raises UNDOFLAG, both screens' undo lists and the shared stacks are
		// replaced with empty ones and the flag is lowered. The restore step below then finds
		// nothing, and the bride starts plain.
		if(SelectionForm.UNDOFLAG==true)
		{
		undoListofBride=null;
		undoListofBride=new ArrayList<Integer>();
		MakeuproomforGroom.stacks=null;
		MakeuproomforGroom.stacks=new Stacks();
		MakeuproomforGroom.undoListofGroom=null;
		MakeuproomforGroom.undoListofGroom=new ArrayList<Integer>();
		SelectionForm.UNDOFLAG=false;
		}
		// Restore the last chosen item of every category from the shared stacks
		if(undoListofBride!=null&&undoListofBride.size()>0)
		{
			// Each category shows the top of its bride stack, its most recent push. The undo list
			// and stacks change together, so an empty undo list means there is nothing to restore.
			// An exception in any category ends the whole block, leaving the later categories
			// unrestored; it is only printed.
			try{
				if(MakeuproomforGroom.stacks.hairstackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.hairstackb.get(MakeuproomforGroom.stacks.hairstackb.size()-1);
					if(sh!=null)
					{
					bhair.setImageResource(sh.getRid());
					}
					// Runs even when the holder is null, and in that case measures the hair
					// already set from mBridehair.
					setScale(bhair,"bhair");
			     }
				if(MakeuproomforGroom.stacks.braceletstackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.braceletstackb.get(MakeuproomforGroom.stacks.braceletstackb.size()-1);
					if(sh!=null)
					{
					bbracelet.setImageResource(sh.getRid());
					}
					setScale(bbracelet,"bbracelet");
			     }
				if(MakeuproomforGroom.stacks.earringstackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.earringstackb.get(MakeuproomforGroom.stacks.earringstackb.size()-1);
					if(sh!=null)
					{
					bearring.setImageResource(sh.getRid());
					}
					setScale(bearring,"bearring");
			     }
				if(MakeuproomforGroom.stacks.flowerstackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.flowerstackb.get(MakeuproomforGroom.stacks.flowerstackb.size()-1);
					if(sh!=null)
					{
					bflower.setImageResource(sh.getRid());
					}
					setScale(bflower,"bflower");
			     }
				if(MakeuproomforGroom.stacks.gownbottomstackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.gownbottomstackb.get(MakeuproomforGroom.stacks.gownbottomstackb.size()-1);
					if(sh!=null)
					{
					bgownbottom.setImageResource(sh.getRid());
					}
					setScale(bgownbottom,"bgownbottom");
			     }
				if(MakeuproomforGroom.stacks.gowntopstackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.gowntopstackb.get(MakeuproomforGroom.stacks.gowntopstackb.size()-1);
					if(sh!=null)
					{
					bgowntop.setImageResource(sh.getRid());
					}
					setScale(bgowntop,"bgowntop");
			     }
				if(MakeuproomforGroom.stacks.handcoverstackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.handcoverstackb.get(MakeuproomforGroom.stacks.handcoverstackb.size()-1);
					if(sh!=null)
					{
					// The hand cover goes through showHandCover, so a -1 entry or the last gown
					// top's cover lays out the three hand views exactly as a fresh thumbnail tap
					// would.
					showHandCover(sh.getRid());
					}
			     }
				if(MakeuproomforGroom.stacks.necklacestackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.necklacestackb.get(MakeuproomforGroom.stacks.necklacestackb.size()-1);
					if(sh!=null)
					{
					bnecklace.setImageResource(sh.getRid());
					}
					setScale(bnecklace,"bnecklace");
			     }
				if(MakeuproomforGroom.stacks.ringstackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.ringstackb.get(MakeuproomforGroom.stacks.ringstackb.size()-1);
					if(sh!=null)
					{
					bring.setImageResource(sh.getRid());
					}
					setScale(bring,"bring");
			     }
				if(MakeuproomforGroom.stacks.shoestackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.shoestackb.get(MakeuproomforGroom.stacks.shoestackb.size()-1);
					if(sh!=null)
					{
					bshoe.setImageResource(sh.getRid());
					}
					setScale(bshoe,"bshoe");
			     }
				if(MakeuproomforGroom.stacks.tiarastackb.size()>0)
		 		{
					StackHolder sh=MakeuproomforGroom.stacks.tiarastackb.get(MakeuproomforGroom.stacks.tiarastackb.size()-1);
					if(sh!=null)
					{
					btiara.setImageResource(sh.getRid());
					}
					setScale(btiara,"btiara");
			     }
		 	}catch (Exception e) {
				System.out.print(e.toString());
			} 
		  }
		// Every category starts tagged off. bottomRedBtnListeners reads and flips these exact
		// strings, so any other tag value would match neither of its branches.
		braceletbtn.setOnClickListener(bottomRedBtnListeners);
		braceletbtn.setTag("off");
		earring.setOnClickListener(bottomRedBtnListeners);
		earring.setTag("off");
		gownbottom.setOnClickListener(bottomRedBtnListeners);
		gownbottom.setTag("off");
		gowntop.setOnClickListener(bottomRedBtnListeners);
		gowntop.setTag("off");
		ring.setOnClickListener(bottomRedBtnListeners);
		ring.setTag("off");
		flower.setOnClickListener(bottomRedBtnListeners);
		flower.setTag("off");
		hair.setOnClickListener(bottomRedBtnListeners);
		hair.setTag("off");
		shoe.setOnClickListener(bottomRedBtnListeners);
		shoe.setTag("off");
		necklace.setOnClickListener(bottomRedBtnListeners);
		necklace.setTag("off");
		tiara.setOnClickListener(bottomRedBtnListeners);
		tiara.setTag("off");
		// The lists must exist before any category button is tapped, because both listeners read
		// them. allbottomviews must exist for the reset loop at the end of bottomRedBtnListeners.
		setAllAssets();
		setAllList();
		setAllBottomViews();
				
		// Only touch listeners are attached to the top bar; onTouch both swaps the pressed image
		// and performs the action on release.
		if(backbutton!=null){
			backbutton.setOnTouchListener(this);
		  }
		switchbride.setOnTouchListener(this);
		done.setOnTouchListener(this);
		undo.setOnTouchListener(this);
		clearall.setOnTouchListener(this);	
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opens the analytics session that onStop closes with onEndSession.
		FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
	}
	
	 /**
	  * Builds and shows a two-button confirmation with the given title, icon, message and positive
	  * label. The positive button opens SelectionForm and ends this screen. No dismisses the
	  * dialog and resumes the music that the back button stopped.
	  */
	 void showWarningDialog(final Context context, String title, String message, String btnname, int picid)
 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(context);

		 builder.setTitle(title);

		 builder.setIcon(picid);

		 builder.setMessage(message);

		 builder.setPositiveButton(btnname, new DialogInterface.OnClickListener() {

		 public void onClick(DialogInterface dialog, int which) {
			 // Both callers pass this activity as context, so finish here closes this same screen
			 // after SelectionForm is started.
			 context.startActivity(new Intent(context, SelectionForm.class));
		     finish();
		     
		     // freeMemory only returns a figure, which is discarded here; the gc call is a hint.
		     Runtime.getRuntime().freeMemory();
			 Runtime.getRuntime().gc();
		     
		   } });

		 builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {

		      dialog.dismiss();
		      Runtime.getRuntime().freeMemory();
		      // The back button stopped the music; a stopped player must be prepared to play again.
		      try {
		    	  if(mediaPlayer!=null)
		    	  {
		    		  mediaPlayer.prepare();
		    		  mediaPlayer.start();
		    	  }
		      } catch (Exception e) {
		      }
		   } });

		 AlertDialog dialog = builder.create();
		 dialog.show();
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v==backbutton)
		{
			// The music is stopped before the dialog. If the user answers No, the dialog prepares
			// the player again before starting it, because a stopped player cannot restart without
			// prepare.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {

			             mediaPlayer.stop();
			        }
			 showWarningDialog(MakeuproomforBride.this, "Close", "Are you sure you want to return to the main screen? All changes will be lost", "Yes", R.drawable.icon);
	     }
		 else if(v==switchbride)
		 {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {

	            mediaPlayer.stop();
	        }
			// Both IDs are passed so the groom screen shows the same couple. finish removes this
			// screen, while the static stacks keep the bride's outfit for when it is opened again.
			Intent in=new Intent(getApplicationContext(),MakeuproomforGroom.class);
			Bundle bundle=new Bundle();
		    bundle.putInt("BrideID",bid);
		    bundle.putInt("GroomID",gid);
		    in.putExtras(bundle);
			startActivity(in);
			finish();
		 }
		 else if(v==done)
		 {
			 if (mediaPlayer != null && mediaPlayer.isPlaying()) {

	             mediaPlayer.stop();
	        }
			 Intent in=new Intent(getApplicationContext(),WeddingScreen.class);
			 Bundle bundle=new Bundle();
			 bundle.putInt("GroomID",gid);
			 bundle.putInt("BrideID",bid);
			 in.putExtras(bundle);
			// Opens WeddingScreen with both IDs under request code 2. Unlike switching, this
			// screen is not finished and stays on the back stack.
			startActivityForResult(in,2);
		 }
		 else if(v.equals(undo))
		 {
			 Log.v("undoListofBridesize",undoListofBride.size()+"");
			 if(undoListofBride.size()>0)
			 {
				 // The last code names the category, and undoView pops that stack before the code
				 // itself is removed. Example: codes [6, 1] undo the hair first, then the gown
				 // top.
				 int undowhoview=undoListofBride.get(undoListofBride.size()-1);
				 undoView(undowhoview);
				 int who_undo=undoListofBride.remove(undoListofBride.size()-1);
				 Log.v("UNDO_VIEW_NAME",who_undo+""); 
			 }else
			 {
				 Toast.makeText(MakeuproomforBride.this, "No Assets for Undo",Toast.LENGTH_SHORT).show();
			 }
		 }
		 else if(v.equals(clearall))
		 {
			 // Empties the undo list and ten bride stacks together so they stay in step. Each
			 // layer is emptied with -1, and the base hair for bid is put back.
			 undoListofBride.clear();
	 		 MakeuproomforGroom.stacks.braceletstackb.clear();
	 		 MakeuproomforGroom.stacks.earringstackb.clear();
	 		 MakeuproomforGroom.stacks.flowerstackb.clear();
	 		 MakeuproomforGroom.stacks.gownbottomstackb.clear();
	 		 MakeuproomforGroom.stacks.gowntopstackb.clear();
	 		 MakeuproomforGroom.stacks.hairstackb.clear();
	 		 MakeuproomforGroom.stacks.necklacestackb.clear();
	 		 MakeuproomforGroom.stacks.ringstackb.clear();
	 		 MakeuproomforGroom.stacks.shoestackb.clear();
	 		 MakeuproomforGroom.stacks.tiarastackb.clear();
	 		 bbracelet.setImageResource(-1);
	 		 bearring.setImageResource(-1);
	 		 bflower.setImageResource(-1);
	 		 bgownbottom.setImageResource(-1);
	 		 bgowntop.setImageResource(-1);
	 		 bhair.setImageResource(mBridehair[bid]);
	 		 bnecklace.setImageResource(-1);
	 		 bring.setImageResource(-1);
	 		 bshoe.setImageResource(-1);
	 		 btiara.setImageResource(-1);
			 
		 }
		
	}
   /**
    * Gathers the ten category buttons so bottomRedBtnListeners can return every button except the
    * tapped one to off and its natural size.
    */
   void setAllBottomViews()
   {
	   
	   allbottomviews=new ArrayList<ImageButton>();
	   allbottomviews.add(braceletbtn);
	   allbottomviews.add(flower);
	   allbottomviews.add(ring);
	   allbottomviews.add(gownbottom);
	   allbottomviews.add(shoe);
	   allbottomviews.add(gowntop);
	   allbottomviews.add(hair);
	   allbottomviews.add(necklace);
	   allbottomviews.add(earring);
	   allbottomviews.add(tiara);
   }

   /**
    * Builds the ten thumbnail lists that bottomRedBtnListeners turns into strip buttons.
    */
   void setAllAssets()
   {
	   setNecklaceAsset();
	   setGowntopAsset();
	   setGownbottomAsset();
	   setEarringAsset();
	   setBraceletAsset();
	   setFlowerAsset();
	   setHairAsset();
	   setShoeAsset();
	   setTiaraAsset();
	   setRingAsset();
	   
   }
   /**
    * Builds the eleven lists of applied images, including handcover_list, which assetsBtnListener
    * reads by thumbnail index.
    */
   void setAllList()
   {
	   setBraceletList();
		setEarringList();
		setFlowerList();
		setGownbottomList();
		setGowntopList();	
		setHandCoverList();
		setHairList();
		setNecklaceList();	
		setRingList();
		setShoeList();
		setTiaraList();
	   
   }
   
   void setTiaraAsset()
   {
   	   // Each set...Asset method replaces its list with fifteen entries in strip order. An entry's
   	   // position becomes its thumbnail's tag, and that tag then picks the same position in the
   	   // matching *_list.
   	   tiara_asset=null;
   	   tiara_asset=new ArrayList<Integer>();
   	   tiara_asset.add(R.drawable.btiara1);
   	   tiara_asset.add(R.drawable.btiara2);
   	   tiara_asset.add(R.drawable.btiara3);
   	   tiara_asset.add(R.drawable.btiara4);
   	   tiara_asset.add(R.drawable.btiara5);
   	   tiara_asset.add(R.drawable.btiara6);
   	   tiara_asset.add(R.drawable.btiara7);
   	   tiara_asset.add(R.drawable.btiara8);
   	   tiara_asset.add(R.drawable.btiara9);
   	   tiara_asset.add(R.drawable.btiara10);
   	   tiara_asset.add(R.drawable.btiara11);
   	   tiara_asset.add(R.drawable.btiara12);
   	   tiara_asset.add(R.drawable.btiara13);
   	   tiara_asset.add(R.drawable.btiara14);
   	   tiara_asset.add(R.drawable.btiara15);
     }

   	
   	void setBraceletAsset()
   	{
   		// The order here must match bracelet_list: thumbnail i applies bracelet_list entry i.
   		bracelet_asset=null;
   		bracelet_asset=new ArrayList<Integer>();
   	    bracelet_asset.add(R.drawable.bbracelet1);
   	    bracelet_asset.add(R.drawable.bbracelet2);
   	    bracelet_asset.add(R.drawable.bbracelet3);
   	    bracelet_asset.add(R.drawable.bbracelet4);
   	    bracelet_asset.add(R.drawable.bbracelet5);
   	    bracelet_asset.add(R.drawable.bbracelet6);
   	    bracelet_asset.add(R.drawable.bbracelet7);
   	    bracelet_asset.add(R.drawable.bbracelet8);
   	    bracelet_asset.add(R.drawable.bbracelet9);
   	    bracelet_asset.add(R.drawable.bbracelet10);
   	    bracelet_asset.add(R.drawable.bbracelet11);
   	    bracelet_asset.add(R.drawable.bbracelet12);
   	    bracelet_asset.add(R.drawable.bbracelet13);
   	    bracelet_asset.add(R.drawable.bbracelet14);
   	    bracelet_asset.add(R.drawable.bbracelet15);
   	   }

   	void setEarringAsset()
   	{
   		// The order here must match earring_list, since a thumbnail's position picks the earring
   		// applied.
   		earring_asset=null;
   		earring_asset=new ArrayList<Integer>();
   		earring_asset.add(R.drawable.bearring1);
   		earring_asset.add(R.drawable.bearring2);
   		earring_asset.add(R.drawable.bearring3);
   		earring_asset.add(R.drawable.bearring4);
   		earring_asset.add(R.drawable.bearring5);
   		earring_asset.add(R.drawable.bearring6);
   		earring_asset.add(R.drawable.bearring7);
   		earring_asset.add(R.drawable.bearring8);
   		earring_asset.add(R.drawable.bearring9);
   		earring_asset.add(R.drawable.bearring10);
   		earring_asset.add(R.drawable.bearring11);
   		earring_asset.add(R.drawable.bearring12);
   		earring_asset.add(R.drawable.bearring13);
   		earring_asset.add(R.drawable.bearring14);
   		earring_asset.add(R.drawable.bearring15);
      }

   	void setGownbottomAsset()
   	{
   		
   		// The order here must match gownbottom_list, since a thumbnail's position picks the gown
   		// bottom applied.
   		gownbottom_asset=null;
   		gownbottom_asset=new ArrayList<Integer>();
   		gownbottom_asset.add(R.drawable.bgownbottom1);
   		gownbottom_asset.add(R.drawable.bgownbottom2);
   		gownbottom_asset.add(R.drawable.bgownbottom3);
   		gownbottom_asset.add(R.drawable.bgownbottom4);
   		gownbottom_asset.add(R.drawable.bgownbottom5);
   		gownbottom_asset.add(R.drawable.bgownbottom6);
   		gownbottom_asset.add(R.drawable.bgownbottom7);
   		gownbottom_asset.add(R.drawable.bgownbottom8);
   		gownbottom_asset.add(R.drawable.bgownbottom9);
   		gownbottom_asset.add(R.drawable.bgownbottom10);
   		gownbottom_asset.add(R.drawable.bgownbottom11);
   		gownbottom_asset.add(R.drawable.bgownbottom12);
   		gownbottom_asset.add(R.drawable.bgownbottom13);
   		gownbottom_asset.add(R.drawable.bgownbottom14);
   		gownbottom_asset.add(R.drawable.bgownbottom15);
   	}

   	void setGowntopAsset()
   	{
   		// The order here must match both gowntop_list and handcover_list, because one tap reads
   		// both at the thumbnail's position.
   		gowntop_asset=null;
   		gowntop_asset=new ArrayList<Integer>();
   		gowntop_asset.add(R.drawable.bgowntop1_a);
   		gowntop_asset.add(R.drawable.bgowntop2_a);
   		gowntop_asset.add(R.drawable.bgowntop3_a);
   		gowntop_asset.add(R.drawable.bgowntop4_a);
   		gowntop_asset.add(R.drawable.bgowntop5_a);
   		gowntop_asset.add(R.drawable.bgowntop6_a);
   		gowntop_asset.add(R.drawable.bgowntop7_a);
   		gowntop_asset.add(R.drawable.bgowntop8_a);
   		gowntop_asset.add(R.drawable.bgowntop9_a);
   		gowntop_asset.add(R.drawable.bgowntop10_a);
   		gowntop_asset.add(R.drawable.bgowntop11_a);
   		gowntop_asset.add(R.drawable.bgowntop12_a);
   		gowntop_asset.add(R.drawable.bgowntop13_a);
   		gowntop_asset.add(R.drawable.bgowntop14_a);
   		gowntop_asset.add(R.drawable.bgowntop15_a);
   	}

   	
   	void setFlowerAsset()
   	{
   		// The order here must match flower_list, since a thumbnail's position picks the flower
   		// applied.
   		flower_asset=null;
   		flower_asset=new ArrayList<Integer>();
   		flower_asset.add(R.drawable.bflower_1);
   		flower_asset.add(R.drawable.bflower_2);
   		flower_asset.add(R.drawable.bflower_3);
   		flower_asset.add(R.drawable.bflower_4);
   		flower_asset.add(R.drawable.bflower_5);
   		flower_asset.add(R.drawable.bflower_6);
   		flower_asset.add(R.drawable.bflower_7);
   		flower_asset.add(R.drawable.bflower_8);
   		flower_asset.add(R.drawable.bflower_9);
   		flower_asset.add(R.drawable.bflower_10);
   		flower_asset.add(R.drawable.bflower_11);
   		flower_asset.add(R.drawable.bflower_12);
   		flower_asset.add(R.drawable.bflower_13);
   		flower_asset.add(R.drawable.bflower_14);
   		flower_asset.add(R.drawable.bflower_15);
      }

   	
   	void setHairAsset()
   	{
   		// The order here must match hair_list, since a thumbnail's position picks the hair
   		// applied.
   		hair_asset=null;
   		hair_asset=new ArrayList<Integer>();
   		hair_asset.add(R.drawable.bhair1);
   		hair_asset.add(R.drawable.bhair2);
   		hair_asset.add(R.drawable.bhair3);
   		hair_asset.add(R.drawable.bhair4);
   		hair_asset.add(R.drawable.bhair5);
   		hair_asset.add(R.drawable.bhair6);
   		hair_asset.add(R.drawable.bhair7);
   		hair_asset.add(R.drawable.bhair8);
   		hair_asset.add(R.drawable.bhair9);
   		hair_asset.add(R.drawable.bhair10);
   		hair_asset.add(R.drawable.bhair11);
   		hair_asset.add(R.drawable.bhair12);
   		hair_asset.add(R.drawable.bhair13);
   		hair_asset.add(R.drawable.bhair14);
   		hair_asset.add(R.drawable.bhair15);
   	}

   	
   	void setShoeAsset()
   	{
   		// The order here must match shoe_list, since a thumbnail's position picks the shoe
   		// applied.
   		shoe_asset=null;
   		shoe_asset=new ArrayList<Integer>();
   		shoe_asset.add(R.drawable.bshoe1);
   		shoe_asset.add(R.drawable.bshoe2);
   		shoe_asset.add(R.drawable.bshoe3);
   		shoe_asset.add(R.drawable.bshoe4);
   		shoe_asset.add(R.drawable.bshoe5);
   		shoe_asset.add(R.drawable.bshoe6);
   		shoe_asset.add(R.drawable.bshoe7);
   		shoe_asset.add(R.drawable.bshoe8);
   		shoe_asset.add(R.drawable.bshoe9);
   		shoe_asset.add(R.drawable.bshoe10);
   		shoe_asset.add(R.drawable.bshoe11);
   		shoe_asset.add(R.drawable.bshoe12);
   		shoe_asset.add(R.drawable.bshoe13);
   		shoe_asset.add(R.drawable.bshoe14);
   		shoe_asset.add(R.drawable.bshoe15);
   	}

   	void setNecklaceAsset()
   	{
   		// The order here must match necklace_list, since a thumbnail's position picks the necklace
   		// applied.
   		necklace_asset=null;
   		necklace_asset=new ArrayList<Integer>();
   		necklace_asset.add(R.drawable.bnecklace1);
   		necklace_asset.add(R.drawable.bnecklace2);
   		necklace_asset.add(R.drawable.bnecklace3);
   		necklace_asset.add(R.drawable.bnecklace4);
   		necklace_asset.add(R.drawable.bnecklace5);
   		necklace_asset.add(R.drawable.bnecklace6);
   		necklace_asset.add(R.drawable.bnecklace7);
   		necklace_asset.add(R.drawable.bnecklace8);
   		necklace_asset.add(R.drawable.bnecklace9);
   		necklace_asset.add(R.drawable.bnecklace10);
   		necklace_asset.add(R.drawable.bnecklace11);
   		necklace_asset.add(R.drawable.bnecklace12);
   		necklace_asset.add(R.drawable.bnecklace13);
   		necklace_asset.add(R.drawable.bnecklace14);
   		necklace_asset.add(R.drawable.bnecklace15);
      }

   	
   	void setRingAsset()
   	{
   		// The order here must match ring_list, since a thumbnail's position picks the ring
   		// applied.
   		ring_asset=null;
   		ring_asset=new ArrayList<Integer>();
   		ring_asset.add(R.drawable.bring_1);
   		ring_asset.add(R.drawable.bring_2);
   		ring_asset.add(R.drawable.bring_3);
   		ring_asset.add(R.drawable.bring_4);
   		ring_asset.add(R.drawable.bring_5);
   		ring_asset.add(R.drawable.bring_6);
   		ring_asset.add(R.drawable.bring_7);
   		ring_asset.add(R.drawable.bring_8);
   		ring_asset.add(R.drawable.bring_9);
   		ring_asset.add(R.drawable.bring_10);
   		ring_asset.add(R.drawable.bring_11);
   		ring_asset.add(R.drawable.bring_12);
   		ring_asset.add(R.drawable.bring_13);
   		ring_asset.add(R.drawable.bring_14);
   		ring_asset.add(R.drawable.bring_15);
       }

   	
   	void setBraceletList()
   	{
   		// These images are applied to bbracelet and pushed onto the bracelet stack, so they are
   		// also what undo and restore show.
   		bracelet_list=null;
   	    bracelet_list=new ArrayList<Integer>();
   		bracelet_list.add(R.drawable.bracelet1);
   		bracelet_list.add(R.drawable.bracelet2);
   		bracelet_list.add(R.drawable.bracelet3);
   		bracelet_list.add(R.drawable.bracelet4);
   		bracelet_list.add(R.drawable.bracelet5);
   		bracelet_list.add(R.drawable.bracelet6);
   		bracelet_list.add(R.drawable.bracelet7);
   		bracelet_list.add(R.drawable.bracelet8);
   		bracelet_list.add(R.drawable.bracelet9);
   		bracelet_list.add(R.drawable.bracelet10);
   		bracelet_list.add(R.drawable.bracelet11);
   		bracelet_list.add(R.drawable.bracelet12);
   		bracelet_list.add(R.drawable.bracelet13);
   		bracelet_list.add(R.drawable.bracelet14);
   		bracelet_list.add(R.drawable.bracelet15);
      }

   	void setEarringList()
   	{
   		earring_list=null;
   	    earring_list=new ArrayList<Integer>();
   	    // These are applied to bearring; assetsBtnListener reads the entry at the tapped
   	    // thumbnail's tag.
   	    earring_list.add(R.drawable.earring1);
   	    earring_list.add(R.drawable.earring2);
   	    earring_list.add(R.drawable.earring3);
   	    earring_list.add(R.drawable.earring4);
   	    earring_list.add(R.drawable.earring5);
   	    earring_list.add(R.drawable.earring6);
   	    earring_list.add(R.drawable.earring7);
   	    earring_list.add(R.drawable.earring8);
   	    earring_list.add(R.drawable.earring9);
   	    earring_list.add(R.drawable.earring10);
   	    earring_list.add(R.drawable.earring11);
   	    earring_list.add(R.drawable.earring12);
   	    earring_list.add(R.drawable.earring13);
   	    earring_list.add(R.drawable.earring14);
   	    earring_list.add(R.drawable.earring15);
   	 }
   	void setFlowerList()
   	{
   		flower_list=null;
   	    flower_list=new ArrayList<Integer>();
   	    // These are applied to bflower and pushed onto the flower stack.
   	    flower_list.add(R.drawable.flower_1);
   		flower_list.add(R.drawable.flower_2);
   		flower_list.add(R.drawable.flower_3);
   		flower_list.add(R.drawable.flower_4);
   		flower_list.add(R.drawable.flower_5);
   		flower_list.add(R.drawable.flower_6);
   		flower_list.add(R.drawable.flower_7);
   		flower_list.add(R.drawable.flower_8);
   		flower_list.add(R.drawable.flower_9);
   		flower_list.add(R.drawable.flower_10);
   		flower_list.add(R.drawable.flower_11);
   		flower_list.add(R.drawable.flower_12);
   		flower_list.add(R.drawable.flower_13);
   		flower_list.add(R.drawable.flower_14);
   		flower_list.add(R.drawable.flower_15);
     }

   	void setGownbottomList()
   	{
   		gownbottom_list=null;
   	    gownbottom_list=new ArrayList<Integer>();
   	    // These are applied to bgownbottom and pushed onto the gown bottom stack.
   	    gownbottom_list.add(R.drawable.gownbottom1);
   	    gownbottom_list.add(R.drawable.gownbottom2);
   	    gownbottom_list.add(R.drawable.gownbottom3);
   	    gownbottom_list.add(R.drawable.gownbottom4);
   	    gownbottom_list.add(R.drawable.gownbottom5);
   	    gownbottom_list.add(R.drawable.gownbottom6);
   	    gownbottom_list.add(R.drawable.gownbottom7);
   	    gownbottom_list.add(R.drawable.gownbottom8);
   	    gownbottom_list.add(R.drawable.gownbottom9);
   	    gownbottom_list.add(R.drawable.gownbottom10);
   	    gownbottom_list.add(R.drawable.gownbottom11);
   	    gownbottom_list.add(R.drawable.gownbottom12);
   	    gownbottom_list.add(R.drawable.gownbottom13);
   	    gownbottom_list.add(R.drawable.gownbottom14);
   	    gownbottom_list.add(R.drawable.gownbottom15);
     }

   	void setGowntopList()
   	{
   		gowntop_list=null;
   	    gowntop_list=new ArrayList<Integer>();
   	    // These are applied to bgowntop, each paired by position with the hand cover entry of the
   	    // same index.
   	    gowntop_list.add(R.drawable.gowntop1_a);
   	    gowntop_list.add(R.drawable.gowntop2_a);
   	    gowntop_list.add(R.drawable.gowntop3_a);
   	    gowntop_list.add(R.drawable.gowntop4_a);
   	    gowntop_list.add(R.drawable.gowntop5_a);
   	    gowntop_list.add(R.drawable.gowntop6_a);
   	    gowntop_list.add(R.drawable.gowntop7_a);
   	    gowntop_list.add(R.drawable.gowntop8_a);
   	    gowntop_list.add(R.drawable.gowntop9_a);
   	    gowntop_list.add(R.drawable.gowntop10_a);
   	    gowntop_list.add(R.drawable.gowntop11_a);
   	    gowntop_list.add(R.drawable.gowntop12_a);
   	    gowntop_list.add(R.drawable.gowntop13_a);
   	    gowntop_list.add(R.drawable.gowntop14_a);
   	    gowntop_list.add(R.drawable.gowntop15_a);
   	}

   	// -1 marks gown tops without a separate hand cover
   	void setHandCoverList()
   	{
   	      handcover_list=null;
   		  handcover_list=new ArrayList<Integer>();
 		  // Indexes 0 to 2 pair with the first three gown tops. Index 13 reuses gowntop14_a, and
 		  // index 14 holds gowntop15_b, which assetsBtnListener and showHandCover place on
 		  // handwithoutsleeve14Iv instead of bhandcover. The -1 entries are pushed onto the stack
 		  // like real ones.
 		  handcover_list.add(-1);
 		  handcover_list.add(-1);
 		  handcover_list.add(-1);
 		  handcover_list.add(R.drawable.gowntop4_b);
 		  handcover_list.add(R.drawable.gowntop5_b);
 		  handcover_list.add(R.drawable.gowntop6_b);
 		  handcover_list.add(R.drawable.gowntop7_b);
 		  handcover_list.add(R.drawable.gowntop8_b);
 		  handcover_list.add(R.drawable.gowntop9_b);
 		  handcover_list.add(R.drawable.gowntop10_b);
 		  handcover_list.add(R.drawable.gowntop11_b);
 		  handcover_list.add(R.drawable.gowntop12_b);
 		  handcover_list.add(R.drawable.gowntop13_b);
 		  handcover_list.add(R.drawable.gowntop14_a);
 		  handcover_list.add(R.drawable.gowntop15_b);
     }
   	
	
	void setHairList()
	{
		hair_list=null;
	    hair_list=new ArrayList<Integer>();
	    // Applied hair replaces the base hair chosen by bid. When the hair stack runs empty, undo
	    // and clear all fall back to mBridehair[bid] instead of an empty layer.
	    hair_list.add(R.drawable.bhair_1);
	    hair_list.add(R.drawable.bhair_2);
	    hair_list.add(R.drawable.bhair_3);
	    hair_list.add(R.drawable.bhair_4);
	    hair_list.add(R.drawable.bhair_5);
	    hair_list.add(R.drawable.bhair_6);
	    hair_list.add(R.drawable.bhair_7);
	    hair_list.add(R.drawable.bhair_8);
	    hair_list.add(R.drawable.bhair_9);
	    hair_list.add(R.drawable.bhair_10);
	    hair_list.add(R.drawable.bhair_11);
	    hair_list.add(R.drawable.bhair_12);
	    hair_list.add(R.drawable.bhair_13);
	    hair_list.add(R.drawable.bhair_14);
	    hair_list.add(R.drawable.bhair_15);
	 }

	void setNecklaceList()
	{
		necklace_list=null;
	    necklace_list=new ArrayList<Integer>();
	    // These are applied to bnecklace and pushed onto the necklace stack.
	    necklace_list.add(R.drawable.necklace1);
	    necklace_list.add(R.drawable.necklace2);
	    necklace_list.add(R.drawable.necklace3);
   	    necklace_list.add(R.drawable.necklace4);
   	    necklace_list.add(R.drawable.necklace5);
   	    necklace_list.add(R.drawable.necklace6);
   	    necklace_list.add(R.drawable.necklace7);
   	    necklace_list.add(R.drawable.necklace8);
   	    necklace_list.add(R.drawable.necklace9);
   	    necklace_list.add(R.drawable.necklace10);
   	    necklace_list.add(R.drawable.necklace11);
   	    necklace_list.add(R.drawable.necklace12);
   	    necklace_list.add(R.drawable.necklace13);
	    necklace_list.add(R.drawable.necklace14);
   	    necklace_list.add(R.drawable.necklace15);
   	 }

   	
   	
  	void setRingList()
  	{
  		ring_list=null;
  	    ring_list=new ArrayList<Integer>();
  	    
  	  // These are applied to bring and pushed onto the ring stack.
  	  ring_list.add(R.drawable.bring1);
      ring_list.add(R.drawable.bring2);
	  ring_list.add(R.drawable.bring3);
  	  ring_list.add(R.drawable.bring4);
  	  ring_list.add(R.drawable.bring5);
  	  ring_list.add(R.drawable.bring6);
  	  ring_list.add(R.drawable.bring7);
  	  ring_list.add(R.drawable.bring8);
  	  ring_list.add(R.drawable.bring9);
  	  ring_list.add(R.drawable.bring10);
  	  ring_list.add(R.drawable.bring11);
  	  ring_list.add(R.drawable.bring12);
  	  ring_list.add(R.drawable.bring13);
  	  ring_list.add(R.drawable.bring14);
  	  ring_list.add(R.drawable.bring15);
     }

  	void setShoeList()
  	{
  		shoe_list=null;
  	    shoe_list=new ArrayList<Integer>();
  	  
  	    // These are applied to bshoe and pushed onto the shoe stack.
  	    shoe_list.add(R.drawable.bshoe_1);
  	    shoe_list.add(R.drawable.bshoe_2);
  	    shoe_list.add(R.drawable.bshoe_3);
  	    shoe_list.add(R.drawable.bshoe_4);
  	    shoe_list.add(R.drawable.bshoe_5);
  	    shoe_list.add(R.drawable.bshoe_6);
  	    shoe_list.add(R.drawable.bshoe_7);
  	    shoe_list.add(R.drawable.bshoe_8);
  	    shoe_list.add(R.drawable.bshoe_9);
  	    shoe_list.add(R.drawable.bshoe_10);
  	    shoe_list.add(R.drawable.bshoe_11);
  	    shoe_list.add(R.drawable.bshoe_12);
  	    shoe_list.add(R.drawable.bshoe_13);
  	    shoe_list.add(R.drawable.bshoe_14);
  	    shoe_list.add(R.drawable.bshoe_15);
  	    			
	 }

  	void setTiaraList()
  	{
  		tiara_list=null;
  	    tiara_list=new ArrayList<Integer>();
  	    // These are applied to btiara and pushed onto the tiara stack.
  	    tiara_list.add(R.drawable.tiara1);
  	    tiara_list.add(R.drawable.tiara2);
  	    tiara_list.add(R.drawable.tiara3);
  	    tiara_list.add(R.drawable.tiara4);
  	    tiara_list.add(R.drawable.tiara5);
   	    tiara_list.add(R.drawable.tiara6);
   	    tiara_list.add(R.drawable.tiara7);
   	    tiara_list.add(R.drawable.tiara8);
   	    tiara_list.add(R.drawable.tiara9);
   	    tiara_list.add(R.drawable.tiara10);
   	    tiara_list.add(R.drawable.tiara11);
  	    tiara_list.add(R.drawable.tiara12);
  	    tiara_list.add(R.drawable.tiara13);
 	    tiara_list.add(R.drawable.tiara14);
  	    tiara_list.add(R.drawable.tiara15);
  	 }

  	// Applies the tapped asset thumbnail to the bride and records it for undo
  	View.OnClickListener assetsBtnListener= new View.OnClickListener() 
  	{
			@Override
			public void onClick(View v) {
							
			 // The tag is the index given while the strip was built, from 0 to 14, so it also
			 // indexes the category's *_list and, for gown tops, handcover_list.
			 int counttag=(Integer) v.getTag();
			// A second tap on the thumbnail that is already applied is ignored, so it adds no
			// duplicate stack entry or undo code. previousimgbtn starts as a fresh button that is
			// never in the strip, so the first tap always passes. Rebuilding a strip creates new
			// buttons, so reopening a category and tapping the same item counts again; undo and
			// clear all forget the last tap too.
			if(previousimgbtn==v)
			{
				Log.v("Return","yes");
				return;
			}
			else{
				Log.v("Return","no");
			}
			previousimgbtn=(ImageButton) v;
			// Only the array of the category currently on show is non-null, so at most one of the
			// ten blocks below can match. v.equals confirms the tapped view is that array's
			// element at the tag index. The bound keeps counttag inside the fifteen slots the
			// highlight loops assume.
			if(braceletbt!=null && counttag < 15 && braceletbt[counttag]!=null && v.equals(braceletbt[counttag]))
			{
					// Each category block follows the same order: show the item, highlight its
					// thumbnail, push it onto the shared stack, then record one category code.
					// Undo depends on exactly one code per push.
					bbracelet.setImageResource(bracelet_list.get(counttag));
					setScale(bbracelet,"bbracelet");
					braceletbt[counttag].setBackgroundResource(R.drawable.select_icon);				
					MakeuproomforGroom.stacks.pushBracelet(new StackHolder(bracelet_list.get(counttag)));
					undoListofBride.add(PUSHBRACELET);
			    // Removes the highlight from the other fourteen thumbnails, so only the applied
			    // one keeps select_icon.
			    for(int i = 0; i < 15; i++)
			    {
			    	if(i!=counttag)
			    	{
			    		braceletbt[i].setBackgroundResource(0);
			    	}
			    }
			}
			if(earringbt!=null && counttag < 15 && earringbt[counttag]!=null && v.equals(earringbt[counttag]))
			{
					bearring.setImageResource(earring_list.get(counttag));
					setScale(bearring,"bearring");
					earringbt[counttag].setBackgroundResource(R.drawable.select_icon);
					MakeuproomforGroom.stacks.pushEarring(new StackHolder(earring_list.get(counttag)));
				    undoListofBride.add(PUSHEARRING);
			    for(int i = 0; i < 15; i++)
			    {
			    	if(i!=counttag)
			    	{
			        earringbt[i].setBackgroundResource(0);
					}
			    }
			}if(flowerbt!=null && counttag < 15 && flowerbt[counttag]!=null && v.equals(flowerbt[counttag]))
			{
					bflower.destroyDrawingCache();
					bflower.setImageResource(flower_list.get(counttag));
					setScale(bflower,"bflower");
					flowerbt[counttag].setBackgroundResource(R.drawable.select_icon);
					MakeuproomforGroom.stacks.pushBFlower(new StackHolder(flower_list.get(counttag)));
				    undoListofBride.add(PUSHFLOWER);
			    for(int i = 0; i < 15; i++)
			    {
			    	if(i!=counttag)
			    	{
			          flowerbt[i].setBackgroundResource(0);
					}
			    }
			}if(gownbottombt!=null && counttag < 15 && gownbottombt[counttag]!=null && v.equals(gownbottombt[counttag]))
			{
					bgownbottom.destroyDrawingCache();
					bgownbottom.setImageResource(gownbottom_list.get(counttag));
					setScale(bgownbottom,"bgownbottom");
					gownbottombt[counttag].setBackgroundResource(R.drawable.select_icon);
					MakeuproomforGroom.stacks.pushGownbottom(new StackHolder(gownbottom_list.get(counttag)));
				    undoListofBride.add(PUSHGOWNBOTTOM);
			    for(int i = 0; i < 15; i++)
			    {
			    	if(i!=counttag)
			    	{
			          gownbottombt[i].setBackgroundResource(0);
					}
			    }
			}if(gowntopbt!=null && counttag < 15 && gowntopbt[counttag]!=null && v.equals(gowntopbt[counttag]))
			{
					bgowntop.destroyDrawingCache();
					bgowntop.setImageResource(gowntop_list.get(counttag));
					setScale(bgowntop,"bgowntop");
					// The hand views are reset first and then chosen by the cover entry. Example:
					// counttag 0 gives -1, so the bare hand for bid shows as a background and
					// bhandcover is emptied. counttag 5 puts gowntop6_b on bhandcover and shows no
					// bare hand.
					int handcoverId=handcover_list.get(counttag);
					handWithoutSleeveIv.setBackgroundResource(0);
					handwithoutsleeve14Iv.setImageResource(-1);
					if(handcoverId==-1)
					{
				    handWithoutSleeveIv.setBackgroundResource(hands[bid]);		
 					
 				      bhandcover.setImageResource(-1);
 					}
					else
					{
 						handWithoutSleeveIv.setBackgroundResource(0);
						bhandcover.setImageResource(handcover_list.get(counttag));
						setScale(bhandcover,"bhandcover");
					
					}
						
					// Index 14 overrides the branch above: its cover moves off bhandcover onto
					// handwithoutsleeve14Iv, with the bare hand drawn beneath it.
					if(counttag==14)
					{
   					   bhandcover.setImageResource(-1);
   					   handWithoutSleeveIv.setBackgroundResource(hands[bid]);		
 					    
   					   handwithoutsleeve14Iv.setImageResource(handcover_list.get(counttag));
   					   setScale(handwithoutsleeve14Iv,"handwithoutsleeve14Iv");
  					}
				gowntopbt[counttag].setBackgroundResource(R.drawable.select_icon);
				// The gown top and hand cover are pushed as a pair but recorded as one PUSHGOWNTOP
				// code, so undoView pops both stacks for it. The -1 covers are pushed too, which
				// keeps the two stacks the same height.
				MakeuproomforGroom.stacks.pushGowntop(new StackHolder(gowntop_list.get(counttag)));
				MakeuproomforGroom.stacks.pushHandCover(new StackHolder(handcover_list.get(counttag)));
				undoListofBride.add(PUSHGOWNTOP);
			    for(int i = 0; i < 15; i++)
			    {
			    	if(i!=counttag)
			    	{
			          gowntopbt[i].setBackgroundResource(0);
					}
			    }
			}
			if(hairbt!=null && counttag < 15 && hairbt[counttag]!=null && v.equals(hairbt[counttag]))
			{
					bhair.destroyDrawingCache();
					bhair.setImageResource(hair_list.get(counttag));
					setScale(bhair,"bhair");
					hairbt[counttag].setBackgroundResource(R.drawable.select_icon);
					MakeuproomforGroom.stacks.pushBHair(new StackHolder(hair_list.get(counttag)));
				        undoListofBride.add(PUSHHAIR);
			   for(int i = 0; i < 15; i++)
			   {
			    	if(i!=counttag)
			    	{
			         hairbt[i].setBackgroundResource(0);
					}
			   }
			}
			if(necklacebt!=null && counttag < 15 && necklacebt[counttag]!=null && v.equals(necklacebt[counttag]))
			{
					bnecklace.destroyDrawingCache();
					bnecklace.setImageResource(necklace_list.get(counttag));
					setScale(bnecklace,"bnecklace");
				     necklacebt[counttag].setBackgroundResource(R.drawable.select_icon);
				     MakeuproomforGroom.stacks.pushNecklace(new StackHolder(necklace_list.get(counttag)));
				    undoListofBride.add(PUSHNECKLACE);
			   for(int i = 0; i < 15; i++)
			   {
			    	if(i!=counttag)
			    	{
			          necklacebt[i].setBackgroundResource(0);
					}
			   }
			}
			if(ringbt!=null && counttag < 15 && ringbt[counttag]!=null && v.equals(ringbt[counttag]))
			{
					bring.setImageResource(ring_list.get(counttag));
					setScale(bring,"bring");
					ringbt[counttag].setBackgroundResource(R.drawable.select_icon);
					MakeuproomforGroom.stacks.pushring(new StackHolder(ring_list.get(counttag)));
				    undoListofBride.add(PUSHRING);
			for(int i = 0; i < 15; i++)
			{
			    	if(i!=counttag)
			    	{
			          ringbt[i].setBackgroundResource(0);
					}
			}
			}
			if(shoebt!=null && counttag < 15 && shoebt[counttag]!=null && v.equals(shoebt[counttag]))
			{
					bshoe.setImageResource(shoe_list.get(counttag));
					shoebt[counttag].setBackgroundResource(R.drawable.select_icon);
					setScale(bshoe,"bshoe");
					MakeuproomforGroom.stacks.pushshoe(new StackHolder(shoe_list.get(counttag)));
				    undoListofBride.add(PUSHSHOE);
			for(int i = 0; i < 15; i++)
			{
			    	if(i!=counttag)
			    	{
			          shoebt[i].setBackgroundResource(0);
					}
			}
			}
			if(tiarabt!=null && counttag < 15 && tiarabt[counttag]!=null && v.equals(tiarabt[counttag]))
			{
					btiara.setImageResource(tiara_list.get(counttag));
					setScale(btiara,"btiara");
					tiarabt[counttag].setBackgroundResource(R.drawable.select_icon);
					MakeuproomforGroom.stacks.pushtiara(new StackHolder(tiara_list.get(counttag)));
				    undoListofBride.add(PUSHTIARA);
			for(int i = 0; i < 15; i++)
			{
			    	if(i!=counttag)
			    	{
			          tiarabt[i].setBackgroundResource(0);
					}
			}
			}
  }};
  	
 // Toggles a category button and fills the scroll strip with that category's thumbnails
 View.OnClickListener bottomRedBtnListeners=new View.OnClickListener()
 {
	@Override
	public void onClick(View v) {
		// All thumbnail arrays are dropped before any branch runs. After this tap, only the
		// category built below, if any, can match in assetsBtnListener, and closing a category
		// leaves none.
		if(braceletbt!=null)      {braceletbt=null;}
		if(earringbt!=null)       {earringbt=null;}
		if(gownbottombt!=null)    {gownbottombt=null;}
		if(gowntopbt!=null)       {gowntopbt=null;}
		if(necklacebt!=null)      {necklacebt=null;}
		if(flowerbt!=null)        {flowerbt=null;}
		if(hairbt!=null)          {hairbt=null;}
		if(shoebt!=null)          {shoebt=null;}
		if(ringbt!=null)          {ringbt=null;}
		if(tiarabt!=null)         {tiarabt=null;}
		// The strip is shown and scrolled to the top on every tap; the on-to-off branch below
		// hides it again.
		scrollviewviertical.setVisibility(View.VISIBLE);
		scrollviewviertical.fullScroll(ScrollView.FOCUS_UP);
		if(v.equals(braceletbtn))
		{
			// Off to on enlarges the button, empties the strip and adds one thumbnail per
			// bracelet_asset entry, each tagged with its index and wired to assetsBtnListener. On
			// to off restores the natural size and hides the strip. Example: tapping bracelets
			// twice opens the strip and then closes it.
			if(braceletbtn.getTag().equals("off"))
			{
				braceletbtn.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				braceletbtn.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				braceletbt=null;
				braceletbt=new ImageButton[bracelet_asset.size()];
				Iterator<Integer> bracelet_assetiterator=bracelet_asset.iterator();
				// Restarting at 0 makes each tag equal the thumbnail's position, the index
				// assetsBtnListener later reads.
				count=0;
				while(bracelet_assetiterator.hasNext())
				{
					int rid=bracelet_assetiterator.next();
					braceletbt[count]=new ImageButton(MakeuproomforBride.this);
					braceletbt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    // Margins are in pixels: 3 above and 3 below each thumbnail, with none at the
				    // sides.
				    params.setMargins(0, 3, 0, 3);
				    braceletbt[count].setLayoutParams(params);
					braceletbt[count].setImageResource(rid);
					braceletbt[count].setBackgroundResource(0);
					scrolllinear.addView(braceletbt[count]);
					braceletbt[count].setOnClickListener(assetsBtnListener);
					count++;
				}
			}
			else if(braceletbtn.getTag().equals("on"))
			{
				braceletbtn.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				braceletbtn.setTag("off");
			}
		}
		else if(v.equals(earring))
		{
			if(earring.getTag().equals("off"))
			{
				earring.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				earring.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				earringbt=null;
				earringbt=new ImageButton[earring_asset.size()];
				Iterator<Integer> earring_assetiterator=earring_asset.iterator();
				count=0;
				while(earring_assetiterator.hasNext())
				{
					int rid=earring_assetiterator.next();
					earringbt[count]=new ImageButton(MakeuproomforBride.this);
					earringbt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    params.setMargins(0, 3, 0, 3);
				    earringbt[count].setLayoutParams(params);
					earringbt[count].setImageResource(rid);
					earringbt[count].setBackgroundResource(0);
					scrolllinear.addView(earringbt[count]);
					earringbt[count].setOnClickListener(assetsBtnListener);
					count++;
				}
			}
			else if(earring.getTag().equals("on"))
			{
				earring.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				earring.setTag("off");
			}
		}
		else if(v.equals(gownbottom))
		{
			if(gownbottom.getTag().equals("off"))
			{
				gownbottom.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				gownbottom.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				gownbottombt=null;
				gownbottombt=new ImageButton[gownbottom_asset.size()];
				Iterator<Integer> gownbottom_assetiterator=gownbottom_asset.iterator();
				count=0;
				while(gownbottom_assetiterator.hasNext())
				{
					int rid=gownbottom_assetiterator.next();
					gownbottombt[count]=new ImageButton(MakeuproomforBride.this);
					gownbottombt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    params.setMargins(0, 3, 0, 3);
				    gownbottombt[count].setLayoutParams(params);
					gownbottombt[count].setImageResource(rid);
					gownbottombt[count].setBackgroundResource(0);
					scrolllinear.addView(gownbottombt[count]);
					gownbottombt[count].setOnClickListener(assetsBtnListener);
					count++;
				}
			}
			else if(gownbottom.getTag().equals("on"))
			{
				gownbottom.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				gownbottom.setTag("off");
			}
		}
		else if(v.equals(gowntop))
		{
			if(gowntop.getTag().equals("off"))
			{
				gowntop.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				gowntop.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				gowntopbt=null;
				gowntopbt=new ImageButton[gowntop_asset.size()];
				Iterator<Integer> gowntop_assetiterator=gowntop_asset.iterator();
				count=0;
				while(gowntop_assetiterator.hasNext())
				{
					int rid=gowntop_assetiterator.next();
					gowntopbt[count]=new ImageButton(MakeuproomforBride.this);
					gowntopbt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    params.setMargins(0, 3, 0, 3);
				    gowntopbt[count].setLayoutParams(params);
					gowntopbt[count].setImageResource(rid);
					gowntopbt[count].setBackgroundResource(0);
					scrolllinear.addView(gowntopbt[count]);
					gowntopbt[count].setOnClickListener(assetsBtnListener);
					count++;
				}
			}
			else if(gowntop.getTag().equals("on"))
			{
				gowntop.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				gowntop.setTag("off");
			}
		}	
		else if(v.equals(ring))
		{
			if(ring.getTag().equals("off"))
			{
				ring.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				ring.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				ringbt=null;
				ringbt=new ImageButton[ring_asset.size()];
				Iterator<Integer> ring_assetiterator=ring_asset.iterator();
				count=0;
				while(ring_assetiterator.hasNext())
				{
					int rid=ring_assetiterator.next();
					// Ring thumbnails are built from the application context and get default
					// params without the 3-pixel margins used by the other strips.
					ringbt[count]=new ImageButton(MakeuproomforBride.this.getApplicationContext());
					ringbt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					ringbt[count].setLayoutParams(params);
					ringbt[count].setImageResource(rid);
					ringbt[count].setBackgroundResource(0);
					scrolllinear.addView(ringbt[count]);
					ringbt[count].setOnClickListener(assetsBtnListener);
					count++;
				}   
			}
			else if(ring.getTag().equals("on"))
			{
				ring.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				ring.setTag("off");
			}
		}
		else if(v.equals(flower))
		{
			if(flower.getTag().equals("off"))
			{
				flower.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				flower.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				flowerbt=null;
				flowerbt=new ImageButton[flower_asset.size()];
				Iterator<Integer> flower_assetiterator=flower_asset.iterator();
				count=0;
				while(flower_assetiterator.hasNext())
				{
					int rid=flower_assetiterator.next();
					flowerbt[count]=new ImageButton(MakeuproomforBride.this.getApplicationContext());
					flowerbt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    params.setMargins(0, 3, 0, 3);
					flowerbt[count].setLayoutParams(params);
					flowerbt[count].setImageResource(rid);
					flowerbt[count].setBackgroundResource(0);
					scrolllinear.addView(flowerbt[count]);
					flowerbt[count].setOnClickListener(assetsBtnListener);
					count++;
				}   
			}
			else if(flower.getTag().equals("on"))
			{
				flower.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				flower.setTag("off");
			}
		}
		else if(v.equals(hair))
		{
			if(hair.getTag().equals("off"))
			{
				hair.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				hair.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				hairbt=null;
				hairbt=new ImageButton[hair_asset.size()];
				Iterator<Integer> hair_assetiterator=hair_asset.iterator();
				count=0;
				while(hair_assetiterator.hasNext())
				{
					int rid=hair_assetiterator.next();
					hairbt[count]=new ImageButton(MakeuproomforBride.this.getApplicationContext());
					hairbt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    params.setMargins(0, 3, 0, 3);
				    hairbt[count].setLayoutParams(params);
					hairbt[count].setImageResource(rid);
					hairbt[count].setBackgroundResource(0);
					scrolllinear.addView(hairbt[count]);
					hairbt[count].setOnClickListener(assetsBtnListener);
					count++;
				}    
			}
			else if(hair.getTag().equals("on"))
			{
				hair.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				hair.setTag("off");
			}
		}
		else if(v.equals(shoe))
		{
			if(shoe.getTag().equals("off"))
			{
				shoe.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				shoe.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				shoebt=null;
				shoebt=new ImageButton[shoe_asset.size()];
				Iterator<Integer> shoe_assetiterator=shoe_asset.iterator();
				count=0;
				while(shoe_assetiterator.hasNext())
				{
					int rid=shoe_assetiterator.next();
					shoebt[count]=new ImageButton(MakeuproomforBride.this.getApplicationContext());
					shoebt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    params.setMargins(0, 3, 0, 3);
				    shoebt[count].setLayoutParams(params);
					shoebt[count].setImageResource(rid);
					shoebt[count].setBackgroundResource(0);
					scrolllinear.addView(shoebt[count]);
					shoebt[count].setOnClickListener(assetsBtnListener);
					count++;
				}
			}
			else if(shoe.getTag().equals("on"))
			{
				shoe.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				shoe.setTag("off");
			}
		}
		else if(v.equals(necklace))
		{
			if(necklace.getTag().equals("off"))
			{
				necklace.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				necklace.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				necklacebt=null;
				necklacebt=new ImageButton[necklace_asset.size()];
				Iterator<Integer> necklace_assetiterator=necklace_asset.iterator();
				count=0;
				while(necklace_assetiterator.hasNext())
				{
					int rid=necklace_assetiterator.next();
					necklacebt[count]=new ImageButton(MakeuproomforBride.this.getApplicationContext());
					necklacebt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    params.setMargins(0, 3, 0, 3);
				    necklacebt[count].setLayoutParams(params);
					necklacebt[count].setImageResource(rid);
					necklacebt[count].setBackgroundResource(0);
					scrolllinear.addView(necklacebt[count]);
					necklacebt[count].setOnClickListener(assetsBtnListener);
					count++;
				} 
			}
			else if(necklace.getTag().equals("on"))
			{
				necklace.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				necklace.setTag("off");
			}
		}
		else if(v.equals(tiara))
		{
			if(tiara.getTag().equals("off"))
			{
				tiara.setTag("on");
				scrollviewviertical.setVisibility(View.VISIBLE);
				tiara.setLayoutParams(btnparamson);
				scrolllinear.removeAllViews();
				tiarabt=null;
				tiarabt=new ImageButton[tiara_asset.size()];
				Iterator<Integer> tiara_assetiterator=tiara_asset.iterator();
				count=0;
				while(tiara_assetiterator.hasNext())
				{
					int rid=tiara_assetiterator.next();
					tiarabt[count]=new ImageButton(MakeuproomforBride.this.getApplicationContext());
					tiarabt[count].setTag(count);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				    params.setMargins(0, 3, 0, 3);
				    tiarabt[count].setLayoutParams(params);
					tiarabt[count].setImageResource(rid);
					tiarabt[count].setBackgroundResource(0);
					scrolllinear.addView(tiarabt[count]);
					tiarabt[count].setOnClickListener(assetsBtnListener);
					count++;
				}
			}
			else if(tiara.getTag().equals("on"))
			{
				tiara.setLayoutParams(btnparamsoff);
				scrollviewviertical.setVisibility(View.INVISIBLE);
				tiara.setTag("off");
			}
		}
		
		// Every category button other than the tapped one returns to off and its natural size.
		// Example: opening earrings while bracelets are on turns bracelets off, so the next
		// bracelet tap rebuilds its strip instead of hiding it.
		allbottomviewsiterator=allbottomviews.iterator();
		while(allbottomviewsiterator.hasNext())
		{
			ImageButton myview=allbottomviewsiterator.next();
			if(v==null||v.equals(myview))
				continue;
			else
			{
				myview.setLayoutParams(btnparamsoff);
			   myview.setTag("off");
			}	
		}
	}
	 
	 
 };
 /**
  * Picks a ratio from the scaled density and screen type in df, then computes the intrinsic size
  * times (ratio + 1). Example: a 100-pixel-wide drawable with ratio 1.5 gives 250. The figures are
  * only logged under moto, and the view keeps its own size. Any combination not listed keeps ratio
  * 1.0, which doubles the size. Nothing is logged when the view has no drawable.
  */
 public void setScale(ImageView image,String name)
 {
	  float ratio=1.0f;
	  if(df.ScaledDensitySet==1.5f&&df.TypeName=="LargeScreen"||
	     df.ScaledDensitySet==1.5f&&df.TypeName=="ExtraLargeScreen")
	{
		ratio=2.5f;  
	}else if(df.ScaledDensitySet==1.0f&&df.TypeName=="ExtraLargeScreen"){
		ratio=2.5f;
	}else if(df.ScaledDensitySet==1.0f&&df.TypeName=="LargeScreen"){
		ratio=1.5f;
	}else if(df.ScaledDensitySet==1.33f&&df.TypeName=="LargeScreen"||
			 df.ScaledDensitySet==1.33f&&df.TypeName=="ExtraLargeScreen"){
		ratio=1.1f;
	}else if(df.ScaledDensitySet==2.0f&&df.TypeName=="LargeScreen"){
		ratio=1.1f;
	}else if(df.ScaledDensitySet==2.0f&&df.TypeName=="ExtraLargeScreen"){
		ratio=1.1f;
	}
     if(image.getDrawable()!=null){
     int width=image.getDrawable().getIntrinsicWidth();

     int height=image.getDrawable().getIntrinsicHeight();
     
     int scaleX=(int) (width*ratio+width);
     int scaleY=(int) (height*ratio+height);
     Log.w("moto",name+" Width "+scaleX+" Height "+scaleY);
     }
	 
 
 }
	/**
	 * Reads the FullVersion flag from the private versionpre preferences. It is false when the key
	 * is missing.
	 */
	boolean getVersionType()
	{
		final boolean versiontype;
		SharedPreferences prefs=getSharedPreferences("versionpre", Context.MODE_PRIVATE);
		if(prefs!=null)
		{
		  versiontype=prefs.getBoolean("FullVersion", false);
		  return versiontype;
		}
		else
		 return false;
	}
	

	/**
	 * Shows a restored gown top's hand cover as assetsBtnListener does: -1 shows the bare hand,
	 * gowntop15_b goes on handwithoutsleeve14Iv over the bare hand, any other cover on bhandcover.
	 */
	void showHandCover(int rid)
	{
		// All three hand views are cleared first, so a cover or bare hand left by the previous
		// gown top cannot stay on screen. Example: rid -1 shows only the bare hand, and bhandcover
		// receives -1.
		handwithoutsleeve14Iv.setImageResource(-1);
		handWithoutSleeveIv.setBackgroundResource(0);
		bhandcover.setImageResource(-1);
		if(rid==-1||rid==R.drawable.gowntop15_b)
			handWithoutSleeveIv.setBackgroundResource(hands[bid]);
		if(rid==R.drawable.gowntop15_b)
			handwithoutsleeve14Iv.setImageResource(rid);
		else
			bhandcover.setImageResource(rid);
	}

	/**
	 * Pops the stack named by undo_view and shows whatever holder the pop returns. A null return
	 * empties the layer, or, for hair, restores mBridehair[bid]. Only the block whose code matches
	 * does anything. Setting previousimgbtn to null makes the next thumbnail tap apply even if it
	 * is the thumbnail last used.
	 */
	void undoView(int undo_view)
	{
		previousimgbtn=null;
		if(undo_view==PUSHHAIR)
		{	
		StackHolder sh=null;
		sh=MakeuproomforGroom.stacks.popBHair();
		if(sh!=null)
		{
			bhair.setImageResource(sh.getRid());
		}	
		else
		{
			bhair.setImageResource(mBridehair[bid]);
		}
		}
	    if(undo_view==PUSHBRACELET)
	    {
	    	StackHolder sh=null;
	    		sh=MakeuproomforGroom.stacks.popBracelet();	
	    	if(sh!=null)
			{
	    	bbracelet.setImageResource(sh.getRid());
	    	}else
	 		{
	    	 bbracelet.setImageResource(-1);
	 		}
	    }
	    if(undo_view==PUSHEARRING)
	    {
	    	StackHolder sh=null;
	    	sh=MakeuproomforGroom.stacks.popEarring();
	    	if(sh!=null)
			{
	    	bearring.setImageResource(sh.getRid());
	    	}else{
	    	bearring.setImageResource(-1);
	    	}	
	     }
	    if(undo_view==PUSHFLOWER)
	    {
	    	StackHolder sh=null;
	    	sh=MakeuproomforGroom.stacks.popBFlower();
	    	if(sh!=null)
			{
	    	bflower.setImageResource(sh.getRid());
	    	}else{
	    		bflower.setImageResource(-1);
	    	}	
	    }
	   	 if(undo_view==PUSHSHOE)
	     {
	    	StackHolder sh=null;
	    	sh=MakeuproomforGroom.stacks.popshoe();
	    	if(sh!=null)
			{
	    	bshoe.setImageResource(sh.getRid());
			}else
			{
				bshoe.setImageResource(-1);
			}
	     }
	   	 if(undo_view==PUSHGOWNBOTTOM)
	     {
	    	StackHolder sh=null;
	    	sh=MakeuproomforGroom.stacks.popGownbottom();
	    	if(sh!=null)
			{
	    	bgownbottom.setImageResource(sh.getRid());
		  	}else
		  	{
		  		bgownbottom.setImageResource(-1);
		  	}
	     }
	   	 // Both stacks are popped because a gown top tap pushed one entry onto each.
	   	 if(undo_view==PUSHGOWNTOP)
	     {
	    	StackHolder sh=null;
	    	sh=MakeuproomforGroom.stacks.popGowntop();
	    	StackHolder handCoverHolder=MakeuproomforGroom.stacks.popHandCover();
	    	// When both pops return null, the gown top and all three hand views are emptied.
	    	// Otherwise both holders are read, and the hand views are laid out through
	    	// showHandCover as on a fresh tap.
	    	if(sh==null&&handCoverHolder==null)
			{
				bgowntop.setImageResource(-1);
			 	bhandcover.setImageResource(-1);
			 	handwithoutsleeve14Iv.setImageResource(-1);
			 	handWithoutSleeveIv.setBackgroundResource(0);
			}else
			{
				bgowntop.setImageResource(sh.getRid());
				showHandCover(handCoverHolder.getRid());

			}
	     }
	   	 if(undo_view==PUSHNECKLACE)
	     {
	    	StackHolder sh=null;
	    	sh=MakeuproomforGroom.stacks.popNecklace();
	    	if(sh!=null)
			{
	    	bnecklace.setImageResource(sh.getRid());
			}else{
				bnecklace.setImageResource(-1);
			}
	     }
	   	 if(undo_view==PUSHRING)
	     {
	    	StackHolder sh=null;
	    	sh=MakeuproomforGroom.stacks.popring();
	    	if(sh!=null)
			{
	    	bring.setImageResource(sh.getRid());
			}else{
				bring.setImageResource(-1);
			}
	     }
	   	 if(undo_view==PUSHTIARA)
	     {
	    	StackHolder sh=null;
	    	sh=MakeuproomforGroom.stacks.poptiara();
	    	if(sh!=null)
			{
	    	btiara.setImageResource(sh.getRid());
			}else{
				btiara.setImageResource(-1);
			}
	     }

	}


   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	   boolean ans;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {

	             mediaPlayer.stop();
	        }
			finish();
			startActivity(new Intent(getApplicationContext(), SelectionForm.class));
					
			ans=true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if(audio!=null)
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
	     	ans=true;
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			if(audio!=null)
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
		    ans=true;
			break;
		default :
			ans=false;
			break;
		}
		return ans;	
		
	}

	@Override
	protected void onDestroy() {
		// Runs releaseMemory after the framework's own teardown, once the views are no longer on
		// screen.
		super.onDestroy();
		releaseMemory();
	}
	/**
	 * Drops what onCreate built: thumbnail arrays, lists, base arrays and strip views. It then
	 * releases the player and logs memory figures. Listeners that run afterwards would find these
	 * fields null, so nothing may touch them once this has run.
	 */
	public  void releaseMemory(){
		braceletbtn.destroyDrawingCache();
		earring.destroyDrawingCache();
		flower.destroyDrawingCache();
		gownbottom.destroyDrawingCache();
		gowntop.destroyDrawingCache();
		necklace.destroyDrawingCache();
		hair.destroyDrawingCache();
		ring.destroyDrawingCache();
		shoe.destroyDrawingCache();
		tiara.destroyDrawingCache();
 		if(braceletbt!=null)      {braceletbt=null;}
 		if(earringbt!=null)       {earringbt=null;}
 		if(gownbottombt!=null)    {gownbottombt=null;}
 		if(gowntopbt!=null)       {gowntopbt=null;}
 		if(necklacebt!=null)      {necklacebt=null;}
 		if(flowerbt!=null)        {flowerbt=null;}
 		if(hairbt!=null)          {hairbt=null;}
 		if(shoebt!=null)          {shoebt=null;}
 		if(ringbt!=null)          {ringbt=null;}
 		if(tiarabt!=null)         {tiarabt=null;}
 		if(allbottomviews!=null)  {allbottomviews.clear();}
 		allbottomviews=null; 
 		if(tiara_asset!=null)     {tiara_asset.clear();}
 		tiara_asset=null;   
 		if(bracelet_list!=null)   {bracelet_list.clear();}
 		bracelet_list=null; 
 		if(flower_list!=null)     {flower_list.clear();}
 		flower_list=null;   
		if(earring_list!=null)    {earring_list.clear();}
		earring_list=null;  
	 	if(gownbottom_list!=null) {gownbottom_list.clear();}
	 	gownbottom_list=null;
	 	if(gowntop_list!=null)    {gowntop_list.clear();}
	 	gowntop_list=null;
	 	if(handcover_list!=null)  {handcover_list.clear();}
	 	handcover_list=null; 
	 	if(hair_list!=null)       {hair_list.clear();}
	 	hair_list=null;     
	 	if(necklace_list!=null)   {necklace_list.clear();}
	 	necklace_list=null; 
	 	if(ring_list!=null)       {ring_list.clear();}
	 	ring_list=null;     
	 	if(shoe_list!=null)       {shoe_list.clear();}
	 	shoe_list=null;     
	 	if(tiara_list!=null)      {tiara_list.clear();}
	 	tiara_list=null; 
	   	if(ring_asset!=null)      {ring_asset.clear();}
	   	ring_asset=null;    
	   	if(shoe_asset!=null)      {shoe_asset.clear();}
	   	shoe_asset=null;    
	   	if(hair_asset!=null)      {hair_asset.clear();}
	   	hair_asset=null;    
	   	if(flower_asset!=null)    {flower_asset.clear();}
	   	flower_asset=null;  
		if(necklace_asset!=null)  {necklace_asset.clear();}
		necklace_asset=null; 
		if(gowntop_asset!=null)   {gowntop_asset.clear();}
	 	gowntop_asset=null;   
	   	if(gownbottom_asset!=null){gownbottom_asset.clear();}
	   	gownbottom_asset=null;
	 	if(earring_asset!=null)   {earring_asset.clear();}
	 	earring_asset=null;
	 	if(bracelet_asset!=null)  {bracelet_asset.clear();}
	 	bracelet_asset=null;
  		allbottomviewsiterator=null;
		mPhotoIdsBride=null;
		mBridehair=null;
		hands=null;
		// removeAllViews on the scroll view detaches the strip layout itself, and the following
		// lines empty that layout of its thumbnails.
		if(scrollviewviertical!=null){scrollviewviertical.removeAllViews();}
		scrollviewviertical=null     ;
		if(scrolllinear!=null){scrolllinear.removeAllViews();}
		scrolllinear=null;
		if(braceletbt!=null)      {braceletbt=null;}
 		if(earringbt!=null)       {earringbt=null;}
 		if(gownbottombt!=null)    {gownbottombt=null;}
 		if(gowntopbt!=null)       {gowntopbt=null;}
 		if(necklacebt!=null)      {necklacebt=null;}
 		if(flowerbt!=null)        {flowerbt=null;}
 		if(hairbt!=null)          {hairbt=null;}
 		if(shoebt!=null)          {shoebt=null;}
 		if(ringbt!=null)          {ringbt=null;}
 		if(tiarabt!=null)         {tiarabt=null;}
 		
		 if(mediaPlayer!=null)
         {  
		        // Released here, but the player is paused, not released, in onStop. onRestart then
		        // releases it and creates another one.
		        mediaPlayer.release();
		 }
		 mediaPlayer=null;
		 memoryCheck();
	}
	
	
	

	@Override
	protected void onRestart() {
		super.onRestart();
		
		
		// A new player is created on every restart while sound is on, after the old one is
		// released. The block below then starts it if it is not already playing; any failure
		// there is ignored.
		if(Chartboost.soundflag==true)
		{
		 // audio is set again here because the volume keys depend on it.
		 audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		 if(mediaPlayer!=null)
		        mediaPlayer.release();
	     mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.bride);
         mediaPlayer.start();
         mediaPlayer.setLooping(true);
		}
		try {
			if (Chartboost.soundflag == true) {
				if ((mediaPlayer != null) && !mediaPlayer.isPlaying()) {
					mediaPlayer.start();
				}
			}
		} catch (Exception e) {
		}
	}	
	@Override
	protected void onStop() {
		// Closes the analytics session opened in onStart. The music is paused only if it is
		// playing; a player stopped by a navigation button is left as it is.
		super.onStop();
		FlurryAgent.onEndSession(this);
		Log.v("selectionOnStop","selectionOnStop");
	 		             
		if(mediaPlayer!=null && mediaPlayer.isPlaying()){
 		             mediaPlayer.pause();
		}
		Runtime.getRuntime().gc();
	}
	public void memoryCheck()
	{
		// Both divisions happen in long arithmetic before conversion to float, so each logged
		// figure is a whole number.
		float MemoryUsage=Debug.getNativeHeapAllocatedSize()/100000L;
		float MaxMemoryAvilable=Runtime.getRuntime().maxMemory()/130000L;
		Log.v("moto"," HeapSize "+MemoryUsage);
		Log.e("moto","Max Memory "+MaxMemoryAvilable);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
                      if(v==backbutton){
                    	  backbutton.setBackgroundResource(R.drawable.backpressed);  
                      }else if(v==done){
                    	  done.setBackgroundResource(R.drawable.donebuttonpressed);
                      }else if(v==switchbride){
                    	  switchbride.setBackgroundResource(R.drawable.gethnicitypressed);
                      }else if(v==undo){
                    	  undo.setBackgroundResource(R.drawable.undopressed);
                      }else if(v==clearall){
                    	  clearall.setBackgroundResource(R.drawable.clearallpressed);
                      }
                      break;
                      
		case MotionEvent.ACTION_UP:
			if(v==backbutton){
				backbutton.setBackgroundResource(R.drawable.back);
				if(mediaPlayer!=null && mediaPlayer.isPlaying()){
		             mediaPlayer.stop();
				}
				// The dialog stops nothing itself; the music was stopped just above, and its No
				// button prepares and restarts the player.
				showWarningDialog(this, "Close", "Are you sure you want to return to the main screen? All changes will be lost", "Yes", R.drawable.icon);
		    }else if(v==done){
		    	   done.setBackgroundResource(R.drawable.donebutton);
		    	   if(mediaPlayer!=null && mediaPlayer.isPlaying()){
			             mediaPlayer.stop();
					}
					// Opens WeddingScreen with both IDs under request code 2 and leaves this
					// screen on the back stack.
					Intent in=new Intent(this,WeddingScreen.class);
					Bundle bundle=new Bundle();
					 bundle.putInt("GroomID",gid);
					 bundle.putInt("BrideID",bid);
					 in.putExtras(bundle);
					startActivityForResult(in,2);
		    }else if(v==switchbride){
		    	 switchbride.setBackgroundResource(R.drawable.gethnicity);
		    	 if(mediaPlayer!=null && mediaPlayer.isPlaying()){
				             mediaPlayer.stop();
				}
			     // Both IDs go to the groom screen, and finish removes this one. The outfit
			     // survives in the static stacks and undo list.
			     Intent in=new Intent(this,MakeuproomforGroom.class);
				 Bundle bundle=new Bundle();
				 bundle.putInt("BrideID",bid);
				 bundle.putInt("GroomID",gid);
				 in.putExtras(bundle);
				 startActivity(in);
				 finish();   
		    }else if(v==undo){ 
		    	 undo.setBackgroundResource(R.drawable.undo);
		    	 Log.v("undoListofBridesize",undoListofBride.size()+"");
				 if(undoListofBride.size()>0)
				 {
					 // The last code picks the category, undoView pops it, and only then is the
					 // code removed; an empty list shows a toast instead.
					 int undowhoview=undoListofBride.get(undoListofBride.size()-1);
					 undoView(undowhoview);
					 int who_undo=undoListofBride.remove(undoListofBride.size()-1);
					 Log.v("UNDO_VIEW_NAME",who_undo+""); 
				 }else
				 {
					 Toast.makeText(this, "No Assets for Undo",Toast.LENGTH_SHORT).show();
				 }
		    }else if(v==clearall){        
		    	 clearall.setBackgroundResource(R.drawable.clearall);
		    	 // Resets everything undo could bring back: the undo list, all eleven bride stacks
		    	 // including hand covers, every layer, the three hand views and previousimgbtn.
		    	 // Only the base bride and the base hair for bid remain.
		    	 undoListofBride.clear();
		 		 MakeuproomforGroom.stacks.braceletstackb.clear();
		 		 MakeuproomforGroom.stacks.earringstackb.clear();
		 		 MakeuproomforGroom.stacks.flowerstackb.clear();
		 		 MakeuproomforGroom.stacks.gownbottomstackb.clear();
		 		 MakeuproomforGroom.stacks.gowntopstackb.clear();
		 		 MakeuproomforGroom.stacks.hairstackb.clear();
		 		 MakeuproomforGroom.stacks.necklacestackb.clear();
		 		 MakeuproomforGroom.stacks.ringstackb.clear();
		 		 MakeuproomforGroom.stacks.shoestackb.clear();
		 		 MakeuproomforGroom.stacks.tiarastackb.clear();
		 		 MakeuproomforGroom.stacks.handcoverstackb.clear();
		 		 bbracelet.setImageResource(-1);
		 		 bearring.setImageResource(-1);
		 		 bflower.setImageResource(-1);
		 		 bgownbottom.setImageResource(-1);
		 		 bgowntop.setImageResource(-1);
		 		 bhair.setImageResource(mBridehair[bid]);
		 		 bnecklace.setImageResource(-1);
		 		 bring.setImageResource(-1);
		 		 bshoe.setImageResource(-1);
		 		 btiara.setImageResource(-1);
		 		 bhandcover.setImageResource(-1);
		 		 handwithoutsleeve14Iv.setImageResource(-1);
		 		 handWithoutSleeveIv.setBackgroundResource(0);
		 		 previousimgbtn=null;
		    }
		
 		break;
		}
		
		
		return true;
	}
	
 
}
