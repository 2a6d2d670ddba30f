/*
 * Loads about_amazon.html from the app's assets into a WebView with a blue background and offers
 * two buttons. Each button stores an acceptance flag in a private preference file, opens a social
 * profile and closes the screen. The flag is committed before the profile intent is sent, so it
 * survives even though finish follows immediately. Up in the action bar closes the screen without
 * touching the flag.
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

public class main_about_amazon extends Activity {
	
	private String prefsName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
		// The file name matches the other about screens, so they all read and write one shared
		// "accepted" flag.
		prefsName = "facebook";

        // The action bar exists only when global_var saw API 11 or newer at startup.
        if (((global_var) this.getApplication()).getActionBarAvailable() == true) {
        	this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }
       
        setContentView(R.layout.main_about_amazon);
        
        // Get the default shared preference
        final SharedPreferences sharedPref = this.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        // One editor serves both buttons; each click puts the same key and commits it.
        final SharedPreferences.Editor editor = sharedPref.edit();

		WebView webview = (WebView) findViewById(R.id.webview);
		
		webview.setBackgroundColor(Color.parseColor("#24A8FF"));
		webview.loadUrl("file:///android_asset/about_amazon.html");
		
        Button b = (Button) findViewById(R.id.done_facebook);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    			editor.putBoolean("accepted",true);
    			editor.commit();
    			try {
    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000"));
    				startActivity(intent);
    			} catch (Exception e) {
    				startActivity(
    						  new Intent(Intent.ACTION_VIEW, 
    								  Uri.parse("http://www.facebook.com/exampledeveloper")));
    			}			
    			// Finishing after the launch means Back from the profile skips this screen.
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
    				// Restricting the intent to one package makes it fail when that app is
    				// missing; the catch resends the URL unrestricted so a browser can take it.
    				intentGPlus.setPackage("com.google.android.apps.plus");
    				startActivity(intentGPlus);
    			} catch (Exception e2) {
    				Intent i = new Intent(Intent.ACTION_VIEW);
    				i.setData(Uri.parse("https://plus.google.com/u/0/000000000000000000000")); 
    				startActivity(i); 
    			}			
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
