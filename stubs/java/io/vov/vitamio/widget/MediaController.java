// Stand-in for Vitamio's MediaController (a native player's controls, not rebuilt): show()
// only tells the shown listener; it is never hidden here.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController {
	OnShownListener mShownListener;

	public interface OnShownListener {
		void onShown();
	}

	public interface OnHiddenListener {
		void onHidden();
	}

	public MediaController(Context context) {
	}

	public void setOnShownListener(OnShownListener listener) {
		mShownListener = listener;
	}

	public void setOnHiddenListener(OnHiddenListener listener) {
	}

	public void show() {
		if (mShownListener != null)
			mShownListener.onShown();
	}
}
