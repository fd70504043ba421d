/*
 * Hosts two tabs, Image and Video, each running its own activity inside a TabHost, and loads a
 * banner and an interstitial ad on start. The "isfav" extra chooses which tab is current at first.
 * Tab backgrounds are painted by onTabChanged once during onCreate and then by a listener on each
 * switch, both with one rule: every tab blue, then the current one white. Back, from the on-screen
 * button or the system key, finishes this activity and opens Lost_Web_MainActivity.
 */
package com.teltezo.scanner;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Lost_Web_Tab_Activity extends TabActivity {
   ImageButton back;
    boolean isfave;
    PopupWindow pwindo;
    RelativeLayout rel;
    String[] magazineAssetData;
    TabHost TabHostWindow;
    private InterstitialAd iad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lost_web_input_layout);
        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.iad = new InterstitialAd(this);
        this.iad.setAdUnitId(getString(R.string.admob_interstitial_id));
        // One AdRequest is built and used for both the interstitial and the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        this.iad.loadAd(adRequest);
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);
        TabHostWindow = (TabHost) findViewById(android.R.id.tabhost);
        back = (ImageButton) findViewById(R.id.back);
        rel = (RelativeLayout) findViewById(R.id.rel_main);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


        // Default false leaves tab 0 (Image) current; true selects tab 1 (Video).
        isfave = getIntent().getBooleanExtra("isfav", false);

        final TabHost.TabSpec TabMenu1 = TabHostWindow.newTabSpec("First tab");
        TabHost.TabSpec TabMenu2 = TabHostWindow.newTabSpec("Second Tab");

        TabMenu1.setIndicator("Image");

        TabMenu1.setContent(new Intent(this, Lost_Web_Creation.class));

        TabMenu2.setIndicator("Video");
        TabMenu2.setContent(new Intent(this, Lost_Web_VideoActivity.class));


        TabHostWindow.addTab(TabMenu1);
        TabHostWindow.addTab(TabMenu2);

        // This runs before the change listener is set, so it fires no callback; the onTabChanged
        // call below paints the colours for it.
        if (isfave) {
            TabHostWindow.setCurrentTab(1);
        }
        // Runs after addTab, since it walks the tab indicator views that exist only once the tabs
        // are added.
        changetabtext();
        onTabChanged();
        TabHostWindow.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                for (int i = 0; i < TabHostWindow.getTabWidget().getChildCount(); i++) {
                      if (i == 0) {
                          TabHostWindow.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0082B6")); // unselected
                      } else {
                          TabHostWindow.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0082B6")); // unselected
                      }
                  }

                // Any current index other than 0 whitens child 1, which covers both tabs here.
                int ct = TabHostWindow.getCurrentTab();
                if (ct == 0) {
                    TabHostWindow.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#ffffff")); // selected
                } else {
                    TabHostWindow.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor("#ffffff")); // selected
                }


            }
        });

    }


    private void changetabtext() {
        for (int i = 0; i < TabHostWindow.getTabWidget().getTabCount(); i++) {
            // The cast assumes each indicator layout holds a TextView with android.R.id.title, as
            // the text-only setIndicator calls above produce.
            TextView tv = (TextView) TabHostWindow.getTabWidget()
                    .getChildTabViewAt(i).findViewById(android.R.id.title);

            tv.setTextColor(getResources().getColor(R.color.back_color));
            // setTextSize with one float argument is in scaled pixels, so 18 grows with the user's
            // font setting.
            tv.setTextSize(18);
        }
    }

    public void onTabChanged() {
        for (int i = 0; i < TabHostWindow.getTabWidget().getChildCount(); i++) {
            if (i == 0) {
                TabHostWindow.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0082B6")); // unselected
            } else {
                TabHostWindow.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0082B6")); // unselected
            }
        }

        int ct = TabHostWindow.getCurrentTab();
        if (ct == 0) {
            TabHostWindow.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#ffffff")); // selected
        } else {
            TabHostWindow.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor("#ffffff")); // selected
        }


    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing Lost_Web_MainActivity forward by closing the
        // activities above it in its task.
        finish();
        Intent intent1 = new Intent(this, Lost_Web_MainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);

    }

}
