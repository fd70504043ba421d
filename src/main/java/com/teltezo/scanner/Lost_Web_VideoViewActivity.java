/*
 * Builds a VideoView in code as the whole screen, gives it controls and starts the path from the
 * intent at once.
 */
package com.teltezo.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video whose path comes under "ImagePath", full screen with media controls.
 */
public class Lost_Web_VideoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setMediaController(new MediaController(this));
		video.setVideoPath(getIntent().getStringExtra("ImagePath"));
		video.start();
	}

	@Override
	public void onBackPressed() {
		// Back starts the home screen through backHome instead of the default finish.
		Lost_Web_MainActivity.backHome(this);
	}
}
