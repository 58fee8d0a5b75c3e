/*
 * Builds a four-tab bottom bar from an inflated layout, with tab 0 highlighted at start. Each
 * tab's layout sends its clicks to this view, which first tells the registered
 * OnItemChangedListener the tab index and then highlights that tab through selectTab.
 * setOnItemChangedListener must be called before the first tap, because onClick calls the listener
 * without a null check.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;

/**
 * @description 底部Tab选项卡
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {
	private Context context;
	/**
	 * The three arrays share one index per tab, 0 to 3, in the same order as the cases in
	 * selectTab and onClick.
	 */
	private LinearLayout tabLayouts[] = new LinearLayout[4];
	private TextView tabTexts[] = new TextView[4];
	private ImageView tabImages[] = new ImageView[4];
	private OnItemChangedListener listener;

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public BottomBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * 初始化自定义底部选项卡
	 */
	public void initView() {
		// 导入底部选项卡
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with no parent gives the view no layout params, so they are set on the next
		// line as wrap-content with weight 1.
		View view = inflater.inflate(R.layout.bottom_bar, null);
		view.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1.0f));

		tabImages[0] = (ImageView) view.findViewById(R.id.bottom_image_one);
		tabImages[1] = (ImageView) view.findViewById(R.id.bottom_image_two);
		tabImages[2] = (ImageView) view.findViewById(R.id.bottom_image_three);
		tabImages[3] = (ImageView) view.findViewById(R.id.bottom_image_four);

		tabLayouts[0] = (LinearLayout) view.findViewById(R.id.linear_one);
		tabLayouts[1] = (LinearLayout) view.findViewById(R.id.linear_two);
		tabLayouts[2] = (LinearLayout) view.findViewById(R.id.linear_three);
		tabLayouts[3] = (LinearLayout) view.findViewById(R.id.linear_four);

		tabTexts[0] = (TextView) view.findViewById(R.id.bottom_txt_main);
		tabTexts[1] = (TextView) view.findViewById(R.id.bottom_txt_content);
		tabTexts[2] = (TextView) view.findViewById(R.id.bottom_txt_ok);
		tabTexts[3] = (TextView) view.findViewById(R.id.bottom_txt_more);
		// 添加点击监听事件
		for (View clickView : tabLayouts) {
			clickView.setOnClickListener(this);
		}
		// 显示到界面上
		addView(view);
		// The starting state shows tab 0 as selected without notifying the listener.
		tabImages[0].setImageResource(R.drawable.fragment_one_down);
		tabTexts[0].setTextColor(getResources().getColor(R.color.blue));
	}

	/**
	 * 选中Tab
	 */
	public void selectTab(int i) {
		// Resets all four icons and text colours to normal before highlighting tab i, so exactly
		// one tab looks selected; an i outside 0 to 3 throws at the tabTexts[i] line.
		tabImages[0].setImageResource(R.drawable.fragment_one_normal);
		tabImages[1].setImageResource(R.drawable.fragment_two_normal);
		tabImages[2].setImageResource(R.drawable.fragment_three_normal);
		tabImages[3].setImageResource(R.drawable.fragment_four_normal);

		for (int j = 0; j < tabTexts.length; j++) {
			tabTexts[j].setTextColor(getResources().getColor(
					R.color.bottom_text_normal));
		}
		tabTexts[i].setTextColor(getResources().getColor(R.color.blue));

		switch (i) {
		case 0:
			tabImages[i].setImageResource(R.drawable.fragment_one_down);
			break;
		case 1:
			tabImages[i].setImageResource(R.drawable.fragment_two_down);
			break;
		case 2:
			tabImages[i].setImageResource(R.drawable.fragment_three_down);
			break;
		case 3:
			tabImages[i].setImageResource(R.drawable.fragment_four_down);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Maps the clicked layout's id to its tab index; clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.linear_one:
			listener.onItemChanged(0);
			selectTab(0);
			break;
		case R.id.linear_two:
			listener.onItemChanged(1);
			selectTab(1);
			break;
		case R.id.linear_three:
			listener.onItemChanged(2);
			selectTab(2);
			break;
		case R.id.linear_four:
			listener.onItemChanged(3);
			selectTab(3);
			break;

		default:
			break;
		}
	}

	// 设置监听
	public void setOnItemChangedListener(OnItemChangedListener l) {
		listener = l;
	}
}
