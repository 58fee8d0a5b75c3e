// Stand-in for ShareSDK (cn.sharesdk.framework): share() only logs and keeps the last share (platform
// name and params) in lastShareName / lastShareParams; nothing answers.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

public class Platform {
	/**
	 * Static, so a share from any Platform overwrites them; ShareSDK's own Platform has no such
	 * fields.
	 */
	public static String lastShareName;
	public static ShareParams lastShareParams;

	private final String name;

	Platform(String name) { this.name = name; }

	public void share(ShareParams params) {
		Log.i("ShareSDK", name + " share: " + params.text);
		lastShareName = name;
		lastShareParams = params;
	}

	public static class ShareParams {
		public int shareType;
		public String text, title, titleUrl, url, site, siteUrl;
		public Bitmap imageData;

		public void setShareType(int v) { shareType = v; }
		public void setText(String v) { text = v; }
		public void setTitle(String v) { title = v; }
		public void setTitleUrl(String v) { titleUrl = v; }
		public void setUrl(String v) { url = v; }
		public void setSite(String v) { site = v; }
		public void setSiteUrl(String v) { siteUrl = v; }
		public void setImageData(Bitmap v) { imageData = v; }
	}
}
