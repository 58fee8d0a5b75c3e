// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service: pay() binds the
// payment service through com.alipay.sdk.i.l and m; none answers here, so the answer is always "not
// paid" (Alipay's result string of a cancelled payment) unless a test has called setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.i.l;

public class PayTask {
	/** Result of a payment the user cancelled (resultStatus 6001; 9000 is paid, 4000 failed). */
	private static final String NOT_PAID = "resultStatus={6001};memo={用户取消};result={}";
	private static String answer = NOT_PAID;
	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Blocks up to a second while binding: call it off the main thread, as with the real SDK. */
	public String pay(String orderInfo) {
		// Ignores orderInfo and the bind result; Alipay's real pay sends the order and returns its
		// outcome.
		new l(activity).a();
		return answer;
	}

	/** For tests only: the answer of every later pay(); null gives NOT_PAID again. */
	public static void setResultForTest(String result) {
		answer = result == null ? NOT_PAID : result;
	}
}
