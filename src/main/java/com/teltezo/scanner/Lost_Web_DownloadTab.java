/*
 * Tab screen with an "Image" tab that hosts Lost_Web_SaveActivity and a "Video" tab that hosts
 * Lost_Web_SaveVideo, plus a banner ad and an interstitial loaded from one shared AdRequest. The
 * boolean extra "isfav" picks the starting tab. Tab colours are painted once at setup by
 * onTabChanged() and again by the change listener on each switch. Both the on-screen back button
 * and the back key return to Lost_Web_MainActivity.
 */
package com.teltezo.scanner;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Lost_Web_DownloadTab extends TabActivity{

	TabHost TabHostWindow;
	String magazineAssetData[];
	ImageButton back;
	boolean isfave = false;
	private InterstitialAd iad;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lost_web_download_tab);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		
		AdView mAdView = (AdView)findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
		
		TabHostWindow = (TabHost) findViewById(android.R.id.tabhost);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
				
			}
		});
		// A missing extra reads as false and keeps tab 0; true selects index 1, the Video tab.
		isfave = getIntent().getBooleanExtra("isfav", false);
		TabHost.TabSpec TabMenu1 = TabHostWindow.newTabSpec("First tab");
		TabHost.TabSpec TabMenu2 = TabHostWindow.newTabSpec("Second Tab");

		TabMenu1.setIndicator("Image");
		TabMenu1.setContent(new Intent(this, Lost_Web_SaveActivity.class));

		TabMenu2.setIndicator("Video");
		TabMenu2.setContent(new Intent(this, Lost_Web_SaveVideo.class));

		
		TabHostWindow.addTab(TabMenu1);
		TabHostWindow.addTab(TabMenu2);
		// The tab is selected before the listener below is attached, so this switch is not
		// reported; onTabChanged() is therefore called by hand to paint it.
		if (isfave) {
			TabHostWindow.setCurrentTab(1);
		}

		
		changetabtext();
		onTabChanged();
		TabHostWindow.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			

			@Override
			public void onTabChanged(String arg0) {
				// Resets every tab child to the blue, then whitens the current one. Any index
				// other than 0 whitens child 1, which fits the two tabs added above.
				for (int i = 0; i < TabHostWindow.getTabWidget()
						.getChildCount(); i++) {
					if (i == 0) {
						TabHostWindow.getTabWidget().getChildAt(i)
								.setBackgroundColor(Color.parseColor("#0082B6"));
					} else {
						TabHostWindow.getTabWidget().getChildAt(i)
								.setBackgroundColor(Color.parseColor("#0082B6"));
					}

				}

				int ct = TabHostWindow.getCurrentTab();
				if (ct == 0) {
					TabHostWindow.getTabWidget().getChildAt(0)
							.setBackgroundColor(Color.parseColor("#ffffff"));
				} else {
					TabHostWindow.getTabWidget().getChildAt(1)
							.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			}
		});
	}

	/**
	 * Finds the title TextView inside each default tab indicator by android.R.id.title;
	 * setTextSize(18) is in scaled pixels.
	 */
	private void changetabtext() {
		for (int i = 0; i < TabHostWindow.getTabWidget().getTabCount(); i++) {

			TextView t = ((TextView) TabHostWindow.getTabWidget()
					.getChildTabViewAt(i).findViewById(android.R.id.title));
			t.setTextColor(getResources().getColor(R.color.back_color));
			t.setTextSize(18);
		}
	}

	public void onTabChanged() {
		for (int i = 0; i < TabHostWindow.getTabWidget().getChildCount(); i++) {
			if (i == 0) {
				TabHostWindow.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#0082B6"));
			} else {
				TabHostWindow.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#0082B6"));
			}

		}

		int ct = TabHostWindow.getCurrentTab();
		if (ct == 0) {
			TabHostWindow.getTabWidget().getChildAt(0)
					.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			TabHostWindow.getTabWidget().getChildAt(1)
					.setBackgroundColor(Color.parseColor("#ffffff"));
		}

	}

	@Override
	public void onBackPressed()	{
			// finish() is followed by a CLEAR_TOP start, so a home screen already in the task
			// comes to the top and the activities above it are removed.
			finish();
			Intent intent = new Intent(this,Lost_Web_MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
	}
	
}
