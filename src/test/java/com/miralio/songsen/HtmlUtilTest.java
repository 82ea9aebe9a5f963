/*
 * Tests HtmlUtil's episode parsing, its text filter and the one-shot request cancel. The local
 * site server is started once for the class through MainTest's helpers, so the tab fragments and
 * the user page resolve to files under stubs/site.
 */
package com.miralio.songsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HtmlUtilTest {
	@BeforeClass
	public static void startSite() throws Exception {
		MainTest.startSite();
	}

	@AfterClass
	public static void stopSite() {
		MainTest.stopSite();
	}

	/**
	 * Flattens each episode to "title link" so that a whole list can be checked with one
	 * assertEquals.
	 */
	static List<String> titles(List<HtmlUtil.Episode> episodes) {
		List<String> titles = new ArrayList<String>();
		for (HtmlUtil.Episode episode : episodes)
			titles.add(episode.title + " " + episode.link);
		return titles;
	}

	@Test
	public void episodesComeFromInlineBlocksOrFromEachTabsFragment() {
		// The expected result takes the first anchor of each list and skips a list that has none.
		String inline = "<div class=coll_10><ul><li><a href=e1 title=One></a><a href=x title=X></a></li></ul>"
				+ "<ul><li>no link</li></ul></div><div class=coll_10><ul><a href=e2 title=Two></a></ul></div>";
		assertEquals(List.of("One e1", "Two e2"), titles(HtmlUtil.getInstance().getEpisodeListFromContent(inline)));

		// The tab fragment requests depend on the show id, so it is set before parsing.
		AD.epId = "z100";
		// The tab labelled 1-2 yields two episodes and tab 3 yields one, which gives episodes 1 to
		// 3 in tab order.
		String tabs = "<ul id=zySeriesTab><li data=reload_1>1-2</li><li data=reload_3>3</li></ul>";
		assertEquals(List.of("Episode 1 http://v.youku.com/v_show/id_XEP1.html",
				"Episode 2 http://v.youku.com/v_show/id_XEP2.html", "Episode 3 http://v.youku.com/v_show/id_XEP3.html"),
				titles(HtmlUtil.getInstance().getEpisodeListFromContent(tabs)));
	}

	@Test
	public void englishStringKeepsLettersDigitsAndSpaces() {
		// The hyphen, the "!" and the accented letter are dropped, and null gives an empty string.
		assertEquals("Abc12 x", HtmlUtil.getInstance().getEnglishString("Abc-12 x!é"));
		assertEquals("", HtmlUtil.getInstance().getEnglishString(null));
	}

	@Test
	public void cancelledUrlIsNotFetchedOnce() {
		String url = "http://i.youku.com/u/" + AD.userId + "/videos/order_1_view_1_page_1";
		// The cancel entry is used up by the first request: it returns null without fetching, and
		// the second request fetches the page.
		HtmlUtil.getInstance().cancelRequest(url);
		assertNull(HTTPClient.get(url));
		assertNotNull(HTTPClient.get(url));
	}
}
