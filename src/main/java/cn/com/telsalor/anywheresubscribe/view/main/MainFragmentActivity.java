/*
 * Main screen with four tabs; each tab's fragment and container layout share the same index in the
 * parallel arrays. onCreate sets the layout and calls initViews. initViews looks up the
 * containers, places the home fragment in the first one, and gives the bottom bar a
 * MainTabSwitchListener that works on this activity's tab fields. Pressing back twice within three
 * seconds exits.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.util.BottomBar;

public class MainFragmentActivity extends BaseActivity {

    public void bindListeners() {
        BottomBar bottomBar = (BottomBar) findViewById(R.id.activity_main_fragment_bottom);
        bottomBar.setOnItemChangedListener(new MainTabSwitchListener(this));
    }

    int currentTab = 0;
    /**
     * Index i in tabSelected, tabLayoutIds, tabLayouts and fragments refers to the same tab; only
     * tab 0 starts selected, matching currentTab.
     */
    boolean[] tabSelected = {true, false, false, false};
    int[] tabLayoutIds = {R.id.activity_main_fragment_one, R.id.activity_main_fragment_two, R.id.activity_main_fragment_three, R.id.activity_main_fragment_four};
    RelativeLayout[] tabLayouts = new RelativeLayout[4];
    /**
     * All four fragments are created with the activity, though only the home fragment is attached
     * at startup.
     */
    Fragment[] fragments = {new HomeFragment(), new ShopListFragment(), new ActionListFragment(), new MineFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_main_fragment);
        initViews();
    }

    public void initViews() {
        for(int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i] = (RelativeLayout)findViewById(tabLayoutIds[i]);
        }
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(tabLayoutIds[0], fragments[0]).setTransition(FragmentTransaction.TRANSIT_NONE).commit();

        bindListeners();
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long time = System.currentTimeMillis();
                // For example, a press at 10000 ms that follows one at 8500 ms is 1500 ms later
                // and exits; a press 3000 ms or more after the last only records the time and
                // shows the hint.
                if(time - lastBackPressTime < 3000) {
                    finish();
                    return true;
                }
                lastBackPressTime = time;
                showToast(getResources().getString(R.string.press_once_again_exit));
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
