/*
 * Shop list screen with two filter lists, a keyword search, pull-to-refresh, scroll paging and a
 * sliding panel that shows the current location. The query state (classKey, searchType, keyword,
 * page and areaId) lives in package-visible fields. The separate listener classes change these
 * fields and then call loadShops, which sends one GET request and hands the reply to
 * ShopListCallback. Areas come from the list shared through BaseApplication; loadAreas fetches
 * them when it is empty, and selectLocalArea turns the saved city into areaId. The canLoadMore
 * flag keeps one page request in flight at a time.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.adapter.CompanyListAdapter;
import cn.com.telsalor.anywheresubscribe.adapter.ItemAdapter;
import cn.com.telsalor.anywheresubscribe.adapter.LeftListAdapter;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.Area;
import cn.com.telsalor.anywheresubscribe.util.RefreshableView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopListFragment extends Fragment {
    /**
     * Overlay holding both filter lists; either list pick or a tap on the overlay itself hides it.
     */
    @ViewInject(R.id.fragment_two_linear)
    LinearLayout filterLayout;
    @ViewInject(R.id.fragment_two_refreshable)
    RefreshableView refreshableView;
    @ViewInject(R.id.fragment_two_list_view)
    private ListView listView;
    @ViewInject(R.id.fragment_two_left_list)
    ListView leftList;
    @ViewInject(R.id.fragment_two_right_list)
    ListView rightList;
    @ViewInject(R.id.fragment_two_linear_one)
    private LinearLayout filterOneLayout;
    @ViewInject(R.id.fragment_two_linear_two)
    private LinearLayout filterTwoLayout;
    @ViewInject(R.id.fragment_two_txt_local_show)
    TextView localShowText;
    @ViewInject(R.id.fragment_two_img_local_refresh)
    ImageView localRefreshImage;
    @ViewInject(R.id.fragment_two_edt_search)
    EditText searchEdit;
    @ViewInject(R.id.fragment_two_txt_choice_one)
    TextView choiceOneText;
    @ViewInject(R.id.fragment_two_txt_choice_two)
    TextView choiceTwoText;
    @ViewInject(R.id.fragment_two_shade)
    TextView shadeText;
    @ViewInject(R.id.fragment_two_linear_no_data)
    LinearLayout noDataLayout;
    @ViewInject(R.id.fragment_two_linear_show_local)
    LinearLayout localShowLayout;
    @ViewInject(R.id.fragment_two_img_show_linear)
    private ImageView showLinearImage;
    /**
     * Given shops in initView and again in each refreshAdapter call.
     */
    private CompanyListAdapter adapter;

    /**
     * Shared with the adapter and with ShopListCallback, which appends CompanyItem objects; the
     * raw List means entries are cast when read.
     */
    List shops;
    /**
     * Count of non-empty pages received, sent as p; reset to 0 whenever a filter, the keyword or a
     * retry restarts the list.
     */
    int page=0;
    /**
     * finish value from the last successful reply; ListScrollListener loads more pages only while
     * it is 0.
     */
    int finished;
    /**
     * Set by ListScrollListener whenever the last row is on screen.
     */
    boolean atBottom;
    /**
     * Starts false and is cleared by every loadShops call; only ShopListCallback sets it back to
     * true, so scroll paging can't start a second request.
     */
    boolean canLoadMore = false;
    /**
     * Value sent as type; 2 corresponds to the right list's row 0 and 1 to row 1.
     */
    int searchType=2;
    /**
     * Key sent as classkey; it stays 0 until a left-list item with a different key is picked.
     */
    int classKey=0;
    /**
     * Trimmed search text sent as keyword; it stays empty until a search is submitted.
     */
    String keyword="";
    /**
     * Stays "-1" until selectLocalArea finds an area whose name contains the saved city.
     */
    private String areaId="-1";

    /**
     * The three animations are loaded once in initView and reused by the location-panel listener
     * chain, which sets a new listener on them on every run.
     */
    Animation rotateAnimation;
    Animation inAnimation;
    Animation outAnimation;

    /**
     * Picks the first area whose name contains the saved local_city, stores its id as
     * local_area_id, and uses it in later queries. If no area matches, the previous areaId stays.
     */
    public void selectLocalArea(boolean save){
        String cityName=BaseApplication.getInstance().getPrefs().getString("local_city");
        for(Area area:BaseApplication.getInstance().getListThree()){
            if(area.getName().contains(cityName)){
                areaId=area.getId();
                BaseApplication.getInstance().getPrefs().putString("local_area_id",areaId);
                break;
            }
        }
        // In the shown callers, only AreaListCallback passes true, after fresh areas arrive; the
        // other paths pass false, so nothing is broadcast from them.
        if(save){
            BaseApplication.getInstance().getPrefs().putString("choice_city",cityName);
            BaseApplication.getInstance().getPrefs().putString("choice_area_id",areaId);
            getActivity().sendBroadcast(new Intent("anywheresubscribe_update_main_address"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        // inject fills the @ViewInject fields, so it must run before initView touches any of them.
        ViewUtils.inject(this, view);
        initView();
        return view;
    }

    public void initView(){
        shops=new ArrayList();
        shops.clear();
        adapter=new CompanyListAdapter(getActivity());
        adapter.setData(shops);
        listView.setAdapter(adapter);
        LayoutAnimationController animation= AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.list_item_layout);
        listView.setLayoutAnimation(animation);
        leftList.setAdapter(new LeftListAdapter(getActivity()));
        rightList.setAdapter(new ItemAdapter(getActivity()));
        // Both the literal text "null" and an empty value count as no address found.
        if(BaseApplication.getInstance().getPrefs().getString("local_address").equals("null")||
                BaseApplication.getInstance().getPrefs().getString("local_address").equals("")){
            localShowText.setText(getResources().getString(R.string.local_fail));
        }else {
            localShowText.setText(BaseApplication.getInstance().getPrefs().getString("local_address"));
        }
        rotateAnimation=AnimationUtils.loadAnimation(getActivity(),R.anim.rotate);
        inAnimation=AnimationUtils.loadAnimation(getActivity(),R.anim.activity_in_from_right);
        outAnimation=AnimationUtils.loadAnimation(getActivity(),R.anim.activity_out_to_right);
        // The area must be chosen before the first loadShops so area_id is set; if no areas are
        // cached yet, the request goes out with "-1".
        selectLocalArea(false);
        loadShops(false);
        // Listeners are bound after the first request is sent; scroll paging stays idle until that
        // reply sets canLoadMore.
        bindListeners();
    }

    public void bindListeners(){
        filterOneLayout.setOnClickListener(new ShowLeftFilterClickListener(this));
        filterTwoLayout.setOnClickListener(new ShowRightFilterClickListener(this));
        refreshableView.setOnRefreshListener(new ShopListRefreshListener(this), 0);
        listView.setOnItemClickListener(new ShopItemClickListener(this));
        filterLayout.setOnClickListener(new HideListClickListener(this));
        leftList.setOnItemClickListener(new LeftListItemClickListener(this));
        rightList.setOnItemClickListener(new RightListItemClickListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        showLinearImage.setOnClickListener(new LocalShowClickListener(this));
        localRefreshImage.setOnClickListener(new EmptyClickListener(this));
        noDataLayout.setOnClickListener(new ResetListClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Builds the query from the filter fields and the saved location, puts it JSON-encoded into
     * the json parameter, and sends it; isRefresh goes to the callback to decide whether the list
     * is replaced.
     */
    public void loadShops(boolean isRefresh){
        String url = "";
        JSONObject params = new JSONObject();
        try {
            params.put("classkey", classKey);
            params.put("area_id", areaId);
            params.put("p", page);
            params.put("keyword",keyword);
            params.put("task_id","");
            params.put("op_type",10006);
            params.put("lng",BaseApplication.getInstance().getPrefs().getString("local_longitude"));
            params.put("type", searchType);
            params.put("lat",BaseApplication.getInstance().getPrefs().getString("local_latitude"));

            // URL-encoding keeps the JSON's braces and quotes valid inside the query string; the
            // unencoded form is only logged.
            url = "http://203.0.113.10/www/index.php/wb/sd_search/?json=" + URLEncoder.encode(params.toString(), "UTF-8");
            ((MainFragmentActivity)getActivity()).logMessage("http://203.0.113.10/www/index.php/wb/sd_search/?json=" +params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Cleared before sending; both ShopListCallback paths set it back to true.
        canLoadMore=false;
        // The loading dialog appears only for an empty list, so later pages load without it.
        if(shops.size()==0){
            ((MainFragmentActivity)getActivity()).showLoading(getResources().getString(R.string.get_data_ing));
        }
        // 5-second timeout and a cache expiry of 0, so every page and refresh goes to the server.
        HttpUtils httpUtils = new HttpUtils().configTimeout(5*1000).configDefaultHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new ShopListCallback(this,isRefresh));
    }

    /**
     * Passes shops to the adapter again and then tells it to redraw.
     */
    public void refreshAdapter(){
        adapter.setData(shops);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the area list. AreaListCallback then replaces the shared list and calls
     * selectLocalArea(true). The location-panel chain calls this when no areas are cached.
     */
    public void loadAreas(){
        String url = "";
        JSONObject params = new JSONObject();
        try {
            params.put("op_type",10014);
            params.put("task_id","");

            url = "http://203.0.113.10/www/index.php/wb/sd_area/?json=" + URLEncoder.encode(params.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpUtils httpUtils = new HttpUtils().configTimeout(5*1000).configDefaultHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new AreaListCallback(this));
    }
}
