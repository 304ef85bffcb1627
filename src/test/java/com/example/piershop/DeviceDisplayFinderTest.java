/*
 * Checks how DeviceDisplayFinder classifies a screen built from hand-made DisplayMetrics: its size
 * type, density bucket name, scaled-density step, rounded diagonal and aspect ratio. Each case
 * goes through find, which sets density to dpi/160 and both xdpi and ydpi to dpi. The expected
 * values pin the edges of the rules: dpi values outside the named buckets, a scaled density
 * between steps, and one hdpi screen in both orientations.
 */
package com.example.piershop;

import static org.junit.Assert.*;

import android.util.DisplayMetrics;

import com.example.piershop.DeviceDisplayFinder.GameScreenOrientation;
import com.example.piershop.DeviceDisplayFinder.PhoneDisplaySize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceDisplayFinderTest {

	/**
	 * Portrait is the default; only the orientation case passes Landscape.
	 */
	private static DeviceDisplayFinder find(int width, int height, int dpi, float scaledDensity) {
		return find(width, height, dpi, scaledDensity, GameScreenOrientation.Portrait);
	}

	private static DeviceDisplayFinder find(int width, int height, int dpi, float scaledDensity,
			GameScreenOrientation orientation) {
		// Clears the static screenType before each build, so every finder starts from null rather
		// than from what the previous find left there.
		DeviceDisplayTypes.screenType = null;
		DisplayMetrics dm = new DisplayMetrics();
		dm.widthPixels = width;
		dm.heightPixels = height;
		dm.densityDpi = dpi;
		// Density follows dpi as Android defines it, so 160 gives 1.0 and 320 gives 2.0.
		dm.density = dpi / 160f;
		dm.scaledDensity = scaledDensity;
		// With equal xdpi and ydpi, the physical width and height are just pixels divided by dpi.
		dm.xdpi = dpi;
		dm.ydpi = dpi;
		return new DeviceDisplayFinder("test", dm, width, height, orientation);
	}

	@Test
	public void classifiesAnMdpiPhone() {
		DeviceDisplayFinder f = find(320, 480, DisplayMetrics.DENSITY_MEDIUM, 1.0f);
		assertEquals("SmallScreen", f.TypeName);
		assertEquals(0, f.TypeInt);
		assertEquals(PhoneDisplaySize.SmallScreen, f.phoneDisplaySize);
		assertEquals("mdpi", f.DensitTypeName);
		assertEquals(1.0f, f.ScaledDensitySet, 0f);
		// 320x480 at 160 dpi is 2 by 3 inches, a diagonal of about 3.61, which is expected as 4.0;
		// the ratio divides both sides by their common factor 160.
		assertEquals(4.0f, f.BitmapScale, 0f);
		assertEquals("2.0:3.0", f.ScreenAspectRatio);
	}

	@Test
	public void namesEachDensityBucketAndNoneOutsideThem() {
		// 400 falls between xhdpi at 320 and xxhdpi at 480, so it matches no bucket and its name
		// is null.
		int[] dpis = { 120, 160, 213, 240, 320, 480, 400 };
		String[] names = { "ldpi", "mdpi", "tvdpi", "hdpi", "xhdpi", "xxhdpi", null };
		for (int i = 0; i < dpis.length; i++) {
			assertEquals(names[i], find(720, 1280, dpis[i], 1.0f).DensitTypeName);
		}
	}

	@Test
	public void xhdpiTallScreenIsSuperLarge() {
		DeviceDisplayFinder f = find(720, 1280, DisplayMetrics.DENSITY_XHIGH, 2.0f);
		assertEquals("LargeScreen", f.TypeName);
		// TypeName and phoneDisplaySize can differ: this screen is named LargeScreen while its
		// size is SuperLargeScreen.
		assertEquals(PhoneDisplaySize.SuperLargeScreen, f.phoneDisplaySize);
	}

	@Test
	public void hdpiBetweenTheSizeStepsAndXxxhdpiGetAType() {
		assertEquals(1, find(540, 960, DisplayMetrics.DENSITY_HIGH, 1.5f).TypeInt);
		// The same screen turned to Landscape must land on the same type as the portrait case.
		assertEquals(1, find(960, 540, DisplayMetrics.DENSITY_HIGH, 1.5f, GameScreenOrientation.Landscape).TypeInt);
		DeviceDisplayFinder f = find(1440, 2560, DisplayMetrics.DENSITY_XXXHIGH, 4.0f);
		assertEquals("LargeScreen", f.TypeName);
		// A scaled density of 4.0 is expected to give a ScaledDensitySet of 2.
		assertEquals(2f, f.ScaledDensitySet, 0f);
	}

	@Test
	public void scaleBetweenTheBucketsFallsBackToNormal() {
		// 1.45 matches no scaled-density step, so ScaledDensitySet stays 0 and the type falls back
		// to NormalScreen with TypeInt -1.
		DeviceDisplayFinder f = find(720, 1280, DisplayMetrics.DENSITY_HIGH, 1.45f);
		assertEquals(0f, f.ScaledDensitySet, 0f);
		assertEquals("NormalScreen", f.TypeName);
		assertEquals(-1, f.TypeInt);
		assertEquals(PhoneDisplaySize.NormalScreen, f.phoneDisplaySize);
	}

	@Test
	public void diagonalInWholeInchesAndAspectRatio() {
		DeviceDisplayFinder f = find(1080, 1920, 440, 2.75f);
		// 1080x1920 at 440 dpi is about 2.45 by 4.36 inches, a diagonal near 5.01, which is
		// expected as 5.0.
		assertEquals(5.0f, f.BitmapScale, 0f);
		// aspectRatio overwrites ScreenAspectRatio and ApectRatio. 1280 and 720 share the factor
		// 80, which calc returns, and dividing by it gives 16:9.
		f.aspectRatio(1280, 720);
		assertEquals("16.0:9.0", f.ScreenAspectRatio);
		assertEquals(16f / 9f, f.ApectRatio, 1e-6f);
		assertEquals(80, f.calc(720, 1280));
	}
}
