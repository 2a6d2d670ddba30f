/*
 * Holds app-wide settings worked out once at startup: onCreate records the store tag, starts the
 * mobile ads SDK, decides whether an action bar exists, sorts the screen into one size bucket and
 * reads the display density. Activities cast getApplication() to this class and read these values
 * through the getters. They rely on Android running Application.onCreate before any activity is
 * created. Setters let other code overwrite any flag afterward, and the static isBlank helper
 * checks numeric input text.
 */
package mwave.ohmslaw;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;

//-----------------------------------------------------
//Application class
//-----------------------------------------------------

public class global_var extends Application {
	private String bannerAdUnitId;
	private String interstitialAdUnitId;
	private String appId;
	private boolean adsInitialized;
	private boolean actionBarAvailable = true;
	private boolean xLargeScreen = false;
	private boolean largeScreen = false;
	private boolean normalScreen = false;
	private boolean smallScreen = false;
	private boolean orientationLocked = false;
	private String store;
	/**
	 * Stays 1 until onCreate replaces it with the display density, for example 2.0 on a screen
	 * with twice the baseline pixel density.
	 */
	private float density = 1f;
	
	public void setDensity(float density) {
		this.density = density;
	}

	public void setActionBarAvailable(boolean actionBarAvailable) {
		this.actionBarAvailable = actionBarAvailable;
	}
	
	public boolean getActionBarAvailable() {
		return actionBarAvailable;
	}
	
	public float getDensity() {
		return density;
	}
	
	public void setXLargeScreen(boolean xLargeScreen) {
		this.xLargeScreen = xLargeScreen;
	}

	public void setLargeScreen(boolean largeScreen) {
		this.largeScreen = largeScreen;
	}
	
	public boolean getXLargeScreen() {
		return xLargeScreen;
	}
	
	public void setNormalScreen(boolean normalScreen) {
		this.normalScreen = normalScreen;
	}
	
	public boolean getLargeScreen() {
		return largeScreen;
	}
	
	public void setSmallScreen(boolean smallScreen) {
		this.smallScreen = smallScreen;
	}
	
	public boolean getNormalScreen() {
		return normalScreen;
	}
	
	public String getStore() {
		return store;
	}
	
	public void setOrientationLocked(boolean orientationLocked) {
		this.orientationLocked = orientationLocked;
	}
	
	public String getInterstitialAdUnitId() {
		return interstitialAdUnitId;
	}
	
	public void setAdsInitialized(boolean adsInitialized) {
		this.adsInitialized = adsInitialized;
	}
	
	/**
	 * The primitive field is autoboxed here, so the result is never null.
	 */
	public Boolean getAdsInitialized() {
		return adsInitialized;
	}

	/** True when an input field's text holds no number: empty, blank, or a lone sign or point. */
	public static boolean isBlank(CharSequence text) {
		// Double.valueOf also accepts text such as "NaN", "Infinity", "1e3" or "2d", so these
		// count as numbers; a null argument throws NullPointerException from toString instead of
		// returning true.
		try {
			Double.valueOf(text.toString());
			return false;
		} catch (NumberFormatException e) {
			return true;
		}
	}
	
	/**
	 * Android calls this before any activity starts, so the flags the activities read are already
	 * set when they run.
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate() {
    	super.onCreate();
    	// No setter exists, so getStore returns this value for the life of the process.
    	store = "GOOGLE";
   
		// AdMob variables
		bannerAdUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
		interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
		appId = "YOUR_ADMOB_APP_ID";
		
		// Init AdMob
		MobileAds.initialize(this, appId );
		// Set as soon as initialize returns; nothing here waits for the SDK to report completion.
		adsInitialized = true;

    	// HONEYCOMB is API level 11, the first with an action bar, so older devices get false and
    	// the activities skip getActionBar.
    	actionBarAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    	
		// The size bucket is the masked part of screenLayout, so at most one of the four checks
		// below matches. An undefined size matches none and leaves every size flag false.
		if ((this.getResources().getConfiguration().screenLayout 
			    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			  largeScreen = true;
		}
		if ((this.getResources().getConfiguration().screenLayout 
			    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			  xLargeScreen = true;
		}
		if ((this.getResources().getConfiguration().screenLayout 
			    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			  normalScreen = true;
		}
		if ((this.getResources().getConfiguration().screenLayout 
			    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			  smallScreen = true;
		}
		
		density = getResources().getDisplayMetrics().density;
	}
}
