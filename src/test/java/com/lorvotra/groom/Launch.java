/*
 * Runs as a JUnit test only to start the app the way a launcher would and keep a picture of its
 * first screen. The launcher activity is found from the package's launch intent rather than by
 * name. It then goes through create, start, resume and visible before its decor view is drawn.
 */
package com.lorvotra.groom;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start: tells Robolectric's MediaPlayer that the tracks exist, starts the
 * manifest's launcher activity and writes the screen it shows to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// Gives every data source an empty MediaInfo, because Robolectric's MediaPlayer rejects a
		// data source it has no info for.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage("com.sunstorm.android.bridegroom");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// visible() attaches the window, so the decor view gets a measured size; createBitmap
		// rejects a zero width or height.
		Activity activity = Robolectric.buildActivity(launcher, launch).create().start().resume().visible().get();
		writePng(activity.getWindow().getDecorView(), new File("target/launch.png"));
	}

	static void writePng(View view, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value has no effect, and try-with-resources closes
			// the stream even if compress throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
