/*
 * Checks the calculation rules of OhmsSolver and ESeriesChecker directly, with no screen involved.
 * Each test sets public input fields or passes arguments, calls one solve, check or search method,
 * and reads the result fields. One object is reused across the steps of a test, so earlier inputs
 * such as the current stay in place.
 */
package mwave.ohmslaw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of OhmsSolver and ESeriesChecker that the screens rest on. */
public class RulesTest {

	@Test
	public void solverUnitsFallBackToTheFirstAndTolerateRounding() {
		OhmsSolver solver = new OhmsSolver();
		solver.resistance = 0.5;
		solver.current = 1e-6;
		// Both results are expected at unit index 0, each reading 0.5, which is the fallback to
		// the first unit that the test name refers to.
		solver.solveFromRI();
		assertEquals(0, solver.voltageUnitIndex);
		assertEquals(0.5, solver.voltage, 1e-9);
		assertEquals(0, solver.powerUnitIndex);
		assertEquals(0.5, solver.power, 1e-9);

		// 0.01 W / 0.1 A / 0.1 A comes out a hair below 1 ohm, and still is 1 ohm, not 1000 milliohm
		solver.current = 0.1;
		solver.power = 0.01;
		// The current of 0.1 is kept, so P/I = 0.01/0.1 = 0.1, which must read 100 at voltage unit
		// index 1.
		solver.solveFromIP();
		assertEquals(1, solver.resistanceUnitIndex);
		assertEquals(1, solver.resistance, 1e-9);
		assertEquals(1, solver.voltageUnitIndex);
		assertEquals(100, solver.voltage, 1e-9);
	}

	@Test
	public void seriesMembershipAcrossDecadesAndSeries() {
		ESeriesChecker checker = new ESeriesChecker();
		// Series index 2 must accept the same mantissa at every decade tried, from 0.47 up to
		// 470e6.
		for (double value : new double[] { 4.7, 47, 4700, 0.47, 470e6 }) {
			assertTrue(value + "", checker.isStandardValue(value, 2));
		}
		// Membership depends on the index: 3.3 is outside index 0, and 4.3 is in index 3 but not
		// in 2 or 5. Index 5 holds 4.32 instead, and 9.2 shows up only at 9 among the indexes
		// tried.
		assertTrue(checker.isStandardValue(2.2, 0));
		assertFalse(checker.isStandardValue(3.3, 0));
		assertFalse(checker.isStandardValue(4.3, 2));
		assertTrue(checker.isStandardValue(4.3, 3));
		assertTrue(checker.isStandardValue(4.32, 5));
		assertFalse(checker.isStandardValue(4.3, 5));
		assertFalse(checker.isStandardValue(9.2, 5));
		assertTrue(checker.isStandardValue(9.2, 9));
		// Zero and a negative value are rejected.
		assertFalse(checker.isStandardValue(0, 3));
		assertFalse(checker.isStandardValue(-4.7, 3));
		// 470 belongs to series index 1 and 560 does not.
		assertTrue(checker.matchesSeries(470, 1));
		assertFalse(checker.matchesSeries(560, 1));
	}

	/**
	 * Runs calculateDigits on a fresh checker and asserts each bound within a margin of 1e-9 of
	 * its expected value, so the margin scales with magnitude. It then hands back the digits array
	 * for the caller to compare.
	 */
	private static int[] digits(double value, int tolerance, double lower, double upper) {
		ESeriesChecker checker = new ESeriesChecker();
		checker.value = value;
		checker.tolerance = tolerance;
		checker.calculateDigits();
		assertEquals(lower, checker.lowerValue, lower * 1e-9);
		assertEquals(upper, checker.upperValue, upper * 1e-9);
		return checker.digits;
	}

	@Test
	public void digitsSplitIntoTwoOrThreeWithTheMultiplierIndex() {
		assertArrayEquals(new int[] { 0, 1, 0, 0, 2 }, digits(100, 4, 95.3, 105));
		assertArrayEquals(new int[] { 0, 4, 7, 0, 0 }, digits(4.7, 5, 4.64, 4.75));
		assertArrayEquals(new int[] { 0, 4, 7, 0, 2 }, digits(4700, 3, 4300, 5100));
		// 999.6 at tolerance 2 yields the same digits as 100 above, with bounds of 820 and 1000.
		assertArrayEquals(new int[] { 0, 1, 0, 0, 2 }, digits(999.6, 2, 820, 1000));
		// The fifth entry is the multiplier index. It is -1 for 0.47, -1 again for 4.7 at
		// tolerance 2, and 11 for 1e11.
		assertEquals(-1, digits(0.47, 6, 0.464, 0.475)[4]);
		assertEquals(-1, digits(4.7, 2, 3.9, 5.6)[4]);
		assertEquals(11, digits(1e11, 9, 98.8e9, 101e9)[4]);
	}

	@Test
	public void neighboursAndRoundingCrossDecadesAndStopAtZero() {
		ESeriesChecker checker = new ESeriesChecker();
		checker.findNeighbours(100, 2);
		// Neighbours cross decade bounds: around 100 in series index 2 they are 82 and 120.
		assertEquals(82, checker.nextLower, 1e-9);
		assertEquals(120, checker.nextHigher, 1e-9);
		checker.findNeighbours(150, 4);
		assertEquals(147, checker.nextLower, 1e-9);
		assertEquals(154, checker.nextHigher, 1e-9);
		checker.findNeighbours(0, 2);
		// A value of zero leaves both neighbours at zero.
		assertEquals(0, checker.nextLower + checker.nextHigher, 0);

		checker.roundToSeries(115, 2);
		assertEquals(120, checker.roundedValue, 1e-9);
		// Rounding can move up a decade, taking 9.6 to 10. It also works below one, and a negative
		// value rounds to 0.
		checker.roundToSeries(9.6, 2);
		assertEquals(10, checker.roundedValue, 1e-9);
		checker.roundToSeries(0.0107, 3);
		assertEquals(0.011, checker.roundedValue, 1e-12);
		checker.roundToSeries(-5, 3);
		assertEquals(0, checker.roundedValue, 0);
	}
}
