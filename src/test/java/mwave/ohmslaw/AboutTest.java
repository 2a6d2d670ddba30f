/*
 * Robolectric tests of the three about screens. Each screen loads its own asset page into the web
 * view, and each of its two buttons stores the accepted flag, finishes the screen and starts a
 * view intent. handles registers fake activities with the shadow package manager, so which link a
 * button opens depends on which handlers exist. press clears the stored flag before building each
 * screen, so the accepted check can only pass if that press wrote it. The test runs first with
 * only browser handlers, then adds app handlers and checks that the app-specific link or package
 * is chosen.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class AboutTest extends ScreenTest {

	/** Lets an app of the given component take ACTION_VIEW of the scheme, and nothing else be started. */
	private static void handles(String component, String scheme) {
		Application app = RuntimeEnvironment.getApplication();
		// checkActivities(true) makes starting an intent that no registered activity resolves
		// fail, so every handler the test expects must be registered first.
		shadowOf(app).checkActivities(true);
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		// Only the package part of this component name is checked later, through getPackage.
		ComponentName name = new ComponentName(component, component + ".Main");
		packages.addActivityIfNotPresent(name);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// CATEGORY_DEFAULT is needed because implicit intents passed to startActivity are resolved
		// with that category, and a filter without it would not match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		packages.addIntentFilterForActivity(name, filter);
	}

	/** Clicks the button of a new about screen; answers the intent that it started. */
	private static Intent press(Class<? extends Activity> screen, String page, int button) {
		// Clearing the preference first means the accepted check below proves this press wrote it.
		RuntimeEnvironment.getApplication().getSharedPreferences("facebook", 0).edit().clear().commit();
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		// Pages are loaded from the app assets, so the expected URL is the asset prefix plus the
		// page name.
		assertEquals("file:///android_asset/" + page, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		click(activity, button);
		assertTrue(activity.isFinishing());
		assertTrue(activity.getSharedPreferences("facebook", 0).getBoolean("accepted", false));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void buttonsStoreAcceptedOpenTheirPageAndClose() {
		handles("browser.example", "https");
		handles("browser.example", "http");
		Object[][] screens = { { main_about.class, "about.html" }, { main_about_amazon.class, "about_amazon.html" },
				{ main_about_nokia.class, "about_nokia.html" } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
			// With only the browser handlers present, done_facebook falls back to a web link.
			assertEquals("http://www.facebook.com/exampledeveloper", press(cls, (String) screen[1], R.id.done_facebook).getDataString());
			Intent google = press(cls, (String) screen[1], R.id.done_google);
			assertEquals("https://plus.google.com/u/0/000000000000000000000", google.getDataString());
			// A null package leaves the intent to any matching handler instead of pinning it to
			// one app.
			assertNull(google.getPackage());
		}

		// With the apps installed, their own links are opened
		handles("com.facebook.katana", "fb");
		handles("com.google.android.apps.plus", "https");
		// Once an activity handles the fb scheme, the button uses the app link, and once the
		// second package handles https the done_google intent is pinned to that package.
		assertEquals("fb://profile/000000000000000", press(main_about.class, "about.html", R.id.done_facebook).getDataString());
		assertEquals("com.google.android.apps.plus", press(main_about.class, "about.html", R.id.done_google).getPackage());
	}
}
