// Stand-in for the AdMob SDK (an ad service, not rebuilt): no ad ever arrives.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
