/*
 * Lists channels from paged profile pages and plays the picked one in MoviePlayer. onCreate wires
 * a ListView to two adapters that a radio group switches between, starts an UpdateTask for page 1
 * while AD.mainList is still null, and adds banner and interstitial ads when AD.mIsShowAD is set.
 * UpdateTask fetches and parses a page off the UI thread and appends the result to AD.mainList.
 * MainAdapter reaches this activity through the static mInstance and calls checkNewData when it
 * binds the last row, which queues the next page.
 */
package com.miralio.songsen;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.nvnewvinny.adstatistics.ADCtrl;

import java.util.List;

public class Main extends Activity {
    /**
     * Set in onCreate so that MainAdapter can call checkNewData without holding its own reference
     * to the activity.
     */
    static Main mInstance = null;
    ListView mList;
    MainAdapter mAdapter = null;
    FavAdapter mFavAdp;
    String mChannel;
    RadioGroup mGroup;
    /**
     * Last page number requested; page 1 is loaded from onCreate, so checkNewData starts at 2.
     */
    int mPageIndex = 1;
    
	private InterstitialAd interstitial;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        
        mInstance = this;
        
        mList = (ListView)findViewById(R.id.listChannel);
        
		try {
			mAdapter = new MainAdapter(this);
			
	        mGroup = (RadioGroup)findViewById(R.id.group);
			// radio0 shows the main list and radio1 the favourites, both on the same ListView; the
			// listener fires only when the checked button changes, which happens after mFavAdp is
			// created below.
			mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.radio0) {
						mList.setAdapter(mAdapter);
					} else if (checkedId == R.id.radio1){
						mList.setAdapter(mFavAdp);
					}
				}
			});
			
	        mList = (ListView) findViewById(R.id.listChannel);
			mList.setAdapter(mAdapter);
			
			mFavAdp = new FavAdapter(this, AD.favList);
	        
			// The click position indexes whichever list the checked button selects, so it must
			// match the adapter currently set on mList.
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

					if (mGroup.getCheckedRadioButtonId() == R.id.radio0) {
						mChannel = AD.mainList.get(pos).link;
					} else {
						mChannel = AD.favList.get(pos).link;
					}
					
					// A bare video id is expanded to its stream URL
					if (mChannel.startsWith("http://") == false) {
						// For a link "abc", the result is the getM3U8 URL ending in
						// /vid/abc/type/mp4/video.m3u8.
						mChannel = "http://v.youku.com/player/getM3U8/vid/" + mChannel + "/type/mp4/video.m3u8";
					}
					
					PlayChannel(mChannel);
				}
	        });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Skipped when the list already exists, so a recreated activity reuses the entries already
		// held in AD.mainList.
		if (AD.mainList == null) {
			new UpdateTask().execute("http://i.youku.com/u/" + AD.userId + "/videos/order_1_view_1_page_1");
		}
		
		if (AD.mIsShowAD == true) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
	                FrameLayout.LayoutParams.WRAP_CONTENT);
			
			params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
			
			AdView adView = new AdView(this, AdSize.SMART_BANNER, AD.id);
			AdRequest request = new AdRequest();
			adView.loadAd(request);
			
			addContentView(adView, params);
			
	        interstitial = new InterstitialAd(this, AD.id);
			AdRequest adRequest = new AdRequest();
			interstitial.loadAd(adRequest);
			// The interstitial is shown as soon as it is received; the other callbacks do nothing.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onDismissScreen(Ad ad) {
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
					interstitial.show();
				}
			});
		}
        ADCtrl.check(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Hands the stream URL to MoviePlayer under the "channel" extra, which MoviePlayer reads in
     * its onCreate.
     */
    private void PlayChannel(String channel) {
    	Intent intent = new Intent(Main.this, MoviePlayer.class);
		intent.putExtra("channel", channel);
		startActivity(intent);
    }
    
	/**
	 * Each call raises mPageIndex before building the URL, so successive calls request pages 2, 3
	 * and so on up to 34; once mPageIndex reaches 34, further calls do nothing. Calls made before
	 * an earlier task finishes each start their own task, for a different page.
	 */
	public void checkNewData() {
		if (mPageIndex < 34) {
			mPageIndex++;
			String url = "http://i.youku.com/u/" + AD.userId + "/videos/order_1_view_1_page_" + mPageIndex;
			new UpdateTask().execute(url);
		}
	}

	/**
	 * doInBackground runs off the UI thread, keeps the raw body in AD.body and parses it;
	 * onPostExecute runs on the UI thread, where AD.mainList and the adapter are updated.
	 */
	public class UpdateTask extends AsyncTask<String, Integer, List<Channel>> {
		@Override
		protected List<Channel> doInBackground(String... params) {
			String url = params[0];

			AD.body = HTTPClient.get(url);
			return HtmlUtil.getInstance()
					.getTVSeriesListFromContent(AD.body);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(List<Channel> result) {
			// The first result becomes AD.mainList itself, so every later page is appended to that
			// same list object.
			if (AD.mainList == null) {
				AD.mainList = result;

			} else {

				for (Channel video : result) {
					AD.mainList.add(AD.mainList.size(), video);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onBackPressed() {
		ADCtrl.dialog();
	}
}
