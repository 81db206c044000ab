/*
 * Downloads one fixed picture in the background, places it in an image view, and hides the
 * progress bar once the task ends. GrabZhuanhuiInfo turns the address into a URL and hands it to
 * URLImageGetter.download. It then passes the resulting Bitmap to onPostExecute on the UI thread.
 */
package com.belvinix.wuhanfc.clubinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belvinix.wuhanfc.R;
import com.belvinix.wuhanfc.utils.URLImageGetter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ClubZhuanhui extends Activity implements OnClickListener {
	private Button backToClubInfo;
	private ImageView zhuanhuiInfo;
	private ProgressBar pbzhuanhui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubzhuanhui);
		backToClubInfo = (Button) findViewById(R.id.backtoclubinfo);
		backToClubInfo.setOnClickListener(this);
		pbzhuanhui = (ProgressBar) findViewById(R.id.pbzhuanhui);
		zhuanhuiInfo = (ImageView) findViewById(R.id.zhuanhui);
		String picpath = "http://c.hiphotos.bdimg.com/album/pic/item/8b13632762d0f7034b24f1550afa513d2797c5a1.jpg";
		new GrabZhuanhuiInfo().execute(picpath);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	class GrabZhuanhuiInfo extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap bitmap = null;
			URL url = null;
			try {
				// A malformed address throws before any download starts; both catches only log, so
				// in either failure the task returns a null bitmap.
				url = new URL(urls[0]);
				bitmap = URLImageGetter.download(url);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A null result is passed to setImageBitmap as well, and the progress bar is hidden in
			// either case.
			zhuanhuiInfo.setImageBitmap(result);
			pbzhuanhui.setVisibility(View.GONE);
		}

	}
}
