/*
 * Binds AD.mainList to list rows, each showing a name, an icon loaded through ImageDownloader and
 * a star for toggling favourites. Binding the last row also calls Main.mInstance.checkNewData, so
 * reaching the end pulls the next page into the same shared list, and Main's task then calls
 * notifyDataSetChanged. A single click listener serves every star and finds its channel from the
 * row position stored in the star's tag.
 */
package com.miralio.songsen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MainAdapter extends BaseAdapter {
    static final String KEY_TAG = "channeldata";
    static final String KEY_ID = "id";
    static final String KEY_NAME = "name";
    static final String KEY_ICON = "icon";
    static final String KEY_LINK = "link";

    Activity mAct;
    LayoutInflater inflater;
    ImageView thumb_image;
    /**
     * Reassigned on every getView call, so it refers only to the row currently being bound.
     */
    ViewHolder holder;
	private final ImageDownloader imageDownloader;
	
    /**
     * Leaves inflater and mAct unset, so rows can be inflated in getView only when the adapter was
     * built with the Activity constructor.
     */
    public MainAdapter() {
        imageDownloader = new ImageDownloader(); 
    }
    
    public MainAdapter(Activity act) {
    	mAct = act;
        inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        imageDownloader = new ImageDownloader();     
    }

    @Override
    public int getCount() {
    	// Returns zero until the first page arrives, so the list shows no rows while AD.mainList
    	// is still null.
    	return AD.mainList != null ? AD.mainList.size() : 0;
    }

    @Override
    public Channel getItem(int position) {
        return AD.mainList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	View v = convertView;
    	// Every position, the last one too, is bound to its channel.
    	Channel tv = getItem(position);
    	
        // A recycled row reuses the holder stored in its tag; only a new row is inflated, has its
        // views looked up and gets the star listener.
        if (convertView == null) { 
            v = inflater.inflate(R.layout.list_item, null);

        	holder = new ViewHolder();
           
        	holder.update = v.findViewById(R.id.update);
			holder.tvName = (TextView) v.findViewById(R.id.lv_item_appname);
			holder.tvChannelImage = (ImageView) v.findViewById(R.id.lv_icon);

			holder.fav = (ImageView) v.findViewById(R.id.fav);
			
			holder.fav.setOnClickListener(mClickListener);
			
			v.setTag(holder);
        }
        else 
            holder=(ViewHolder)v.getTag();

		// The last row also shows the "update" strip under its channel: showing it loads the next page.
		if (position < getCount() - 1) {
			holder.update.setVisibility(View.GONE);
		} else {
			holder.update.setVisibility(View.VISIBLE);
			Main.mInstance.checkNewData();
		}
			
		holder.tvName.setText(tv.name);
		
		if (AD.isFav(tv.link) == false) {
			holder.fav.setImageResource(R.drawable.qa_ic_star_empty);
		}else {
			holder.fav.setImageResource(R.drawable.qa_ic_star_full);
		}
		
		// Refreshed on every bind, because a recycled row can move to a new position and the
		// shared listener reads its position from this tag.
		holder.fav.setTag(Integer.valueOf(position));
	 
		imageDownloader.download(tv.icon, holder.tvChannelImage);
		
		return v;
    }
    			
    static class ViewHolder {
        TextView tvName;
        ImageView tvChannelImage;
        ImageView fav;
        View update;
    }
    
	/**
	 * Reads AD.mainList at the tagged position, flips that channel's favourite state through
	 * AD.addFav or AD.removeFav, and swaps the star image at once; notifyDataSetChanged then
	 * rebinds the rows so each star matches AD.isFav.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ImageView fav = (ImageView)v;
			Integer pos = (Integer)v.getTag();
			
			Channel channel = AD.mainList.get(pos);
			String name = channel.name;
			String link = channel.link;
			
			// Toggle the favourite state of the clicked entry
			if (AD.isFav(link) == false) {
				AD.addFav(name, link, channel.icon);
				fav.setImageResource(R.drawable.qa_ic_star_full);
			}else {
				AD.removeFav(link);
				fav.setImageResource(R.drawable.qa_ic_star_empty);
			}
			
			notifyDataSetChanged();
		}
		
	};
}
