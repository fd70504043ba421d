/*
 * Backs a list of video file paths: each row shows a small frame of its video, a tap on that frame
 * opens Lost_Web_VideoViewActivity with the path, and a save button copies the file into a folder
 * named after the app on external storage. The constructor copies the given paths, sizes every
 * thumbnail from the screen width and resolves the target folder once, which saveImage then
 * reuses. getView binds a new or recycled row through its ViewHolder, and the click listeners read
 * the path from data at the bound position. retriveVideoFrameFromVideo is a separate static helper
 * that grabs one frame with MediaMetadataRetriever.
 */
package com.teltezo.scanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class Lost_Web_VideoAdapter extends BaseAdapter {

	private final Context mContext;
	private LayoutInflater infalter;
	ArrayList<String> data = new ArrayList<String>();
	int height;
	int width = 0;

	ImageLoader imageLoader;
	public static Bitmap selectedImage;
	private File mGalleryFolder;
	boolean isImageEffectable = false;
	Uri mImageUri;
	String applicationName;
	private static String FOLDER_NAME = "";
	String id, bucket, send1;
	File file;


	public Lost_Web_VideoAdapter(Context c,ArrayList<String> imgList,ImageLoader imgloader) {

		mContext = c;
		infalter = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The paths are copied into the adapter's own list, so later adds or removals on imgList
		// don't reach it.
		data.addAll(imgList);
		imageLoader=imgloader;

		// Thumbnail size is derived from the screen width
		DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

		// Device's screen width
		int screen_width = displayMetrics.widthPixels; 
		// Half the screen width less 30 px: a 1080 px wide screen gives 1080/2-30 = 510 px, and
		// the height is the same, so the thumbnail is square.
		width = (screen_width/2)-30;
		height = (screen_width/2)-30;

		applicationName = mContext.getResources().getString(R.string.app_name);

		// FOLDER_NAME is static, so each new adapter overwrites it with the app name.
		FOLDER_NAME = applicationName;
		mGalleryFolder = createFolders();

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only the adapter's copy loses the path, and the list shows the change only after
	 * notifyDataSetChanged.
	 */
	void remove(int pos){

		data.remove(pos);
			
	}

	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.lost_web_video_raw, null);
			holder = new ViewHolder();
			holder.ivThumb = (ImageView) convertView
					.findViewById(R.id.ivImageThumb);
			holder.btnsave = (Button) convertView.findViewById(R.id.btnsave);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		showThumb(holder.ivThumb, position);
		
		holder.ivThumb.setLayoutParams(new FrameLayout.LayoutParams(width,
				height));

		// A new listener is set on every bind, so a recycled button saves the path at this row's
		// current position rather than the one it was first inflated for.
		holder.btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (saveImage(data.get(position))) {
					Toast.makeText(mContext, "status is Save", 2000).show();
				} else {
					Toast.makeText(mContext, "Save failed", 2000).show();
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Shows the video's frame; a tap plays the video. Listeners are replaced on each bind so a
	 * recycled row acts on its current position.
	 */
	void showThumb(ImageView ivThumb, final int position) {
		// The frame is decoded on each bind. If no frame can be read, null is set, which leaves
		// the view empty.
		Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(data.get(position), MediaStore.Video.Thumbnails.MICRO_KIND);
		   
		ivThumb.setImageBitmap(bmThumbnail);

		ivThumb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, Lost_Web_VideoViewActivity.class);
				i.putExtra("ImagePath", data.get(position));
				mContext.startActivity(i);
			}
		});
	}

	private class ViewHolder {
		ImageView ivThumb;
		Button btnsave;
	}


	/**
	 * Falls back to the storage root when the app folder can be neither found nor made, so
	 * saveImage still has a directory. Both SDK branches choose the same base.
	 */
	private File createFolders() {
		File baseDir;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			baseDir = Environment.getExternalStorageDirectory();
		} else {
			baseDir = Environment.getExternalStorageDirectory();
		}

		if (baseDir == null)
			return Environment.getExternalStorageDirectory();

		File appFolder = new File(baseDir, applicationName);

		if (appFolder.exists())
			return appFolder;
		if (appFolder.mkdirs())
			return appFolder;

		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Copies the status at path st and returns true only if every step succeeds. Any exception
	 * gives false, including the case where photo stays null because the folder is missing. For
	 * example, /x/clip.mp4 is saved as cameff_<millis>.mp4.
	 */
	private boolean saveImage(String st) {

		boolean result;
		File photo = null;
		if (mGalleryFolder != null) {
			if (mGalleryFolder.exists()) {
				// The millisecond timestamp keeps names apart unless two saves land in the same
				// millisecond.
				// The lists hold names ending in jpg or mp4, so the copy ends in .jpg or .mp4.
				photo = new File(mGalleryFolder, "cameff_"
						+ System.currentTimeMillis() + "." + st.substring(st.length() - 3));
			}
		}
		try {
			mImageUri = Uri.parse("file://" + photo.getPath());
			send1 = photo.getPath();
			isImageEffectable = false;
			// The status is opened first, so a missing one leaves no empty copy behind.
			FileInputStream fis = new FileInputStream(st);
			FileOutputStream fos = new FileOutputStream(photo);
			IoUtils.copyStream(fis, fos, null);
			fis.close();
			fos.flush();
			fos.close();
			// This registers the copy with the media store so galleries list it; its type is
			// taken from its extension.
			MediaScannerConnection.scanFile(mContext,
					new String[] { photo.getAbsolutePath() },
					null,
					null
					);

			result = true;

		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}

		return result;
	}
	
	
	
	/**
	 * This function will retrieve the video frame as bitmap from the given
	 * videoPath.
	 */
	public static Bitmap retriveVideoFrameFromVideo(String videoPath)
			throws Throwable {

		Bitmap bitmap = null;
		MediaMetadataRetriever mediaMetadataRetriever = null;

		try {

			mediaMetadataRetriever = new MediaMetadataRetriever();

			// From ICE_CREAM_SANDWICH on, the overload that takes a header map is used, here with
			// an empty map.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				mediaMetadataRetriever.setDataSource(videoPath,
						new HashMap<String, String>());
			else
				mediaMetadataRetriever.setDataSource(videoPath);

			// Get the video's single frame
			bitmap = mediaMetadataRetriever.getFrameAtTime();

		} catch (Exception exception) {
			exception.printStackTrace();
			// The failure is rethrown with the original message, after the finally block has
			// released the retriever.
			throw new Throwable(
					"Exception in retriveVideoFrameFromVideo(String videoPath)"
							+ exception.getMessage());
		} finally {
			if (mediaMetadataRetriever != null) {
				mediaMetadataRetriever.release();
			}
		}
		// Null if the retriever found no frame.
		return bitmap;
	}
	

}
