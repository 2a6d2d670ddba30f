/*
 * Robolectric tests of the reverse series/parallel screen, which looks for two series values R1
 * and R2 whose series or parallel combination comes closest to a wanted value Rin (230 Ω at first
 * here). result joins R1, R2, the resulting Rout and the error in percent as shown; keepR1 types
 * an R1 and ticks its box. The tests cover the plain search in both modes, input checks, a ticked
 * R1, stepping R1 with the next button, and the menu, defaults, clear, help and recreation.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ReverseSeriesParallelCalcTest extends ScreenTest {

	/** R1, R2, Rout and the error in percent, as shown. */
	private static String result(Activity activity) {
		return text(activity, R.id.reverse_series_parallel_R1) + " " + text(activity, R.id.reverse_series_parallel_R2) + " "
				+ text(activity, R.id.reverse_series_parallel_Rout) + " " + text(activity, R.id.reverse_series_parallel_fout);
	}

	private static void keepR1(Activity activity, String r1) {
		type(activity, R.id.reverse_series_parallel_R1, r1);
		((CheckBox) activity.findViewById(R.id.checkBox_R1)).setChecked(true);
	}

	@Test
	public void calculateFindsTheClosestPair() {
		Activity activity = launch(reverse_series_parallel_calc.class).get();
		type(activity, R.id.reverse_series_parallel_R1, ".");
		click(activity, R.id.reverse_series_parallel_calculate);
		// A lone point in R1 is ignored, and in series 220 + 10 hits 230 exactly.
		assertEquals("220 10 230 0", result(activity));
		assertEquals("Ω", text(activity, R.id.reverse_series_parallel_R1_));
		shadowOf(activity).clickMenuItem(R.id.Parallel);
		click(activity, R.id.reverse_series_parallel_calculate);
		// In parallel 390 × 560 / 950 = 229.8947, which is 0.1053 / 230 = 0.0458% off.
		assertEquals("390 560 229.8947 0.0458", result(activity));
		type(activity, R.id.reverse_series_parallel_Rin, "10");
		select(activity, R.id.reverse_series_parallel_spinner_Rin, 1);
		select(activity, R.id.reverse_series_parallel_spinner_Eserie, 2);
		click(activity, R.id.reverse_series_parallel_calculate);
		// For 10 KΩ in E24 (spinner position 2) two 20 KΩ in parallel are exact, and Rout's unit
		// label follows Rin's unit.
		assertEquals("20 20 10 0", result(activity));
		assertEquals("KΩ", text(activity, R.id.reverse_series_parallel_Rout_));

		type(activity, R.id.reverse_series_parallel_Rin, "");
		click(activity, R.id.reverse_series_parallel_calculate);
		assertEquals(activity.getString(R.string.FILL_IN_TEXT), toast());
		type(activity, R.id.reverse_series_parallel_Rin, "200");
		select(activity, R.id.reverse_series_parallel_spinner_Rin, 3);
		click(activity, R.id.reverse_series_parallel_calculate);
		// 200 at unit position 3 is too high and 0.05 at position 0 too low; neither toast changes
		// the last result.
		assertEquals("Input value to high.", toast());
		type(activity, R.id.reverse_series_parallel_Rin, "0.05");
		select(activity, R.id.reverse_series_parallel_spinner_Rin, 0);
		click(activity, R.id.reverse_series_parallel_calculate);
		assertEquals("Input value to low.", toast());
		assertEquals("20 20 10 0", result(activity));
		type(activity, R.id.reverse_series_parallel_Rin, ".");
		click(activity, R.id.reverse_series_parallel_calculate);
		assertEquals(activity.getString(R.string.FILL_IN_TEXT), toast());
	}

	@Test
	public void checkedR1IsKept() {
		Activity activity = launch(reverse_series_parallel_calc.class).get();
		keepR1(activity, "150");
		click(activity, R.id.reverse_series_parallel_calculate);
		// With R1 = 150 ticked, 230 − 150 = 80 is not an offered value, and R2 = 82 gives 232, an
		// error of 2 / 230 = 0.8696%.
		assertEquals("150 82 232 0.8696", result(activity));
		keepR1(activity, "300");
		click(activity, R.id.reverse_series_parallel_calculate);
		// A ticked 300 is already above 230, and the screen shows the same pair as a search with
		// no R1.
		assertEquals("220 10 230 0", result(activity));
		shadowOf(activity).clickMenuItem(R.id.Parallel);
		keepR1(activity, "100");
		click(activity, R.id.reverse_series_parallel_calculate);
		// In parallel a ticked 100 gives way to 270 ∥ 1500 = 405000 / 1770 = 228.8136, 1.1864 /
		// 230 = 0.5158% off.
		assertEquals("270 1500 228.8136 0.5158", result(activity));
	}

	@Test
	public void nextStepsR1Up() {
		Activity activity = launch(reverse_series_parallel_calc.class).get();
		type(activity, R.id.reverse_series_parallel_R1, "150");
		click(activity, R.id.reverse_series_parallel_calculate_next);
		// Next moves R1 to the series value above the typed one and searches R2 again: 150 becomes
		// 180, and with 47 that gives 227, 3 / 230 = 1.3043% off.
		assertEquals("180 47 227 1.3043", result(activity));
		click(activity, R.id.reverse_series_parallel_calculate_next);
		assertEquals("220 10 230 0", result(activity));
		shadowOf(activity).clickMenuItem(R.id.Parallel);
		type(activity, R.id.reverse_series_parallel_R1, "390");
		click(activity, R.id.reverse_series_parallel_calculate_next);
		// In parallel 390 steps to 470, and 470 ∥ 470 = 235, 5 / 230 = 2.1739% off.
		assertEquals("470 470 235 2.1739", result(activity));
	}

	@Test
	public void menuDefaultsClearHelpAndRecreation() {
		ActivityController<reverse_series_parallel_calc> controller = launch(reverse_series_parallel_calc.class);
		Activity activity = controller.get();
		shadowOf(activity).clickMenuItem(R.id.Parallel);
		assertEquals(R.drawable.title_parallel_r, imageOf(activity, R.id.title_serie_R));
		type(activity, R.id.reverse_series_parallel_Rin, "4.7");
		select(activity, R.id.reverse_series_parallel_spinner_Rin, 1);
		select(activity, R.id.reverse_series_parallel_spinner_Eserie, 2);
		// The parallel mode, Rin 4.7 KΩ and E24 are saved; the switch to series after that is not.
		shadowOf(activity).clickMenuItem(R.id.Save_Default);
		shadowOf(activity).clickMenuItem(R.id.Series);
		assertEquals(R.drawable.title_serie_r, imageOf(activity, R.id.title_serie_R));
		click(activity, R.id.reverse_series_parallel_calculate);
		String result = result(activity);
		// In series 2.7 + 2 = 4.7 KΩ exactly, and 27 and 20 are both E24 values.
		assertEquals("2.7 2 4.7 0", result);

		activity = controller.recreate().get();
		assertEquals(result, result(activity));
		assertEquals("4.7", text(activity, R.id.reverse_series_parallel_Rin));
		assertEquals("KΩ", selected(activity, R.id.reverse_series_parallel_spinner_Rin));
		assertEquals("E24", selected(activity, R.id.reverse_series_parallel_spinner_Eserie));

		click(activity, R.id.button_clear);
		assertEquals("", text(activity, R.id.reverse_series_parallel_Rin));
		// Clear empties R1, R2, Rout and the error, leaving only the three separating spaces.
		assertEquals("   ", result(activity));
		select(activity, R.id.reverse_series_parallel_spinner_Rin, 0);
		// Reset restores the saved value, unit and parallel title, although the unit was changed
		// and series was active.
		shadowOf(activity).clickMenuItem(R.id.Reset_Default);
		assertEquals("4.7", text(activity, R.id.reverse_series_parallel_Rin));
		assertEquals("KΩ", selected(activity, R.id.reverse_series_parallel_spinner_Rin));
		assertEquals(R.drawable.title_parallel_r, imageOf(activity, R.id.title_serie_R));

		shadowOf(activity).clickMenuItem(R.id.help);
		assertOpened(activity, reverse_series_parallel_help.class, "reverse_series_parallel_help.html");
	}
}
