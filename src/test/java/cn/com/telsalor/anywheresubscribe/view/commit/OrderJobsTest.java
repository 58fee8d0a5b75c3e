/*
 * Drives the ordering flow end to end under Robolectric. It covers picking goods on the reserve
 * screen, changing counts and removing goods on the confirm screen, the date, time and people
 * dialogs, submitting, and the share and route dialog that follows. The static helpers open shop
 * 1's goods screen, click list rows by adapter position, fill the people dialog and read orders
 * back from the server by state. Selected goods travel between screens in BaseApplication's
 * getListEight list, so the test that builds the commit screen directly clears and fills that list
 * first.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyInfoActivity;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyJobsTest;
import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;
import cn.com.telsalor.anywheresubscribe.view.main.MainJobsTest;
import cn.com.telsalor.anywheresubscribe.view.map.MapActivity;
import cn.sharesdk.framework.Platform;

public class OrderJobsTest extends AppTest {

	/** The seed account's orders in one state, newest first, as the server keeps them. */
	public static JSONArray orders(int state) throws Exception {
		// The test reads the order it just made under state 0 and the unpaid Alipay order under
		// -2, taking element 0 as the newest.
		return server("sd_orderlist", "{\"op_type\":10013,\"customer_id\":\"1\",\"type\":" + state + "}").getJSONArray("list");
	}

	/**
	 * Clicks a row by its adapter position, whether or not it is on screen.
	 */
	static void click(ListView l, int pos) {
		// getChildAt counts only laid-out rows, so the first visible position is subtracted; a row
		// that is not laid out yields a null view, which is why callers scroll to the end before
		// clicking rows past the first screen.
		l.performItemClick(l.getChildAt(pos - l.getFirstVisiblePosition()), pos, pos);
	}

	/** Shop 1's screen of all goods, from the main screen, with its three categories loaded. */
	static ProductReserveActivity reserveScreen() {
		MainJobsTest.openMain();
		CompanyInfoActivity shop = CompanyJobsTest.shop("1");
		shop.findViewById(R.id.company_info_txt_all).performClick();
		ProductReserveActivity r = follow(shop, ProductReserveActivity.class);
		// The activity loads its categories asynchronously, and rows clicked before the three
		// arrive would not exist.
		waitFor(() -> r.categories.size() == 3);
		return r;
	}

	/** Fills the people dialog and confirms it. */
	public static void people(String name, String number) {
		// Relies on the people dialog being the most recently shown dialog, so it must be called
		// right after the submit click that opens it.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.dialog_input_people_txt_name)).setText(name);
		((EditText) d.findViewById(R.id.dialog_input_people_edt_number)).setText(number);
		d.findViewById(R.id.dialog_input_people_btn_ok).performClick();
	}

	@Test
	public void reserveConfirmSubmitShareAndRoute() throws Exception {
		// The main screen is opened and the user logged in first, so that submitting goes straight
		// to the people dialog instead of the login prompt.
		MainJobsTest.openMain();
		logIn();
		CompanyInfoActivity shop = CompanyJobsTest.shop("1");
		((LinearLayout) shop.findViewById(R.id.company_info_one_child)).getChildAt(0)
				.findViewById(R.id.item_list_for_company_flag).performClick();
		// Entering through a goods item's flag gives mode 1 with that item already picked, so the
		// totals start at 12.0 now and 15.0 list.
		ProductReserveActivity r = follow(shop, ProductReserveActivity.class);
		assertEquals(1, r.mode);
		waitFor(() -> r.categories.size() == 3);
		ListView types = r.findViewById(R.id.product_reserve_type), goods = r.findViewById(R.id.product_reserve_goods);
		assertEquals("￥:12.0", text(r, R.id.product_reserve_all_money));
		assertEquals(r.getString(R.string.price) + "￥15.0", text(r, R.id.product_reserve_all_price));
		// Clicking row 1 leaves item 0 unchecked, and the counter reads one picked out of two;
		// clicking row 0 then restores the earlier pick.
		click(goods, 1);
		assertFalse(((GoodsItem) r.categories.get(0).getItems().get(0)).isChecked());
		assertEquals("1/2", r.choiceCount.getText().toString());
		click(goods, 0);
		click(types, 1);
		// Both the category's items and the list's rows must be present before the click, because
		// click looks rows up in the ListView.
		waitFor(() -> r.categories.get(1).getItems().size() == 2 && goods.getChildCount() == 2);
		click(goods, 0);
		// Adding a second good priced 12 now and 14 list gives 12 + 12 = 24 and 15 + 14 = 29.
		assertEquals("￥:24.0", text(r, R.id.product_reserve_all_money));
		assertEquals(r.getString(R.string.price) + "￥29.0", text(r, R.id.product_reserve_all_price));
		shot(r, "reserve");
		r.findViewById(R.id.product_reserve_choice_ok).performClick();
		OrderOkActivity o = follow(r, OrderOkActivity.class);
		assertEquals(2, BaseApplication.getInstance().getListEight().size());
		assertEquals("24.0", text(o, R.id.order_ok_txt_now_price));
		// more, fewer, remove
		LinearLayout row = (LinearLayout) o.linearChild.getChildAt(4);
		row.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.dialog_count_add).performClick();
		d.findViewById(R.id.dialog_count_add).performClick();
		// Two adds and one less leave a count of 2, so the dialog shows 2 × 12 = 24.
		d.findViewById(R.id.dialog_count_less).performClick();
		assertEquals("￥24.0", text(d.findViewById(R.id.dialog_count_all_money)));
		d.findViewById(R.id.dialog_count_ok).performClick();
		assertEquals("X2", text(row.findViewById(R.id.item_list_for_order_ok_count)));
		row.performClick(); // reopened: the saving is for both
		d = ShadowDialog.getLatestDialog();
		// After confirming a count of 2, the saving is per row, not per unit: (14 − 12) × 2 = 4.
		assertEquals(o.getString(R.string.economy) + "4.0", text(d.findViewById(R.id.dialog_count_money)));
		d.findViewById(R.id.dialog_count_cancel).performClick();
		// Cancelling the reopened dialog keeps the confirmed count, so the order total is 24 + 12
		// = 36 and the list total 29 + 14 = 43.
		assertEquals("36.0", text(o, R.id.order_ok_txt_now_price));
		assertEquals(o.getString(R.string.price) + "43.0", text(o, R.id.order_ok_txt_price));
		shot(o, "order-ok");
		// Deleting takes two taps, the icon and then the delete text; afterwards only the 12/15
		// good (attribute 101) remains.
		row.findViewById(R.id.item_list_for_order_ok_img_delete).performClick();
		row.findViewById(R.id.item_list_for_order_ok_txt_delete).performClick();
		assertEquals(1, BaseApplication.getInstance().getListEight().size());
		assertEquals("12.0", text(o, R.id.order_ok_txt_now_price));
		// submit, paying at the shop
		o.edtExplain.setText("靠窗");
		o.findViewById(R.id.order_ok_btn_goods_ok).performClick();
		people("张三", "2");
		// The share dialog appears only after the server accepts the order, so its weixin button
		// being findable marks that the submit finished.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shared_weixin) != null);
		JSONObject made = orders(0).getJSONObject(0);
		// The stored arrival time is the confirm screen's date text unchanged.
		assertEquals(o.txtDate.getText().toString(), made.getString("come_dt"));
		assertEquals("101", made.getJSONArray("goods").getJSONObject(0).getString("attr_id"));
		assertEquals("15", made.getJSONArray("goods").getJSONObject(0).getString("price"));
		// share on each platform, then the route
		Dialog share = ShadowDialog.getLatestDialog();
		// ids and names are parallel arrays: each share button must report the platform name at
		// the same index and send the screen's shareText.
		int[] ids = { R.id.dialog_shared_weixin, R.id.dialog_shared_friend, R.id.dialog_shared_qq, R.id.dialog_shared_sina,
				R.id.dialog_shared_tent_weibo, R.id.dialog_shared_qzon, R.id.dialog_shared_msm };
		String[] names = { "Wechat", "WechatMoments", "QQ", "SinaWeibo", "TencentWeibo", "QZone", "ShortMessage" };
		for (int i = 0; i < ids.length; i++) {
			share.findViewById(ids[i]).performClick();
			assertEquals(names[i], Platform.lastShareName);
			assertEquals(o.shareText, Platform.lastShareParams.text);
		}
		assertTrue(o.shareText.contains("遵义羊肉粉馆"));
		share.findViewById(R.id.dialog_shared_car).performClick();
		// The car button opens the map with mapFlag 2, and the walk button with mapFlag 0.
		assertEquals(2, follow(o, MapActivity.class).getIntent().getIntExtra("mapFlag", -1));
		share.findViewById(R.id.dialog_shared_walk).performClick();
		MapActivity map = follow(o, MapActivity.class);
		assertEquals(0, map.getIntent().getIntExtra("mapFlag", -1));
		// Lets the map screen's queued work run before the screenshot.
		idle();
		shot(map, "order-route");
		share.findViewById(R.id.dialog_shared_go_back).performClick();
		assertFalse(share.isShowing());
		// Going back both closes the dialog and finishes the confirm screen.
		assertTrue(o.isFinishing());
	}

	@Test
	public void checksDatesLoginAndAlipayNotPaid() throws Exception {
		// Enters through the "all goods" link, so nothing is picked and confirming at once is
		// refused with the less_one_goods toast.
		ProductReserveActivity r = reserveScreen();
		r.findViewById(R.id.product_reserve_choice_ok).performClick();
		assertEquals(r.getString(R.string.less_one_goods), ShadowToast.getTextOfLatestToast());
		click(r.findViewById(R.id.product_reserve_goods), 0);
		r.findViewById(R.id.product_reserve_choice_ok).performClick();
		OrderOkActivity o = follow(r, OrderOkActivity.class);
		// date and time
		Calendar c = Calendar.getInstance();
		o.findViewById(R.id.order_ok_linear_choice_date).performClick();
		DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Yesterday is refused. Pressing OK with the picker's own date then opens the time picker,
		// where 0:00 is refused as too early.
		c.add(Calendar.DAY_OF_MONTH, -1);
		dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		press(dp, AlertDialog.BUTTON_POSITIVE);
		assertEquals(o.getString(R.string.no_choice_old_time), ShadowToast.getTextOfLatestToast());
		o.findViewById(R.id.order_ok_linear_choice_date).performClick();
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		TimePickerDialog tp = (TimePickerDialog) ShadowDialog.getLatestDialog();
		tp.updateTime(0, 0);
		press(tp, AlertDialog.BUTTON_POSITIVE);
		assertEquals(o.getString(R.string.please_choice_ok_time), ShadowToast.getTextOfLatestToast());
		// The calendar was moved back one day, so adding two gives tomorrow, which passes together
		// with 9:05.
		c.add(Calendar.DAY_OF_MONTH, 2);
		o.findViewById(R.id.order_ok_linear_choice_date).performClick();
		dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		press(dp, AlertDialog.BUTTON_POSITIVE);
		tp = (TimePickerDialog) ShadowDialog.getLatestDialog();
		tp.updateTime(9, 5);
		press(tp, AlertDialog.BUTTON_POSITIVE);
		// Calendar.MONTH counts from 0, hence the + 1. Month and day are not padded and the minute
		// is, so for example the ninth of March at 9:05 reads year-3-9 9:05.
		String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " 9:05";
		assertEquals(date, o.txtDate.getText().toString());
		// logged out: the login dialog
		o.findViewById(R.id.order_ok_btn_goods_ok).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		// The user is still logged out here, so submitting asks to log in; OK opens LogActivity,
		// and logIn then lets the same screen submit.
		press(ask, AlertDialog.BUTTON_POSITIVE);
		follow(o, LogActivity.class);
		logIn();
		// the people dialog's checks, then Alipay, which does not pay
		o.findViewById(R.id.order_ok_linear_pay_two).performClick();
		assertEquals(2, o.payType);
		o.findViewById(R.id.order_ok_btn_goods_ok).performClick();
		// The people dialog checks the name before the number; each failed check leaves the dialog
		// up for the next call.
		people("", "2");
		assertEquals(o.getString(R.string.order_name_not_null), ShadowToast.getTextOfLatestToast());
		people("李四", "");
		assertEquals(o.getString(R.string.input_people_number), ShadowToast.getTextOfLatestToast());
		people("李四", "3");
		// Alipay cannot complete in the test, so the order is still created and is found under
		// state -2 with the name and the chosen date.
		waitFor(() -> o.getString(R.string.pay_money_fail).equals(ShadowToast.getTextOfLatestToast()));
		JSONObject unpaid = orders(-2).getJSONObject(0);
		assertEquals("李四", unpaid.getString("order_name"));
		assertEquals(date, unpaid.getString("come_dt"));
	}

	/** Goods priced with fractions: the commit screen's totals, saving and count panel keep them; goods without a picture are shown. */
	@Test
	public void commitKeepsFractionalPrices() throws Exception {
		List<GoodsItem> goods = BaseApplication.getInstance().getListEight();
		// The commit screen reads its goods from this shared list, so leftovers from other tests
		// are cleared first.
		goods.clear();
		goods.add(new GoodsItem("101", "1", "粉", "12.5", "碗", "0", "", "10.25", "2", true,
				Arrays.asList(new SubscribeDetail("1", "1", "a.jpg", "", "", ""))));
		goods.add(new GoodsItem("102", "1", "汤", "0", "碗", "0", "", "0", "1", true, new java.util.ArrayList<SubscribeDetail>()));
		CommitGoodsActivity c = Robolectric.buildActivity(CommitGoodsActivity.class).setup().get();
		// The first good counts 2 at 10.25 now and 12.5 list, and the second costs 0: 2 × 10.25 =
		// 20.5, 2 × 12.5 = 25.0, and the saving is 25.0 − 20.5 = 4.5.
		assertEquals("20.5", text(c, R.id.commit_goods_txt_now_price));
		assertEquals(c.getString(R.string.price) + "25.0", text(c, R.id.commit_goods_txt_price));
		assertEquals(c.getString(R.string.economy) + "4.5", text(c, R.id.commit_goods_txt_economy));
		c.childLayout.getChildAt(0).performClick();
		assertEquals(c.getString(R.string.economy) + "4.5", text(c.choiceCountLastPriceText));
		// Adding one unit makes 3: the saving becomes (12.5 − 10.25) × 3 = 6.75 and the total
		// 10.25 × 3 = 30.75.
		c.findViewById(R.id.commit_goods_txt_choice_count_add).performClick();
		assertEquals(c.getString(R.string.economy) + "6.75", text(c.choiceCountLastPriceText));
		assertEquals("￥30.75", text(c.choiceCountAllPriceText));
		// The second good has no pictures, yet its row opens the count panel with its name.
		c.childLayout.getChildAt(1).performClick();
		assertEquals("汤", text(c.choiceCountNameText));
	}

	/** Goods the server sends without a picture, without a price, or with a picture name without an extension, are listed and picked. */
	@Test
	public void goodsWithoutPriceOrExtension() throws Exception {
		ProductReserveActivity r = reserveScreen();
		ListView types = r.findViewById(R.id.product_reserve_type), goods = r.findViewById(R.id.product_reserve_goods);
		click(types, 1);
		// Category 1's own two goods must be listed before the callback adds more, or the final
		// count of five would not hold.
		waitFor(() -> r.categories.get(1).getItems().size() == 2 && goods.getChildCount() == 2);
		String item = "{\"attr_name\":\"茶\",\"attr_price\":\"%s\",\"attr_unit\":\"杯\",\"attr_back\":\"0\",\"attr_desc\":\"\",\"attr_now\":\"%s\",\"images\":"
				+ "[{\"attr_id\":\"900\",\"shop_id\":\"1\",\"ig_name\":\"%s\",\"ig_desc\":\"\",\"ig_idx\":\"1\",\"insert_dt\":\"\"}]}";
		// The three extra goods are a tea with a blank list price and a picture name without an
		// extension, a soup with no images, and a tea at 25/20.25 whose picture name has an
		// extension.
		String body = "{\"code\":0,\"list\":[" + String.format(item, "", "10.5", "tea")
				+ ",{\"attr_name\":\"汤\",\"attr_price\":\"5\",\"attr_unit\":\"碗\",\"attr_back\":\"0\",\"attr_desc\":\"\",\"attr_now\":\"5\",\"images\":[]},"
				+ String.format(item, "25", "20.25", "tea.jpg") + "]}";
		// The callback is fed directly, and the two goods already listed stay, giving five rows.
		new ProductReserveGoodsCallback(r).onSuccess(reply(body));
		waitFor(() -> goods.getCount() == 5);
		scrollToEnd(goods);
		assertEquals(0, ((GoodsItem) r.categories.get(1).getItems().get(3)).getImages().size()); // none of the previous goods'
		// Row 2 is the blank-priced tea and row 4 the 25/20.25 tea: 10.5 + 20.25 = 30.75 now, and
		// 0 + 25 = 25.0 list, so a blank list price counts as 0.
		click(goods, 2);
		click(goods, 4);
		assertEquals("￥:30.75", text(r, R.id.product_reserve_all_money));
		assertEquals(r.getString(R.string.price) + "￥25.0", text(r, R.id.product_reserve_all_price));
	}
}
