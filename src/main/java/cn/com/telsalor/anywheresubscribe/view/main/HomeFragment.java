/*
 * Builds the home screen from nine module icons, an ad banner, a location label and a no-data
 * panel. onCreateView injects the annotated views and then calls initViews. initViews works out
 * the current address, registers a broadcast receiver, resets lists shared through
 * BaseApplication, sends the module and ad requests and binds the listeners. The listeners and
 * callbacks in this package are given the fragment and reach its package-visible fields and public
 * methods. Module and ad data are parsed from cached JSON strings in preferences by loadModules
 * and loadAds. onDestroyView stops the banner and unregisters the receiver that initViews
 * registered.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.Fragment;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.AdvertInfo;
import cn.com.telsalor.anywheresubscribe.modu.Area;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeItem;
import cn.com.telsalor.anywheresubscribe.util.PmGlide;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    @ViewInject(R.id.fragment_one_linear_local)
    private LinearLayout localLayout;
    @ViewInject(R.id.fragment_one_img_search)
    private ImageView searchImage;
    @ViewInject(R.id.fragment_one_no_data)
    private LinearLayout noDataLayout;
    /**
     * banner and localText are package-visible, unlike the other injected views, so other classes
     * in this package can reach them.
     */
    @ViewInject(R.id.guide)
    PmGlide banner;
    @ViewInject(R.id.fragment_one_txt_local)
    TextView localText;

    //广告列表
    List ads;
    //广播接收器
    private AddressChangeReceiver addressReceiver;

    /**
     * 绑定监听事件
     */
    public void bindListeners() {
        //绑定广告点击事件
        banner.setPicClickListener(new AdItemClickListener(this));
        //绑定定位的监听事件
        localLayout.setOnClickListener(new ChoiceAddressClickListener(this));
        //搜索监听
        searchImage.setOnClickListener(new SearchClickListener(this));
        //绑定每个模块的点击监听事件
        for (int i = 0; i < menuIds.length; i++)
            menuImages[i].setOnClickListener(new ModuleClickListener(this, i));
        // 绑定空数据布局点击监听
        noDataLayout.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * 初始化各个控件
     *
     * @param parent 要初始化控件的父布局
     */
    public void initViews(View parent) {
        //初始化9个菜单图标
        menuImages = new ImageView[menuIds.length];
        // menuImages is sized from menuIds here. bindListeners and loadMenuImages both index into
        // it, so they must run after this loop or they meet a null array.
        for (int i = 0; i < menuImages.length; i++)
            menuImages[i] = (ImageView) parent.findViewById(menuIds[i]);
        //接收更换地址广播
        IntentFilter intentFilter = new IntentFilter("anywheresubscribe_update_address");
        intentFilter.addAction("anywheresubscribe_update_main_address");
        addressReceiver = new AddressChangeReceiver(this);
        // The receiver is registered here and unregistered in onDestroyView, so each built view
        // holds one registration that must be paired with one destroy.
        getActivity().registerReceiver(addressReceiver, intentFilter);
        //从缓存中获取地址
        String address = BaseApplication.getInstance().getPrefs().getString("choice_city");
        // A stored chosen city takes priority. Only when none is stored is the located city used
        // instead, and the first area whose name contains it sets choice_area_id.
        if (TextUtils.isEmpty(address)) {
            address = BaseApplication.getInstance().getPrefs().getString("local_city");
            for (Object item : BaseApplication.getInstance().getListThree()) {
                Area area = (Area) item;
                if (area.getName().contains(address)) {
                    BaseApplication.getInstance().getPrefs().put("choice_area_id", area.getId());
                    break;
                }
            }
        }
        // The literal string "null" is treated like an empty address, and either case shows the
        // choose-address prompt instead of a city name.
        if (address.equals("null") || address.equals("")) {
            localText.setText(getResources().getString(R.string.choice_address));
        } else {
            localText.setText(address);
            //地区ID
            for (int i = 0; i < BaseApplication.getInstance().getListThree().size(); i++) {
                // The match is by containment and the first hit wins. For example, an address "AB"
                // matches an area named "ABC" if that area comes first. That area's id and full
                // name then overwrite choice_area_id and choice_city.
                if (BaseApplication.getInstance().getListThree().get(i).getName().contains(address)) {
                    BaseApplication.getInstance().getPrefs().put("choice_area_id", BaseApplication.getInstance().getListThree().get(i).getId());
                    BaseApplication.getInstance().getPrefs().put("choice_city", BaseApplication.getInstance().getListThree().get(i).getName());
                    break;
                }
            }
        }
        //初始化两个排序选项
        ads = new ArrayList<>();
        ads.clear();
        // List two is reset to exactly the two sort options, ids "1" and "2", each time the view
        // is built, so rebuilding never stacks up extra entries.
        BaseApplication.getInstance().getListTwo().clear();
        BaseApplication.getInstance().getListTwo().add(new SubscribeItem("1", "离我最近", "", "", "", ""));
        BaseApplication.getInstance().getListTwo().add(new SubscribeItem("2", "价格最低", "", "", "", ""));
        //加载模块
        loadModules();
        //请求模块信息
        requestModules();
        //请求广告信息
        requestAds();
        //更新数据内容视图
        updateNoDataView();
        //绑定监听事件
        bindListeners();
    }

    //更新内容视图
    public void updateNoDataView() {
        // The panel shows when either the module list or the ads list is empty, and tapping it
        // re-sends both requests. Within initViews, ads has just been emptied and loadAds is not
        // called there, so the panel is shown unless a callback has already refilled ads.
        if (BaseApplication.getInstance().getListOne().size() == 0 || ads.size() == 0)
            noDataLayout.setVisibility(View.VISIBLE);
        else
            noDataLayout.setVisibility(View.GONE);
    }

    //9个菜单栏的资源Id
    private Integer[] menuIds = new Integer[]{R.id.fragment_one_img_one, R.id.fragment_one_img_two, R.id.fragment_one_img_three,
            R.id.fragment_one_img_four, R.id.fragment_one_img_five, R.id.fragment_one_img_six, R.id.fragment_one_img_seven, R.id.fragment_one_img_eight, R.id.fragment_one_img_nine};
    //9个菜单栏ImageView
    private ImageView[] menuImages;

    /**
     * 加载菜单图标
     */
    public void loadMenuImages() {
        //获取菜单栏
        for (int i = 0; i < menuImages.length && i + 1 < BaseApplication.getInstance().getListOne().size(); i++) {
            //对菜单栏的图标进行设置，第0项为"所有类别"，故从第1项开始
            BaseApplication.getInstance().getBitmapUtils().display(menuImages[i], "http://203.0.113.10/www/data/attachment/image/" + BaseApplication.getInstance().getListOne().get(i + 1).getDate());
        }
    }

    /**
     * 首页加载广告
     */
    public void loadAds() {
        // Reads the cached ad JSON from preferences. An empty cache leaves both ads and the banner
        // as they were.
        String json = BaseApplication.getInstance().getPrefs().getString("fragment_advertisement_cache");
        if (!json.equals("")) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray ja = obj.getJSONArray("ad_big");
                // An empty ad_big array also keeps the previous ads and banner; only a non-empty
                // array replaces them.
                if (ja.length() > 0) {
                    ads.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        // Each element is re-parsed from its string form. Its images field is
                        // parsed as its own JSON object, and only ig_name is taken from it.
                        JSONObject jo = new JSONObject(ja.get(i).toString());
                        JSONObject jo_img = new JSONObject(jo.getString("images"));
                        ads.add(new AdvertInfo(jo.getString("ad_id"), jo.getString("ad_type"),
                                jo.getString("ad_name"), jo.getString("ad_link"), jo.getString("ad_shop"),
                                jo.getString("ad_val"), jo.getString("insert_dt"), jo_img.getString("ig_name")));
                    }
                    // URLs are built in the same order as ads, so a banner index passed to
                    // AdItemClickListener maps to the matching AdvertInfo.
                    String[] imageUrls = new String[ads.size()];
                    for (int i = 0; i < ads.size(); i++) {
                        imageUrls[i] = "http://203.0.113.10/www/data/attachment/image/" + ((AdvertInfo) ads.get(i)).getImageName();
                    }
                    //适应屏幕自动滑动轮播图实现
                    banner.setImageUrls(imageUrls, getActivity());
                    banner.startAutoPlay();
                }
            } catch (JSONException e) {
                // If parsing stops partway, ads keeps the entries added so far, while the banner
                // keeps its old images because setImageUrls is never reached.
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载模块缓存
     */
    public void loadModules() {
        // 清空对象的列表
        BaseApplication.getInstance().getListOne().clear();
        // When business_type is empty, list one stays cleared and loadMenuImages is not called, so
        // the icons keep whatever they showed before.
        String business_type = BaseApplication.getInstance().getPrefs().getString("business_type");
        if (!TextUtils.isEmpty(business_type)) {
            JSONObject o;
            try {
                o = new JSONObject(business_type);
                JSONArray ja = o.getJSONArray("list");
                if (ja.length() > 0) {
                    // The "所有类别" entry with id "0" is added at index 0 only when the list is
                    // non-empty. Icons and listeners therefore read modules from index 1. Nine
                    // icons need ten entries; with fewer, the icons past the last module are left as they are.
                    BaseApplication.getInstance().getListOne().add(new SubscribeItem("0", "所有类别", "", "", "", ""));
                    //SubscribeItem(modu_id,modu_name,modu_ico,modu_desc,modu_state,insert_dt)
                    for (int i = 0; i < ja.length(); i++) {
                        // Every field is read with getString, so a missing key throws and ends the
                        // loop. The entries already added stay in list one, and loadMenuImages
                        // still runs because it sits after the catch.
                        JSONObject jo = new JSONObject(ja.get(i).toString());
                        BaseApplication.getInstance().getListOne().add(new SubscribeItem(jo.getString("modu_id"), jo.getString("modu_name"), jo.getString("modu_ico"), jo.getString("modu_desc"), jo.getString("modu_state"), jo.getString("insert_dt")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadMenuImages();
        }
    }

    /**
     * 请求广告
     */
    public void requestAds() {
        // args
        JSONObject args = new JSONObject();
        String url = "";
        try {
            // The argument object is serialized and URL-encoded as UTF-8 into the json query
            // parameter.
            args.put("op_type", 10003);
            args.put("type", 1);
            args.put("task_id", "");
            url = "http://203.0.113.10/www/index.php/wb/sd_ad/?json=" + URLEncoder.encode(args.toString(), "UTF-8");
            ((MainFragmentActivity) getActivity()).logMessage(args.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 获取
        HttpUtils http = new HttpUtils().configTimeout(5000);
        // The reply is handled by HomeAdvertCallback, which is given this fragment. The request is
        // bounded by a 5000 ms timeout.
        http.send(HttpRequest.HttpMethod.GET, url, new HomeAdvertCallback(this));
    }

    /**
     * 请求模块信息
     */
    public void requestModules() {
        // args
        JSONObject args = new JSONObject();
        String url = "";
        try {
            // The argument object is empty, so the query sent is json=%7B%7D, the encoded form of
            // {}.
            url = "http://203.0.113.10/www/index.php/wb/sd_modu/?json=" + URLEncoder.encode(args.toString(), "UTF-8");
            ((MainFragmentActivity) getActivity()).logMessage(args.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils http = new HttpUtils().configTimeout(5000);
        // The reply goes to BusinessTypeCallback with this fragment. RefreshClickListener calls
        // this method again, followed by requestAds.
        http.send(HttpRequest.HttpMethod.GET, url, new BusinessTypeCallback(this));
    }

    /**
     * 创建视图并初始化控件
     *
     * @param inflater           把定义的XML布局实例化
     * @param container          上级容器
     * @param savedInstanceState 保存
     * @return 根视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_one, container, false);
        // Injection must come before initViews, which reads the injected views such as localText,
        // banner and noDataLayout.
        ViewUtils.inject(this, parent);
        //初始化控件
        initViews(parent);
        return parent;
    }

    /**
     * 视图销毁，当离开该页面的时候执行
     */
    @Override
    public void onDestroyView() {
        // Stops the auto play that loadAds starts and unregisters the receiver from initViews
        // before the view is torn down.
        banner.stopAutoPlay();
        getActivity().unregisterReceiver(addressReceiver);
        super.onDestroyView();
    }
}
