/*
 * Covers the job screens under Robolectric: a shop's job list with pull-to-refresh, a job's
 * details and applying for it, and the order in which the application form checks its fields. The
 * list is opened with a shop id, as the shop page opens it, and an empty refresh reply is fed to
 * its callback at the end.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyJobsTest;

public class JobJobsTest extends AppTest {

	@Test
	public void listRefreshDetailAndApply() throws Exception {
		JobListActivity list = Robolectric.buildActivity(JobListActivity.class,
				new Intent().putExtra("shopId", "1")).setup().get(); // as CompanyInfoActivity opens it
		ListView lv = list.findViewById(R.id.job_list_view);
		waitFor(() -> lv.getChildCount() == 2);
		assertEquals(list.getString(R.string.job_name) + "服务员", text(list, R.id.item_list_for_job_name));
		drag(lv, 0, 1500);
		// After the drag, the header's updated text reads "just now", and the two rows are listed
		// again.
		waitFor(() -> text(list, R.id.updated_at).equals(list.getString(R.string.updated_just_now)));
		waitFor(() -> lv.getChildCount() == 2);
		shot(list, "job-list");
		// Row 1 is the second job, whose details are checked on the next screen.
		lv.performItemClick(lv.getChildAt(1), 1, 0);
		JobInformationActivity info = follow(list, JobInformationActivity.class);
		shot(info, "job-info");
		assertEquals("厨师", text(info, R.id.job_information_name));
		assertEquals(info.getString(R.string.money) + "4000-5000", text(info, R.id.job_information_money));
		assertEquals(info.getString(R.string.tell_number) + "0851-28220001", text(info, R.id.job_information_cell_number));

		info.findViewById(R.id.job_btn_this).performClick();
		ApplyForPostActivity apply = follow(info, ApplyForPostActivity.class);
		apply.findViewById(R.id.apply_for_post_linear_girl).performClick();
		assertEquals(1, apply.sex);
		apply.nameInput.setText("李四");
		apply.ageInput.setText("25");
		apply.phoneInput.setText("13900000000");
		apply.explainInput.setText(" 做过两年厨师 ");
		// The note is eight characters with its spaces but counts as 6, so the counter measures
		// the trimmed text.
		assertEquals("(6/200)", text(apply, R.id.apply_for_post_txt_count));
		shot(apply, "job-apply");
		apply.findViewById(R.id.apply_for_post_commit).performClick();
		assertEquals(apply.getString(R.string.add_order_success), result());
		// A successful submit reports add_order_success and then finishes the form.
		waitFor(apply::isFinishing);
		new JobListCallback(list, true).onSuccess(reply("{\"code\":0,\"list\":[]}"));
		assertEquals(0, lv.getCount());
	}

	@Test
	public void applyChecksInOrder() throws Exception {
		ApplyForPostActivity apply = Robolectric.buildActivity(ApplyForPostActivity.class,
				new Intent().putExtra("number", 0)).setup().get();
		TextView[] fields = { apply.nameInput, apply.ageInput, apply.phoneInput, apply.explainInput };
		int[] messages = { R.string.name_not_null, R.string.age_not_null, R.string.telephone_null, R.string.explain_me_not_null };
		// Each press must name the first empty field, name, age, phone and then note, before that
		// field is filled; age gets "30" instead of "x".
		for (int i = 0; i < fields.length; i++) {
			apply.findViewById(R.id.apply_for_post_commit).performClick();
			assertEquals(apply.getString(messages[i]), ShadowToast.getTextOfLatestToast());
			fields[i].setText(i == 1 ? "30" : "x");
		}
		// None of the failed submits finished the form.
		assertFalse(apply.isFinishing());
	}
}
