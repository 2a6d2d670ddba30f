/*
 * Shows the about page from a bundled HTML asset on a white WebView. It offers two buttons that
 * each mark the screen as accepted in a private preference file and then open a social profile.
 * Both click handlers share one preference editor created in onCreate, and each commits the flag
 * before launching the profile, so it is stored even though the activity finishes right after. The
 * Up button in the action bar also just finishes the activity.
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

public class main_about extends Activity {
	
	private String prefsName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
		// The other about screens use the same file name, so the "accepted" flag written here is
		// shared with them.
		prefsName = "facebook";

        // getActionBar is only called when global_var found API 11 or later.
        if (((global_var) this.getApplication()).getActionBarAvailable() == true) {
        	this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }
       
        setContentView(R.layout.main_about);
        
        // Get the default shared preference
        final SharedPreferences sharedPref = this.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();

		WebView webview = (WebView) findViewById(R.id.webview);
		
		webview.setBackgroundColor(Color.parseColor("#ffffff"));
		webview.loadUrl("file:///android_asset/about.html");
		
        Button b = (Button) findViewById(R.id.done_facebook);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    			editor.putBoolean("accepted",true);
    			// commit writes the flag synchronously, before the profile intent is fired.
    			editor.commit();
    			try {
    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000"));
    				startActivity(intent);
    			} catch (Exception e) {
    				startActivity(
    						  new Intent(Intent.ACTION_VIEW, 
    								  Uri.parse("http://www.facebook.com/exampledeveloper")));
    			}			
    			// Runs after either branch, so the about screen is gone when the user returns from
    			// the profile.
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
    				// Pinning the package makes the launch fail when that app is absent; the catch
    				// then sends the same URL with no package so any browser can open it.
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
