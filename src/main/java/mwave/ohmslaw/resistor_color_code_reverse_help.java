package mwave.ohmslaw;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Displays a webpage containing help information.
 * 
 * This Activity loads the HTML help information into a web view.
 */
public class resistor_color_code_reverse_help extends Activity {
    /** 
     * Called when Activity is created.
     * 
     * Load HTML and populate the web view.
     */
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (((global_var)getApplication()).getActionBarAvailable()) {
            this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }
       
    // Locks portrait except on extra-large screens, as the calculator does.
    if(!((global_var)getApplication()).getXLargeScreen()) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
        // Create WebView
        WebView webview = new WebView(this);
        // The view is built in code, so no layout resource is needed.
        setContentView(webview);

        // Set background color
        webview.setBackgroundColor(Color.parseColor("#24A8FF"));  // Set Background color

        // Load HTML resource
        webview.loadUrl("file:///android_asset/resistor_color_code_reverse_help.html");
        
	// Zoom
        webview.getSettings().setBuiltInZoomControls(true);
        // Keeps pinch zoom while hiding the on-screen zoom buttons.
        webview.getSettings().setDisplayZoomControls(false);
        WebSettings settings = webview.getSettings();
        // Larger default text on large and extra-large screens.
        if(((global_var)getApplication()).getXLargeScreen() ||
                ((global_var)getApplication()).getLargeScreen())settings.setDefaultFontSize(23);

    }

    //********************* Menu Handling ****************************

@Override
public boolean onOptionsItemSelected (MenuItem item) {
    switch (item.getItemId()) {

        // The up arrow closes this page, returning to the screen that opened it.
        case android.R.id.home:
            finish();
            return true;
    }

    return super.onOptionsItemSelected(item);
}
}
