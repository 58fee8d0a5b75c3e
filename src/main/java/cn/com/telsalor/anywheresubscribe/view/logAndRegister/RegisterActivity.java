/*
 * First registration step: the user enters a phone number, requests a verification code, types the
 * code and a password, and must keep the agreement box ticked. requestVerifyCode makes a six-digit
 * code on the device, stores it in verifyCode and sends it with the phone number;
 * RegisterCheckCallback handles the reply while RegisterCountdownTask runs. On commit the code is
 * checked locally. When it matches and agreeChecked is true, the phone number and password are
 * passed as Intent extras to CompleteInformationActivity, which does the actual registration.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册的界面
 *
 * 
 */
public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.register_edt_phone_number)//电话号码输入框
    private EditText phoneEdit;
    @ViewInject(R.id.register_edt_check)//验证码输入框
    private EditText checkEdit;
    @ViewInject(R.id.register_edt_password_one)//新密码输入框
    private EditText passwordEdit;
    @ViewInject(R.id.register_img_password_choice)//显示密码图片
    private ImageView passwordChoiceImage;
    @ViewInject(R.id.register_btn_get_check)//获取验证码
    TextView getCheckText;
    @ViewInject(R.id.register_txt_explain)//查看说明
    private TextView explainText;
    @ViewInject(R.id.register_img_choice)//选择
    private ImageView choiceImage;

    /**
     * Reset to 0 under this activity's lock in onDestroy; it is volatile so the write is visible
     * to other threads.
     */
    volatile int sessionState;//session State

    /**
     * 验证码
     */
    private int verifyCode = -1;
    /**
     * 是否同意协议
     */
    private boolean agreeChecked = true;
    /**
     * 密码是否可见
     */
    private boolean passwordVisible = false;


    /**
     * 发送请求验证码
     *
     * @param phoneNumber 电话号码
     */
    public void requestVerifyCode(String phoneNumber) {
        // 六位数验证码，100000 到 999999
        verifyCode = 100000 + new SecureRandom().nextInt(900000);

        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            jsonObject.put("op_type", 10017);
            jsonObject.put("tel", phoneNumber);
            // The same value stays in verifyCode, and each request overwrites it, so only the
            // latest code matches on commit.
            jsonObject.put("verify", verifyCode);
            url = "http://203.0.113.10/www/index.php/wb/sd_code/?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            logMessage("http://203.0.113.10/www/index.php/wb/sd_code/");// 日志中不输出验证码
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        showLoading(getResources().getString(R.string.get_check_ing));// 显示Loading动画
        // Each call builds a new client with a 5000 ms timeout and cache expiry 0, so a repeated
        // request is not answered from cache.
        HttpUtils httpUtils = new HttpUtils().configTimeout(5000)//设置请求超时时间
                .configDefaultHttpCacheExpiry(0);//缓存失效时间
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RegisterCheckCallback(this));
    }

    /**
     * 开始执行操作，初始化界面组件
     */
    public void initViews() {
        // setFlags replaces the paint's flags with the underline flag alone, which marks the
        // agreement text as a link.
        explainText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加下划线
    }

    @OnClick({R.id.register_img_back, R.id.register_btn_get_check, R.id.register_btn_commit,
            R.id.register_img_password_choice, R.id.register_txt_explain, R.id.register_img_choice})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.register_img_back://点击返回
                finishCurrentActivity();
                break;
            case R.id.register_img_password_choice://点击显示密码
                // Flag, icon and input type switch together: hidden mode combines TYPE_CLASS_TEXT
                // with the password variation, and visible mode uses the visible-password
                // variation alone. The cursor is then moved back to the end of the text.
                if (passwordVisible) {
                    passwordVisible = false;
                    passwordChoiceImage.setImageResource(R.drawable.log_show_password_false);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);

                } else {
                    passwordVisible = true;
                    passwordChoiceImage.setImageResource(R.drawable.log_show_passowrd_true);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                Selection.setSelection(passwordEdit.getText(), passwordEdit.getText().length());
                break;
            case R.id.register_btn_get_check://点击获取验证码
                String phoneNumberGet = phoneEdit.getText().toString().trim();

                // Only emptiness is checked before requesting a code; the 11-character rule
                // applies only on commit.
                if (TextUtils.isEmpty(phoneNumberGet)) {
                    showToast(getResources().getString(R.string.telephone_null));
                    return;
                }
                requestVerifyCode(phoneNumberGet);
                // Started on THREAD_POOL_EXECUTOR so it is not queued behind other AsyncTasks on
                // the default serial executor; it starts right after the request is sent, without
                // waiting for the reply.
                new RegisterCountdownTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case R.id.register_btn_commit://点击提交
                String phoneNumberCommit = phoneEdit.getText().toString().trim();
                String checkNumber = checkEdit.getText().toString().trim();
                String passwordOne = passwordEdit.getText().toString().trim();

                // Checks stop at the first failure with a toast, in this order: 11-character
                // phone, non-empty code, non-empty password, password of at least 6 characters,
                // code match, ticked agreement.
                if (phoneNumberCommit.length() != 11) {
                    showToast(getResources().getString(R.string.telephone_error));
                    return;
                }

                if (TextUtils.isEmpty(checkNumber)) {
                    showToast(getResources().getString(R.string.check_null));
                    return;
                }
                if (TextUtils.isEmpty(passwordOne)) {
                    showToast(getResources().getString(R.string.password_null));
                    return;
                }
                if (passwordOne.length() < 6) {
                    showToast(getResources().getString(R.string.password_leng_min_six));
                    return;
                }
                // Compared with the code made on this device; for example, after 482913 was
                // generated only input 482913 gets past here.
                if (verifyCode != Integer.parseInt(checkNumber)) {
                    showToast(getResources().getString(R.string.code_error));
                    return;
                }
                if (agreeChecked) {
                    Intent intent = new Intent(RegisterActivity.this, CompleteInformationActivity.class);
                    // These extra keys must match the getStringExtra calls in
                    // CompleteInformationActivity.initViews.
                    intent.putExtra("phoneNumber",phoneNumberCommit);
                    intent.putExtra("password",passwordOne);
                    // This screen is not finished here, so it stays below the next one in the back
                    // stack.
                    startActivity(intent);
                    animateEnter();
                } else {
                    showToast(getResources().getString(R.string.please_read_explain));
                    return;
                }
                break;
            case R.id.register_txt_explain://查看协议
                // Opens the agreement text in ExplainActivity; reading it does not change
                // agreeChecked.
                Intent intentCheck = new Intent(RegisterActivity.this, ExplainActivity.class);
                startActivity(intentCheck);
                animateEnter();
                break;
            case R.id.register_img_choice://点击取反选择框
                // Starts ticked; each tap flips agreeChecked and swaps the icon, and commit is
                // refused while it is false.
                if (agreeChecked) {
                    agreeChecked = false;
                    choiceImage.setImageResource(R.drawable.user);
                } else {
                    agreeChecked = true;
                    choiceImage.setImageResource(R.drawable.user_light);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first so ViewUtils.inject can find the annotated views, then initViews
        // runs, which needs explainText to be bound.
        setContentView(R.layout.activity_register);
        addActivity(this);
        ViewUtils.inject(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) { sessionState = 0; }
    }
}
