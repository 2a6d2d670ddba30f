// Stand-in for the AdMob SDK, which no registry here serves: only what the app calls. No ad service
// is reached; initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String appId) {
	}
}
