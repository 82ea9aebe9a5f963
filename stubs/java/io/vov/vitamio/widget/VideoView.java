// Stand-in for Vitamio's VideoView (a native decoder and renderer that no registry here serves):
// it plays nothing; start() shows the attached controller in a message posted to the UI thread,
// as the real player does once the stream is ready, unless stopPlayback() came first.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {
	MediaController mController;
	final Handler mHandler = new Handler(Looper.getMainLooper());

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoURI(Uri uri) {
	}

	public void setMediaController(MediaController controller) {
		mController = controller;
	}

	public void start() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mController != null)
					mController.show();
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void stopPlayback() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
