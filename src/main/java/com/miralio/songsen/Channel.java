package com.miralio.songsen;

/**
 * One entry of the channel list: its name, icon URL and link (a full URL or a bare video id).
 */
public class Channel {
	public String name;
	public String icon;
	public String link;
}
