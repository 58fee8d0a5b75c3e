/*
 * Tests city choice from the home tab, the area list and located city the choice screen relies on,
 * and the walking and driving routes opened from a shop. Each test opens a screen, waits for
 * asynchronous replies or location fixes with waitFor, and reads results from views, shared
 * preferences and the map object's recorded overlays and location data.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.com.telsalor.anywheresubscribe.AppTest;
import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyInfoActivity;
import cn.com.telsalor.anywheresubscribe.view.main.MainFragmentActivity;
import cn.com.telsalor.anywheresubscribe.view.main.MainJobsTest;

public class MapJobsTest extends AppTest {

	/**
	 * The choice screen shows 3 areas and filters by pinyin or by Chinese name, going back to 3
	 * when the input is cleared. A tap saves the city and its area id, closes the screen and
	 * updates the home label.
	 */
	@Test
	public void choiceOfCityFromHome() throws Exception {
		MainFragmentActivity main = MainJobsTest.openMain();
		TextView label = main.findViewById(R.id.fragment_one_txt_local);
		main.findViewById(R.id.fragment_one_linear_local).performClick();
		ChoiceAddressActivity choice = follow(main, ChoiceAddressActivity.class);
		ListView list = choice.findViewById(R.id.choice_address_list);
		waitFor(() -> list.getChildCount() == 3);
		choice.inputContent.setText("gui");
		// "gui" matches only one of the 3 areas by its pinyin.
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("贵阳市", text(list.getChildAt(0)));
		choice.inputContent.setText("北京");
		waitFor(() -> list.getChildCount() == 1 && text(list.getChildAt(0)).equals("北京市"));
		choice.inputContent.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the next location fix
		// The located address shows only after the clock has moved on enough for a fix to arrive.
		waitFor(() -> choice.localAddressText.getText().toString().equals("贵州省遵义市汇川区上海路"));
		waitFor(() -> list.getChildCount() == 3);
		shot(choice, "city-choice");
		// Row 1 is 贵阳市, whose area id is saved as the string "2".
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("贵阳市", prefs().getString("choice_city"));
		assertEquals("2", prefs().getString("choice_area_id"));
		assertTrue(choice.isFinishing());
		// The home label is waited for, so it may be refreshed only after the choice screen
		// finishes.
		waitFor(() -> label.getText().toString().equals("贵阳市"));
		shot(main, "city-home");
	}

	/**
	 * Before a fix, tapping the located-city row only toasts local_ing_and_hold. After the client
	 * starts and the label leaves local_ing, the same tap picks the located city with area id 1,
	 * ignoring the "bei" filter.
	 */
	@Test
	public void areasFromServerAndLocatedCity() throws Exception {
		ChoiceAddressActivity choice = Robolectric.buildActivity(ChoiceAddressActivity.class).setup().get();
		waitFor(() -> choice.areaList.size() == 3);
		// The server's area reply is cached in preferences as raw text that includes the pinyin
		// names.
		assertTrue(prefs().getString("area_list").contains("zunyi"));
		choice.findViewById(R.id.choice_address_linear).performClick();
		assertEquals(choice.getString(R.string.local_ing_and_hold), ShadowToast.getTextOfLatestToast());
		BaseApplication.getInstance().getLocationClient().start();
		waitFor(() -> !choice.localAddressText.getText().toString().equals(choice.getString(R.string.local_ing)));
		choice.inputContent.setText("bei");
		choice.findViewById(R.id.choice_address_linear).performClick();
		assertEquals("遵义市", prefs().getString("choice_city"));
		assertEquals("1", prefs().getString("choice_area_id"));
		assertTrue(choice.isFinishing());
	}

	/**
	 * For shop 3, the walk and car buttons each open MapActivity with one route overlay of the
	 * matching type. The route runs from the located point to the shop's stored coordinates, and
	 * an empty walking result then gives the not_find_date toast.
	 */
	@Test
	public void walkAndCarRoutesToShop() throws Exception {
		BaseApplication.getInstance().getLocationClient().start();
		CompanyInfoActivity shop = Robolectric.buildActivity(CompanyInfoActivity.class,
				new Intent().putExtra("shopId", "3")).setup().get();
		// The route needs both ends, so both the shop's and the user's coordinates must be saved
		// before a button is pressed.
		waitFor(() -> !prefs().getString("company_address_lat").isEmpty() && !prefs().getString("local_latitude").isEmpty());
		int[] buttons = { R.id.company_info_linear_walk, R.id.company_info_linear_car };
		for (int b : buttons) {
			shop.findViewById(b).performClick();
			MapActivity map = follow(shop, MapActivity.class);
			waitFor(() -> map.baiduMap.overlays.size() == 1);
			shot(map, "map-" + (b == buttons[0] ? "walk" : "car"));
			OverlayManager<?> route = (OverlayManager<?>) map.baiduMap.overlays.get(0);
			assertTrue(b == buttons[0] ? route instanceof WalkingRouteOverlay : route instanceof DrivingRouteOverlay);
			assertEquals("老城火锅", text(map, R.id.head_title_text));
			assertEquals(27.7254, map.baiduMap.locationData.latitude, 1e-9);
			// The route starts at the same latitude as the map's location data and ends at the
			// shop.
			assertEquals(27.7254, route.data.start.latitude, 1e-9);
			assertEquals(27.73, route.data.end.latitude, 1e-9);
			assertEquals(106.935, route.data.end.longitude, 1e-9);
			map.routePlanListener.onGetWalkingRouteResult(new WalkingRouteResult()); // the SDK finds no route
			assertEquals(map.getString(R.string.not_find_date), ShadowToast.getTextOfLatestToast());
			// Closes this map before the next button, so the next pass follows a fresh
			// MapActivity.
			map.finish();
		}
	}
}
