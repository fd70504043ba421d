/*
 * Home screen with three buttons, each opening another screen and finishing this one: the web
 * viewer, Lost_Web_Tab_Activity and Lost_Web_DownloadTab. The latter two also show the
 * interstitial when one has loaded. A menu button drops down a popup with share, rate and
 * more-apps entries. Back sends the user to the device launcher instead of closing the screen, and
 * backHome lets other screens return here.
 */
package com.teltezo.scanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Lost_Web_MainActivity extends Activity {

	ImageButton start, status, download, more;
	LinearLayout lay;
	ImageView cancel, exit;

	PopupWindow pwindo;
	private InterstitialAd iad;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lost_web_activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The interstitial gets its unit id here but its first load only in onResume, which always
		// follows onCreate. The taps check isLoaded(), so a load that has not finished just skips
		// the ad.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
		
		start = (ImageButton) findViewById(R.id.start);
		status = (ImageButton) findViewById(R.id.status);
		download = (ImageButton) findViewById(R.id.donload);
		more = (ImageButton) findViewById(R.id.menu);
		
		lay = (LinearLayout) findViewById(R.id.lay);

		
		start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent st = new Intent(Lost_Web_MainActivity.this,
						Lost_Web_ViewActivity.class);
				// NEW_TASK and CLEAR_TOP, followed by finish(), keep this home screen from staying
				// beneath the opened one.
				st.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(st);
				finish();
				
			}
		});
		status.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent st = new Intent(Lost_Web_MainActivity.this,
						Lost_Web_Tab_Activity.class);
				st.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(st);
				// The ad is shown after the next screen has been started and only if a load has
				// completed; otherwise navigation goes ahead with no ad.
				if (iad.isLoaded()) {
					iad.show();
				}
				finish();
				
			}
		});
		download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent st = new Intent(Lost_Web_MainActivity.this,
						Lost_Web_DownloadTab.class);
				st.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(st);
				if (iad.isLoaded()) {
					iad.show();
				}
				finish();
				
			}
		});
		
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new popup is built on each tap of the menu button, and the listeners below
				// reach this instance through the final pwindow.
				final PopupWindow pwindow = new PopupWindow();
				// On older platform versions PopupWindow needs a background drawable to close on
				// outside touches; this empty BitmapDrawable serves that purpose.
				pwindow.setBackgroundDrawable(new BitmapDrawable());
				View layout = inflate.inflate(R.layout.lost_web_pop_window, null);
				pwindow.setContentView(layout);
				LinearLayout rlShare = (LinearLayout) layout.findViewById(R.id.llSetting);
                LinearLayout rlRate = (LinearLayout) layout.findViewById(R.id.llRate);
                LinearLayout rlMore = (LinearLayout) layout.findViewById(R.id.llMore);
				
                rlShare.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						// The id parameter of the store link is this app's own package name, taken
						// from getPackageName().
						String shareBody = "Try this awesome application "+ getResources().getString(R.string.app_name) +" .click the link to download now http://play.google.com/store/apps/details?id="
								+ getPackageName();
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(sharingIntent,"Share using"));
						pwindow.dismiss();
					}
				});
				
				rlRate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						pwindow.dismiss();
						// The market scheme opens the store app's page for this package, after the
						// popup has been dismissed.
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(goToMarket);
						
					}
				});
				rlMore.setOnClickListener((new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						pwindow.dismiss();
						try {

							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));

						} catch (ActivityNotFoundException anfe) {

							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));

						}

					}

				}));
				
				// Focusable lets the popup take key input so the back key closes it, and
				// setOutsideTouchable lets a touch outside close it too.
				pwindow.setFocusable(true);
				pwindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				pwindow.setOutsideTouchable(true);

				// Anchored just below the menu button with no offset.
				pwindow.showAsDropDown(v, 0, 0);

			}
		});
		
		lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
			}
		});
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AdRequest adRequest = new AdRequest.Builder().build();
		// A new request is made on every resume, so coming back to this screen fetches a fresh
		// interstitial.
		iad.loadAd(adRequest);
	}

	@Override
	 public void onBackPressed() {
		 // ACTION_MAIN with CATEGORY_HOME opens the device launcher; this activity is not finished
		 // and stays in its task.
		 Intent startMain = new Intent(Intent.ACTION_MAIN);
	        startMain.addCategory(Intent.CATEGORY_HOME);
	        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(startMain);
	 }
	

	/**
	 * Back from the web viewer, the video tab and the player: finishes the screen and returns to
	 * a single home screen, as the tab screens' own back does.
	 */
	static void backHome(Activity screen) {
		screen.finish();
		Intent intent = new Intent(screen, Lost_Web_MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		screen.startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
