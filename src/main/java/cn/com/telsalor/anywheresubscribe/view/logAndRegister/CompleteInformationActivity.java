/*
 * Second step of registration: collects name, gender, birth date, QQ and email for the phone
 * number and password passed in by RegisterActivity, then registers and logs in. initViews reads
 * both values from the launching Intent, and clicks keep sex and birthDate (the latter set by
 * BirthDateSetListener) until commit. On commit, register sends all fields as one URL-encoded JSON
 * GET request; RegisterCallBack calls login on success, which sends a second request answered by
 * CompleteInformationLoginCallback. Both requests reuse the phoneNumber and password fields, so
 * initViews must have run before either is sent.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册完善资料的界面
 *
 */
public class CompleteInformationActivity extends BaseActivity {

    @ViewInject(R.id.complete_information_edt_name)//姓名输入框
    private EditText nameEdit;
    @ViewInject(R.id.complete_information_edt_qq)//QQ输入框
    private EditText qqEdit;
    @ViewInject(R.id.complete_information_edt_email)//邮箱输入框
    private EditText emailEdit;
    @ViewInject(R.id.complete_information_img_boy)//男生点击图片
    private ImageView boyImage;
    @ViewInject(R.id.complete_information_img_girl)//女生点击图片
    private ImageView girlImage;
    @ViewInject(R.id.complete_information_edt_birth)//生日显示框
    TextView birthText;
    @ViewInject(R.id.complete_information_txt_show_phone_number)//显示手机号
    private TextView phoneText;

    /**
     * Read from the launching Intent in initViews and reused by both register and login.
     */
    String phoneNumber;//手机号
    String password;//密码
    /**
     * 性别
     */
    private int sex = 1;
    /**
     * Stays empty until a date is picked, and an empty value blocks commit; BirthDateSetListener
     * fills it in year-month-day form.
     */
    String birthDate = "";

    /**
     * 登陆的方法
     *
     * @param phoneNumber 账号
     * @param password    密码
     */
    public void login(String phoneNumber, String password) {

        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            // Same login request as LogActivity, but the reply goes to
            // CompleteInformationLoginCallback; RegisterCallBack calls this once registration
            // succeeds.
            jsonObject.put("op_type", 10001);//登陆协议
            jsonObject.put("name", phoneNumber);
            jsonObject.put("pass", password);
            jsonObject.put("task_id", "");
            // All fields travel as one URL-encoded JSON string in the json query parameter of a
            // GET request.
            url = "http://203.0.113.10/www/index.php/wb/sd_log/?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            logMessage("http://203.0.113.10/www/index.php/wb/sd_log/");// 日志中不输出含密码的参数
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        showLoading(getResources().getString(R.string.log_in_ing));// 显示Loading动画
        // Each call builds a new client with a 5000 ms timeout and cache expiry 0, so a repeated
        // request is not answered from cache.
        HttpUtils httpUtils = new HttpUtils().configTimeout(5000)//设置请求超时时间
                .configDefaultHttpCacheExpiry(0);//缓存失效时间
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new CompleteInformationLoginCallback(this));
    }

    /**
     * 注册的方法
     *
     * @param name  姓名
     * @param qq    QQ号码
     * @param email 邮箱
     */
    public void register(String name, String qq, String email) {

        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            jsonObject.put("op_type", 10000);//注册协议
            jsonObject.put("name", name);
            // sex is 1 unless the girl image was tapped, which sets 2; birthDate is already
            // non-empty because onClickListener checks it first.
            jsonObject.put("sex", sex);
            jsonObject.put("birth", birthDate);
            // tel and pass come from the Intent extras, not from this screen's inputs.
            jsonObject.put("tel", this.phoneNumber);
            jsonObject.put("pass", password);
            // qq and email are optional and may be sent as empty strings.
            jsonObject.put("qq", qq);
            jsonObject.put("email", email);
            jsonObject.put("task_id", "");
            url = "http://203.0.113.10/www/index.php/wb/sd_reg/?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            logMessage("http://203.0.113.10/www/index.php/wb/sd_reg/");// 日志中不输出含密码的参数
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        showLoading(getResources().getString(R.string.register_ing));// 显示Loading动画
        HttpUtils httpUtils = new HttpUtils().configTimeout(5000)//设置请求超时时间
                .configDefaultHttpCacheExpiry(0);//缓存失效时间
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RegisterCallBack(this));
    }

    /**
     * 开始执行操作，初始化界面组件并给各组件添加监听器
     */
    public void initViews() {
        HeadBarViews head = createHeadBar();
        head.headTitleText.setText(getResources().getString(R.string.complete_information));
        head.headLeftLayout.setVisibility(View.VISIBLE);
        head.headLeftLayout.setOnClickListener(new CompleteInformationBackListener(this));
        // These keys must match the extras RegisterActivity puts on the Intent; if they do not,
        // both fields stay null.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        password = getIntent().getStringExtra("password");
        phoneText.setText(phoneNumber);
    }

    /**
     * One handler serves all four views; ViewUtils.inject in onCreate binds it by id.
     */
    @OnClick({R.id.complete_information_btn_commit, R.id.complete_information_img_boy,
            R.id.complete_information_edt_birth, R.id.complete_information_img_girl})
    public void onClickListener(View v) {

        switch (v.getId()) {
            case R.id.complete_information_img_boy://点击男孩
                // Gender is kept as 1 for the boy image and 2 for the girl image, and only the
                // picked image is highlighted.
                sex = 1;
                boyImage.setImageResource(R.drawable.choice_red);
                girlImage.setImageResource(R.drawable.choice_normal);
                break;
            case R.id.complete_information_edt_birth://点击选择出生日期
                // The picker opens on today's date; the chosen date goes to BirthDateSetListener,
                // not back to this method.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                DatePickerDialog dialog = new DatePickerDialog(CompleteInformationActivity.this,
                        new BirthDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.complete_information_img_girl://点击女孩
                sex = 2;
                boyImage.setImageResource(R.drawable.choice_normal);
                girlImage.setImageResource(R.drawable.choice_blue);

                break;
            case R.id.complete_information_btn_commit://点击确定
                // Inputs are trimmed, so text made only of spaces counts as empty.
                String name = nameEdit.getText().toString().trim();
                String qq = qqEdit.getText().toString().trim();
                String email = emailEdit.getText().toString().trim();


                // Only name and birth date are required; each failed check shows a toast and stops
                // without sending anything.
                if (TextUtils.isEmpty(name)) {
                    showToast(getResources().getString(R.string.name_not_null));
                    return;
                }
                if (TextUtils.isEmpty(birthDate)) {
                    showToast(getResources().getString(R.string.please_choice_date));
                    return;
                }
                register(name, qq, email);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, which finds the annotated views in it,
        // and initViews must run after inject because it uses phoneText.
        setContentView(R.layout.activity_complete_infomation);
        addActivity(this);
        ViewUtils.inject(this);
        initViews();
    }
}
