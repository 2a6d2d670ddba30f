/*
 * Robolectric tests of the reverse colour-code screen, which turns a typed value, unit and
 * tolerance into band colours and the nearest series value. open starts it from the intent that
 * the colour-code screen's menu starts; calculate fills the three inputs and presses the button;
 * shown lists the colours of the visible bands, then the result text. The tests cover painting and
 * the range toasts, stepping through the series, the band menu, starting with extras, and clear,
 * help and recreation.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ResistorColorCodeReverseCalcTest extends ScreenTest {

	private static final int[] BANDS = { R.id.resistor_band1, R.id.resistor_band2, R.id.resistor_band3, R.id.resistor_band4,
			R.id.resistor_band5, R.id.resistor_band6 };

	/** Opened as the user opens it: from the colour-code screen's menu. */
	private static ActivityController<resistor_color_code_reverse_calc> open() {
		Activity colorCode = launch(Resistor_color_code_calc.class).get();
		shadowOf(colorCode).clickMenuItem(R.id.Reverse_Color_code);
		// The screen is built from the intent the menu click started; extrasAreCalculatedAtOnce
		// shows that how it was started changes what the Normal_Color_code item does.
		return Robolectric.buildActivity(resistor_color_code_reverse_calc.class, shadowOf(colorCode).getNextStartedActivity()).setup();
	}

	private static void calculate(Activity activity, String value, int unit, int tolerance) {
		type(activity, R.id.resistor_reverse_val, value);
		select(activity, R.id.resistor_reverse_unit_spinner, unit);
		select(activity, R.id.resistor_reverse_tol_spinner, tolerance);
		click(activity, R.id.button_resistor_color);
	}

	/** The colours of the visible bands, then the result. */
	private static String shown(Activity activity) {
		StringBuilder shown = new StringBuilder();
		for (int band : BANDS) {
			View view = activity.findViewById(band);
			// Only visible bands are listed, so a three-band result shows three colours and an
			// invisible sixth band adds none.
			if (view.getVisibility() == View.VISIBLE) {
				shown.append(String.format("#%06X ", ((ColorDrawable) view.getBackground()).getColor() & 0xFFFFFF));
			}
		}
		return shown + text(activity, R.id.resistor_near1_2);
	}

	@Test
	public void calculatePaintsTheBands() {
		Activity activity = open().get();
		// At launch five bands show 1, 0, 0 × 1 = 100 Ω with the 2% band.
		assertEquals("#7B4121 #000000 #000000 #000000 #FF0000 100 Ω 2% E48 ", shown(activity));
		// Unit position 2 is KΩ and tolerance position 2 is 5%: 4.7 KΩ paints 4, 7, × 100 and the
		// 5% band in four bands.
		calculate(activity, "4.7", 2, 2);
		assertEquals("#FFFF00 #9933CC #FF0000 #DEAE08 4.7 KΩ 5% E24 ", shown(activity));
		// Tolerance position 4 is 1%, which takes three digits: 6, 8, 1 × 100 = 68.1 KΩ in five
		// bands.
		calculate(activity, "68.1", 2, 4);
		assertEquals("#0000FF #848284 #7B4121 #FF0000 #7B4121 68.1 KΩ 1% E96 ", shown(activity));
		// At 20% the value 1.47 MΩ is shown as the nearest E6 value, 1.5 MΩ, in three bands with
		// no tolerance band.
		calculate(activity, "1.47", 3, 0);
		assertEquals("#7B4121 #007D00 #007D00 1.5 MΩ 20% E6 ", shown(activity));

		// With unit position 1 (Ω) 4.7 Ω at 5% is reported as too low; 1000 at unit position 4 and
		// 1% as too high.
		calculate(activity, "4.7", 1, 2);
		assertEquals("Resistor value is to low!", toast());
		calculate(activity, "1000", 4, 4);
		assertEquals("Resistor value is to high!", toast());
		// 2.2 GΩ at 10% is painted anyway, along with a toast about the tighter tolerances.
		calculate(activity, "2.2", 4, 1);
		assertEquals("Resistor value is to high, use 5 or 6 band! (Tollerance < 5%)", toast());
		assertEquals("#FF0000 #FF0000 #848284 #BDBEBD 2.2 GΩ 10% E12 ", shown(activity));
		// An empty or lone-point value leaves the previous bands and result in place.
		calculate(activity, "", 1, 1);
		calculate(activity, ".", 1, 1);
		assertEquals("#FF0000 #FF0000 #848284 #BDBEBD 2.2 GΩ 10% E12 ", shown(activity));
	}

	@Test
	public void leftAndRightStepThroughTheSeries() {
		Activity activity = open().get();
		// From 4.7 KΩ in E24, right steps to 5.1 and 5.6, repainting the bands, and three lefts go
		// back past 4.7 to 4.3.
		calculate(activity, "4.7", 2, 2);
		click(activity, R.id.button_right);
		assertEquals("5.1 KΩ 5% E24 ", text(activity, R.id.resistor_near1_2));
		click(activity, R.id.button_right);
		assertEquals("#007D00 #0000FF #FF0000 #DEAE08 5.6 KΩ 5% E24 ", shown(activity));
		click(activity, R.id.button_left);
		click(activity, R.id.button_left);
		click(activity, R.id.button_left);
		assertEquals("4.3 KΩ 5% E24 ", text(activity, R.id.resistor_near1_2));
	}

	@Test
	public void bandMenuSwitchesTheToleranceListAndTheSixthBand() {
		Activity activity = open().get();
		Spinner tolerances = activity.findViewById(R.id.resistor_reverse_tol_spinner);
		// The six-band list has six tolerances with 2% selected, and the ppm spinner appears.
		shadowOf(activity).clickMenuItem(R.id.Band_6);
		assertEquals(6, tolerances.getCount());
		assertEquals("2%", tolerances.getSelectedItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.resistor_reverse_ppm_spinner).getVisibility());
		select(activity, R.id.resistor_reverse_ppm_spinner, 2);
		// 100 Ω at 1% in six bands paints 1, 0, 0, × 1, the 1% band and a coefficient band for ppm
		// position 2, shown as 50 ppm.
		calculate(activity, "100", 1, 1);
		assertEquals("#7B4121 #000000 #000000 #000000 #7B4121 #FF0000 100 Ω 1% E96 50 ppm", shown(activity));
		assertEquals("6 Band", shadowOf(activity).getOptionsMenu().findItem(R.id.Band).getTitle());

		// Back at 3 to 5 bands the nine-entry list returns with 1% selected; the ppm spinner is
		// GONE, so it takes no space, while band 6 is only INVISIBLE.
		shadowOf(activity).clickMenuItem(R.id._3_to_5_Band);
		assertEquals(9, tolerances.getCount());
		assertEquals("1%", tolerances.getSelectedItem());
		assertEquals(View.GONE, activity.findViewById(R.id.resistor_reverse_ppm_spinner).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.resistor_band6).getVisibility());
	}

	@Test
	public void extrasAreCalculatedAtOnce() {
		// Rval, unitR_id and Rtol_id are calculated at start-up: 2.2 KΩ at 5% paints 2, 2, × 100
		// and the 5% band.
		Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("mwave.ohmslaw", resistor_color_code_reverse_calc.class.getName())
				.putExtra("Rval", "2.2").putExtra("unitR_id", 2).putExtra("Rtol_id", 2);
		Activity activity = Robolectric.buildActivity(resistor_color_code_reverse_calc.class, intent).setup().get();
		assertEquals("#FF0000 #FF0000 #FF0000 #DEAE08 2.2 KΩ 5% E24 ", shown(activity));
		// Started with extras, Normal_Color_code starts the colour-code screen and stays open;
		// started from that screen's menu, it only finishes.
		shadowOf(activity).clickMenuItem(R.id.Normal_Color_code);
		assertEquals(Resistor_color_code_calc.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());

		Activity plain = open().get();
		shadowOf(plain).clickMenuItem(R.id.Normal_Color_code);
		assertTrue(plain.isFinishing());
		assertNull(shadowOf(plain).getNextStartedActivity());
	}

	@Test
	public void clearHelpAndRecreation() {
		ActivityController<resistor_color_code_reverse_calc> controller = open();
		Activity activity = controller.get();
		// 33 KΩ at 10% paints 3, 3, × 1000 and the silver band.
		calculate(activity, "33", 2, 1);
		String shown = shown(activity);
		assertEquals("#FF6F00 #FF6F00 #FF6F00 #BDBEBD 33 KΩ 10% E12 ", shown);
		shadowOf(activity).clickMenuItem(R.id.help);
		assertOpened(activity, resistor_color_code_reverse_help.class, "resistor_color_code_reverse_help.html");

		// Recreation keeps the result, the typed value and both spinners; clear then empties the
		// value field.
		activity = controller.recreate().get();
		assertEquals(shown, shown(activity));
		assertEquals("33", text(activity, R.id.resistor_reverse_val));
		assertEquals("KΩ", selected(activity, R.id.resistor_reverse_unit_spinner));
		assertEquals("10%", selected(activity, R.id.resistor_reverse_tol_spinner));
		click(activity, R.id.button_clear);
		assertEquals("", text(activity, R.id.resistor_reverse_val));
	}
}
