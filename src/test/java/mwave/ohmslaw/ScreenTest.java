/*
 * Gives the Robolectric screen tests a shared way to start a screen and act on its views by id.
 * launch builds the asked class only when the package manager lists it as a launcher entry, so a
 * screen without one fails instead of starting. assertOpened takes the intent a screen started,
 * builds its target and looks for a WebView showing an asset page.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: starting a screen as the launcher does, and reading its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	/** Starts cls through its launcher entry of the manifest. */
	static <T extends Activity> ActivityController<T> launch(Class<T> cls) {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("mwave.ohmslaw");
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			// Matching is on the fully qualified class name from the manifest entry.
			if (info.activityInfo.name.equals(cls.getName())) {
				// setClassName makes the launcher intent explicit for cls, and setup() takes the
				// screen through create, start and resume.
				return Robolectric.buildActivity(cls, launcher.setClassName("mwave.ohmslaw", cls.getName())).setup();
			}
		}
		throw new AssertionError(cls.getName() + " has no launcher entry");
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		// performClick returns true only when a click listener handled the click, so a view
		// without one fails here.
		assertTrue(activity.findViewById(id).performClick());
	}

	static void select(Activity activity, int id, int position) {
		((Spinner) activity.findViewById(id)).setSelection(position);
	}

	static String selected(Activity activity, int id) {
		return ((Spinner) activity.findViewById(id)).getSelectedItem().toString();
	}

	static int imageOf(Activity activity, int id) {
		// The shadow records the resource id the drawable was made from, which the tests compare
		// with R.drawable constants.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String toast() {
		// Null when no toast has been shown yet.
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	/** Asserts that from started the screen cls was opened, and that it shows the asset page. */
	static Activity assertOpened(Activity from, Class<? extends Activity> cls, String page) {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// asserted only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
		assertEquals("file:///android_asset/" + page, shadowOf(webView(screen.findViewById(android.R.id.content))).getLastLoadedUrl());
		return screen;
	}

	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		// Depth-first search. The loop condition ends at once for a view that is not a group, and
		// the first WebView found wins.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
