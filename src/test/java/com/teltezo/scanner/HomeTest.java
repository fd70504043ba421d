/*
 * Robolectric checks of the home screen. Each of the three buttons shows its label, opens its
 * screen and closes home. The menu popup's rows start share, rate and more-apps intents and close
 * the popup, and back opens the launcher. Every check reads started intents from the activity
 * shadows rather than running the next screen.
 */
package com.teltezo.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Lost_Web_MainActivity home() {
        // setup runs create through resume, so the views and their click handlers exist.
        return Robolectric.buildActivity(Lost_Web_MainActivity.class).setup().get();
    }

    @Test
    public void buttonsShowWordsAndStartTheirScreens() {
        // Index i ties a button id to its label and to the screen it opens.
        int[] ids = { R.id.start, R.id.status, R.id.donload };
        String[] words = { "Start", "Status", "Saved" };
        Class<?>[] screens = { Lost_Web_ViewActivity.class, Lost_Web_Tab_Activity.class, Lost_Web_DownloadTab.class };
        for (int i = 0; i < ids.length; i++) {
            // A fresh home for each button, since each click finishes the home it was made on.
            Lost_Web_MainActivity home = home();
            assertTrue(home.findViewById(R.id.adView) instanceof AdView);
            View button = home.findViewById(ids[i]);
            // The label is read as the second child of the button's parent.
            assertEquals(words[i], ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString());
            button.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }

    private Intent pick(Lost_Web_MainActivity home, int row) {
        home.findViewById(R.id.menu).performClick();
        // Read from the application shadow, which records the latest popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(row).performClick();
        assertTrue(!popup.isShowing());
        // Null if the row started nothing, which makes the caller's next step fail.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void menuSharesRatesAndShowsMore() {
        Lost_Web_MainActivity home = home();
        assertEquals("More", ((TextView) ((ViewGroup) home.findViewById(R.id.menu).getParent()).getChildAt(1)).getText().toString());

        Intent chooser = pick(home, R.id.llSetting);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text doubles as the failure message, so a mismatch shows it.
        assertTrue(text, text.contains(home.getString(R.string.app_name)) && text.contains("id=com.teltezo.scanner"));

        Intent rate = pick(home, R.id.llRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row opens this package's store page through the market scheme.
        assertEquals("market://details?id=com.teltezo.scanner", rate.getDataString());

        Intent more = pick(home, R.id.llMore);
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", more.getDataString());
    }

    @Test
    public void backGoesToTheLauncher() {
        Lost_Web_MainActivity home = home();
        home.onBackPressed();
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }
}
