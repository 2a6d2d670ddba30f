/*
 * Drives the series and parallel calculator screen through its buttons, spinners and options menu.
 * The tests cover the combined value for default and typed inputs, and the R, L and C buttons that
 * change labels, units and the title image. They also cover the Series and Parallel menu items,
 * saving and resetting defaults, the help screen, and recreation. Each test launches its own
 * screen.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SeriesParallelCalcTest extends ScreenTest {

	@Test
	public void calculateCombinesThePartsInTheOutputUnit() {
		Activity activity = launch(series_parallel_calc.class).get();
		// No value is typed, so 200 here and 50 in parallel fit two default entries of 100 each.
		click(activity, R.id.series_parallel_calculate);
		assertEquals("200", text(activity, R.id.series_parallel_Rout));
		type(activity, R.id.series_parallel_R3, "1");
		select(activity, R.id.series_parallel_spinner_R3, 1);
		select(activity, R.id.series_parallel_spinner_Rout, 1);
		click(activity, R.id.series_parallel_calculate);
		// 100 + 100, plus 1 at unit index 1, reads 1.2 at output index 1. That fits index 1 being
		// 1000 times index 0: 200 + 1000 = 1200 = 1.2 × 1000.
		assertEquals("1.2", text(activity, R.id.series_parallel_Rout));

		// Capacitors in series add as reciprocals: 100 nF, 100 nF and 50 nF give 25 nF
		click(activity, R.id.series_parallel_comp_C);
		type(activity, R.id.series_parallel_R3, "50");
		select(activity, R.id.series_parallel_spinner_R3, 1);
		click(activity, R.id.series_parallel_calculate);
		assertEquals("25", text(activity, R.id.series_parallel_Rout));

		// A lone point holds no number: R3 is left out, R2 asks for a value
		type(activity, R.id.series_parallel_R3, ".");
		click(activity, R.id.series_parallel_calculate);
		// With R3 left out, only the two 100 nF parts add in series, giving 50.
		assertEquals("50", text(activity, R.id.series_parallel_Rout));
		type(activity, R.id.series_parallel_R2, ".");
		click(activity, R.id.series_parallel_calculate);
		assertEquals("Fill in a value for the first two components.", toast());
		// A refused calculation leaves the previous result shown.
		assertEquals("50", text(activity, R.id.series_parallel_Rout));

		// An empty entry is refused the same way as a lone point.
		type(activity, R.id.series_parallel_R2, "");
		click(activity, R.id.series_parallel_calculate);
		assertEquals("Fill in a value for the first two components.", toast());
		assertEquals("50", text(activity, R.id.series_parallel_Rout));
	}

	@Test
	public void componentButtonsSwitchUnitsLabelsAndTitle() {
		Activity activity = launch(series_parallel_calc.class).get();
		click(activity, R.id.series_parallel_comp_L);
		// The L button relabels the fields and the output, sets the units to µH and swaps the
		// title image.
		assertEquals("L1", text(activity, R.id._series_parallel_R1));
		assertEquals("L", text(activity, R.id.__series_parallel_Rout));
		assertEquals("µH", selected(activity, R.id.series_parallel_spinner_R1));
		assertEquals(R.drawable.title_serie_l, imageOf(activity, R.id.title_serie_R));
		select(activity, R.id.series_parallel_spinner_R1, 2);

		click(activity, R.id.series_parallel_comp_C);
		assertEquals("C2", text(activity, R.id._series_parallel_R2));
		assertEquals("nF", selected(activity, R.id.series_parallel_spinner_R1));
		assertEquals(R.drawable.title_serie_c, imageOf(activity, R.id.title_serie_R));

		click(activity, R.id.series_parallel_comp_L);
		// Coming back to L shows mH, the index 2 picked earlier, so the L unit choice survives a
		// switch to C and back.
		assertEquals("mH", selected(activity, R.id.series_parallel_spinner_R1));
		click(activity, R.id.series_parallel_comp_R);
		assertEquals("R1", text(activity, R.id._series_parallel_R1));
		// R brings back the ohm unit and its own title image.
		assertEquals("Ω", selected(activity, R.id.series_parallel_spinner_R1));
		assertEquals(R.drawable.title_serie_r, imageOf(activity, R.id.title_serie_R));
	}

	@Test
	public void menuSwitchesTheRuleAndKeepsDefaults() {
		Activity activity = launch(series_parallel_calc.class).get();
		shadowOf(activity).clickMenuItem(R.id.Parallel);
		assertEquals(R.drawable.title_parallel_r, imageOf(activity, R.id.title_serie_R));
		click(activity, R.id.series_parallel_calculate);
		// Parallel resistors of 100 and 100 give 50. Capacitors then add in parallel, giving 200.
		assertEquals("50", text(activity, R.id.series_parallel_Rout));
		click(activity, R.id.series_parallel_comp_C);
		assertEquals(R.drawable.title_parallel_c, imageOf(activity, R.id.title_serie_R));
		click(activity, R.id.series_parallel_calculate);
		assertEquals("200", text(activity, R.id.series_parallel_Rout));
		shadowOf(activity).clickMenuItem(R.id.Series);
		// Going back to Series keeps the C component and shows its series title.
		assertEquals(R.drawable.title_serie_c, imageOf(activity, R.id.title_serie_R));
		click(activity, R.id.series_parallel_calculate);
		assertEquals("50", text(activity, R.id.series_parallel_Rout));

		type(activity, R.id.series_parallel_R1, "47");
		// Saved while capacitors in series are active, with 47 in R1.
		shadowOf(activity).clickMenuItem(R.id.Save_Default);
		click(activity, R.id.button_clear);
		assertEquals("", text(activity, R.id.series_parallel_R1) + text(activity, R.id.series_parallel_R2)
				+ text(activity, R.id.series_parallel_Rout));
		click(activity, R.id.series_parallel_comp_R);
		// Reset brings back the saved entry, C labels, nF unit and series title even after
		// switching to R. So the saved default holds the component and rule along with the values.
		shadowOf(activity).clickMenuItem(R.id.Reset_Default);
		assertEquals("47", text(activity, R.id.series_parallel_R1));
		assertEquals("C1", text(activity, R.id._series_parallel_R1));
		assertEquals("nF", selected(activity, R.id.series_parallel_spinner_R1));
		assertEquals(R.drawable.title_serie_c, imageOf(activity, R.id.title_serie_R));
	}

	@Test
	public void helpAndRecreation() {
		ActivityController<series_parallel_calc> controller = launch(series_parallel_calc.class);
		Activity activity = controller.get();
		shadowOf(activity).clickMenuItem(R.id.help);
		// The help menu item must open the help screen showing its own asset page.
		assertOpened(activity, series_parallel_help.class, "series_parallel_help.html");

		click(activity, R.id.series_parallel_comp_L);
		shadowOf(activity).clickMenuItem(R.id.Parallel);
		select(activity, R.id.series_parallel_spinner_R2, 2);
		type(activity, R.id.series_parallel_R4, "3.3");
		click(activity, R.id.series_parallel_calculate);
		String result = text(activity, R.id.series_parallel_Rout);

		// recreate destroys and rebuilds the screen through the controller, as a configuration
		// change would.
		activity = controller.recreate().get();
		assertEquals("L4", text(activity, R.id._series_parallel_R4));
		assertEquals("3.3", text(activity, R.id.series_parallel_R4));
		assertEquals("mH", selected(activity, R.id.series_parallel_spinner_R2));
		assertEquals(result, text(activity, R.id.series_parallel_Rout));
		assertEquals(R.drawable.title_parallel_l, imageOf(activity, R.id.title_serie_R));
		click(activity, R.id.series_parallel_calculate);
		// Calculating again gives the same result, so the restored units and rule agree with the
		// shown value.
		assertEquals(result, text(activity, R.id.series_parallel_Rout));
	}
}
