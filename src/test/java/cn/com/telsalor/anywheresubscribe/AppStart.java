/*
 * Walks the app from its launcher screen through up to four screens, saving a screenshot of each
 * one it reaches. Every next activity is built from the Intent the previous one started. Each step
 * waits at most 8 seconds for a new start, and the walk stops early if none comes.
 */
package cn.com.telsalor.anywheresubscribe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.com.telsalor.anywheresubscribe.view.start.StartActivity;

/**
 * The start (README): launches StartActivity as the launcher does, with the stand-in server behind the
 * proxy, lets the app run, and writes a PNG of each screen it reaches to target/screens/. Not a test:
 * run it with `mvn -q test -Dtest=AppStart`.
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity screen = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		for (int i = 0; i < 4; i++) {
			final Activity current = screen;
			shot(current, i + "-" + current.getClass().getSimpleName());
			Intent next = null;
			long end = System.currentTimeMillis() + 8000;
			while (next == null && System.currentTimeMillis() < end) {
				// waitFor with an always-true condition idles the main looper exactly once,
				// delivering pending HTTP replies and posted work.
				waitFor(() -> true);
				Thread.sleep(100);
				next = shadowOf(current).getNextStartedActivity();
			}
			if (next == null)
				break;
			System.out.println("started: " + next.getComponent().getClassName());
			// The class is loaded from the Intent's component name, so any activity the app starts
			// can be built and set up.
			screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		}
		waitFor(() -> true);
		// The last screen is shot again after one more looper pass, under a last- name.
		shot(screen, "last-" + screen.getClass().getSimpleName());
	}
}
