/*
 * Combines up to six resistors, inductors or capacitors in series or in parallel and shows the
 * equivalent value in a chosen unit. onCreate binds the views, then restores the saved entries,
 * run mode, component mode and spinner units from a private SharedPreferences file, and onPause
 * writes them back. The fields runMode and compMode are the shared state that every method
 * branches on. Switching component type swaps the spinner unit lists while keeping a separate
 * saved selection set per type. calculate scales each entry by its unit factor, adds values or
 * reciprocals depending on mode and type, and writes the formatted result into the output field.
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
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

/**
 * A single activity that keeps all its state in fields. The view fields are set only in bindViews,
 * so every method that touches them must run after onCreate has called it.
 */
public class series_parallel_calc extends Activity 
{		
	/**
	 * Set by the calculate button and never reset. showInterstitialAd shows nothing until at least
	 * one calculation has been requested during this activity's life.
	 */
	private boolean calculateRequested = false;
    private EditText inputR1,inputR2,inputR3,inputR4,inputR5,inputR6,inputROut;
    private TextView labelR1,labelR2,labelR3,labelR4,labelR5,labelR6,labelROut;
    private Spinner spinnerR1, spinnerR2, spinnerR3,spinnerR4,spinnerR5,spinnerR6,spinnerROut;
    private ImageView titleImage;
    /**
     * Working values of calculate, overwritten on each call. scaledValueN is entry N times its
     * unit factor. reciprocalN is 1 over that value, or 1E20 for a non-positive value, or 0 for an
     * empty optional entry. result holds the combined value before it is divided by the output
     * unit factor.
     */
    private double scaledValue1,scaledValue2,scaledValue3,scaledValue4,scaledValue5,scaledValue6,result,reciprocal1,reciprocal2,reciprocal3,reciprocal4,reciprocal5,reciprocal6;
    /**
     * Unit multipliers that calculate looks up from the selected spinner text. Each one starts at
     * 1.0 and keeps its previous value whenever no name in the unit array matches the selection.
     */
    private double unitFactor1 = 1.0f;
    private double unitFactor2 = 1.0f;
    private double unitFactor3 = 1.0f;
    private double unitFactor4 = 1.0f;
    private double unitFactor5 = 1.0f;
    private double unitFactor6 = 1.0f;
    private double unitFactorOut = 1.0f;
    /**
     * Names of two preference files. prefsName holds the state saved on every pause, and
     * defaultPrefsName holds the entries saved through the Save Default menu item.
     */
    public String defaultPrefsName,prefsName,fillInText;
    private String adId;
    /**
     * Only the exact string "series" selects series handling. calculate and the title image choice
     * treat any other value as parallel.
     */
    public String runMode = "series"; // series or parallel
    /**
     * Branches throughout test for exactly "R", "L" or "C". Any other value leaves the adapters,
     * the result and the per-type spinner keys untouched.
     */
    public String compMode = "R"; // R or L or C
    /**
     * Fallback texts for R1 and R2 when nothing is stored. Inputs R3 to R6 fall back to empty text
     * instead, so only the first two rows come pre-filled.
     */
    private String defaultValue1 = "100";
    private String defaultValue2 = "100";
    private String defaultValue3 = "100";
    private String defaultValue4 = "100";
    private String defaultValue5 = "100";
    private String defaultValue6 = "100";
    /**
     * Created and loaded in onCreate only when adsEnabled is true, so it stays null otherwise. The
     * one place that uses it checks adsEnabled first.
     */
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private boolean adsEnabled;
    
    /**
     * Rebuilds every unit spinner's adapter from the unit list for the given type and relabels the
     * seven rows, for example R1 to R6 and R for "R". Setting a new adapter drops the previous
     * selection, so callers follow this with restoreSpinnerSelections or apply stored positions
     * themselves. Any value other than "R", "L" or "C" changes nothing.
     */
    private void setComponentType (String value)
    {
    	// set the unit types for resistance
		if (value.equals("R"))
		{
			 // set initial Spinner specs for R1
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                this, R.array.unit_ohm2,
                R.layout.spinnerlayout ); 
        // Each spinner in this branch gets its own adapter instance, created from the same array
        // resource with the same item and drop-down layouts.
        adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR1.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ohm2,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR2.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ohm2,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR3.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ohm2,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR4.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ohm2,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR5.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ohm2,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR6.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ohm2,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerROut.setAdapter(adapter1);
	    	// Only the output spinner gets a preset position in this branch. The input spinners
	    	// stay at their adapter's first entry until a caller applies saved positions.
	    	spinnerROut.setSelection(1);
	    	labelR1.setText("R1");
	    	labelR2.setText("R2");
	    	labelR3.setText("R3");
	    	labelR4.setText("R4");
	    	labelR5.setText("R5");
	    	labelR6.setText("R6");
	    	labelROut.setText("R");
		}
		
		// set the unit types for inductance
		if (value.equals("L"))
		{
			 // set initial Spinner specs for R1
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                this, R.array.unit_ind,
                R.layout.spinnerlayout );
        adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR1.setAdapter(adapter1);
	    	ArrayAdapter.createFromResource(
	                this, R.array.unit_ind,
	                R.layout.spinnerlayout ).setDropDownViewResource(R.layout.spinner_item);
	    	// R2 shares the adapter of R1
	    	spinnerR2.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ind,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR3.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ind,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR4.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ind,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR5.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ind,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR6.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_ind,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerROut.setAdapter(adapter1);
	    	// The output spinner again starts at position 1, matching the inductance fallback
	    	// position used by restoreSpinnerSelections.
	    	spinnerROut.setSelection(1);
	    	labelR1.setText("L1");
	    	labelR2.setText("L2");
	    	labelR3.setText("L3");
	    	labelR4.setText("L4");
	    	labelR5.setText("L5");
	    	labelR6.setText("L6");
	    	labelROut.setText("L");
		}
		
		// set the unit types for capacitance
		if (value.equals("C"))
		{
			 // set initial Spinner specs for R1
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                this, R.array.unit_cap,
                R.layout.spinnerlayout );
        adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR1.setAdapter(adapter1);
	    	spinnerR1.setSelection(1);
	    	ArrayAdapter.createFromResource(
	                this, R.array.unit_cap,
	                R.layout.spinnerlayout ).setDropDownViewResource(R.layout.spinner_item);
	    	// R2 shares the adapter of R1
	    	spinnerR2.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_cap,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR3.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_cap,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR4.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_cap,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR5.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_cap,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerR6.setAdapter(adapter1);
	    	adapter1 = ArrayAdapter.createFromResource(
	                this, R.array.unit_cap,
	                R.layout.spinnerlayout );
	    	adapter1.setDropDownViewResource(R.layout.spinner_item);
	    	spinnerROut.setAdapter(adapter1);
	    	// Row labels follow the component letter, so the same seven views serve all three
	    	// types.
	    	labelR1.setText("C1");
	    	labelR2.setText("C2");
	    	labelR3.setText("C3");
	    	labelR4.setText("C4");
	    	labelR5.setText("C5");
	    	labelR6.setText("C6");
	    	labelROut.setText("C");
		}
    } 
    
    // bindViews
	private void bindViews() 
    {
    	// The resource strings are read first because restoreState, saveState and both defaults
    	// methods open preference files by these names.
    	defaultPrefsName = getResources().getString(R.string.DEFAULT_FILE_NAME);
    	prefsName = getResources().getString(R.string.PREF_FILE_NAME);
    	fillInText = getResources().getString(R.string.FILL_IN_TEXT);
    	
    	inputR1 = (EditText) findViewById(R.id.series_parallel_R1);
    	inputR2 = (EditText) findViewById(R.id.series_parallel_R2);
    	inputR3 = (EditText) findViewById(R.id.series_parallel_R3);
    	inputR4 = (EditText) findViewById(R.id.series_parallel_R4);
    	inputR5 = (EditText) findViewById(R.id.series_parallel_R5);
    	inputR6 = (EditText) findViewById(R.id.series_parallel_R6);
    	inputROut = (EditText) findViewById(R.id.series_parallel_Rout);
    	
    	labelR1 = (TextView) findViewById(R.id._series_parallel_R1);
    	labelR2 = (TextView) findViewById(R.id._series_parallel_R2);
    	labelR3 = (TextView) findViewById(R.id._series_parallel_R3);
    	labelR4 = (TextView) findViewById(R.id._series_parallel_R4);
    	labelR5 = (TextView) findViewById(R.id._series_parallel_R5);
    	labelR6 = (TextView) findViewById(R.id._series_parallel_R6);
    	labelROut = (TextView) findViewById(R.id.__series_parallel_Rout);
    	
    	spinnerR1 = (Spinner) findViewById(R.id.series_parallel_spinner_R1);
    	spinnerR2 = (Spinner) findViewById(R.id.series_parallel_spinner_R2);
    	spinnerR3 = (Spinner) findViewById(R.id.series_parallel_spinner_R3);
    	spinnerR4 = (Spinner) findViewById(R.id.series_parallel_spinner_R4);
    	spinnerR5 = (Spinner) findViewById(R.id.series_parallel_spinner_R5);
    	spinnerR6 = (Spinner) findViewById(R.id.series_parallel_spinner_R6);
    	spinnerROut = (Spinner) findViewById(R.id.series_parallel_spinner_Rout);
    	
    	// The title image is swapped to one of six drawables, chosen by the pair of runMode and
    	// compMode.
    	titleImage = (ImageView) findViewById(R.id.title_serie_R);

    	// set initial Spinner specs for R1
         ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                 this, R.array.unit_ohm2,
                 R.layout.spinnerlayout );
         adapter.setDropDownViewResource(R.layout.spinner_item);
    	spinnerR1.setAdapter(adapter);
    	spinnerR1.setSelection(1);
    	adapter = ArrayAdapter.createFromResource(
                this, R.array.unit_ohm2,
                R.layout.spinnerlayout );
    	adapter.setDropDownViewResource(R.layout.spinner_item);
    	spinnerR2.setAdapter(adapter);
    	spinnerR2.setSelection(1);
    	adapter = ArrayAdapter.createFromResource(
                this, R.array.unit_ohm2,
                R.layout.spinnerlayout );
    	adapter.setDropDownViewResource(R.layout.spinner_item);
    	spinnerR3.setAdapter(adapter);
    	spinnerR3.setSelection(1);
    	adapter = ArrayAdapter.createFromResource(
                this, R.array.unit_ohm2,
                R.layout.spinnerlayout );
    	adapter.setDropDownViewResource(R.layout.spinner_item);
    	spinnerR4.setAdapter(adapter);
    	spinnerR4.setSelection(1);
    	adapter = ArrayAdapter.createFromResource(
                this, R.array.unit_ohm2,
                R.layout.spinnerlayout );
    	adapter.setDropDownViewResource(R.layout.spinner_item);
    	spinnerR5.setAdapter(adapter);
    	spinnerR5.setSelection(1);
    	adapter = ArrayAdapter.createFromResource(
                this, R.array.unit_ohm2,
                R.layout.spinnerlayout );
    	adapter.setDropDownViewResource(R.layout.spinner_item);
    	spinnerR6.setAdapter(adapter);
    	spinnerR6.setSelection(1);
    	adapter = ArrayAdapter.createFromResource(
                this, R.array.unit_ohm2,
                R.layout.spinnerlayout );
    	adapter.setDropDownViewResource(R.layout.spinner_item);
    	spinnerROut.setAdapter(adapter);
    	spinnerROut.setSelection(1);
    	
    	// Clear empties all seven text fields, including the output. It leaves the spinners,
    	// runMode and compMode as they are.
    	Button button = (Button) findViewById(R.id.button_clear);
    	button.setOnClickListener(new View.OnClickListener() 
    	{
			public void onClick(View arg0) 
			{
				clearInputs();
			}
    	});
    	
    	button = (Button) findViewById(R.id.series_parallel_comp_R);
    	button.setOnClickListener(new View.OnClickListener() 
    	{
			public void onClick(View arg0) 
			{
				// Saving must happen under the keys of the type being left, before compMode
				// changes. Swapping these lines would store the old type's positions under the new
				// type's keys. setComponentType then replaces the adapters, which resets their
				// positions, and restoreSpinnerSelections reloads what was saved for the new type.
				saveSpinnerSelections();
				compMode = "R";
				setComponentType(compMode);
				restoreSpinnerSelections();
				
				// The title depends on both runMode and compMode. Only the type half changes here,
				// so the current run mode picks between the series and parallel pictures.
				if (runMode.equals("series"))
				{
					titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_r));
				}
				else
				{
					titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_r));
				}
			}
    	});
    	
    	button = (Button) findViewById(R.id.series_parallel_comp_L);
    	button.setOnClickListener(new View.OnClickListener() 
    	{
			public void onClick(View arg0) 
			{
				// The same save, switch and restore order as the resistance button, here for
				// inductance.
				saveSpinnerSelections();
				compMode = "L";
				setComponentType(compMode);
				restoreSpinnerSelections();
				
				if (runMode.equals("series"))
				{
					titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_l));
				}
				else
				{
					titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_l));
				}
                   	}
    	});
    	
    	button = (Button) findViewById(R.id.series_parallel_comp_C);
    	button.setOnClickListener(new View.OnClickListener() 
    	{
			public void onClick(View arg0) 
			{
				// The same save, switch and restore order as the resistance button, here for
				// capacitance.
				saveSpinnerSelections();
				compMode = "C";
				setComponentType(compMode);
				restoreSpinnerSelections();
				
				if (runMode.equals("series"))
				{
					titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_c));
				}
				else
				{
					titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_c));
				}
			}
    	});
    	
    	button = (Button) findViewById(R.id.series_parallel_calculate);
    	button.setOnClickListener(new View.OnClickListener() 
    	{
    		// The input manager is looked up once, when bindViews creates this listener, not on
    		// every click.
    		InputMethodManager inputManager = (InputMethodManager)
    				getSystemService(Context.INPUT_METHOD_SERVICE); 
  
    		public void onClick(View arg0) 
    		{
    			// Setting the flag here makes a later back or home press eligible to show the
    			// interstitial ad.
    			calculateRequested = true;
    			// The soft keyboard is hidden through R1's window token before the result is
    			// written into the output field.
    			inputManager.hideSoftInputFromWindow(inputR1.getWindowToken(), 0);
    			calculate();
    		}
    	});
    }
	
	/**
	 * Seeds only R1 and R2. In onCreate, restoreState runs right after this and overwrites both
	 * with the stored text or the same default.
	 */
	public void setDefaultValues ()
	{
		inputR1.setText(defaultValue1);
    	inputR2.setText(defaultValue2);
	}

/**
 * Reads positions from the state file, using only the keys for the current compMode. When a key is
 * missing, resistance spinners fall back to position 0, and inductance and capacitance spinners
 * fall back to position 1. This must run after setComponentType, since a new adapter would discard
 * these positions.
 */
public void restoreSpinnerSelections()
{
	SharedPreferences myPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	
	if (compMode.equals("R"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_R1", 0));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_R2", 0));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_R3", 0));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_R4", 0));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_R5", 0));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_R6", 0));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Rout", 0));
	}
	
	if (compMode.equals("L"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_L1", 1));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_L2", 1));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_L3", 1));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_L4", 1));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_L5", 1));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_L6", 1));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Lout", 1));
	}
	
	if (compMode.equals("C"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_C1", 1));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_C2", 1));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_C3", 1));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_C4", 1));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_C5", 1));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_C6", 1));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Cout", 1));
	}
}

/**
 * Writes the seven positions under keys carrying the current compMode letter, so each type keeps
 * its own set. For example, leaving "R" stores series_parallel_spinner_R1 to _Rout, while the _L
 * and _C keys keep whatever was stored when those types were last left.
 */
public void saveSpinnerSelections()
{
	SharedPreferences myPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = myPrefs.edit();
	
	if (compMode.equals("R"))
	{
		editor.putInt("series_parallel_spinner_R1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Rout", 	spinnerROut.getSelectedItemPosition());
	}
	
	if (compMode.equals("L"))
	{
		editor.putInt("series_parallel_spinner_L1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Lout", 	spinnerROut.getSelectedItemPosition());
	}
	
	if (compMode.equals("C"))
	{
		editor.putInt("series_parallel_spinner_C1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Cout", 	spinnerROut.getSelectedItemPosition());
	}
	
	// commit writes synchronously, so the positions are stored before the calling click handler
	// moves on to change compMode.
	editor.commit();
}

/**
 * Order matters here. compMode is read and setComponentType is called before any spinner position
 * is applied, because setting a new adapter would discard the positions. Input texts fall back to
 * the R1 and R2 defaults and to empty text for the rest.
 */
public void restoreState()
{
	SharedPreferences myPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

	inputR1.setText(myPrefs.getString("series_parallel_R1",defaultValue1));
	inputR2.setText(myPrefs.getString("series_parallel_R2",defaultValue2));
	inputR3.setText(myPrefs.getString("series_parallel_R3","")); 
	inputR4.setText(myPrefs.getString("series_parallel_R4","")); 
	inputR5.setText(myPrefs.getString("series_parallel_R5","")); 
	inputR6.setText(myPrefs.getString("series_parallel_R6","")); 
	inputROut.setText(myPrefs.getString("series_parallel_Rout",""));
	
	// Missing keys fall back to series resistance mode, which matches the fields' initial values.
	runMode = myPrefs.getString("run_mode", "series");
	compMode = myPrefs.getString("comp_mode", "R");
	// Called before the spinner positions below are applied, because setting an adapter resets the
	// selection.
	setComponentType(compMode);
	if (runMode.equals("series"))
	{
		if (compMode.equals("R"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_r));
		}
		
		if (compMode.equals("L"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_l));
		}
		
		if (compMode.equals("C"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_c));
		}
	}
	else
	{
		if (compMode.equals("R"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_r));
		}
		
		if (compMode.equals("L"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_l));
		}
		
		if (compMode.equals("C"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_c));
		}
	}
	
	// Uses the same keys and fallbacks as restoreSpinnerSelections, repeated inline.
	if (compMode.equals("R"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_R1", 0));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_R2", 0));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_R3", 0));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_R4", 0));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_R5", 0));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_R6", 0));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Rout", 0));
	}
	
	if (compMode.equals("L"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_L1", 1));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_L2", 1));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_L3", 1));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_L4", 1));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_L5", 1));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_L6", 1));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Lout", 1));
	}
	
	if (compMode.equals("C"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_C1", 1));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_C2", 1));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_C3", 1));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_C4", 1));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_C5", 1));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_C6", 1));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Cout", 1));
	}
}

/**
 * Called from onPause, so every time the screen is paused it stores all seven texts, including the
 * output, both modes and the spinner positions for the current type. Positions for the other types
 * keep what was saved when each type was last left.
 */
public void saveState()
{
	SharedPreferences myPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = myPrefs.edit();

	editor.putString("series_parallel_R1", 	inputR1.getText().toString());
	editor.putString("series_parallel_R2", 	inputR2.getText().toString());
	editor.putString("series_parallel_R3", 	inputR3.getText().toString());
	editor.putString("series_parallel_R4", 	inputR4.getText().toString());
	editor.putString("series_parallel_R5", 	inputR5.getText().toString());
	editor.putString("series_parallel_R6", 	inputR6.getText().toString());
	editor.putString("series_parallel_Rout", 	inputROut.getText().toString());
	
	// runMode and compMode are stored as plain strings. restoreState compares them by exact value
	// when reading them back.
	editor.putString("run_mode", runMode);
	editor.putString("comp_mode", compMode);
	
	if (compMode.equals("R"))
	{
		editor.putInt("series_parallel_spinner_R1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Rout", 	spinnerROut.getSelectedItemPosition());
	}
	
	if (compMode.equals("L"))
	{
		editor.putInt("series_parallel_spinner_L1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Lout", 	spinnerROut.getSelectedItemPosition());
	}
	
	if (compMode.equals("C"))
	{
		editor.putInt("series_parallel_spinner_C1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Cout", 	spinnerROut.getSelectedItemPosition());
	}

	editor.commit();
}

/**
 * Follows the same sequence as restoreState but reads the defaults file. The output field is
 * always cleared, because saveDefaults never stores it. When inductance positions are missing here
 * they fall back to 0, not to 1 as in restoreState.
 */
public void restoreDefaults()
{
	SharedPreferences myPrefs = getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);

	inputR1.setText(myPrefs.getString("series_parallel_R1",defaultValue1));
	inputR2.setText(myPrefs.getString("series_parallel_R2",defaultValue2));
	inputR3.setText(myPrefs.getString("series_parallel_R3","")); 
	inputR4.setText(myPrefs.getString("series_parallel_R4","")); 
	inputR5.setText(myPrefs.getString("series_parallel_R5","")); 
	inputR6.setText(myPrefs.getString("series_parallel_R6","")); 
	inputROut.setText(""); 
	
	// A defaults file that was never written falls back to series resistance mode.
	runMode = myPrefs.getString("run_mode", "series");
	compMode = myPrefs.getString("comp_mode", "R");
	setComponentType(compMode);
	if (runMode.equals("series"))
	{
		if (compMode.equals("R"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_r));
		}
		
		if (compMode.equals("L"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_l));
		}
		
		if (compMode.equals("C"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_c));
		}
	}
	else
	{
		if (compMode.equals("R"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_r));
		}
		
		if (compMode.equals("L"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_l));
		}
		
		if (compMode.equals("C"))
		{
			titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_c));
		}
	}
	
	if (compMode.equals("R"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_R1", 0));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_R2", 0));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_R3", 0));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_R4", 0));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_R5", 0));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_R6", 0));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Rout", 0));
	}
	
	if (compMode.equals("L"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_L1", 0));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_L2", 0));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_L3", 0));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_L4", 0));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_L5", 0));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_L6", 0));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Lout", 0));
	}
	
	if (compMode.equals("C"))
	{
		spinnerR1.setSelection(myPrefs.getInt("series_parallel_spinner_C1", 1));
		spinnerR2.setSelection(myPrefs.getInt("series_parallel_spinner_C2", 1));
		spinnerR3.setSelection(myPrefs.getInt("series_parallel_spinner_C3", 1));
		spinnerR4.setSelection(myPrefs.getInt("series_parallel_spinner_C4", 1));
		spinnerR5.setSelection(myPrefs.getInt("series_parallel_spinner_C5", 1));
		spinnerR6.setSelection(myPrefs.getInt("series_parallel_spinner_C6", 1));
		spinnerROut.setSelection(myPrefs.getInt("series_parallel_spinner_Cout", 1));
	}
}

/**
 * Writes the six input texts, both modes and the current type's spinner positions to the defaults
 * file. The output text is left out, so restoreDefaults always starts with an empty result.
 */
public void saveDefaults()
{
	SharedPreferences myPrefs = getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = myPrefs.edit();

	editor.putString("series_parallel_R1", 	inputR1.getText().toString());
	editor.putString("series_parallel_R2", 	inputR2.getText().toString());
	editor.putString("series_parallel_R3", 	inputR3.getText().toString());
	editor.putString("series_parallel_R4", 	inputR4.getText().toString());
	editor.putString("series_parallel_R5", 	inputR5.getText().toString());
	editor.putString("series_parallel_R6", 	inputR6.getText().toString());
	
	editor.putString("run_mode", runMode);
	editor.putString("comp_mode", compMode);
	
	if (compMode.equals("R"))
	{
		editor.putInt("series_parallel_spinner_R1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_R6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Rout", 	spinnerROut.getSelectedItemPosition());
	}
	
	if (compMode.equals("L"))
	{
		editor.putInt("series_parallel_spinner_L1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_L6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Lout", 	spinnerROut.getSelectedItemPosition());
	}
	
	if (compMode.equals("C"))
	{
		editor.putInt("series_parallel_spinner_C1", 	spinnerR1.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C2", 	spinnerR2.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C3", 	spinnerR3.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C4", 	spinnerR4.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C5", 	spinnerR5.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_C6", 	spinnerR6.getSelectedItemPosition());
		editor.putInt("series_parallel_spinner_Cout", 	spinnerROut.getSelectedItemPosition());
	}

	editor.commit();
}

/**
 * Empties all seven text fields. calculate reports a missing value until R1 and R2 are filled
 * again.
 */
public void clearInputs()
{
	inputR1.setText("");
	inputR2.setText("");
	inputR3.setText("");
	inputR4.setText("");
	inputR5.setText("");
	inputR6.setText("");
	inputROut.setText("");
}

/**
 * Works in three stages: look up unit factors for the current type, combine the scaled entries
 * according to runMode and compMode, then write the result divided by the output unit factor into
 * the output field. Resistors and inductors add in series and combine by reciprocals in parallel,
 * while capacitors do the opposite. R1 and R2 are required, and R3 to R6 are optional.
 */
public void calculate()
{ 
	// Shows at most four decimal places and drops trailing zeros. The exponent form is used
	// outside the plain range tested near the end.
	DecimalFormat decimalformat = new DecimalFormat("#.####");
	DecimalFormat exponentformat = new DecimalFormat("#.####E0");
	// Shown only when R1 or R2 is unfilled, and its text is replaced before it is shown.
	Toast toast = Toast.makeText(this,"Hello",Toast.LENGTH_LONG);
    
	//set toast position
	toast.setGravity(Gravity.CENTER, 0, 0);
	
	if (compMode.equals("R"))
	{
		// look up the unit factor of the selected unit of every spinner
		String [] units = getResources().getStringArray(R.array.unit_ohm);
		// Factors are matched to names by index, so the name array and the factor array must have
		// the same order and length. The selected spinner text is compared with names from
		// unit_ohm, while the spinner entries come from unit_ohm2, so only names found in both
		// arrays yield a factor.
		String [] unitsvalues = getResources().getStringArray(R.array.unit_ohm_d);
		// Each index is checked against all seven spinners in one pass. If a name occurs twice in
		// the array, the later index wins.
		for(int index = 0; index < units.length; index++) 
		{
			if (spinnerR1.getSelectedItem().equals(units[index])) 
			{
				// Double.parseDouble throws NumberFormatException for a malformed factor string,
				// and nothing in calculate catches it.
				unitFactor1 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR2.getSelectedItem().equals(units[index])) 
			{
				unitFactor2 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR3.getSelectedItem().equals(units[index])) 
			{
				unitFactor3 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR4.getSelectedItem().equals(units[index])) 
			{
				unitFactor4 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR5.getSelectedItem().equals(units[index])) 
			{
				unitFactor5 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR6.getSelectedItem().equals(units[index])) 
			{
				unitFactor6 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerROut.getSelectedItem().equals(units[index])) 
			{
				unitFactorOut = Double.parseDouble(unitsvalues[index]);
			}
		}
	}

	if (compMode.equals("L"))
	{
		// look up the unit factor of the selected unit of every spinner
		String [] units = getResources().getStringArray(R.array.unit_ind);
		// Inductance units follow the same index pairing between unit_ind and unit_ind_d as the
		// resistance lookup.
		String [] unitsvalues = getResources().getStringArray(R.array.unit_ind_d);
		for(int index = 0; index < units.length; index++) 
		{
			if (spinnerR1.getSelectedItem().equals(units[index])) 
			{
				unitFactor1 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR2.getSelectedItem().equals(units[index])) 
			{
				unitFactor2 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR3.getSelectedItem().equals(units[index])) 
			{
				unitFactor3 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR4.getSelectedItem().equals(units[index])) 
			{
				unitFactor4 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR5.getSelectedItem().equals(units[index])) 
			{
				unitFactor5 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR6.getSelectedItem().equals(units[index])) 
			{
				unitFactor6 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerROut.getSelectedItem().equals(units[index])) 
			{
				unitFactorOut = Double.parseDouble(unitsvalues[index]);
			}
		}		
	}

	if (compMode.equals("C"))
	{
		// look up the unit factor of the selected unit of every spinner
		String [] units = getResources().getStringArray(R.array.unit_cap);
		// Capacitance units follow the same index pairing between unit_cap and unit_cap_d. Here
		// the spinner lists and the lookup both come from unit_cap.
		String [] unitsvalues = getResources().getStringArray(R.array.unit_cap_d);
		for(int index = 0; index < units.length; index++) 
		{
			if (spinnerR1.getSelectedItem().equals(units[index])) 
			{
				unitFactor1 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR2.getSelectedItem().equals(units[index])) 
			{
				unitFactor2 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR3.getSelectedItem().equals(units[index])) 
			{
				unitFactor3 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR4.getSelectedItem().equals(units[index])) 
			{
				unitFactor4 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR5.getSelectedItem().equals(units[index])) 
			{
				unitFactor5 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerR6.getSelectedItem().equals(units[index])) 
			{
				unitFactor6 = Double.parseDouble(unitsvalues[index]);
			}
			
			if (spinnerROut.getSelectedItem().equals(units[index])) 
			{
				unitFactorOut = Double.parseDouble(unitsvalues[index]);
			}
		}
	}
    
    // now calculate the result
    
    // first, make sure that at least R1 and R2 are filled
    if (!(inputR1.getText().length() == 0 || global_var.isBlank(inputR1.getText())) && 
    		!(inputR2.getText().length() == 0 || global_var.isBlank(inputR2.getText())))
	{
    	// An entry counts as filled when its text is non-empty and global_var.isBlank returns
    	// false for it. Only R1 and R2 must pass this test before anything is computed.
    	if (runMode.equals("series")) //series mode
        {
    		// Entries are parsed with the Double constructor, so a filled entry that is not a
    		// number throws NumberFormatException out of calculate and out of the click handler.
    		scaledValue1 = (new Double(inputR1.getText().toString()))*unitFactor1;
    		scaledValue2 = (new Double(inputR2.getText().toString()))*unitFactor2;
    		
    		// A zero or negative value gets the reciprocal 1E20 instead of a division. In a
    		// reciprocal sum this drives the result to about 1E-20. For example, parallel
    		// resistors with R1 = 0 and R2 = 100 give 1/(1E20 + 0.01), which is about 1E-20.
    		if (scaledValue1 > 0)
    		{
    			reciprocal1 = 1/scaledValue1;
    		}
    		else
    		{
    			reciprocal1 = 1E20;
    		}
    		if (scaledValue2 > 0)
    		{
    			reciprocal2 = 1/scaledValue2;
    		}
    		else
    		{
    			reciprocal2 = 1E20;
    		}
    		
        	// Optional rows apply the same filled test, parse and reciprocal rules as R1 and R2.
        	if (!(inputR3.getText().length() == 0 || global_var.isBlank(inputR3.getText())))
        	{
        		scaledValue3 = (new Double(inputR3.getText().toString()))*unitFactor3;
        		if (scaledValue3 > 0)
        		{
        			reciprocal3 = 1/scaledValue3;
        		}
        		else
        		{
        			reciprocal3 = 1E20;
        		}
        	}
        	else
        	{
        		// An empty optional entry contributes 0 to both sums, so it drops out of series
        		// and parallel results alike.
        		scaledValue3 = 0;
        		reciprocal3 = 0;
        	}

        	if (!(inputR4.getText().length() == 0 || global_var.isBlank(inputR4.getText())))
        	{
        		scaledValue4 = (new Double(inputR4.getText().toString()))*unitFactor4;
        		if (scaledValue4 > 0)
        		{
        			reciprocal4 = 1/scaledValue4;
        		}
        		else
        		{
        			reciprocal4 = 1E20;
        		}
        	}
        	else
        	{
        		scaledValue4 = 0;
        		reciprocal4 = 0;
        	}

        	if (!(inputR5.getText().length() == 0 || global_var.isBlank(inputR5.getText())))
        	{
        		scaledValue5 = (new Double(inputR5.getText().toString()))*unitFactor5;
        		if (scaledValue5 > 0)
        		{
        			reciprocal5 = 1/scaledValue5;
        		}
        		else
        		{
        			reciprocal5 = 1E20;
        		}
        	}
        	else
        	{
        		scaledValue5 = 0;
        		reciprocal5 = 0;
        	}
    		
        	if (!(inputR6.getText().length() == 0 || global_var.isBlank(inputR6.getText())))
        	{
        		scaledValue6 = (new Double(inputR6.getText().toString()))*unitFactor6;
        		if (scaledValue6 > 0)
        		{
        			reciprocal6 = 1/scaledValue6;
        		}
        		else
        		{
        			reciprocal6 = 1E20;
        		}
        	}
        	else
        	{
        		scaledValue6 = 0;
        		reciprocal6 = 0;
        	}
    		
        	// Worked example with R1 = R2 = 100, both unit factors 1 and the rest empty: sumValues
        	// is 200 and sumReciprocalValues is 0.01 + 0.01 = 0.02.
        	double sumValues = scaledValue1+scaledValue2+scaledValue3+scaledValue4+scaledValue5+scaledValue6;
        	double sumReciprocalValues = reciprocal1+reciprocal2+reciprocal3+reciprocal4+reciprocal5+reciprocal6;
    		// Series resistance or inductance is the plain sum, which is 200 in the example.
    		// Series capacitance uses the reciprocal sum below, giving 1/0.02 = 50.
    		if (compMode.equals("R")) result = sumValues;
    		if (compMode.equals("L")) result = sumValues;
    		if (compMode.equals("C"))
    		{
    			// For finite entries, sumReciprocalValues is positive, because reciprocal1 and
    			// reciprocal2 are each either 1/x with x > 0 or 1E20. This division therefore does
    			// not divide by zero in that case.
    			result = 1/sumReciprocalValues;
    		}
        }
        else
        {
        	// parallel mode
    		scaledValue1 = (new Double(inputR1.getText().toString()))*unitFactor1;
    		// Parsing and reciprocal rules match the series branch. Only the final choice between
    		// the sum and the reciprocal sum differs.
    		scaledValue2 = (new Double(inputR2.getText().toString()))*unitFactor2;

    		if (scaledValue1 > 0)
    		{
    			reciprocal1 = 1/scaledValue1;
    		}
    		else
    		{
    			reciprocal1 = 1E20;
    		}
    		if (scaledValue2 > 0)
    		{
    			reciprocal2 = 1/scaledValue2;
    		}
    		else
    		{
    			reciprocal2 = 1E20;
    		}

    		if (!(inputR3.getText().length() == 0 || global_var.isBlank(inputR3.getText())))
        	{
        		scaledValue3 = (new Double(inputR3.getText().toString()))*unitFactor3;
        		if (scaledValue3 > 0)
        		{
        			reciprocal3 = 1/scaledValue3;
        		}
        		else
        		{
        			reciprocal3 = 1E20;
        		}
        	}
        	else
        	{
        		scaledValue3 = 0;
        		reciprocal3 = 0;
        	}

        	if (!(inputR4.getText().length() == 0 || global_var.isBlank(inputR4.getText())))
        	{
        		scaledValue4 = (new Double(inputR4.getText().toString()))*unitFactor4;
        		if (scaledValue4 > 0)
        		{
        			reciprocal4 = 1/scaledValue4;
        		}
        		else
        		{
        			reciprocal4 = 1E20;
        		}
        	}
        	else
        	{
        		scaledValue4 = 0;
        		reciprocal4 = 0;
        	}

        	if (!(inputR5.getText().length() == 0 || global_var.isBlank(inputR5.getText())))
        	{
        		scaledValue5 = (new Double(inputR5.getText().toString()))*unitFactor5;
        		if (scaledValue5 > 0)
        		{
        			reciprocal5 = 1/scaledValue5;
        		}
        		else
        		{
        			reciprocal5 = 1E20;
        		}
        	}
        	else
        	{
        		scaledValue5 = 0;
        		reciprocal5 = 0;
        	}
    		
        	if (!(inputR6.getText().length() == 0 || global_var.isBlank(inputR6.getText())))
        	{
        		scaledValue6 = (new Double(inputR6.getText().toString()))*unitFactor6;
        		if (scaledValue6 > 0)
        		{
        			reciprocal6 = 1/scaledValue6;
        		}
        		else
        		{
        			reciprocal6 = 1E20;
        		}
        	}
        	else
        	{
        		scaledValue6 = 0;
        		reciprocal6 = 0;
        	}
        	
        	// The same example gives sumValues 200 and sumReciprocalValues 0.02 here as well.
        	double sumValues = scaledValue1+scaledValue2+scaledValue3+scaledValue4+scaledValue5+scaledValue6;
        	double sumReciprocalValues = reciprocal1+reciprocal2+reciprocal3+reciprocal4+reciprocal5+reciprocal6;
        	
        	// Parallel resistance or inductance is 1 over the reciprocal sum, so 100 and 100 give
        	// 50. Parallel capacitance is the plain sum, 200.
        	if (compMode.equals("R")) result = 1/sumReciprocalValues;
        	if (compMode.equals("L")) result = 1/sumReciprocalValues;
        	if (compMode.equals("C")) result = sumValues;
        }

		// The displayed value is result divided by the output unit factor. Values strictly between
		// 0.000001 and 1000000, and exact zero, use the plain format. Everything else, including
		// negative results from negative entries, uses exponent form. For example, 50 shows as 50
		// and 1E-20 shows as 1E-20.
		if (((result/unitFactorOut < 1000000) && (result/unitFactorOut > 0.000001) ) || result/unitFactorOut == 0)
		{
			// DecimalFormat uses the default locale's symbols, so a comma decimal separator is
			// turned into a point. Both formats have no grouping, so only the decimal mark is
			// affected.
			inputROut.setText(decimalformat.format(result/unitFactorOut).replace(",", "."));
		}
		else
		{
			inputROut.setText(exponentformat.format(result/unitFactorOut).replace(",", "."));
		}
	}
    else
    {
       	// Nothing is computed in this case. The output field keeps its previous text and the unit
       	// factors keep their freshly looked-up values.
       	toast.setText("Fill in a value for the first two components.");
		toast.show();
    }
}
 
    /**
     * Shows the ad only when a calculation has been requested, ads were enabled in onCreate and
     * the ad has finished loading. Testing adsEnabled first keeps the null interstitialAd from
     * being touched when ads are off.
     */
    public void showInterstitialAd() {
		if (calculateRequested == true && adsEnabled) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is called before the ad is asked to show.
		super.onBackPressed();
		showInterstitialAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
    { 
        super.onCreate(savedInstanceState);
		// The up arrow is enabled only when global_var reports an action bar.
		// onOptionsItemSelected handles its android.R.id.home click.
		if (((global_var) this.getApplication()).getActionBarAvailable() == true) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// The ad unit id is read here but used only when ads turn out to be enabled below.
		adId = ((global_var)this.getApplication()).getInterstitialAdUnitId();
        // Set layout for this activity
        setContentView(R.layout.serie_parallel);
        
        // Bind the inputs, output and button etc.
        this.bindViews();
        
        // Read after bindViews. Only showInterstitialAd and the block below depend on it.
        adsEnabled = ((global_var)this.getApplication()).getAdsInitialized();
		// The screen is locked to portrait unless global_var reports an extra-large screen.
		if (((global_var)this.getApplication()).getXLargeScreen() == false) {

			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        // Both calls must come after bindViews, which assigns the views and the preference file
        // names these calls use. restoreState then overwrites the defaults set here.
        this.setDefaultValues();
        restoreState();        
        
		if (adsEnabled) {
			// Create the interstitial ad
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(adId);
	
			// The ad starts loading while the user works. showInterstitialAd skips it if loading
			// has not finished by the time the user leaves.
			adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
		}

    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
    	super.onCreateOptionsMenu(menu);
		// Inflate a menu to be displayed in the action bar
		getMenuInflater().inflate(R.menu.reverse_series_parallel_menu, menu);
		// Returning true displays the inflated menu.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch(item.getItemId()) 
		{
		case android.R.id.home:
			// The ad is requested before finish closes the screen, using the same conditions as a
			// back press.
			showInterstitialAd();
			finish();
			return true;
		// Series and Parallel change only runMode and the title image. The output keeps the value
		// computed under the old mode until calculate runs again, and the new mode is stored on
		// the next pause.
		case R.id.Series:
	    	if (compMode.equals("R"))
	    	{
	    		titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_r));
	    	}
	    	
	    	if (compMode.equals("L"))
	    	{
	    		titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_l));
	    	}
	    	
	    	if (compMode.equals("C"))
	    	{
		    	titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_serie_c));
	    	}
	    	runMode = "series";
			return true;
		case R.id.Parallel:
	    	if (compMode.equals("R"))
	    	{
	    		titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_r));
	    	}
	    	
	    	if (compMode.equals("L"))
	    	{
	    		titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_l));
	    	}
	    	
	    	if (compMode.equals("C"))
	    	{
		    	titleImage.setImageDrawable(getResources().getDrawable(R.drawable.title_parallel_c));
	    	}
	    	runMode = "parallel";
			return true;
		// Reloads the entries, modes and unit positions from the defaults file and clears the
		// output.
		case R.id.Reset_Default:
			this.restoreDefaults();
			return true;
		// Stores the current entries, modes and the current type's unit positions as the new
		// defaults, without the output text.
		case R.id.Save_Default:
			this.saveDefaults();
			return true;
		case R.id.help:
			// Opens the separate help activity. This activity is paused, so saveState runs before
			// the help screen appears.
			Intent help = new Intent(this, series_parallel_help.class);
        	startActivity(help);
			return true;
		default:
			// Any other item is passed to the framework's handling.
			return super.onOptionsItemSelected(item);
		}
	}
    
    @Override
    protected void onPause() 
    {
    	super.onPause();
    	// Saving on every pause means the entries, modes and unit positions are written whenever
    	// the screen is paused or closed, and onCreate reads them back through restoreState.
    	saveState();
    }
}
