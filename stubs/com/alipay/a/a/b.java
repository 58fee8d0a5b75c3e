// Stand-in for the Alipay SDK (com.alipay.a.a): the payment service's interface, got from its binder.
package com.alipay.a.a;

import android.os.IBinder;

public class b {
	/** The service behind the binder, or null when there is none. */
	public static b a(IBinder binder) {
		return binder == null ? null : new b();
	}
}
