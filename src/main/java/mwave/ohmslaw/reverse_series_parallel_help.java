/*
 * Shows a bundled HTML help page in a full-screen WebView with a blue background and pinch zoom
 * but no on-screen zoom buttons. Phones are locked to portrait, and large screens get a bigger
 * font. The Up button finishes the activity.
 */
package mwave.ohmslaw;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

/*Help Screen*/
public class reverse_series_parallel_help extends Activity 
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (((global_var) this.getApplication()).getActionBarAvailable())getActionBar().setDisplayHomeAsUpEnabled(true);
		if (!((global_var) this.getApplication()).getXLargeScreen())setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		WebView webview = new WebView(this);
	    setContentView(webview);
	    webview.setBackgroundColor(Color.parseColor("#24A8FF"));
	    // The file name comes from page(), so an override shows a different asset in this same
	    // screen.
	    webview.loadUrl("file:///android_asset/" + page());
	    webview.getSettings().setBuiltInZoomControls(true);

	    webview.getSettings().setDisplayZoomControls(false);
	    
	    //change font size
	    WebSettings webSettings = webview.getSettings();
	    //Set Font size for Tablets larger
	    if (((global_var) this.getApplication()).getXLargeScreen() 
	    		|| ((global_var) this.getApplication()).getLargeScreen())webSettings.setDefaultFontSize(23);
	}
	/** The asset page shown; change_log and series_parallel_help show their own. */
	protected String page() {
		return "reverse_series_parallel_help.html";
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
            	finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
