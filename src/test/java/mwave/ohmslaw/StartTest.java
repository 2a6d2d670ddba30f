/*
 * Checks the application object's screen flags, density, ad set-up and store, and that the
 * launcher entries open exactly the four calculator screens. A second test, under an extra-large
 * high-density configuration, checks the flags there and that orientation is then left free.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.TreeSet;

public class StartTest extends ScreenTest {

	@Test
	public void appStartsAndLaunchersOpenTheFourCalculators() {
		global_var app = (global_var) RuntimeEnvironment.getApplication();
		// With Robolectric's default qualifiers the app must report a normal screen at density 1.
		assertTrue(app.getNormalScreen());
		assertFalse(app.getXLargeScreen() || app.getLargeScreen());
		assertEquals(1f, app.getDensity(), 0);
		assertTrue(app.getActionBarAvailable());
		assertTrue(app.getAdsInitialized());
		assertEquals("GOOGLE", app.getStore());

		PackageManager packages = app.getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("mwave.ohmslaw");
		TreeSet<String> opened = new TreeSet<>();
		TreeSet<String> labels = new TreeSet<>();
		for (ResolveInfo info : packages.queryIntentActivities(launcher, 0)) {
			Activity activity = launch(activityClass(info)).get();
			// Each screen must have an action bar and be locked to portrait.
			assertNotNull(activity.getActionBar());
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
			opened.add(activity.getClass().getSimpleName());
			labels.add(info.loadLabel(packages).toString());
		}
		// Sets are compared, so launcher order does not matter.
		assertEquals(new TreeSet<>(Arrays.asList("ohms_law_calc", "Resistor_color_code_calc", "series_parallel_calc",
				"reverse_series_parallel_calc")), opened);
		// Four distinct labels mean no two launcher entries share a name.
		assertEquals(4, labels.size());
	}

	@Test
	@Config(qualifiers = "xlarge-hdpi")
	public void extraLargeScreensMayRotate() {
		global_var app = (global_var) RuntimeEnvironment.getApplication();
		assertTrue(app.getXLargeScreen());
		assertEquals(1.5f, app.getDensity(), 0);
		// Built without a launcher intent; on an extra-large screen the orientation stays
		// unspecified.
		Activity activity = Robolectric.buildActivity(ohms_law_calc.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(ResolveInfo info) {
		try {
			return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		} catch (ClassNotFoundException e) {
			// A class missing from the classpath becomes a test failure rather than a checked
			// exception.
			throw new AssertionError(e);
		}
	}
}
