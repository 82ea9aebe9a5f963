/*
 * Parses HTML pages with jsoup into lists of episodes and channels, and filters strings down to
 * ASCII letters, digits and spaces. Callers reach it through the lazily created singleton from
 * getInstance. getTVSeriesListFromContent parses a page body that was already fetched elsewhere.
 * getEpisodeListFromContent fetches further pages itself with HTTPClient.get and feeds them back
 * through itself.
 */
package com.miralio.songsen;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtil {
	public class PutPage {
		public List<String> mMp3List = new ArrayList<String>();
		public List<String> mDictationsList = new ArrayList<String>();

		public void addMp3Link(String url) {
			mMp3List.add(url);
		}

		public void addDictationContent(String content) {
			mDictationsList.add(content);
		}
	}

	public class TVSeries {
		public String title;
		public String icon;
		public String rating;
		public String status;
		public String actrs;
		public String link;
	}

	public class Episode {
		public String link;
		public String title;
	}

	/**
	 * Created on the first getInstance call; because getInstance is synchronized, threads racing
	 * on first use all receive the same instance.
	 */
	private static HtmlUtil mInstance;
	List<String> mCancelList = new ArrayList<String>();

	public static synchronized HtmlUtil getInstance() {
		if (mInstance == null)
			mInstance = new HtmlUtil();
		return mInstance;
	}

	public void cancelRequest(String url) {
		mCancelList.add(url);
	}

	/**
	 * With a zySeriesTab element, each li yields a URL built from AD.epId and its data attribute,
	 * and the body fetched from it goes back through this same method, so results are joined in
	 * tab order. Without one, each ul inside every coll_10 element gives one Episode from its
	 * first anchor's href and title, and a ul with no anchor is skipped. If neither element is
	 * present, the result is an empty list.
	 */
	public List<Episode> getEpisodeListFromContent(String pageContent) {
		List<Episode> tvList = new ArrayList<Episode>();

		Document doc = Jsoup.parse(pageContent);

		Element zySeriesTab = doc.getElementById("zySeriesTab");

		if (zySeriesTab != null) {
			// Each tab holds a range of episodes that is fetched and parsed separately
			Elements lis = zySeriesTab.getElementsByTag("li");

			for (Element li : lis) {
				String id = li.attr("data");

				String url = "http://www.youku.com/show_episode/id_" + AD.epId +  ".html?dt=json&divid="
						+ id;

				List<Episode> episodeList = getEpisodeListFromContent(HTTPClient
						.get(url));

				for (Episode episode : episodeList) {
					tvList.add(episode);
				}
			}

		} else {

			Elements elements = doc.getElementsByClass("coll_10");

			if (elements != null && elements.size() > 0) {

				// get episode list
				Episode tv;
				Elements uls;

				for (Element element : elements) {
					uls = element.getElementsByTag("ul");

					for (Element ul : uls) {
						tv = new Episode();

						Elements anchors = ul.getElementsByTag("a");
						if (anchors != null && anchors.size() > 0) {
							tv.link = anchors.get(0)
									.attr("href");
							tv.title = anchors.get(0)
									.attr("title");

							tvList.add(tv);
						}
					}
				}
			}
		}

		return tvList;
	}

	/**
	 * Accepts ASCII a–z (97–122), A–Z (65–90), 0–9 (48–57) and the space (32); every other char,
	 * punctuation and accented letters included, is rejected.
	 */
	public boolean isLegal(char c) {
		if ((122 >= c && c >= 97) || (90 >= c && c >= 65)
				|| (57 >= c && c >= 48) || (c == 32)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Keeps the chars that pass isLegal in their original order, so "Ab-3 é" gives "Ab3 ". Null or
	 * empty input returns the empty string at once.
	 */
	public String getEnglishString(String src) {
		String dest = "";
		int i;
		char c;

		if (src == null || src.length() <= 0)
			return dest;

		for (i = 0; i < src.length(); i++) {
			c = src.charAt(i);

			if (isLegal(c)) {
				dest = dest + c;
			}
		}

		return dest;
	}

	/**
	 * Reads only the first collgrid4w element. Each element with class v inside it gives the icon
	 * from the first img in v_thumb, the name from the first anchor's title in v_title, and the
	 * link from the first anchor's href in v_link. Null input, or a page with no collgrid4w
	 * element, yields an empty list.
	 */
	public List<Channel> getTVSeriesListFromContent(String pageContent) {
		List<Channel> tvList = new ArrayList<Channel>();

		if (pageContent == null)
			return tvList;

		Document doc = Jsoup.parse(pageContent);
		Elements elements = doc.getElementsByClass("collgrid4w");

		if (elements != null && elements.size() > 0) {

			Channel tv;
			Elements entries;
			entries = elements.get(0).getElementsByClass("v");

			for (Element entry : entries) {
				tv = new Channel();
				tv.icon = entry.getElementsByClass("v_thumb").get(0)
						.getElementsByTag("img").get(0).attr("src");
				tv.name = entry.getElementsByClass("v_title").get(0)
						.getElementsByTag("a").get(0).attr("title");
				
				tv.link = entry.getElementsByClass("v_link").get(0)
						.getElementsByTag("a").get(0).attr("href");

				// Entries with very short names are skipped
				if (tv.name != null && tv.name.length() >= 4) {
					// A three-character name such as "abc" fails the length test, and a null name
					// is dropped as well.
					tvList.add(tv);
				}
			}
		}
		return tvList;
	}

}
