/*
 * Reuses the inherited image listing but points it at the app's own folder on external storage,
 * which is named after app_name.
 */
package com.teltezo.scanner;

import android.os.Environment;

/**
 * The saved tabs' Image tab: lists the .jpg copies in the app folder as the status Image tab
 * lists the status folder.
 */
public class Lost_Web_SaveActivity extends Lost_Web_Creation {

	@Override
	String folder() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name);
	}
}
