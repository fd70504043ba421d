/*
 * Shows, in a grid, the .jpg files found in one fixed folder under external storage. onCreate
 * configures the shared ImageLoader and then starts loadCursordata. Its onPreExecute puts up a
 * progress dialog, doInBackground fills the imgList field off the main thread, and onPostExecute
 * closes the dialog and hands imgList and imgLoader to Lost_Web_SaveAdapter for the GridView.
 */
package com.teltezo.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Lost_Web_Creation extends Activity{

	

	GridView lvImageList;
	Button btnBack;
	Bitmap OrientationImage;
	Button btnMore;
	Context ctx;
	
	
	ArrayList<String> imgList;
	ImageLoader imgLoader;

	Uri selectedImageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lost_web_creation);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Runs before the task starts because onPostExecute passes imgLoader to the adapter.
		initImageLoader();
		// ctx must be set before execute(), because AsyncTask runs onPreExecute at once on the
		// calling thread and that method builds the dialog from ctx.
		ctx = this;
		lvImageList = (GridView) findViewById(R.id.lvImageList);
		new loadCursordata().execute();
		
		
	}

	private void initImageLoader() {
		Log.d("test", "init image loader");
		// Each image is cached in memory and on disk and faded in over 400 ms. It is decoded as
		// RGB_565, which takes 2 bytes a pixel instead of 4 for ARGB_8888, so a 1000x1000 image
		// needs about 2 MB.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(options).build();
		// getInstance() returns one process-wide loader, and init applies the configuration built
		// above to it.
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
		Log.d("test", "init image loader 1");
		
	}


	/**
	 * The folder listed: the status folder here, the app's own folder in Lost_Web_SaveActivity.
	 */
	String folder() {
		return Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/WhatsApp/Media/.Statuses";
	}

	@Override
	public void onBackPressed()	{
			finish();
			Intent intent = new Intent(this,Lost_Web_MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
	}
	
	
	private boolean checkPackageExist(String packagename) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
			app_installed = true;
		} catch (Exception e) {
			app_installed = false;
		}
		return app_installed;
	}
	
	class loadCursordata extends AsyncTask<Void, Void, Boolean> {
		Cursor ecursor = null;
		ProgressDialog pd = null;
		Lost_Web_SaveAdapter imageadapter;

		@Override
		protected void onPreExecute() {
			// No dialog is made for a screen that is already finishing; pd then stays null, which
			// onPostExecute checks before dismissing.
			if (!isFinishing()) {
				pd = new ProgressDialog(ctx);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				// In Android's Dialog this call also turns cancelable back on, so a touch outside
				// or the back key can close the dialog while the scan keeps running.
				pd.setCanceledOnTouchOutside(true);
				pd.show();
			}
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			String path = folder();
			// A fresh list is made on every run; if the folder does not exist it stays empty and
			// the grid shows nothing.
			imgList = new ArrayList<String>();
			File directory = new File(path);
			if (directory.exists()) {
				String[] FileList = directory.list();
				// list() returns null when the directory cannot be read
				if (FileList == null) {
					FileList = new String[0];
				}
				for (String i : FileList) {
					File imgFile = new File(directory.getPath() + "/" + i);
					// The suffix test is case-sensitive and has no dot: "a.jpg" passes, while
					// "a.JPG" and "a.png" do not.
					if (imgFile.getName().endsWith("jpg")) {
						imgList.add(imgFile.getPath());
					}
					
				}
					
					
				// Sorts the full paths in reverse natural string order, so within the folder
				// ".../b.jpg" comes before ".../a.jpg".
				Collections.sort(imgList, Collections.reverseOrder());
				Log.d("test", "image Adapter");
				
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result1) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			
			// Runs on the UI thread only after doInBackground has returned, so imgList is complete
			// before the adapter sees it.
			imageadapter = new Lost_Web_SaveAdapter(Lost_Web_Creation.this, imgList,
					imgLoader);
			lvImageList.setAdapter(imageadapter);

		}
	}
}
