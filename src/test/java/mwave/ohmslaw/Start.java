/*
 * Prints rather than checks. For every launcher entry of the package it starts the screen as a
 * launcher would, writes its title, then prints the visible views below the content root. print
 * walks the tree depth first and skips hidden views with their children. It shows a spinner's
 * selected item in brackets and a TextView's text, and ends a line after a group with more than
 * one child whose first child is not a group.
 */
package mwave.ohmslaw;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: starts each launcher entry of the manifest, as a launcher would, and prints its
 * screen. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("mwave.ohmslaw");
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
			Activity activity = Robolectric.buildActivity(
					Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
			System.out.println("== " + activity.getTitle());
			print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Spinner is tested first because it is a ViewGroup and would otherwise be walked through
		// its children.
		if (view instanceof Spinner) {
			System.out.print("[" + ((Spinner) view).getSelectedItem() + "] ");
		} else if (view instanceof TextView) {
			System.out.print(((TextView) view).getText() + " ");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
			if (group.getChildCount() > 1 && group.getChildAt(0) instanceof ViewGroup == false) {
				System.out.println();
			}
		}
	}
}
