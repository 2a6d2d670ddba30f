/*
 * An Android screen that solves Ohm's law from any two of resistance, current, voltage and power,
 * each entered as text with a unit spinner. On a calculate click, each selected unit is turned
 * into a multiplier taken from a paired string array, and the two inputs are scaled and handed to
 * OhmsSolver. The other two values are then written back, along with the unit index the solver
 * reports for each. Text watchers tick a field's checkbox whenever it holds text, and a
 * calculation runs only when exactly two boxes are ticked. Field text, spinner positions and box
 * states are saved to one preferences file on pause and reloaded on create; a second file holds
 * user defaults through the menu. When ads are enabled, an interstitial is loaded on create and
 * shown on leaving, but only after calculate was pressed.
 */
package mwave.ohmslaw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

/**
 * One Activity holds all screen state in its fields, so the click handler, the watchers and the
 * preference methods all read and write the same views and flags.
 */
public class ohms_law_calc extends Activity {

	/**
	 * Read from the application object in onCreate and used only when ads are enabled.
	 */
	private String	adUnitId;
	/**
	 * Created in onCreate only when adsEnabled is true and left null otherwise, so any use must
	 * check adsEnabled first, as showAdOnExit does.
	 */
	private InterstitialAd	adInterstitial;
	private AdRequest		adRequest;
	/**
	 * Preferences file for user defaults, written by the Save_Default menu item and read by
	 * Reset_Default; prefFileName names the file saved on pause and loaded on create.
	 */
	public String	defaultFileName;
	public String	prefFileName;
	/**
	 * fillInMessage is shown when one of the two ticked fields is empty or blank; selectMessage is
	 * shown when the number of ticked boxes is not two.
	 */
	public String	fillInMessage;
	public String	selectMessage;
	
	private EditText resistanceField;
	private EditText currentField;
	private EditText voltageField;
	private EditText powerField;
	
	private Spinner resistanceUnit;
	private Spinner currentUnit;
	private Spinner voltageUnit;
	private Spinner powerUnit;

	/**
	 * Each box mirrors whether its field has text, and after a calculation it marks which two
	 * fields were the inputs.
	 */
	CheckBox	checkBoxR;
	CheckBox	checkBoxI;
	CheckBox	checkBoxU;
	CheckBox	checkBoxP;

	private boolean adsEnabled;
	/**
	 * Set on every calculate click, whether or not a result came out, and checked by showAdOnExit.
	 */
	private boolean	calculated		= false;
	
	/**
	 * Unit multipliers, looked up again on each click; if the selected item matches no entry of
	 * its unit array, the factor keeps its previous value.
	 */
	private double resistanceFactor	= 1.0;
	private double currentFactor	= 1.0;
	private double voltageFactor	= 1.0;
	private double powerFactor		= 1.0;

	/**
	 * Recounted from zero on each click before any branch is chosen.
	 */
	private int checkedCount		= 0;
	/**
	 * These record which two fields the last successful calculation used as inputs, and they
	 * persist across clicks because they are fields; they start as all false.
	 */
	private boolean checkStateR		= false;
	private boolean checkStateU		= false;
	private boolean checkStateI		= false;
	private boolean checkStateP		= false;
	private boolean loadingAds 		= false;
	private boolean adsShown 		= false;
	
	
	/**
	 * Must run after setContentView, because every findViewById here searches the ohms_law layout;
	 * it caches strings and views, fills the spinners and attaches every listener.
	 */
	private void initViews() {
		
		defaultFileName	= getResources().getString(R.string.DEFAULT_FILE_NAME);
		prefFileName	= getResources().getString(R.string.PREF_FILE_NAME);
		fillInMessage	= getResources().getString(R.string.FILL_IN_TEXT);
		selectMessage	= getResources().getString(R.string.SELECT_IN_TEXT);

		resistanceField = (EditText) findViewById(R.id.ohms_law_R);
		currentField	= (EditText) findViewById(R.id.ohms_law_I);
		voltageField	= (EditText) findViewById(R.id.ohms_law_U);
		powerField		= (EditText) findViewById(R.id.ohms_law_P);
		
		resistanceUnit	= (Spinner) findViewById(R.id.ohms_law_spinner_R);
		currentUnit		= (Spinner) findViewById(R.id.ohms_law_spinner_I);
		voltageUnit		= (Spinner) findViewById(R.id.ohms_law_spinner_U);
		powerUnit		= (Spinner) findViewById(R.id.ohms_law_spinner_P);
	    
		// The order of each spinner's string array must match its companion _d factor array read
		// in the click handler; the starting positions 1, 2, 2 and 4 equal the fallbacks that
		// loadPreferences uses.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.unit_ohm, R.layout.spinnerlayout);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    resistanceUnit.setAdapter(adapter); 
	    resistanceUnit.setSelection(1);
	    
	    ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.unit_I, R.layout.spinnerlayout);
	    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    currentUnit.setAdapter(adapter1); 
	    currentUnit.setSelection(2);
	    
	    ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.unit_U, R.layout.spinnerlayout);
	    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    voltageUnit.setAdapter(adapter2); 
	    voltageUnit.setSelection(2);
	    
	    ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.unit_watt, R.layout.spinnerlayout);
	    adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    powerUnit.setAdapter(adapter3); 
	    powerUnit.setSelection(4);

	    checkBoxR		= (CheckBox) findViewById(R.id.check_ohms_law_R);
	    checkBoxI		= (CheckBox) findViewById(R.id.check_ohms_law_I);
	    checkBoxU		= (CheckBox) findViewById(R.id.check_ohms_law_U);
	    checkBoxP		= (CheckBox) findViewById(R.id.check_ohms_law_P);


	    // Any text ticks the box and empty text unticks it, so whitespace-only text still ticks
	    // it; blank input is caught only when calculating.
	    resistanceField.addTextChangedListener(new TextWatcher() {

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	        @Override
	        public void afterTextChanged(Editable s) {
	            if (s.length() == 0) {
	                checkBoxR.setChecked(false);
	            }
	            else{
	                checkBoxR.setChecked(true);
	            }
	        }      
	    });
	    voltageField.addTextChangedListener(new TextWatcher() {

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	        @Override
	        public void afterTextChanged(Editable s) {
	            if (s.length() == 0) {
	                checkBoxU.setChecked(false);
	            }
	            else{
	                checkBoxU.setChecked(true);
	            }
	        }      
	    });
	    currentField.addTextChangedListener(new TextWatcher() {

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	        @Override
	        public void afterTextChanged(Editable s) {
	            if (s.length() == 0) {
	                checkBoxI.setChecked(false);
	            }
	            else{
	                checkBoxI.setChecked(true);
	            }
	        }      
	    });
	    powerField.addTextChangedListener(new TextWatcher() {

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	        @Override
	        public void afterTextChanged(Editable s) {
	            if (s.length() == 0) {
	                checkBoxP.setChecked(false);
	            }
	            else{
	                checkBoxP.setChecked(true);
	            }
	        }      
	    });

	    // Clearing empties every field and unticks every box, so the next calculation needs two
	    // new inputs.
	    Button clear = (Button) findViewById(R.id.button_clear);
		clear.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	            clearFields();   
	        }
		});
		
		Button calculate = (Button) findViewById(R.id.button_ohms_law);
		calculate.setOnClickListener(new View.OnClickListener() {
	        
			// Fetched once when the listener is built and reused on each click to hide the
			// keyboard.
			InputMethodManager inputManager = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
			public void onClick(View view) {
	        	
				// Set before any checks, so even a click that only shows an error message allows
				// the exit ad.
				calculated	= true;
	        	// Up to seven fraction digits with trailing zeros dropped and no grouping, so 2.0
	        	// prints as "2" and 0.5 as "0.5"; the decimal separator follows the default
	        	// locale.
	        	DecimalFormat df = new DecimalFormat("#.#######");
	        	// A new solver on each click, so no solver values carry over from an earlier
	        	// click.
	        	OhmsSolver lawSolver = new OhmsSolver();  	
	        	//Close KeyBoard
	        	inputManager.hideSoftInputFromWindow(
				resistanceField.getWindowToken(), 0);
	        	// The text set here is always replaced by setText before any show call; only the
	        	// centered position is kept.
	        	Toast toast = Toast.makeText(ohms_law_calc.this, "Hello", Toast.LENGTH_LONG);
	    	    toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);	
				
	    	    //Take care about the selected units
	    	    String[] checkArray;
	    	    String[] factorArray;
	    	    
	    	    // Finds the selected entry in the unit array and parses the factor at the same
	    	    // index of the _d array; for example, if entry 1 of unit_ohm is selected,
	    	    // resistanceFactor becomes the number in entry 1 of unit_ohm_d. Each _d array must
	    	    // be at least as long as its unit array.
	    	    checkArray	= getResources().getStringArray(R.array.unit_ohm);
	    	    factorArray	= getResources().getStringArray(R.array.unit_ohm_d);
	    	    for (int i = 0; i < checkArray.length; i++) {
	    	    	if (resistanceUnit.getSelectedItem().equals(checkArray[i])){
	    	    		resistanceFactor = Double.parseDouble(factorArray[i]);
	    	    	}
	    	    }
	    	    
	    	    checkArray	= getResources().getStringArray(R.array.unit_I);
	    	    factorArray	= getResources().getStringArray(R.array.unit_I_d);
	    	    for (int i = 0; i < checkArray.length; i++) {
	    	    	if (currentUnit.getSelectedItem().equals(checkArray[i])){
	    	    		currentFactor = Double.parseDouble(factorArray[i]);
	    	    	}
	    	    }
	    	    
	    	    checkArray	= getResources().getStringArray(R.array.unit_U);
	    	    factorArray	= getResources().getStringArray(R.array.unit_U_d);
	    	    for (int i = 0; i < checkArray.length; i++) {
	    	    	if (voltageUnit.getSelectedItem().equals(checkArray[i])){
	    	    		voltageFactor = Double.parseDouble(factorArray[i]);
	    	    	}
	    	    }
	    	    
	    	    checkArray	= getResources().getStringArray(R.array.unit_watt);
	    	    factorArray	= getResources().getStringArray(R.array.unit_watt_d);
	    	    for (int i = 0; i < checkArray.length; i++) {
	    	    	if (powerUnit.getSelectedItem().equals(checkArray[i])){
	    	    		powerFactor = Double.parseDouble(factorArray[i]);
	    	    	}
	    	    }
	    	    
	    	    //Count checked Boxes
	    	    checkedCount = 0;
	    	    // Two known quantities fix the other two, so the count decides whether any formula
	    	    // can run.
	    	    if (checkBoxR.isChecked()){
	    	    	checkedCount += 1;
	    	    }
	    	    if (checkBoxI.isChecked()){
	    	    	checkedCount += 1;
	    	    }
	    	    if (checkBoxU.isChecked()){
	    	    	checkedCount += 1;
	    	    }
	    	    if (checkBoxP.isChecked()){
	    	    	checkedCount += 1;
	    	    }
	    	    
	    	    //Just calculate if two boxes are checked
	    	    if (checkedCount != 2){
					// With one, three or four boxes ticked, nothing is computed and the boxes are
					// left as they are.
					toast.setText(selectMessage);
					toast.show();
	    	    }else{
		    	    
	    		    // Calculate if R and I are checked
					if (checkBoxR.isChecked() && checkBoxI.isChecked()){
						
					    //Check fields for text input
						if (currentField.getText().length() != 0 && !global_var.isBlank(currentField.getText()) && resistanceField.getText().length() != 0 && !global_var.isBlank(resistanceField.getText())){
							
							// Stored before the fields are written, because writing results fires
							// the watchers and ticks the output boxes, which must then be reset.
							checkStateR = true;
							checkStateI = true;
							checkStateU = false;
							checkStateP = false;
							
				    	    //Preparing input numbers
				    	    lawSolver.current	= (new Double(currentField.getText().toString()))*currentFactor;
				    	    // Text that is not a number, such as a lone "." or "-", was turned away
				    	    // above with the fill-in message.
				    	    lawSolver.resistance	= (new Double(resistanceField.getText().toString()))*resistanceFactor;
				    	    // Afterwards the display reads power, voltage and their unit indices
				    	    // from the solver.
				    	    lawSolver.solveFromRI();
						
					        //Displaying results
				    	    powerUnit.setSelection(lawSolver.powerUnitIndex);
					        // The spinner is set before the text so the number is paired with the
					        // unit index the solver reports; replacing a comma with a dot keeps
					        // the text parseable by new Double on the next click in decimal-comma
					        // locales.
					        powerField.setText (df.format(lawSolver.power).replace(",", "."));
				    	    voltageUnit.setSelection(lawSolver.voltageUnitIndex);
					        voltageField.setText (df.format(lawSolver.voltage).replace(",", "."));
	
							//Display as used
					    	checkBoxR.setChecked(checkStateR);
					    	checkBoxU.setChecked(checkStateU);
					    	checkBoxI.setChecked(checkStateI);
					    	checkBoxP.setChecked(checkStateP);

					    	
					        //Send error message
						}else{
							toast.setText(fillInMessage);
							toast.show();
						}
					}

		    	    // Calculate if R and U are checked
					if (checkBoxR.isChecked() && checkBoxU.isChecked()){
						
					    //Check fields for text input
						if (voltageField.getText().length() != 0 && !global_var.isBlank(voltageField.getText()) && resistanceField.getText().length() != 0 && !global_var.isBlank(resistanceField.getText())){
			    	    
							checkStateR = true;
							checkStateI = false;
							checkStateU = true;
							checkStateP = false;
							
				    	    //Preparing input numbers
				    	    lawSolver.voltage	= (new Double(voltageField.getText().toString()))*voltageFactor;
				    	    lawSolver.resistance	= (new Double(resistanceField.getText().toString()))*resistanceFactor;
				    	    lawSolver.solveFromRU();
						
					        //Displaying results
				    	    powerUnit.setSelection(lawSolver.powerUnitIndex);
					        powerField.setText (df.format(lawSolver.power).replace(",", "."));
				    	    currentUnit.setSelection(lawSolver.currentUnitIndex);
					        currentField.setText (df.format(lawSolver.current).replace(",", "."));
	
							//Display as used
					    	checkBoxR.setChecked(checkStateR);
					    	checkBoxU.setChecked(checkStateU);
					    	checkBoxI.setChecked(checkStateI);
					    	checkBoxP.setChecked(checkStateP);

					    	
					        //Send error message
						}else{
							toast.setText(fillInMessage);
							toast.show();
						}
					}
					
		    	    // Calculate if R and P are checked
					if (checkBoxR.isChecked() && checkBoxP.isChecked()){
						
					    //Check fields for text input
						if (powerField.getText().length() != 0 && !global_var.isBlank(powerField.getText()) && resistanceField.getText().length() != 0 && !global_var.isBlank(resistanceField.getText())){
			    	    
							// Same steps with power as the second input; voltage and current are
							// the outputs, and here voltage and current are what the solver must
							// derive from R and P.
							checkStateR = true;
							checkStateI = false;
							checkStateU = false;
							checkStateP = true;
							
				    	    //Preparing input numbers
				    	    lawSolver.power	= (new Double(powerField.getText().toString()))*powerFactor;
				    	    lawSolver.resistance	= (new Double(resistanceField.getText().toString()))*resistanceFactor;
				    	    lawSolver.solveFromRP();
						
					        //Displaying results
				    	    voltageUnit.setSelection(lawSolver.voltageUnitIndex);
					        voltageField.setText (df.format(lawSolver.voltage).replace(",", "."));
				    	    currentUnit.setSelection(lawSolver.currentUnitIndex);
					        currentField.setText (df.format(lawSolver.current).replace(",", "."));
	
							//Display as used
					    	checkBoxR.setChecked(checkStateR);
					    	checkBoxU.setChecked(checkStateU);
					    	checkBoxI.setChecked(checkStateI);
					    	checkBoxP.setChecked(checkStateP);
	
					    	
					        //Send error message
						}else{
							toast.setText(fillInMessage);
							toast.show();
						}
					}
		    	    // Calculate if I and U are checked
					if (checkBoxI.isChecked() && checkBoxU.isChecked()){
						
					    //Check fields for text input
						if (currentField.getText().length() != 0 && !global_var.isBlank(currentField.getText()) && voltageField.getText().length() != 0 && !global_var.isBlank(voltageField.getText())){
			    	    
							// Resistance is not an input in this case, so resistance and power are
							// the outputs and both of their spinners are moved.
							checkStateR = false;
							checkStateI = true;
							checkStateU = true;
							checkStateP = false;

				    	    //Preparing input numbers
				    	    lawSolver.current	= (new Double(currentField.getText().toString()))*currentFactor;
				    	    lawSolver.voltage	= (new Double(voltageField.getText().toString()))*voltageFactor;
				    	    lawSolver.solveFromIU();

					        //Displaying results
				    	    resistanceUnit.setSelection(lawSolver.resistanceUnitIndex);
					        resistanceField.setText (df.format(lawSolver.resistance).replace(",", "."));
				    	    powerUnit.setSelection(lawSolver.powerUnitIndex);
					        powerField.setText (df.format(lawSolver.power).replace(",", "."));

					        //Display as used
					    	checkBoxR.setChecked(checkStateR);
					    	checkBoxU.setChecked(checkStateU);
					    	checkBoxI.setChecked(checkStateI);
					    	checkBoxP.setChecked(checkStateP);
					        
					    	
					        //Send error message
						}else{
							toast.setText(fillInMessage);
							toast.show();
						};
						
					}
		    	    // Calculate if I and P are checked
					if (checkBoxI.isChecked() && checkBoxP.isChecked()){
						
					    //Check fields for text input
						if (currentField.getText().length() != 0 && !global_var.isBlank(currentField.getText()) && powerField.getText().length() != 0 && !global_var.isBlank(powerField.getText())){
			    	    
							// Current and power in, resistance and voltage out; the boxes are
							// reset as in the other cases so that no later block matches.
							checkStateR = false;
							checkStateI = true;
							checkStateU = false;
							checkStateP = true;

				    	    //Preparing input numbers
				    	    lawSolver.current	= (new Double(currentField.getText().toString()))*currentFactor;
				    	    lawSolver.power	= (new Double(powerField.getText().toString()))*powerFactor;
				    	    lawSolver.solveFromIP();

					        //Displaying results
				    	    resistanceUnit.setSelection(lawSolver.resistanceUnitIndex);
					        resistanceField.setText (df.format(lawSolver.resistance).replace(",", "."));
				    	    voltageUnit.setSelection(lawSolver.voltageUnitIndex);
					        voltageField.setText (df.format(lawSolver.voltage).replace(",", "."));
					        

					        //Display as used
					    	checkBoxR.setChecked(checkStateR);
					    	checkBoxU.setChecked(checkStateU);
					    	checkBoxI.setChecked(checkStateI);
					    	checkBoxP.setChecked(checkStateP);
					        
					    	
					        //Send error message
						}else{
							toast.setText(fillInMessage);
							toast.show();
						}
					}
		    	    // Calculate if U and P are checked
					if (checkBoxU.isChecked() && checkBoxP.isChecked()){
						
					    //Check fields for text input
						if (voltageField.getText().length() != 0 && !global_var.isBlank(voltageField.getText()) && powerField.getText().length() != 0 && !global_var.isBlank(powerField.getText())){
			    	    
							// Last pair, so no later block follows; the reset still matters for
							// the shared step below and for the states that are saved on pause.
							checkStateR = false;
							checkStateI = false;
							checkStateU = true;
							checkStateP = true;

				    	    //Preparing input numbers
				    	    lawSolver.voltage	= (new Double(voltageField.getText().toString()))*voltageFactor;
				    	    lawSolver.power	= (new Double(powerField.getText().toString()))*powerFactor;
				    	    lawSolver.solveFromUP();

					        //Displaying results
				    	    resistanceUnit.setSelection(lawSolver.resistanceUnitIndex);
					        resistanceField.setText (df.format(lawSolver.resistance).replace(",", "."));
				    	    currentUnit.setSelection(lawSolver.currentUnitIndex);
					        currentField.setText (df.format(lawSolver.current).replace(",", "."));

					        //Display as used
					    	checkBoxR.setChecked(checkStateR);
					    	checkBoxU.setChecked(checkStateU);
					    	checkBoxI.setChecked(checkStateI);
					    	checkBoxP.setChecked(checkStateP);
					        
					    	
					        //Send error message
						}else{
							toast.setText(fillInMessage);
							toast.show();
						}
					}
						
					//Display as used
			    	checkBoxR.setChecked(checkStateR);
			    	checkBoxU.setChecked(checkStateU);
			    	checkBoxI.setChecked(checkStateI);
			    	checkBoxP.setChecked(checkStateP);
			    	
	    	    }
	        	
	        }

	        });
		}
	
	public void setDefaultValues(){
		resistanceField.setText ("10");
	    currentField.setText ("1");
	}
	
	public void loadPreferences(){
        
    	SharedPreferences prefs = getSharedPreferences(prefFileName, MODE_PRIVATE);
    	              
    	resistanceField.setText(prefs.getString("ohms_law_R", "10"));
    	currentField.setText(prefs.getString("ohms_law_I", "1"));
    	voltageField.setText(prefs.getString("ohms_law_U", ""));
    	powerField.setText(prefs.getString("ohms_law_P", ""));
    	
    	resistanceUnit.setSelection(prefs.getInt("ohms_law_spinner_R", 1));
    	currentUnit.setSelection(prefs.getInt("ohms_law_spinner_I", 2));
    	voltageUnit.setSelection(prefs.getInt("ohms_law_spinner_U", 2));
    	powerUnit.setSelection(prefs.getInt("ohms_law_spinner_P", 4));
    	
    	// Runs after the texts are set, because setText fires the watchers that tick boxes by
    	// text; the saved booleans are applied last, so they decide the final state.
    	checkBoxR.setChecked(prefs.getBoolean("check_ohms_law_R", true));
    	checkBoxI.setChecked(prefs.getBoolean("check_ohms_law_I", true));
    	checkBoxU.setChecked(prefs.getBoolean("check_ohms_law_U", false));
    	checkBoxP.setChecked(prefs.getBoolean("check_ohms_law_P", false));
    	
    }

	
	/**
	 * Called from onPause, so leaving the screen saves its state; commit writes synchronously
	 * before it returns.
	 */
	public void savePreferences(){
    	  
    	SharedPreferences prefs = getSharedPreferences(prefFileName, MODE_PRIVATE);
    	SharedPreferences.Editor prefsEditor = prefs.edit();
    	              
    	prefsEditor.putString("ohms_law_R", resistanceField.getText().toString());
    	prefsEditor.putString("ohms_law_I", currentField.getText().toString());
    	prefsEditor.putString("ohms_law_U", voltageField.getText().toString());
    	prefsEditor.putString("ohms_law_P", powerField.getText().toString());
    	
    	prefsEditor.putInt("ohms_law_spinner_R", resistanceUnit.getSelectedItemPosition());
    	prefsEditor.putInt("ohms_law_spinner_I", currentUnit.getSelectedItemPosition());
    	prefsEditor.putInt("ohms_law_spinner_U", voltageUnit.getSelectedItemPosition());
    	prefsEditor.putInt("ohms_law_spinner_P", powerUnit.getSelectedItemPosition());
    	
    	prefsEditor.putBoolean("check_ohms_law_R", checkBoxR.isChecked());
    	prefsEditor.putBoolean("check_ohms_law_I", checkBoxI.isChecked());
    	prefsEditor.putBoolean("check_ohms_law_U", checkBoxU.isChecked());
    	prefsEditor.putBoolean("check_ohms_law_P", checkBoxP.isChecked());
    	
    	              
    	prefsEditor.commit();
    	}
	
	/**
	 * Same keys and fallbacks as loadPreferences, but read from the defaults file; until
	 * Save_Default has run once, this restores the first-run values.
	 */
	public void loadDefaultPreferences(){
    	SharedPreferences prefs = getSharedPreferences(defaultFileName, MODE_PRIVATE);
    	              
    	resistanceField.setText(prefs.getString("ohms_law_R", "10"));
    	currentField.setText(prefs.getString("ohms_law_I", "1"));
    	voltageField.setText(prefs.getString("ohms_law_U", ""));
    	powerField.setText(prefs.getString("ohms_law_P", ""));
    	
    	resistanceUnit.setSelection(prefs.getInt("ohms_law_spinner_R", 1));
    	currentUnit.setSelection(prefs.getInt("ohms_law_spinner_I", 2));
    	voltageUnit.setSelection(prefs.getInt("ohms_law_spinner_U", 2));
    	powerUnit.setSelection(prefs.getInt("ohms_law_spinner_P", 4));
    	
    	
    	checkBoxR.setChecked(prefs.getBoolean("check_ohms_law_R", true));
    	checkBoxI.setChecked(prefs.getBoolean("check_ohms_law_I", true));
    	checkBoxU.setChecked(prefs.getBoolean("check_ohms_law_U", false));
    	checkBoxP.setChecked(prefs.getBoolean("check_ohms_law_P", false));
    }
	    /**
	     * Writes the current screen as the user's defaults under the same keys as savePreferences,
	     * so Reset_Default can read them back field for field.
	     */
	    public void saveDefaultPreferences(){
    	SharedPreferences prefs = getSharedPreferences(defaultFileName, MODE_PRIVATE);
    	SharedPreferences.Editor prefsEditor = prefs.edit();
    	              
    	prefsEditor.putString("ohms_law_R", resistanceField.getText().toString());
    	prefsEditor.putString("ohms_law_I", currentField.getText().toString());
    	prefsEditor.putString("ohms_law_U", voltageField.getText().toString());
    	prefsEditor.putString("ohms_law_P", powerField.getText().toString());
    	
    	prefsEditor.putInt("ohms_law_spinner_R", resistanceUnit.getSelectedItemPosition());
    	prefsEditor.putInt("ohms_law_spinner_I", currentUnit.getSelectedItemPosition());
    	prefsEditor.putInt("ohms_law_spinner_U", voltageUnit.getSelectedItemPosition());
    	prefsEditor.putInt("ohms_law_spinner_P", powerUnit.getSelectedItemPosition());
    	
    	prefsEditor.putBoolean("check_ohms_law_R", checkBoxR.isChecked());
    	prefsEditor.putBoolean("check_ohms_law_I", checkBoxI.isChecked());
    	prefsEditor.putBoolean("check_ohms_law_U", checkBoxU.isChecked());
    	prefsEditor.putBoolean("check_ohms_law_P", checkBoxP.isChecked());
    	prefsEditor.commit();
	}
    /**
     * Emptying each field also fires its watcher; the explicit setChecked(false) calls leave all
     * four boxes unticked in the end either way.
     */
    public void clearFields(){
		resistanceField.setText ("");
	    currentField.setText ("");
		voltageField.setText ("");
		powerField.setText("");

		resistanceField.setHint ("");
	    currentField.setHint ("");
		voltageField.setHint ("");
		powerField.setHint("");

	    checkBoxR.setChecked(false);
    	checkBoxU.setChecked(false);
    	checkBoxI.setChecked(false);
    	checkBoxP.setChecked(false);
	}
    /**
     * All three conditions must hold: calculate was pressed, ads are enabled and the ad has
     * finished loading. The adsEnabled test comes before any use of adInterstitial because that
     * object exists only when ads are enabled.
     */
    public void showAdOnExit(){
		
		if (calculated){
			if (adsEnabled){
				if (adInterstitial.isLoaded()){
					adInterstitial.show();
				}
			}
		}
	}
	/**
	 * The superclass call finishes the activity first, and the ad is then shown over the closing
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		showAdOnExit();
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home-as-up arrow is enabled only when the application reports an action bar; its
        // click is handled under android.R.id.home in onOptionsItemSelected.
        if (((global_var) this.getApplication()).getActionBarAvailable()){
        	this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.ohms_law);
        
    	adUnitId = ((global_var) this.getApplication()).getInterstitialAdUnitId();
    	
        adsEnabled = ((global_var) this.getApplication()).getAdsInitialized();
		
		// Only screens that global_var reports as extra large may rotate; all others are locked to
		// portrait.
		if (!((global_var) this.getApplication()).getXLargeScreen()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        initViews();
        setDefaultValues();
        loadPreferences();

		// Loading starts at creation, so the ad has the whole visit to finish before showAdOnExit
		// checks isLoaded.
		if (adsEnabled){
			adInterstitial = new InterstitialAd(this);
			adInterstitial.setAdUnitId(adUnitId);
			adRequest = new AdRequest.Builder().build();
			adInterstitial.loadAd(adRequest);
		}
		
    }

    /**
     * Inflates the menu with Save_Default, Reset_Default and help entries; returning true lets the
     * menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.clear_help_default_menu, menu);
        return true;
    }    
    
    /**
     * Home behaves like back and may show the ad before finishing; Save_Default and Reset_Default
     * write and read the defaults file; help opens ohms_law_help. Any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case android.R.id.home:
        	
        	showAdOnExit();
        	
            finish();
            return true;
        case R.id.Save_Default:

            saveDefaultPreferences();
            return true;
        case R.id.Reset_Default:

            loadDefaultPreferences();
            return true;
        case R.id.help:
            Intent i = new Intent(ohms_law_calc.this, ohms_law_help.class);
            startActivity(i);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Saving on every pause restores fields, units and boxes on the next onCreate, including after
     * the process has been killed.
     */
    @Override
    protected void onPause() {
    	super.onPause();
    	savePreferences();
    }
}
