/*
 * Lists the .mp4 files in the status folder named by folder() and shows them in a grid. onCreate
 * sets up the ImageLoader, then starts loadCursordata, which shows a progress dialog, scans the
 * folder on a background thread into imgList, and then on the main thread gives that list and the
 * loader to a Lost_Web_VideoAdapter. imgList is replaced on each scan, so the adapter gets the
 * list built by the latest run.
 */
package com.teltezo.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class Lost_Web_VideoActivity extends Activity {
    Button btnBack;
    Button btnMore;
    Context ctx;
    ArrayList<String> imgList;
    ImageLoader imgLoader;
    GridView lvImageList;
    Bitmap OrientationImage;
    Uri selectedImageUri;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lost_web_creation);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before the task starts, since onPostExecute hands imgLoader to the adapter.
        initImageLoader();
        ctx = this;
        lvImageList = (GridView) findViewById(R.id.lvImageList);

        new loadCursordata().execute();

    }


    private void initImageLoader() {
        Log.d("test", "init image loader");
        // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, halving thumbnail memory; each
        // image fades in over 400 ms.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();
        // WeakMemoryCache lets the garbage collector reclaim cached bitmaps when memory runs
        // short.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
        Log.d("test", "init image loader 1");
    }

    /**
     * The folder listed: the status folder here, the app's own folder in Lost_Web_SaveVideo.
     */
    String folder() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
    }

    @Override
    public void onBackPressed() {
        Lost_Web_MainActivity.backHome(this);
    }

    /**
     * Returns true when PackageManager finds the package name; any exception, including a name not
     * found, gives false.
     */
    private boolean checkPackageExist(String uri) {
        boolean app_install;
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_META_DATA);
            app_install = true;
        } catch (Exception e) {
            app_install = false;
        }
        return app_install;
    }


    class loadCursordata extends AsyncTask<Void, Void, Boolean> {
        Lost_Web_VideoAdapter imageadapter;
        Cursor ecursor = null;
        ProgressDialog pd = null;

        protected void onPreExecute() {
            // No dialog is made while the activity is finishing, so pd can stay null;
            // onPostExecute checks for that.
            if (!isFinishing()) {
                pd = new ProgressDialog(ctx);
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(true);
                pd.show();
            }
        }

        protected Boolean doInBackground(Void... params) {
            String path = folder();

            imgList = new ArrayList<String>();
            File directory = new File(path);
            // A missing folder leaves imgList empty, so the grid gets an adapter with no items.
            if (directory.exists()) {
                String[] FileList = directory.list();
                // list() returns null when the directory cannot be read
                if (FileList == null) {
                    FileList = new String[0];
                }
                for (String file : FileList) {
                    File imageFile = new File(directory.getPath() + "/" + file);
                    // A case-sensitive check on the name's end: "clip.MP4" is skipped, while any
                    // name ending in mp4 is kept.
                    if (imageFile.getName().endsWith("mp4")) {
                        imgList.add(imageFile.getPath());
                    }
                }
                // Full paths are sorted in descending string order, so in one folder "b.mp4" comes
                // before "a.mp4"; this is by name, not by file date.
                Collections.sort(imgList, Collections.reverseOrder());
                Log.d("test", "image Adapter");
            }
            // The result is always true and onPostExecute does not read it.
            return true;
        }

        protected void onPostExecute(Boolean returnVal) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            // Runs on the main thread after the dialog is gone, so setting the adapter here is
            // allowed.
            imageadapter = new Lost_Web_VideoAdapter(Lost_Web_VideoActivity.this, imgList, imgLoader);
            lvImageList.setAdapter(imageadapter);
        }
    }

}
