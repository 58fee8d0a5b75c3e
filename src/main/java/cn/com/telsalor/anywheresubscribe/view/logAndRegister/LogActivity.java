/*
 * Login screen: validates the typed phone number and password, then sends them as a URL-encoded
 * JSON GET request whose reply is handled by LogInCallback. It also links to
 * ForgetPasswordActivity and RegisterActivity and toggles whether the password is shown. All
 * clicks go through one annotated handler bound by ViewUtils.inject in onCreate, and
 * passwordVisible is the only state kept between clicks.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入手机号码和密码登陆的界面
 *
 * 
 */
public class LogActivity extends BaseActivity {

    @ViewInject(R.id.login_edt_input_phone_number)//输入手机号框
    private EditText phoneEdit;
    @ViewInject(R.id.login_edt_input_password)//输入密码框
    private EditText passwordEdit;
    @ViewInject(R.id.log_img_password_choice)//切换密码可视图片
    private ImageView passwordChoiceImage;

    /**
     * 密码是否可见
     */
    private boolean passwordVisible = false;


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
            // Same request as CompleteInformationActivity.login, but the reply goes to
            // LogInCallback.
            jsonObject.put("op_type", 10001);//登陆协议
            jsonObject.put("name", phoneNumber);
            jsonObject.put("pass", password);
            jsonObject.put("task_id", "");
            // The JSON object is URL-encoded as UTF-8 and passed in the json query parameter.
            url = "http://203.0.113.10/www/index.php/wb/sd_log/?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            logMessage("http://203.0.113.10/www/index.php/wb/sd_log/");// 日志中不输出含密码的参数
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        showLoading(getResources().getString(R.string.log_in_ing));// 显示Loading动画
        // Each call builds a new client with a 5000 ms timeout and cache expiry 0, so repeated
        // logins are not answered from cache.
        HttpUtils httpUtils = new HttpUtils().configTimeout(5000)//设置请求超时时间
                .configDefaultHttpCacheExpiry(0);//缓存失效时间
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new LogInCallback(this));
    }


    /**
     * 此界面无需额外初始化
     */
    public void initViews() {

    }

    @OnClick({R.id.log_img_back, R.id.login_btn_log_in, R.id.login_txt_forget_password, R.id.login_txt_register,
            R.id.log_img_password_choice, R.id.log_no_case})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.log_img_back://点击返回
                // Closes this screen through BaseActivity's finishCurrentActivity, the same call
                // the back listeners use.
                finishCurrentActivity();
                break;
            case R.id.login_btn_log_in://点击登陆
                String phoneNumber = phoneEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();

                // Checks stop at the first failure: the phone must be exactly 11 characters after
                // trimming, and the password must be non-empty and at least 6 characters. For
                // example, a 10-digit number shows telephone_error and nothing is sent.
                if (phoneNumber.length() != 11) {
                    showToast(getResources().getString(R.string.telephone_error));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showToast(getResources().getString(R.string.password_null));
                    return;
                }
                if (password.length() < 6) {
                    showToast(getResources().getString(R.string.password_leng_min_six));
                    return;
                }
                login(phoneNumber,password);
                break;
            case R.id.login_txt_forget_password://点击忘记密码
                // Both links open the next screen on top of this one and then call animateEnter
                // for the transition.
                Intent intentForget = new Intent(LogActivity.this,ForgetPasswordActivity.class);
                startActivity(intentForget);
                animateEnter();
                break;
            case R.id.login_txt_register://点击注册
                Intent intentRegister = new Intent(LogActivity.this,RegisterActivity.class);
                startActivity(intentRegister);
                animateEnter();
                break;
            case R.id.log_img_password_choice://点击显示密码
                // Same show/hide toggle as the register and forget-password screens: the flag, the
                // icon and the input type switch together.
                if (passwordVisible) {
                    passwordVisible = false;
                    passwordChoiceImage.setImageResource(R.drawable.log_show_password_false);
                    // Hidden mode combines TYPE_CLASS_TEXT with the password variation; visible
                    // mode sets the visible-password variation alone.
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);

                } else {
                    passwordVisible = true;
                    passwordChoiceImage.setImageResource(R.drawable.log_show_passowrd_true);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                Selection.setSelection(passwordEdit.getText(), passwordEdit.getText().length());// 设置光标在文字末尾
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ViewUtils.inject looks up the annotated views and
        // binds the click handler.
        setContentView(R.layout.activity_log);
        addActivity(this);
        ViewUtils.inject(this);
        // initViews does nothing here but is called to keep the same onCreate order as the other
        // screens.
        initViews();
    }
}
