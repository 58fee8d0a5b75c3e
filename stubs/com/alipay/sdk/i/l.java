// Stand-in for the Alipay SDK (com.alipay.sdk.i): binds the payment service through m and waits a
// second for it under the lock c; m puts the service into b. No such service answers here.
package com.alipay.sdk.i;

import android.content.Context;
import android.content.Intent;

public class l {
	final Object c = new Object();
	com.alipay.a.a.b b;
	private final Context d;

	public l(Context context) {
		d = context;
	}

	/** True when the payment service answered. */
	public boolean a() {
		m conn = new m(this);
		Intent intent = new Intent("com.eg.android.AlipayGphone.IAlixPay").setPackage("com.eg.android.AlipayGphone");
		try {
			synchronized (c) {
				if (d.bindService(intent, conn, Context.BIND_AUTO_CREATE) && b == null) c.wait(1000);
				return b != null;
			}
		} catch (InterruptedException e) {
			return false;
		} finally {
			d.unbindService(conn);
		}
	}
}
