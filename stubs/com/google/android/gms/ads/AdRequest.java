// Stand-in for the AdMob SDK, which no registry here serves: only what the app calls. A request
// carries nothing, since there is no ad server to send it to.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
