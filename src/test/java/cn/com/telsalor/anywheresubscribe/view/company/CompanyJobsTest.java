package cn.com.telsalor.anywheresubscribe.view.company;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail;
import cn.com.telsalor.anywheresubscribe.view.commit.ProductReserveActivity;
import cn.com.telsalor.anywheresubscribe.view.job.JobListActivity;
import cn.com.telsalor.anywheresubscribe.view.main.MainFragmentActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.MyCollectActivity;
import cn.com.telsalor.anywheresubscribe.view.map.MapActivity;
import cn.com.telsalor.anywheresubscribe.view.start.StartActivity;

public class CompanyJobsTest extends AppTest {

	/** The app's start up to the home screen, with the location found. */
	public static MainFragmentActivity home() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null
				&& !BaseApplication.getInstance().getPrefs().getString("local_latitude").isEmpty());
		shadowOf(start).getNextStartedActivity();
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		waitFor(() -> BaseApplication.getInstance().getListOne().size() > 8);
		return main;
	}

	/** Scrolls a list to its last row and lets it come to rest, as a fling would. */
	static void scrollToEnd(ListView list) throws Exception {
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
		int n = list.getAdapter().getCount();
		l.onScroll(list, Math.max(0, n - 2), Math.min(2, n), n);
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Drags the list of a RefreshableView down and lets go. */
	static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 200 },
				{ MotionEvent.ACTION_MOVE, 900 }, { MotionEvent.ACTION_UP, 900 } })
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
	}

	public static CompanyInfoActivity shop(String id) {
		CompanyInfoActivity a = Robolectric.buildActivity(CompanyInfoActivity.class,
				new Intent().putExtra("shopId", id)).setup().get();
		waitFor(() -> a.shop != null && a.findViewById(R.id.company_info_shade).getVisibility() == View.GONE);
		return a;
	}

	@Test
	public void shopListOfAModule() throws Exception {
		MainFragmentActivity main = home();
		main.findViewById(R.id.fragment_one_img_one).performClick();
		CompanyListActivity list = follow(main, CompanyListActivity.class);
		waitFor(() -> list.companies.size() == 3);
		assertTrue(list.titleText.getText().toString().startsWith("美食/"));
		ListView lv = list.findViewById(R.id.company_list_list_view);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("招牌羊肉粉", ((TextView) lv.getChildAt(0).findViewById(R.id.item_list_for_company_name)).getText().toString());
		scrollToEnd(lv);
		waitFor(() -> list.companies.size() > 3 && list.total == 1);
		scrollToEnd(lv);
		assertEquals(list.getString(R.string.last), ShadowToast.getTextOfLatestToast());
		pull(lv);
		waitFor(() -> list.companies.size() == 3 && list.loading);
		list.findViewById(R.id.company_list_linear_two).performClick();
		assertEquals(View.VISIBLE, list.rightList.getVisibility());
		list.rightList.performItemClick(null, 1, 1);
		assertEquals(View.GONE, list.filterLayout.getVisibility());
		waitFor(() -> list.companies.size() == 3 && list.listType == 1);
		assertEquals("2", list.companies.get(0).getShopId());
		list.findViewById(R.id.company_list_linear_one).performClick();
		assertEquals(View.VISIBLE, list.leftList.getVisibility());
		list.leftList.performItemClick(null, 2, 2);
		waitFor(() -> list.companies.size() == 2 && list.category == 2);
		assertEquals("酒店", list.titleText.getText().toString().split("/")[0]);
		shot(list, "jobs10-company-list-hotels");
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent shop = shadowOf(list).getNextStartedActivity();
		assertEquals(list.companies.get(0).getShopId(), shop.getStringExtra("shopId"));
		list.findViewById(R.id.company_list_head_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void shopSearch() throws Exception {
		home();
		SearchCompanyActivity s = Robolectric.buildActivity(SearchCompanyActivity.class).setup().get();
		EditText edt = s.findViewById(R.id.search_company_edt);
		ListView lv = s.findViewById(R.id.search_company_list);
		edt.setText("美食");
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> s.companies.size() == 3);
		shot(s, "jobs10-search");
		scrollToEnd(lv);
		waitFor(() -> s.companies.size() > 3 && s.total == 1);
		pull(lv);
		waitFor(() -> s.companies.size() == 3 && s.loading);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertEquals(s.companies.get(0).getShopId(), follow(s, CompanyInfoActivity.class).shopId);
		edt.setText("无此店");
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> s.getString(R.string.no_have_date).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, lv.getAdapter().getCount());
	}

	@Test
	public void shopDetailAndControls() throws Exception {
		MainFragmentActivity main = home();
		CompanyInfoActivity a = shop("1");
		shot(a, "jobs10-shop");
		assertEquals("遵义羊肉粉馆", a.titleBar.headTitleText.getText().toString());
		assertEquals("遵义市汇川区上海路12号", ((TextView) a.findViewById(R.id.company_info_txt_address)).getText().toString());
		assertEquals(a.getString(R.string.business_hours) + "00:00-23:59",
				((TextView) a.findViewById(R.id.company_info_txt_time)).getText().toString());
		assertTrue(((TextView) a.findViewById(R.id.company_info_txt_distance)).getText().toString().endsWith("m"));
		assertEquals("三十年老店，羊肉粉汤鲜味美。", ((TextView) a.findViewById(R.id.company_info_information)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.company_info_image_three).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.company_info_image_four).getVisibility());
		assertEquals("1" + a.getString(R.string.tiao), ((TextView) a.findViewById(R.id.company_info_txt_action)).getText().toString());
		LinearLayout menu = a.findViewById(R.id.company_info_one_child), pros = a.findViewById(R.id.company_info_two_child);
		assertEquals(2, menu.getChildCount());
		assertEquals(2, pros.getChildCount());
		assertEquals(9, ((LinearLayout) a.findViewById(R.id.company_info_linear_comment_child)).getChildCount());
		// every case of the @OnClick list
		a.findViewById(R.id.company_info_txt_call_phone).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("0851-28220001", ((TextView) d.findViewById(R.id.dialog_title_title)).getText().toString());
		d.findViewById(R.id.dialog_title_ok).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0851-28220001", call.getDataString());
		a.findViewById(R.id.company_info_phone_number).performClick();
		assertNotSame(d, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		a.findViewById(R.id.company_info_linear_car).performClick();
		assertEquals(2, follow(a, MapActivity.class).getIntent().getIntExtra("mapFlag", -1));
		a.findViewById(R.id.company_info_linear_walk).performClick();
		assertEquals(0, follow(a, MapActivity.class).getIntent().getIntExtra("mapFlag", -1));
		a.findViewById(R.id.company_info_linear_job).performClick();
		assertEquals("1", follow(a, JobListActivity.class).getIntent().getStringExtra("shopId"));
		a.findViewById(R.id.company_info_txt_linear_look_more).performClick();
		assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("shopId"));
		a.findViewById(R.id.company_info_txt_all).performClick();
		Intent reserve = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductReserveActivity.class.getName(), reserve.getComponent().getClassName());
		assertEquals(1, reserve.getIntExtra("flag", -1));
		a.findViewById(R.id.company_info_icon).performClick();
		ShowPicActivity pics = follow(a, ShowPicActivity.class);
		assertEquals(2, pics.pics.size());
		// a goods item: its description, its pictures
		menu.getChildAt(0).findViewById(R.id.item_list_for_company_explain).performClick();
		assertEquals("大碗，含羊肉二两", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		menu.getChildAt(0).findViewById(R.id.item_list_for_company_icon).performClick();
		follow(a, ShowPicActivity.class);
		assertEquals("g1_101.png", ((SubscribeDetail) BaseApplication.getInstance().getListTen().get(0)).getDate());
		// collect: saved locally, the Mine count follows, a second tap only says so
		main.findViewById(R.id.linear_four).performClick();
		waitFor(() -> main.findViewById(R.id.fragment_four_txt_collect_number) != null);
		TextView count = main.findViewById(R.id.fragment_four_txt_collect_number);
		assertEquals("0", count.getText().toString());
		a.titleBar.headRightText.performClick();
		assertEquals(a.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
		assertEquals("遵义羊肉粉馆", BaseApplication.getInstance().getDbUtils().findAll(MyCollect.class).get(0).getName());
		waitFor(() -> count.getText().toString().equals("1"));
		a.titleBar.headRightText.performClick();
		assertEquals(a.getString(R.string.is_collect), ShadowToast.getTextOfLatestToast());
		// uncollect from My Collections (logged in)
		BaseApplication.getInstance().getPrefs().put("customer_id", 1);
		main.findViewById(R.id.fragment_four_linear_my_collect).performClick();
		MyCollectActivity mine = follow(main, MyCollectActivity.class);
		ListView lv = mine.findViewById(R.id.my_collect_list_view);
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		waitFor(() -> true);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> count.getText().toString().equals("0"));
		assertEquals(0, BaseApplication.getInstance().getDbUtils().findAll(MyCollect.class).size());
	}

	@Test
	public void actionsOfAShop() throws Exception {
		home();
		CompanyInfoActivity a = shop("1");
		a.findViewById(R.id.company_info_linear_action).performClick();
		CompanyActionActivity acts = follow(a, CompanyActionActivity.class);
		ListView lv = acts.findViewById(R.id.company_action_list);
		assertEquals(1, lv.getAdapter().getCount());
		shot(acts, "jobs10-actions");
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		ActionInfoActivity info = follow(acts, ActionInfoActivity.class);
		assertEquals("1", info.getIntent().getStringExtra("actionId"));
		waitFor(() -> info.actionList != null && info.actionList.size() == 1);
		shot(info, "jobs10-action-info");
		assertEquals("【羊肉粉特惠】", ((TextView) info.findViewById(R.id.action_info_action_name)).getText().toString());
		assertEquals("9.9", ((TextView) info.findViewById(R.id.action_info_now_price)).getText().toString());
		info.findViewById(R.id.action_info_go_company).performClick();
		assertEquals("1", shadowOf(info).getNextStartedActivity().getStringExtra("shopId"));
		info.findViewById(R.id.action_info_start_buy).performClick();
		ProductReserveActivity r = follow(info, ProductReserveActivity.class);
		assertEquals(0, r.getIntent().getIntExtra("flag", -1));
		r.findViewById(R.id.product_reserve_choice_ok).performClick();
		assertEquals(r.getString(R.string.less_choice_one), ShadowToast.getTextOfLatestToast());
		ListView goods = r.findViewById(R.id.product_reserve_goods);
		goods.performItemClick(goods.getChildAt(0), 0, 0);
		assertEquals("￥:9.9", ((TextView) r.findViewById(R.id.product_reserve_all_money)).getText().toString());
		assertEquals(r.getString(R.string.price) + "￥15.0", ((TextView) r.findViewById(R.id.product_reserve_all_price)).getText().toString());
		r.findViewById(R.id.product_reserve_choice_ok).performClick();
		Intent order = shadowOf(r).getNextStartedActivity();
		assertEquals(0, order.getIntExtra("flag", -1));
		assertEquals("9.9", BaseApplication.getInstance().getListEight().get(0).getNowPrice());
	}

	@Test
	public void allCommentsWithPages() throws Exception {
		CommentListActivity c = Robolectric.buildActivity(CommentListActivity.class,
				new Intent().putExtra("shopId", "1")).setup().get();
		waitFor(() -> c.comments.size() == 5);
		shot(c, "jobs10-comments");
		String first = c.comments.get(0).getContent();
		scrollToEnd(c.findViewById(R.id.comment_list_list));
		waitFor(() -> c.comments.size() == 7);
		assertEquals(first, c.comments.get(0).getContent());
		assertNotEquals(c.comments.get(0).getContent(), c.comments.get(5).getContent());
		assertNotEquals(c.comments.get(1).getContent(), c.comments.get(6).getContent());
		pull(c.findViewById(R.id.comment_list_list));
		waitFor(() -> c.comments.size() == 5 && c.page == 1);
	}

	@Test
	public void picturesViewer() throws Exception {
		CompanyInfoActivity a = shop("1");
		a.findViewById(R.id.company_info_icon).performClick();
		ShowPicActivity p = follow(a, ShowPicActivity.class);
		android.support.v4.view.ViewPager pager = p.findViewById(R.id.show_pic_vew_pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("遵义羊肉粉馆", ((TextView) p.pics.get(1).findViewById(R.id.item_show_text)).getText().toString());
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		shot(p, "jobs10-pictures");
		p.findViewById(R.id.head_left_linear).performClick();
		assertTrue(p.isFinishing());
	}
}
