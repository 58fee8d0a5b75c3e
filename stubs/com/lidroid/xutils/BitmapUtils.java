// Stand-in for xUtils 2 (com.lidroid.xutils): BitmapUtils, loads images off the main thread; its disk cache
// folder is only made and cleared here (the app keeps its own image files there).
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
	private final Context context;
	private final File cacheDir;
	private final Map<ImageView, String> shown = new WeakHashMap<>(); // last uri asked per view (main thread only)
	private int loadingImage, failedImage;

	public BitmapUtils(Context context) {
		this.context = context;
		// <external storage>/Android/data/<pkg>/cache is the external cache folder; BaseApplication writes and reads it.
		cacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/cache/xBitmapCache");
		cacheDir.mkdirs();
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
		return this;
	}

	/** Shows the image at uri: an http URL or "assets/...". */
	public void display(ImageView view, String uri) {
		shown.put(view, uri);
		if (loadingImage != 0) view.setImageResource(loadingImage);
		int failed = failedImage;
		// Every call downloads or reads again, because nothing is cached in memory or on disk,
		// unlike xUtils.
		HttpUtils.POOL.execute(() -> {
			Bitmap bm = null;
			try {
				byte[] data = uri.startsWith("assets/") ? HttpUtils.read(context.getAssets().open(uri.substring(7))) : HttpUtils.get(uri, 15000);
				// Decoded at full size; xUtils scales images down to fit the view.
				bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Bitmap result = bm;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (shown.get(view) != uri) return; // the view was given another image meanwhile
				if (result != null) view.setImageBitmap(result);
				else if (failed != 0) view.setImageResource(failed);
			});
		});
	}

	public void clearDiskCache() {
		File[] files = cacheDir.listFiles();
		if (files != null) for (File f : files) f.delete();
	}
}
