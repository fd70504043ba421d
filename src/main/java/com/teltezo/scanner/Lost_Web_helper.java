package com.teltezo.scanner;

import android.graphics.Bitmap;

/**
 * Page events of a Lost_CustomWeb: a page started, finished or failed, or a link left its host.
 */
public interface Lost_Web_helper {
    void onPageStarted(String url, Bitmap favicon);
    void onFileInfoReady(String path, String name, String extension, long size, String sizeStr, String thumbPath);
    void onPageError(int errorCode, String description, String failingUrl);
    void onPageFinished(String url);
    void onExternalPageRequest(String url);

}
