/*
 * Process-wide holder reached through getInstance. It keeps the activity list, ten shared lists
 * that screens use to pass data, lazily created preferences, image and database helpers, and a
 * location client configured at startup. onCreate initialises the sharing and map libraries,
 * creates the lists and registers LocationReceiver. startOrderPolling launches a thread whose
 * replies reach syncOrderStates, which counts order states into preferences and reports the order
 * ids back. Images are cached as files under external storage named by the md5 of their key;
 * displayBitmap reads these files before falling back to LoadImageTask.
 */
package cn.com.telsalor.anywheresubscribe.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.util.LoadImageTask;
import cn.com.telsalor.anywheresubscribe.modu.ActionSummary;
import cn.com.telsalor.anywheresubscribe.modu.Area;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeItem;
import cn.com.telsalor.anywheresubscribe.util.SharedPrefs;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义Application，所有子Activity都从此类中获取变量数据
 */
public class BaseApplication extends Application {
	/**
	 * Set by the constructor and again in onCreate, so it points at the framework-created
	 * Application once that exists.
	 */
	private static BaseApplication instance;// Application单例
	private List activities;// 保存Activity对象，便于后期finish

	/**
	 * Raw lists: the getters below return them with element types, and nothing here checks what is
	 * actually stored in them.
	 */
	private List listOne, listTwo, listThree, listFour, listFive,
			listSix, listSeven, listEight, listNine, listTen;// 保存其他Activity传值用的List对象
	private BitmapUtils bitmapUtils;// 图片加载工具
	private DbUtils dbUtils;// 数据库操纵对象
	private LocationClient locationClient = null;// 百度定位客户端
	private SharedPrefs prefs;// SharedPreferences存取对象

	public BaseApplication() {
		// The framework builds the Application through this constructor, so instance is set before
		// any activity runs.
		instance = this;
	}

	/**
	 * 获取BaseApplication实例
	 * @return BaseApplication
	 */
	public static BaseApplication getInstance() {
		if (instance == null) {
			instance = new BaseApplication();
		}
		return instance;
	}
	
	/**
	 * 把图片保存到本地做图片缓存
	 * @param bitmap 要保存的位图
	 * @param key 图片key
	 */
	public void saveBitmapToCache(Bitmap bitmap, String key) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		FileOutputStream fos = null;
		try {
			// The file name is md5(key), matching the path displayBitmap reads. If the cache
			// directory does not exist, FileNotFoundException is logged and nothing is written.
			fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/cn.com.telsalor.anywheresubscribe/cache/xBitmapCache/" + md5(key)));
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 先查找本地缓存，没有再去下载，下载后再显示到组件
	 * @param imageView 存放图片的组件
	 * @param url 图片网址
	 */
	public void displayBitmap(ImageView imageView, String url) {
		// decodeFile returns null when the file is missing or undecodable, which sends the request
		// to LoadImageTask to download the image.
		Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
				+ "/Android/data/cn.com.telsalor.anywheresubscribe/cache/xBitmapCache/" + md5(url));
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			new LoadImageTask(BaseApplication.this, imageView, url).execute();
		}
	}
	
	/**
	 * 同步订单状态
	 * @param result 回调返回的结果
	 */
	public void syncOrderStates(String result) {
		// flagOne counts orders whose states is "1", and flagTwo counts those with "-1"; every
		// order still adds its order_id. For states 1, -1, 1 and 0, the stored counts are 2 and 1,
		// and all four ids are reported.
		int flagOne = 0, flagTwo = 0;
		JSONArray orderIds = new JSONArray();
		String url = "";
		try {
			JSONObject obj = new JSONObject(result);
			// A reply without "list", or an order missing order_id or states, throws
			// JSONException. That returns before any preference is written or any request is sent.
			JSONArray orders = obj.getJSONArray("list");
			if (orders.length() > 0) {
				for (int i = 0; i < orders.length(); i++) {
					JSONObject order = orders.getJSONObject(i);
					orderIds.put(order.getString("order_id"));
					if (order.getString("states").equals("1")) {
						flagOne++;
					} else if (order.getString("states").equals("-1")) {
						flagTwo++;
					}
				}
			}
			// The counts overwrite the previous values instead of adding to them, and zeros are
			// stored when the list is empty.
			BaseApplication.getInstance().getPrefs().putInt("fragment_four_flag_one", flagOne);
			BaseApplication.getInstance().getPrefs().putInt("fragment_four_flag_two", flagTwo);
			JSONObject json = new JSONObject();
			// Sent with type 2 to the same endpoint that OrderPollThread queries with type 1; the
			// JSON is URL-encoded into the json query parameter.
			json.put("type", 2);
			json.put("customer_id", BaseApplication.getInstance().getPrefs().getString("customer_id"));
			json.put("order_id", orderIds);
			Log.i("a", "http://203.0.113.10/www/index.php/wb/sd_sms/?json=" + json.toString());
			url = "http://203.0.113.10/www/index.php/wb/sd_sms/?json=" + URLEncoder.encode(json.toString(), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Five-second timeout; ResponseLogCallback only logs the reply.
		HttpUtils client = new HttpUtils().configTimeout(5000);
		client.send(HttpRequest.HttpMethod.GET, url, new ResponseLogCallback(this));
	}

	/**
	 * MD5加密
	 * @param str 原始字符串
	 * @return 加密字符串
	 */
	public String md5(String str) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// Each char is cast to a byte, keeping only its low 8 bits, so the hash equals the MD5 of
		// the text's bytes only for characters up to U+00FF.
		char[] chars = str.toCharArray();
		byte[] bytes = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			bytes[i] = (byte) chars[i];
		}
		byte[] hash = digest.digest(bytes);
		int value;
		StringBuilder builder = new StringBuilder();
		for (byte hashByte : hash) {
			// Masking with 0xFF maps the signed byte to 0..255. Values below 16 get a leading zero
			// so every byte yields two hex digits (10 becomes "0a"), giving a 32-character result.
			value = hashByte & 0xFF;
			if (value < 16)
				builder.append("0");
			builder.append(Integer.toHexString(value));
		}
		return builder.toString();
	}

	public List<SubscribeItem> getListOne() {
		return listOne;
	}

	public List<SubscribeItem> getListTwo() {
		return listTwo;
	}

	public List<Area> getListThree() {
		return listThree;
	}

	public List getListFour() {
		return listFour;
	}

	public List<ActionSummary> getListFive() {
		return listFive;
	}

	public List getListSix() {
		return listSix;
	}

	public List getListSeven() {
		return listSeven;
	}

	public List<GoodsItem> getListEight() {
		return listEight;
	}

	public List getListNine() {
		return listNine;
	}

	public List<SubscribeDetail> getListTen() {
		return listTen;
	}

	public SharedPrefs getPrefs() {
		if(prefs == null){
			prefs = new SharedPrefs(BaseApplication.this);
		}
		return prefs;
	}

	/**
	 * 获取当前所有Activity
	 * @return 当前所有Activity
	 */
	public List getActivities() {
		// Created lazily; this one instance is shared by every BaseActivity for add, finish and
		// clear.
		if (activities == null) {
			activities = new ArrayList();
		}
		return activities;
	}

	/**
	 * 初始化位置服务
	 */
	public void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new LocationReceiver(this));
		LocationClientOption option = new LocationClientOption();
		// The options ask for high-accuracy fixes with address and device direction, repeated
		// every 5 * 1000 ms. This method only configures the client and never starts it.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(5 * 1000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
	}

	/**
	 * 获取locationClient对象
	 *
	 * @return locationClient
	 */
	public LocationClient getLocationClient() {
		return locationClient;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ShareSDK.initSDK(this);
		instance = this;
		bitmapUtils = new BitmapUtils(this);

		// The shared lists are created only here, so their getters return null until onCreate has
		// run.
		listOne = new ArrayList();
		listTwo = new ArrayList();
		listThree = new ArrayList();
		listFour = new ArrayList();
		listFive = new ArrayList();
		listSix = new ArrayList();
		listSeven = new ArrayList();
		listEight = new ArrayList();
		listNine = new ArrayList();
		listTen = new ArrayList();

		initLocation();
		SDKInitializer.initialize(getApplicationContext());
	}
	
	/**
	 * 开启轮询订单状态
	 */
	public void startOrderPolling() {
		// is_run is the loop condition of OrderPollThread, so setting it false stops the thread
		// after its current sleep. Each call starts another thread, so repeated calls poll in
		// parallel.
		BaseApplication.getInstance().getPrefs().putBoolean("is_run", true);
		OrderPollThread thread = new OrderPollThread(BaseApplication.this);
		thread.start();
	}
	
	/**
	 * 播放通知铃声
	 */
	public void playNotificationSound() {
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
		ringtone.play();
	}
	
	/**
	 * 获取版本号
	 *
	 * @return 版本号
	 */
	public String getVersionName() {
		String version = "";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 获取图片加载对象
	 * @return 图片加载对象
	 */
	public BitmapUtils getBitmapUtils() {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(this);
		}
		// The default loading and failure images are reapplied on every call, not only when the
		// object is created.
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_loading);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.load_fail);
		return bitmapUtils;
	}

	/**
	 * 获取数据库操纵对象
	 * @return 数据库操纵对象
	 */
	public DbUtils getDbUtils() {
		if (dbUtils == null) {
			// 创建数据库
			dbUtils = DbUtils.create(this, "database_name");
		}
		return dbUtils;
	}
}
