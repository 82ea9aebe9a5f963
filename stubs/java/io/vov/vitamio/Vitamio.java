// Stand-in for the Vitamio video library, a native decoder and renderer that no registry here
// serves: it plays nothing.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
	public static boolean initialize(Context context) {
		return true;
	}
}
