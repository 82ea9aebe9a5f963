// Stand-in for the ad statistics service (not rebuilt): it keeps the activity that checked in,
// and dialog() closes it without the service's exit prompt.
package com.nvnewvinny.adstatistics;

import android.app.Activity;

public class ADCtrl {
	static Activity mActivity;

	public static void check(Activity activity) {
		mActivity = activity;
	}

	public static void dialog() {
		mActivity.finish();
	}
}
