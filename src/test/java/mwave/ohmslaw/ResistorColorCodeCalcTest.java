/*
 * Robolectric tests of the colour-code screen, where touching a band image picks a colour and the
 * screen shows value, tolerance, E-series and temperature coefficient. touch sends an ACTION_DOWN
 * at the vertical middle of one of ten equal slots, so slot n stands for the nth colour of that
 * image. color reads a band's background as a six-digit RGB string, and shown joins the four
 * result texts with spaces, so an empty series or coefficient leaves a blank. The tests cover
 * picking colours in four- and six-band layouts, touches that change nothing, switching band
 * counts through the menu, the menu's other screens and intents, and state kept over recreation.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ResistorColorCodeCalcTest extends ScreenTest {

	/** Touches the band image at the middle of colour slot 0 to 9, or at a y of its own. */
	private static void touch(Activity activity, int image, double slot) {
		View view = activity.findViewById(image);
		// Each slot is height / 10 tall and slot + 0.5 aims at its centre; on a 100 px image slot
		// 4 gives y = 45, while slot 10.5 gives 105, past the bottom edge.
		float y = (float) (view.getHeight() * (slot + 0.5) / 10);
		// The event is placed at x = 5, just inside the image's left edge, with down time 0 and no
		// meta state.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0);
		view.dispatchTouchEvent(event);
	}

	private static String color(Activity activity, int band) {
		// Masking with 0xFFFFFF drops the alpha byte so the colour prints as #RRGGBB.
		return String.format("#%06X", ((ColorDrawable) activity.findViewById(band).getBackground()).getColor() & 0xFFFFFF);
	}

	/** Value, tolerance, E-series and temperature coefficient as shown. */
	private static String shown(Activity activity) {
		return text(activity, R.id.resistor_value) + " " + text(activity, R.id.resistor_tolerantie) + " "
				+ text(activity, R.id.resistor_Eserie) + " " + text(activity, R.id.resistor_Tcoef);
	}

	@Test
	public void touchingASlotPicksItsColour() {
		Activity activity = launch(Resistor_color_code_calc.class).get();
		// At launch four bands read 10 Ω with the 10% silver band, listed as E12.
		assertEquals("10 Ω 10% (E12) ", shown(activity));
		assertEquals("#BDBEBD", color(activity, R.id.resistor_band5));
		touch(activity, R.id.resistor_img_band1, 4);
		touch(activity, R.id.resistor_img_band2, 7);
		// In four bands images 1 and 2 are the digits, so slots 4 and 7 give 47 Ω.
		assertEquals("47 Ω 10% (E12) ", shown(activity));
		assertEquals("#FFFF00", color(activity, R.id.resistor_band1));
		assertEquals("#9933CC", color(activity, R.id.resistor_band2));
		// Image 4 sets the multiplier, which is painted on band view 3: slot 2 means × 100, so 47
		// × 100 = 4.7 KΩ.
		touch(activity, R.id.resistor_img_band4, 2);
		assertEquals("4.7 KΩ 10% (E12) ", shown(activity));
		assertEquals("#FF0000", color(activity, R.id.resistor_band3));
		touch(activity, R.id.resistor_img_band2, 3);
		touch(activity, R.id.resistor_img_band4, 6);
		// 43 is not an E12 value (39, 47), so at 10% the series text is empty; slot 8 on the
		// tolerance image makes it 5%, and 43 is an E24 value.
		assertEquals("43 MΩ 10%  ", shown(activity));
		touch(activity, R.id.resistor_img_band5, 8);
		assertEquals("43 MΩ 5% (E24) ", shown(activity));
		assertEquals("#DEAE08", color(activity, R.id.resistor_band5));

		// In six bands images 1 to 3 are digits, 4 the multiplier, 5 the tolerance and 6 the
		// coefficient: 432 × 10^7 = 4.32 GΩ, slot 1 is 1% (E96) and slot 6 is 10 PPM/°C.
		shadowOf(activity).clickMenuItem(R.id.Band6);
		touch(activity, R.id.resistor_img_band3, 2);
		touch(activity, R.id.resistor_img_band4, 7);
		touch(activity, R.id.resistor_img_band5, 1);
		touch(activity, R.id.resistor_img_band6, 6);
		assertEquals("4.32 GΩ 1% (E96) 10 PPM/°C", shown(activity));
		assertEquals("#0000FF", color(activity, R.id.resistor_band6));

		// A touch outside any slot, or on a slot without a colour of its band, changes nothing
		touch(activity, R.id.resistor_img_band1, 10.5);
		touch(activity, R.id.resistor_img_band5, 0);
		touch(activity, R.id.resistor_img_band6, 8);
		assertEquals("4.32 GΩ 1% (E96) 10 PPM/°C", shown(activity));
		// Band 1 still shows the yellow of slot 4, so the touch past the bottom of image 1 left it
		// alone.
		assertEquals("#FFFF00", color(activity, R.id.resistor_band1));
	}

	@Test
	public void bandMenuSwitchesTheLayoutAndRecalculates() {
		Activity activity = launch(Resistor_color_code_calc.class).get();
		// Slot 5 on image 2 makes the four-band value 15 Ω.
		touch(activity, R.id.resistor_img_band2, 5);
		shadowOf(activity).clickMenuItem(R.id.Band5);
		// Five bands add a third digit that starts at 0, so 1, 5, 0 × 1 reads 150 Ω, with an empty
		// series text at 2%.
		assertEquals("150 Ω 2%  ", shown(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.resistor_img_band3).getVisibility());
		shadowOf(activity).clickMenuItem(R.id.Band3);
		// Three bands keep the two digits and the multiplier but have no tolerance band, which
		// reads 20%, and 15 is an E6 value.
		assertEquals("15 Ω 20% (E6) ", shown(activity));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.resistor_band5).getVisibility());
		shadowOf(activity).clickMenuItem(R.id.Band4);
		assertEquals("15 Ω 10% (E12) ", shown(activity));
		// Back at four bands the tolerance band returns to the same silver and 10% as at launch.
		assertEquals("#BDBEBD", color(activity, R.id.resistor_band5));
		shadowOf(activity).clickMenuItem(R.id.Band6);
		assertEquals("150 Ω 2%  1 PPM/°C", shown(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.resistor_img_band6).getVisibility());
		// From five bands the multiplier stays
		shadowOf(activity).clickMenuItem(R.id.Band5);
		// In five bands image 3 is the third digit, so slot 3 turns 150 into 153 Ω, and the switch
		// to six bands keeps it.
		touch(activity, R.id.resistor_img_band3, 3);
		shadowOf(activity).clickMenuItem(R.id.Band6);
		assertEquals("153 Ω 2%  1 PPM/°C", shown(activity));
		// The Band menu title follows the layout last chosen.
		assertEquals("6 Band", shadowOf(activity).getOptionsMenu().findItem(R.id.Band).getTitle());
	}

	@Test
	public void menuOpensTheOtherScreens() {
		Activity activity = launch(Resistor_color_code_calc.class).get();
		shadowOf(activity).clickMenuItem(R.id.Change_log);
		assertOpened(activity, change_log.class, "change_log.html");
		shadowOf(activity).clickMenuItem(R.id.help);
		assertOpened(activity, resistor_color_code_help.class, "resistor_color_code_help.html");
		shadowOf(activity).clickMenuItem(R.id.About);
		assertOpened(activity, main_about.class, "about.html");
		shadowOf(activity).clickMenuItem(R.id.Reverse_Color_code);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Only the target class is checked; the reverse screen is started, not asserted as shown.
		assertEquals(resistor_color_code_reverse_calc.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void shareMoreAppsAndRateSendTheirIntents() {
		Activity activity = launch(Resistor_color_code_calc.class).get();
		shadowOf(activity).clickMenuItem(R.id.Share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share is wrapped in a chooser whose EXTRA_INTENT is the ACTION_SEND with the subject
		// and text strings.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.SHARED_SUBJECT), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.SHARED_TEXT), share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).clickMenuItem(R.id.More_Apps);
		assertEquals("market://search?q=pub:publisher.example", shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity).clickMenuItem(R.id.Rate);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=mwave.resistor_color_code", rate.getDataString());
	}

	@Test
	public void bandsComeBackAfterRecreation() {
		ActivityController<Resistor_color_code_calc> controller = launch(Resistor_color_code_calc.class);
		Activity activity = controller.get();
		shadowOf(activity).clickMenuItem(R.id.Band5);
		touch(activity, R.id.resistor_img_band1, 2);
		touch(activity, R.id.resistor_img_band3, 3);
		touch(activity, R.id.resistor_img_band4, 2);
		touch(activity, R.id.resistor_img_band5, 5);
		String shown = shown(activity);
		// Five bands: 2, 0, 3 × 100 = 20.3 KΩ, and tolerance slot 5 is 0.5%, listed as E192.
		assertEquals("20.3 KΩ 0.5% (E192) ", shown);

		activity = controller.recreate().get();
		assertEquals(shown, shown(activity));
		// After recreation the colours of digit 2, digit 3, the × 100 multiplier and tolerance
		// slot 5 come back with the value and the band count.
		assertEquals("#FF0000", color(activity, R.id.resistor_band1));
		assertEquals("#FF6F00", color(activity, R.id.resistor_band3));
		assertEquals("#FF0000", color(activity, R.id.resistor_band4));
		assertEquals("#007D00", color(activity, R.id.resistor_band5));
		assertEquals("5 Band", shadowOf(activity).getOptionsMenu().findItem(R.id.Band).getTitle());
	}
}
