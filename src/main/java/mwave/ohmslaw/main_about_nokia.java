/*
 * Loads about_nokia.html from the app's assets into a WebView with a blue background and offers
 * two buttons. Each button stores an acceptance flag in a private preference file, opens a social
 * profile and closes the screen. Both handlers capture the single editor made in onCreate. The
 * flag is committed before the profile intent is sent, so it is saved even though finish follows
 * at once. Up in the action bar closes the screen without touching the flag.
 */
package mwave.ohmslaw;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class main_about_nokia extends Activity {
	
	private String prefsName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
		// Same preference file name as the other about screens, so the "accepted" key is shared
		// across them.
		prefsName = "facebook";

        // Guarded by the API-level flag from global_var, since older devices have no action bar.
        if (((global_var) this.getApplication()).getActionBarAvailable() == true) {
        	this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }
       
        setContentView(R.layout.main_about_nokia);
        
        // Get the default shared preference
        final SharedPreferences sharedPref = this.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();

		WebView webview = (WebView) findViewById(R.id.webview);
		
		webview.setBackgroundColor(Color.parseColor("#24A8FF"));
		webview.loadUrl("file:///android_asset/about_nokia.html");
		
        Button b = (Button) findViewById(R.id.done_facebook);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    			editor.putBoolean("accepted",true);
    			// commit blocks until the flag is written, so it is stored before the profile
    			// opens.
    			editor.commit();
    			try {
    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000"));
    				startActivity(intent);
    			} catch (Exception e) {
    				startActivity(
    						  new Intent(Intent.ACTION_VIEW, 
    								  Uri.parse("http://www.facebook.com/exampledeveloper")));
    			}			
    			finish();
            }
        });
        b = (Button) findViewById(R.id.done_google);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    			editor.putBoolean("accepted",true);
    			editor.commit();
    			try {
    				Intent intentGPlus = new Intent(Intent.ACTION_VIEW);
    				intentGPlus.setData(Uri.parse("https://plus.google.com/u/0/000000000000000000000"));
    				// Naming the package makes the launch throw when that app is not installed;
    				// the catch then retries the same URL for any browser.
    				intentGPlus.setPackage("com.google.android.apps.plus");
    				startActivity(intentGPlus);
    			} catch (Exception e2) {
    				Intent i = new Intent(Intent.ACTION_VIEW);
    				i.setData(Uri.parse("https://plus.google.com/u/0/000000000000000000000")); 
    				startActivity(i); 
    			}			
    			// Reached on either path, so this screen never stays under the opened profile.
    			finish();
            }
        });       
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
