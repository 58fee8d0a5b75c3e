/*
 * Shows the application's listTen entries as swipeable pages, one per entry, each with its file as
 * a picture and its description below. getDate holds the file name and getUrl holds the
 * description text. Video files get a play icon, a preview through displayBitmap and a click that
 * opens the attachment; other files load as images from the server's image folder. onCreate sets
 * the layout, injects the pager, then builds the pages.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ShowPicActivity extends BaseActivity{
	@ViewInject(R.id.show_pic_vew_pager)private ViewPager pager;
	ArrayList<View> pics;
	/**
	 * The adapter is created together with the activity, before onCreate builds pics.
	 */
	PagerAdapter pagerAdapter = new PicPagerAdapter(ShowPicActivity.this);
	
	/**
	 * Only the text after the last dot is compared, so "clip.mp4" and "a.b.mp4" give true and a
	 * name without a dot gives false.
	 */
	public boolean isVideoFile(String fileUrl) {
		if (!fileUrl.equals("")) {
			String[] url = fileUrl.split("[.]");
			if(url[url.length - 1].equals("mp4") || url[url.length - 1].equals("3gp")){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	public void initViews() {
		HeadBarViews headBar = createHeadBar();
		headBar.headTitleText.setText(getResources().getString(R.string.imageview));
		headBar.headLeftLayout.setVisibility(View.VISIBLE);
		headBar.headLeftLayout.setOnClickListener(new ShowPicBackListener(this));
		pics = new ArrayList<View>();
		// An empty listTen leaves pics empty and the pager with no pages.
		for (int i = 0; i < BaseApplication.getInstance().getListTen().size(); i++) {
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(ShowPicActivity.this).inflate(R.layout.item_show_pic, null);
			ImageView imgView = (ImageView) layout.findViewById(R.id.item_show_pic);
			ImageView payIcon = (ImageView) layout.findViewById(R.id.item_show_pic_pay);
			TextView tView = (TextView) layout.findViewById(R.id.item_show_text);
			if(isVideoFile(BaseApplication.getInstance().getListTen().get(i).getDate())){
				payIcon.setVisibility(View.VISIBLE);
				BaseApplication.getInstance().displayBitmap(imgView, BaseApplication.getInstance().getListTen().get(i).getDate());
				// Only video pages get a click listener; it receives this activity and the entry
				// index i.
				imgView.setOnClickListener(new OpenAttachmentClickListener(this, i));
			}else{
				payIcon.setVisibility(View.GONE);
				BaseApplication.getInstance().getBitmapUtils().display(imgView, "http://203.0.113.10/www/data/attachment/image/" + BaseApplication.getInstance().getListTen().get(i).getDate());
			}
			tView.setText(BaseApplication.getInstance().getListTen().get(i).getUrl());
			
			logMessage("url = http://203.0.113.10/www/data/attachment/image/"+BaseApplication.getInstance().getListTen().get(i).getDate());
			logMessage("desc = "+BaseApplication.getInstance().getListTen().get(i).getUrl());
			pics.add(layout);
		}
		
		// The adapter is attached after the loop, once each page view has been added to pics.
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ViewUtils.inject so the @ViewInject lookup finds the
		// pager. initViews needs that injected pager, so it runs last.
		setContentView(R.layout.activity_show_pic);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}
}
