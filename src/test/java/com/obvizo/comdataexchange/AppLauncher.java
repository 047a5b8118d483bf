package com.obvizo.comdataexchange;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obvizo.v2.core.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would (README): the backend stand-in, then the launcher activity, and
 * writes a screenshot of its window to target/app-screenshot.png. Not a test: surefire's patterns
 * don't pick it up, it runs only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	/**
	 * Marked as a test only so the Robolectric runner can start it.
	 */
	@Test
	public void launch() throws Exception {
		// The backend must be listening before the activity is built.
		TestSupport.startBackend();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs every posted task, such as layout passes and answers delivered to the main thread,
		// so the screenshot shows the settled screen.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		// The size comes from the qualifiers: 360 dp by 640 dp at xhdpi, twice the mdpi scale,
		// gives 720 by 1280 px.
		Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// Real pixels come out only because the graphics mode is NATIVE.
		window.draw(new Canvas(screenshot));
		// Relative to the working directory, which is the module root under Maven.
		File file = new File("target/app-screenshot.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot of the app: " + file);
	}
}
