/*
 * Supplies pictures for Html.fromHtml text shown in a TextView. getDrawable returns a
 * LevelListDrawable with no levels and empty bounds at once, and a LoadImage task fills it later
 * on the main thread. The TextView passed in must be the one holding the spans, because setting
 * its text again is what makes the late picture appear.
 */
package com.belvinix.wuhanfc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Hands Html.fromHtml an empty drawable at once and downloads the picture off the UI thread. An
 * absolute http source is fetched as it is; any other source stands for picPath, the address
 * that the caller worked out. Once decoded, the picture fills the drawable and the TextView lays
 * its text out again; a failed download leaves the text as it was.
 */
public class URLImageGetter implements Html.ImageGetter {
	private Context context;
	private TextView textView;
	private String picPath;

	public URLImageGetter(Context context, TextView textView, String picPath) {
		this.context = context;
		this.textView = textView;
		this.picPath = picPath;
	}

	/** Downloads and decodes the picture at url, and closes the stream on every path. */
	public static Bitmap download(URL url) throws IOException {
		// openStream does the network fetch, so this must not run on the main thread; LoadImage
		// calls it from doInBackground. decodeStream gives null for data it cannot decode, so
		// callers can get null as well as an IOException.
		InputStream in = url.openStream();
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	@Override
	public Drawable getDrawable(String source) {
		LevelListDrawable drawable = new LevelListDrawable();
		// Only a source starting with the plain http prefix is used as given; null, relative and
		// https sources all load picPath, so every such picture in one text loads the same
		// address.
		String path = source != null && source.startsWith("http://") ? source : picPath;
		// Each call starts its own task, so a text with three img tags starts three downloads.
		new LoadImage(drawable).execute(path);
		return drawable;
	}

	class LoadImage extends AsyncTask<String, Void, Bitmap> {
		private LevelListDrawable drawable;

		LoadImage(LevelListDrawable drawable) {
			this.drawable = drawable;
		}

		@Override
		protected Bitmap doInBackground(String... paths) {
			try {
				// A malformed address throws MalformedURLException, which is an IOException, so it
				// also ends in null.
				return download(new URL(paths[0]));
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				BitmapDrawable picture = new BitmapDrawable(context.getResources(), bitmap);
				// Level 1 is the only level added, so setLevel(1) below switches the drawable from
				// showing nothing to showing the picture.
				drawable.addLevel(1, 1, picture);
				// Until these bounds are set they are empty, and the span takes no room in the
				// text.
				drawable.setBounds(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
				drawable.setLevel(1);
				// Setting the same text again makes the TextView lay out its spans anew, now with
				// the picture's bounds.
				textView.setText(textView.getText());
			}
		}
	}

}
