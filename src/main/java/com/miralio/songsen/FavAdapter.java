/*
 * Binds each favourite channel to a list_item row, the layout the main list uses. The row shows
 * the channel's name, a full star and the icon, which ImageDownloader loads off the UI thread. The
 * list is kept by reference, not copied, so adds and removes made to it elsewhere appear on the
 * next redraw.
 */
package com.miralio.songsen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter over the favourites it is given, with rows laid out as MainAdapter's.
 */
public class FavAdapter extends BaseAdapter {
	Activity mAct;
	List<Channel> mList;
	/**
	 * ImageDownloader's cache is static, so icons already fetched for the main list show here
	 * without a new request.
	 */
	private final ImageDownloader imageDownloader = new ImageDownloader();

	public FavAdapter(Activity act, List<Channel> list) {
		mAct = act;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Channel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row keeps whatever it last showed, so each field below is set again on every
		// bind.
		if (v == null)
			v = mAct.getLayoutInflater().inflate(R.layout.list_item, parent, false);

		Channel channel = getItem(position);
		// The shared layout can show an update marker, which the main list uses on its last row;
		// favourites never show it.
		v.findViewById(R.id.update).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.lv_item_appname)).setText(channel.name);
		((ImageView) v.findViewById(R.id.fav)).setImageResource(R.drawable.qa_ic_star_full);
		imageDownloader.download(channel.icon, (ImageView) v.findViewById(R.id.lv_icon));
		return v;
	}
}
