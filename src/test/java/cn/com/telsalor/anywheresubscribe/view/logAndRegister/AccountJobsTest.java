/*
 * Drives the login, registration, password-reset, account and about screens under Robolectric
 * against StandinServer, and checks what each step shows or stores: toasts, the text from
 * result(), saved preferences and the activities it starts. A test usually builds one screen,
 * fills fields with type, taps buttons, and then uses follow to pick up the activity that was
 * started next, so each later step works on that screen. The tests rely on a fixed account on the
 * server: phone 13800000000 with password 123456 logs in as customer 1. freshServer runs before
 * each test, and the three small static helpers keep the checks short.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.main.ExpressActivity;
import cn.com.telsalor.anywheresubscribe.view.main.MainFragmentActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.AboutActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.MyAccountActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.ShowExplainActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.UpdatePasswordActivity;
import standin.server.StandinServer;

public class AccountJobsTest extends AppTest {

	/**
	 * Runs before every test, so the new password set in forgetPassword and
	 * myAccountChangePassword, and the account made in registerCompleteAndLogIn, are not expected
	 * to reach other tests. This matters because JUnit does not fix the order of tests.
	 */
	@Before
	public void freshServer() throws Exception {
		StandinServer.stop();
		StandinServer.useAsProxy();
	}

	/**
	 * Finds the view and calls performClick on it. If the id is not in the activity's layout,
	 * findViewById returns null and the call throws a NullPointerException.
	 */
	public static void tap(Activity a, int id) { a.findViewById(id).performClick(); }

	/**
	 * Looks up the string through the BaseApplication instance, so expected texts come from the
	 * same resources the screens use.
	 */
	public static String str(int id) { return BaseApplication.getInstance().getString(id); }

	/**
	 * Reads the latest toast without clearing it first. If a tap shows no toast, this returns an
	 * earlier message, so each check in a sequence expects a different string.
	 */
	public static String toastAfter(Activity a, int id) { tap(a, id); return ShadowToast.getTextOfLatestToast(); }

	@Test
	public void logInFromMineTab() throws Exception {
		server("sd_sms", "{\"type\":2,\"customer_id\":1,\"order_id\":[\"1003\",\"1004\"]}"); // no state news: no ringtone here
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		ExpressActivity form = Robolectric.buildActivity(ExpressActivity.class).setup().get();
		tap(main, R.id.linear_four);
		// The avatar view exists only once the mine tab has been chosen, so waitFor polls until
		// findViewById stops returning null.
		waitFor(() -> main.findViewById(R.id.fragment_four_gircular) != null);
		tap(main, R.id.fragment_four_gircular);
		LogActivity log = follow(main, LogActivity.class);
		type(log, R.id.login_edt_input_phone_number, "13800000000");
		type(log, R.id.login_edt_input_password, "654321");
		shot(log, "login");
		// A wrong password gets password_error back from the server. The same screen then takes a
		// second attempt with 123456.
		tap(log, R.id.login_btn_log_in);
		assertEquals(str(R.string.password_error), result());
		type(log, R.id.login_edt_input_password, "123456");
		tap(log, R.id.login_btn_log_in);
		assertEquals(str(R.string.log_in_success), result());
		// customer_id 1 and the phone number are written to prefs by the login callback before
		// LogActivity finishes.
		assertEquals(1, prefs().getInt("customer_id"));
		assertEquals("13800000000", prefs().getString("phone_number"));
		assertTrue(log.isFinishing());
		// Runs the main-looper work that was posted after the login, so the mine tab and the open
		// form have updated before their text is read.
		idle();
		assertEquals("张三", text(main, R.id.fragment_four_txt_show_name));
		assertEquals("15" + str(R.string.yuan), text(main, R.id.fragment_four_back_price));
		assertEquals("张三", text(form, R.id.express_name));
		shot(main, "mine-after-login");
	}

	@Test
	public void logInChecksAndLinks() throws Exception {
		LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
		// The checks follow the screen's validation order. Ten digits gives telephone_error.
		// Eleven digits with no password gives password_null. "12345", five characters, gives
		// password_leng_min_six.
		type(log, R.id.login_edt_input_phone_number, "1380000000");
		assertEquals(str(R.string.telephone_error), toastAfter(log, R.id.login_btn_log_in));
		type(log, R.id.login_edt_input_phone_number, "13800000000");
		assertEquals(str(R.string.password_null), toastAfter(log, R.id.login_btn_log_in));
		type(log, R.id.login_edt_input_password, "12345");
		assertEquals(str(R.string.password_leng_min_six), toastAfter(log, R.id.login_btn_log_in));
		EditText pwd = log.findViewById(R.id.login_edt_input_password);
		// The eye icon switches the input type: the first tap gives a visible-password type, and
		// the second tap restores TYPE_CLASS_TEXT together with TYPE_TEXT_VARIATION_PASSWORD.
		tap(log, R.id.log_img_password_choice);
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
		tap(log, R.id.log_img_password_choice);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
		tap(log, R.id.log_img_back);
		assertTrue(log.isFinishing());
		// After the back tap the activity is finishing but its views still take clicks, so the
		// register and forget-password links are tested on the same instance.
		tap(log, R.id.login_txt_register);
		follow(log, RegisterActivity.class);
		tap(log, R.id.login_txt_forget_password);
		follow(log, ForgetPasswordActivity.class);
	}

	@Test
	public void registerCompleteAndLogIn() throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.register_edt_phone_number, "13900000001");
		TextView getCheck = reg.findViewById(R.id.register_btn_get_check);
		tap(reg, R.id.register_btn_get_check);
		// The button becomes unclickable as soon as it is tapped, before the server answers, so a
		// second tap cannot send another request.
		assertFalse(getCheck.isClickable()); // at once, on the tap
		assertEquals(str(R.string.get_check_success), result());
		// The countdown rewrites the label as the get_check string followed by "(" and a number.
		// The wait holds until that number starts with 5, and the button must still be unclickable
		// while it counts.
		waitFor(() -> getCheck.getText().toString().startsWith(str(R.string.get_check) + "(5"));
		assertFalse(getCheck.isClickable());
		shot(reg, "register-countdown");
		// smsCode returns the code the server issued for this phone, so the test types the right
		// code without reading it from the screen.
		type(reg, R.id.register_edt_check, StandinServer.smsCode("13900000001"));
		type(reg, R.id.register_edt_password_one, "abcdef");
		tap(reg, R.id.register_btn_commit);
		CompleteInformationActivity info = follow(reg, CompleteInformationActivity.class);
		assertEquals("13900000001", text(info, R.id.complete_information_txt_show_phone_number));
		type(info, R.id.complete_information_edt_name, "李四");
		tap(info, R.id.complete_information_img_girl);
		tap(info, R.id.complete_information_edt_birth);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The DatePicker month is zero-based: updateDate(1995, 2, 8) means March 8. The field
		// shows "1995-3-8", so the screen adds 1 to the month and does not pad with zeros.
		date.updateDate(1995, 2, 8);
		press(date, DialogInterface.BUTTON_POSITIVE);
		assertEquals("1995-3-8", text(info, R.id.complete_information_edt_birth));
		shot(info, "complete-information");
		tap(info, R.id.complete_information_btn_commit);
		assertEquals(str(R.string.log_in_success), result());
		assertEquals(2, prefs().getInt("customer_id"));
		assertEquals("李四", prefs().getString("customer_name"));
		// Completing the profile closes both the profile screen and the register screen behind it.
		assertTrue(info.isFinishing() && reg.isFinishing());
		// Registering the same phone again, straight against the server, returns code -2. This
		// shows the account was really created.
		assertEquals(-2, server("sd_reg", "{\"tel\":\"13900000001\",\"name\":\"x\",\"pass\":\"abcdef\"}").getInt("code"));
	}

	@Test
	public void registerChecksAndAgreement() throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// An empty phone is rejected with telephone_null before any code is requested.
		assertEquals(str(R.string.telephone_null), toastAfter(reg, R.id.register_btn_get_check));
		type(reg, R.id.register_edt_phone_number, "1390000000");
		assertEquals(str(R.string.telephone_error), toastAfter(reg, R.id.register_btn_commit));
		type(reg, R.id.register_edt_phone_number, "13900000002");
		assertEquals(str(R.string.check_null), toastAfter(reg, R.id.register_btn_commit));
		tap(reg, R.id.register_btn_get_check);
		// Waits for the code request to finish, so smsCode has a code to return on the next line.
		result();
		String code = StandinServer.smsCode("13900000002");
		// Picks a six-digit value that differs from the real code, then adds five zeros. The field
		// keeps only six digits, so with the real code "100000" the typed "10000100000" becomes
		// "100001".
		type(reg, R.id.register_edt_check, (code.equals("100000") ? "100001" : "100000") + "00000"); // cut to six digits
		assertEquals(str(R.string.password_null), toastAfter(reg, R.id.register_btn_commit));
		type(reg, R.id.register_edt_password_one, "abc");
		assertEquals(str(R.string.password_leng_min_six), toastAfter(reg, R.id.register_btn_commit));
		type(reg, R.id.register_edt_password_one, "abcdef");
		// With a password present, the wrong code gives code_error. So the code is checked only
		// after the phone and password checks pass.
		assertEquals(str(R.string.code_error), toastAfter(reg, R.id.register_btn_commit));
		type(reg, R.id.register_edt_check, code);
		// One tap on the agreement box is enough to make commit ask for please_read_explain, so
		// the box starts out ticked.
		tap(reg, R.id.register_img_choice);
		assertEquals(str(R.string.please_read_explain), toastAfter(reg, R.id.register_btn_commit));
		tap(reg, R.id.register_txt_explain);
		ExplainActivity explain = follow(reg, ExplainActivity.class);
		assertEquals(str(R.string.explain_title), text(explain, R.id.head_title_text));
		shot(explain, "explain");
		// Built with no intent extras, only to test the profile screen's own checks: the name
		// comes first, then the birth date.
		CompleteInformationActivity info = Robolectric.buildActivity(CompleteInformationActivity.class).setup().get();
		assertEquals(str(R.string.name_not_null), toastAfter(info, R.id.complete_information_btn_commit));
		type(info, R.id.complete_information_edt_name, "李四");
		assertEquals(str(R.string.please_choice_date), toastAfter(info, R.id.complete_information_btn_commit));
	}

	@Test
	public void forgetPassword() throws Exception {
		ForgetPasswordActivity fp = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(fp, R.id.forget_edt_phone_number, "13800000000");
		type(fp, R.id.forget_edt_check, "0"); // no code asked for yet
		type(fp, R.id.forget_edt_password_one, "999888");
		assertEquals(str(R.string.code_error), toastAfter(fp, R.id.forget_btn_commit));
		tap(fp, R.id.forget_btn_get_check);
		assertEquals(str(R.string.get_check_success), result());
		// verifyCode is the int the screen expects. Adding 1 gives a different code, for example
		// 123456 becomes 123457, and 999999 is replaced by 100000 so the value stays six digits
		// before the zeros are cut off.
		type(fp, R.id.forget_edt_check, (fp.verifyCode == 999999 ? 100000 : fp.verifyCode + 1) + "00000"); // cut to six digits
		type(fp, R.id.forget_edt_password_one, "999888");
		assertEquals(str(R.string.code_error), toastAfter(fp, R.id.forget_btn_commit));
		type(fp, R.id.forget_edt_check, StandinServer.smsCode("13800000000"));
		tap(fp, R.id.forget_btn_commit);
		assertEquals(str(R.string.change_password_success), result());
		assertTrue(fp.isFinishing());
		// Logging in with the new password, straight against the server, returns code 0. This
		// proves the reset was saved on the server and not only in the app.
		assertEquals(0, server("sd_log", "{\"name\":\"13800000000\",\"pass\":\"999888\"}").getInt("code"));
	}

	@Test
	public void myAccountChangePassword() throws Exception {
		logIn();
		MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
		// logIn signs in as the phone 13800000000, which the account screen shows after the
		// bind_phone label.
		assertEquals(str(R.string.bind_phone) + "13800000000",
				text(account, R.id.my_account_txt_show_phone_number));
		shot(account, "my-account");
		tap(account, R.id.my_account_linear_update_password);
		UpdatePasswordActivity up = follow(account, UpdatePasswordActivity.class);
		// password_null appears both when every field is empty and when only the old password is
		// filled. A mismatch between the two new entries is reported before their length.
		assertEquals(str(R.string.password_null), toastAfter(up, R.id.update_password_btn_commit));
		type(up, R.id.update_password_edt_old_password, "000000");
		assertEquals(str(R.string.password_null), toastAfter(up, R.id.update_password_btn_commit));
		type(up, R.id.update_password_edt_new_one, "777");
		assertEquals(str(R.string.password_one_not_two), toastAfter(up, R.id.update_password_btn_commit));
		type(up, R.id.update_password_edt_new_two, "777");
		assertEquals(str(R.string.password_leng_min_six), toastAfter(up, R.id.update_password_btn_commit));
		type(up, R.id.update_password_edt_new_one, "777777");
		type(up, R.id.update_password_edt_new_two, "777777");
		tap(up, R.id.update_password_btn_commit);
		// The old password is checked by the server, not on the screen. The wait for the loading
		// dialog to close keeps the second commit from being tapped while the first request is
		// still on screen.
		assertEquals(str(R.string.old_password_is_error), result());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		type(up, R.id.update_password_edt_old_password, "123456");
		tap(up, R.id.update_password_btn_commit);
		assertEquals(str(R.string.change_password_success), result());
		assertTrue(up.isFinishing());
		assertEquals(0, server("sd_log", "{\"name\":\"13800000000\",\"pass\":\"777777\"}").getInt("code"));
	}

	@Test
	public void aboutVersionAndHelp() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		tap(about, R.id.about_linear_check_version);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals(str(R.string.is_new), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		ShadowDialog.getLatestDialog().dismiss();
		// Raising the server's version makes the next check offer an update. The finally block
		// puts it back to 1 even if the wait times out, so later tests see no update.
		StandinServer.version = 2;
		try {
			tap(about, R.id.about_linear_check_version);
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		} finally {
			StandinServer.version = 1;
		}
		AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(str(R.string.is_update), shadowOf(update).getMessage().toString());
		shot(about, "about-update");
		// The positive button hands the download to the system as an ACTION_VIEW intent rather
		// than downloading inside the app.
		press(update, DialogInterface.BUTTON_POSITIVE);
		Intent download = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		tap(about, R.id.about_linear_explain);
		ShowExplainActivity help = follow(about, ShowExplainActivity.class);
		String page = shadowOf((android.webkit.WebView) help.findViewById(R.id.show_explain_web_view)).getLastLoadedUrl();
		assertEquals("http://app.example/help/", page);
		// The help URL loaded in the WebView is fetched with java.net.URL. Its body, read as
		// UTF-8, must contain the useragreement text.
		try (InputStream in = new URL(page).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains(str(R.string.useragreement)));
		}
		shot(help, "help");
	}
}
