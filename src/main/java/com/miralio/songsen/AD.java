package com.miralio.songsen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * App-wide settings and state: the site user whose listing is shown, the ad switch and unit id,
 * the loaded channel list and the favourites.
 */
public class AD {
	public static String userId = "UMTIzNDU2Nzg5";
	// The show whose episode tabs HtmlUtil fetches; set by whoever parses a show page.
	public static String epId;
	public static String id = "ad-unit-id";
	public static boolean mIsShowAD = true;
	public static String body;
	// Null until the first page arrives.
	public static List<Channel> mainList = null;
	// FavAdapter is handed this same list, so favourites change in place.
	public static List<Channel> favList = new ArrayList<Channel>();

	public static boolean isFav(String link) {
		for (Channel channel : favList) {
			if (channel.link.equals(link))
				return true;
		}
		return false;
	}

	public static void addFav(String name, String link, String icon) {
		Channel channel = new Channel();
		channel.name = name;
		channel.link = link;
		channel.icon = icon;
		favList.add(channel);
	}

	public static void removeFav(String link) {
		for (Iterator<Channel> it = favList.iterator(); it.hasNext();) {
			if (it.next().link.equals(link))
				it.remove();
		}
	}
}
