/*
 * Robolectric tests of the Ohm's law screen, which takes two of R, I, U and P with their unit
 * spinners and fills in the other two. screen renders all four fields as value plus selected unit,
 * so a whole screen state compares as one string, and checked reads the boxes that mark the
 * inputs. The tests cover each of the six input pairs, the toasts for three inputs or a field that
 * holds no number, clear, the saved default, recreation, and the help and leave paths.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class OhmsLawCalcTest extends ScreenTest {

	/**
	 * FIELDS, UNITS and BOXES are parallel: index 0 to 3 is R, I, U, P in each, and screen and
	 * checked rely on that order.
	 */
	private static final int[] FIELDS = { R.id.ohms_law_R, R.id.ohms_law_I, R.id.ohms_law_U, R.id.ohms_law_P };
	private static final int[] UNITS = { R.id.ohms_law_spinner_R, R.id.ohms_law_spinner_I, R.id.ohms_law_spinner_U,
			R.id.ohms_law_spinner_P };
	private static final int[] BOXES = { R.id.check_ohms_law_R, R.id.check_ohms_law_I, R.id.check_ohms_law_U,
			R.id.check_ohms_law_P };

	/** Fields R, I, U, P as "value unit", "" when empty. */
	private static String screen(Activity activity) {
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			String value = text(activity, FIELDS[i]);
			// An empty field prints with no unit, so a cleared screen reads ", , , ".
			shown.append(value.isEmpty() ? "" : value + " " + selected(activity, UNITS[i])).append(i < 3 ? ", " : "");
		}
		return shown.toString();
	}

	private static boolean checked(Activity activity, int i) {
		return ((CheckBox) activity.findViewById(BOXES[i])).isChecked();
	}

	@Test
	public void anyTwoCheckedGiveTheOtherTwoInFittingUnits() {
		Activity activity = launch(ohms_law_calc.class).get();
		// The starting inputs are R = 10 Ω and I = 1 A, as the recreation test's checked boxes
		// show, giving U = 10 V and P = 10 W.
		click(activity, R.id.button_ohms_law);
		assertEquals("10 Ω, 1 A, 10 V, 10 W", screen(activity));

		// {inputs as field index, text, unit position}, then what the screen shows
		Object[][] cases = {
				{ new int[] { 0, 1 }, new String[] { "10", "1" }, new int[] { 1, 1 }, "10 Ω, 1 mA, 10 mV, 10 µW" },
				{ new int[] { 0, 2 }, new String[] { "1", "5" }, new int[] { 2, 2 }, "1 KΩ, 5 mA, 5 V, 25 mW" },
				{ new int[] { 0, 3 }, new String[] { "100", "1" }, new int[] { 1, 4 }, "100 Ω, 100 mA, 10 V, 1 W" },
				{ new int[] { 1, 2 }, new String[] { "2", "10" }, new int[] { 2, 2 }, "5 Ω, 2 A, 10 V, 20 W" },
				{ new int[] { 1, 3 }, new String[] { "500", "50" }, new int[] { 1, 4 }, "200 Ω, 500 mA, 100 V, 50 W" },
				{ new int[] { 2, 3 }, new String[] { "12", "6" }, new int[] { 2, 4 }, "24 Ω, 500 mA, 12 V, 6 W" } };
		// Each case gives two field indexes, their texts and unit positions, then the expected
		// screen; for example the second row, R = 1 KΩ and U = 5 V, gives I = 5 / 1000 = 5 mA and
		// P = 5 × 0.005 = 25 mW.
		for (Object[] c : cases) {
			click(activity, R.id.button_clear);
			int[] inputs = (int[]) c[0];
			for (int k = 0; k < 2; k++) {
				type(activity, FIELDS[inputs[k]], ((String[]) c[1])[k]);
				select(activity, UNITS[inputs[k]], ((int[]) c[2])[k]);
			}
			click(activity, R.id.button_ohms_law);
			assertEquals(c[3], screen(activity));
			for (int i = 0; i < 4; i++) {
				// Exactly the two typed fields end up checked and the two results unchecked.
				assertEquals(i == inputs[0] || i == inputs[1], checked(activity, i));
			}
		}

		// Three checked boxes: nothing is calculated
		click(activity, R.id.button_clear);
		type(activity, R.id.ohms_law_R, "1");
		type(activity, R.id.ohms_law_I, "2");
		type(activity, R.id.ohms_law_U, "3");
		// With three fields filled no pair can be chosen, so a toast asks for a selection and P
		// stays empty.
		click(activity, R.id.button_ohms_law);
		assertEquals(activity.getString(R.string.SELECT_IN_TEXT), toast());
		assertEquals("", text(activity, R.id.ohms_law_P));

		// A lone point holds no number: it asks for a value
		click(activity, R.id.button_clear);
		type(activity, R.id.ohms_law_R, "10");
		// A lone "." is text but not a number, so it is answered like an empty field.
		type(activity, R.id.ohms_law_I, ".");
		click(activity, R.id.button_ohms_law);
		assertEquals(activity.getString(R.string.FILL_IN_TEXT), toast());
	}

	@Test
	public void clearEmptiesTheFieldsAndUnchecksTheBoxes() {
		Activity activity = launch(ohms_law_calc.class).get();
		click(activity, R.id.button_ohms_law);
		click(activity, R.id.button_clear);
		assertEquals(", , , ", screen(activity));
		for (int i = 0; i < 4; i++) {
			assertFalse(checked(activity, i));
		}
	}

	@Test
	public void savedDefaultComesBackOnReset() {
		Activity activity = launch(ohms_law_calc.class).get();
		click(activity, R.id.button_clear);
		type(activity, R.id.ohms_law_U, "230");
		type(activity, R.id.ohms_law_P, "2");
		// Power spinner position 5 is KW, so the default saved is U = 230 V and P = 2 KW.
		select(activity, R.id.ohms_law_spinner_P, 5);
		shadowOf(activity).clickMenuItem(R.id.Save_Default);

		click(activity, R.id.button_clear);
		type(activity, R.id.ohms_law_R, "5");
		// Reset overwrites the R typed after saving, and the boxes follow the restored inputs U
		// and P.
		shadowOf(activity).clickMenuItem(R.id.Reset_Default);
		assertEquals(", , 230 V, 2 KW", screen(activity));
		assertTrue(checked(activity, 2) && checked(activity, 3) && !checked(activity, 0));
	}

	@Test
	public void screenComesBackAfterRecreation() {
		ActivityController<ohms_law_calc> controller = launch(ohms_law_calc.class);
		Activity activity = controller.get();
		type(activity, R.id.ohms_law_I, "3");
		// Position 1 is mA; with R still 10 Ω this gives U = 10 × 0.003 = 30 mV and P = 0.03 ×
		// 0.003 = 90 µW.
		select(activity, R.id.ohms_law_spinner_I, 1);
		click(activity, R.id.button_ohms_law);
		String shown = screen(activity);
		assertEquals("10 Ω, 3 mA, 30 mV, 90 µW", shown);

		// Recreation must bring back both the shown values and which boxes mark the inputs.
		activity = controller.recreate().get();
		assertEquals(shown, screen(activity));
		assertTrue(checked(activity, 0) && checked(activity, 1) && !checked(activity, 2) && !checked(activity, 3));
	}

	@Test
	public void helpOpensItsPageAndUpOrBackLeaves() {
		ActivityController<ohms_law_calc> controller = launch(ohms_law_calc.class);
		Activity activity = controller.get();
		click(activity, R.id.button_ohms_law);
		shadowOf(activity).clickMenuItem(R.id.help);
		Activity help = assertOpened(activity, ohms_law_help.class, "ohms_law_help.html");
		shadowOf(help).clickMenuItem(android.R.id.home);
		assertTrue(help.isFinishing());

		// Leaving after a calculation shows no ad, since none ever loads
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
		// No activity is started on leaving, which is how the test sees that no ad screen follows.
		assertNull(shadowOf(activity).getNextStartedActivity());
		Activity other = launch(ohms_law_calc.class).get();
		click(other, R.id.button_ohms_law);
		other.onBackPressed();
		assertTrue(other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
	}
}
