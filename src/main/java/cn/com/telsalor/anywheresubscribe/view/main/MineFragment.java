/*
 * Builds the "mine" tab. After xUtils injects the annotated views, refreshView fills in the name,
 * order badge counts, collection count and balance from the app prefs and the database. It then
 * registers MineFragmentReceiver for login, collect and order-state broadcasts and binds one
 * listener object per row. Those listener and receiver classes get this fragment and read or write
 * its package-private views and collectCount directly. onDestroyView unregisters the receiver held
 * in the receiver field.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.Fragment;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;
import cn.com.telsalor.anywheresubscribe.util.CircularImage;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的<br>
 */
public class MineFragment extends Fragment {

    @ViewInject(R.id.fragment_four_gircular)
    private CircularImage avatar;               //头像
    /**
     * Package-private because ExitConfirmListener and MineFragmentReceiver set its text.
     */
    @ViewInject(R.id.fragment_four_txt_show_name)
    TextView nameText;                          //姓名
    @ViewInject(R.id.fragment_four_linear_my_collect)
    private LinearLayout collectLayout;         //点击跳转到我的收藏
    @ViewInject(R.id.fragment_four_linear_my_money)
    private LinearLayout moneyLayout;           //我的钱包
    @ViewInject(R.id.fragment_four_linear_success)
    private LinearLayout successLayout;         //下单成功
    @ViewInject(R.id.fragment_four_linear_wait)
    private LinearLayout waitLayout;            //等待派送
    @ViewInject(R.id.fragment_four_linear_pay_fail)
    private LinearLayout payFailLayout;         //支付失败
    @ViewInject(R.id.fragment_four_linear_nullity)
    private LinearLayout nullityLayout;         //失效订单
    @ViewInject(R.id.fragment_four_linear_about)
    private LinearLayout aboutLayout;           //关于我们
    @ViewInject(R.id.fragment_four_linear_clear_cache)
    private LinearLayout clearCacheLayout;      //清除缓存
    /**
     * Also written by MineFragmentReceiver on collect and cancel-collect broadcasts.
     */
    @ViewInject(R.id.fragment_four_txt_collect_number)
    TextView collectCountView;                  //收藏数量
    /**
     * Also written by MineFragmentReceiver on login and reset to 0 by ExitConfirmListener.
     */
    @ViewInject(R.id.fragment_four_back_price)
    TextView backPriceView;                     //账户内钱数
    @ViewInject(R.id.fragment_four_exit)
    private Button exitButton;                  //退出按钮
    /**
     * Badge for the order-success row. It is visible only while its stored count is non-zero, and
     * OrderSuccessClickListener and ExitConfirmListener hide it.
     */
    @ViewInject(R.id.fragment_four_flag_one)
    TextView flagOneView;                      //下单成功提示数
    /**
     * Badge for the invalid-orders row. NullityClickListener and ExitConfirmListener hide it.
     */
    @ViewInject(R.id.fragment_four_flag_two)
    TextView flagTwoView;                      //失效订单提示数

    /**
     * Replaced on each refreshView call and unregistered in onDestroyView.
     */
    private MineFragmentReceiver receiver;
    /**
     * Loaded from the prefs keys fragment_four_flag_one and fragment_four_flag_two. A value of 0
     * hides the matching badge.
     */
    private int flagOneCount;
    private int flagTwoCount;

    /**
     * Starts at 0 and is re-counted from the database in refreshView. Between refreshes,
     * MineFragmentReceiver adjusts it by one per broadcast instead of querying again.
     */
    int collectCount = 0;

    /**
     * Must run after ViewUtils.inject, because every view field is null until then. onCreateView
     * calls them in that order.
     */
    public void refreshView() {
        /**判断是否登录**/
        if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {
            nameText.setText(getResources().getString(R.string.please_log_in));
        } else {//用户已经登录
            nameText.setText(BaseApplication.getInstance().getPrefs().getString("customer_name"));

            // Counts are only read when logged in. The logged-out branch leaves badge visibility
            // as it was.
            flagOneCount = BaseApplication.getInstance().getPrefs().getInt("fragment_four_flag_one");
            flagTwoCount = BaseApplication.getInstance().getPrefs().getInt("fragment_four_flag_two");

            // Example: a stored count of 3 shows "3" and makes the badge visible, while 0 hides
            // it.
            if (flagOneCount != 0) {
                flagOneView.setText("" + flagOneCount);
                flagOneView.setVisibility(View.VISIBLE);
            } else {
                flagOneView.setVisibility(View.GONE);
            }

            if (flagTwoCount != 0) {
                flagTwoView.setText("" + flagTwoCount);
                flagTwoView.setVisibility(View.VISIBLE);
            } else {
                flagTwoView.setVisibility(View.GONE);
            }
        }

        /**显示当前收藏数量和账户内金额**/
        try {
            // The query runs twice, once for the null check and once for the size. A null result
            // leaves collectCount at its previous value.
            if (BaseApplication.getInstance().getDbUtils().findAll(MyCollect.class) != null) {
                collectCount = BaseApplication.getInstance().getDbUtils().findAll(MyCollect.class).size();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        collectCountView.setText(collectCount + "");             //显示收藏数量
        // back_price defaults to "0", so a missing balance shows 0 followed by the currency
        // string.
        backPriceView.setText(BaseApplication.getInstance().getPrefs().getString("back_price", "0") + getResources().getString(R.string.yuan));//账户内金额
        collectCountView.getPaint().setFakeBoldText(true);        //设置粗体
        backPriceView.getPaint().setFakeBoldText(true);        //设置粗体

        /**广播接收者**/
        IntentFilter intentFilter = new IntentFilter("anywheresubscribe_log_in_success");
        // These four actions are exactly the ones MineFragmentReceiver.onReceive branches on.
        intentFilter.addAction("anywheresubscribe_collect_success");
        intentFilter.addAction("anywheresubscribe_cancel_collect_success");
        intentFilter.addAction("anywheresubscribe_get_order_state");      //订单状态
        // The receiver holds this fragment and writes its views, so it has to be unregistered
        // before the view is destroyed.
        receiver = new MineFragmentReceiver(this);
        getActivity().registerReceiver(receiver, intentFilter);

        // Listeners are bound on every refresh, so each call replaces the previous listener
        // objects.
        bindListeners();
    }

    /**
     * Each row gets a new listener holding this fragment. The wallet row gets NoOpClickListener,
     * so taps on it do nothing.
     */
    public void bindListeners() {
        avatar.setOnClickListener(new AccountClickListener(this));
        collectLayout.setOnClickListener(new CollectClickListener(this));
        moneyLayout.setOnClickListener(new NoOpClickListener(this));
        successLayout.setOnClickListener(new OrderSuccessClickListener(this));
        waitLayout.setOnClickListener(new WaitClickListener(this));
        payFailLayout.setOnClickListener(new PayFailClickListener(this));
        nullityLayout.setOnClickListener(new NullityClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Runs on the order-state broadcast. It re-reads both badge counts and shows or hides the
     * badges without checking login first.
     */
    public void updateFlags() {
        flagOneCount = BaseApplication.getInstance().getPrefs().getInt("fragment_four_flag_one");
        flagTwoCount = BaseApplication.getInstance().getPrefs().getInt("fragment_four_flag_two");

        if (flagOneCount != 0) {
            flagOneView.setText("" + flagOneCount);
            flagOneView.setVisibility(View.VISIBLE);
            // Stores back the same value just read from this key, so the stored count is
            // unchanged.
            BaseApplication.getInstance().getPrefs().putInt("fragment_four_flag_one", flagOneCount);
        } else {
            flagOneView.setVisibility(View.GONE);
        }

        if (flagTwoCount != 0) {
            flagTwoView.setText("" + flagTwoCount);
            flagTwoView.setVisibility(View.VISIBLE);
            BaseApplication.getInstance().getPrefs().putInt("fragment_four_flag_two", flagTwoCount);
        } else {
            flagTwoView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        // Fills the @ViewInject fields from this view; refreshView relies on them.
        ViewUtils.inject(this, view);                      //xUtils注解
        refreshView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in refreshView, which onCreateView always calls, so a
        // receiver is registered by the time this runs.
        getActivity().unregisterReceiver(receiver);
    }
}
