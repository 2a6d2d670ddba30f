/*
 * Converts a resistance value typed by the user, or one passed in the launching intent, into the
 * colored bands of a 3- to 6-band resistor code, and shows the rounded value with its unit,
 * tolerance, series label and temperature coefficient. onCreate runs initViews, then
 * resetDefaults, then restorePreferences, and then applies any intent extras. calculate reads the
 * spinner choices through pairs of label and value string arrays, reduces the value to a mantissa
 * and an exponent, rounds it, and gives it to an ESeriesChecker whose digits pick each band color.
 * The option menu switches between six-band mode and 3-to-5-band mode by swapping the tolerance
 * spinner's list. onPause saves the state to SharedPreferences.
 */
package mwave.ohmslaw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class resistor_color_code_reverse_calc extends Activity {

    protected static int NOT_FOUND = -1;
    protected static int INVALID_VALUE = -2;

    // ****************************** DECLARATIONS ******************************
    Bundle extras;
    private Toast toast;

    /**
     * Set to true by any user or intent-driven calculation; showInterstitial shows an ad only when
     * this is true.
     */
    private boolean calcRequested = false;

    // Mode handling
    private String bandTitle = "3 to 5 Band"; //alternate "6 Band"
    /**
     * Only the value 6 selects the six-band path in calculate; any other value uses the
     * 3-to-5-band path. It is stored under "resistor_band_reverse_nr".
     */
    private int bandCount; // 6,5,4,3
    /**
     * The tolerance spinner positions in each mode, kept three apart by calculate so that
     * switching modes keeps the same tolerance; six-band position 0 corresponds to five-band
     * position 3.
     */
    private int fiveBandSelection;
    private int sixBandSelection;

    public String prefFileName;
    public String defaultFileName;

    InputMethodManager inputMethodManager;
    // Colors
    private String colorBlack = "#000000";
    private String colorBrown = "#7B4121";
    private String colorRed = "#FF0000";
    private String colorOrange = "#ff6f00";
    private String colorYellow = "#FFFF00";
    private String colorGreen = "#007D00";
    private String colorBlue = "#0000FF";
    private String colorViolet = "#9933cc";
    private String colorGray = "#848284";
    private String colorGold = "#DEAE08";
    private String colorSilver = "#BDBEBD";
    private String colorWhite = "#ffffff";
    /**
     * Indexed directly by a digit from 0 to 9.
     */
    private String[] digitColors = {colorBlack, colorBrown, colorRed, colorOrange, colorYellow, colorGreen, colorBlue, colorViolet, colorGray, colorWhite};
    /**
     * Shifted two places from digitColors: silver and gold take indices 0 and 1, and black sits at
     * index 2.
     */
    private String[] multiplierColors = {colorSilver, colorGold, colorBlack, colorBrown, colorRed, colorOrange, colorYellow, colorGreen, colorBlue, colorViolet};
    /**
     * Indexed by toleranceCode, the integer read from the tolerance value arrays.
     */
    private String[] toleranceColors = {colorBlack, colorBlack, colorSilver, colorGold, colorRed, colorBrown, colorGreen, colorBlue, colorViolet, colorGray};
    /**
     * The palette for the multiplier band; calculate and updateBandVisibility switch it between
     * digitColors and multiplierColors.
     */
    private String[] activeColors = multiplierColors;
    /**
     * Indexed by ppmValue and painted only in six-band mode.
     */
    private String[] ppmColors = {colorBlack, colorBrown, colorRed, colorYellow, colorOrange, colorBlue, colorViolet, colorWhite};

    /**
     * Working values for calculate. roundedValue is also stored as "r_in_n" and fed back into
     * calculate when the state is restored.
     */
    double scaledValue, roundedValue;
    String toleranceNote;
    private String ppmLabel, seriesCode;

    // Band Text Views
    private TextView bandView1;
    private TextView bandView2;
    private TextView bandView3;
    private TextView bandView4;
    private TextView bandView5;
    private TextView bandView6;

    // Calculation values
    private TextView resultView;
    private Spinner unitSpinner;
    private Spinner toleranceSpinner;
    private Spinner ppmSpinner;
    private EditText valueInput;

    /**
     * Column 1 holds the series label. calculate reads row ival+1 in five-band mode and row ival+4
     * in six-band mode; for example, five-band position 3 reads row 4, which is "E48".
     */
    private String[][] eSeriesTable = {{"50%", "E3"}, {"20%", "E6"}, {"10%", "E12"}, {"5%", "E24"}, {"2%", "E48"}, {"1%", "E96"}, {"0.5%", "E192"}, {"0.25%", "E192"}, {"0.1%", "E192"}, {"0.05%", "E192"}};

    /**
     * Factor of the chosen input unit, read from unit_ohm_d and applied to the typed number.
     */
    private double unitMultiplier;
    /**
     * Factor of the display unit that calculate picks from the value's size; the result is divided
     * by it.
     */
    private double unitValue;
    /**
     * calculate resets this to 0 for each nonzero value and then counts the decimal shifts in it.
     */
    int exponent = 1;
    private int toleranceCode;
    private int ppmValue;
    private String selectedUnit;
    private String displayUnit;
    private int maxValue = 60;
    private String toleranceLabel;
    DecimalFormat decimalFormat;
    ESeriesChecker spareCalc;
    /**
     * Receives value and tolerance before calculateDigits; digits, lowerValue and upperValue are
     * read back from it afterwards.
     */
    ESeriesChecker calc;
    ArrayAdapter<CharSequence> toleranceAdapter;
    private boolean forceCalc;
    /**
     * Captured in onPrepareOptionsMenu. switchToFiveBand and switchToSixBand call setTitle on it,
     * so they rely on the menu having been prepared first.
     */
    MenuItem bandMenuItem;

    private String adUnitId;
    private InterstitialAd interstitial;
    private AdRequest adRequest;
    private boolean adsEnabled;

// ******************************* METHODS **********************************

private void initViews() {
    // Must run after setContentView, because every findViewById call here needs the inflated
    // layout.
    defaultFileName = getResources().getString(R.string.DEFAULT_FILE_NAME);
    prefFileName = getResources().getString(R.string.PREF_FILE_NAME);
    forceCalc = false;

    inputMethodManager = (InputMethodManager)
            getSystemService(Context.INPUT_METHOD_SERVICE);

    // Find the text views

    bandView1 = (TextView) findViewById(R.id.resistor_band1);
    bandView2 = (TextView) findViewById(R.id.resistor_band2);
    bandView3 = (TextView) findViewById(R.id.resistor_band3);
    bandView4 = (TextView) findViewById(R.id.resistor_band4);
    bandView5 = (TextView) findViewById(R.id.resistor_band5);
    bandView6 = (TextView) findViewById(R.id.resistor_band6);
    resultView = (TextView) findViewById(R.id.resistor_near1_2);
    valueInput = (EditText) findViewById(R.id.resistor_reverse_val);

    // Setup unit Spinner
    unitSpinner = (Spinner) findViewById(R.id.resistor_reverse_unit_spinner);
    ArrayAdapter<CharSequence> unitAdapter = ArrayAdapter.createFromResource(
            this, R.array.unit_ohm, R.layout.spinnerlayout);
    unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    unitSpinner.setAdapter(unitAdapter);
    // These default selections are later overridden by restorePreferences.
    unitSpinner.setSelection(0);

    // Setup procentage Spinner
    toleranceSpinner = (Spinner) findViewById(R.id.resistor_reverse_tol_spinner);
    ArrayAdapter<CharSequence> procentAdapter = ArrayAdapter.createFromResource(
            this, R.array.unit_resistor_procent, R.layout.spinnerlayout);
    procentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    toleranceSpinner.setAdapter(procentAdapter);
    toleranceSpinner.setSelection(3);

    // Setup PPM Spinner
    ppmSpinner = (Spinner) findViewById(R.id.resistor_reverse_ppm_spinner);
    ArrayAdapter<CharSequence> ppmAdapter = ArrayAdapter.createFromResource(
            this, R.array.unit_resistor_Tcoef, R.layout.spinnerlayout);
    ppmAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    ppmSpinner.setAdapter(ppmAdapter);
    ppmSpinner.setSelection(1);
    spareCalc = new ESeriesChecker();
    calc = new ESeriesChecker();

    // At this point bandCount is still the field default of 0, because resetDefaults has not run
    // yet. No branch matches, so only bands 1 and 2 are made visible.
    updateBandVisibility(bandCount);
    // Shows up to five decimals with no trailing zeros, so 4.70 is shown as "4.7".
    decimalFormat = new DecimalFormat("#.#####");
    // Setup Calculate Button
    Button calculateButton = (Button) findViewById(R.id.button_resistor_color);
    calculateButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            // Clear screen of virtual keyboard
            inputMethodManager.hideSoftInputFromWindow(valueInput.getWindowToken(), 0);
            calcRequested = true;
            forceCalc = true;
            // An argument of 0 makes calculate read the text field and apply the unit multiplier.
            calculate(0);
        }
    });
    // Setup Clear Button
    Button clearButton = (Button) findViewById(R.id.button_clear);
    clearButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            clearInput();
        }
    });

    // Setup Left/Right Buttons
    Button leftButton = (Button) findViewById(R.id.button_left);
    leftButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            // Steps only when a result is already shown; an empty or single-space result view
            // means nothing has been calculated yet.
            if (!(resultView.getText().length() == 0) && !resultView.getText().equals(" ")) {
                // lowerValue from the last calculateDigits is already in ohms, so calculate skips
                // the text field and the unit multiplier. The text field keeps its old text.
                calculate(calc.lowerValue);
                inputMethodManager.hideSoftInputFromWindow(valueInput.getWindowToken(), 0);
                calcRequested = true;

            }
        }
    });

    Button rightButton = (Button) findViewById(R.id.button_right);
    rightButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            if (!(resultView.getText().length() == 0) && !resultView.getText().equals(" ")) {
                // Same as the left button, but steps to calc.upperValue.
                calculate(calc.upperValue);
                // Clear screen of virtual keyboard
                inputMethodManager.hideSoftInputFromWindow(valueInput.getWindowToken(), 0);
                calcRequested = true;
            }
        }
    });
}

/**
 * SharedPreferences has no double type, so the bits are stored as a long. The default is converted
 * the same way, so a missing key returns deflt unchanged.
 */
double readDouble(SharedPreferences prefs, String key, double deflt) {
    return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(deflt)));
}

/**
 * Stores the raw bits that readDouble turns back into a double, and returns the editor so calls
 * can be chained.
 */
SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
    return edit.putLong(key, Double.doubleToRawLongBits(value));
}

/**
 * Paints a 100 ohm five-band code: brown, black, black, then multiplierColors index 2 (black) as
 * the multiplier, red tolerance, and a brown ppm band. restorePreferences then overrides this
 * state.
 */
public void resetDefaults() {

    // Set reverse view to 5 band 100 ohm
    fiveBandSelection = 1;
    sixBandSelection = fiveBandSelection+3;
    valueInput.setText("100");
    bandCount = 5;
    bandView1.setBackgroundColor(Color.parseColor(digitColors[1]));
    bandView2.setBackgroundColor(Color.parseColor(digitColors[0]));
    bandView3.setBackgroundColor(Color.parseColor(digitColors[0]));
    bandView4.setBackgroundColor(Color.parseColor(activeColors[2]));
    bandView5.setBackgroundColor(Color.parseColor(toleranceColors[4]));
    bandView6.setBackgroundColor(Color.parseColor(ppmColors[1]));
}

/**
 * A nonzero argument is taken as ohms, as passed by the step buttons and restorePreferences; 0
 * means read the text field and apply the unit factor. Results go into the band views, resultView
 * and fields, not a return value.
 */
public void calculate(double inputResistor_R){

    // do unit conversion
    String[] unitLabels = getResources().getStringArray(R.array.unit_ohm);
    String[] unitMultipliers = getResources().getStringArray(R.array.unit_ohm_d);

    // Matches the selected spinner text against unit_ohm. The value at the same index in
    // unit_ohm_d is the factor. If nothing matches, the previous factor is kept.
    for (int ival = 0; ival < unitLabels.length; ival++) {
        if (unitSpinner.getSelectedItem().equals(unitLabels[ival])) {
            unitMultiplier = Double.parseDouble(unitMultipliers[ival]);
            selectedUnit = unitLabels[ival];
        }
    }

    // The tolerance lists differ by mode. toleranceCode, the integer part of the matched value,
    // both chooses the tolerance color and decides between two and three significant digits.
    if (bandCount == 6) {
        unitLabels = getResources().getStringArray(R.array.unit_resistor_6band_procent);
        unitMultipliers = getResources().getStringArray(R.array.unit_resistor_6band_procent_d);
        for (int ival = 0; ival < unitLabels.length; ival++) {
            if (toleranceSpinner.getSelectedItem().equals(unitLabels[ival])) {
                sixBandSelection = ival;
                // Keeps the five-band position in step with the six-band one for later mode
                // switches.
                fiveBandSelection = sixBandSelection + 3;
                toleranceCode = (int) (Double.parseDouble(unitMultipliers[ival]));
                toleranceLabel = unitLabels[ival];
                seriesCode = eSeriesTable[ival + 4][1];// Pick which E symbol to show
            }
        }
    } else {
        unitLabels = getResources().getStringArray(R.array.unit_resistor_procent);
        unitMultipliers = getResources().getStringArray(R.array.unit_resistor_procent_d);
        for (int ival = 0; ival < unitLabels.length; ival++) {
            if (toleranceSpinner.getSelectedItem().equals(unitLabels[ival])) {
                fiveBandSelection = ival;
                sixBandSelection = fiveBandSelection - 3;
                // Clamped at 0 because the first three five-band positions have no six-band
                // counterpart.
                if (sixBandSelection < 0)sixBandSelection = 0;
                toleranceCode = (int) (Double.parseDouble(unitMultipliers[ival]));
                toleranceLabel = unitLabels[ival];
                seriesCode = eSeriesTable[ival + 1][1];// Pick which E symbol to show
            }
        }
    }
    // Read PPM value from Spinner
    unitLabels = getResources().getStringArray(R.array.unit_resistor_Tcoef);
    unitMultipliers = getResources().getStringArray(R.array.unit_resistor_Tcoef_d);
    // ppmValue becomes the index into ppmColors.
    for (int ival = 0; ival < unitLabels.length; ival++) {

        if (ppmSpinner.getSelectedItem().equals(unitLabels[ival])) {
            ppmValue = (int) (Double.parseDouble(unitMultipliers[ival]));
            ppmLabel = unitLabels[ival];
        }
    }
    Double inputResistor;
    String[] unitLabels2 = getResources().getStringArray(R.array.unit_ohm);
    String[] unitMultipliers2 = getResources().getStringArray(R.array.unit_ohm_d);


    //check to make sure user did not just hit reverse calc w/ no value in input.
    if (valueInput.getText().length() == 0 || global_var.isBlank(valueInput.getText())) {
        //no action
    } else {
        // If Left button was pressed then use new value from that button
        if ( inputResistor_R == 0){
            // Text that is not a number makes Double.valueOf throw NumberFormatException.
            inputResistor = Double.valueOf(valueInput.getText().toString()) * unitMultiplier;
        } else {
            inputResistor = inputResistor_R;
        }

        // The loop does not stop early, so the last factor that the value exceeds wins. With an
        // ascending list such as 1, 1000 and 1e6, a value of 4700 ends on the 1000 entry. If the
        // value exceeds no factor, displayUnit and unitValue keep their previous values.
        for (int ival = 0; ival < unitLabels2.length; ival++) {
            if (inputResistor > (Double.parseDouble(unitMultipliers2[ival]))) {

                displayUnit = unitLabels2[ival];
                unitValue = (Double.parseDouble(unitMultipliers2[ival]));
            }
        }
        // A zero value leaves the bands and the result untouched.
        if (inputResistor != 0) {
            exponent = 0;
            // Tolerance code 1 is the three-band case, which has no tolerance band.
            if(toleranceCode == 1) {
                bandView5.setVisibility(View.INVISIBLE);
                activeColors = digitColors;
            }else {
                bandView5.setVisibility(View.VISIBLE);
                activeColors = multiplierColors;
            }

             // Codes above 3 take the three-significant-digit path, with bands 3 and 4 shown.
             if (toleranceCode > 3) {
                bandView3.setVisibility(View.VISIBLE);
                bandView4.setVisibility(View.VISIBLE);
                activeColors = multiplierColors;

                scaledValue = inputResistor;
                roundedValue = scaledValue;

                // Only one of the two loops does any work. Values of 10 or more are divided down
                // and values below 1 are multiplied up, leaving a mantissa in [1, 10).
                while (scaledValue >= 10) {

                    scaledValue = scaledValue / 10;
                    exponent++;
                    roundedValue = scaledValue;
                }
                scaledValue = inputResistor;

                // For example, 0.47 becomes 4.7 with exponent -1.
                while (scaledValue < 1) {

                    scaledValue = scaledValue * 10;
                    exponent--;
                    roundedValue = scaledValue;
                }

                // Rounds the mantissa to two decimals, which gives three significant digits. For
                // 4567, the mantissa is 4.567 with exponent 3, so the result is 1000 ×
                // round(456.7) / 100 = 4570.
                roundedValue = Math.pow(10, exponent) * (Math.round(roundedValue * 100)) / 100;
            }else{
                activeColors = digitColors;
                bandView4.setVisibility(View.INVISIBLE);//Set band4 invisable

                scaledValue = inputResistor;
                roundedValue = scaledValue;
                while (scaledValue >= 10) {

                    scaledValue = scaledValue / 10;
                    exponent++;
                    roundedValue = scaledValue;
                }
                scaledValue = inputResistor;

                while (scaledValue < 1) {

                    scaledValue = scaledValue * 10;
                    exponent--;
                    roundedValue = scaledValue;
                }

                // Rounds to two significant digits. For 4567, the result is 1000 × round(45.67) /
                // 10 = 4600.
                roundedValue = Math.pow(10, exponent) * (Math.round(roundedValue * 10)) / 10;
            }

            // The series label is shown only when calc reports that the rounded value belongs to
            // the series for this tolerance.
            toleranceNote = calc.matchesSeries(roundedValue, toleranceCode) ? seriesCode : "";

            calc.value = roundedValue;
            calc.tolerance = toleranceCode;
            // After this call, digits[1] to digits[3] pick the digit colors and digits[4] indexes
            // activeColors for the multiplier.
            calc.calculateDigits();


            if(toleranceCode > 3) { // 5+ band so has a 3rd digit.
                // digits[4] must fall within 0 to 9 to index the ten-entry palettes. Values above
                // 9 report too high and values below 0 report too low, and in both cases the bands
                // are left unchanged.
                if(calc.digits[4] <= 9) {
                    if(calc.digits[4] < 0){
                        toast.setText("Resistor value is to low!");
                        toast.show();
                    }else{

                        bandView1.setBackgroundColor(Color.parseColor(digitColors[calc.digits[1]])); //digit 1
                        bandView2.setBackgroundColor(Color.parseColor(digitColors[calc.digits[2]])); //digit 2
                        bandView3.setBackgroundColor(Color.parseColor(digitColors[calc.digits[3]])); //digit 3
                        bandView4.setBackgroundColor(Color.parseColor(activeColors[calc.digits[4]])); // multiplier
                        bandView5.setBackgroundColor(Color.parseColor(toleranceColors[toleranceCode]));//tolerance

                    }
                }else{
                    toast.setText("Resistor value is to high!");
                    toast.show();
                }

            }else {//4 band resistor
                // This check is not chained with else, so for digits[4] of 8 or 9 the message is
                // shown and the bands are still painted by the next block.
                if(calc.digits[4] > 7){
                    toast.setText("Resistor value is to high, use 5 or 6 band! (Tollerance < 5%)");
                    toast.show();
                }if(calc.digits[4] <= 9) {
                    if(calc.digits[4] < 0){
                        toast.setText("Resistor value is to low!");
                        toast.show();
                    }else{
                        bandView1.setBackgroundColor(Color.parseColor(digitColors[calc.digits[1]])); //digit 1
                        bandView2.setBackgroundColor(Color.parseColor(digitColors[calc.digits[2]])); //digit 2
                        // In this path band 3 carries the multiplier, because band 4 was hidden
                        // above.
                        bandView3.setBackgroundColor(Color.parseColor(activeColors[calc.digits[4]])); //multiplier
                        bandView5.setBackgroundColor(Color.parseColor(toleranceColors[toleranceCode]));//tolerance
                    }
                }else{
                    toast.setText("Resistor value is to high!");
                    toast.show();
                }

            }
                // Outside six-band mode, ppmLabel is cleared so the result text leaves out the
                // coefficient.
                if (bandCount == 6) {
                    bandView6.setBackgroundColor(Color.parseColor(ppmColors[ppmValue]));
                } else {
                    ppmLabel = "";
                }

             // Dividing by the display unit factor gives, for example, 4570 / 1000 = "4.57".
             // Commas are replaced so that locales with a comma decimal separator still show a
             // period.
             resultView.setText(decimalFormat.format(roundedValue / unitValue).replace(",", ".") + " " + displayUnit + " " + toleranceLabel + " " + toleranceNote + " " + ppmLabel);
             resultView.setTextColor(Color.parseColor(colorBlue));
        }
    }
}

/**
 * The parameter shadows the field. Only 5, 4 and 3 change bands 3 to 5 and the palette; for any
 * other value, such as 6 or 0, only bands 1 and 2 are touched.
 */
void updateBandVisibility(int bandCount){

    bandView1.setVisibility(View.VISIBLE);
    bandView2.setVisibility(View.VISIBLE);

    if (bandCount == 5) {
        bandView3.setVisibility(View.VISIBLE);
        bandView4.setVisibility(View.VISIBLE);
        bandView5.setVisibility(View.VISIBLE);
        activeColors = multiplierColors;
    }
    if (bandCount == 4) {
        bandView3.setVisibility(View.INVISIBLE);
        bandView4.setVisibility(View.VISIBLE);
        bandView5.setVisibility(View.VISIBLE);
        activeColors = digitColors;
    }
    if (bandCount == 3) {//3+ band will always have at least 4 band so mult will be used.
        bandView3.setVisibility(View.INVISIBLE);
        bandView4.setVisibility(View.VISIBLE);
        bandView5.setVisibility(View.INVISIBLE);
        activeColors = digitColors;
    }
}

/**
 * The tolerance adapter is rebuilt for the stored mode before its position is restored, so the
 * index applies to the right list. The stored ohm value is then recalculated directly. When
 * "r_in_n" is absent it reads 0, so calculate falls back to the text field.
 */
public void restorePreferences(){
    int spinnerSelection;

    SharedPreferences prefs = getSharedPreferences(prefFileName, MODE_PRIVATE);
    bandCount = (prefs.getInt("resistor_band_reverse_nr", 5)); // 6,5,4,3
    bandTitle = prefs.getString("resistor_reverse_BAND_TITLE", "3 to 5 Band"); //alternate "6 Band"

    // In non-six-band modes the ppm spinner is set to GONE, which frees its space in the layout,
    // while band 6 is only INVISIBLE.
    if (bandCount == 6) {
        ppmSpinner.setVisibility(View.VISIBLE);
        bandView6.setVisibility(View.VISIBLE);
        spinnerSelection = R.array.unit_resistor_6band_procent;
    } else {
        ppmSpinner.setVisibility(View.GONE);
        bandView6.setVisibility(View.INVISIBLE);
        spinnerSelection = R.array.unit_resistor_procent;
    }

    // Reset tolerance spinner for 6 band/5-3 band
    toleranceAdapter = ArrayAdapter.createFromResource(this, spinnerSelection, R.layout.spinnerlayout);
    toleranceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    toleranceSpinner.setAdapter(toleranceAdapter);

    valueInput.setText(prefs.getString("resistor_reverse_val", "100"));
    resultView.setText(prefs.getString("resistor_near", ""));
    roundedValue = readDouble(prefs, "r_in_n", 0);

    toleranceSpinner.setSelection(prefs.getInt("resistor_reverse_tol_spinner", 3));
    // This default of position 1 differs from the position 0 set in initViews, and it applies when
    // nothing has been saved yet.
    unitSpinner.setSelection(prefs.getInt("resistor_reverse_unit_spinner", 1));
    ppmSpinner.setSelection   (prefs.getInt("resistor_reverse_ppm_spinner", 1));
    //Force re/calculate of all values when read from prefs
    calculate(roundedValue);
}

/**
 * Uses the same keys restorePreferences reads. commit writes synchronously before onPause returns.
 */
public void savePreferences(){

    SharedPreferences prefs = getSharedPreferences(prefFileName, MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();

    putDouble(editor, "r_in_n", roundedValue);
    editor.putString("resistor_reverse_val", valueInput.getText().toString());
    editor.putString("resistor_near", resultView.getText().toString());
    editor.putInt("resistor_reverse_unit_spinner", unitSpinner.getSelectedItemPosition());
    editor.putInt("resistor_reverse_tol_spinner", toleranceSpinner.getSelectedItemPosition());
    editor.putInt("resistor_reverse_ppm_spinner", ppmSpinner.getSelectedItemPosition());
    editor.putString("resistor_reverse_BAND_TITLE", bandTitle);
    editor.putInt("resistor_band_reverse_nr", bandCount);

    editor.commit();
}
/**
 * Differs from switchToFiveBand only in not touching bandMenuItem, so onCreate can call it before
 * any menu exists and while that field is still null.
 */
void resetToFiveBand(){
    int spinnerSelection;
    ppmSpinner.setVisibility(View.GONE);
    bandView6.setVisibility(View.INVISIBLE);
    bandCount = 5;
    bandTitle = "3 to 5 Band";
    spinnerSelection = R.array.unit_resistor_procent;
    toleranceAdapter = ArrayAdapter.createFromResource(this, spinnerSelection, R.layout.spinnerlayout);
    toleranceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    toleranceSpinner.setAdapter(toleranceAdapter);
    // Restores the five-band position that calculate tracked.
    toleranceSpinner.setSelection(fiveBandSelection);
}
void switchToFiveBand(){
    int spinnerSelection;
    ppmSpinner.setVisibility(View.GONE);
    bandView6.setVisibility(View.INVISIBLE);
    bandCount = 5;
    bandTitle = "3 to 5 Band";
    bandMenuItem.setTitle(bandTitle);
    spinnerSelection = R.array.unit_resistor_procent;
    toleranceAdapter = ArrayAdapter.createFromResource(this, spinnerSelection, R.layout.spinnerlayout);
    toleranceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    toleranceSpinner.setAdapter(toleranceAdapter);
    toleranceSpinner.setSelection(fiveBandSelection);
}
/**
 * Needs bandMenuItem to be set, which onPrepareOptionsMenu does before any menu item can be
 * chosen.
 */
void switchToSixBand(){
    int spinnerSelection;
    ppmSpinner.setVisibility(View.VISIBLE);
    bandView6.setVisibility(View.VISIBLE);
    bandCount = 6;
    bandTitle = "6 Band";
    bandMenuItem.setTitle(bandTitle);
    spinnerSelection = R.array.unit_resistor_6band_procent;
    toleranceAdapter = ArrayAdapter.createFromResource(this, spinnerSelection, R.layout.spinnerlayout);
    toleranceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    toleranceSpinner.setAdapter(toleranceAdapter);
    // sixBandSelection keeps the same tolerance chosen in five-band mode, through the offset of 3.
    toleranceSpinner.setSelection(sixBandSelection);
}
/**
 * Only empties the field; the bands and the result view keep showing the last calculation.
 */
public void clearInput()  {
    valueInput.setText("");
}


public void showInterstitial(){
    // The adsEnabled test comes before isLoaded, so interstitial, which exists only when ads are
    // enabled, is never touched when it was not created.
    if( calcRequested && adsEnabled && interstitial.isLoaded()){
        interstitial.show();
    }
}

@Override
public void onBackPressed() {
    // super.onBackPressed finishes the activity first, and the ad is shown afterwards.
    super.onBackPressed();
    showInterstitial();
}
// ******************************* Main Code ********************************
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (((global_var)getApplication()).getActionBarAvailable()) {
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // One Toast is reused for every message. calculate replaces its text with setText before each
    // show.
    toast = Toast.makeText(this, "Hello", Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);

    extras = getIntent().getExtras();
    // These values are used only without extras; with extras, the intent values replace them.
    String passedVal = "1.4";
    Integer passedU = 2;
    Integer passedT = 1;
    if (extras != null) {
        passedVal = extras.getString("Rval");
        passedU = extras.getInt("unitR_id");
        passedT = extras.getInt("Rtol_id");
    }


    // Must come before initViews, which looks up views in this layout.
    setContentView(R.layout.resistor_color_code_reverse);
    if (!((global_var)getApplication()).getXLargeScreen()) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    adUnitId = ((global_var)getApplication()).getInterstitialAdUnitId();
    adsEnabled = ((global_var)getApplication()).getAdsInitialized();
    initViews();

    // Defaults are painted first, and restorePreferences then overrides them with any saved state.
    resetDefaults();
    restorePreferences();
    // A value passed in takes precedence over the restored state. It forces five-band mode,
    // selects the passed tolerance and unit positions, and calculates from the text field.
    if(extras != null && ! passedVal.isEmpty()) {
        resetToFiveBand();
        valueInput.setText(passedVal);
        toleranceSpinner.setSelection(passedT);
        unitSpinner.setSelection(passedU);
        calcRequested = true;
        calculate(0);
    }

    valueInput.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the EditText's own touch handling run, so the keyboard still
            // opens.
            return false; // also open keyboard

        }
    });

    // The interstitial is built and loaded only when ads are enabled; showInterstitial depends on
    // that.
    if (adsEnabled) {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(adUnitId);
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

}

//********************* Menu Handling ****************************

@Override
public boolean onCreateOptionsMenu(Menu menu){

        super.onCreateOptionsMenu(menu);

        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.resistor_color_code_reverse_menu, menu);
        return true;
}



@Override
public boolean onOptionsItemSelected (MenuItem item){
        switch (item.getItemId()) {
            // Opened without extras, this screen just finishes to go back. When launched with
            // values, it starts the forward calculator instead.
            case R.id.Normal_Color_code:
                if(extras == null)finish();
                else                  startActivity(new Intent(resistor_color_code_reverse_calc.this, Resistor_color_code_calc.class));
                return true;
            // Switch to 6 band mode
            case R.id.Band_6:
                switchToSixBand();
                return true;

            case R.id._3_to_5_Band:
                switchToFiveBand();
                return true;

            case R.id.help:
                startActivity(new Intent(resistor_color_code_reverse_calc.this, resistor_color_code_reverse_help.class));
                return true;

            case android.R.id.home:
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
}


@Override
protected void onPause() {
        super.onPause();
        // Saving here keeps the input, mode and result across restarts; restorePreferences reads
        // them back in onCreate.
        savePreferences();

}

@Override
public boolean onPrepareOptionsMenu(Menu menu){
        super.onPrepareOptionsMenu(menu);
        // Re-read each time the menu is prepared, so the title follows the current mode and the
        // switch methods have an item to update.
        bandMenuItem = menu.findItem(R.id.Band);
        bandMenuItem.setTitle(bandTitle);

        return true;
}
}
