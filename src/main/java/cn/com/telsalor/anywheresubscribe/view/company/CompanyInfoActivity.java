/*
 * Shows one shop's details and lets the user call it, navigate to it, view its pictures, jobs and
 * comments, and start a reservation. onCreate sets the layout, injects the annotated views and
 * calls initViews, which reads the "shopId" extra, sets up the title bar and collect icon from the
 * local database, then calls loadShopData to send an asynchronous GET whose response goes to
 * CompanyInfoLoadCallback with this activity. bindShopInfo fills the header, services, actions and
 * comments, then builds the goods menu and the two-per-row recommendation list, and the last of
 * these removes the loading shade. Most methods and click handlers read the shop field, so it must
 * be set before they run. Data for other screens is passed both as intent extras and through lists
 * on the application object, which are cleared and refilled here.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeGroup;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;
import cn.com.telsalor.anywheresubscribe.modu.ShopDetail;
import cn.com.telsalor.anywheresubscribe.view.commit.ProductReserveActivity;
import cn.com.telsalor.anywheresubscribe.view.job.JobListActivity;
import cn.com.telsalor.anywheresubscribe.view.map.MapActivity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司详情Activity
 */
public class CompanyInfoActivity extends BaseActivity {

    /* 基础控件 */
    HeadBarViews titleBar; // 标题栏
    /* 全局变量 */
    String shopId; // 商铺ID
    /**
     * Read by every method except initViews and loadShopData; it is assigned outside the methods
     * shown, so it must hold the loaded shop before bindShopInfo, reserveProduct or any click
     * handler runs.
     */
    ShopDetail shop; // 商铺类
    /**
     * Decides which collect drawable the title bar shows; CollectButtonListener receives this
     * activity and so can reach this flag.
     */
    boolean notCollected; // 未查到收藏记录时为true

    // 商铺图标、简介、距离、地址、营业时间、电话、服务图标等
    @ViewInject(R.id.company_info_icon) private ImageView iconImage;
    @ViewInject(R.id.company_info_icon_pay) private ImageView payIconImage;
    @ViewInject(R.id.company_info_information) private TextView informationText;
    @ViewInject(R.id.company_info_txt_distance) private TextView distanceText;
    @ViewInject(R.id.company_info_txt_address) private TextView addressText;
    @ViewInject(R.id.company_info_txt_time) private TextView timeText;
    @ViewInject(R.id.company_info_phone_number) private TextView phoneText;
    @ViewInject(R.id.company_info_image_one) private ImageView imageOne;
    @ViewInject(R.id.company_info_image_two) private ImageView imageTwo;
    @ViewInject(R.id.company_info_image_three) private ImageView imageThree;
    @ViewInject(R.id.company_info_image_four) private ImageView imageFour;
    @ViewInject(R.id.company_info_image_five) private ImageView imageFive;
    @ViewInject(R.id.company_info_line) private TextView lineText;
    @ViewInject(R.id.company_info_txt_action) private TextView actionText;
    @ViewInject(R.id.company_info_linear_comment) private LinearLayout commentLayout;
    @ViewInject(R.id.company_info_linear_job) private LinearLayout jobLayout;
    // 商铺菜单布局、商品布局
    @ViewInject(R.id.company_info_one_child) private LinearLayout oneChildLayout;
    @ViewInject(R.id.company_info_two_child) private LinearLayout twoChildLayout;
    /**
     * Covers the content from initViews until createRecommendRows finishes, so partly built lists
     * stay hidden.
     */
    @ViewInject(R.id.company_info_shade) private TextView shadeText;

    // 活动布局、评论布局
    @ViewInject(R.id.company_info_linear_action) private LinearLayout actionLayout;
    @ViewInject(R.id.company_info_linear_comment_child) private LinearLayout commentChildLayout;
    // 商铺推荐商品布局
    @ViewInject(R.id.company_info_push) private LinearLayout pushLayout;

    /**
     * 判断是否在营业时间
     * 
     * @param start
     * @param end
     * @return
     */
    public boolean isInBusinessHours(String start, String end) {
        boolean ret = false; // 返回值
        // Both bounds and the current time are parsed with the same "HH:mm" pattern, so all three
        // Dates fall on the same base day and only the time of day is compared.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date begin = null;
        Date stop = null;
        Date curDate = null;
        try {
            begin = df.parse(start);
            stop = df.parse(end);
            // Formatting the current time and parsing it back drops the date and seconds; at
            // 14:37:52 curDate becomes the base-day value of "14:37".
            curDate = df.parse(df.format(new Date()));
            // A closing time earlier than the opening time is on the next day.
            if (curDate.before(stop) && curDate.after(begin)
                    || stop.before(begin) && (curDate.after(begin) || curDate.before(stop))) {
                // Worked cases: for "09:00"-"18:00" at "12:00" the first test is true; for
                // "22:00"-"02:00" stop is before begin, so both "23:30" and "01:00" pass. The
                // tests are strict, so exactly "09:00" or "18:00" gives false.
                ret = true;
            } else {
                ret = false;
            }
        } catch (ParseException e) {
            // An unparsable start or end leaves ret false, so the shop is treated as closed.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 显示电话对话框
     * 
     * @param phone
     */
    public void showPhoneDialog(final String phone) {
        // 设定对话框样式
        final Dialog dialog = new Dialog(this, R.style.no_frame_dialog);
        // Inflated with no parent and set as the dialog's content, so the ids looked up below come
        // from dialog_title.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_title, null);
        dialog.setContentView(view);
        // Stretches the frameless dialog to the full screen size reported by the base activity.
        dialog.getWindow().setLayout(getScreenWidth(), getScreenHeight());
        dialog.show();
        // 获取对话框中的控件
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title_title);
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_title_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.dialog_title_ok);

        // 设置控件值
        title.setText(phone);
        // Both listeners receive the dialog so they can dismiss it; the call listener also gets
        // the number shown in the title.
        cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        ok.setOnClickListener(new CallShopListener(this, dialog, phone));
    }

    /**
     * 订购商品
     * 
     * @param goodsId
     */
    public void reserveProduct(String goodsId) {
        // 清空预定数据
        BaseApplication.getInstance().getListSeven().clear();
        // 商品信息List
        List<GoodsItem> list = new ArrayList<GoodsItem>();
        list.clear();
        // 如果当前在营业时间
        if (isInBusinessHours(shop.getOpenTime(), shop.getCloseTime())) {
            // 遍历商铺下所有商品
            for (int i = 0; i < shop.getGoodsList().size(); i++) {
                // 如果商品状态为0
                if (Integer.parseInt(shop.getGoodsList().get(i).getFull()) == 0) {
                    // 如果是选中的商品
                    if (goodsId.equals(shop.getGoodsList().get(i).getId())) {
                        String price = "";
                        // The current price arrives as the text "null" or empty when absent; then
                        // the original price is used, so nowPrice "null" with price "12" yields
                        // "12".
                        if (shop.getGoodsList().get(i).getNowPrice().equals("null") || shop.getGoodsList().get(i).getNowPrice().equals("")) {
                            price = shop.getGoodsList().get(i).getPrice();
                        } else {
                            price = shop.getGoodsList().get(i).getNowPrice();
                        }
                        // Each item starts with quantity "1"; the boolean marks whether it was the
                        // tapped goods.
                        list.add(new GoodsItem(shop.getGoodsList().get(i).getId(), "", shop.getGoodsList().get(i).getName(), shop.getGoodsList().get(i).getPrice(), shop.getGoodsList().get(i)
                                .getUnit(), shop.getGoodsList().get(i).getBackPrice(), shop.getGoodsList().get(i).getDescription(), price, "1", true, shop.getGoodsList().get(i).getImages()));
                    }
                    // 其他商品
                    else {
                        String price = "";
                        if (shop.getGoodsList().get(i).getNowPrice().equals("null") || shop.getGoodsList().get(i).getNowPrice().equals("")) {
                            price = shop.getGoodsList().get(i).getPrice();
                        } else {
                            price = shop.getGoodsList().get(i).getNowPrice();
                        }
                        list.add(new GoodsItem(shop.getGoodsList().get(i).getId(), "", shop.getGoodsList().get(i).getName(), shop.getGoodsList().get(i).getPrice(), shop.getGoodsList().get(i)
                                .getUnit(), shop.getGoodsList().get(i).getBackPrice(), shop.getGoodsList().get(i).getDescription(), price, "1", false, shop.getGoodsList().get(i).getImages()));
                    }
                }
            }
            // 添加商品List
            BaseApplication.getInstance().getListSeven()
                    .add(new SubscribeGroup(getResources().getString(R.string.big_goods), "-1", list));
        }
        // 参数传递
        Intent i = new Intent(CompanyInfoActivity.this, ProductReserveActivity.class);
        i.putExtra("shopName", shop.getShopName());
        i.putExtra("shopId", shop.getShopId());
        i.putExtra("shopAddress", shop.getAddress());
        i.putExtra("shopPhone", shop.getPhone());
        // Only the first picture is passed; a shop with no pictures sends an empty string.
        if (shop.getPictures().size() == 0) {
            i.putExtra("shopPic", "");
        } else {
            i.putExtra("shopPic", shop.getPictures().get(0).getDate());
        }
        // addNumber starts at 0, flag is 1, and limitDt is passed through as the shop supplies it.
        i.putExtra("addNumber", 0);
        i.putExtra("flag", 1);
        i.putExtra("limitDt", shop.getLimitDt());
        startActivity(i);
        animateEnter();
    }

    /**
     * 初始化界面并加载数据
     */
    public void initViews() {
        // 设置是否显示遮挡
        shadeText.setVisibility(View.VISIBLE);
        // 参数传递
        shopId = this.getIntent().getStringExtra("shopId");
        // 设置标题内容
        titleBar = createHeadBar();
        titleBar.headTitleText.setText(getResources().getString(R.string.company_information));
        // 设置回退按钮
        titleBar.headLeftLayout.setVisibility(View.VISIBLE);
        titleBar.headLeftLayout.setOnClickListener(new CompanyInfoBackListener(this));
        // Clears the shared list on every entry to this screen, before any data is loaded.
        BaseApplication.getInstance().getListSix().clear();
        // 设置收藏按钮
        try {
            // 查询收藏记录
            MyCollect collect =
                    BaseApplication.getInstance().getDbUtils().findFirst(
                            Selector.from(MyCollect.class).where("shopId", "=", shopId));
            // 如果查询记录为NULL，则没有被收藏
            if (collect == null) {
                // A DbException skips both branches, so notCollected keeps its previous value,
                // which is false on first creation.
                notCollected = true;
            } else {
                notCollected = false;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        titleBar.headRightText.setVisibility(View.VISIBLE);
        titleBar.headRightText.setText("");
        titleBar.headRightText.setBackgroundResource(R.drawable.detail_collection_normal);
        // The listener is attached before the icon choice below, and the normal drawable set above
        // is replaced when the shop is not collected.
        titleBar.headRightText.setOnClickListener(new CollectButtonListener(this));
        if (notCollected) {
            titleBar.headRightText.setBackgroundResource(R.drawable.detail_collection_light);
        } else {
            titleBar.headRightText.setBackgroundResource(R.drawable.detail_collection_normal);
        }
        // Called last, after shopId and the title bar exist, because the request uses shopId and
        // the later binding writes to the title bar.
        loadShopData();
    }

    /**
     * 创建商铺菜单
     */
    public void createShopMenu() {
        LinearLayout layout; // 单项商品内容布局
        ImageView icon; // 商品图片
        ImageView payIcon; // 商品视频
        TextView name; // 商品名称
        TextView nowPriceUnit; // 商品现卖价格单位
        TextView nowPrice; // 商品现卖价格
        TextView price; // 商品原价
        TextView priceFlag; // 商品原价标识
        TextView explain; // 商品描述
        TextView flag; // 商品按钮
        // 设置商铺菜单内容
        boolean isBusinessTime = isInBusinessHours(shop.getOpenTime(), shop.getCloseTime());
        for (int i = 0; i < shop.getGoodsList().size(); i++) {
            // Inflated without a parent; the row is attached to oneChildLayout at the end of the
            // loop.
            layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_list_for_good, null);
            icon = (ImageView) layout.findViewById(R.id.item_list_for_company_icon);
            payIcon = (ImageView) layout.findViewById(R.id.item_list_for_company_icon_pay);
            name = (TextView) layout.findViewById(R.id.item_list_for_company_name);
            nowPriceUnit = (TextView) layout.findViewById(R.id.item_list_for_company_now_price_unit);
            nowPrice = (TextView) layout.findViewById(R.id.item_list_for_company_now_price);
            price = (TextView) layout.findViewById(R.id.item_list_for_company_price);
            priceFlag = (TextView) layout.findViewById(R.id.item_list_for_company_price_flag);
            explain = (TextView) layout.findViewById(R.id.item_list_for_company_explain);
            flag = (TextView) layout.findViewById(R.id.item_list_for_company_flag);
            // 加载图片内容
            if (shop.getGoodsList().get(i).getImages().size() != 0 && !shop.getGoodsList().get(i).getImages().get(0).getDate().equals("")) {
                // The text after the last dot decides video or image. For "a.mp4" and "a.b.mp4" that
                // text is "mp4"; a name without a dot is an image.
                String[] str = shop.getGoodsList().get(i).getImages().get(0).getDate().split("[.]");
                if (str[str.length - 1].equals("mp4") || str[str.length - 1].equals("3gp")) {
                    payIcon.setVisibility(View.VISIBLE);
                    // Video entries go to displayBitmap with the stored name as is, while images
                    // are loaded through BitmapUtils from the server's image attachment path plus
                    // that name.
                    BaseApplication.getInstance().displayBitmap(icon, shop.getGoodsList().get(i).getImages().get(0).getDate());
                } else {
                    payIcon.setVisibility(View.GONE);
                    BaseApplication.getInstance().getBitmapUtils()
                            .display(icon, "http://203.0.113.22/www/data/attachment/image/" + shop.getGoodsList().get(i).getImages().get(0).getDate());
                }
            }
            // 设置商品名称加粗
            name.setText(shop.getGoodsList().get(i).getName());
            name.getPaint().setFakeBoldText(true);
            // 设置商品现卖价格单位
            if (shop.getGoodsList().get(i).getNowPrice().equals("null") || shop.getGoodsList().get(i).getNowPrice().equals("") || shop.getGoodsList().get(i).getNowPrice().equals("0")
                    || shop.getGoodsList().get(i).getNowPrice().equals("0.0")) {
                nowPrice.setVisibility(View.INVISIBLE);
                nowPriceUnit.setVisibility(View.INVISIBLE);
            }
            nowPrice.setText(shop.getGoodsList().get(i).getNowPrice());
            nowPriceUnit.setText(getResources().getString(R.string.yuan) + "/" + shop.getGoodsList().get(i).getUnit());
            // 设置商品原价
            if (shop.getGoodsList().get(i).getPrice().equals("null") || shop.getGoodsList().get(i).getPrice().equals("") || shop.getGoodsList().get(i).getPrice().equals("0")
                    || shop.getGoodsList().get(i).getPrice().equals("0.0")) {
                // Same four empty values as for the current price; the original price and its
                // marker are hidden together.
                price.setVisibility(View.INVISIBLE);
                priceFlag.setVisibility(View.INVISIBLE);
            }
            price.setText(shop.getGoodsList().get(i).getPrice() + getResources().getString(R.string.yuan));
            // setFlags replaces the paint's flags with strike-through alone, marking this as the
            // old price.
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 设置商品详情
            explain.setText(shop.getGoodsList().get(i).getDescription());
            // 设置商铺预定按钮功能
            if (isBusinessTime) {
                // full 1 disables the button with the nearby_meiyou text; any other value gets a
                // reserve listener holding the row index i into getGoodsList.
                if (Integer.parseInt(shop.getGoodsList().get(i).getFull()) == 1) {
                    flag.setClickable(false);
                    flag.setBackgroundColor(this.getResources().getColor(R.color.blue_list));
                    flag.setText(this.getResources().getString(R.string.nearby_meiyou));
                } else {
                    // 预定按钮监听
                    flag.setOnClickListener(new GoodsDetailListener(this, i));
                }
            } else {
                flag.setClickable(false);
                flag.setBackgroundColor(this.getResources().getColor(R.color.red_two_list));
                flag.setText(this.getResources().getString(R.string.business_close));
            }
            // 绑定商品图片
            icon.setOnClickListener(new GoodsImagesListener(this, i));
            // 绑定商品详情
            explain.setOnClickListener(new GoodsDescriptionListener(this, i));
            oneChildLayout.addView(layout);
        }
    }

    /**
     * 创建商铺推荐内容，每行两个商品
     */
    public void createRecommendRows() {
        LinearLayout layoutFather; // 多项商品布局
        LinearLayout layoutLeft; // 左侧商品内容布局
        LinearLayout layoutRight; // 右侧商品内容布局
        ImageView iconLeft; // 左侧商品图片
        ImageView iconLeftPay; // 左侧商品视频
        ImageView iconRight; // 右侧商品图片
        ImageView iconRightPay; // 右侧商品视频
        TextView nameLeft; // 左侧商品名称
        TextView nameRight; // 右侧商品名称
        TextView nowPriceLeft; // 左侧商品现价
        TextView nowPriceRight; // 右侧商品现价
        TextView unitLeft; // 左侧商品现价单位
        TextView unitRight; // 右侧商品现价单位
        TextView priceLeft; // 左侧商品原价
        TextView priceRight; // 右侧商品原价

        // Advances once per loop pass, so it always equals i; row k shows recommendations 2k and
        // 2k+1.
        int k = 0; // 行索引
        int size = shop.getRecommendList().size(); // 商品推荐的size
        // With no recommendations the section is hidden and the loop below runs zero times, but
        // the shade is still removed at the end.
        if (size == 0) {
            pushLayout.setVisibility(View.GONE);
        }
        // Row count is size divided by two, rounded up: size 5 gives 2, then 3, producing pairs
        // (0,1), (2,3) and (4 alone).
        int length = (size / 2);
        if (size % 2 != 0) {
            length++;
        }
        for (int i = 0; i < length; i++) {
            layoutFather = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_scrollview_for_good, null);
            layoutLeft = (LinearLayout) layoutFather.findViewById(R.id.item_scroll_view_for_good_one);
            layoutRight = (LinearLayout) layoutFather.findViewById(R.id.item_scroll_view_for_good_two);
            iconLeft = (ImageView) layoutFather.findViewById(R.id.item_scroll_view_for_good_one_icon);
            iconLeftPay = (ImageView) layoutFather.findViewById(R.id.item_scroll_view_for_good_one_icon_pay);
            iconRight = (ImageView) layoutFather.findViewById(R.id.item_scroll_view_for_good_two_icon);
            iconRightPay = (ImageView) layoutFather.findViewById(R.id.item_scroll_view_for_good_two_icon_pay);
            nameLeft = (TextView) layoutFather.findViewById(R.id.item_scroll_view_for_good_one_name);
            nameRight = (TextView) layoutFather.findViewById(R.id.item_scroll_view_for_good_two_name);
            nowPriceLeft = (TextView) layoutFather.findViewById(R.id.item_scroll_view_for_good_one_now_price);
            nowPriceRight = (TextView) layoutFather.findViewById(R.id.item_scroll_view_for_good_two_now_price);
            unitLeft = (TextView) layoutFather.findViewById(R.id.item_scroll_view_for_good_one_unit);
            unitRight = (TextView) layoutFather.findViewById(R.id.item_scroll_view_for_good_two_unit);
            priceLeft = (TextView) layoutFather.findViewById(R.id.item_scroll_view_for_good_one_price);
            priceRight = (TextView) layoutFather.findViewById(R.id.item_scroll_view_for_good_two_price);
            // Fills the left slot with recommendation 2k; when there is none, both halves of the
            // row are made invisible.
            if ((k * 2) < shop.getRecommendList().size()) {
                // 设置图片数据
                if (shop.getRecommendList().get(k * 2).getImages().size() != 0 && !shop.getRecommendList().get(k * 2).getImages().get(0).getDate().equals("")) {
                    String[] str = shop.getRecommendList().get(k * 2).getImages().get(0).getDate().split("[.]");
                    if (str[str.length - 1].equals("mp4") || str[str.length - 1].equals("3gp")) {
                        iconLeftPay.setVisibility(View.VISIBLE);
                        BaseApplication.getInstance().displayBitmap(iconLeft, shop.getRecommendList().get(k * 2).getImages().get(0).getDate());
                    } else {
                        iconLeftPay.setVisibility(View.GONE);
                        BaseApplication.getInstance().getBitmapUtils()
                                .display(iconLeft, "http://203.0.113.22/www/data/attachment/image/" + shop.getRecommendList().get(k * 2).getImages().get(0).getDate());
                    }
                }
                nameLeft.setText(shop.getRecommendList().get(k * 2).getName());
                // Float.parseFloat normalises the displayed price, so "12" shows as "12.0". A current
                // price of "null" or empty falls back to the original price, as in reserveProduct.
                nowPriceLeft.setText(Float.parseFloat(shop.getRecommendList().get(k * 2).getNowPrice().equals("null") || shop.getRecommendList().get(k * 2).getNowPrice().equals("")
                        ? shop.getRecommendList().get(k * 2).getPrice() : shop.getRecommendList().get(k * 2).getNowPrice()) + getResources().getString(R.string.yuan));
                unitLeft.setText("/" + shop.getRecommendList().get(k * 2).getUnit());
                // The original price is always shown and struck through here, parsed as a float,
                // so "15" displays as "15.0" followed by the yuan string.
                priceLeft.setText(Float.parseFloat(shop.getRecommendList().get(k * 2).getPrice()) + getResources().getString(R.string.yuan));
                priceLeft.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                layoutLeft.setVisibility(View.INVISIBLE);
                layoutRight.setVisibility(View.INVISIBLE);
            }
            // 绑定商品图片
            iconLeft.setOnClickListener(new ProductImagesListener(this, k * 2));
            // The right slot uses index 2k+1; for an odd count the last row fails this test and
            // only its right half is made invisible.
            if ((k * 2 + 1) < shop.getRecommendList().size()) {
                // 设置图片数据
                if (shop.getRecommendList().get(k * 2 + 1).getImages().size() != 0 && !shop.getRecommendList().get(k * 2 + 1).getImages().get(0).getDate().equals("")) {
                    String[] str = shop.getRecommendList().get(k * 2 + 1).getImages().get(0).getDate().split("[.]");
                    if (str[str.length - 1].equals("mp4") || str[str.length - 1].equals("3gp")) {
                        iconRightPay.setVisibility(View.VISIBLE);
                        BaseApplication.getInstance().displayBitmap(iconRight, shop.getRecommendList().get(k * 2 + 1).getImages().get(0).getDate());
                    } else {
                        iconRightPay.setVisibility(View.GONE);
                        BaseApplication.getInstance().getBitmapUtils()
                                .display(iconRight, "http://203.0.113.22/www/data/attachment/image/" + shop.getRecommendList().get(k * 2 + 1).getImages().get(0).getDate());
                    }
                }
                nameRight.setText(shop.getRecommendList().get(k * 2 + 1).getName());
                nowPriceRight.setText(Float.parseFloat(shop.getRecommendList().get(k * 2 + 1).getNowPrice().equals("null") || shop.getRecommendList().get(k * 2 + 1).getNowPrice().equals("")
                        ? shop.getRecommendList().get(k * 2 + 1).getPrice() : shop.getRecommendList().get(k * 2 + 1).getNowPrice()) + getResources().getString(R.string.yuan));
                unitRight.setText("/" + shop.getRecommendList().get(k * 2 + 1).getUnit());
                priceRight.setText(Float.parseFloat(shop.getRecommendList().get(k * 2 + 1).getPrice()) + getResources().getString(R.string.yuan));
                priceRight.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                layoutRight.setVisibility(View.INVISIBLE);
            }
            // 绑定右侧图片
            iconRight.setOnClickListener(new ProductImagesListener(this, k * 2 + 1));
            k++;
            // Rows are appended in order below any already in twoChildLayout.
            twoChildLayout.addView(layoutFather);
        }
        // 隐藏遮挡层
        shadeText.setVisibility(View.GONE);
    }

    /**
     * 获取数据绑定到界面
     */
    public void bindShopInfo() {
        // 设置头像
        if (shop.getPictures().size() != 0 && !shop.getPictures().get(0).getDate().equals("")) {
            // The text after the last dot decides between video and image, as in the goods rows.
            String[] str = shop.getPictures().get(0).getDate().split("[.]");
            if (str[str.length - 1].equals("mp4") || str[str.length - 1].equals("3gp")) {
                payIconImage.setVisibility(View.VISIBLE);
                BaseApplication.getInstance().displayBitmap(iconImage, shop.getPictures().get(0).getDate());
            } else {
                payIconImage.setVisibility(View.GONE);
                BaseApplication.getInstance().getBitmapUtils()
                        .display(iconImage, "http://203.0.113.22/www/data/attachment/image/" + shop.getPictures().get(0).getDate());
            }
        }
        // 设置头部标题
        titleBar.headTitleText.setText(shop.getShopName());
        // 设置距离
        if (shop.getDistance() > 1000) {
            distanceText.setText(new DecimalFormat("###.0").format((float) shop.getDistance() / 1000.0f) + "km");
        } else {
            distanceText.setText(shop.getDistance() + "m");
        }
        // 设置营业时间
        timeText.setText(getResources().getString(R.string.business_hours) + shop.getOpenTime() + "-" + shop.getCloseTime());
        // 设置位置
        addressText.setText(shop.getAddress());
        // 设置电话
        phoneText.setText(shop.getPhone());
        // 设置简介
        informationText.setText(shop.getInformation());
        // 设置相关服务
        if (shop.getServices().equals("")) {
            lineText.setVisibility(View.GONE);
        }
        if (shop.getServices().contains("1")) {
            imageOne.setVisibility(View.VISIBLE);
        }
        if (shop.getServices().contains("2")) {
            imageTwo.setVisibility(View.VISIBLE);
        }
        if (shop.getServices().contains("3")) {
            imageThree.setVisibility(View.VISIBLE);
        }
        if (shop.getServices().contains("4")) {
            imageFour.setVisibility(View.VISIBLE);
        }
        if (shop.getServices().contains("5")) {
            imageFive.setVisibility(View.VISIBLE);
        }
        if (shop.getServices().contains("6")) {
            jobLayout.setVisibility(View.VISIBLE);
        }
        // 显示活动
        int size = shop.getActions().size();
        if (size == 0) {
            actionLayout.setVisibility(View.GONE);
        } else {
            actionText.setText(size + getResources().getString(R.string.tiao));
            actionLayout.setOnClickListener(new CompanyInfoActionClickListener(this));
        }
        // 显示评论，注意样式为：
        // <TextView>标题<TextView>
        // <TextView>内容<TextView>
        // <TextView>分隔线<TextView>
        if (shop.getComments().size() == 0) {
            commentLayout.setVisibility(View.GONE);
        } else {
            // One LayoutParams object per line type is shared by all comment rows; only the
            // margins differ, in pixels.
            LayoutParams layoutParams_1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            LayoutParams layoutParams_2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // A height of 1 pixel makes the third view a thin separator line.
            LayoutParams layoutParams_3 = new LayoutParams(LayoutParams.FILL_PARENT, 1);
            layoutParams_1.setMargins(40, 4, 20, 0);
            layoutParams_2.setMargins(20, 0, 20, 2);
            layoutParams_3.setMargins(20, 0, 20, 0);
            // 渲染视图
            for (int i = 0; i < shop.getComments().size(); i++) {
                // 绘制分隔线
                TextView labelAisle = new TextView(this);
                labelAisle.setBackgroundColor(getResources().getColor(R.color.line));
                // 绘制左侧标题
                TextView labelLeft = new TextView(this);
                labelLeft.setTextSize(14);
                labelLeft.setTextColor(getResources().getColor(R.color.text_gray));
                // The left label shows the comment's time, in gray.
                labelLeft.setText(shop.getComments().get(i).getTime());
                // 绘制右侧内容
                TextView labelRight = new TextView(this);
                labelRight.setTextSize(14);
                labelRight.setGravity(Gravity.RIGHT);
                labelRight.setText(shop.getComments().get(i).getContent());
                // 加入视图
                commentChildLayout.addView(labelLeft, layoutParams_1);
                commentChildLayout.addView(labelRight, layoutParams_2);
                commentChildLayout.addView(labelAisle, layoutParams_3);
            }
        }
        /* 设置商铺菜单内容 */
        createShopMenu();
        /* 设置商铺推荐内容 */
        createRecommendRows();
    }

    /**
     * 加载商铺信息
     */
    public void loadShopData() {
        // Stays empty if building or encoding the JSON throws, since the url is only assigned
        // after every field is put.
        String url = ""; // 请求地址字符串
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("op_type", 10007);
            jsonObject.put("shop_id", shopId);
            // Longitude and latitude are read as strings from the app's saved preferences and sent
            // with the shop id.
            jsonObject.put("lng", BaseApplication.getInstance().getPrefs().getString("local_longitude"));
            jsonObject.put("lat", BaseApplication.getInstance().getPrefs().getString("local_latitude"));
            jsonObject.put("task_id", "");
            // The whole JSON object is URL-encoded in UTF-8 and sent as the single json query
            // parameter.
            url = "http://203.0.113.22/www/index.php/wb/sd_shop/?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            logMessage(url);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The loading indicator is shown before the request starts; the callback receives this
        // activity.
        showLoading(getResources().getString(R.string.get_data_ing));
        HttpUtils utils = new HttpUtils();
        // A 5000 ms timeout, and a default cache expiry of 0 so each GET fetches a fresh response.
        utils.configTimeout(5000).configDefaultHttpCacheExpiry(0);
        // Asynchronous: the method returns before the shop data arrives.
        utils.send(HttpMethod.GET, url, new CompanyInfoLoadCallback(this));
    }

    /**
     * xUtils binds this handler to every listed id during ViewUtils.inject, so those views must
     * exist in activity_company_info.
     */
    @OnClick({ R.id.company_info_txt_call_phone, R.id.company_info_phone_number, R.id.company_info_icon,
            R.id.company_info_linear_car, R.id.company_info_linear_walk, R.id.company_info_linear_job,
            R.id.company_info_txt_all, R.id.company_info_txt_linear_look_more, R.id.company_info_no_case })
    public void onClickListener(View v) {
        switch (v.getId()) {
        case R.id.company_info_txt_call_phone: // 点击打电话
            // Both phone views open the same confirm dialog with the shop's phone number.
            showPhoneDialog(shop.getPhone());
            break;
        case R.id.company_info_phone_number: // 点击电话
            showPhoneDialog(shop.getPhone());
            break;
        case R.id.company_info_icon: // 点击头像
            // The shared list is cleared and refilled before ShowPicActivity starts, so it holds
            // only this shop's pictures.
            BaseApplication.getInstance().getListTen().clear();
            BaseApplication.getInstance().getListTen().addAll(shop.getPictures());
            Intent i = new Intent(CompanyInfoActivity.this, ShowPicActivity.class);
            startActivity(i);
            animateEnter();
            break;
        case R.id.company_info_linear_car:
            Intent iCar = new Intent(CompanyInfoActivity.this, MapActivity.class);
            // The car and walk entries differ only in the mapFlag value passed to MapActivity.
            iCar.putExtra("mapFlag", 2);
            iCar.putExtra("shopName", shop.getShopName());
            startActivity(iCar);
            animateEnter();
            break;
        case R.id.company_info_linear_walk:
            Intent iWalk = new Intent(CompanyInfoActivity.this, MapActivity.class);
            iWalk.putExtra("mapFlag", 0);
            iWalk.putExtra("shopName", shop.getShopName());
            startActivity(iWalk);
            animateEnter();
            break;
        case R.id.company_info_linear_job:
            Intent iJob = new Intent(CompanyInfoActivity.this, JobListActivity.class);
            // The job list is keyed by the shop id from the loaded shop, not the intent extra.
            iJob.putExtra("shopId", shop.getShopId());
            startActivity(iJob);
            animateEnter();
            break;
        case R.id.company_info_txt_all: // 点击查看全部
            // An empty id means no product is preselected on the reserve screen.
            reserveProduct("");
            break;
        case R.id.company_info_txt_linear_look_more: // 查看所有评论
            // The full comment list is opened by shop id; this screen shows only the comments in
            // the loaded shop.
            Intent iLookMore = new Intent(CompanyInfoActivity.this, CommentListActivity.class);
            iLookMore.putExtra("shopId", shop.getShopId());
            startActivity(iLookMore);
            animateEnter();
            break;
        }
    }

    /* 生命周期 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        // Registers this activity with the base class before views are injected.
        addActivity(this); // 添加Activity
        // Injection must come after setContentView so the annotated views can be found, and before
        // initViews, which uses shadeText.
        ViewUtils.inject(this);
        initViews();
    }

}
