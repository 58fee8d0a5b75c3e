package com.alipay.sdk.i;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.a.a.b;

class m implements ServiceConnection
{
    final l a;

    m(l paramL)
    {
        a = paramL;
    }

    public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
    {
        // a.b is set under a.c's lock, and one thread waiting on a.c is woken to read it.
        synchronized (a.c)
        {
        	a.b = b.a(paramIBinder);
        	a.c.notify();
            return;
        }
    }

    public void onServiceDisconnected(ComponentName paramComponentName)
    {
    	// This runs without the lock, so no waiting thread is notified.
    	a.b = null;
    }
}
