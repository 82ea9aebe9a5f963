/*
 * Robolectric tests drive Main through launch and loading, favourites, and tapping a row to play.
 * SiteServer serves stubs/site through the JVM's HTTP proxy. The tests share state through AD's
 * statics, so openMain clears mainList and favList before each launch. Fetches run on real
 * background threads, so idleUntil alternates real sleeps with runs of the main looper until a
 * condition holds.
 */
package com.miralio.songsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * A single server is used per test class. HtmlUtilTest starts and stops it through these same
	 * methods.
	 */
	static HttpServer site;

	@BeforeClass
	public static void startSite() throws Exception {
		site = SiteServer.start(new File("stubs/site"));
	}

	@AfterClass
	public static void stopSite() {
		site.stop(0);
	}

	/** Runs the main looper, while the background fetches go on, until done holds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// There are at most 2000 rounds. Each sleeps 5 ms of real time for the fetch threads, then
		// advances the main looper 20 ms so that posted results run. That gives about 10 s of
		// waiting before the final assertion fails.
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens Main as the launcher does and lets it load pages 1 and 2 of the site stand-in. */
	static Main openMain() throws InterruptedException {
		// Without this reset, the wait below could see the previous test's list and return before
		// this launch has loaded.
		AD.mainList = null;
		AD.favList.clear();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.miralio.songsen");
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		// Five channels is the total of both pages that the site serves.
		idleUntil(() -> AD.mainList != null && AD.mainList.size() == 5);
		return main;
	}

	static List<String> names(List<Channel> channels) {
		List<String> names = new ArrayList<String>();
		for (Channel channel : channels)
			names.add(channel.name);
		return names;
	}

	@Test
	public void listShowsPagesInOrderWithIconsAndBanner() throws Exception {
		Main main = openMain();
		assertEquals(List.of("Morning Songs", "Evening Lessons", "Night Stories", "Spring Concert", "Summer Dance"),
				names(AD.mainList));

		View first = main.mList.getChildAt(0);
		assertEquals("Morning Songs", ((TextView) first.findViewById(R.id.lv_item_appname)).getText().toString());
		ImageView icon = first.findViewById(R.id.lv_icon);
		// The icon arrives asynchronously through ImageDownloader, so the test waits for the
		// drawable rather than asserting at once.
		idleUntil(() -> icon.getDrawable() != null);
		View last = main.mList.getChildAt(main.mList.getChildCount() - 1);
		// Only the last row of the main list shows the update marker.
		assertEquals(View.VISIBLE, last.findViewById(R.id.update).getVisibility());
		assertEquals("Summer Dance", ((TextView) last.findViewById(R.id.lv_item_appname)).getText().toString());

		ViewGroup content = main.findViewById(android.R.id.content);
		// The banner is added as the last child of the content view.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void starTogglesFavouriteAndFavouritesButtonListsIt() throws Exception {
		Main main = openMain();
		ImageView star = main.mList.getChildAt(1).findViewById(R.id.fav);
		// One click adds the row to favourites and swaps in the full star on the same view.
		star.performClick();
		assertEquals(List.of("Evening Lessons"), names(AD.favList));
		assertEquals(R.drawable.qa_ic_star_full, shadowOf(star.getDrawable()).getCreatedFromResId());

		// radio1 switches the list to favourites, which should hold exactly the one starred row.
		main.findViewById(R.id.radio1).performClick();
		idleUntil(() -> main.mList.getChildCount() == 1);
		assertEquals("Evening Lessons",
				((TextView) main.mList.getChildAt(0).findViewById(R.id.lv_item_appname)).getText().toString());

		main.findViewById(R.id.radio0).performClick();
		idleUntil(() -> main.mList.getChildCount() == 5);
		// The rows are rebuilt after switching back, so the star is looked up again.
		star = main.mList.getChildAt(1).findViewById(R.id.fav);
		// A second click on a starred row removes it, which makes the star a toggle.
		star.performClick();
		assertTrue(AD.favList.isEmpty());
		assertEquals(R.drawable.qa_ic_star_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tappingBareIdRowPlaysItsStreamAndBackLeaves() throws Exception {
		Main main = openMain();
		// Row 1 links by bare video id. For id XMjAy, Main passes the m3u8 URL asserted below to
		// MoviePlayer as the "channel" extra.
		main.mList.performItemClick(main.mList.getChildAt(1), 1, 0);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(MoviePlayer.class.getName(), started.getComponent().getClassName());
		assertEquals("http://v.youku.com/player/getM3U8/vid/XMjAy/type/mp4/video.m3u8",
				started.getStringExtra("channel"));

		// Back finishes Main rather than leaving it open.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
