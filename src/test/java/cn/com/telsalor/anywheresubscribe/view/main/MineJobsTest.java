/*
 * Tests the mine tab both logged out and logged in: the order badges set by polling, logging out,
 * clearing the cache, pressing back twice to leave, and the request form ExpressActivity. It uses
 * MainJobsTest's statics through a static import: openMain to reach the main screen, tab and next
 * to switch tabs and take started intents, and the shared static controller, which close destroys
 * after each test. Server-side order states and the logIn helper set up the logged-in cases.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import static cn.com.telsalor.anywheresubscribe.view.main.MainJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyListActivity;
import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.AboutActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.MyAccountActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.OrderNullityOrWaitActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.OrderSuccessActivity;
import standin.server.StandinServer;

/** The mine tab, order polling and the request form (helpers in MainJobsTest). */
@Config(qualifiers = "w360dp-h640dp")
public class MineJobsTest extends AppTest {

	@After
	public void close() {
		// Works because the controller is static. The instance only exists to reach the close of
		// the activity opened by openMain in this test.
		new MainJobsTest().close();
	}

	@Test
	public void mineLoggedOutAsksForLoginAndBackTwiceLeaves() throws Exception {
		MainFragmentActivity main = openMain();
		tab(main, R.id.linear_four);
		MineFragment mine = (MineFragment) main.fragments[3];
		assertEquals(main.getString(R.string.please_log_in), text(mine.nameText));
		assertEquals("0" + main.getString(R.string.yuan), text(mine.backPriceView));
		assertEquals("0", text(mine.collectCountView));
		shot(main, "main-mine-out");
		// Each order row is tried in turn while logged out.
		for (int id : new int[] { R.id.fragment_four_linear_my_collect, R.id.fragment_four_linear_success,
				R.id.fragment_four_linear_wait, R.id.fragment_four_linear_pay_fail, R.id.fragment_four_linear_nullity }) {
			// Resetting the toast means a no_login left from the last row cannot pass for this
			// one.
			ShadowToast.reset();
			main.findViewById(id).performClick();
			assertEquals(main.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
			// A null intent shows the row started no activity.
			assertNull(next(main));
		}
		// While logged out, exit only shows the not_log_in toast and opens no confirmation dialog.
		main.findViewById(R.id.fragment_four_exit).performClick();
		assertEquals(main.getString(R.string.not_log_in), ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.fragment_four_linear_about).performClick();
		assertEquals(AboutActivity.class.getName(), next(main).getComponent().getClassName());
		// openMain left an advertisement cache in prefs. Confirming the clear-cache dialog empties
		// it.
		assertFalse(prefs().getString("fragment_advertisement_cache").isEmpty());
		main.findViewById(R.id.fragment_four_linear_clear_cache).performClick();
		AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.is_ok_clear_cache), shadowOf(clear).getMessage());
		press(clear, AlertDialog.BUTTON_POSITIVE);
		assertEquals("", prefs().getString("fragment_advertisement_cache"));
		// The first back press only warns and keeps the activity. The second, sent right after,
		// finishes it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.press_once_again_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void mineLoggedInGetsOrderBadgesFromPollingAndLogsOut() throws Exception {
		MainFragmentActivity main = openMain();
		tab(main, R.id.linear_four);
		MineFragment mine = (MineFragment) main.fragments[3];
		// These order states are set on the server before the login. They later become one badge
		// each, and each badge shows "1".
		StandinServer.setOrderState("1004", 1); // the shop confirms one order and voids another
		StandinServer.setOrderState("1003", -1);
		logIn(); // as the login callback: prefs, polling, broadcast
		BaseApplication.getInstance().startOrderPolling();
		main.sendBroadcast(new Intent("anywheresubscribe_log_in_success"));
		waitFor(() -> mine.flagOneView.getVisibility() == View.VISIBLE);
		assertEquals("1", text(mine.flagOneView));
		assertEquals(View.VISIBLE, mine.flagTwoView.getVisibility());
		assertEquals("1", text(mine.flagTwoView));
		assertEquals("张三", text(mine.nameText));
		assertEquals("15" + main.getString(R.string.yuan), text(mine.backPriceView));
		shot(main, "main-mine-in");
		// Waits until the server's type-1 news list for customer 1 is empty, meaning polling has
		// taken it. Any exception from the request counts as "not yet".
		waitFor(() -> { try { return server("sd_sms", "{\"type\":1,\"customer_id\":\"1\"}").getJSONArray("list").length() == 0; } catch (Exception e) { return false; } });
		// Opening the success list hides badge one and also stores its count as 0.
		main.findViewById(R.id.fragment_four_linear_success).performClick();
		assertEquals(View.GONE, mine.flagOneView.getVisibility());
		assertEquals(0, prefs().getInt("fragment_four_flag_one"));
		assertEquals(OrderSuccessActivity.class.getName(), next(main).getComponent().getClassName());
		int[] rows = { R.id.fragment_four_linear_wait, R.id.fragment_four_linear_pay_fail, R.id.fragment_four_linear_nullity };
		// Each row passes its own flag, 0, -2 and -1 in order. The default of 9 makes a missing
		// extra fail.
		int[] flags = { 0, -2, -1 };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent list = next(main);
			assertEquals(OrderNullityOrWaitActivity.class.getName(), list.getComponent().getClassName());
			assertEquals(flags[i], list.getIntExtra("flag", 9));
		}
		// After the three rows have been opened, badge two is gone too.
		assertEquals(View.GONE, mine.flagTwoView.getVisibility());
		main.findViewById(R.id.fragment_four_gircular).performClick();
		assertEquals(MyAccountActivity.class.getName(), next(main).getComponent().getClassName());
		main.findViewById(R.id.fragment_four_exit).performClick();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.is_ok_exit), shadowOf(exit).getMessage());
		press(exit, AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.exit_success), ShadowToast.getTextOfLatestToast());
		// Logging out sets is_run to false, removes customer_id (so the default -1 is read back)
		// and empties the name, and the mine tab shows the logged-out text again.
		assertFalse(prefs().getBoolean("is_run", true));
		assertEquals(-1, prefs().getInt("customer_id", -1));
		assertEquals("", prefs().getString("customer_name"));
		assertEquals(main.getString(R.string.please_log_in), text(mine.nameText));
		assertEquals("0" + main.getString(R.string.yuan), text(mine.backPriceView));
	}

	@Test
	public void requestFormSubmitsAndOpensShortcuts() throws Exception {
		// Logging in before the main screen opens means the form starts with the user's name and
		// phone already filled.
		logIn();
		MainFragmentActivity main = openMain();
		main.findViewById(R.id.fragment_one_img_nine).performClick();
		ExpressActivity form = follow(main, ExpressActivity.class);
		assertEquals("张三", text(form.nameInput));
		assertEquals("13800000000", text(form.phoneInput));
		// Committing with an empty request is stopped on the screen with your_need_not_null.
		form.findViewById(R.id.express_commit).performClick();
		assertEquals(form.getString(R.string.your_need_not_null), ShadowToast.getTextOfLatestToast());
		type(form, R.id.express_idea, "周末上门修空调");
		type(form, R.id.express_address, "汇川区上海路1号");
		// Typing while logged in must not bring up the login dialog that the last test expects.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shot(form, "main-express");
		form.findViewById(R.id.express_commit).performClick();
		assertEquals(form.getString(R.string.add_order_success), result());
		// The form finishes only after the server accepts the order, so the test waits rather than
		// asserting at once.
		waitFor(form::isFinishing);
		int[] icons = { R.id.express_icon_one, R.id.express_icon_two, R.id.express_icon_three, R.id.express_icon_four };
		int[] names = { R.string.local_takeout, R.string.new_fruits, R.string.housekeeping_service, R.string.automotive_drive };
		// Shortcut i opens CompanyListActivity with number -1 - i, so the third icon (i = 2)
		// passes -3, along with the matching name string. The form closes, and the list must load
		// rows.
		for (int i = 0; i < 4; i++) {
			main.findViewById(R.id.fragment_one_img_nine).performClick();
			ExpressActivity f = follow(main, ExpressActivity.class);
			f.findViewById(icons[i]).performClick();
			CompanyListActivity list = follow(f, CompanyListActivity.class);
			assertEquals(-1 - i, list.getIntent().getIntExtra("number", 0));
			assertEquals(f.getString(names[i]), list.getIntent().getStringExtra("name"));
			assertTrue(f.isFinishing());
			ListView lv = list.findViewById(R.id.company_list_list_view);
			waitFor(() -> lv.getChildCount() > 0);
		}
	}

	@Test
	public void requestFormAsksLoggedOutUserToLogIn() {
		MainFragmentActivity main = openMain();
		main.findViewById(R.id.fragment_one_img_nine).performClick();
		ExpressActivity form = follow(main, ExpressActivity.class);
		assertEquals("", text(form.nameInput));
		// While logged out, typing into the request field is what brings up the not_log_in dialog.
		// Its positive button opens LogActivity.
		type(form, R.id.express_idea, "x");
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(form.getString(R.string.not_log_in), shadowOf(login).getMessage());
		press(login, AlertDialog.BUTTON_POSITIVE);
		assertEquals(LogActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}
}
