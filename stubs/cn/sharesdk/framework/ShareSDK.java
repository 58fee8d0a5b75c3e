// Stand-in for ShareSDK (cn.sharesdk.framework), a share and sign-in service: hands out Platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/**
	 * Empty here; the real initSDK sets the SDK up.
	 */
	public static void initSDK(Context context) {}

	public static Platform getPlatform(Context context, String name) { return new Platform(name); }

	public static Platform getPlatform(String name) { return new Platform(name); }
}
