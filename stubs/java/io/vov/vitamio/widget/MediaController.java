// Stand-in for Vitamio's MediaController (a native player's controls, not rebuilt): show() and
// hide() only tell their listeners.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController {
	OnShownListener mShownListener;
	OnHiddenListener mHiddenListener;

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
		mHiddenListener = listener;
	}

	public void show() {
		if (mShownListener != null)
			mShownListener.onShown();
	}

	public void hide() {
		if (mHiddenListener != null)
			mHiddenListener.onHidden();
	}
}
