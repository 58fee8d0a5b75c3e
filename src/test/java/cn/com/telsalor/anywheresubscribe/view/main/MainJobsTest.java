/*
 * Opens the main screen the way the launcher does, through StartActivity, and exercises the home,
 * shop-list and action-list tabs. It also tests the PmGlide carousel and CompanyListAdapter on
 * their own. openMain builds the activity into the static controller and waits for the home data,
 * and close tears that activity down after each test. MineJobsTest imports these statics and
 * relies on the same controller. Tab switches go through tab, which clicks and then idles, and
 * next takes the next intent the activity started, so each intent can be checked only once.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.company.ActionInfoActivity;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyInfoActivity;
import cn.com.telsalor.anywheresubscribe.view.company.SearchCompanyActivity;
import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;
import cn.com.telsalor.anywheresubscribe.view.start.StartActivity;
import cn.com.telsalor.anywheresubscribe.view.start.StartJobsTest;
import standin.server.StandinServer;

/**
 * Fixes the screen at 360 by 640 dp, so layouts, the number of rows drawn and the saved shots stay
 * the same from run to run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MainJobsTest extends AppTest {
	/**
	 * Static so the static openMain can store it, and so close, even when called on a new instance
	 * from MineJobsTest, finds the activity to destroy.
	 */
	static ActivityController<MainFragmentActivity> controller;

	@After
	public void close() {
		if (controller != null)
			controller.pause().stop().destroy(); // ends the banner's autoplay thread
		// Cleared so a test that never called openMain does not destroy an activity a second time.
		controller = null;
	}

	/** From the launcher on a later run to the main screen, with the home tab filled. */
	public static MainFragmentActivity openMain() {
		prefs().putBoolean("is_need_guide", true);
		StartActivity start = StartJobsTest.launch();
		// peekNextStartedActivity leaves the intent in place. The next line takes it and builds
		// MainFragmentActivity from that very intent, so whatever StartActivity put in it reaches
		// the main screen.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		controller = Robolectric.buildActivity(MainFragmentActivity.class, shadowOf(start).getNextStartedActivity()).setup();
		MainFragmentActivity main = controller.get();
		HomeFragment home = (HomeFragment) main.fragments[0];
		// The ads and the first list load asynchronously. Returning before the wait ends would let
		// a test read an empty home.
		waitFor(() -> home.ads.size() == 4 && BaseApplication.getInstance().getListOne().size() == 10);
		return main;
	}

	static void tab(MainFragmentActivity main, int id) {
		main.findViewById(id).performClick();
		// Runs the posted work, so the chosen fragment's views exist before the test looks them
		// up.
		idle();
	}

	static Intent next(MainFragmentActivity main) {
		// Consumes the intent. A second call returns the following one, or null when nothing else
		// was started, and the tests use null to mean "no activity opened".
		return shadowOf(main).getNextStartedActivity();
	}

	/** A shot of a list: the first draw starts the rows' fade-in, which direct draws never advance; end it. */
	static void shotList(Activity a, ListView lv, String name) throws Exception {
		shot(a, name);
		for (int i = 0; i < lv.getChildCount(); i++)
			lv.getChildAt(i).clearAnimation();
		// The same name is used both times, so the second shot, with the animations cleared,
		// replaces the first.
		shot(a, name);
	}

	@Test
	public void homeShowsModulesAndAdsAndOpensThem() throws Exception {
		MainFragmentActivity main = openMain();
		HomeFragment home = (HomeFragment) main.fragments[0];
		assertEquals("遵义市", text(main.findViewById(R.id.fragment_one_txt_local)));
		assertEquals("1", prefs().getString("choice_area_id"));
		assertEquals(View.GONE, main.findViewById(R.id.fragment_one_no_data).getVisibility());
		// The banner's first child is its ViewPager. Its adapter holds the four ads that openMain
		// waited for.
		ViewPager pager = (ViewPager) home.banner.getChildAt(0);
		assertEquals(4, pager.getAdapter().getCount());
		// Slide 0 opens shop 1. Slide 1 opens ActionInfoActivity with both a shopId (3) and an
		// actionId (2).
		pager.getChildAt(0).performClick();
		assertEquals("1", next(main).getStringExtra("shopId"));
		pager.getChildAt(1).performClick();
		Intent act = next(main);
		assertEquals(ActionInfoActivity.class.getName(), act.getComponent().getClassName());
		assertEquals("3", act.getStringExtra("shopId"));
		assertEquals("2", act.getStringExtra("actionId"));
		// The eighth module asks for a login while nobody is signed in. The dialog's positive
		// button opens LogActivity.
		main.findViewById(R.id.fragment_one_img_eight).performClick();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.not_log_in), shadowOf(login).getMessage());
		press(login, AlertDialog.BUTTON_POSITIVE);
		assertEquals(LogActivity.class.getName(), next(main).getComponent().getClassName());
		main.findViewById(R.id.fragment_one_img_search).performClick();
		assertEquals(SearchCompanyActivity.class.getName(), next(main).getComponent().getClassName());
		assertFalse(main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
				android.view.KeyEvent.KEYCODE_VOLUME_UP))); // left to the system
		// Autoplay must move the pager off slide 0 while the home is showing.
		waitFor(() -> pager.getCurrentItem() != 0);
		shot(main, "main-home");
	}

	@Test
	public void homeRetriesAfterNetworkFailure() throws Exception {
		prefs().putBoolean("is_need_guide", true);
		// Stopping the server makes every request in the launch fail. The finally block turns the
		// proxy back on even if the launch throws, so the retry and later tests reach the server.
		StandinServer.stop();
		MainFragmentActivity main;
		try {
			StartActivity start = StartJobsTest.launch();
			waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
			controller = Robolectric.buildActivity(MainFragmentActivity.class, shadowOf(start).getNextStartedActivity()).setup();
			main = controller.get();
			waitFor(() -> Thread.getAllStackTraces().keySet().stream() // the home requests have failed
					.noneMatch(t -> t.getName().equals("xutils") && t.getState() == Thread.State.RUNNABLE));
		} finally {
			StandinServer.useAsProxy();
		}
		HomeFragment home = (HomeFragment) main.fragments[0];
		View noData = main.findViewById(R.id.fragment_one_no_data);
		assertEquals(View.VISIBLE, noData.getVisibility());
		shot(main, "main-home-no-data");
		// Tapping the no-data view retries the requests, now with the server back. The view hides,
		// and all four ads arrive.
		noData.performClick();
		waitFor(() -> noData.getVisibility() == View.GONE);
		assertEquals(4, home.ads.size());
	}

	@Test
	public void shopListFiltersSortsSearchesPagesAndOpens() throws Exception {
		MainFragmentActivity main = openMain();
		tab(main, R.id.linear_two);
		ShopListFragment shop = (ShopListFragment) main.fragments[1];
		ListView lv = main.findViewById(R.id.fragment_two_list_view);
		waitFor(() -> lv.getChildCount() == 3);
		assertEquals("招牌羊肉粉", text(lv.getChildAt(0).findViewById(R.id.item_list_for_company_name)));
		assertEquals("190m", text(lv.getChildAt(0).findViewById(R.id.item_list_for_company_distance)));
		// The first page holds 3 shops, and each scroll to the end loads 3 more, so the count goes
		// 3, 6, 9, 12. One more scroll finds no page left and shows the last toast.
		for (int n = 6; n <= 12; n += 3) {
			scrollToEnd(lv);
			final int count = n;
			waitFor(() -> shop.shops.size() == count);
		}
		scrollToEnd(lv);
		assertEquals(main.getString(R.string.last), ShadowToast.getTextOfLatestToast());
		shotList(main, lv, "main-shops-end");
		// Scrolls back to the top so that child 0 is item 0 when the row is clicked.
		lv.setSelection(0);
		idle();
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent open = next(main);
		assertEquals(CompanyInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("shopId"));
		// category
		main.findViewById(R.id.fragment_two_linear_one).performClick();
		assertEquals(View.VISIBLE, shop.filterLayout.getVisibility());
		// A null view is enough for performItemClick here. Position 4 of the category list narrows
		// the list to one shop and closes the panel.
		shop.leftList.performItemClick(null, 4, 0);
		assertEquals(View.GONE, shop.filterLayout.getVisibility());
		assertEquals("丽人", text(shop.choiceOneText));
		waitFor(() -> shop.shops.size() == 1 && lv.getChildCount() == 1);
		assertEquals("洗剪吹", text(lv.getChildAt(0).findViewById(R.id.item_list_for_company_name)));
		// Position 0 takes the filter off again, which brings back the first page of three.
		shop.leftList.performItemClick(null, 0, 0);
		waitFor(() -> shop.shops.size() == 3);
		// sort
		main.findViewById(R.id.fragment_two_linear_two).performClick();
		// Position 1 of the sort list sorts by lowest price, so a different shop moves to the
		// first row.
		shop.rightList.performItemClick(null, 1, 0);
		assertEquals("价格最低", text(shop.choiceTwoText));
		waitFor(() -> lv.getChildCount() == 3 && text(lv.getChildAt(0).findViewById(R.id.item_list_for_company_name)).equals("豆花面"));
		// keyword from the keyboard's search key
		shop.searchEdit.setText("火锅");
		// onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key does, starting
		// a keyword search.
		shop.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> shop.shops.size() == 1 && lv.getChildCount() == 1);
		assertEquals("酸汤鱼双人锅", text(lv.getChildAt(0).findViewById(R.id.item_list_for_company_name)));
		shot(main, "main-shops-search");
		// pull to refresh
		drag(lv, 0, 1500);
		waitFor(() -> text(main.findViewById(R.id.updated_at)).equals(main.getString(R.string.updated_just_now)));
		assertEquals(1, shop.shops.size());
		// location bar
		assertEquals("贵州省遵义市汇川区上海路", text(shop.localShowText));
		main.findViewById(R.id.fragment_two_img_show_linear).performClick();
		assertEquals(View.VISIBLE, shop.localShowLayout.getVisibility());
		// Moves the main looper's clock on by five seconds, so the location bar's delayed hide
		// runs without the test sleeping.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, shop.localShowLayout.getVisibility());
	}

	@Test
	public void actionsNearTheLocationFilterSortPageAndOpen() throws Exception {
		// The property is cleared in finally straight after openMain, so it only shifts the
		// location fix read while the main screen opens, and other tests keep the default.
		System.setProperty("baidu.latitude", "27.7354"); // about 1 km north of the default fix
		MainFragmentActivity main;
		try {
			main = openMain();
		} finally {
			System.clearProperty("baidu.latitude");
		}
		tab(main, R.id.linear_three);
		ActionListFragment act = (ActionListFragment) main.fragments[2];
		ListView lv = main.findViewById(R.id.fragment_three_list_view);
		waitFor(() -> lv.getChildCount() == 3);
		assertEquals("凤凰山宾馆", text(lv.getChildAt(0).findViewById(R.id.item_list_for_action_name)));
		// Distances under 1000 m show as whole metres, such as "766m". From 1000 m on they show in
		// km with one decimal, such as "1.0km".
		assertEquals("766m", text(lv.getChildAt(0).findViewById(R.id.item_list_for_action_distance)));
		assertEquals("1.0km", text(lv.getChildAt(2).findViewById(R.id.item_list_for_action_distance)));
		// The second page adds two actions, 3 + 2 = 5. The next scroll to the end finds no more
		// and shows the last toast.
		scrollToEnd(lv);
		waitFor(() -> act.items.size() == 5);
		scrollToEnd(lv);
		assertEquals(main.getString(R.string.last), ShadowToast.getTextOfLatestToast());
		View last = lv.getChildAt(lv.getChildCount() - 1);
		assertEquals("星光KTV", text(last.findViewById(R.id.item_list_for_action_name)));
		assertEquals("12/10 14:00", text(last.findViewById(R.id.item_list_for_action_money_start_time)));
		assertEquals("￥69", text(last.findViewById(R.id.item_list_for_action_money_action_price)));
		shotList(main, lv, "main-actions");
		// Position 4 is the fifth and last action, so its intent carries both its shop and its
		// action id.
		lv.performItemClick(last, 4, 0);
		Intent open = next(main);
		assertEquals(ActionInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("7", open.getStringExtra("shopId"));
		assertEquals("4", open.getStringExtra("actionId"));
		main.findViewById(R.id.fragment_three_linear_one).performClick();
		assertEquals(View.VISIBLE, act.dropdownPanel.getVisibility());
		// Position 1 of the category list narrows the actions to two.
		act.leftList.performItemClick(null, 1, 0);
		assertEquals("美食", text(act.leftFilterText));
		waitFor(() -> act.items.size() == 2 && lv.getChildCount() == 2);
		assertEquals("老城火锅", text(lv.getChildAt(0).findViewById(R.id.item_list_for_action_name)));
		main.findViewById(R.id.fragment_three_linear_two).performClick();
		act.rightList.performItemClick(null, 1, 0);
		assertEquals("价格最低", text(act.rightFilterText));
		waitFor(() -> lv.getChildCount() == 2 && text(lv.getChildAt(0).findViewById(R.id.item_list_for_action_name)).equals("遵义羊肉粉馆"));
		assertEquals("￥9.9", text(lv.getChildAt(0).findViewById(R.id.item_list_for_action_money_action_price)));
		drag(lv, 0, 1500);
		// updated_at is looked up inside act.refreshView, because the shop tab's list has a view
		// with the same id and main.findViewById could return that one.
		waitFor(() -> text(act.refreshView.findViewById(R.id.updated_at)).equals(main.getString(R.string.updated_just_now)));
		waitFor(() -> act.items.size() == 2);
	}

	@Test
	public void homeWithFewerThanNineModules() {
		// Set again after openMain, since loading the home may replace it. loadModules then
		// rebuilds the grid from the one-entry list.
		prefs().putString("business_type", ONE_MODULE);
		MainFragmentActivity main = openMain();
		prefs().putString("business_type", ONE_MODULE);
		((HomeFragment) main.fragments[0]).loadModules();
		// With a single module, the ninth slot has nothing behind it, so tapping it starts no
		// activity.
		main.findViewById(R.id.fragment_one_img_nine).performClick();
		assertNull(next(main));
	}

	/**
	 * One module in the success shape, code 0 with a list. Only the count of one matters to the
	 * test that uses it.
	 */
	static final String ONE_MODULE = "{\"code\":0,\"list\":[{\"modu_id\":\"1\",\"modu_name\":\"美食\",\"modu_ico\":\"modu1.png\","
			+ "\"modu_desc\":\"\",\"modu_state\":\"1\",\"insert_dt\":\"2026-11-01 10:00:00\"}]}";

	/** A first page's reply that fails or lacks a field ends the loading and lets the list page again. */
	@Test
	public void listsEndLoadingOnFailedOrMalformedReplies() {
		MainFragmentActivity main = openMain();
		// The replies cover a failure code, code 1, code 0 with no list, and a list item missing
		// fields.
		String[] replies = {"{\"code\":-1}", "{\"code\":1}", "{\"code\":0}", "{\"code\":0,\"finish\":0,\"list\":[{\"rm_id\":\"1\"}]}"};
		tab(main, R.id.linear_two);
		ShopListFragment shop = (ShopListFragment) main.fragments[1];
		waitFor(() -> shop.shops.size() == 3);
		for (String reply : replies) {
			// Each round first clears the items, sets the flag to false and shows the loading
			// dialog. This way both the hidden dialog and the flag set back to true can only come
			// from the callback.
			shop.shops.clear();
			shop.canLoadMore = false;
			main.showLoading(main.getString(R.string.get_data_ing));
			new ShopListCallback(shop, false).onSuccess(reply(reply));
			waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
			assertTrue(reply, shop.canLoadMore);
		}
		tab(main, R.id.linear_three);
		ActionListFragment act = (ActionListFragment) main.fragments[2];
		waitFor(() -> act.items.size() == 3);
		for (String reply : replies) {
			act.items.clear();
			act.loaded = false;
			main.showLoading(main.getString(R.string.get_data_ing));
			new LoadActionsCallback(act, false).onSuccess(reply(reply));
			waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
			assertTrue(reply, act.loaded);
		}
	}

	/** Two carousels play their own slides; stopped and started within one interval, one player goes on; after a swipe back to the first slide, autoplay goes forward. */
	@Test
	public void carouselsPlayTheirOwnSlides() throws Exception {
		// A bare Activity is enough: the carousels are built in code and never added to a layout.
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		String u = "http://203.0.113.10/www/data/attachment/image/ad1.png";
		cn.com.telsalor.anywheresubscribe.util.PmGlide a = new cn.com.telsalor.anywheresubscribe.util.PmGlide(act),
				b = new cn.com.telsalor.anywheresubscribe.util.PmGlide(act);
		a.setImageUrls(new String[] { u, u, u, u, u, u }, act);
		b.setImageUrls(new String[] { u, u, u }, act);
		ViewPager pa = (ViewPager) a.getChildAt(0), pb = (ViewPager) b.getChildAt(0);
		// b's pager goes to slide 1 and back to 0 before autoplay starts, so autoplay has to go
		// forward from where the user left the pager.
		pb.setCurrentItem(1);
		pb.setCurrentItem(0); // the user swipes back
		b.startAutoPlay();
		a.startAutoPlay();
		Thread.sleep(300);
		idle();
		// a is stopped and restarted well inside one interval.
		a.stopAutoPlay(); // pause and resume
		a.startAutoPlay();
		Thread.sleep(3400); // one more slide each
		idle();
		a.stopAutoPlay();
		b.stopAutoPlay();
		// Both pagers must end on item 2. They are joined into one string so that a failure shows
		// both positions at once.
		assertEquals("2 2", pa.getCurrentItem() + " " + pb.getCurrentItem());
	}

	/**
	 * Returns the width of the shown bitmap, or -1 when the drawable is not a BitmapDrawable,
	 * including when there is none.
	 */
	static int frameWidth(android.widget.ImageView v) {
		return v.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				? ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : -1;
	}

	/** A recycled shop row shows its new item's picture: a video's frame, or the plain icon when there is none. */
	@Test
	public void recycledShopRowsShowTheirOwnPicture() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		java.util.List<cn.com.telsalor.anywheresubscribe.modu.CompanyItem> items = new java.util.ArrayList<>();
		// The four pictures are two videos, an empty name and a name with no extension. Row 3 only
		// has to be bound without throwing.
		for (String pic : new String[] { "v1.mp4", "v2.mp4", "", "noext" })
			items.add(new cn.com.telsalor.anywheresubscribe.modu.CompanyItem("1", "1", "粉", "1", "0", "12", "15", "碗", "", 1, "", pic, "店", "1", "址", "题", 100, false));
		for (int i = 1; i <= 2; i++) // video i's frame is i pixels wide
			org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame("http://203.0.113.10/www/data/attachment/image/v" + i + ".mp4",
					new java.util.HashMap<>(), -1, android.graphics.Bitmap.createBitmap(i, i, android.graphics.Bitmap.Config.ARGB_8888));
		cn.com.telsalor.anywheresubscribe.adapter.CompanyListAdapter adapter = new cn.com.telsalor.anywheresubscribe.adapter.CompanyListAdapter(act);
		adapter.setData(items);
		// Row views are built for items 0 and 1, and the second row is then rebound to item 0. The
		// frame that finally shows must be item 0's, 1 pixel wide, and not item 1's, which is 2
		// pixels wide.
		adapter.getView(0, null, null);
		View row = adapter.getView(1, null, null);
		adapter.getView(0, row, null); // video 1 scrolls onto video 2's row
		android.widget.ImageView icon = row.findViewById(R.id.item_list_for_company_icon);
		View pay = row.findViewById(R.id.item_list_for_company_icon_pay);
		waitFor(() -> frameWidth(icon) == 1);
		assertEquals(View.VISIBLE, pay.getVisibility());
		// Rebinding the row to the item with an empty picture hides the pay mark and removes item
		// 0's frame from the icon.
		adapter.getView(2, row, null);
		assertEquals(View.GONE, pay.getVisibility());
		assertNotEquals(1, frameWidth(icon));
		adapter.getView(3, row, null);
	}
}
