// Stand-in for xUtils 2 (com.lidroid.xutils): BitmapUtils, loads images off the main thread with a disk cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
	private final Context context;
	private final File cacheDir;
	private final Map<ImageView, String> shown = new WeakHashMap<>(); // last uri asked per view (main thread only)
	private int loadingImage, failedImage;

	public BitmapUtils(Context context) {
		this.context = context;
		// <external storage>/Android/data/<pkg>/cache is the external cache folder, also read by the app itself.
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/cache/xBitmapCache");
		if (!dir.mkdirs() && !dir.isDirectory()) (dir = new File(context.getCacheDir(), "xBitmapCache")).mkdirs();
		cacheDir = dir;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
		return this;
	}

	/** Shows the image at uri: http(s) URL, "assets/..." or a file path. */
	public void display(ImageView view, String uri) {
		shown.put(view, uri);
		if (loadingImage != 0) view.setImageResource(loadingImage);
		int failed = failedImage;
		HttpUtils.POOL.execute(() -> {
			Bitmap bm = null;
			try {
				boolean http = uri.startsWith("http://") || uri.startsWith("https://");
				File cached = new File(cacheDir, Integer.toHexString(uri.hashCode()));
				byte[] data = http && cached.isFile() ? HttpUtils.read(new FileInputStream(cached))
						: http ? HttpUtils.get(uri, 15000)
						: HttpUtils.read(uri.startsWith("assets/") ? context.getAssets().open(uri.substring(7)) : new FileInputStream(uri));
				bm = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (http && bm != null && !cached.isFile()) try (FileOutputStream out = new FileOutputStream(cached)) {
					out.write(data);
				}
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
