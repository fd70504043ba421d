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

/**
 * Forwards each WebChromeClient callback to customWeb.chromclint when one is set, and falls back
 * to the platform default otherwise. The field is read on every call, so assigning or clearing
 * chromclint affects the next event without rebuilding this client. Geolocation prompts and file
 * choosers do not follow that plain pattern.
 */
@SuppressLint("NewApi") class Lost_Web_Second extends WebChromeClient {
    final Lost_CustomWeb customWeb;

    Lost_Web_Second(Lost_CustomWeb customWeb) {
        this.customWeb = customWeb;
    }

    @SuppressLint("NewApi") public Bitmap getDefaultVideoPoster() {
        if (this.customWeb.chromclint != null) {
            // The delegate's result is returned as-is, including null, so a set delegate fully
            // replaces the default poster.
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

    /**
     * This is the older three-argument console callback. It is still forwarded so that a delegate
     * overriding only this form keeps receiving messages.
     */
    public void onConsoleMessage(String str, int i, String str2) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onConsoleMessage(str, i, str2);
        } else {
            super.onConsoleMessage(str, i, str2);
        }
    }

    @SuppressLint({"NewApi"}) public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * The return value decides whether a new window is opened. The default implementation
     * declines.
     */
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onCreateWindow(webView, z, z2, message);
        }
        return super.onCreateWindow(webView, z, z2, message);
    }

    public void onExceededDatabaseQuota(String str, String str2, long j, long j2, long j3, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        }
    }

    public void onGeolocationPermissionsHidePrompt() {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        if (this.customWeb.geolocationEnabled) {
            callback.invoke(str, true, false);
        } else if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onGeolocationPermissionsShowPrompt(str, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(str, callback);
        }
    }

    public void onHideCustomView() {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsAlert(webView, str, str2, jsResult);
        }
        return super.onJsAlert(webView, str, str2, jsResult);
    }

    public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsBeforeUnload(webView, str, str2, jsResult);
        }
        return super.onJsBeforeUnload(webView, str, str2, jsResult);
    }

    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsConfirm(webView, str, str2, jsResult);
        }
        return super.onJsConfirm(webView, str, str2, jsResult);
    }

    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsPrompt(webView, str, str2, str3, jsPromptResult);
        }
        return super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
    }

    public boolean onJsTimeout() {
        if (this.customWeb.chromclint != null) {
            return this.customWeb.chromclint.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    /**
     * Below API 21 neither branch runs, so the request is neither granted nor denied here.
     */
    @SuppressLint({"NewApi"}) public void onPermissionRequest(PermissionRequest permissionRequest) {
        // PermissionRequest only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.customWeb.chromclint != null) {
                this.customWeb.chromclint.onPermissionRequest(permissionRequest);
            } else {
                super.onPermissionRequest(permissionRequest);
            }
        }
    }

    @SuppressLint({"NewApi"}) public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.customWeb.chromclint != null) {
                this.customWeb.chromclint.onPermissionRequestCanceled(permissionRequest);
            } else {
                super.onPermissionRequestCanceled(permissionRequest);
            }
        }
    }

    public void onProgressChanged(WebView webView, int i) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onProgressChanged(webView, i);
        } else {
            super.onProgressChanged(webView, i);
        }
    }

    public void onReachedMaxAppCacheSize(long j, long j2, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        }
    }

    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onReceivedIcon(webView, bitmap);
        } else {
            super.onReceivedIcon(webView, bitmap);
        }
    }

    public void onReceivedTitle(WebView webView, String str) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onReceivedTitle(webView, str);
        } else {
            super.onReceivedTitle(webView, str);
        }
    }

    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onReceivedTouchIconUrl(webView, str, z);
        } else {
            super.onReceivedTouchIconUrl(webView, str, z);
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
     * This overload, which carries a requested orientation, is only forwarded from API 14. On
     * older versions the call is dropped and no custom view is shown.
     */
    @SuppressLint({"NewApi"}) public void onShowCustomView(View view, int i, CustomViewCallback customViewCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (this.customWeb.chromclint != null) {
                this.customWeb.chromclint.onShowCustomView(view, i, customViewCallback);
            } else {
                super.onShowCustomView(view, i, customViewCallback);
            }
        }
    }

    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        if (this.customWeb.chromclint != null) {
            this.customWeb.chromclint.onShowCustomView(view, customViewCallback);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    /**
     * The chooser is always handled by customWeb.showFileChooser, never by chromclint, even when a
     * delegate is set.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Returning false tells the WebView the request was not handled, so the file input is
            // cancelled.
            return false;
        }
        this.customWeb.showFileChooser(null, valueCallback, fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
        // Returning true hands valueCallback over to showFileChooser. It must eventually call
        // onReceiveValue, passing null to cancel.
        return true;
    }
}
