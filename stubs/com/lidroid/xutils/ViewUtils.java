// Stand-in for xUtils 2 (com.lidroid.xutils): ViewUtils, fills @ViewInject fields and wires @OnClick methods.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {
	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Object handler, View root) {
		for (Class<?> c = handler.getClass(); c != Object.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject vi = f.getAnnotation(ViewInject.class);
				View v = vi == null ? null : root.findViewById(vi.value());
				if (v == null) continue;
				try {
					f.setAccessible(true);
					f.set(handler, v);
				} catch (Exception e) {
					Log.e("ViewUtils", "cannot inject " + f, e);
				}
			}
			for (Method m : c.getDeclaredMethods()) {
				OnClick oc = m.getAnnotation(OnClick.class);
				if (oc == null) continue;
				m.setAccessible(true);
				for (int id : oc.value()) {
					View v = root.findViewById(id);
					if (v != null) v.setOnClickListener(view -> {
						try {
							m.invoke(handler, view);
						} catch (InvocationTargetException e) {
							throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e);
						}
					});
				}
			}
		}
	}
}
