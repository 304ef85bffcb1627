package com.lorvotra.groom;

/**
 * The store this build is for and the keys of the outside services.
 */
public class GlobalObject {
	public enum StoreType {
		Amazon, Android
	}

	public static StoreType Api = StoreType.Android;
	public static String chartBoostID;
	public static String chartBoostSign;
	public static String flurryId;
	public static String Sku;
}
