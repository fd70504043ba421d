/*
 * Hosts a page and keeps two pieces of state for its clients: a failure flag that loadUrl clears
 * and markFailed sets for the load under way, and the callbacks of one pending file pick.
 * showFileChooser stores those callbacks and starts the system picker under FILE_REQUEST. The
 * owning activity must then pass its result to onActivityResult, which turns it into Uris, hands
 * them on and forgets the callbacks.
 */
package com.teltezo.scanner;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView whose own clients (Lost_Web_First, Lost_Web_Second) forward to the optional
 * webclint and chromclint delegates and report page events to webhelp. Only links on the host it
 * keeps load in this view.
 */
public class Lost_CustomWeb extends WebView {
    /**
     * onActivityResult ignores any result that carries a different request code.
     */
    static final int FILE_REQUEST = 51426;

    WebViewClient webclint;
    WebChromeClient chromclint;
    // Whether geolocation prompts are granted without asking.
    boolean geolocationEnabled;
    /**
     * Not set in this class; the owner assigns it before loading.
     */
    Lost_Web_helper webhelp;

    private final Activity activity;
    private final String host;
    private boolean failed;
    /**
     * A second showFileChooser before a result arrives replaces both pending callbacks.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;

    public Lost_CustomWeb(Activity activity, String host) {
        super(activity);
        this.activity = activity;
        this.host = host;
        setWebViewClient(new Lost_Web_First(this));
        setWebChromeClient(new Lost_Web_Second(this));
    }

    /**
     * Whether the url's host is the one this view keeps.
     */
    boolean isPermittedUrl(String url) {
        // A url without a host, such as a data: url, gives null and so false; a subdomain doesn't
        // match either.
        return host.equals(Uri.parse(url).getHost());
    }

    /**
     * Records that the current load failed, so its finish is not reported as a success.
     */
    void markFailed() {
        failed = true;
    }

    boolean hasFailed() {
        return failed;
    }

    @Override
    public void loadUrl(String url) {
        // A new load starts clean.
        failed = false;
        super.loadUrl(url);
    }

    /**
     * Asks the system for a file; the activity passes its result on to onActivityResult, which
     * hands the picked Uri(s), or null when cancelled, to the callback given here.
     */
    void showFileChooser(ValueCallback<Uri> callback, ValueCallback<Uri[]> callbacks, boolean multiple) {
        fileCallback = callback;
        filesCallback = callbacks;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, FILE_REQUEST);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_REQUEST) {
            return;
        }
        // Stays null on cancel, on null data, or when the result has neither clip data nor a Uri.
        Uri[] picked = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // Multiple picks arrive as clip data, so it is read first; two picked files give a
            // two-element array.
            if (clip != null) {
                picked = new Uri[clip.getItemCount()];
                for (int i = 0; i < picked.length; i++) {
                    picked[i] = clip.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                picked = new Uri[] { data.getData() };
            }
        }
        if (fileCallback != null) {
            // Only the first Uri reaches the single-file callback: picks a, b give a.
            fileCallback.onReceiveValue(picked == null ? null : picked[0]);
        }
        if (filesCallback != null) {
            filesCallback.onReceiveValue(picked);
        }
        // Cleared after every matching result, so no callback is answered twice.
        fileCallback = null;
        filesCallback = null;
    }
}
