// Stand-in for the AdMob SDK (an ad service, not rebuilt): no ad ever arrives.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();
}
