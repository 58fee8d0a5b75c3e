/*
 * Checks the shop screens under Robolectric: the module's shop list with its filters and paging,
 * search, a shop's detail page with every clickable control, its actions, its paged comments and
 * its picture viewer. The shop helper opens a shop's detail page by id and waits until its data
 * has loaded, and the ordering tests use it too. Several tests also feed a list callback a reply
 * directly, to drive cases the seed server data does not contain, such as an empty refresh or a
 * missing field.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;
import cn.com.telsalor.anywheresubscribe.view.commit.ProductReserveActivity;
import cn.com.telsalor.anywheresubscribe.view.job.JobListActivity;
import cn.com.telsalor.anywheresubscribe.view.main.MainFragmentActivity;
import cn.com.telsalor.anywheresubscribe.view.main.MainJobsTest;


public class CompanyJobsTest extends AppTest {

	/**
	 * Returns only once the shop data is set and the loading shade is gone, so callers can read
	 * the page and click it straight away.
	 */
	public static CompanyInfoActivity shop(String id) {
		CompanyInfoActivity a = Robolectric.buildActivity(CompanyInfoActivity.class,
				new Intent().putExtra("shopId", id)).setup().get();
		waitFor(() -> a.shop != null && a.findViewById(R.id.company_info_shade).getVisibility() == View.GONE);
		return a;
	}

	@Test
	public void shopListOfAModule() throws Exception {
		MainFragmentActivity main = MainJobsTest.openMain();
		main.findViewById(R.id.fragment_one_img_one).performClick();
		CompanyListActivity list = follow(main, CompanyListActivity.class);
		// The first module's first page holds three shops.
		waitFor(() -> list.companies.size() == 3);
		assertTrue(list.titleText.getText().toString().startsWith("美食/"));
		ListView lv = list.findViewById(R.id.company_list_list_view);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("招牌羊肉粉", text(lv.getChildAt(0).findViewById(R.id.item_list_for_company_name)));
		scrollToEnd(lv);
		// Scrolling to the end loads the next page, which sets total to 1; a second scroll to the
		// end then only shows the "last" toast.
		waitFor(() -> list.companies.size() > 3 && list.total == 1);
		scrollToEnd(lv);
		assertEquals(list.getString(R.string.last), ShadowToast.getTextOfLatestToast());
		// Dragging down by 1500 pixels refreshes back to the first page of three.
		drag(lv, 0, 1500);
		waitFor(() -> list.companies.size() == 3 && list.loading);
		list.findViewById(R.id.company_list_linear_two).performClick();
		assertEquals(View.VISIBLE, list.rightList.getVisibility());
		// Picking filter 1 from the right list hides the filter panel and reloads with listType 1,
		// which puts shop 2 first.
		list.rightList.performItemClick(null, 1, 1);
		assertEquals(View.GONE, list.filterLayout.getVisibility());
		waitFor(() -> list.companies.size() == 3 && list.listType == 1);
		assertEquals("2", list.companies.get(0).getShopId());
		list.findViewById(R.id.company_list_linear_one).performClick();
		assertEquals(View.VISIBLE, list.leftList.getVisibility());
		// Picking category 2 from the left list reloads two shops and puts that category's name
		// before the slash in the title.
		list.leftList.performItemClick(null, 2, 2);
		waitFor(() -> list.companies.size() == 2 && list.category == 2);
		assertEquals("酒店", list.titleText.getText().toString().split("/")[0]);
		shot(list, "company-list-hotels");
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent shop = shadowOf(list).getNextStartedActivity();
		assertEquals(list.companies.get(0).getShopId(), shop.getStringExtra("shopId"));
		// A refresh whose reply has no code still empties the list.
		new CompanyListCallback(list, true).onSuccess(reply("{}")); // a refresh answered without a code
		assertEquals(0, lv.getCount());
		list.findViewById(R.id.company_list_head_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void shopSearch() throws Exception {
		MainJobsTest.openMain();
		SearchCompanyActivity s = Robolectric.buildActivity(SearchCompanyActivity.class).setup().get();
		EditText edt = s.findViewById(R.id.search_company_edt);
		ListView lv = s.findViewById(R.id.search_company_list);
		edt.setText("美食");
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> s.companies.size() == 3);
		shot(s, "search");
		edt.setText(" ");
		// The blank search is not submitted as a new keyword, so the next page still belongs to
		// the earlier search and adds a fourth shop.
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // a blank search keeps the keyword for the next page
		scrollToEnd(lv);
		waitFor(() -> s.companies.size() > 3 && s.total == 1);
		assertEquals(4, s.companies.size());
		edt.setText("美食");
		drag(lv, 0, 1500);
		waitFor(() -> s.companies.size() == 3 && s.loading);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertEquals(s.companies.get(0).getShopId(), follow(s, CompanyInfoActivity.class).shopId);
		// An empty refresh marked finished clears the list.
		new SearchCompanyCallback(s, true).onSuccess(reply("{\"code\":0,\"finish\":1,\"list\":[]}"));
		assertEquals(0, lv.getCount());
		edt.setText("无此店");
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> s.getString(R.string.no_have_date).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, lv.getAdapter().getCount());
		// a refreshed page: the first company full, its picture named without a dot
		JSONObject page = server("sd_search", "{\"keyword\":\"美食\"}");
		// The first shop is marked full and its picture named without a dot, to show that such
		// rows still render.
		page.getJSONArray("list").getJSONObject(0).put("full", 1).getJSONObject("images").put("ig_name", "g1_101");
		new SearchCompanyCallback(s, true).onSuccess(reply(page.toString()));
		// Rows are built through the adapter directly. Passing row back as the convertView for
		// position 1 shows that a reused row has its reservation text cleared.
		View row = s.adapter.getView(0, null, lv);
		assertEquals(s.getString(R.string.nearby_meiyou), text(row.findViewById(R.id.item_list_for_company_reservation)));
		assertEquals("", text(s.adapter.getView(1, row, lv).findViewById(R.id.item_list_for_company_reservation)));
	}

	@Test
	public void shopDetailAndControls() throws Exception {
		MainFragmentActivity main = MainJobsTest.openMain();
		CompanyInfoActivity a = shop("1");
		shot(a, "shop");
		assertEquals("遵义羊肉粉馆", a.titleBar.headTitleText.getText().toString());
		assertEquals("遵义市汇川区上海路12号", text(a, R.id.company_info_txt_address));
		assertEquals(a.getString(R.string.business_hours) + "00:00-23:59",
				text(a, R.id.company_info_txt_time));
		// The distance depends on the test device's location, so only its unit is checked.
		assertTrue(text(a, R.id.company_info_txt_distance).endsWith("m"));
		assertEquals("三十年老店，羊肉粉汤鲜味美。", text(a, R.id.company_info_information));
		assertEquals(View.VISIBLE, a.findViewById(R.id.company_info_image_three).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.company_info_image_four).getVisibility());
		assertEquals("1" + a.getString(R.string.tiao), text(a, R.id.company_info_txt_action));
		LinearLayout menu = a.findViewById(R.id.company_info_one_child), pros = a.findViewById(R.id.company_info_two_child);
		assertEquals(2, menu.getChildCount());
		assertEquals(2, pros.getChildCount());
		// Nine comment views under the comments layout.
		assertEquals(9, ((LinearLayout) a.findViewById(R.id.company_info_linear_comment_child)).getChildCount());
		// every case of the @OnClick list
		a.findViewById(R.id.company_info_txt_call_phone).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("0851-28220001", text(d.findViewById(R.id.dialog_title_title)));
		d.findViewById(R.id.dialog_title_ok).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0851-28220001", call.getDataString());
		a.findViewById(R.id.company_info_phone_number).performClick();
		// Tapping the number opens a new dialog instead of reusing the call dialog.
		assertNotSame(d, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		a.findViewById(R.id.company_info_linear_job).performClick();
		assertEquals("1", follow(a, JobListActivity.class).getIntent().getStringExtra("shopId"));
		a.findViewById(R.id.company_info_txt_linear_look_more).performClick();
		assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("shopId"));
		// a goods item: its description, its pictures
		menu.getChildAt(0).findViewById(R.id.item_list_for_company_explain).performClick();
		assertEquals("大碗，含羊肉二两", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		menu.getChildAt(0).findViewById(R.id.item_list_for_company_icon).performClick();
		follow(a, ShowPicActivity.class);
		// Opening a goods item's icon hands the viewer its pictures through BaseApplication's
		// getListTen list.
		assertEquals("g1_101.png", BaseApplication.getInstance().getListTen().get(0).getDate());
		// collect: saved locally, the Mine count follows, a second tap only says so
		main.findViewById(R.id.linear_four).performClick();
		waitFor(() -> main.findViewById(R.id.fragment_four_txt_collect_number) != null);
		TextView count = main.findViewById(R.id.fragment_four_txt_collect_number);
		assertEquals("0", count.getText().toString());
		a.titleBar.headRightText.performClick();
		assertEquals(a.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
		// The collect is stored in the local database, and its first record carries the shop's
		// name.
		assertEquals("遵义羊肉粉馆", BaseApplication.getInstance().getDbUtils().findAll(MyCollect.class).get(0).getName());
		waitFor(() -> count.getText().toString().equals("1"));
		a.titleBar.headRightText.performClick();
		assertEquals(a.getString(R.string.is_collect), ShadowToast.getTextOfLatestToast());
		// open 10:00-02:00 (noon now), a goods item without pictures, a recommendation without a current price
		JSONObject r = server("sd_shop", "{\"shop_id\":\"1\"}");
		// Opening hours that run past midnight, a good without images and a recommendation with a
		// null current price.
		r.getJSONObject("list").put("open_dt", "10:00").put("close_dt", "02:00");
		r.getJSONArray("goods").getJSONObject(0).put("images", new JSONArray());
		r.getJSONArray("pros").getJSONObject(0).put("attr_now", JSONObject.NULL);
		new CompanyInfoLoadCallback(a).onSuccess(reply(r.toString()));
		// Reloading appends to the menu instead of replacing it, so the 2 rows become 4, and the
		// first reloaded row still gets its click listener.
		assertEquals(4, menu.getChildCount());
		assertTrue(menu.getChildAt(2).findViewById(R.id.item_list_for_company_flag).hasOnClickListeners());
		// Child 2 of the recommendations is the reloaded one whose current price is null; it shows
		// 14.0.
		assertEquals("14.0" + a.getString(R.string.yuan), text(pros.getChildAt(2).findViewById(R.id.item_scroll_view_for_good_one_now_price)));
	}

	@Test
	public void actionsOfAShop() throws Exception {
		MainJobsTest.openMain();
		CompanyInfoActivity a = shop("1");
		a.findViewById(R.id.company_info_linear_action).performClick();
		CompanyActionActivity acts = follow(a, CompanyActionActivity.class);
		ListView lv = acts.findViewById(R.id.company_action_list);
		assertEquals(1, lv.getAdapter().getCount());
		shot(acts, "actions");
		// formatDate drops the year and the seconds, keeping month/day and hours:minutes.
		assertEquals("12/10 14:00", acts.formatDate("2026-12-10 14:00:00"));
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		ActionInfoActivity info = follow(acts, ActionInfoActivity.class);
		assertEquals("1", info.getIntent().getStringExtra("actionId"));
		waitFor(() -> info.actionList != null && info.actionList.size() == 1);
		shot(info, "action-info");
		assertEquals("【羊肉粉特惠】", text(info, R.id.action_info_action_name));
		assertEquals("9.9", text(info, R.id.action_info_now_price));
		assertEquals("12/01 10:00 - 01/31 21:00", text(info, R.id.action_info_time));
		info.findViewById(R.id.action_info_go_company).performClick();
		assertEquals("1", shadowOf(info).getNextStartedActivity().getStringExtra("shopId"));
		info.findViewById(R.id.action_info_start_buy).performClick();
		ProductReserveActivity r = follow(info, ProductReserveActivity.class);
		// Buying from an action opens the reserve screen with flag 0, where confirming with
		// nothing picked gives the less_choice_one toast instead of less_one_goods.
		assertEquals(0, r.getIntent().getIntExtra("flag", -1));
		r.findViewById(R.id.product_reserve_choice_ok).performClick();
		assertEquals(r.getString(R.string.less_choice_one), ShadowToast.getTextOfLatestToast());
		ListView goods = r.findViewById(R.id.product_reserve_goods);
		goods.performItemClick(goods.getChildAt(0), 0, 0);
		// The action's 9.9 replaces the good's current price, while the list price stays 15.0.
		assertEquals("￥:9.9", text(r, R.id.product_reserve_all_money));
		assertEquals(r.getString(R.string.price) + "￥15.0", text(r, R.id.product_reserve_all_price));
		r.findViewById(R.id.product_reserve_choice_ok).performClick();
		Intent order = shadowOf(r).getNextStartedActivity();
		assertEquals(0, order.getIntExtra("flag", -1));
		assertEquals("9.9", BaseApplication.getInstance().getListEight().get(0).getNowPrice());
	}

	@Test
	public void allCommentsWithPages() throws Exception {
		CommentListActivity c = Robolectric.buildActivity(CommentListActivity.class,
				new Intent().putExtra("shopId", "1")).setup().get();
		// Comments come in pages: five at first, and scrolling to the end adds two more.
		waitFor(() -> c.comments.size() == 5);
		shot(c, "comments");
		String first = c.comments.get(0).getContent();
		scrollToEnd(c.findViewById(R.id.comment_list_list));
		waitFor(() -> c.comments.size() == 7);
		assertEquals(first, c.comments.get(0).getContent());
		// The added comments differ from the first ones, so the second page is not the first page
		// again.
		assertNotEquals(c.comments.get(0).getContent(), c.comments.get(5).getContent());
		assertNotEquals(c.comments.get(1).getContent(), c.comments.get(6).getContent());
		drag(c.findViewById(R.id.comment_list_list), 0, 1500);
		// Dragging down reloads page 1 alone.
		waitFor(() -> c.comments.size() == 5 && c.page == 1);
		new CommentListCallback(c, true).onSuccess(reply("{\"code\":0,\"finish\":1,\"list\":[]}"));
		assertEquals(0, ((ListView) c.findViewById(R.id.comment_list_list)).getCount());
	}

	@Test
	public void picturesViewer() throws Exception {
		CompanyInfoActivity a = shop("1");
		a.findViewById(R.id.company_info_icon).performClick();
		ShowPicActivity p = follow(a, ShowPicActivity.class);
		android.support.v4.view.ViewPager pager = p.findViewById(R.id.show_pic_vew_pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("遵义羊肉粉馆", text(p.pics.get(1).findViewById(R.id.item_show_text)));
		pager.setCurrentItem(1);
		// Running the main looper for two seconds lets the page change settle before the
		// screenshot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		shot(p, "pictures");
		p.findViewById(R.id.head_left_linear).performClick();
		assertTrue(p.isFinishing());
	}
}
