/*
 * Checks that both tab screens hold an Image tab and a Video tab and open on Image, or on Video
 * when isfav is set. The selected tab must be white and the other #0082B6. Back from a tab or from
 * the back button must send the user home, and the back button must also finish the screen.
 */
package com.teltezo.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static int colour(TabHost host, int tab) {
        // The cast fails unless the indicator's background is a plain ColorDrawable.
        return ((ColorDrawable) host.getTabWidget().getChildAt(tab).getBackground()).getColor();
    }

    /**
     * Runs every tab check on one screen class, given the activities its two tabs should hold.
     */
    private static void check(Class<? extends TabActivity> screen, Class<?> image, Class<?> video) {
        TabActivity tabs = Robolectric.buildActivity(screen).setup().get();
        TabHost host = tabs.findViewById(android.R.id.tabhost);
        assertEquals(2, host.getTabWidget().getTabCount());
        assertEquals("Image", ((TextView) host.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.title)).getText().toString());
        // With no extra, the first tab, the image tab, is open.
        assertEquals(image, tabs.getLocalActivityManager().getCurrentActivity().getClass());
        assertEquals(Color.WHITE, colour(host, 0));
        assertEquals(Color.parseColor("#0082B6"), colour(host, 1));

        // Switching must swap the colours, so both tabs are checked again.
        host.setCurrentTab(1);
        assertEquals(video, tabs.getLocalActivityManager().getCurrentActivity().getClass());
        assertEquals(Color.WHITE, colour(host, 1));
        assertEquals(Color.parseColor("#0082B6"), colour(host, 0));

        // A second screen, built with isfav, opens straight on the video tab.
        TabActivity fav = Robolectric.buildActivity(screen, new Intent().putExtra("isfav", true)).setup().get();
        assertEquals(video, fav.getLocalActivityManager().getCurrentActivity().getClass());
        assertEquals(Color.WHITE, colour((TabHost) fav.findViewById(android.R.id.tabhost), 1));
        Activity videoTab = fav.getLocalActivityManager().getCurrentActivity();
        // Back inside a tab also starts home.
        videoTab.onBackPressed();
        assertEquals(Lost_Web_MainActivity.class.getName(), shadowOf(videoTab).getNextStartedActivity().getComponent().getClassName());

        // The back button both finishes the tab screen and opens home.
        tabs.findViewById(R.id.back).performClick();
        assertTrue(tabs.isFinishing());
        assertEquals(Lost_Web_MainActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusTabs() {
        check(Lost_Web_Tab_Activity.class, Lost_Web_Creation.class, Lost_Web_VideoActivity.class);
    }

    @Test
    public void savedTabs() {
        check(Lost_Web_DownloadTab.class, Lost_Web_SaveActivity.class, Lost_Web_SaveVideo.class);
    }
}
