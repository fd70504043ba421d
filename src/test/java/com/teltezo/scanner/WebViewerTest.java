/*
 * Exercises the web screen through its real clients, which are reached through the WebView shadow.
 * It covers the first load and the settings, and the host rule for links. It checks that a failed
 * load's finish is held back from the activity until the next loadUrl. It follows file picks from
 * the chooser to the activity result to the page callback.
 */
package com.teltezo.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewerTest {

    private static Lost_Web_ViewActivity open() {
        // Opens the screen from the home button, so the screen gets the intent that home really
        // sends.
        Lost_Web_MainActivity home = Robolectric.buildActivity(Lost_Web_MainActivity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        return (Lost_Web_ViewActivity) Robolectric.buildActivity(Lost_Web_ViewActivity.class, start).setup().get();
    }

    @Test
    public void startLoadsTheWebClientWithBothClients() {
        Lost_Web_ViewActivity viewer = open();
        ShadowWebView web = shadowOf(viewer.web);
        assertEquals("https://web.whatsapp.com/", web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof Lost_Web_First);
        assertTrue(web.getWebChromeClient() instanceof Lost_Web_Second);
        assertTrue(viewer.web.getSettings().getJavaScriptEnabled());

        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        assertEquals(Lost_Web_MainActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keptLinksLoadInTheViewAndOthersOpenOutside() {
        Lost_Web_ViewActivity viewer = open();
        WebViewClient client = shadowOf(viewer.web).getWebViewClient();

        // Both calls return true, because the client takes over every link and loads the kept ones
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(viewer.web, "https://web.whatsapp.com/send"));
        assertEquals("https://web.whatsapp.com/send", shadowOf(viewer.web).getLastLoadedUrl());
        // A kept link starts no outside app.
        assertNull(shadowOf(viewer).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(viewer.web, "https://example.org/page"));
        // The outside link leaves the view's last load unchanged.
        assertEquals("https://web.whatsapp.com/send", shadowOf(viewer.web).getLastLoadedUrl());
        Intent outside = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.org/page", outside.getDataString());
    }

    @Test
    public void aFailedLoadSaysSoAndItsFinishIsNotReported() {
        Lost_Web_ViewActivity viewer = open();
        WebViewClient client = shadowOf(viewer.web).getWebViewClient();
        String url = "https://web.whatsapp.com/";

        client.onPageStarted(viewer.web, url, null);
        assertTrue(viewer.pd.isShowing());
        // A clean load's finish closes the dialog.
        client.onPageFinished(viewer.web, url);
        assertFalse(viewer.pd.isShowing());

        client.onPageStarted(viewer.web, url, null);
        // Uses the overload that takes an int code; its description becomes the toast text.
        client.onReceivedError(viewer.web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        client.onPageFinished(viewer.web, url);
        // Still showing, because the failed load's finish was held back.
        assertTrue(viewer.pd.isShowing());

        viewer.pd.dismiss();
        // loadUrl clears the failure flag, so the next finish is reported again.
        viewer.web.loadUrl(url);
        client.onPageStarted(viewer.web, url, null);
        assertTrue(viewer.pd.isShowing());
        client.onPageFinished(viewer.web, url);
        assertFalse(viewer.pd.isShowing());
    }

    private static Uri[][] choose(Lost_Web_ViewActivity viewer, int mode) {
        // Seeded with Uri.EMPTY so that a null delivery shows as a change, unlike no delivery at
        // all.
        final Uri[][] received = { { Uri.EMPTY } };
        WebChromeClient chrome = shadowOf(viewer.web).getWebChromeClient();
        // Only the mode differs between calls, and the other params give fixed empty answers; true
        // means the client took the request.
        assertTrue(chrome.onShowFileChooser(viewer.web, value -> received[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return mode; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        }));
        return received;
    }

    @Test
    public void thePickedFilesReachThePageAndCancelGivesNull() {
        Lost_Web_ViewActivity viewer = open();
        ShadowActivity shadow = shadowOf(viewer);
        Uri picked = Uri.parse("content://media/picked.jpg");

        Uri[][] received = choose(viewer, WebChromeClient.FileChooserParams.MODE_OPEN);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The default is true, so false proves that single mode set the extra explicitly.
        assertFalse(asked.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        // receiveResult routes the answer through the activity's onActivityResult.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] { picked }, received[0]);

        received = choose(viewer, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        asked = shadow.getNextStartedActivityForResult();
        // The default is false, so true proves that multiple mode asked for several files.
        assertTrue(asked.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Uri other = Uri.parse("content://media/other.jpg");
        Intent both = new Intent();
        both.setClipData(new ClipData("picked", new String[] { "image/jpeg" }, new ClipData.Item(picked)));
        // Two clip items, which must arrive in this order.
        both.getClipData().addItem(new ClipData.Item(other));
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, both);
        assertArrayEquals(new Uri[] { picked, other }, received[0]);

        received = choose(viewer, WebChromeClient.FileChooserParams.MODE_OPEN);
        // A cancel with null data must still answer the page, with null.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);
    }
}
