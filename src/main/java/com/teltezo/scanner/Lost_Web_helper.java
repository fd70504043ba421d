package com.teltezo.scanner;

import android.graphics.Bitmap;

/**
 * Callbacks that report thumbnails, file details and path selection changes.
 */
public interface Lost_Web_helper {
    void onThumbnailReady(String path, Bitmap b);
    void onFileInfoReady(String path, String name, String extension, long size, String sizeStr, String thumbPath);
    void onItemSelected(int type, String name, String path);
    void onPathSelected(String path);
    void onPathRemoved(String path);

}
