/*
 * Immutable holder of a job offer's eleven string values, all stored as passed in. No value is
 * parsed or checked, so salary, headcount and insert date stay as raw text and any formatting is
 * left to the screen that shows them. The class has getters only: an offer cannot change after it
 * is built, and an edited offer needs a new instance.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Job offer.
 */
public class JobModel {
	private String jobId;
	private String shopId;
	private String jobName;
	private String jobTask;
	private String jobEduc;
	private String jobNumber;
	private String jobPhone;
	private String jobSalary;
	private String jobAddress;
	private String insertDt;
	private String jobDesc;

	public JobModel(String jobId, String shopId, String jobName, String jobTask,
			String jobEduc, String jobNumber, String jobPhone, String jobSalary,
			String jobAddress, String insertDt, String jobDesc) {
		this.jobId = jobId;
		this.shopId = shopId;
		this.jobName = jobName;
		this.jobTask = jobTask;
		this.jobEduc = jobEduc;
		this.jobNumber = jobNumber;
		this.jobPhone = jobPhone;
		this.jobSalary = jobSalary;
		this.jobAddress = jobAddress;
		this.insertDt = insertDt;
		this.jobDesc = jobDesc;
	}

	public String getJobId() {
		return jobId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getJobName() {
		return jobName;
	}

	public String getJobTask() {
		return jobTask;
	}

	public String getJobEduc() {
		return jobEduc;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public String getJobPhone() {
		return jobPhone;
	}

	public String getJobSalary() {
		return jobSalary;
	}

	public String getJobAddress() {
		return jobAddress;
	}

	public String getInsertDt() {
		return insertDt;
	}

	public String getJobDesc() {
		return jobDesc;
	}
}
