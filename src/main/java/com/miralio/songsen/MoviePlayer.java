/*
 * Plays the stream URL passed in the "channel" extra full screen, using a Vitamio VideoView with a
 * MediaController. A loading bar shows from the start until the controller is first shown. When
 * ads are on, a banner follows the controller's visibility, and an interstitial shown on back
 * finishes the activity once it is dismissed. The static mInstance lets the static
 * setLoadingBarVisible find the current player's views, so mInstance must be set before that
 * method runs.
 */
package com.miralio.songsen;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class MoviePlayer extends Activity  {

    static MoviePlayer mInstance;
	AdView adView;

    VideoView mVideoView;

	private InterstitialAd interstitial;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen hides the status bar, and keep-screen-on stops the display from dimming
        // while the video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
             WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Android requires window features to be requested before setContentView adds content;
        // requesting them later throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.movie_view);

        mInstance = this;
        
        // Initialize Vitamio
        Vitamio.initialize(mInstance);

        mVideoView = (VideoView) findViewById(R.id.videoView);

        String channel = getIntent().getStringExtra("channel");
        Log.i("@dev.player", "channel = " + channel);
        mVideoView.setVideoURI(Uri.parse(channel));

        MediaController mc = new MediaController(mInstance);
        if (AD.mIsShowAD == true) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            
            params.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;

            adView = new AdView(this, AdSize.BANNER, AD.id);
            AdRequest request = new AdRequest();
            adView.loadAd(request);
            
            addContentView(adView, params);
        }

        mVideoView.setMediaController(mc);
        mVideoView.requestFocus();
        mVideoView.start();
        // Shown here and hidden only by the controller's onShown callback, so the bar stays up
        // until the controller first appears.
        setLoadingBarVisible(true);
        Log.i("MoviePlayer", "MovieWith = " + mVideoView.getWidth() + ", MovieHeight = " + mVideoView.getHeight());
        
		// The banner exists only when AD.mIsShowAD is true, which is why each visibility change
		// checks that flag first.
		mc.setOnHiddenListener(new MediaController.OnHiddenListener() {
			@Override
			public void onHidden() {
				if (AD.mIsShowAD == true) {
					adView.setVisibility(View.INVISIBLE);
				}
			}
		
		});

        mc.setOnShownListener(new MediaController.OnShownListener() {
			@Override
			public void onShown() {
				if (AD.mIsShowAD == true) {
	                adView.setVisibility(View.VISIBLE);
				}
                setLoadingBarVisible(false);
            }
		});
        
		if (AD.mIsShowAD == true) {
	        interstitial = new InterstitialAd(this, AD.id);
			AdRequest adRequest = new AdRequest();
			interstitial.loadAd(adRequest);
			// Dismissing the interstitial closes the player, so when ads are on, the interstitial
			// is shown between pressing back and leaving the player.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onDismissScreen(Ad ad) {
					MoviePlayer.this.finish();
				}

				@Override
				public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
				}

				@Override
				public void onLeaveApplication(Ad ad) {
				}

				@Override
				public void onPresentScreen(Ad ad) {
				}

				@Override
				public void onReceiveAd(Ad ad) {
				}
			});
		}
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("MoviePlayer", "onPause");
        // Pausing here, and resuming in onResume, keeps the stream from playing while the activity
        // is not in the foreground.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("MoviePlayer", "onResume");
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        // Release the banner and the stream, and let go of this player unless a newer one has
        // taken its place.
        if (AD.mIsShowAD == true) {
            adView.destroy();
        }
        mVideoView.stopPlayback();
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
    
	@Override
	public void onBackPressed() {
		// Without ads, back finishes at once. With ads, back shows the interstitial if it is
		// loaded, and its dismissal then finishes the player; if it is not ready, back finishes
		// directly.
		if (AD.mIsShowAD == false) {
			finish();
		} else {
			if (interstitial.isReady() == true) {
				interstitial.show();
			} else {
				finish();
			}
		}
	}
	
    /**
     * Static so that the controller listeners can call it; it looks up loadingBar on mInstance
     * each time, so it works only while a player using this layout is current.
     */
    public static void setLoadingBarVisible(boolean b) {
        Log.i("MoviePlayer", "Set Loading Bar visible = " + b);
        ProgressBar loadingBar = (ProgressBar) mInstance.findViewById(R.id.loadingBar);
        loadingBar.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
