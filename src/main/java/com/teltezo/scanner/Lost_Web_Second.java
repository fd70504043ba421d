/*
 * A WebChromeClient that passes each browser callback on to customWeb.chromclint when that field
 * is set, and otherwise falls back to the platform default through super. The field is read on
 * every call rather than kept, so setting or clearing chromclint on the Lost_CustomWeb takes
 * effect at the next callback. Two callbacks follow other rules: geolocation prompts are granted
 * directly while customWeb.geolocationEnabled is true, and file chooser requests go to
 * customWeb.showFileChooser and never to chromclint.
 */
package com.teltezo.scanner;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

@SuppressLint("NewApi") class Lost_Web_Second extends WebChromeClient {
    /**
     * The owning view, whose chromclint and geolocationEnabled fields decide at call time which
     * path each callback takes.
     */
    final Lost_CustomWeb customWeb;

    Lost_Web_Second(Lost_CustomWeb customWeb) {
        this.customWeb = customWeb;
    }

    /**
     * Whatever chromclint returns is passed through unchanged, including null; the default poster
     * is used only when no chromclint is set.
     */
    @SuppressLint("NewApi") public Bitmap getDefaultVideoPoster() {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @SuppressLint("NewApi") public View getVideoLoadingProgressView() {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Hands the same callback object on, so whichever handler runs is the one expected to supply
     * the history array.
     */
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.getVisitedHistory(valueCallback);
        } else {
            super.getVisitedHistory(valueCallback);
        }
    }

    public void onCloseWindow(WebView webView) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onCloseWindow(webView);
        } else {
            super.onCloseWindow(webView);
        }
    }

    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    /**
     * The boolean from the chosen handler goes back to WebView; true means the message was handled
     * there.
     */
    @SuppressLint({"NewApi"}) public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * The result tells WebView whether a new window is being made; the chosen handler must then
     * deliver the new WebView through message.
     */
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onCreateWindow(webView, isDialog, isUserGesture, message);
        }
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    /**
     * The quotaUpdater is passed along unchanged, so the chosen handler is the one that must
     * report the new quota to it.
     */
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    public void onGeolocationPermissionsHidePrompt() {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Auto-grant path: invoke(origin, true, false) allows the origin but with retain false, so
        // the grant is not stored and this branch runs again on every prompt; chromclint is not
        // consulted here.
        if (this.customWeb.geolocationEnabled) {
            callback.invoke(origin, true, false);
        } else if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    public void onHideCustomView() {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * If the handler returns true it takes over the dialog and must call confirm or cancel on
     * jsResult itself; false lets WebView show its own.
     */
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsAlert(webView, url, message, jsResult);
        }
        return super.onJsAlert(webView, url, message, jsResult);
    }

    /**
     * The same ownership rule as onJsAlert: a true result means the handler settles jsResult.
     */
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsBeforeUnload(webView, url, message, jsResult);
        }
        return super.onJsBeforeUnload(webView, url, message, jsResult);
    }

    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsConfirm(webView, url, message, jsResult);
        }
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    /**
     * The defaultValue is the prefilled text; a handler returning true answers through
     * jsPromptResult.
     */
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
    }

    public boolean onJsTimeout() {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    /**
     * The version check wraps both paths, so below LOLLIPOP the method returns without forwarding
     * the request or calling super.
     */
    @SuppressLint({"NewApi"}) public void onPermissionRequest(PermissionRequest permissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.customWeb.chromclint != null) {
                this.customWeb.chromclint.onPermissionRequest(permissionRequest);
            } else {
                super.onPermissionRequest(permissionRequest);
            }
        }
    }

    /**
     * Gated the same way as onPermissionRequest; below LOLLIPOP no handler hears of the cancel.
     */
    @SuppressLint({"NewApi"}) public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.customWeb.chromclint != null) {
                this.customWeb.chromclint.onPermissionRequestCanceled(permissionRequest);
            } else {
                super.onPermissionRequestCanceled(permissionRequest);
            }
        }
    }

    public void onProgressChanged(WebView webView, int newProgress) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onProgressChanged(webView, newProgress);
        } else {
            super.onProgressChanged(webView, newProgress);
        }
    }

    /**
     * As with the database quota, quotaUpdater goes on unchanged to whichever handler is chosen.
     */
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onReceivedIcon(webView, bitmap);
        } else {
            super.onReceivedIcon(webView, bitmap);
        }
    }

    public void onReceivedTitle(WebView webView, String title) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onReceivedTitle(webView, title);
        } else {
            super.onReceivedTitle(webView, title);
        }
    }

    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onReceivedTouchIconUrl(webView, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(webView, url, precomposed);
        }
    }

    public void onRequestFocus(WebView webView) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onRequestFocus(webView);
        } else {
            super.onRequestFocus(webView);
        }
    }

    /**
     * Three-argument overload with the requested orientation; below ICE_CREAM_SANDWICH it does
     * nothing at all.
     */
    @SuppressLint({"NewApi"}) public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback customViewCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (this.customWeb.chromclint != null) {
                this.customWeb.chromclint.onShowCustomView(view, requestedOrientation, customViewCallback);
            } else {
                super.onShowCustomView(view, requestedOrientation, customViewCallback);
            }
        }
    }

    /**
     * Two-argument overload without the version gate; the callback passed on is what later ends
     * the custom view.
     */
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onShowCustomView(view, customViewCallback);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // Below LOLLIPOP the method reports the request as unhandled by returning false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // The first argument is null and the last is true only for MODE_OPEN_MULTIPLE, e.g. a page
        // input that allows several files gives true, a single-file input gives false.
        this.customWeb.showFileChooser(null, valueCallback, fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
        // Returning true means valueCallback is expected to receive the chosen Uris later, through
        // showFileChooser.
        return true;
    }
}
