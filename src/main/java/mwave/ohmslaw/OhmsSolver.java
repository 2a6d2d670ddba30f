package mwave.ohmslaw;

/**
 * Solves U = R * I and P = U * I from any two of the four quantities, given in base units (ohm,
 * ampere, volt, watt). Each solve leaves its two results in the unit that fits them: the unit
 * index of the spinner and the value divided by that unit's factor.
 */
public class OhmsSolver {

	// Factors of unit_ohm_d, unit_I_d, unit_U_d and unit_watt_d, index by index.
	private static final double[] RESISTANCE_FACTORS	= { 0.001, 1, 1e3, 1e6, 1e9 };
	private static final double[] CURRENT_FACTORS		= { 1e-6, 0.001, 1, 1e3 };
	private static final double[] VOLTAGE_FACTORS		= { 1e-6, 0.001, 1, 1e3 };
	private static final double[] POWER_FACTORS		= { 1e-12, 1e-9, 1e-6, 0.001, 1, 1e3, 1e6 };

	public double resistance;
	public double current;
	public double voltage;
	public double power;

	public int resistanceUnitIndex;
	public int currentUnitIndex;
	public int voltageUnitIndex;
	public int powerUnitIndex;

	/**
	 * The largest unit whose factor is not above the value's size, or the first unit when the
	 * value is below all of them. The small margin keeps 0.001 computed as 0.000999... in mA.
	 */
	private static int unitIndex(double[] factors, double value) {
		int index = 0;
		for (int i = 0; i < factors.length; i++) {
			if (factors[i] <= Math.abs(value) * (1 + 1e-9)) {
				index = i;
			}
		}
		return index;
	}

	private void scaleResistance() {
		resistanceUnitIndex = unitIndex(RESISTANCE_FACTORS, resistance);
		resistance = resistance / RESISTANCE_FACTORS[resistanceUnitIndex];
	}

	private void scaleCurrent() {
		currentUnitIndex = unitIndex(CURRENT_FACTORS, current);
		current = current / CURRENT_FACTORS[currentUnitIndex];
	}

	private void scaleVoltage() {
		voltageUnitIndex = unitIndex(VOLTAGE_FACTORS, voltage);
		voltage = voltage / VOLTAGE_FACTORS[voltageUnitIndex];
	}

	private void scalePower() {
		powerUnitIndex = unitIndex(POWER_FACTORS, power);
		power = power / POWER_FACTORS[powerUnitIndex];
	}

	public void solveFromRI() {
		voltage = resistance * current;
		power = voltage * current;
		scaleVoltage();
		scalePower();
	}

	public void solveFromRU() {
		current = voltage / resistance;
		power = voltage * current;
		scaleCurrent();
		scalePower();
	}

	public void solveFromRP() {
		current = Math.sqrt(power / resistance);
		voltage = resistance * current;
		scaleCurrent();
		scaleVoltage();
	}

	public void solveFromIU() {
		resistance = voltage / current;
		power = voltage * current;
		scaleResistance();
		scalePower();
	}

	public void solveFromIP() {
		voltage = power / current;
		resistance = voltage / current;
		scaleResistance();
		scaleVoltage();
	}

	public void solveFromUP() {
		current = power / voltage;
		resistance = voltage / current;
		scaleResistance();
		scaleCurrent();
	}
}
