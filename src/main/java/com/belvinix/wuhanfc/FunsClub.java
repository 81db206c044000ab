/*
 * Loads the page named by the launching intent's "entryPath" extra into an embedded WebView with
 * JavaScript and DOM storage on. Followed links stay inside that view, load progress shows in a
 * bar, and the Back key steps through page history before leaving.
 */
package com.belvinix.wuhanfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

public class FunsClub extends Activity implements View.OnClickListener {
	private Button backToMenu;
	private WebView webview;
	private ProgressBar webviewpb;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.funsclub);
		backToMenu = (Button) findViewById(R.id.backtomenu);
		webviewpb = (ProgressBar) findViewById(R.id.webviewpb);
		// WebChromeClient reports progress on a 0 to 100 scale, so each value can be passed
		// straight to the bar.
		webviewpb.setMax(100);
		backToMenu.setOnClickListener(this);

		Intent intent = getIntent();
		String entryPath = intent.getStringExtra("entryPath");
		webview = (WebView) findViewById(R.id.funsclubWebView);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webview.setWebViewClient(new WebViewClient() {
			// Loading the link here and returning true keeps navigation in this WebView instead of
			// handing the URL to an external browser.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webview.loadUrl(url);
				return true;
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				webviewpb.setProgress(newProgress);
				if (newProgress == 100)
					webviewpb.setVisibility(View.GONE);
				super.onProgressChanged(view, newProgress);
			}
		});
		webview.loadUrl(entryPath);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// handle the Back Key of your Android
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backtomenu:
			this.finish();
			break;
		}
	}
}
