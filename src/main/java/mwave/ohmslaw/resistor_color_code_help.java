/*
 * Opens the bundled resistor color code help page in a WebView that fills the screen, with pinch
 * zoom and a larger default font on large and extra-large screens. Its orientation, action bar and
 * font choices come from flags set by global_var at startup, and Up closes it.
 */
package mwave.ohmslaw;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Display help file
 */
public class resistor_color_code_help extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (((global_var) this.getApplication()).getActionBarAvailable() == true) {
        	this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        
		// Every size except extra-large is locked to portrait.
		if (((global_var) this.getApplication()).getXLargeScreen() == false) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}  
		
		// Created in code and set as the entire content view, so there is no layout resource.
		WebView webview = new WebView(this);
		setContentView(webview);

		webview.setBackgroundColor(Color.parseColor("#24A8FF"));
		webview.loadUrl("file:///android_asset/resistor_color_code_help.html");
		webview.getSettings().setBuiltInZoomControls(true);
		// Pinch zoom works while the on-screen zoom buttons stay hidden.
		webview.getSettings().setDisplayZoomControls(false);

		WebSettings ws = webview.getSettings();

		if (((global_var) this.getApplication()).getXLargeScreen() == true 
				|| ((global_var) this.getApplication()).getLargeScreen() == true) {
			// Font size 23 applies only on large and extra-large screens; others keep the WebView
			// default.
			ws.setDefaultFontSize(23);	
		} 
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        // This is called when the Home (Up) button is pressed
	        // in the Action Bar.
	        finish();
	        return true;
	    }
	
	    return super.onOptionsItemSelected(item);
    }
}
