/*
 * Launches MoviePlayer with a stream URL in the "channel" extra. It checks that after setup the
 * loading bar is gone and the banner is visible, and that back finishes the activity.
 */
package com.miralio.songsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayerTest {
	@Test
	public void playsChannelHidesLoadingBarOnceControllerShowsAndBackCloses() {
		String channel = "http://v.youku.com/player/getM3U8/vid/XMjAy/type/mp4/video.m3u8";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayer.class).putExtra("channel", channel);
		MoviePlayer player = Robolectric.buildActivity(MoviePlayer.class, intent).setup().get();

		// VideoView.start posts the controller's show() to the main looper, and showing hides the
		// loading bar. This check relies on setup having run that posted message.
		assertEquals(View.GONE, player.findViewById(R.id.loadingBar).getVisibility());
		assertEquals(View.VISIBLE, player.adView.getVisibility());

		player.onBackPressed();
		assertTrue(player.isFinishing());
	}
}
