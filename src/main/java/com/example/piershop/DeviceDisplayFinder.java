/*
 * Classifies the device screen from DisplayMetrics and a resolution and orientation supplied by
 * the caller, filling public fields in one constructor pass. The constructor copies the raw
 * metrics and gets the diagonal size from setScale. It gets the reduced width-to-height ratio from
 * aspectRatio, which uses calc. It then picks a density bucket from scaledDensity and, inside that
 * bucket, a ScreenTypes value from the caller's width and height. That value goes into the static
 * DeviceDisplayTypes.screenType, which every instance shares, and is read back as TypeName and
 * TypeInt; together with the bucket value ScaledDensitySet these select phoneDisplaySize.
 */
package com.example.piershop;

import android.util.DisplayMetrics;
import android.util.Log;

import com.example.piershop.DeviceDisplayTypes.ScreenTypes;

public class DeviceDisplayFinder
{
	/**
	 * Name of the chosen ScreenTypes constant, or "NormalScreen" when screenType is still null.
	 */
	public	String TypeName;
	/**
	 * Ordinal of the chosen ScreenTypes constant (0 to 3), or -1 when screenType is still null.
	 */
	public	int TypeInt;
	
	/**
	 * Combined size class built from the density bucket and ScreenTypes; TVScreen is never
	 * assigned by this class.
	 */
	public enum PhoneDisplaySize
	{ 
		SuperSmallScreen,SmallScreen, NormalScreen, LargeScreen,TVScreen,ExtraLargeScreen,SuperLargeScreen
	}
	
	/**
	 * Selects which of the two branch sets in each density bucket runs; the sets swap the roles of
	 * width and height.
	 */
	public enum GameScreenOrientation
	{
		Landscape,Portrait
	}
	/**
	 * Resolution passed by the caller; the screen type tests use these, not dm.widthPixels and
	 * dm.heightPixels.
	 */
	public	int screenRezWidth;
	public	int screenRezHeight;
	public	int DensityDPI;//160dpi
	public	String DensitTypeName;
	public float Density;
	public float XDPI;
	public float YDPI;	
	public float ScaledDensity;
	/**
	 * Representative value of the matched scaledDensity bucket: 0.75, 1, 1.33, 1.5 or 2, or 0 when
	 * no bucket matched.
	 */
	public float ScaledDensitySet;
	public int WidthPixels;
	public int HeightPixels;
	/**
	 * Holds the screen diagonal in whole inches, as returned by setScale.
	 */
	public float BitmapScale;
	public PhoneDisplaySize phoneDisplaySize;
	public  float ApectRatio;
	public String DeviceName;
	public String ScreenAspectRatio;
	/**
	 * Pixel sizes times densityDpi/160, rounded up; e.g. 480 px at 240 dpi gives 720.
	 */
	public	float RoundScaleWidth;
	public	float RoundScaleHeight;
	public	GameScreenOrientation screenOrientation;

	
	 /**
	  * Log tag used for every message this class writes.
	  */
	 private String tag;
	
	public DeviceDisplayFinder(String tag,DisplayMetrics dm,int width,int height,GameScreenOrientation Orientation )
	{
		// Assigned before aspectRatio runs, because that method logs with it.
		this.tag = tag;
		screenOrientation = Orientation;
		screenRezWidth  = width; 
		screenRezHeight  =height;
		
		BitmapScale = setScale(dm);
		
		aspectRatio(width, height);
		
		// Copied as given; ScaledDensity is the value that drives the bucket choice below.
		Density = dm.density;
		DensityDPI =dm.densityDpi;
		HeightPixels = dm.heightPixels;
		WidthPixels = dm.widthPixels;
		ScaledDensity = dm.scaledDensity;
		
		XDPI = dm.xdpi;
		YDPI = dm.ydpi;
		
		// DENSITY_DEFAULT is 160, so the factor is 1.0 at mdpi, 1.5 at hdpi and 2.0 at xhdpi.
		RoundScaleWidth =(float) Math.ceil(dm.widthPixels*(dm.densityDpi/(float)DisplayMetrics.DENSITY_DEFAULT));
		RoundScaleHeight=(float) Math.ceil(dm.heightPixels*(dm.densityDpi/(float)DisplayMetrics.DENSITY_DEFAULT));
		
		// Densities other than these six constants, such as 420 or 560, leave DensitTypeName null.
		switch (dm.densityDpi)
		{
			case DisplayMetrics.DENSITY_LOW:
				DensitTypeName = "ldpi";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				DensitTypeName = "mdpi";
				break;
			case DisplayMetrics.DENSITY_TV:
				DensitTypeName = "tvdpi";
				break;
			case DisplayMetrics.DENSITY_HIGH:
				DensitTypeName = "hdpi";
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				DensitTypeName = "xhdpi";
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				DensitTypeName = "xxhdpi";
				break;		
		}
	//******************************logging**********************************
		Log.i(tag,"DeviceDisplayFinder screenRezWidth "+screenRezWidth);
		Log.i(tag,"DeviceDisplayFinder screenRezHight "+screenRezHeight);
		Log.i(tag,"DeviceDisplayFinder Density "+Density);
		Log.i(tag,"DeviceDisplayFinder DensityDPI "+DensityDPI);
		Log.i(tag,"DeviceDisplayFinder ScaledDensity "+ScaledDensity);
		Log.i(tag,"DeviceDisplayFinder XDPI "+XDPI);
		Log.i(tag,"DeviceDisplayFinder YDPI "+YDPI);
		Log.i(tag,"DeviceDisplayFinder DensitTypeName "+DensitTypeName);
		Log.i(tag,"DeviceDisplayFinder YDPI "+YDPI);
		Log.i(tag,"DeviceDisplayFinder RoundScaleWidth "+RoundScaleWidth);
		Log.i(tag,"DeviceDisplayFinder RoundScaleHeight "+RoundScaleHeight);
		Log.i(tag,"DeviceDisplayFinder Bitmap Scale "+BitmapScale);
		Log.i(tag,"DeviceDisplayFinder Rotation "+screenOrientation);
		
		// scaledDensity includes the user's font scale, so a larger font setting can move a device
		// into another bucket. Values in the gaps between buckets match no branch.
		// ScaledDensitySet then stays 0 and screenType is left as it was.
		if(ScaledDensity >=0.75 && ScaledDensity <0.9F)
		{
		//LDPI 0.75 
		//	ldpi (low) ~120dpi	
			if(screenOrientation == GameScreenOrientation.Portrait)
			{
				// Heights 401 to 431 fail the first two tests and become LargeScreen; heights
				// above 800 need a width over 480 to become ExtraLargeScreen.
				if(screenRezHeight <= 400)
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezHeight >= 432 && screenRezHeight < 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}	
				else if(screenRezHeight <= 800)
				{
					DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;				
				}	
				else if(screenRezWidth > 480 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;				
				}
					
			}
			else	//(screenOrientation == GameScreenOrientation.Landscape)
			{
				if(screenRezWidth <= 400)
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezWidth >= 432 && screenRezWidth < 800  )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}			
				else if(screenRezWidth <= 800)
				{
					DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;				
				}
				else if(screenRezHeight > 480 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;				
				}
			}
			ScaledDensitySet = 0.75F;
		}
		//Used MDPI 1.0
		//	mdpi (medium) ~160dpi*** (This is the baseline density)	
		else if(ScaledDensity >= 1 && ScaledDensity < 1.32F)
		{	
			if(screenOrientation == GameScreenOrientation.Portrait)
			{
				// Width is tested first; e.g. 320x480 is SmallScreen, 480x800 is LargeScreen and
				// 800x1280 is ExtraLargeScreen, while a width of exactly 601 with height 800 or
				// more matches no test.
				if(screenRezWidth <= 320 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezHeight >= 480 && screenRezHeight < 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}	
				else if(screenRezWidth <= 600 && screenRezHeight >= 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;				
				}	
				else if(screenRezWidth > 601 && screenRezHeight >= 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;				
				}
			}
			else
			{
				if(screenRezHeight <= 320 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezWidth >= 480 && screenRezWidth < 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}			
				else if(screenRezHeight <= 600 && screenRezWidth >= 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;				
				}
				else if(screenRezHeight > 601 && screenRezWidth >= 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;				
				}
			}
			ScaledDensitySet = 1.0F;
		}
			//Used 	TVDPI  1.33	
		//	tvdpi (~213dpi)
		else if(ScaledDensity >= 1.33F && ScaledDensity < 1.4F)
		{	
			if(screenOrientation == GameScreenOrientation.Portrait)
			{
				// Example: 600x1024 passes the width and both height tests and becomes
				// ExtraLargeScreen because its width is at least 600.
				if(screenRezWidth <= 320 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezHeight <= 480 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}	
				else if(screenRezHeight <= 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;				
				}	
				else if(screenRezWidth >= 600 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;				
				}
			}
			else
			{
				if(screenRezHeight <= 320 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezWidth <= 480 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}	
				else if(screenRezWidth <= 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;				
				}	
				else if(screenRezHeight >= 600 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;				
				}
			}
			ScaledDensitySet = 1.33F;
		}
			//hdpi 1.5
	//	hdpi (high) ~240dpi
		else if(ScaledDensity >= 1.5f && ScaledDensity < 1.9F)
		{
			
			if(screenOrientation == GameScreenOrientation.Portrait)
			{
				// Example: 720x1280 has a height over 640, both sides over 480 and a height of at
				// least 1100, so it is LargeScreen; a width of 480 or less with a height over 640
				// falls to the final else as NormalScreen.
				if(screenRezHeight <= 640 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezHeight > 480 && screenRezWidth > 480)
				{
						// Any height of 1100 or more also passes the 800 test. Lower heights with
						// width under 1500 are normal.
						if(screenRezHeight >= 800 && screenRezHeight >= 1100)
						{
							DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;
						}
						else if(screenRezWidth >= 1500)
						{
							DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;
						}
						else
						{
							DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
						}
				}	
				else 
				{
					DeviceDisplayTypes.screenType=ScreenTypes.NormalScreen;
				}
			}
			else
			{
				// Mirrors the portrait rules with width and height swapped; e.g. 1280x720 is
				// LargeScreen.
				if(screenRezWidth <= 640 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezWidth > 480 && screenRezHeight > 480 )
				{
					if(screenRezWidth >= 800 && screenRezWidth >= 1100)
					{
						DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;
					}				
					else if(screenRezWidth >= 1500)
					{
						DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;
					}
					else
					{
						DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
					}
				}	
				else
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}
			}
			ScaledDensitySet = 1.5F;
		}
		//xhdpi 2.0
		//xhdpi (extra-high) ~320dpi
		else if (ScaledDensity >= 2.0f)
		{

			if(screenOrientation == GameScreenOrientation.Portrait)
			{
				// Heights 901 to 1099 with a width under 2000 assign nothing, leaving screenType
				// as it was.
				if(screenRezHeight <= 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezHeight <= 900 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}
				else if(screenRezHeight > 800 )
				{
					if(screenRezHeight >= 1100)
					{
				        DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;
					}	
					else if(screenRezWidth >= 2000)
					{
						DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;
					}			
				
				}
			}
			else
			{
				// Widths 901 to 1099 with a height under 2000 assign nothing, leaving screenType
				// as it was.
				if(screenRezWidth <= 800 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.SmallScreen;				
				}
				else if(screenRezWidth <= 900 )
				{
					DeviceDisplayTypes.screenType= ScreenTypes.NormalScreen;
				}
				else if(screenRezWidth > 800 )
				{
					if(screenRezWidth >= 1100)
					{
				        DeviceDisplayTypes.screenType= ScreenTypes.LargeScreen;
					}	
					else if(screenRezHeight >= 2000)
					{
						DeviceDisplayTypes.screenType= ScreenTypes.ExtraLargeScreen;
					}			
				
				}
			}
			ScaledDensitySet = 2F;
		}	
		
		// screenType is static, so it is null only if no construction has matched a branch yet;
		// otherwise a value from an earlier instance carries over when this one matched nothing.
		if(DeviceDisplayTypes.screenType == null)
		{
			Log.i(tag,"DeviceDisplayFinder TypeName error you need to check this");
			TypeName = "NormalScreen";
			TypeInt = -1;			
		}
		else 
		{
			// ScreenTypes does not override toString, so this is the constant name that the string
			// checks below compare against.
			TypeName = DeviceDisplayTypes.screenType.toString();
			TypeInt = DeviceDisplayTypes.screenType.ordinal();
		}
		Log.i(tag,"DeviceDisplayFinder TypeName "+TypeName);
		Log.i(tag,"DeviceDisplayFinder TypeInt "+TypeInt);
		
		//****************************phoneDisplaySize*************
		if(ScaledDensitySet ==0.75F && TypeName == "LargeScreen" || ScaledDensitySet == 0.75F && TypeName == "ExtraLargeScreen")
		{
			phoneDisplaySize = PhoneDisplaySize.LargeScreen;
		}
		else if(ScaledDensitySet == 1F && TypeName == "LargeScreen")
		{
				phoneDisplaySize = PhoneDisplaySize.LargeScreen;
		}
		else if(ScaledDensitySet == 1F && TypeName == "ExtraLargeScreen")
		{
			phoneDisplaySize = PhoneDisplaySize.ExtraLargeScreen;
		}
		else if(ScaledDensitySet == 2F && TypeName == "LargeScreen" || ScaledDensitySet == 2F && TypeName == "ExtraLargeScreen" )
		{
			phoneDisplaySize = PhoneDisplaySize.SuperLargeScreen;
		}
		else if(ScaledDensitySet == 0.75F && TypeName == "SmallScreen" || ScaledDensitySet == 0.75F && TypeName == "NormalScreen")
		{
				phoneDisplaySize = PhoneDisplaySize.SuperSmallScreen;
		}
		else if(ScaledDensitySet == 1F && TypeName == "SmallScreen"	|| ScaledDensitySet == 1F && TypeName == "NormalScreen")
		{
			phoneDisplaySize = PhoneDisplaySize.SmallScreen;
		}
		else if(ScaledDensitySet == 1.33F && TypeName == "SmallScreen"	|| ScaledDensitySet == 1.33F && TypeName == "NormalScreen")
		{
			phoneDisplaySize = PhoneDisplaySize.NormalScreen;
		}
		else if(ScaledDensitySet == 1.33F && TypeName == "LargeScreen"  || ScaledDensitySet == 1.33F && TypeName == "ExtraLargeScreen")
		{
			phoneDisplaySize = PhoneDisplaySize.LargeScreen;
		}
		else if(ScaledDensitySet == 1.5F  && TypeName == "LargeScreen" || ScaledDensitySet == 1.5F && TypeName == "ExtraLargeScreen")
		{
				phoneDisplaySize = PhoneDisplaySize.ExtraLargeScreen;
		}
		else if(ScaledDensitySet == 1.5F && TypeName == "NormalScreen")
		{
				phoneDisplaySize = PhoneDisplaySize.NormalScreen;
		}
		else if(ScaledDensitySet == 1F && TypeName == "NormalScreen")
		{
				phoneDisplaySize = PhoneDisplaySize.NormalScreen;
		}
		else
		{
			phoneDisplaySize = PhoneDisplaySize.NormalScreen;
			Log.i(tag,"DeviceDisplayFinder phoneDisplaySize error you need to check this");
		}
		Log.i(tag,"DeviceDisplayFinder 	phoneDisplaySize "+phoneDisplaySize);
		Log.i(tag,"DeviceDisplayFinder 	ScaledDensitySet "+ScaledDensitySet);
		
	}	
	
	/**
	 * Finds the physical diagonal from pixels divided by dots per inch on each axis and rounds it
	 * to whole inches; e.g. 720x1280 at 320 dpi gives sides of 2.25 and 4 inches and a diagonal of
	 * about 4.59, returned as 5.
	 */
	public float setScale(DisplayMetrics dm)
	{
		//**************Get the real size of the screen in inchs***************
		float x = dm.widthPixels/dm.xdpi;
		float y = dm.heightPixels/dm.ydpi;
		double screenDiagonal = Math.sqrt( Math.pow(x, 2) + Math.pow(y, 2) );

		// and you round to the nearest integer
		screenDiagonal = Math.round(screenDiagonal);

		screenDiagonal = Math.floor(screenDiagonal);
		
		return (float)screenDiagonal;
	}	
	
/**
 * Reduces w:h by their greatest common divisor; e.g. 1280x720 has divisor 80, giving
 * ScreenAspectRatio "16.0:9.0" and ApectRatio of about 1.78.
 */
public void aspectRatio(int w , int h) 
{
  // w, h = dimensions of the screen
  float divisor = calc(w, h);
  float n1 = w / divisor;
  float n2 = h / divisor;
  String str = n1 +":"+ n2;
  ScreenAspectRatio = str;
  Log.i(tag,"DeviceDisplayFinder \tScreenAspectRatio "+str);
  // Width over height, so the ratio is below 1 in portrait and above 1 in landscape.
  ApectRatio = n1/n2;
  Log.i(tag,"DeviceDisplayFinder \tAspectRatio "+ApectRatio);
}

// greatest common divisor of a and b
public int calc(int a , int b) 
{
  int r;
  // Swaps so that a is the larger value, then replaces (a, b) with (b, a % b) until the remainder
  // is 0; e.g. 1280 and 720 go through remainders 560, 160, 80 and 0 and return 80. Both arguments
  // must be positive, since a zero b makes the modulo throw.
  if(a < b)
  {
    r = a;
    a = b;
    b = r;
  }
  while( (r = a % b) > 0 ) 
  {
    a = b;
    b = r;
  }
  return b;
}
}
