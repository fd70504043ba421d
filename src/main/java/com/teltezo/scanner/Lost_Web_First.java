/*
 * Routes a WebView's client callbacks to its owning Lost_CustomWeb. Most callbacks go to the
 * owner's webclint when it is set and to the WebViewClient default otherwise; page start, finish
 * and error are also reported to the owner's webhelp. The owner keeps a failure flag:
 * onReceivedError sets it through markFailed(), and while hasFailed() is true webhelp hears of no
 * start or finish. Link navigation is filtered by the owner's isPermittedUrl().
 */
package com.teltezo.scanner;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class Lost_Web_First extends WebViewClient {
    /**
     * Both listeners are read from the owner at each callback, so replacing or clearing webclint
     * or webhelp takes effect on the next event.
     */
    final Lost_CustomWeb adweb;

    Lost_Web_First(Lost_CustomWeb advancedWeb) {
        this.adweb = advancedWeb;
    }

    /**
     * When webclint takes the call, super is not invoked, so the WebViewClient default does not
     * run as well; most overrides below follow this pattern.
     */
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        if (this.adweb.webclint != null) {
            this.adweb.webclint.doUpdateVisitedHistory(webView, url, isReload);
        } else {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }
    }

    public void onFormResubmission(WebView webView, Message message, Message message2) {
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onFormResubmission(webView, message, message2);
        } else {
            super.onFormResubmission(webView, message, message2);
        }
    }

    public void onLoadResource(WebView webView, String url) {
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onLoadResource(webView, url);
        } else {
            super.onLoadResource(webView, url);
        }
    }

    public void onPageFinished(WebView webView, String url) {
        // webhelp is told about the page only while hasFailed() is false; webclint is told in every
        // case.
        if (!this.adweb.hasFailed() && this.adweb.webhelp != null) {
            this.adweb.webhelp.onPageFinished(url);
        }
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onPageFinished(webView, url);
        }
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (!this.adweb.hasFailed() && this.adweb.webhelp != null) {
            this.adweb.webhelp.onPageStarted(url, bitmap);
        }
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onPageStarted(webView, url, bitmap);
        }
    }

    @SuppressLint("NewApi")
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        // ClientCertRequest exists from API 21 (Lollipop); below that level the call does nothing
        // at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.adweb.webclint != null) {
                this.adweb.webclint.onReceivedClientCertRequest(webView, clientCertRequest);
            } else {
                super.onReceivedClientCertRequest(webView, clientCertRequest);
            }
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // markFailed() runs first, before either listener hears of the error; no default handling
        // follows.
        this.adweb.markFailed();
        // Because the flag is set before this call, a later onPageFinished skips webhelp while
        // hasFailed() stays true. webhelp then sees the error but no finish for that page.
        if (this.adweb.webhelp != null) {
            this.adweb.webhelp.onPageError(errorCode, description, failingUrl);
        }
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        }
    }

    @SuppressLint("NewApi")
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        // HONEYCOMB_MR1 is API 12; on older levels the request is neither forwarded nor handled by
        // super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            if (this.adweb.webclint != null) {
                this.adweb.webclint.onReceivedLoginRequest(webView, realm, account, args);
            } else {
                super.onReceivedLoginRequest(webView, realm, account, args);
            }
        }
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            // WebViewClient's default cancels the load on an SSL error, so without webclint the
            // page does not load.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onScaleChanged(webView, oldScale, newScale);
        } else {
            super.onScaleChanged(webView, oldScale, newScale);
        }
    }

    @SuppressLint("NewApi")
    public void onUnhandledInputEvent(WebView webView, InputEvent inputEvent) {
        // Unhandled input events are swallowed.
    }

    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (this.adweb.webclint != null) {
            this.adweb.webclint.onUnhandledKeyEvent(webView, keyEvent);
        } else {
            super.onUnhandledKeyEvent(webView, keyEvent);
        }
    }

    @SuppressLint("NewApi")
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null return lets the WebView fetch the resource itself, and below API 21 the
            // result is always null.
            return this.adweb.webclint != null ? this.adweb.webclint.shouldInterceptRequest(webView, webResourceRequest) : super.shouldInterceptRequest(webView, webResourceRequest);
        } else {
            return null;
        }
    }

    @SuppressLint("NewApi")
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // This is the older string-URL form, guarded at API 11 (HONEYCOMB); the same null rule
        // applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return this.adweb.webclint != null ? this.adweb.webclint.shouldInterceptRequest(webView, url) : super.shouldInterceptRequest(webView, url);
        } else {
            return null;
        }
    }

    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        // A true answer from webclint keeps the key from the WebView; false leaves it to the
        // WebView.
        return this.adweb.webclint != null ? this.adweb.webclint.shouldOverrideKeyEvent(webView, keyEvent) : super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Only URLs accepted by isPermittedUrl() load in this view, and only when webclint does not claim
        // them.
        if (this.adweb.isPermittedUrl(url)) {
            if (this.adweb.webclint == null || !this.adweb.webclint.shouldOverrideUrlLoading(webView, url)) {
                // The URL is loaded by hand because the method returns true, which tells the
                // WebView not to load it itself.
                webView.loadUrl(url);
            }
        } else if (this.adweb.webhelp != null) {
            // With no webhelp, a URL that fails isPermittedUrl() is dropped, so tapping such a
            // link does nothing.
            this.adweb.webhelp.onExternalPageRequest(url);
        }
        // Because this is always true, each case is settled above. For example, a permitted URL
        // that webclint claims by returning true is neither loaded nor reported.
        return true;
    }
}
