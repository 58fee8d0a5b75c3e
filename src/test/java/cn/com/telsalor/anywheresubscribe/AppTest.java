/*
 * Base class for the Robolectric tests of the app. StandinServer.useAsProxy runs once before the
 * class, so the app's HTTP calls get local answers. Before each test the notification sound is
 * registered and the clock is moved to local noon; after each test, pending AsyncTasks are
 * drained. The static helpers act as a user would: typing, pressing dialog buttons, dragging
 * lists, following started activities and reading results. They also run the main looper until
 * replies arrive.
 */
package cn.com.telsalor.anywheresubscribe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.util.SharedPrefs;
import com.lidroid.xutils.http.ResponseInfo;
import standin.server.StandinServer;

/** The phone's part: the stand-in server behind the JVM proxy, and a main looper that runs as time passes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandinServer.useAsProxy();
	}

	/** The phone's default notification sound, which the order polling plays. */
	@Before
	public void notificationSound() {
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// An empty MediaInfo for that URI lets the shadow MediaPlayer accept it as a data source
		// when polling plays the sound.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
				new ShadowMediaPlayer.MediaInfo());
	}

	/** Local time is noon at each test's start: the shops (open strictly inside 00:00-23:59) and the date pickers hold at any hour. */
	@Before
	public void noon() {
		// The offset is noon minus the current UTC time of day. At 09:30 UTC (34200000 ms into the
		// day) it is 9000000 ms, or +2:30, so local time reads 12:00. The zone is set once per
		// test, and the clock then runs on from noon.
		TimeZone.setDefault(new SimpleTimeZone((int) (43200000 - new Date().getTime() % 86400000), "noon"));
	}

	/** Lets the AsyncTasks a test started finish inside it (their replies go with its looper), so none lands in the next test's app. */
	@After
	public void settle() throws InterruptedException {
		// The cast relies on THREAD_POOL_EXECUTOR being a ThreadPoolExecutor, which exposes the
		// active count and the queue.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Polls every 20 ms until nothing runs or waits in the pool, and gives up after 5 seconds
		// without failing the test.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
				&& (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());)
			Thread.sleep(20);
	}

	/** Runs the main looper (where the HTTP replies arrive) until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		// Fails the test after 10 seconds. The condition is checked after each idle, so even one
		// already true runs the looper once.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				// The short sleep gives background threads time to post their replies before the
				// next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** Starts the activity that the given one asked for, as the system would. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails when nothing was started or a different class was. getNextStartedActivity removes
		// the Intent it returns, so each start can be followed only once.
		if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
			fail("expected " + expected.getSimpleName() + " to start, got " + next);
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Writes a PNG of the activity's window to target/screens/NAME.png. */
	public static File shot(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero size, which a
		// view not yet laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens on first use; slashes in name would add subfolders too.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality of 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	public static SharedPrefs prefs() {
		return BaseApplication.getInstance().getPrefs();
	}

	/** The prefs the login callback writes for the seed account. */
	public static void logIn() {
		// Any customer_id other than -1 passes the logged-in check that ExpressLoginCheckWatcher
		// makes.
		prefs().put("customer_id", 1);
		prefs().put("phone_number", "13800000000");
		prefs().put("customer_name", "张三");
		prefs().put("back_price", "15");
	}

	public static void idle() {
		// Runs only what is already queued on the main looper; replies still in flight are not
		// waited for.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void press(AlertDialog dialog, int which) {
		// which is a DialogInterface button constant such as AlertDialog.BUTTON_POSITIVE; the idle
		// afterwards runs the work the click posted.
		dialog.getButton(which).performClick();
		idle();
	}

	public static String text(View v) {
		// Throws ClassCastException for a view that is not a TextView.
		return ((TextView) v).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/**
	 * setText fires the view's TextWatchers, so typing here runs watchers such as
	 * SearchTextWatcher at once.
	 */
	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Asks the stand-in server directly (through the proxy), as a second client would. */
	public static JSONObject server(String name, String json) throws Exception {
		// The JSON goes URL-encoded in the json parameter; server("x", "{}") asks for
		// /wb/x/?json=%7B%7D.
		URL url = new URL("http://203.0.113.10/www/index.php/wb/" + name + "/?json=" + URLEncoder.encode(json, "UTF-8"));
		try (InputStream in = url.openStream()) {
			// The whole body is read and decoded as UTF-8 before parsing; a non-JSON body throws
			// JSONException.
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	/** A reply with the given body, as the HTTP client hands it to a callback. */
	public static ResponseInfo<String> reply(String body) {
		// Only result is filled in, which is the only field the callbacks here read.
		ResponseInfo<String> r = new ResponseInfo<String>();
		r.result = body;
		return r;
	}

	/** A finger's slow drag on the view from fromY to toY; a pull down from 0 to 1500 refreshes a list. */
	public static void drag(View v, int fromY, int toY) {
		// A drag from 0 to 1500 moves to 375, 750, 1125 and 1500, 200 ms apart, and lifts at 2000
		// ms; x stays at 10.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 4, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, toY, 0));
		idle();
	}

	/** Drags the list up until its last row shows (the drag that gets there ends at the bottom). */
	public static void scrollToEnd(ListView lv) {
		// Drags at least once from y 300 to 20, then repeats while the last index is hidden. An
		// empty list, where both sides are -1, stops after one drag.
		do
			drag(lv, 300, 20);
		while (lv.getLastVisiblePosition() < lv.getCount() - 1);
	}

	/** The text of the loading dialog once the server's answer has turned it into a result. */
	public static String result() {
		// Fails after 10 seconds if no dialog exists or dlg_loading_img never becomes visible,
		// then reads dlg_loading_tv.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dlg_loading_img).getVisibility() == View.VISIBLE);
		return text(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_loading_tv));
	}
}
