/*
 * Reuses the inherited video listing but points it at the app's own folder, named after app_name,
 * instead of the status folder.
 */
package com.teltezo.scanner;

import android.os.Environment;

/**
 * The saved tabs' Video tab: lists the .mp4 copies in the app folder as the status Video tab
 * lists the status folder.
 */
public class Lost_Web_SaveVideo extends Lost_Web_VideoActivity {

	@Override
	String folder() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name);
	}
}
