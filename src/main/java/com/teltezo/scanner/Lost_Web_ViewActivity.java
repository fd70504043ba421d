/*
 * Builds a Lost_CustomWeb kept to WEB_URL's host, gives it a desktop agent with scripts and
 * storage on, and registers itself as the view's event helper before the first load. A page start
 * shows one shared progress dialog, a finish closes it, and an error becomes a toast. A link to
 * another host goes to an outside app, and picker results are passed back to the view.
 */
package com.teltezo.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Toast;

/**
 * Shows the messenger's web client in a Lost_CustomWeb and answers its page events.
 */
public class Lost_Web_ViewActivity extends Activity implements Lost_Web_helper {

	static final String WEB_URL = "https://web.whatsapp.com/";
	// The web client turns phone browsers away, so the view presents itself as a desktop one.
	static final String DESKTOP_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

	Lost_CustomWeb web;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		web = new Lost_CustomWeb(this, Uri.parse(WEB_URL).getHost());
		// Set before loadUrl so the first page's events already arrive here.
		web.webhelp = this;
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUserAgentString(DESKTOP_AGENT);
		setContentView(web);
		web.loadUrl(WEB_URL);
	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {
		// Built once and reused, so repeated starts don't stack dialogs.
		if (pd == null) {
			pd = new ProgressDialog(this);
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(true);
		}
		// Skipped while finishing, when the window may already be going away.
		if (!isFinishing()) {
			pd.show();
		}
	}

	@Override
	public void onPageFinished(String url) {
		// pd is null until a page starts; WebViewerTest shows that a failed load's finish leaves
		// it showing.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {
		Toast.makeText(this, description, Toast.LENGTH_LONG).show();
	}

	// A url outside the kept host opens outside the app.
	@Override
	public void onExternalPageRequest(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public void onFileInfoReady(String path, String name, String extension, long size, String sizeStr, String thumbPath) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets picks started by the view reach the page; the view ignores results under other
		// request codes.
		web.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		Lost_Web_MainActivity.backHome(this);
	}
}
