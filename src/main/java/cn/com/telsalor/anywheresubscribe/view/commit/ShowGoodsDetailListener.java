package cn.com.telsalor.anywheresubscribe.view.commit;

import android.graphics.Paint;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class ShowGoodsDetailListener implements View.OnClickListener {

	final CommitGoodsActivity activity;
	
	final int position;

	ShowGoodsDetailListener(CommitGoodsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		// selectedIndex must be set first, because the count and confirm listeners use it to find
		// this item in getListEight.
		activity.selectedIndex = position;
		activity.choiceCountLayout.setVisibility(View.VISIBLE);
		// The panel image comes from the first detail's URL, joined onto the server image
		// directory; goods without a picture leave it as it is.
		if (BaseApplication.getInstance().getListEight().get(position).getImages().size() != 0)
			BaseApplication.getInstance().getBitmapUtils().display(activity. choiceCountImage,
				"http://203.0.113.10/www/data/attachment/image/" + BaseApplication.getInstance().getListEight().get(position).getImages().get(0).getDate());
		activity.choiceCountNameText.setText(BaseApplication.getInstance().getListEight().get(position).getName());
		activity.choiceCountNowPriceText.setText(BaseApplication.getInstance().getListEight().get(position).getNowPrice());
		activity.choiceCountUnitText.setText(BaseApplication.getInstance().getListEight().get(position).getUnit());
		activity.choiceCountPriceText.setText("￥" + BaseApplication.getInstance().getListEight().get(position).getPrice());
		activity.choiceCountPriceText.getPaint().setFlags(activity.choiceCountPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The panel starts from the item's stored count, which must be an integer string. The
		// buttons then change defaultCount only until it is confirmed.
		activity.defaultCount = Integer.parseInt(BaseApplication.getInstance().getListEight().get(position).getCount());
		activity.choiceCountText.setText("" + activity.defaultCount);
		activity.showCountText.setText("X" + activity. defaultCount);
		// For example, original 30, price 25 and count 2 show a saving of 10.0 and a total of ￥50.0,
		// kept to the cent.
		activity.choiceCountLastPriceText.setText(activity.getResources().getString(R.string.economy)
				+ Math.round((Float.parseFloat(BaseApplication.getInstance().getListEight().get(position).getPrice()) - Float.parseFloat(BaseApplication.getInstance().getListEight().get(position).getNowPrice())) * activity.defaultCount * 100) / 100f);
		activity.choiceCountAllPriceText.setText("￥" + Math.round(Float.parseFloat(BaseApplication.getInstance().getListEight().get(position).getNowPrice()) * activity.defaultCount * 100) / 100f);
	}
}
