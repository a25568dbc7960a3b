// Stand-in for Google Mobile Ads: serves no ad. Only the members that Zombie Match uses.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
