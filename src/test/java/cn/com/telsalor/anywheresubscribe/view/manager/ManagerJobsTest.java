/*
 * Drives the order, comment and collection screens end to end under Robolectric against
 * StandinServer, with the user logged in before every test. Each test builds an activity, waits
 * through rows until the server reply has filled its list, reads row views by id, taps or clicks,
 * and follows the started intent to the next screen. Effects are then checked on the server
 * through OrderJobsTest.orders or server calls. The last two tests skip the network: one hands a
 * built reply straight to both list callbacks, the other drives OrderListAdapter by hand to check
 * that a reused row view is reset for each list kind.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import static cn.com.telsalor.anywheresubscribe.view.logAndRegister.AccountJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;
import cn.com.telsalor.anywheresubscribe.view.commit.OrderJobsTest;
import cn.com.telsalor.anywheresubscribe.view.commit.OrderOkActivity;
import cn.com.telsalor.anywheresubscribe.view.commit.ProductReserveActivity;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyInfoActivity;
import cn.com.telsalor.anywheresubscribe.view.main.MainFragmentActivity;
import standin.server.StandinServer;

public class ManagerJobsTest extends AppTest {

	/**
	 * Runs before every test: StandinServer is stopped and made the proxy again, then the user
	 * logs in. Tests here change server orders, such as cancelling the -2 list or setOrderState,
	 * which other tests read, so this must come first.
	 */
	@Before
	public void freshServerLoggedIn() throws Exception {
		StandinServer.stop();
		StandinServer.useAsProxy();
		logIn();
	}

	/**
	 * Reads one view's text inside a single list row. Callers get the row from rows first, since
	 * getChildAt only returns rows that have been laid out.
	 */
	static String rowText(View row, int id) { return text(row.findViewById(id)); }

	/** The list's rows once the server's answer has filled it with n rows. */
	static ListView rows(Activity a, int listId, int n) {
		ListView list = a.findViewById(listId);
		// The adapter count alone is not enough, because the ListView lays out its children later.
		// Both counts must equal n before getChildAt(0..n-1) can be used, and n of 0 waits for an
		// empty list.
		waitFor(() -> list.getAdapter().getCount() == n && list.getChildCount() == n);
		return list;
	}

	/**
	 * Opens OrderNullityOrWaitActivity with the list kind in the int extra "flag". The tests use 0
	 * for the waiting list and -2 for the failed-payment list. setup() runs the whole
	 * create-to-resume cycle, so the list request has gone out when the activity is returned.
	 */
	static OrderNullityOrWaitActivity orders(int flag) {
		return Robolectric.buildActivity(OrderNullityOrWaitActivity.class, new Intent().putExtra("flag", flag)).setup().get();
	}

	/**
	 * Walks the success screen's first tab, then its consumed tab, where the second button reads
	 * ping_lun instead of zuijia. It then checks the three OrderNullityOrWaitActivity lists and a
	 * refresh after the server moves order 1005. It ends on the detail screen of the older order.
	 */
	@Test
	public void orderListsTabsRefreshAndDetail() throws Exception {
		OrderSuccessActivity ok = Robolectric.buildActivity(OrderSuccessActivity.class).setup().get();
		ListView list = rows(ok, R.id.order_success_list_view, 1);
		assertEquals("遵义羊肉粉馆", rowText(list.getChildAt(0), R.id.item_list_for_order_name));
		assertEquals(str(R.string.zuijia), rowText(list.getChildAt(0), R.id.item_list_for_order_button_two));
		shot(ok, "orders-not-used");
		// The consumed tab reloads the same list view, so rows is called again to wait for the new
		// reply before reading it.
		tap(ok, R.id.order_success_linear_consume);
		list = rows(ok, R.id.order_success_list_view, 1);
		assertEquals("鲜果园", rowText(list.getChildAt(0), R.id.item_list_for_order_name));
		assertEquals(str(R.string.ping_lun), rowText(list.getChildAt(0), R.id.item_list_for_order_button_two));
		String[] shops = { "遵义羊肉粉馆", "凤凰山宾馆", "老城火锅" };
		// The flag runs 0, -1, -2, so -flag indexes shops: flag -1 expects shops[1].
		for (int flag = 0; flag >= -2; flag--) {
			OrderNullityOrWaitActivity screen = orders(flag);
			ListView l = rows(screen, R.id.order_nullity_list_view, 1);
			assertEquals(shops[-flag], rowText(l.getChildAt(0), R.id.item_list_for_order_name));
			shot(screen, "orders-flag" + flag);
		}
		// Switches back to the first tab so that the refresh below reloads this tab and not the
		// consumed one.
		tap(ok, R.id.order_success_linear_nothing);
		ListView l1 = rows(ok, R.id.order_success_list_view, 1);
		StandinServer.setOrderState("1005", 1);
		// Once order 1005 has state 1 on the server, the drag makes the screen ask again, after
		// which the list must hold two rows.
		drag(l1, 0, 1500);
		list = rows(ok, R.id.order_success_list_view, 2);
		assertEquals("鲜果园", rowText(list.getChildAt(0), R.id.item_list_for_order_name));
		// The order just moved shows first, so the original order, 112.0, is now row 1, and the
		// click below opens it.
		assertEquals("68.0" + str(R.string.yuan), rowText(list.getChildAt(0), R.id.item_list_for_order_money));
		assertEquals("112.0" + str(R.string.yuan), rowText(list.getChildAt(1), R.id.item_list_for_order_money));
		list.performItemClick(list.getChildAt(1), 1, 0);
		OrderInfoActivity info = follow(ok, OrderInfoActivity.class);
		assertEquals("遵义羊肉粉馆", text(info, R.id.order_info_shop_name));
		// The detail lists one child view per good; this order has 2, and the total matches the
		// 112.0 shown in the list row.
		android.widget.LinearLayout goods = info.findViewById(R.id.order_info_child);
		assertEquals(2, goods.getChildCount());
		assertEquals("豆花", rowText(goods.getChildAt(1), R.id.item_list_for_order_info_name));
		assertEquals("112.0" + str(R.string.yuan), text(info, R.id.order_info_all_money));
		shot(info, "order-info");
	}

	/**
	 * On the failed-payment list (flag -2), button one tries to pay again and is answered with the
	 * pay_money_fail toast. Button two asks for confirmation; once confirmed, the order is
	 * cancelled, so both the screen and the server's -2 list end up empty.
	 */
	@Test
	public void cancelAndPayAgain() throws Exception {
		OrderNullityOrWaitActivity fail = orders(-2);
		ListView list = rows(fail, R.id.order_nullity_list_view, 1);
		list.getChildAt(0).findViewById(R.id.item_list_for_order_button_one).performClick();
		// The toast is waited for rather than read at once, so it may come only after the request
		// returns.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(str(R.string.pay_money_fail), ShadowToast.getTextOfLatestToast());
		list.getChildAt(0).findViewById(R.id.item_list_for_order_button_two).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(str(R.string.cancel_order), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(str(R.string.cancel_success), result());
		// A count of 0 makes rows wait until the cancelled order has left the list.
		rows(fail, R.id.order_nullity_list_view, 0);
		// Asks the server directly, so the cancel is proven beyond the screen.
		assertEquals(0, OrderJobsTest.orders(-2).length());
	}

	/**
	 * Button two on an unused successful order opens ProductReserveActivity to buy more.
	 * Confirming with nothing chosen gives less_one_goods. Choosing the second good and going
	 * through OrderOkActivity adds it, so that order's goods grow from 2 to 3.
	 */
	@Test
	public void addToSuccessfulOrder() throws Exception {
		OrderSuccessActivity ok = Robolectric.buildActivity(OrderSuccessActivity.class).setup().get();
		ListView list = rows(ok, R.id.order_success_list_view, 1);
		list.getChildAt(0).findViewById(R.id.item_list_for_order_button_two).performClick();
		ProductReserveActivity reserve = follow(ok, ProductReserveActivity.class);
		ListView goods = rows(reserve, R.id.product_reserve_goods, 2);
		assertEquals(str(R.string.less_one_goods), toastAfter(reserve, R.id.product_reserve_choice_ok));
		goods.performItemClick(goods.getChildAt(1), 1, 0);
		idle();
		shot(reserve, "add-reserve");
		tap(reserve, R.id.product_reserve_choice_ok);
		OrderOkActivity confirm = follow(reserve, OrderOkActivity.class);
		tap(confirm, R.id.order_ok_btn_goods_ok);
		OrderJobsTest.people("张三", "3");
		// The order counts as placed once the latest dialog is the one that holds
		// dialog_shared_weixin; the goods are read only after that.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shared_weixin) != null);
		// Row 0 of the server's type 1 list is the order just extended. The good appended at index
		// 2 carries buy_again "1", while the first two were already there.
		JSONArray added = OrderJobsTest.orders(1).getJSONObject(0).getJSONArray("goods");
		assertEquals(3, added.length());
		assertEquals("1", added.getJSONObject(2).getString("buy_again"));
	}

	/**
	 * On the consumed tab, button two opens CommentActivity. An empty commit toasts
	 * comment_content_is_null. The counter shows the typed length out of 80, and input stops at
	 * 80. A real commit is answered by an add_order_success dialog and lands on the server.
	 */
	@Test
	public void commentOnUsedOrder() throws Exception {
		OrderSuccessActivity ok = Robolectric.buildActivity(OrderSuccessActivity.class).setup().get();
		rows(ok, R.id.order_success_list_view, 1);
		tap(ok, R.id.order_success_linear_consume);
		ListView list = rows(ok, R.id.order_success_list_view, 1);
		list.getChildAt(0).findViewById(R.id.item_list_for_order_button_two).performClick();
		CommentActivity comment = follow(ok, CommentActivity.class);
		assertEquals(str(R.string.comment_content_is_null), toastAfter(comment, R.id.comment_btn_commit));
		type(comment, R.id.comment_edt_content, "果篮新鲜");
		// The four characters typed give (4/80).
		assertEquals("(4/80)", text(comment, R.id.comment_txt_count));
		idle();
		shot(comment, "comment");
		// new char[85] holds 85 '\0' characters, which become 85 'a'. The counter stopping at
		// (80/80) shows that the field keeps only 80 of them.
		type(comment, R.id.comment_edt_content, new String(new char[85]).replace('\0', 'a'));
		assertEquals("(80/80)", text(comment, R.id.comment_txt_count));
		// The short text is typed again before committing, so the server receives it and not the
		// 80 'a' characters.
		type(comment, R.id.comment_edt_content, "果篮新鲜");
		tap(comment, R.id.comment_btn_commit);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals(str(R.string.add_order_success), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// The comment just sent is expected at index 0 of shop 12's first page (p 0).
		assertEquals("果篮新鲜", server("sd_commlist", "{\"shop_id\":\"12\",\"p\":0}").getJSONArray("list").getJSONObject(0).getString("content"));
	}

	/**
	 * Two collections saved straight into the local database must show as a count of 2 on the
	 * fourth main tab and as two rows in MyCollectActivity. A click opens CompanyInfoActivity for
	 * that shop. A long click and confirmation remove a row, and the main count follows.
	 */
	@Test
	public void myCollections() throws Exception {
		// Shops 1 and 2 differ in id, name, phone ending and icon, e.g. shop 2 gets "shop2_1.png".
		for (int shop = 1; shop <= 2; shop++) {
			MyCollect c = new MyCollect();
			c.setShopId(shop);
			c.setName(shop == 1 ? "遵义羊肉粉馆" : "湘江豆花面");
			c.setTellNumber("0851-2822000" + shop);
			c.setAddress("遵义市");
			c.setIconPath("shop" + shop + "_1.png");
			BaseApplication.getInstance().getDbUtils().save(c);
		}
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		tap(main, R.id.linear_four);
		// The count view is waited for, so it may not exist at the moment the fourth tab is
		// tapped.
		waitFor(() -> main.findViewById(R.id.fragment_four_txt_collect_number) != null);
		assertEquals("2", text(main, R.id.fragment_four_txt_collect_number));
		tap(main, R.id.fragment_four_linear_my_collect);
		MyCollectActivity mine = follow(main, MyCollectActivity.class);
		ListView list = rows(mine, R.id.my_collect_list_view, 2);
		shot(mine, "collections");
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent shop = shadowOf(mine).getNextStartedActivity();
		// Class name and extra are joined so one assert checks both: row 1 is shop 2, passed as
		// the string "2".
		assertEquals(CompanyInfoActivity.class.getName() + "2", shop.getComponent().getClassName() + shop.getStringExtra("shopId"));
		// The listener is called directly with position 0 and id 0 to simulate a long press on the
		// first row.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		// Item 0 of the menu dialog leads to the removal question read next.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(str(R.string.is_ok_cancel_collect), shadowOf(sure).getMessage().toString());
		// The removal runs on the negative button here, as the single remaining row below shows.
		sure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		list = rows(mine, R.id.my_collect_list_view, 1);
		assertEquals("湘江豆花面", rowText(list.getChildAt(0), R.id.item_list_for_collect_name));
		// The main screen is still alive, and its count drops from 2 to 1 without being rebuilt.
		assertEquals("1", text(main, R.id.fragment_four_txt_collect_number));
	}

	/**
	 * Builds one reply from the server's type 1 list plus the first type 2 order with its images
	 * emptied, and hands it to both list callbacks. On both screens, each order must keep its own
	 * goods and picture. The first order has g1_102.png and 2 goods; the second has an empty
	 * picture and 1 good.
	 */
	@Test
	public void eachOrderKeepsItsGoodsAndPicture() throws Exception {
		JSONArray list = server("sd_orderlist", "{\"customer_id\":1,\"type\":1}").getJSONArray("list");
		// put appends, so the reply lists the type 1 order first and the picture-less order
		// second.
		list.put(server("sd_orderlist", "{\"customer_id\":1,\"type\":2}").getJSONArray("list").getJSONObject(0)
				.put("images", new JSONArray())); // an order without a picture
		com.lidroid.xutils.http.ResponseInfo reply = reply(new org.json.JSONObject().put("code", 0).put("list", list).toString());
		OrderSuccessActivity ok = Robolectric.buildActivity(OrderSuccessActivity.class).setup().get();
		rows(ok, R.id.order_success_list_view, 1);
		new SuccessOrderListCallback(ok, true).onSuccess(reply);
		// Two rows, not three, after the screen's own one-row load shows that this callback, given
		// true, replaced the list rather than adding to it.
		rows(ok, R.id.order_success_list_view, 2);
		OrderNullityOrWaitActivity wait = orders(0);
		rows(wait, R.id.order_nullity_list_view, 1);
		new NullityOrWaitOrderListCallback(wait, true).onSuccess(reply);
		rows(wait, R.id.order_nullity_list_view, 2);
		for (java.util.List<?> shown : new java.util.List<?>[] { ok.orders, wait.orders }) {
			cn.com.telsalor.anywheresubscribe.modu.Order first = (cn.com.telsalor.anywheresubscribe.modu.Order) shown.get(0),
					second = (cn.com.telsalor.anywheresubscribe.modu.Order) shown.get(1);
			// Picture, goods count and one good's name are joined. The picture-less order's empty
			// picture is why the second expected string starts with a space.
			assertEquals("g1_102.png 2 豆花", first.getPicture() + " " + first.getItems().size() + " " + first.getItems().get(1).getName());
			assertEquals(" 1 精品果篮", second.getPicture() + " " + second.getItems().size() + " " + second.getItems().get(0).getName());
		}
	}

	/** A recycled order row takes the buttons, flag and picture of its new list. */
	@Test
	public void recycledOrderRowsShowTheirOwnState() throws Exception {
		// A bare Activity is enough as the adapter's context, since rows are built by calling
		// getView directly.
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		java.util.List<cn.com.telsalor.anywheresubscribe.modu.Order> orders = new java.util.ArrayList<>();
		// The three orders differ only in their picture: a video file name, an empty name and a
		// name without an extension.
		for (String pic : new String[] { "v.mp4", "", "noext" })
			orders.add(new cn.com.telsalor.anywheresubscribe.modu.Order("1", "1", "店", "张三", "0", "1", "2026-12-15 12:00", "", "", "0",
					java.util.Arrays.asList(new cn.com.telsalor.anywheresubscribe.modu.OrderItem("1", "1", "1", "101", "1", "12", "0", "0", "1", "粉")),
					new cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail("1", "1", pic, "", "", "")));
		// Registers a 1×1 frame for the video's full address, so the thumbnail the adapter
		// extracts for row 0 can be recognised by its width.
		org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame("http://203.0.113.10/www/data/attachment/image/v.mp4",
				new java.util.HashMap<>(), -1, android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
		cn.com.telsalor.anywheresubscribe.adapter.OrderListAdapter adapter = new cn.com.telsalor.anywheresubscribe.adapter.OrderListAdapter(act);
		adapter.setData(orders, 1);
		// The row is created under list kind 1, then reused under -2 and -1. Each time the button
		// or flag of the new kind must show, not what the first kind left behind.
		View row = adapter.getView(1, null, null);
		adapter.setData(orders, -2);
		adapter.getView(1, row, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_list_for_order_button_one).getVisibility());
		adapter.setData(orders, -1);
		adapter.getView(1, row, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_list_for_order_flag).getVisibility());
		android.widget.ImageView icon = row.findViewById(R.id.item_list_for_order_icon);
		// Row 0 loads the 1×1 frame into the shared ImageView.
		adapter.getView(0, row, null);
		waitFor(() -> icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 1);
		// Reusing the view for row 1, whose picture is empty, must clear that frame rather than
		// keep it.
		adapter.getView(1, row, null);
		assertFalse(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 1);
		// The extension-less picture only has to bind without throwing.
		adapter.getView(2, row, null);
	}
}
