/*
 * Keeps the video adapter's cells and overrides only how a thumbnail is filled in.
 */
package com.teltezo.scanner;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The images' twin of Lost_Web_VideoAdapter: each cell shows the picture itself through the
 * ImageLoader, at the same size and with the same save button.
 */
public class Lost_Web_SaveAdapter extends Lost_Web_VideoAdapter {

	public Lost_Web_SaveAdapter(Context c, ArrayList<String> imgList, ImageLoader imgloader) {
		super(c, imgList, imgloader);
	}

	@Override
	void showThumb(ImageView ivThumb, int position) {
		imageLoader.displayImage("file://" + data.get(position), ivThumb);
	}
}
