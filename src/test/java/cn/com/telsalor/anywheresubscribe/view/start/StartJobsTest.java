/*
 * Tests the splash screen StartActivity: what it loads on a first run, and whether is_need_guide
 * sends it to the guide or to the main screen. It also covers the update dialog when
 * StandinServer.version is raised, the offline dialog with its settings and cached-area paths, and
 * callbacks that get replies without their fields. launch builds it as the launcher would, and
 * most tests wait for its next started intent before following it.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.main.MainFragmentActivity;
import standin.server.StandinServer;

public class StartJobsTest extends AppTest {

	/**
	 * Starts the splash with the launcher intent; setup() runs the whole cycle, so its requests
	 * have already been sent.
	 */
	public static StartActivity launch() {
		return Robolectric.buildActivity(StartActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
	}

	@Test
	public void firstRunLoadsAreasAndLocationThenGuideLeadsToMain() throws Exception {
		StartActivity start = launch();
		// The next intent appears only once the splash is done, so the loaded values below can be
		// read right after this wait.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		assertTrue(prefs().getString("area_list").contains("遵义市"));
		assertEquals("遵义市", BaseApplication.getInstance().getListThree().get(0).getName());
		assertEquals("遵义市", prefs().getString("local_city"));
		assertEquals("27.7254", prefs().getString("local_latitude"));
		assertEquals("贵州省遵义市汇川区上海路", prefs().getString("local_address"));
		assertTrue(shadowOf(BaseApplication.getInstance()).getBroadcastIntents().stream()
				.anyMatch(i -> "anywheresubscribe_local_success".equals(i.getAction())));
		assertTrue(start.isFinishing());
		GuideActivity guide = follow(start, GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		assertEquals(4, pager.getAdapter().getCount());
		// Jumps to the last page without animation; idle lets the page change settle before its
		// button is read.
		pager.setCurrentItem(3, false);
		idle();
		View button = ((View) guide.pages.get(3)).findViewById(R.id.btn_viewpager);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.GONE, ((View) guide.pages.get(0)).findViewById(R.id.btn_viewpager).getVisibility());
		shot(guide, "start-guide-4");
		button.performClick();
		// Leaving the guide stores true, and laterRunGoesStraightToMain shows that true makes the
		// splash skip the guide.
		assertTrue(prefs().getBoolean("is_need_guide"));
		MainFragmentActivity main = follow(guide, MainFragmentActivity.class);
		shot(main, "start-main");
	}

	@Test
	public void laterRunGoesStraightToMain() {
		prefs().putBoolean("is_need_guide", true);
		StartActivity start = launch();
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		follow(start, MainFragmentActivity.class);
	}

	@Test
	public void newerVersionOffersUpdate() throws Exception {
		StandinServer.version = 2;
		try {
			StartActivity start = launch();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(start.getString(R.string.is_update), shadowOf(dialog).getMessage());
			shot(start, "start-update");
			press(dialog, AlertDialog.BUTTON_NEGATIVE);
			follow(start, GuideActivity.class);
			StartActivity again = launch();
			// The first dialog is still the latest until the second launch shows its own, so the
			// wait is for a different dialog.
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
			press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
			Intent download = shadowOf(again).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals("http://download.example/data/apk/client.apk", download.getDataString());
			assertTrue(again.isFinishing());
		} finally {
			StandinServer.version = 1;
		}
	}

	@Test
	public void offlineOffersSettingsOrCachedAreas() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// The cached list has the same shape as the server reply, with one area named 缓存市.
		prefs().putString("area_list", "{\"code\":0,\"list\":[{\"area_id\":\"9\",\"area_pin\":\"x\",\"area_name\":\"缓存市\"}]}");
		StartActivity start = launch();
		// Read without waiting, so the offline dialog is shown during setup itself.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(start.getString(R.string.please_count_net), shadowOf(dialog).getMessage());
		shot(start, "start-offline");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
		assertTrue(start.isFinishing());
		StandinServer.stop(); // really offline
		try {
			StartActivity again = launch();
			press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
			waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
			assertEquals("缓存市", BaseApplication.getInstance().getListThree().get(0).getName());
			follow(again, GuideActivity.class);
		} finally {
			// Puts the proxy back even if an assert failed, since the other tests need the server.
			StandinServer.useAsProxy();
		}
	}

	/** A reply that lacks a field lets the splash go on as a failed request does. */
	@Test
	public void repliesWithoutTheirFieldsStillLeaveTheSplash() {
		ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null); // the splash sends nothing of its own
		StartActivity start = launch();
		// Each callback is given a reply holding only code 0, with no list or version field.
		new AreaListCallback(start).onSuccess(reply("{\"code\":0}"));
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		follow(start, GuideActivity.class);
		// follow consumes the started intent, so the second follow passes only if the version
		// callback also starts GuideActivity.
		new VersionCheckCallback(start).onSuccess(reply("{\"code\":0}"));
		follow(start, GuideActivity.class);
	}
}
