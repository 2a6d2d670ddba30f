/*
 * Finds two standard E-series resistors whose series sum or parallel combination comes closest to
 * a typed target resistance, and shows R1, R2, the resulting total and the percentage error. Both
 * buttons run calculateSeries or calculateParallel according to runMode, which the menu switches.
 * Each method converts the target to ohms, searches for R1 or keeps a fixed R1 through the shared
 * ESeriesChecker, and writes the results back in the target's unit. Inputs, spinners, checkbox and
 * mode are saved to SharedPreferences on pause and restored on create, with a separate file for
 * defaults. When ads are enabled, an interstitial is loaded at start and shown on leaving after a
 * calculation.
 */
package mwave.ohmslaw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

/**
 * View references and the state of the last calculation are held as fields, so the two calculate
 * methods and the preference methods all read and write the same widgets.
 */
public class reverse_series_parallel_calc extends Activity {
    private EditText rinInput, r1Input, r2Input, routOutput, foutOutput;
    private TextView r1Label, r2Label, routLabel;
    private Spinner rinSpinner, eSeriesSpinner;
	/**
	 * calculatePressed becomes true after either button runs and then stays true, so showAdIfReady
	 * shows an ad only once something has been calculated; adsEnabled is read from the application
	 * in onCreate.
	 */
	private boolean calculatePressed=false,adsEnabled;
	/* stores a scaling factor for Rin used for multiplying the input-value*/
	private double rinUnitScale = 1, r1UnitScale = 1, r2UnitScale = 1, r1Value, r2Value;
	/* stores the unit for Rin*/
	private String rinUnit = "", r1Unit="", r2Unit="";
	/**
	 * True when the Next button started the current calculation; it makes the calculate methods
	 * step R1 to the next higher series value instead of searching for a pair.
	 */
	private boolean nextPressed=false;
	/**
	 * Best R1, R2 and their combined resistance from the last calculation, all in ohms; they keep
	 * their old values until a calculation assigns them again.
	 */
	private double nearestR1, nearestR2, totalResistance;
	/**
	 * Series selector passed to every ESeriesChecker call; it is read from E_series2_d and
	 * truncated to an int, and it stays 1 until a spinner entry matches.
	 */
	private int eSeriesMultiplier = 1;
	private double errorPercent, inverseInput;
	/**
	 * Shared checker whose roundToSeries and findNeighbours calls leave their results in its
	 * roundedValue, nextHigher and nextLower fields, so each result must be read right after the
	 * call that set it and before the next call.
	 */
	ESeriesChecker solver;
    /**
     * Selects the formula: exactly "series" runs calculateSeries, and any other text runs
     * calculateParallel.
     */
    public String runMode="series";
    CheckBox r1CheckBox;
    /**
     * r1Checked mirrors the checkbox that fixes R1, r1Valid says the R1 field held text, and
     * inputValid turns false when the target is out of range; each calculation resets them.
     */
    Boolean r1Checked=true, r1Valid=true, inputValid=true;
    private ImageView titleImage;
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private String adUnitId;
    /**
     * Fallback target text, used when nothing has been saved.
     */
    private String defaultRin = "230";
    public String defaultFileName,prefsFileName,fillInText;

    /**
     * Must run after setContentView, because it looks up every view by id; it also fills the
     * spinners from array resources and wires the three buttons.
     */
    private void initViews()
	{
        defaultFileName = getResources().getString(R.string.DEFAULT_FILE_NAME);
        prefsFileName = getResources().getString(R.string.PREF_FILE_NAME);
        fillInText=getResources().getString(R.string.FILL_IN_TEXT);
        /*create new E series checker object*/
        solver = new ESeriesChecker();
        /*link to textfield elements*/
        rinInput  = (EditText)  findViewById(R.id.reverse_series_parallel_Rin);
        routOutput = (EditText) findViewById(R.id.reverse_series_parallel_Rout);
        foutOutput = (EditText) findViewById(R.id.reverse_series_parallel_fout);
        r1Input = (EditText) findViewById(R.id.reverse_series_parallel_R1);
        r2Input = (EditText) findViewById(R.id.reverse_series_parallel_R2);
        r1Label=(TextView) findViewById(R.id.reverse_series_parallel_R1_);
        r2Label=(TextView) findViewById(R.id.reverse_series_parallel_R2_);
        routLabel=(TextView) findViewById(R.id.reverse_series_parallel_Rout_);

        rinSpinner = (Spinner) findViewById(R.id.reverse_series_parallel_spinner_Rin);
        eSeriesSpinner = (Spinner) findViewById(R.id.reverse_series_parallel_spinner_Eserie);
        r1CheckBox=(CheckBox) findViewById(R.id.checkBox_R1);
        titleImage=(ImageView) findViewById(R.id.title_serie_R);

        /*fill up the spinner Rin with values*/
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.unit_ohm2, R.layout.spinnerlayout);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        rinSpinner.setAdapter(adapter);
        // Position 1 is only the starting unit; loadPreferences later replaces it with the saved
        // position.
        rinSpinner.setSelection(1);

        /*fill up the spinner ESerie with values*/
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,R.array.E_series2,R.layout.spinnerlayout);
        adapter1.setDropDownViewResource(R.layout.spinner_item);
        eSeriesSpinner.setAdapter(adapter1);
        eSeriesSpinner.setSelection(1);
        ((Button) findViewById(R.id.button_clear)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearInputs();
            }
        });

        /*when next button is pressed start the calculation*/
        ((Button) findViewById(R.id.reverse_series_parallel_calculate_next)).setOnClickListener(new View.OnClickListener() {
            // The input manager is fetched once, when initViews builds this listener.
            InputMethodManager imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            public void onClick(View view) {
                // Recorded so that showAdIfReady knows a calculation has happened.
                calculatePressed=true;
                //hides keyboard on button click
                imm.hideSoftInputFromWindow(rinInput.getWindowToken(), 0);
                /*sets to true indicating that next button has been pressed
				this has effect on the calculation of the values*/
                nextPressed=true;
                // nextPressed is passed along as the argument and is also read as a field inside
                // the calculate methods.
                if (runMode.equals("series"))calculateSeries(nextPressed);
                else calculateParallel(nextPressed);
            }
        });
        /*when Calculate button is pressed start the calculation*/
        ((Button) findViewById(R.id.reverse_series_parallel_calculate)).setOnClickListener(new View.OnClickListener() {
            InputMethodManager imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            public void onClick(View view) {
                calculatePressed=true;
                //hides keyboard on button click
                imm.hideSoftInputFromWindow(rinInput.getWindowToken(), 0);
                /*sets to false indicating that next button has not been pressed
				this has effect on the calculation of the values*/
                nextPressed=false;
                if (runMode.equals("series"))calculateSeries(nextPressed);
                else calculateParallel(nextPressed);
            }
        });
    }

    public void setDefaultRin()
    {
        rinInput.setText(defaultRin);
    }

    /**
     * Reads the series and unit from the spinners and checks the target. It then either scans R1
     * downward from about twice the target for the R1/R2 pair with the smallest relative error, or
     * keeps R1 from the field (checked box or Next) and derives R2 from it.
     */
    public void calculateParallel(boolean next)
    {
        // Plain notation with at most four fraction digits, or scientific notation with at most
        // four, which is used when a value falls outside 1E-6 to 1E6 in its unit.
        DecimalFormat fout_number = new DecimalFormat("#.####");
        DecimalFormat rout_number = new DecimalFormat("#.####E0");
        // Only its value field is used, to carry the target in ohms; all rounding goes through
        // solver.
        ESeriesChecker ESeries;
        ESeries = new ESeriesChecker();
        //toast to show up messages
        Toast toast = Toast.makeText(this, "Hello", Toast.LENGTH_LONG);
        /*Place toast in Center of the screen*/
        toast.setGravity(Gravity.CENTER, 0, 0);

        /*select multiplier factor for the E series*/
        String[] valuesESerieArray = getResources().getStringArray(R.array.E_series2);
        String[] multiplierESerieArray = getResources().getStringArray(R.array.E_series2_d);
        // The series is found by matching the selected spinner text against E_series2; with no
        // match, eSeriesMultiplier keeps its previous value.
        for (int i=0; i < valuesESerieArray.length;i++)
        {
            if (eSeriesSpinner.getSelectedItem().equals(valuesESerieArray[i]))
            {
                eSeriesMultiplier = (int)Double.parseDouble(multiplierESerieArray[i]);
            }
        }
        /*select input unit from the spinner (e.g. 1E3)*/
        String[] valuesRArray = getResources().getStringArray(R.array.unit_ohm);
        String[] multiplierRArray = getResources().getStringArray(R.array.unit_ohm_d);
        // The scale comes from unit_ohm_d at the position where unit_ohm equals the selected text,
        // so with a scale of 1E3, typing 4.7 gives 4700 ohms; with no match, the last scale and
        // unit stay.
        for (int i=0; i < valuesRArray.length;i++)
        {
            if (rinSpinner.getSelectedItem().equals(valuesRArray[i]))
            {
                rinUnitScale = Double.parseDouble(multiplierRArray[i]);
                rinUnit = valuesRArray[i];
            }
        }
        // Reset on each run. The R1 field is read with the target's scale, so R1 is always typed
        // in the target's unit.
        r1Checked=true;
        r1Valid=true;
        // R1 is parsed before Rin is checked. Text that is not a number counts as no R1.
        if (r1Input.getText().length()!=0 && !global_var.isBlank(r1Input.getText()))  r1Value=Double.valueOf(r1Input.getText().toString()) * rinUnitScale;
        else r1Valid=false;
        /*check if editTextField Rin is not empty*/
        if (rinInput.getText().length()!=0 && !global_var.isBlank(rinInput.getText())) {
            //multiply the input value to the scaling factor of the selected unit
            ESeries.value = Double.valueOf(rinInput.getText().toString()) * rinUnitScale;
            // The accepted range after scaling is 0.1 ohm to 1E11 ohms inclusive; outside it, a
            // toast is shown and no field changes.
            inputValid= true;



            //check if input is to high
            if (ESeries.value > 100000000000d){
                toast.setText("Input value to high.");
                toast.show();
                inputValid=false;
            }
            //check if input is to low
            if (ESeries.value < 0.1){
                toast.setText("Input value to low.");
                toast.show();
                inputValid=false;
            }
            if (inputValid){
                /*calculate 1/Rin*/
                inverseInput = 1/ESeries.value;

                // A checked box means R1 is given by the user and only R2 is derived.
                r1Checked=r1CheckBox.isChecked();
                // Next moves R1 to the series value above the one in the field, so repeated
                // presses walk R1 upward; because nextPressed is true, control then goes to the
                // fixed-R1 branch.
                if (nextPressed&&r1Valid){
                    solver.findNeighbours(r1Value,eSeriesMultiplier);
                    r1Value=solver.nextHigher;
                }
                /*if r1 is not fixed and next was not pressed search the E series for the best pair
				* with R2 = 1 / ((1 / Rin) - (1 / R1)) */
                if (!r1Checked&&!nextPressed) {
                    if (r1Valid)r1Value=Double.valueOf(r1Input.getText().toString()) * rinUnitScale;
                    else r1Value=0;
                    if (r1Value<=ESeries.value)nextPressed=false;

                    // This branch runs only with nextPressed false, so the scan always starts from
                    // twice the target, rounded into the series and stepped once. Equal resistors
                    // in parallel are each twice the target, and any pair can be swapped so that
                    // R1 is at most that, so scanning R1 from twice the target down to the target
                    // covers every pairing.
                    if (!nextPressed||!r1Valid){
                        r1Value = ESeries.value * 2; //start with twice the target value
                        solver.roundToSeries(r1Value,eSeriesMultiplier);
                        r1Value=solver.roundedValue;
                        solver.findNeighbours(r1Value,eSeriesMultiplier);  //get next value in ESerie that is higher than rValue
                        r1Value=solver.nextHigher;
                    }
                    // currentError starts huge, so the first pair always becomes the best; errors
                    // here are relative to the target.
                    double currentError = 1e20,currentRout;
                    while (true) {
                        solver.findNeighbours(r1Value,eSeriesMultiplier);
                        r1Value=solver.nextLower;
                        // Stops once R1 is no longer above the target, because 1/(1/Rt − 1/R1)
                        // would then be infinite or negative; the zero checks also end the loop.
                        if ((r1Value <= ESeries.value)||(ESeries.value==0)||(r1Value==0)) {
                            break;
                        }
                        // Exact partner for this R1: a target of 100 with R1 of 220 gives 1/(0.01
                        // − 0.004545) ≈ 183.3, which is then rounded into the series.
                        r2Value = (1/((1 / ESeries.value) - (1 / r1Value)));
                        solver.roundToSeries(r2Value,eSeriesMultiplier);
                        r2Value = solver.roundedValue;

                        // Actual parallel value with the rounded R2: if 183.3 rounds to 180,
                        // 1/(1/220 + 1/180) ≈ 99.0, a 1% error.
                        currentRout= 1 / ((1/r1Value) + (1 / r2Value));
                        // Strict < keeps the first pair found when two pairs give the same error.
                        if (Math.abs(ESeries.value - currentRout) / ESeries.value < currentError){
                            currentError = Math.abs(ESeries.value - currentRout) / ESeries.value;
                            nearestR1 = r1Value;
                            nearestR2 = r2Value;
                            totalResistance =currentRout;
                        }
                    }

                }else{
                    // A fixed R1 must exceed the target for a parallel pair to exist, so smaller
                    // values are raised to the target before rounding.
                    if (r1Value<ESeries.value) r1Value=ESeries.value;     //check if r1 is at least as large as desired resistor value
                    solver.roundToSeries(r1Value,eSeriesMultiplier);            //round r1 to a value of the E series
                    nearestR1=solver.roundedValue;
                    // Rounding can land on or below the target, for example exactly on it when the
                    // target is itself a series value; one step up is then taken.
                    if (nearestR1<=ESeries.value){
                        solver.findNeighbours(r1Value,eSeriesMultiplier);      //take the next higher value of the E series
                        nearestR1=solver.nextHigher;
                    }  //if r1 is not large enough round r1 further
                    // If R1 still is not above the target, no R2 can be computed, so R2 and the
                    // total are not recalculated.
                    if (nearestR1<=ESeries.value){                        //check again
                        toast.setText("Desired resistor value must be lower than R1.");
                        toast.show();
                        inputValid=false;
                    }else{

                        // R2 is the exact partner of the rounded R1, rounded in turn; the total
                        // uses both rounded values.
                        r2Value = (1/((1 / ESeries.value) - (1 / nearestR1)));
                        solver.roundToSeries(r2Value,eSeriesMultiplier);
                        nearestR2 = solver.roundedValue;
                        totalResistance= 1 / ((1/nearestR1) + (1 / nearestR2));
                    }
                }
                //select unit for R1 und R2
                String[] valuesRArray3 = getResources().getStringArray(R.array.unit_ohm);
                String[] multiplierRArray3 = getResources().getStringArray(R.array.unit_ohm_d);
                r1Unit=valuesRArray3[0];
                r1UnitScale = Double.parseDouble(multiplierRArray3[0]);
                for (int i=0; i < valuesRArray3.length;i++)
                {
                    if (nearestR1 > Double.parseDouble(multiplierRArray3[i])){
                        r1Unit=valuesRArray3[i];
                        r1UnitScale = Double.parseDouble(multiplierRArray3[i]);
                    }if (nearestR2 > Double.parseDouble(multiplierRArray3[i])) {
                        r2Unit=valuesRArray3[i];
                        r2UnitScale=Double.parseDouble(multiplierRArray3[i]);
                    }
                }
                // Deviation in percent: 99.0 against 100 gives 1.0.
                errorPercent = Math.abs((totalResistance - ESeries.value)*100/ESeries.value);
                // R1 and R2 are shown in the target's unit and scale, which matches how the R1
                // field is parsed on the next run, for example after Next.
                r1Unit=rinUnit;
                r2Unit=rinUnit;
                r1UnitScale=rinUnitScale;
                r2UnitScale=rinUnitScale;
                // Both branches write the same labels and fields, dividing each value by its unit
                // scale for display.
                if (next){
                    r1Label.setText(r1Unit);
                    r2Label.setText(r2Unit);
                    routLabel.setText(rinUnit);
                    // Values strictly between 1E-6 and 1E6 in the display unit, or exactly 0, use
                    // plain notation; others use scientific, so with scale 1, 2500000 shows as
                    // 2.5E6. Commas become dots so that Double.valueOf can read the text back.
                    if ((((nearestR1/rinUnitScale) < 1E6) && ((nearestR1/r1UnitScale) > 1E-6))|| ((nearestR1/r1UnitScale)==0))r1Input.setText(fout_number.format(nearestR1/r1UnitScale).replace(",", "."));
                    else
                    {
                        r1Input.setText(rout_number.format(nearestR1/r1UnitScale).replace(",", "."));
                    }
                    if (((nearestR2/r2UnitScale < 1E6) && ((nearestR2/r2UnitScale) > 1E-6) )|| ((nearestR2/r2UnitScale)==0))
                    {
                        r2Input.setText(fout_number.format(nearestR2/r2UnitScale).replace(",", "."));
                    }else{
                        r2Input.setText(rout_number.format(nearestR2/r2UnitScale).replace(",", "."));
                    }
                    if ((((totalResistance/rinUnitScale) < 1E6) && ((totalResistance/rinUnitScale) > 1E-6)) || ((totalResistance/rinUnitScale)==0))routOutput.setText(fout_number.format(totalResistance/rinUnitScale).replace(",", "."));
                    else routOutput.setText(rout_number.format(totalResistance/rinUnitScale).replace(",", "."));
                }else{
                    r1Label.setText(r1Unit);
                    r2Label.setText(r2Unit);
                    routLabel.setText(rinUnit);
                    if ((((nearestR1/r1UnitScale) < 1E6) && ((nearestR1/r1UnitScale) > 1E-6))|| ((nearestR1/r1UnitScale)==0))r1Input.setText(fout_number.format(nearestR1/r1UnitScale).replace(",", "."));
                    else
                    {
                        r1Input.setText(rout_number.format(nearestR1/r1UnitScale).replace(",", "."));
                    }
                    if (((nearestR2/r2UnitScale < 1E6) && ((nearestR2/r2UnitScale) > 1E-6) )|| ((nearestR2/r2UnitScale)==0))r2Input.setText(fout_number.format(nearestR2/r2UnitScale).replace(",", "."));
                    else {
                        r2Input.setText(rout_number.format(nearestR2/r2UnitScale).replace(",", "."));
                    }
                    if ((((totalResistance/rinUnitScale) < 1E6) && ((totalResistance/rinUnitScale) > 1E-6)) || ((totalResistance/rinUnitScale)==0))routOutput.setText(fout_number.format(totalResistance/rinUnitScale).replace(",", "."));
                    else {
                        routOutput.setText(rout_number.format(totalResistance/rinUnitScale).replace(",", "."));
                    }
                }
                // The error is always shown in plain notation, with at most four fraction digits.
                foutOutput.setText(fout_number.format(errorPercent).replace(",", "."));
            }
        }else{
            // The target field is empty or blank, so only the fill-in message is shown.
            toast.setText(fillInText);
            toast.show();
        }
    }

    /**
     * Saving here captures the fields whenever the activity leaves the foreground, so that
     * loadPreferences in onCreate can restore them.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        savePreferences();
    }
    /**
     * Restores the last session from prefsFileName and needs initViews first. The target falls
     * back to defaultRin and the mode to series, and the title image is switched to match the
     * mode.
     */
    public void loadPreferences()
    {
        /*Setup SharedPreferences*/
        SharedPreferences settings = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        /*Load Values from SharedPreferences*/
        rinInput.setText(settings.getString("reverse_series_parallel_Rin",defaultRin));
        routOutput.setText(settings.getString("reverse_series_parallel_Rout", ""));
        r1Input.setText(settings.getString("reverse_series_parallel_R1", ""));
        r2Input.setText(settings.getString("reverse_series_parallel_R2", ""));
        foutOutput.setText(settings.getString("reverse_series_parallel_fout", ""));
        runMode= settings.getString("run_mode","series");
        if (runMode.equals("series")){
            titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.title_serie_r));

        }else{
            titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.title_parallel_r));
        }
        /*set selections for the Posotions*/
        rinSpinner.setSelection(settings.getInt("reverse_series_parallel_spinner_Rin",0));
        eSeriesSpinner.setSelection(settings.getInt("reverse_series_parallel_spinner_Eserie", 1));
        r1CheckBox.setChecked(settings.getBoolean("reverse_series_parallel_checkBox_R1", false));
    }
    /**
     * Same input handling as calculateParallel, but R1 + R2 approximates the target. The search
     * steps R1 upward from about half the target, and a fixed R1 is capped at the target, with R2
     * as the rounded remainder.
     */
    public void calculateSeries(boolean next)
    {
        DecimalFormat fout_number = new DecimalFormat("#.####");
        DecimalFormat rout_number = new DecimalFormat("#.####E0");
        ESeriesChecker ESeries;
        ESeries = new ESeriesChecker();
        //toast to show up messages
        Toast toast = Toast.makeText(this, "Hello", Toast.LENGTH_LONG);
        /*Place toast in Center of the screen*/
        toast.setGravity(Gravity.CENTER, 0, 0);

        /*select multiplier factor for the E series*/
        String[] valuesESerieArray = getResources().getStringArray(R.array.E_series2);
        String[] multiplierESerieArray = getResources().getStringArray(R.array.E_series2_d);
        for (int i=0; i < valuesESerieArray.length;i++)
        {
            if (eSeriesSpinner.getSelectedItem().equals(valuesESerieArray[i]))
            {
                eSeriesMultiplier = (int)Double.parseDouble(multiplierESerieArray[i]);

            }
        }
        /*select input unit from the spinner (e.g. 1E3)*/
        String[] valuesRArray = getResources().getStringArray(R.array.unit_ohm);
        String[] multiplierRArray = getResources().getStringArray(R.array.unit_ohm_d);
        for (int i=0; i < valuesRArray.length;i++)
        {
            if (rinSpinner.getSelectedItem().equals(valuesRArray[i]))
            {
                rinUnitScale = Double.parseDouble(multiplierRArray[i]);
                rinUnit = valuesRArray[i];
            }
        }
        r1Checked=true;
        r1Valid=true;
        // R1 is parsed in the target's unit, as in calculateParallel.
        if (r1Input.getText().length()!=0 && !global_var.isBlank(r1Input.getText()))  r1Value=Double.valueOf(r1Input.getText().toString()) * rinUnitScale;
        else r1Valid=false;
        /*check if editTextField Rin is not empty*/
        if (rinInput.getText().length()!=0 && !global_var.isBlank(rinInput.getText())) {
            //multiply the input value to the scaling factor of the selected unit
            ESeries.value = Double.valueOf(rinInput.getText().toString()) * rinUnitScale;
            // Accepted range is 0.1 ohm to 1E11 ohms after scaling; outside it, only a toast is
            // shown.
            inputValid= true;



            //check if input is to high
            if (ESeries.value > 100000000000d){
                toast.setText("Input value to high.");
                toast.show();
                inputValid=false;
            }
            //check if input is to low
            if (ESeries.value < 0.1){
                toast.setText("Input value to low.");
                toast.show();
                inputValid=false;
            }
            if (inputValid){
                r1Checked=r1CheckBox.isChecked();
                // Next moves R1 one series value above the field's value, and control falls
                // through to the fixed-R1 branch.
                if (nextPressed&&r1Valid){
                    solver.findNeighbours(r1Value,eSeriesMultiplier);
                    r1Value=solver.nextHigher;
                }
                /*if r1 is not fixed and next was not pressed search the E series for the best pair
				* with R2 = Rin - R1 */
                if (!r1Checked&&!nextPressed) {
                    if (!r1Valid)r1Value=0;
                    if (r1Value>=ESeries.value)nextPressed=false;

                    // Reached only with nextPressed false, so the scan starts from half the
                    // target, rounded and stepped down once. Swapping R1 and R2 gives the same
                    // sum, so R1 only needs to run from half the target up to the target.
                    if (!nextPressed||!r1Valid){
                        r1Value = ESeries.value/2; //start with half the target value
                        solver.roundToSeries(r1Value,eSeriesMultiplier);
                        r1Value=solver.roundedValue;
                        solver.findNeighbours(r1Value,eSeriesMultiplier);  //get next value in ESerie that is lower than rValue
                        r1Value=solver.nextLower;
                    }
                    // Errors in this loop are absolute ohms, not relative as in the parallel
                    // search.
                    double currentError = 1e20,currentSum;
                    while (true) {
                        solver.findNeighbours(r1Value,eSeriesMultiplier);
                        r1Value=solver.nextHigher;
                        // Ends when R1 passes the target, since target − R1 would then be
                        // negative.
                        if (r1Value > ESeries.value) {
                            break;
                        }
                        // A target of 1000 with R1 of 470 gives R2 = 530 before rounding; if that
                        // rounds to 560, the sum is 1030, an error of 30 ohms.
                        r2Value = ESeries.value-r1Value;
                        solver.roundToSeries(r2Value,eSeriesMultiplier);
                        r2Value = solver.roundedValue;

                        currentSum= (r1Value + r2Value);
                        // Strict < keeps the earliest pair found on ties.
                        if (Math.abs(ESeries.value - currentSum) < currentError){
                            currentError = Math.abs(ESeries.value - currentSum) ;
                            nearestR1 = r1Value;
                            nearestR2 = r2Value;
                            totalResistance =currentSum;
                        }
                    }

                }else{
                    // R1 alone must not exceed the target of a series pair, so a larger fixed R1
                    // is cut to the target before rounding.
                    if (r1Value>ESeries.value) r1Value=ESeries.value;     //r1 must not exceed the desired resistor value
                    solver.roundToSeries(r1Value,eSeriesMultiplier);            //round r1 to a value of the E series
                    nearestR1=solver.roundedValue;
                    // R2 is the remainder after the rounded R1: 1000 − 680 = 320 before rounding.
                    r2Value = ESeries.value-nearestR1;
                    solver.roundToSeries(r2Value,eSeriesMultiplier);
                    nearestR2 = solver.roundedValue;

                    totalResistance= (nearestR1 + nearestR2);
                }
                //select unit for R1 und R2
                String[] valuesRArray3 = getResources().getStringArray(R.array.unit_ohm);
                String[] multiplierRArray3 = getResources().getStringArray(R.array.unit_ohm_d);
                r1Unit=valuesRArray3[0];
                r1UnitScale = Double.parseDouble(multiplierRArray3[0]);
                for (int i=0; i < valuesRArray3.length;i++)
                {
                    if (nearestR1 > Double.parseDouble(multiplierRArray3[i])) {
                        r1Unit=valuesRArray3[i];
                        r1UnitScale = Double.parseDouble(multiplierRArray3[i]);
                    }if (nearestR2 > Double.parseDouble(multiplierRArray3[i])) {
                        r2Unit=valuesRArray3[i];
                        r2UnitScale=Double.parseDouble(multiplierRArray3[i]);
                    }
                }
                // As in the parallel case, both results take the target's unit, so the R1 field
                // reads back correctly on Next.
                r1Unit=rinUnit;
                r2Unit=rinUnit;
                r1UnitScale=rinUnitScale;
                r2UnitScale=rinUnitScale;
                // A total of 1030 against 1000 gives 3.0.
                errorPercent = Math.abs((totalResistance - ESeries.value)*100/ESeries.value);
                // Both branches render identically, using the same plain-or-scientific rule as
                // calculateParallel.
                if(next){
                    r1Label.setText(r1Unit);
                    r2Label.setText(r2Unit);
                    routLabel.setText(rinUnit);
                    if ((((nearestR1/r1UnitScale) < 1E6) && ((nearestR1/r1UnitScale) > 1E-6))|| ((nearestR1/r1UnitScale)==0))r1Input.setText(fout_number.format(nearestR1/r1UnitScale).replace(",", "."));
                    else
                    {
                        r1Input.setText(rout_number.format(nearestR1/r1UnitScale).replace(",", "."));
                    }
                    if (((nearestR2/r2UnitScale < 1E6) && ((nearestR2/r2UnitScale) > 1E-6) )|| ((nearestR2/r2UnitScale)==0))
                    {
                        r2Input.setText(fout_number.format(nearestR2/r2UnitScale).replace(",", "."));

                    }
                    else{
                        r2Input.setText(rout_number.format(nearestR2/r2UnitScale).replace(",", "."));
                    }
                    if ((((totalResistance/rinUnitScale) < 1E6) && ((totalResistance/rinUnitScale) > 1E-6)) || ((totalResistance/rinUnitScale)==0))routOutput.setText(fout_number.format(totalResistance/rinUnitScale).replace(",", "."));
                    else routOutput.setText(rout_number.format(totalResistance/rinUnitScale).replace(",", "."));


                }else{
                    r1Label.setText(r1Unit);
                    r2Label.setText(r2Unit);
                    routLabel.setText(rinUnit);
                    if ((((nearestR1/r1UnitScale) < 1E6) && ((nearestR1/r1UnitScale) > 1E-6))|| ((nearestR1/r1UnitScale)==0))r1Input.setText(fout_number.format(nearestR1/r1UnitScale).replace(",", "."));
                    else
                    {
                        r1Input.setText(rout_number.format(nearestR1/r1UnitScale).replace(",", "."));
                    }
                    if (((nearestR2/r2UnitScale < 1E6) && ((nearestR2/r2UnitScale) > 1E-6) )|| ((nearestR2/r2UnitScale)==0))r2Input.setText(fout_number.format(nearestR2/r2UnitScale).replace(",", "."));
                    else {
                        r2Input.setText(rout_number.format(nearestR2/r2UnitScale).replace(",", "."));
                    }
                    if ((((totalResistance/rinUnitScale) < 1E6) && ((totalResistance/rinUnitScale) > 1E-6)) || ((totalResistance/rinUnitScale)==0))routOutput.setText(fout_number.format(totalResistance/rinUnitScale).replace(",", "."));
                    else {
                        routOutput.setText(rout_number.format(totalResistance/rinUnitScale).replace(",", "."));
                    }
                }
                // The error is shown in plain notation only.
                foutOutput.setText(fout_number.format(errorPercent).replace(",", "."));
            }
        }else{
            // The target field is empty or blank, so only the fill-in message is shown.
            toast.setText(fillInText);
            toast.show();
        }
    }
    /**
     * Writes every field, spinner position, checkbox state and the mode under the keys
     * loadPreferences reads, so the keys must stay identical in both methods.
     */
    public void savePreferences()
    {
        /*first initialize preferences so that the preferences will be shown every
        time the program starts so that always the last values will be shown*/
        SharedPreferences settings = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        /*Save current InputValues in Preferences so that they can be re-stored next time*/
        editor.putString("reverse_series_parallel_Rin", rinInput.getText().toString());
        editor.putString("reverse_series_parallel_Rout", routOutput.getText().toString());
        editor.putString("reverse_series_parallel_R1", r1Input.getText().toString());
        editor.putString("reverse_series_parallel_R2", r2Input.getText().toString());
        editor.putString("reverse_series_parallel_fout", foutOutput.getText().toString());
        editor.putString("run_mode",runMode);

        /*store the current spinner positions*/
        editor.putInt("reverse_series_parallel_spinner_Rin", rinSpinner.getSelectedItemPosition());
        editor.putInt("reverse_series_parallel_spinner_Eserie", eSeriesSpinner.getSelectedItemPosition());
        editor.putBoolean("reverse_series_parallel_checkBox_R1", r1CheckBox.isChecked());

        /*commit changes made to the preferences */
        editor.commit();
    }

    /**
     * Resets to stored defaults. The target, spinners, checkbox and mode come from
     * defaultFileName, and R1, R2 and the results are cleared; with no stored defaults, the target
     * is empty and the series spinner goes to position 2.
     */
    public void loadDefaults()
    {
        /*Setup SharedPreferences*/
        SharedPreferences settings = getSharedPreferences(defaultFileName, MODE_PRIVATE);
        /*Load Values from SharedPreferences*/
        rinInput.setText(settings.getString("reverse_series_parallel_Rin",""));
        routOutput.setText("");
        r1Input.setText("");
        r2Input.setText("");
        foutOutput.setText("");
        runMode= settings.getString("run_mode","series");
        if (runMode.equals("series")){
            titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.title_serie_r));

        }else{
            titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.title_parallel_r));
        }
        /*set selections for the Posotions*/
        rinSpinner.setSelection(settings.getInt("reverse_series_parallel_spinner_Rin",0));
        eSeriesSpinner.setSelection(settings.getInt("reverse_series_parallel_spinner_Eserie", 2));
        r1CheckBox.setChecked(settings.getBoolean("reverse_series_parallel_checkBox_R1", false));
    }
    /**
     * Stores only the inputs that loadDefaults restores, never R1, R2 or the results, so defaults
     * carry no computed answer.
     */
    public void saveDefaults()
    {
        /*store the current values as defaults*/
        SharedPreferences settings = getSharedPreferences(defaultFileName, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        /*Save current InputValues in Preferences so that they can be re-stored next time*/
        editor.putString("reverse_series_parallel_Rin", rinInput.getText().toString());

        /*store the current spinner positions*/
        editor.putInt("reverse_series_parallel_spinner_Rin", rinSpinner.getSelectedItemPosition());
        editor.putInt("reverse_series_parallel_spinner_Eserie", eSeriesSpinner.getSelectedItemPosition());
        editor.putString("run_mode",runMode);
        editor.putBoolean("reverse_series_parallel_checkBox_R1", r1CheckBox.isChecked());

        /*commit changes made to the preferences */
        editor.commit();
    }
    /**
     * Empties the text fields but keeps the spinners, checkbox and mode.
     */
    public void clearInputs()
    {
        rinInput.setText("");
        routOutput.setText("");
        foutOutput.setText("");
        r1Input.setText("");
        r2Input.setText("");
    }
    /**
     * interstitialAd is created only when adsEnabled was true in onCreate, so the adsEnabled check
     * must come first; an ad that has not finished loading is skipped.
     */
    public void showAdIfReady()
    {
        if (calculatePressed && adsEnabled){
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
    /**
     * super.onBackPressed starts finishing the activity, and the ad is requested after it.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        showAdIfReady();
    }
    /*on create method*/
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before initViews looks up views. loadPreferences runs after
        // setDefaultRin and sets the target again, from the saved value or defaultRin.
        super.onCreate(savedInstanceState);
        // The Up arrow is enabled only when the application reports an action bar; presses reach
        // onOptionsItemSelected as android.R.id.home.
        if (((global_var) this.getApplication()).getActionBarAvailable())getActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.reverse_serie_parallel);
        //disable landscape orientation
        if (!((global_var) this.getApplication()).getXLargeScreen())setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		/*initialize the GUI objects and assign them to the according views in the XML layout*/
        initViews();
        // Ad settings come from the application object, which these casts require to be
        // global_var.
        adsEnabled=((global_var) this.getApplication()).getAdsInitialized();
        adUnitId=((global_var) this.getApplication()).getInterstitialAdUnitId();
        setDefaultRin();
        loadPreferences();
        // The ad is loaded at create time so that it may be ready by the time showAdIfReady runs.
        if (adsEnabled){
            /*Create Ad Object*/
            interstitialAd = new InterstitialAd(this);
      /*Set Ad Unit ID*/
            interstitialAd.setAdUnitId(adUnitId);
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.reverse_series_parallel_menu, menu);
        return true;
    }
    /**
     * Switching mode changes only runMode and the title image, and the results on screen stay
     * until the next calculation. Home shows a pending ad, then finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.Series:
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.title_serie_r));
                runMode="series";
                return true;
            case R.id.Parallel:
                titleImage.setImageDrawable(this.getResources().getDrawable(R.drawable.title_parallel_r));
                runMode="parallel";
                return true;
            case R.id.Save_Default:
                saveDefaults();
                return true;
            case R.id.Reset_Default:
                loadDefaults();
                return true;
            case R.id.help:
                // Opens the help screen on top of this one, so returning from it comes back here
                // with the fields intact.
                Intent intent = new Intent(this, reverse_series_parallel_help.class);
                startActivity(intent);
                return true;
            case android.R.id.home:
                showAdIfReady();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
