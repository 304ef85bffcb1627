package com.lorvotra.groom;

/**
 * The app's own flags: the music setting, and whether the launch interstitial is still to be asked for.
 */
public class Chartboost {
	public static boolean soundflag = true;
	public static boolean CHARTBOOSTFLAG = true;
}
