/*
 * Shows the details of one job taken from the application-wide job list, at the index passed in
 * the "number" extra by the list screen. After ViewUtils injects the annotated views, initViews
 * fills each text view with one JobModel field, most of them prefixed by a label string resource,
 * and then binds the apply button. ApplyClickListener reads jobIndex to open the application form
 * for the same entry. Both screens therefore rely on the shared list not changing in between.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.JobModel;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JobInformationActivity extends BaseActivity {
	// 名称
	@ViewInject(R.id.job_information_name)
	private TextView nameText;
	// 时间
	@ViewInject(R.id.job_information_time)
	private TextView timeText;
	// 要求
	@ViewInject(R.id.job_information_educ)
	private TextView educText;
	// 职责
	@ViewInject(R.id.job_information_duty)
	private TextView dutyText;
	// 人数
	@ViewInject(R.id.job_information_count)
	private TextView peopleCountText;
	// 薪酬
	@ViewInject(R.id.job_information_money)
	private TextView moneyText;
	// 详细地址
	@ViewInject(R.id.job_information_address)
	private TextView addressText;
	// 岗位要求
	@ViewInject(R.id.job_information_content)
	private TextView contentText;
	// 电话
	@ViewInject(R.id.job_information_cell_number)
	private TextView phoneText;
	@ViewInject(R.id.job_btn_this)
	private Button applyButton;
	/**
	 * Index into the shared job list; it is package-visible so ApplyClickListener can forward it
	 * to the application form.
	 */
	int jobIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_job_infomation);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	public void initViews() {
		// This is 0 if the extra is missing; the index must be below the shared list's size or
		// every get below throws.
		jobIndex = getIntent().getIntExtra("number", 0);
		HeadBarViews headBarViews = createHeadBar();
		headBarViews.headTitleText.setText(getResources().getString(
				R.string.job_information));
		headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
		headBarViews.headLeftLayout.setOnClickListener(new JobInfoBackListener(this));
		// Name and description are shown without a label, while the other fields are prefixed with
		// a label resource, for example the money label followed by the salary text.
		nameText.setText(((JobModel) BaseApplication.getInstance()
				.getListNine().get(jobIndex)).getJobName());
		timeText.setText(getResources().getString(R.string.job_time)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(jobIndex)).getInsertDt());
		educText.setText(getResources().getString(R.string.educ)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(jobIndex)).getJobEduc());
		dutyText.setText(getResources().getString(R.string.job_duty)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(jobIndex)).getJobTask());
		peopleCountText.setText(getResources().getString(
				R.string.job_people_count)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(jobIndex)).getJobNumber());
		moneyText.setText(getResources().getString(R.string.money)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(jobIndex)).getJobSalary());
		addressText.setText(getResources().getString(R.string.address)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(jobIndex)).getJobAddress());
		contentText.setText(((JobModel) BaseApplication.getInstance()
				.getListNine().get(jobIndex)).getJobDesc());
		phoneText.setText(getResources().getString(R.string.tell_number)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(jobIndex)).getJobPhone());
		bindListeners();
	}

	public void bindListeners() {
		applyButton.setOnClickListener(new ApplyClickListener(this));
	}
}
