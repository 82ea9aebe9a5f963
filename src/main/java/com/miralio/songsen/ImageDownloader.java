package com.miralio.songsen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches an image off the UI thread and shows it in a view. A recycled view shows only the
 * image it asked for last; a failed fetch leaves the view as it is. Fetched images are kept, so
 * rows bound again show them without another fetch (touched on the UI thread only).
 */
public class ImageDownloader {
	static final Map<String, Bitmap> sCache = new HashMap<String, Bitmap>();

	public void download(final String url, final ImageView imageView) {
		imageView.setTag(url);
		if (sCache.containsKey(url)) {
			imageView.setImageBitmap(sCache.get(url));
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				byte[] data = HTTPClient.getBytes(url);
				return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					sCache.put(url, bitmap);
					if (url.equals(imageView.getTag()))
						imageView.setImageBitmap(bitmap);
				}
			}
		}.execute();
	}
}
