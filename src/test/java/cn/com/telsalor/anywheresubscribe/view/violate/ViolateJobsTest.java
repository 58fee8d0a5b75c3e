/*
 * Tests the traffic violation query. ViolateInquireActivity has plate-prefix, province and city
 * pickers; each city asks for an engine, frame or certificate number; and the screen checks inputs
 * and requires a login. Results then show on ViolateInformationActivity, where tickets are
 * submitted. openLoggedIn logs in and waits until the screen has a city index, and choose opens a
 * picker dialog by its image and clicks one item.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;

public class ViolateJobsTest extends AppTest {

	/**
	 * The picker dialog is read right after the click, so the click itself must show it; item is
	 * the index within the dialog's list.
	 */
	static void choose(Activity a, int image, int item) {
		a.findViewById(image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * cityIndex starts at -1. Waiting until it changes means province and city are filled before
	 * callers read or change them.
	 */
	static ViolateInquireActivity openLoggedIn() {
		logIn();
		ViolateInquireActivity a = Robolectric.buildActivity(ViolateInquireActivity.class).setup().get();
		waitFor(() -> a.cityIndex != -1);
		return a;
	}

	@Test
	public void queryAndSubmitTicket() throws Exception {
		ViolateInquireActivity a = openLoggedIn();
		assertEquals("贵", text(a, R.id.violate_inquire_province_logogram));
		assertEquals("贵州", text(a, R.id.violate_inquire_province));
		assertEquals("遵义", text(a, R.id.violate_inquire_city));
		assertEquals(View.VISIBLE, a.engineInput.getVisibility());
		assertEquals(View.GONE, a.carriageInput.getVisibility());
		// The hint is built from strings around the 6 digits this city needs.
		assertEquals(a.getString(R.string.please_input_engine_number) + "(" + a.getString(R.string.behind) + "6"
				+ a.getString(R.string.unit) + ")", a.engineInput.getHint().toString());
		type(a, R.id.violate_inquire_plate, "C12345");
		type(a, R.id.violate_inquire_engine, "654321");
		shot(a, "violate-inquire");
		a.findViewById(R.id.violate_inquire_start_query).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		ViolateInformationActivity info = follow(a, ViolateInformationActivity.class);
		// The inputs are saved on query, which is what brings the plate back when the screen is
		// reopened at the end.
		assertEquals("C12345", prefs().getString("violate_quire_plate"));
		assertEquals("654321", prefs().getString("violate_quire_engine"));
		ListView list = info.findViewById(R.id.violate_information_list_view);
		waitFor(() -> list.getChildCount() == 3);
		shot(info, "violate-result");
		assertEquals("贵C12345", text(info, R.id.violate_information_hphm));
		assertEquals("6.0", text(info, R.id.violate_information_count));
		assertEquals("550.0", text(info, R.id.violate_information_money));
		assertEquals("贵州-遵义", text(info, R.id.violate_information_address));
		assertEquals("11-02", text(list.getChildAt(0).findViewById(R.id.item_list_for_violate_month)));
		assertEquals("机动车违反规定停放", text(list.getChildAt(1).findViewById(R.id.item_list_for_violate_explain)));
		info.findViewById(R.id.violate_information_btn_ticket).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(info.getString(R.string.commit_ticket_information_success), shadowOf(done).getMessage().toString());
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(info::isFinishing);
		for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("showLog")) // no phone or engine number in the log
			assertFalse(line.msg, line.msg.contains("13800000000") || line.msg.contains("654321"));
		assertEquals("C12345", text(openLoggedIn(), R.id.violate_inquire_plate)); // the saved inputs come back
	}

	@Test
	public void checksChoicesAndFailures() throws Exception {
		ViolateInquireActivity guest = Robolectric.buildActivity(ViolateInquireActivity.class).setup().get();
		guest.findViewById(R.id.violate_inquire_start_query).performClick();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(guest.getString(R.string.not_log_in), shadowOf(login).getMessage().toString());
		login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(guest).peekNextStartedActivity() != null);
		follow(guest, LogActivity.class);

		ViolateInquireActivity a = openLoggedIn();
		// Item 0 of the prefix picker is 京, which replaces the default 贵.
		choose(a, R.id.violate_inquire_img_choice_province_logogram, 0);
		assertEquals("京", text(a, R.id.violate_inquire_province_logogram));
		choose(a, R.id.violate_inquire_img_choice_province, 0);
		// Province 0 here is Guizhou, as the later query for plate 贵A00000 shows.
		choose(a, R.id.violate_inquire_img_choice_city, 0); // 贵阳 asks for the frame number
		assertEquals(View.GONE, a.engineInput.getVisibility());
		assertEquals(View.VISIBLE, a.carriageInput.getVisibility());
		int query = R.id.violate_inquire_start_query;
		// With no plate typed, the plate check comes before any number check.
		a.findViewById(query).performClick();
		assertEquals(a.getString(R.string.plate_number_is_not_null), ShadowToast.getTextOfLatestToast());
		type(a, R.id.violate_inquire_plate, "C12345");
		a.findViewById(query).performClick();
		assertEquals(a.getString(R.string.carriage_number_is_not_null), ShadowToast.getTextOfLatestToast());
		// City 1 asks for the engine number again, so the frame field's emptiness no longer
		// matters.
		choose(a, R.id.violate_inquire_img_choice_city, 1);
		a.findViewById(query).performClick();
		assertEquals(a.getString(R.string.engine_number_is_not_null), ShadowToast.getTextOfLatestToast());
		choose(a, R.id.violate_inquire_img_choice_city, 2); // 安顺 asks for the certificate number
		assertEquals(View.GONE, a.engineInput.getVisibility());
		a.findViewById(query).performClick();
		assertEquals(a.getString(R.string.certificate_number_is_not_null), ShadowToast.getTextOfLatestToast());
		// Changing the province resets the city text to the choice_city prompt, and querying then
		// toasts that same prompt.
		choose(a, R.id.violate_inquire_img_choice_province, 1);
		assertEquals(a.getString(R.string.choice_city), text(a, R.id.violate_inquire_city));
		a.findViewById(query).performClick();
		assertEquals(a.getString(R.string.choice_city), ShadowToast.getTextOfLatestToast());

		choose(a, R.id.violate_inquire_img_choice_province, 0);
		choose(a, R.id.violate_inquire_img_choice_city, 1);
		// Prefix item 24 is 贵, as the plate 贵A00000 on the result screen shows.
		choose(a, R.id.violate_inquire_img_choice_province_logogram, 24);
		type(a, R.id.violate_inquire_engine, "A1654321"); // 遵义 wants the last 6 only: resultcode 203
		a.findViewById(query).performClick();
		// Here the failure comes from the server's reply rather than a local check, so it is read
		// through result and not as an immediate toast.
		assertEquals(a.getString(R.string.query_fail), result());

		// Only the plate and engine change; the prefix and city stay as chosen above.
		type(a, R.id.violate_inquire_plate, "A00000"); // a car with no violations
		type(a, R.id.violate_inquire_engine, "123456");
		a.findViewById(query).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		ViolateInformationActivity info = follow(a, ViolateInformationActivity.class);
		assertEquals("贵A00000", text(info, R.id.violate_information_hphm));
		info.findViewById(R.id.violate_information_btn_ticket).performClick();
		// The result screen refuses to submit when the car has nothing to pay.
		assertEquals(info.getString(R.string.no_ticket_commit), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void queryWithCertificate() throws Exception {
		ViolateInquireActivity a = openLoggedIn();
		choose(a, R.id.violate_inquire_img_choice_city, 2); // 安顺 asks for the certificate number's last 4
		type(a, R.id.violate_inquire_plate, "C12345");
		type(a, R.id.violate_inquire_certificate, "3456");
		a.findViewById(R.id.violate_inquire_start_query).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("贵C12345", text(follow(a, ViolateInformationActivity.class), R.id.violate_information_hphm));
	}
}
