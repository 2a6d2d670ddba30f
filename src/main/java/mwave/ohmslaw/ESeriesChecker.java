package mwave.ohmslaw;

/**
 * The standard E-series of resistor values (IEC 60063). A series is chosen by its index, the row
 * of eSeriesTable in the colour-code screens: 0 = E3, 1 = E6, 2 = E12, 3 = E24, 4 = E48, 5 = E96,
 * 6 = E192. Any index above 6 is E192, the series of every finer tolerance.
 */
public class ESeriesChecker {

	// E24 in two digits; E12, E6 and E3 take every 2nd, 4th and 8th value of it.
	private static final int[] E24 = { 10, 11, 12, 13, 15, 16, 18, 20, 22, 24, 27, 30, 33, 36, 39, 43, 47, 51, 56,
			62, 68, 75, 82, 91 };
	// E192 in three digits; E96 and E48 take every 2nd and 4th value of it.
	private static final int[] E192 = { 100, 101, 102, 104, 105, 106, 107, 109, 110, 111, 113, 114, 115, 117, 118,
			120, 121, 123, 124, 126, 127, 129, 130, 132, 133, 135, 137, 138, 140, 142, 143, 145, 147, 149, 150, 152,
			154, 156, 158, 160, 162, 164, 165, 167, 169, 172, 174, 176, 178, 180, 182, 184, 187, 189, 191, 193, 196,
			198, 200, 203, 205, 208, 210, 213, 215, 218, 221, 223, 226, 229, 232, 234, 237, 240, 243, 246, 249, 252,
			255, 258, 261, 264, 267, 271, 274, 277, 280, 284, 287, 291, 294, 298, 301, 305, 309, 312, 316, 320, 324,
			328, 332, 336, 340, 344, 348, 352, 357, 361, 365, 370, 374, 379, 383, 388, 392, 397, 402, 407, 412, 417,
			422, 427, 432, 437, 442, 448, 453, 459, 464, 470, 475, 481, 487, 493, 499, 505, 511, 517, 523, 530, 536,
			542, 549, 556, 562, 569, 576, 583, 590, 597, 604, 612, 619, 626, 634, 642, 649, 657, 665, 673, 681, 690,
			698, 706, 715, 723, 732, 741, 750, 759, 768, 777, 787, 796, 806, 816, 825, 835, 845, 856, 866, 876, 887,
			898, 909, 920, 931, 942, 953, 965, 976, 988 };
	// Relative margin within which two values count as the same.
	private static final double EPSILON = 1e-9;

	/** Input of calculateDigits: the value in ohms and the tolerance code (1 = 20% ... 9 = 0.05%). */
	public double value;
	public int tolerance;
	/** Filled by calculateDigits: the digits in 1 to 3, the multiplier colour index in 4. */
	public int[] digits = new int[5];
	public double lowerValue, upperValue;
	/** Set by findNeighbours and roundToSeries. */
	public double nextLower, nextHigher, roundedValue;

	/** The values of one decade of the series, in two (E3 to E24) or three (E48 up) digits. */
	private static int[] seriesDigits(int series) {
		int[] table = series > 3 ? E192 : E24;
		int step = 1 << (series > 3 ? Math.max(6 - series, 0) : 3 - Math.max(series, 0));
		int[] values = new int[table.length / step];
		for (int i = 0; i < values.length; i++) {
			values[i] = table[i * step];
		}
		return values;
	}

	/** The series values of the decade below value's, its own and the one above. */
	private static double[] candidates(double value, int series) {
		int[] values = seriesDigits(series);
		int digitCount = series > 3 ? 3 : 2;
		int decade = (int) Math.floor(Math.log10(value));
		double[] result = new double[values.length * 3];
		for (int d = 0; d < 3; d++) {
			int power = decade - 1 + d - digitCount + 1;
			for (int i = 0; i < values.length; i++) {
				result[d * values.length + i] = power >= 0 ? values[i] * Math.pow(10, power)
						: values[i] / Math.pow(10, -power);
			}
		}
		return result;
	}

	/** True when value is a value of the series in any decade; zero or less never is. */
	public boolean isStandardValue(double value, int series) {
		if (value <= 0) {
			return false;
		}
		for (double candidate : candidates(value, series)) {
			if (Math.abs(candidate - value) <= value * EPSILON) {
				return true;
			}
		}
		return false;
	}

	/** The same question by tolerance code, which is the same row index as the series. */
	public boolean matchesSeries(double value, int tolerance) {
		return isStandardValue(value, tolerance);
	}

	/**
	 * Splits value into significant digits and a multiplier index for tolerance: three digits
	 * above code 3 with digits[4] = power of ten + 2, otherwise two digits with digits[4] = power
	 * of ten. lowerValue and upperValue become the series values next to value.
	 */
	public void calculateDigits() {
		int digitCount = tolerance > 3 ? 3 : 2;
		int power = (int) Math.floor(Math.log10(value)) - digitCount + 1;
		long mantissa = Math.round(value / Math.pow(10, power));
		if (mantissa >= Math.pow(10, digitCount)) {
			mantissa = mantissa / 10;
			power++;
		}
		digits = new int[5];
		for (int i = digitCount; i >= 1; i--) {
			digits[i] = (int) (mantissa % 10);
			mantissa = mantissa / 10;
		}
		digits[4] = tolerance > 3 ? power + 2 : power;
		findNeighbours(value, tolerance);
		lowerValue = nextLower;
		upperValue = nextHigher;
	}

	/** The series values just below and just above value; 0 for both when value is 0 or less. */
	public void findNeighbours(double value, int series) {
		nextLower = 0;
		nextHigher = 0;
		if (value <= 0) {
			return;
		}
		for (double candidate : candidates(value, series)) {
			if (candidate < value * (1 - EPSILON) && candidate > nextLower) {
				nextLower = candidate;
			}
			if (candidate > value * (1 + EPSILON) && (nextHigher == 0 || candidate < nextHigher)) {
				nextHigher = candidate;
			}
		}
	}

	/** The series value nearest to value; 0 when value is 0 or less. */
	public void roundToSeries(double value, int series) {
		roundedValue = 0;
		if (value <= 0) {
			return;
		}
		for (double candidate : candidates(value, series)) {
			if (roundedValue == 0 || Math.abs(candidate - value) < Math.abs(roundedValue - value)) {
				roundedValue = candidate;
			}
		}
	}
}
