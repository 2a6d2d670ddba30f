/*
 * Turns taps on stacked color strips into a resistor value for 3, 4, 5 and 6 band codes. It shows
 * the value, the tolerance, the matching E series and the temperature coefficient. Each strip is
 * cut into ten equal slots, and a tap's y position picks slot 0 to 9, which is stored as that
 * band's color index. The touch handler then recomputes the value from the shared indices and the
 * multipliers table, scales it to Ω, KΩ, MΩ or GΩ, and asks ESeriesChecker whether it is a
 * standard value. recalculateBands applies a band count chosen from the menu. onCreate runs
 * initViews, then resetToDefaults, then loadPreferences, and onPause saves the indices under the
 * keys loadPreferences reads.
 */
package mwave.ohmslaw;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class Resistor_color_code_calc extends Activity {
	protected static int NO_BAND_FLAG = -1;
	protected static int NO_BAND_VALUE = -2;
	/**
	 * Height to width factor of a band strip on small and normal screens. The strip height is the
	 * per-band width step times this, so a step of 108 px gives (int)(108 × 6.338028) = 684 px.
	 */
	float bandRatio = 6.338028f;
	private boolean initialized = false;
	/**
	 * Number of bands in use, 3 to 6. The touch handlers use the three digit formula when it is
	 * above 4 and the two digit formula otherwise, and recalculateBands switches on it.
	 */
	private int bandCount = 4;
	private String bandTitle = "4 Band";
	/**
	 * Each array has ten entries indexed by slot number 0 to 9 and is filled in the constructor.
	 * bandColors holds the digit colors, multiplierColors turns slots 8 and 9 into gold and
	 * silver, band5Colors colors the tolerance band in 5 and 6 band modes, and toleranceColors
	 * colors the 4 band tolerance, where only slots 8 and 9 are ever chosen.
	 */
	private String bandColors[], multiplierColors[], toleranceColors[], band5Colors[];;
	private String unitSymbol;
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
	 * Row index into eSeriesTable for the current tolerance. It is set by the band 5 handler and
	 * forced into the range allowed for the band count by recalculateBands.
	 */
	private int eSeriesIndex;
	/**
	 * Indexed by band4Index, or by band3Index in 3 and 4 band mode after it has been copied from
	 * band4Index.
	 */
	private Double multipliers[];
	/**
	 * Holds the last value after it was divided into its display unit, so 4700 Ω is stored as 4.7
	 * with unitSymbol KΩ. The band 5 handler checks this scaled number without recomputing it.
	 */
	private double resistance;
	MenuItem bandMenuItem;
	float density = 1;
	/**
	 * bandSlotHeight is one tenth of the strip height and bounds each tap slot. The bandNIndex
	 * fields hold slot numbers used directly as indexes into the color and multiplier arrays. ppm
	 * is the coefficient shown for band 6. eSeriesClamped is eSeriesIndex capped at 6 before it
	 * goes to the checker.
	 */
	private int screenHeightPixels, screenWidthPixels, imageHeight, bandSlotHeight, heightStep, ppm, band1Index, band2Index,
			band3Index, band4Index, band5Index, band6Index, eSeriesClamped;
	private ImageView bandImage1, bandImage2, bandImage3, bandImage4, bandImage5, bandImage6;
	private TextView toleranceText, valueText, eSeriesText, tempCoefText, band1View, band2View, band3View, band4View, band5View,
			band6View;
	private boolean eSeriesMatch;
	private Drawable toleranceDrawable1, toleranceDrawable2;
	/**
	 * Each row is {tolerance text, series name}, indexed by eSeriesIndex. Rows 6 to 9 all name
	 * E192, so capping the index at 6 for the checker leaves the shown series name the same.
	 */
	private String[][] eSeriesTable = { { "50%", "E3" }, { "20%", "E6" }, { "10%", "E12" }, { "5%", "E24" }, { "2%", "E48" },
			{ "1%", "E96" }, { "0.5%", "E192" }, { "0.25%", "E192" }, { "0.1%", "E192" }, { "0.05%", "E192" } };
	ESeriesChecker eSeriesChecker;
	/**
	 * Built at the end of initViews with the pattern "#.##", so it shows at most two decimals,
	 * e.g. 4.7 or 100.
	 */
	DecimalFormat resistanceFormat;
	private String sharedPrefsName = "facebook";
	/**
	 * The screen size flags are copied from the application object in onCreate and decide how the
	 * strips are sized. adsEnabled decides whether interstitialAd is created at all.
	 */
	private boolean isXLargeScreen = false, isLargeScreen = false, isNormalScreen = false, isLargeDensity = false, adsEnabled;
	public String prefFileName, defaultFileName;
	private String store,adUnitId;
	private int maxSizeLimit = 10, refreshLimit = 60;
	private float sizeFactor = 10;
	private Intent intent;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;

	/**
	 * Must run after onCreate has read density and screen width, because the strip and slot
	 * heights computed here depend on them. It also attaches one touch listener to each of the six
	 * band images.
	 */
	private void initViews() {
		defaultFileName = getResources().getString(R.string.DEFAULT_FILE_NAME);
		prefFileName = getResources().getString(R.string.PREF_FILE_NAME);
		valueText = (TextView) findViewById(R.id.resistor_value);
		toleranceText = (TextView) findViewById(R.id.resistor_tolerantie);
		eSeriesText = (TextView) findViewById(R.id.resistor_Eserie);
		tempCoefText = (TextView) findViewById(R.id.resistor_Tcoef);
		band1View = (TextView) findViewById(R.id.resistor_band1);
		band2View = (TextView) findViewById(R.id.resistor_band2);
		band3View = (TextView) findViewById(R.id.resistor_band3);
		band4View = (TextView) findViewById(R.id.resistor_band4);
		band5View = (TextView) findViewById(R.id.resistor_band5);
		band6View = (TextView) findViewById(R.id.resistor_band6);

		eSeriesChecker = new ESeriesChecker();
		// toleranceDrawable1 is the band 5 strip for 4 band mode and toleranceDrawable2 the one
		// for 5 and 6 band mode; recalculateBands swaps them when the band count changes.
		toleranceDrawable1 = getResources().getDrawable(R.drawable.resistor_band_tol1).getCurrent();
		toleranceDrawable2 = getResources().getDrawable(R.drawable.resistor_band_tol2).getCurrent();
		bandImage1 = (ImageView) findViewById(R.id.resistor_img_band1);
		bandImage2 = (ImageView) findViewById(R.id.resistor_img_band2);
		bandImage3 = (ImageView) findViewById(R.id.resistor_img_band3);
		bandImage4 = (ImageView) findViewById(R.id.resistor_img_band4);
		bandImage5 = (ImageView) findViewById(R.id.resistor_img_band5);
		bandImage6 = (ImageView) findViewById(R.id.resistor_img_band6);

		bandImage1.setAdjustViewBounds(true);
		bandImage2.setAdjustViewBounds(true);
		bandImage3.setAdjustViewBounds(true);
		bandImage4.setAdjustViewBounds(true);
		bandImage5.setAdjustViewBounds(true);
		bandImage6.setAdjustViewBounds(true);
		// Large and extra large screens use a fixed 450 dp strip, e.g. 900 px at density 2 with 90
		// px slots. Otherwise the step is a sixth of the screen width less 6 dp: at 720 px wide
		// and density 2 that is 120 − 12 = 108, so the strip is 684 px and each slot is 684 / 10 =
		// 68 px.
		if (isLargeScreen || isXLargeScreen) {
			imageHeight = (int) (450 * density);
		} else {
			heightStep = (int) (((screenWidthPixels / 6) - (density * 6)));
			imageHeight = (int) (heightStep * bandRatio);
		}

		// each band image holds 10 color slots stacked vertically
		bandSlotHeight = imageHeight / 10;
		// create a touch list for band 1

		bandImage1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every test uses strict bounds, so a tap exactly on a slot border (y = 68, 136
				// and so on with 68 px slots) or below the tenth slot matches no case. The index
				// keeps its old value, but the value is still recomputed and redrawn.
				float y = event.getY();
				if (y > 0 && y < bandSlotHeight) {
					// the top slot leaves the first digit unchanged
				}
				if (y > bandSlotHeight && y < (bandSlotHeight * 2)) {
					band1Index = 1;
				}
				if (y > (bandSlotHeight * 2) && y < (bandSlotHeight * 3)) {
					band1Index = 2;
				}
				if (y > (bandSlotHeight * 3) && y < (bandSlotHeight * 4)) {
					band1Index = 3;
				}
				if (y > (bandSlotHeight * 4) && y < (bandSlotHeight * 5)) {
					band1Index = 4;
				}
				if (y > (bandSlotHeight * 5) && y < (bandSlotHeight * 6)) {
					band1Index = 5;
				}
				if (y > (bandSlotHeight * 6) && y < (bandSlotHeight * 7)) {
					band1Index = 6;
				}
				if (y > (bandSlotHeight * 7) && y < (bandSlotHeight * 8)) {
					band1Index = 7;
				}
				if (y > (bandSlotHeight * 8) && y < (bandSlotHeight * 9)) {
					band1Index = 8;
				}
				if (y > (bandSlotHeight * 9) && y < (bandSlotHeight * 10)) {
					band1Index = 9;
				}
				band1View.setBackgroundColor(Color.parseColor(bandColors[band1Index]));
				// Five and six band codes have three digits, e.g. 1-0-0 with multiplier index 3
				// gives 100 × 1000 = 100000 Ω. Three and four band codes have two, e.g. 4-7 with
				// index 2 gives 47 × 100 = 4700 Ω.
				if (bandCount > 4) {
					resistance = (100 * band1Index + 10 * band2Index + band3Index) * multipliers[band4Index];
				} else {
					resistance = ((10 * band1Index + band2Index) * multipliers[band4Index]);
				}

				// Divides once by the largest power of a thousand the value reaches, so 4700
				// becomes 4.7 KΩ and 100000 becomes 100 KΩ. Values below 1000, including those
				// made with the 0.1 and 0.01 multipliers, stay in Ω.
				if (resistance >= 1000000000) {
					resistance = resistance / 1000000000;
					unitSymbol = "GΩ";
				} else if (resistance >= 1000000) {
					resistance = resistance / 1000000;
					unitSymbol = "MΩ";
				} else if (resistance >= 1000) {
					resistance = resistance / 1000;
					unitSymbol = "KΩ";
				} else {
					unitSymbol = "Ω";
				}

				// The checker gets the index capped at 6, while the label below is read from the
				// uncapped row.
				eSeriesClamped = eSeriesIndex;
				if (eSeriesIndex > 6) {
					eSeriesClamped = 6;
				}
				// Rounds to four decimals so that floating point error from the 0.1 and 0.01
				// multipliers does not spoil the standard value test. It runs after scaling, so
				// 4.7 is compared for a 4700 Ω value.
				resistance = Math.round(resistance * 10000.0) / 10000.0;
				eSeriesMatch = eSeriesChecker.isStandardValue(resistance, eSeriesClamped);
				if (eSeriesMatch) {
					eSeriesText.setText("(" + eSeriesTable[eSeriesIndex][1] + ")");
				} else {
					eSeriesText.setText("");
				}
				// Commas are replaced with dots so the decimal separator is a dot even in locales
				// where DecimalFormat writes a comma, e.g. 4,7 becomes 4.7.
				valueText.setText(resistanceFormat.format(resistance).replace(",", ".") + " " + unitSymbol);
				
				
				// Returning true consumes the touch, so the listener also gets the move and
				// release events and follows a finger dragged along the strip.
				return true;
			}
		});

		// create a touch list for band 2
		bandImage2.setOnTouchListener(new View.OnTouchListener() {
			// Same slot mapping as band 1, except that the top slot sets the second digit to 0
			// (black). The rest of the update repeats band 1's steps.
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				float y = event.getY();
				if (y > 0 && y < bandSlotHeight) {
					band2Index = 0;
				}
				if (y > bandSlotHeight && y < (bandSlotHeight * 2)) {
					band2Index = 1;
				}
				if (y > (bandSlotHeight * 2) && y < (bandSlotHeight * 3)) {
					band2Index = 2;
				}
				if (y > (bandSlotHeight * 3) && y < (bandSlotHeight * 4)) {
					band2Index = 3;
				}
				if (y > (bandSlotHeight * 4) && y < (bandSlotHeight * 5)) {
					band2Index = 4;
				}
				if (y > (bandSlotHeight * 5) && y < (bandSlotHeight * 6)) {
					band2Index = 5;
				}
				if (y > (bandSlotHeight * 6) && y < (bandSlotHeight * 7)) {
					band2Index = 6;
				}
				if (y > (bandSlotHeight * 7) && y < (bandSlotHeight * 8)) {
					band2Index = 7;
				}
				if (y > (bandSlotHeight * 8) && y < (bandSlotHeight * 9)) {
					band2Index = 8;
				}
				if (y > (bandSlotHeight * 9) && y < (bandSlotHeight * 10)) {
					band2Index = 9;
				}
				band2View.setBackgroundColor(Color.parseColor(bandColors[band2Index]));
				if (bandCount > 4) {
					resistance = (100 * band1Index + 10 * band2Index + band3Index) * multipliers[band4Index];
				} else {
					resistance = ((10 * band1Index + band2Index) * multipliers[band4Index]);
				}

				if (resistance >= 1000000000) {
					resistance = resistance / 1000000000;
					unitSymbol = "GΩ";
				} else if (resistance >= 1000000) {
					resistance = resistance / 1000000;
					unitSymbol = "MΩ";
				} else if (resistance >= 1000) {
					resistance = resistance / 1000;
					unitSymbol = "KΩ";
				} else {
					unitSymbol = "Ω";
				}

				eSeriesClamped = eSeriesIndex;
				resistance = Math.round(resistance * 10000.0) / 10000.0;
				if (eSeriesIndex > 6) {
					eSeriesClamped = 6;
				}
				eSeriesMatch = eSeriesChecker.isStandardValue(resistance, eSeriesClamped);
				if (eSeriesMatch) {
					eSeriesText.setText("(" + eSeriesTable[eSeriesIndex][1] + ")");
				} else {
					eSeriesText.setText("");
				}

				valueText.setText(resistanceFormat.format(resistance).replace(",", ".") + " " + unitSymbol);

				return true;
			}
		});
		// create a touch list for band 3
		bandImage3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// With fewer than five bands the third digit strip takes no part, so the touch is
				// declined by returning false and no state changes.
				if (bandCount < 5) {
					return false;
				}

				float y = event.getY();
				if (y > 0 && y < bandSlotHeight) {
					band3Index = 0;
				}
				if (y > bandSlotHeight && y < (bandSlotHeight * 2)) {
					band3Index = 1;
				}
				if (y > (bandSlotHeight * 2) && y < (bandSlotHeight * 3)) {
					band3Index = 2;
				}
				if (y > (bandSlotHeight * 3) && y < (bandSlotHeight * 4)) {
					band3Index = 3;
				}
				if (y > (bandSlotHeight * 4) && y < (bandSlotHeight * 5)) {
					band3Index = 4;
				}
				if (y > (bandSlotHeight * 5) && y < (bandSlotHeight * 6)) {
					band3Index = 5;
				}
				if (y > (bandSlotHeight * 6) && y < (bandSlotHeight * 7)) {
					band3Index = 6;
				}
				if (y > (bandSlotHeight * 7) && y < (bandSlotHeight * 8)) {
					band3Index = 7;
				}
				if (y > (bandSlotHeight * 8) && y < (bandSlotHeight * 9)) {
					band3Index = 8;
				}
				if (y > (bandSlotHeight * 9) && y < (bandSlotHeight * 10)) {
					band3Index = 9;
				}
				band3View.setBackgroundColor(Color.parseColor(bandColors[band3Index]));
				if (bandCount > 4) {
					resistance = (100 * band1Index + 10 * band2Index + band3Index) * multipliers[band4Index];
				} else {
					resistance = ((10 * band1Index + band2Index) * multipliers[band4Index]);
				}

				if (resistance >= 1000000000) {
					resistance = resistance / 1000000000;
					unitSymbol = "GΩ";
				} else if (resistance >= 1000000) {
					resistance = resistance / 1000000;
					unitSymbol = "MΩ";
				} else if (resistance >= 1000) {
					resistance = resistance / 1000;
					unitSymbol = "KΩ";
				} else {
					unitSymbol = "Ω";
				}

				eSeriesClamped = eSeriesIndex;
				resistance = Math.round(resistance * 10000.0) / 10000.0;
				if (eSeriesIndex > 6) {
					eSeriesClamped = 6;
				}
				eSeriesMatch = eSeriesChecker.isStandardValue(resistance, eSeriesClamped);
				if (eSeriesMatch) {
					eSeriesText.setText("(" + eSeriesTable[eSeriesIndex][1] + ")");
				} else {
					eSeriesText.setText("");
				}

				valueText.setText(resistanceFormat.format(resistance).replace(",", ".") + " " + unitSymbol);

				return true;
			}
		});

		// create a touch list for band 4
		bandImage4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Slot n selects multipliers[n], and slots 8 and 9 give 0.1 and 0.01, drawn gold
				// and silver from multiplierColors.
				float y = event.getY();
				if (y > 0 && y < bandSlotHeight) {
					band4Index = 0;
				}
				if (y > (bandSlotHeight) && y < (bandSlotHeight * 2)) {
					band4Index = 1;
				}
				if (y > (bandSlotHeight * 2) && y < (bandSlotHeight * 3)) {
					band4Index = 2;
				}
				if (y > (bandSlotHeight * 3) && y < (bandSlotHeight * 4)) {
					band4Index = 3;
				}
				if (y > (bandSlotHeight * 4) && y < (bandSlotHeight * 5)) {
					band4Index = 4;
				}
				if (y > (bandSlotHeight * 5) && y < (bandSlotHeight * 6)) {
					band4Index = 5;
				}
				if (y > (bandSlotHeight * 6) && y < (bandSlotHeight * 7)) {
					band4Index = 6;
				}
				if (y > (bandSlotHeight * 7) && y < (bandSlotHeight * 8)) {
					band4Index = 7;
				}
				if (y > (bandSlotHeight * 8) && y < (bandSlotHeight * 9)) {
					band4Index = 8;
				}

				if (y > (bandSlotHeight * 9) && y < (bandSlotHeight * 10)) {
					band4Index = 9;
				}

				// In 5 and 6 band mode band4View shows the multiplier. In 3 and 4 band mode
				// band3View is the multiplier stripe, so the index is copied into band3Index,
				// which recalculateBands then reads as the multiplier.
				if (bandCount > 4) {
					// resistance
					resistance = (100 * band1Index + 10 * band2Index + band3Index) * multipliers[band4Index];
					band4View.setBackgroundColor(Color.parseColor(multiplierColors[band4Index]));
				} else {
					resistance = ((10 * band1Index + band2Index) * multipliers[band4Index]);
					band3Index = band4Index;
					band3View.setBackgroundColor(Color.parseColor(multiplierColors[band3Index]));
				}

				if (resistance >= 1000000000) {
					resistance = resistance / 1000000000;
					unitSymbol = "GΩ";
				} else if (resistance >= 1000000) {
					resistance = resistance / 1000000;
					unitSymbol = "MΩ";
				} else if (resistance >= 1000) {
					resistance = resistance / 1000;
					unitSymbol = "KΩ";
				} else {
					unitSymbol = "Ω";
				}

				eSeriesClamped = eSeriesIndex;
				resistance = Math.round(resistance * 10000.0) / 10000.0;
				if (eSeriesIndex > 6) {
					eSeriesClamped = 6;
				}
				eSeriesMatch = eSeriesChecker.isStandardValue(resistance, eSeriesClamped);
				if (eSeriesMatch) {
					eSeriesText.setText("(" + eSeriesTable[eSeriesIndex][1] + ")");
				} else {
					eSeriesText.setText("");
				}

				valueText.setText(resistanceFormat.format(resistance).replace(",", ".") + " " + unitSymbol);

				return true;
			}
		});
		// create a touch list for band 5
		bandImage5.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// One strip serves two scales. In 4 band mode only the lowest two slots respond;
				// in the other modes six slots map to tolerances from 1% to 0.05%.
				float y = event.getY();
				// Slot 8 (gold) gives 5% and slot 9 (silver) gives 10%. Taps on the other eight
				// slots leave eSeriesIndex and band5Index as they were.
				if (bandCount == 4) {
					if (y > (bandSlotHeight * 8) && y < (bandSlotHeight * 9)) {
						eSeriesIndex = 3;
						band5Index = 8;
					}
					if (y > (bandSlotHeight * 9) && y < (bandSlotHeight * 10)) {
						eSeriesIndex = 2;
						band5Index = 9;
					}

					// eSeriesIndex 9 =0.05%
					// eSeriesIndex 8 =0.1%
					// eSeriesIndex 7 =0.25%
					// eSeriesIndex 6 =0.5%
					// eSeriesIndex 5 =1%
					// eSeriesIndex 4 =2%
					// eSeriesIndex 3 =5%
					// eSeriesIndex 2 =10%
					// eSeriesIndex 1 =20%
					// eSeriesIndex 0 =50%

					band5View.setBackgroundColor(Color.parseColor(toleranceColors[band5Index]));
					eSeriesClamped = eSeriesIndex;
					if (eSeriesIndex > 6) {
						eSeriesClamped = 6;
					}
					// This branch neither recomputes nor rounds resistance. It rechecks the scaled
					// value last stored by a digit or multiplier tap or by recalculateBands.
					eSeriesMatch = eSeriesChecker.isStandardValue(resistance, eSeriesClamped);
					if (eSeriesMatch) {
						eSeriesText.setText("(" + eSeriesTable[eSeriesIndex][1] + ")");
					} else {
						eSeriesText.setText("");
					}
				} else {
					// Brown gives 1% (row 5), red 2% (row 4), green 0.5% (row 6), blue 0.25% (row
					// 7), violet 0.1% (row 8) and gray 0.05% (row 9). Slots 0, 3, 4 and 9 have no
					// case and keep the previous tolerance.
					if (y > 0 && y < bandSlotHeight) {
					}
					if (y > bandSlotHeight && y < (bandSlotHeight * 2)) {
						eSeriesIndex = 5;
						band5Index = 1;
					}
					if (y > (bandSlotHeight * 2) && y < (bandSlotHeight * 3)) {
						eSeriesIndex = 4;
						band5Index = 2;
					}
					if (y > (bandSlotHeight * 3) && y < (bandSlotHeight * 4)) {
					}
					if (y > (bandSlotHeight * 4) && y < (bandSlotHeight * 5)) {
					}
					if (y > (bandSlotHeight * 5) && y < (bandSlotHeight * 6)) {
						eSeriesIndex = 6;
						band5Index = 5;
					}
					if (y > (bandSlotHeight * 6) && y < (bandSlotHeight * 7)) {
						eSeriesIndex = 7;
						band5Index = 6;
					}
					if (y > (bandSlotHeight * 7) && y < (bandSlotHeight * 8)) {
						eSeriesIndex = 8;
						band5Index = 7;
					}
					if (y > (bandSlotHeight * 8) && y < (bandSlotHeight * 9)) {
						eSeriesIndex = 9;
						band5Index = 8;
					}
					if (y > (bandSlotHeight * 9) && y < (bandSlotHeight * 10)) {
					}
					band5View.setBackgroundColor(Color.parseColor(band5Colors[band5Index]));

					eSeriesClamped = eSeriesIndex;

					resistance = Math.round(resistance * 10000.0) / 10000.0;
					if (eSeriesIndex > 6) {
						eSeriesClamped = 6;
					}
					eSeriesMatch = eSeriesChecker.isStandardValue(resistance, eSeriesClamped);
					if (eSeriesMatch) {
						eSeriesText.setText("(" + eSeriesTable[eSeriesIndex][1] + ")");
					} else {
						eSeriesText.setText("");
					}
				}

				// Runs for both branches, so the tolerance text follows eSeriesIndex even when the
				// tap hit an unmapped slot and nothing changed.
				toleranceText.setText(eSeriesTable[eSeriesIndex][0]);

				return true;
			}
		});
		// create a touch list for band 6
		bandImage6.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Brown maps to 100, red 50, orange 15, yellow 25, blue 10, violet 5 and white 1
				// ppm/°C. The black, green and gray slots set nothing, so ppm and band6Index keep
				// their last values.
				float y = event.getY();
				if (y > 0 && y < bandSlotHeight) {
				}
				if (y > bandSlotHeight && y < (bandSlotHeight * 2)) {
					ppm = 100;
					band6Index = 1;
				}
				if (y > (bandSlotHeight * 2) && y < (bandSlotHeight * 3)) {
					ppm = 50;
					band6Index = 2;
				}
				if (y > (bandSlotHeight * 3) && y < (bandSlotHeight * 4)) {
					ppm = 15;
					band6Index = 3;
				}
				if (y > (bandSlotHeight * 4) && y < (bandSlotHeight * 5)) {
					ppm = 25;
					band6Index = 4;
				}
				if (y > (bandSlotHeight * 5) && y < (bandSlotHeight * 6)) {
				}
				if (y > (bandSlotHeight * 6) && y < (bandSlotHeight * 7)) {
					ppm = 10;
					band6Index = 6;
				}
				if (y > (bandSlotHeight * 7) && y < (bandSlotHeight * 8)) {
					ppm = 5;
					band6Index = 7;
				}
				if (y > (bandSlotHeight * 8) && y < (bandSlotHeight * 9)) {
				}
				if (y > (bandSlotHeight * 9) && y < (bandSlotHeight * 10)) {
					ppm = 1;
					band6Index = 9;
				}
				// temperature coefficient
				band6View.setBackgroundColor(Color.parseColor(bandColors[band6Index]));
				// Only the coefficient text changes; the resistance and the E series result are
				// left as they were.
				tempCoefText.setText(ppm + " PPM/°C");

				return true;
			}
		});
		// These visibility settings follow the band count when initViews runs, which is the field
		// default 4 during onCreate. loadPreferences later calls recalculateBands, which sets
		// visibility for the stored count.
		if (bandCount == 6) {
			bandImage3.setVisibility(View.VISIBLE);
			bandImage5.setVisibility(View.VISIBLE);
			band3View.setVisibility(View.VISIBLE);
			band5View.setVisibility(View.VISIBLE);
			band6View.setVisibility(View.VISIBLE);
		}

		if (bandCount == 5) {
			bandImage3.setVisibility(View.VISIBLE);
			bandImage5.setVisibility(View.VISIBLE);
			band3View.setVisibility(View.VISIBLE);
			band5View.setVisibility(View.VISIBLE);
			band6View.setVisibility(View.INVISIBLE);
		}

		if (bandCount == 4) {
			bandImage3.setVisibility(View.INVISIBLE);
			bandImage5.setVisibility(View.VISIBLE);
			band3View.setVisibility(View.INVISIBLE);
			band5View.setVisibility(View.VISIBLE);
			band6View.setVisibility(View.INVISIBLE);
		}

		if (bandCount == 3) {
			bandImage3.setVisibility(View.INVISIBLE);
			bandImage5.setVisibility(View.INVISIBLE);
			band3View.setVisibility(View.INVISIBLE);
			band5View.setVisibility(View.INVISIBLE);
			band6View.setVisibility(View.INVISIBLE);
			// Three band codes carry no tolerance stripe, so row 1 (20%) is chosen.
			eSeriesIndex = 1;
		}
		// resetToDefaults and every touch handler format with this, so initViews must finish
		// before any of them runs.
		resistanceFormat = new DecimalFormat("#.##");
	}

	/**
	 * Sets the 4 band defaults: brown, black, multiplier slot 0 and tolerance row 2 (10%). It does
	 * not recompute resistance, so the value text shows what the field holds, which is 0 Ω on the
	 * first call from onCreate, until loadPreferences recomputes it.
	 */
	public void resetToDefaults() {
		valueText.setText("");
		toleranceText.setText("");
		bandCount = 4;
		bandTitle = "4 Band";
		band1Index = 1;
		band2Index = 0;
		band3Index = 0;
		band4Index = 0;
		band5Index = 9;
		band6Index = 9;
		unitSymbol = "Ω";
		eSeriesIndex = 2;
		band1View.setBackgroundColor(Color.parseColor(bandColors[band1Index]));
		band2View.setBackgroundColor(Color.parseColor(bandColors[band2Index]));
		band3View.setBackgroundColor(Color.parseColor(bandColors[band3Index]));
		band4View.setBackgroundColor(Color.parseColor(multiplierColors[band4Index]));
		band5View.setBackgroundColor(Color.parseColor(bandColors[band5Index]));
		band6View.setBackgroundColor(Color.parseColor(bandColors[band6Index]));
		ppm = 1;
		toleranceText.setText(eSeriesTable[eSeriesIndex][0]);
		valueText.setText(resistanceFormat.format(resistance).replace(",", ".") + " " + unitSymbol);

		eSeriesClamped = eSeriesIndex;

		valueText.setText(resistanceFormat.format(resistance).replace(",", ".") + " " + unitSymbol);
		// eSeriesIndex is 2 here, so it lies within the capped range the handlers use.
		eSeriesMatch = eSeriesChecker.isStandardValue(resistance, eSeriesIndex);
		if (eSeriesMatch) {
			eSeriesText.setText("(" + eSeriesTable[eSeriesIndex][1] + ")");
		} else {
			eSeriesText.setText("");
		}
		toleranceText.setText(eSeriesTable[eSeriesIndex][0]);
		tempCoefText.setText("");
	}

	/**
	 * The resistance_ argument is replaced in every case from 3 to 6, so callers may pass 0. The
	 * scaled result is written back to the resistance field, which the band 5 handler checks.
	 */
	void recalculateBands(int bandCount_, double resistance_) {
		switch (bandCount_) {
		// Three band codes copy the multiplier index into band3Index so band3View shows it, fix
		// the tolerance at 20% (row 1) and hide band images 3, 5 and 6.
		case 3:
			band3Index = band4Index;
			band3View.setBackgroundColor(Color.parseColor(bandColors[band3Index]));
			// hide band images
			bandImage3.setVisibility(View.INVISIBLE);
			bandImage5.setVisibility(View.INVISIBLE);
			bandImage6.setVisibility(View.INVISIBLE);
			// band views
			band3View.setVisibility(View.VISIBLE);
			band4View.setVisibility(View.INVISIBLE);
			band5View.setVisibility(View.INVISIBLE);
			band6View.setVisibility(View.GONE);
			// reset series to 20 percent for 3 band
			eSeriesIndex = 1;
			// colors
			band1View.setBackgroundColor(Color.parseColor(bandColors[band1Index]));
			band2View.setBackgroundColor(Color.parseColor(bandColors[band2Index]));
			// set color of multiplier
			band3View.setBackgroundColor(Color.parseColor(multiplierColors[band3Index]));
			resistance_ = (((10 * band1Index + band2Index) * multipliers[band4Index]));
			tempCoefText.setText("");
			break;

		// Four band codes also show the multiplier in band3View, give band image 5 the gold and
		// silver strip (toleranceDrawable1) and hide band image 3, so only two digits can be
		// chosen.
		case 4:
			band3Index = band4Index;
			band3View.setBackgroundColor(Color.parseColor(bandColors[band3Index]));
			bandImage5.setImageDrawable(toleranceDrawable1);
			bandImage3.setVisibility(View.INVISIBLE);
			bandImage4.setVisibility(View.VISIBLE);
			bandImage5.setVisibility(View.VISIBLE);
			bandImage6.setVisibility(View.INVISIBLE);

			band3View.setVisibility(View.VISIBLE);
			band5View.setVisibility(View.VISIBLE);
			band4View.setVisibility(View.INVISIBLE);
			band6View.setVisibility(View.GONE);
			// only the 10% and 5% series are allowed; otherwise reset band to silver (10%)
			if (eSeriesIndex < 2 || eSeriesIndex > 3) {
				// A tolerance outside 10% and 5% (rows 2 and 3), such as 1% carried over from 5
				// band mode, becomes 10% with slot 9, which toleranceColors draws as silver.
				eSeriesIndex = 2;
				band5Index = 9;
				band5View.setBackgroundColor(Color.parseColor(bandColors[band5Index]));
			}

			// colors
			band1View.setBackgroundColor(Color.parseColor(bandColors[band1Index]));
			band2View.setBackgroundColor(Color.parseColor(bandColors[band2Index]));
			// set color of multiplier
			band3View.setBackgroundColor(Color.parseColor(multiplierColors[band3Index]));
			band5View.setBackgroundColor(Color.parseColor(toleranceColors[band5Index]));
			// band3Index equals band4Index after the copy above, so this is the same multiplier
			// the band 4 handler uses.
			resistance_ = (((10 * band1Index + band2Index) * multipliers[band3Index]));
			tempCoefText.setText("");
			break;

		// Five band codes use three digits with band4View as the multiplier, and band image 5
		// switches to toleranceDrawable2.
		case 5:
			bandImage3.setVisibility(View.VISIBLE);
			bandImage5.setVisibility(View.VISIBLE);
			bandImage5.setImageDrawable(toleranceDrawable2);
			bandImage6.setVisibility(View.INVISIBLE);

			band3View.setVisibility(View.VISIBLE);
			band4View.setVisibility(View.VISIBLE);
			band5View.setVisibility(View.VISIBLE);
			band6View.setVisibility(View.GONE);
			// exclude series coarser than 2 % and reset band to red (2%)
			if (eSeriesIndex < 4) {
				// A tolerance of 5% or coarser (rows 0 to 3) becomes 2% (row 4) with red slot 2,
				// the same pair the band 5 handler sets for a red tap.
				eSeriesIndex = 4;
				band5Index = 2;
			}
			if (band3Index > 9) {
				band3Index = 9;
			}
			// colors
			band1View.setBackgroundColor(Color.parseColor(bandColors[band1Index]));
			band2View.setBackgroundColor(Color.parseColor(bandColors[band2Index]));
			band3View.setBackgroundColor(Color.parseColor(bandColors[band3Index]));
			band4View.setBackgroundColor(Color.parseColor(multiplierColors[band4Index]));
			band5View.setBackgroundColor(Color.parseColor(bandColors[band5Index]));
			band6View.setBackgroundColor(Color.parseColor(bandColors[band6Index]));

			resistance_ = (((100 * band1Index + 10 * band2Index + band3Index) * multipliers[band4Index]));
			tempCoefText.setText("");

			break;
		// Six band codes add the temperature coefficient strip and show the current ppm. They
		// apply the same tolerance rule and the same three digit formula as 5 band codes.
		case 6:
			bandImage3.setVisibility(View.VISIBLE);
			bandImage5.setVisibility(View.VISIBLE);
			bandImage5.setImageDrawable(toleranceDrawable2);
			bandImage6.setVisibility(View.VISIBLE);

			band3View.setVisibility(View.VISIBLE);
			band4View.setVisibility(View.VISIBLE);
			band5View.setVisibility(View.VISIBLE);
			band6View.setVisibility(View.VISIBLE);
			if (eSeriesIndex < 4) {
				eSeriesIndex = 4;
				band5Index = 2;
			}
			if (band3Index > 9) {
				band3Index = 9;
			}
			// colors
			band1View.setBackgroundColor(Color.parseColor(bandColors[band1Index]));
			band2View.setBackgroundColor(Color.parseColor(bandColors[band2Index]));
			band3View.setBackgroundColor(Color.parseColor(bandColors[band3Index]));
			band4View.setBackgroundColor(Color.parseColor(multiplierColors[band4Index]));
			band5View.setBackgroundColor(Color.parseColor(bandColors[band5Index]));
			band6View.setBackgroundColor(Color.parseColor(bandColors[band6Index]));
			resistance_ = ((100 * band1Index) + (10 * band2Index) + (band3Index)) * multipliers[band4Index];
			tempCoefText.setText(ppm + " PPM/°C");
			break;
		}

		// Same scaling as the touch handlers, e.g. 100000 becomes 100 KΩ, though no rounding to
		// four decimals happens here before the check.
		if (resistance_ >= 1000000000) {
			resistance_ = resistance_ / 1000000000;
			unitSymbol = "GΩ";
		} else if (resistance_ >= 1000000) {
			resistance_ = resistance_ / 1000000;
			unitSymbol = "MΩ";
		} else if (resistance_ >= 1000) {
			resistance_ = resistance_ / 1000;
			unitSymbol = "KΩ";
		} else {
			unitSymbol = "Ω";
		}

		eSeriesMatch = eSeriesChecker.isStandardValue(resistance_, eSeriesIndex);
		if (eSeriesMatch) {
			eSeriesText.setText("(" + eSeriesTable[eSeriesIndex][1] + ")");
		} else {
			eSeriesText.setText("");
		}

		toleranceText.setText(eSeriesTable[eSeriesIndex][0]);
		valueText.setText(resistanceFormat.format(resistance_).replace(",", ".") + " " + unitSymbol);
		// Stores the scaled value so that later band 5 taps check the same number that is
		// displayed.
		resistance = resistance_;
	}

	/**
	 * Reads the keys savePreferences writes, with defaults that match resetToDefaults. A first
	 * launch therefore shows the 4 band code brown, black, ×1, giving 10 × 1 = 10 Ω at 10%.
	 */
	public void loadPreferences() {
		SharedPreferences settings = getSharedPreferences(prefFileName, MODE_PRIVATE);
		unitSymbol = settings.getString("unit_str", "Ω");
		// PPM assigned when band 6 is touched
		ppm = settings.getInt("resistor_ppm", 1);
		eSeriesIndex = settings.getInt("resistor_E", 2);
		bandCount = settings.getInt("resistor_band_nr", 4);
		bandTitle = settings.getString("BAND_TITLE", "4 Band");
		// Stored indices are used directly as array indexes, so each must be 0 to 9, or the color
		// lookups below throw ArrayIndexOutOfBoundsException.
		band1Index = settings.getInt("resistor_col_b1_nr", 1);
		band2Index = settings.getInt("resistor_col_b2_nr", 0);
		band3Index = settings.getInt("resistor_col_b3_nr", 0);
		band4Index = settings.getInt("resistor_col_b4_nr", 0);
		band5Index = settings.getInt("resistor_col_b5_nr", 9);
		band6Index = settings.getInt("resistor_col_b6_nr", 9);
		// initialize
		band1View.setBackgroundColor(Color.parseColor(bandColors[band1Index]));
		band2View.setBackgroundColor(Color.parseColor(bandColors[band2Index]));
		band3View.setBackgroundColor(Color.parseColor(bandColors[band3Index]));
		band4View.setBackgroundColor(Color.parseColor(multiplierColors[band4Index]));
		band5View.setBackgroundColor(Color.parseColor(bandColors[band5Index]));
		band6View.setBackgroundColor(Color.parseColor(bandColors[band6Index]));
		// Computes ohms only as input to recalculateBands, which writes the scaled value back.
		if (bandCount > 4) {
			// resistance
			resistance = (100 * band1Index + 10 * band2Index + band3Index) * multipliers[band4Index];

		} else {
			resistance = ((10 * band1Index + band2Index) * multipliers[band4Index]);
		}
		// recalculateBands applies the stored band count's visibility, tolerance rule and colors,
		// and writes the displayed value and unit.
		recalculateBands(bandCount, resistance);
	}

	/**
	 * Writes every field loadPreferences reads, under identical keys. commit writes before it
	 * returns, so the selection is on disk by the time onPause finishes.
	 */
	public void savePreferences() {

		// Create object of SharedPreferences.
		SharedPreferences settings = getSharedPreferences(prefFileName, MODE_PRIVATE);

		// edit prefs
		SharedPreferences.Editor editor = settings.edit();
		// loadPreferences restores this symbol, but recalculateBands then sets it again from the
		// recomputed value.
		editor.putString("unit_str", unitSymbol);
		editor.putInt("resistor_E", eSeriesIndex);
		editor.putInt("resistor_band_nr", bandCount);
		editor.putString("BAND_TITLE", bandTitle);
		// PPM assigned when band 6 is touched
		editor.putInt("resistor_ppm", ppm);
		editor.putInt("resistor_col_b1_nr", band1Index);
		editor.putInt("resistor_col_b2_nr", band2Index);
		editor.putInt("resistor_col_b3_nr", band3Index);
		editor.putInt("resistor_col_b4_nr", band4Index);
		editor.putInt("resistor_col_b5_nr", band5Index);
		editor.putInt("resistor_col_b6_nr", band6Index);
		editor.commit();
	}

	/**
	 * Offers plain text built from two string resources through the system chooser titled "Share".
	 */
	void shareApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.SHARED_SUBJECT));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.SHARED_TEXT));
		startActivity(Intent.createChooser(sharingIntent, "Share"));
	}

	public void showInterstitialAd() {
		// interstitialAd is created only when adsEnabled was true in onCreate, so this check also
		// keeps the code from reaching a null ad. An ad that has not finished loading is not
		// shown.
		if (adsEnabled) {
			// show interstitial ad
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	}

	// BACK KEY PRESSED!
	@Override
	public void onBackPressed() {
		// The back action runs first, then the interstitial, if one is ready, is shown over it.
		super.onBackPressed();
		showInterstitialAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initialize the screen parameters
		density = ((global_var) getApplication()).getDensity();
		isXLargeScreen = ((global_var) getApplication()).getXLargeScreen();
		isLargeScreen = ((global_var) getApplication()).getLargeScreen();
		isNormalScreen = ((global_var) getApplication()).getNormalScreen();

		// check if action bar is available
		if (((global_var) getApplication()).getActionBarAvailable()) {
			// activate app.icon just like back icon.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Density is overwritten with the display metrics value. Together with the pixel sizes it
		// drives strip sizing in initViews.
		density = getResources().getDisplayMetrics().density;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenHeightPixels = metrics.heightPixels;
		screenWidthPixels = metrics.widthPixels;
		if (isNormalScreen || isLargeDensity) {
			// Height in dp: 1280 px at density 2 is 640 dp and stays windowed, while 960 px at
			// density 2 is 480 dp and goes fullscreen.
			if ((screenHeightPixels / density) < 550) {
				// fullscreen mode
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

				WindowManager.LayoutParams.FLAG_FULLSCREEN);

			}
		}
		// The layout must be set before initViews, whose findViewById calls look up views in it.
		setContentView(R.layout.resistor_color_code);
		SharedPreferences enableAds = getSharedPreferences(sharedPrefsName, MODE_PRIVATE);
		enableAds.getBoolean("accepted", false);
		store = ((global_var) getApplication()).getStore();
		adsEnabled = ((global_var) getApplication()).getAdsInitialized();
		adUnitId = ((global_var) getApplication()).getInterstitialAdUnitId();
		// Every device except extra large screens is locked to portrait, the orientation the strip
		// sizing is worked out for.
		if (!((global_var) getApplication()).getXLargeScreen()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Initialize all bitmaps and views on screen....
		initViews();
		// resetToDefaults needs the views, formatter and checker from initViews, and
		// loadPreferences then overwrites its defaults with the saved state.
		resetToDefaults();
		loadPreferences();
		
		if (adsEnabled) {
			// initialize interstitial ad
			interstitialAd = new InterstitialAd(this);
			// The ad is requested here so that it may be loaded by the time back or the home icon
			// calls showInterstitialAd.
			interstitialAd.setAdUnitId(adUnitId);
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.resistor_color_code_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Each band case sets bandCount before recalculateBands runs, because the touch handlers
		// read the field while that method reads only its argument.
		case R.id.Band3:
			bandCount = 3;
			recalculateBands(bandCount, 0);
			bandTitle = "3 Band";
			// bandMenuItem is found in onPrepareOptionsMenu, which runs before the menu is shown,
			// so it is set by the time an item is chosen.
			bandMenuItem.setTitle(bandTitle);
			return true;
		case R.id.Band4:
			bandCount = 4;
			recalculateBands(bandCount, 0);
			bandTitle = "4 Band";
			bandMenuItem.setTitle(bandTitle);
			return true;
		case R.id.Band5:
			bandCount = 5;
			recalculateBands(bandCount, 0);
			bandTitle = "5 Band";
			bandMenuItem.setTitle(bandTitle);
			return true;
		case R.id.Band6:
			// In 3 and 4 band mode the multiplier lives in band3Index. Copying it to band4Index
			// keeps the same multiplier in 6 band mode, which reads band4Index as the multiplier.
			if (bandCount < 5) band4Index = band3Index;
			bandCount = 6;
			bandTitle = "6 Band";
			bandMenuItem.setTitle(bandTitle);
			recalculateBands(bandCount, 0);
			return true;
		case R.id.Change_log:
			intent = new Intent(this, change_log.class);
			startActivity(intent);
			return true;
		case R.id.More_Apps:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:publisher.example"));
			startActivity(intent);
			return true;
		case R.id.Share:
			shareApp();
			return true;
		case R.id.Rate:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=mwave.resistor_color_code"));
			startActivity(intent);
			return true;
		case R.id.Reverse_Color_code:
			intent = new Intent(this, resistor_color_code_reverse_calc.class);
			startActivity(intent);
			return true;
		case R.id.help:
			intent = new Intent(this, resistor_color_code_help.class);
			startActivity(intent);
			return true;
		case R.id.About:
			intent = new Intent(this, main_about.class);
			startActivity(intent);
			return true;
		// The home icon acts like back: it offers the interstitial and then closes the activity.
		case android.R.id.home:
			showInterstitialAd();
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause keeps the current bands when the activity is left or destroyed.
		savePreferences();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The item is looked up each time the menu is prepared, so its title always shows the
		// current bandTitle.
		bandMenuItem = menu.findItem(R.id.Band);
		bandMenuItem.setTitle(bandTitle);
		return true;
	}

	/**
	 * Field initializers run before this body, so the color strings are already set when the
	 * arrays are built.
	 */
	public Resistor_color_code_calc() {
		super();
		// 10 colors
		// 0 black
		// 1 brown
		// 2 red
		// 3 oranje
		// 4 yellow
		// 5 green
		// 6 blue
		// 7 violet/purple
		// 8 gray
		// 9 white
		bandColors = new String[] { colorBlack, colorBrown, colorRed, colorOrange, colorYellow, colorGreen, colorBlue,
				colorViolet, colorGray, colorWhite };
		// Slots 8 and 9 are gold and silver here, matching the 0.1 and 0.01 entries of
		// multipliers.
		multiplierColors = new String[] { colorBlack, colorBrown, colorRed, colorOrange, colorYellow, colorGreen, colorBlue,
				colorViolet, colorGold, colorSilver };
		band5Colors = new String[] { colorBlack, colorBrown, colorRed, colorOrange, colorYellow, colorGreen, colorBlue,
				colorViolet, colorGray, colorWhite };
		// The 4 band tolerance handler only selects slots 8 and 9, so only gold and silver are
		// ever drawn from this array.
		toleranceColors = new String[] { colorBlack, colorBlack, colorBlack, colorBlack, colorBlack, colorBlack, colorBlack,
				colorBlack, colorGold, colorSilver };
		// Slot n gives 10^n for n from 0 to 7, and slots 8 and 9 give 0.1 and 0.01, so 4-7 with a
		// gold multiplier is 47 × 0.1 = 4.7 Ω.
		multipliers = new Double[] { 1., 10., 100., 1000., 10000., 100000., 1000000., 10000000., .1, .01 };
	}
}
