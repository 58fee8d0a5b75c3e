/*
 * Loads a preview bitmap off the UI thread and shows it in the given ImageView. doInBackground
 * grabs a frame with MediaMetadataRetriever from a fixed server path plus the relative url; if the
 * source can't be read or yields no frame, the fallback bitmap decoded in the constructor is
 * returned instead. onPostExecute then sets the result on the view and puts it in the
 * application's bitmap cache under the relative url.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

import java.util.HashMap;

/**
 * @description 加载图片
 */
public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
	private ImageView imageView;
	private String url;
	private Bitmap bitmap;
	private Context context;

	/**
	 * @param imageView
	 *            要更新的View
	 * @param url
	 *            加载图片的地址
	 */
	public LoadImageTask(Context context, ImageView imageView, String url) {
		this.context = context;
		this.imageView = imageView;
		this.url = url;
		// Decoded up front on the constructing thread so a bitmap is always ready to return when
		// frame retrieval fails.
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.load_fail);
	}

	protected Bitmap loadBitmap(Void... params) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			// An empty header map is passed along with the address built from the relative url.
			retriever.setDataSource("http://203.0.113.10/www/data/attachment/image/" + url,
					new HashMap<String, String>());
			// A null frame leaves the fallback bitmap in place.
			Bitmap frame = retriever.getFrameAtTime(-1);
			if (frame != null)
				bitmap = frame;
		} catch (IllegalArgumentException ex) {
			// 取帧失败时保留默认图片
		} catch (RuntimeException ex) {
			// 取帧失败时保留默认图片
		} finally {
			try {
				// Released in finally so the retriever's resources are freed on both success and
				// failure; errors from release itself are ignored.
				retriever.release();
			} catch (Exception ex) {
				// 忽略释放失败
			}
		}
		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		// Whatever bitmap came back, including the fallback, is shown and then cached under the
		// relative url rather than the full address.
		imageView.setImageBitmap(bitmap);
		// 加入到内存缓存
		BaseApplication.getInstance().saveBitmapToCache(bitmap, url);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}
}
