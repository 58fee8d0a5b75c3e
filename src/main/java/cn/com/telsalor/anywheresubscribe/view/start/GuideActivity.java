/*
 * Shows a four-page introductory ViewPager, with one inflated viewpager_guide layout per drawable
 * in guideImages. A button is shown only on the last page, and it leaves the guide through
 * GuideButtonListener. GuidePagerAdapter reads the pages list directly, so pages must be filled
 * before setAdapter; the adapter is created when the fields are initialized but is only queried
 * after initViews. Back is swallowed, so the guide can only be left through that button.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    private final String tag = GuideActivity.class.getSimpleName();
    private int[] guideImages = { R.drawable.login_1, R.drawable.login_2, R.drawable.login_3, R.drawable.login_4 };
    ArrayList pages;
    PagerAdapter adapter = new GuidePagerAdapter(this);

    private void initViews() {
	ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
	pages = new ArrayList();
	for (int i = 0; i < guideImages.length; i++) {
	    RelativeLayout viewPagerMain = (RelativeLayout) getLayoutInflater().inflate(
		    R.layout.viewpager_guide, null);
	    ImageView image = (ImageView) viewPagerMain.findViewById(R.id.viewpager_image);
	    image.setBackgroundResource(guideImages[i]);
	    // Only the page for the last drawable shows the button; the other pages never call
	    // setVisibility on it.
	    if (i == guideImages.length - 1) {
		Button button = (Button) viewPagerMain.findViewById(R.id.btn_viewpager);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new GuideButtonListener(this));
	    }
	    pages.add(viewPagerMain);
	}
	viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_guide);
	initViews();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK)
	    return true;
	return super.onKeyDown(keyCode, event);
    }
}
