/*
 * Login screen that signs a user in with a mobile number and an SMS code. onCreate registers with
 * EventBus, may open the agreement dialog, starts the presenter, asks for any missing runtime
 * permissions, runs the first-install and version-change data steps, and fetches common parameters
 * that it stores entry by entry through c.a. A get-code tap checks the number, starts a 60-second
 * countdown on the button and requests the SMS. A login tap checks the number and code and hands
 * them to the presenter, which answers through onLoginSuccess or onLoginFail. The password-login
 * screen opens from ll_bottom or from an EventBus event, and the login id it returns is written
 * back into the number field.
 */
package com.quaralia.app.mobileshield.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import retrofit2.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralia.app.R;
import com.quaralia.app.c.i;
import com.quaralia.app.e.j;
import com.quaralia.app.mobileshield.restapi.BztApiCall;
import com.quaralia.app.mobileshield.utils.CompressUtil;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.app.view.MainActivity;
import com.quaralia.core.a.c;
import com.quaralia.core.application.a_2;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.net.h;
import com.quaralia.ejs.view.EJSWebLoader;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BztLoginActivity extends FrmBaseActivity implements i.c {


    @BindView(R.id.et_yzm)
    EditText etYzm;





    @BindView(R.id.et_loginid)
    EditText etLoginid;
    @BindView(R.id.bt_getcode)
    Button btGetcode;
    @BindView(R.id.tv_secret)
    TextView tvSecret;
    @BindView(R.id.rl_secret)
    RelativeLayout rlSecret;
    @BindView(R.id.ll_secret)
    LinearLayout llSecret;
    /**
     * Built in onCreate. login only sends a request when its b() returns false.
     */
    private i.b_2 presenter;
    /**
     * Handled in onRequestPermissionsResult, but the only request made in this class, in
     * setPermission, uses code 2.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;
    /**
     * Request code used by both launches of BztPswLoginActivity (the ll_bottom tap and the
     * EventBus event) and checked again in onActivityResult.
     */
    public static int namerqcode = 9998;//号码登录获取返回结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.bztloginactivity);
        EventBus.getDefault().register(this);
        pageControl.j().b();
        initView();
        //没有同意协议的，自动弹出协议
        if (!c.a("secretagree").equals("1")) {
            showSecret();
        }
        // Created after initView, so the views are already set up for any callback the presenter
        // makes into this activity, such as showLastLoginId.
        presenter = new j(pageControl, this);
        presenter.start();
        setPermission();
        //用户第一次安装时
        try {
            // The flag defaults to true when it has never been written.
            SharedPreferences prefs = pageControl.d().getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE);
            Boolean isFirst = prefs.getBoolean("FIRSTStart", true);
            if (isFirst) {//第一次
                // The flag is written with commit before decompression starts, so the
                // decompression is attempted on one launch only, even if it throws and the catch
                // below swallows the exception.
                prefs.edit().putBoolean("FIRSTStart", false).commit();
                Log.i("kkk", "onCreate:第一次安装App ");
                CompressUtil.deCompressExtData(pageControl.e());//解压外部数据
            } else {//非第一次
                Log.i("kkk", "onCreate:第n次打开App ");
            }
            //记录的版本与当前版本不一致时（包括第一次安装程序），保存数据并更新记录的版本
            String ejs_lastappversion = c.a("ejs_lastappversion");
            String ejs_appversion = com.quaralia.core.util.a.j.g(pageControl.d());
            // The new version is stored only after saveDataToExt returns. If the save throws, the
            // catch skips the store and the save runs again on the next launch.
            if (!ejs_lastappversion.equals(ejs_appversion)) {
                CompressUtil.saveDataToExt(a_2.a().j());
                c.a("ejs_lastappversion", ejs_appversion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取门户的公共参数
        Call<ResponseBody> appConfig = EmpApiCall.getAppConfig();
        //参数为空不请求
        if (appConfig != null) {
            // onFailure is empty, so a failed request leaves every stored parameter unchanged.
            SimpleRequest simpleRequest = new SimpleRequest(appConfig, new h<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    if (response != null && response.has("commonparams")) {//如果包含公共参数
                        // Each commonparams entry is read with Gson's getAsString, which accepts
                        // only a primitive or a one-element array and throws for any other JSON
                        // value.
                        Iterator<Map.Entry<String, JsonElement>> iterator = response.get("commonparams").getAsJsonObject().entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, JsonElement> entry = iterator.next();
                            String key = entry.getKey();
                            String value = entry.getValue().getAsString();
                            switch (key) {
                                case "business-rest-url"://用于切换接口地址，为rest地址
                                    com.quaralia.core.util.a.a_2.a().a(value);
                                    break;
                                case "app-init-jump-url"://初始化跳转地址
                                    // An empty jump URL is still stored below, but it does not
                                    // trigger b().
                                    if (!TextUtils.isEmpty(value)) {
                                        com.quaralia.app.b.a_2.b();
                                    }
                                    break;
                            }
                            // Runs after the switch for every key, including the two handled
                            // above.
                            c.a(key, value);
                        }
                        c.a("key_PlatformURL", com.quaralia.core.util.a.a_2.a().c());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, @Nullable JsonObject response) {
                }
            });
            simpleRequest.call();
        }
    }

    public void initView() {
        SpannableString spannableString = new SpannableString(getString(R.string.login_secret_hint));
        // The style covers characters 8 through 13 of login_secret_hint, because the end index is
        // exclusive. The string must be at least 14 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.loginSecretTextStyle), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSecret.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Only one of the two agreement layouts is shown, chosen by comparing the app_name
        // resource with a fixed string.
        if (TextUtils.equals(getString(R.string.app_name), "标e证")) {
            llSecret.setVisibility(View.GONE);
            rlSecret.setVisibility(View.VISIBLE);
        } else {
            llSecret.setVisibility(View.VISIBLE);
            rlSecret.setVisibility(View.GONE);
        }
    }

    /**
     * 显示用戶协议
     */
    public void showSecret() {
        com.quaralia.app.widget.dialog.b_2 dialog = new com.quaralia.app.widget.dialog.b_2(this);
        dialog.show();
    }

    /*
     * 判断手机号码
     * */
    public boolean isMobileNO(String mobileNums) {
        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        }
        // Accepts exactly 11 digits, where the first is 1 and the second is 3 to 9. For example,
        // "13812345678" matches, "12812345678" fails on its second digit, and "1381234567" fails
        // because it has only 10 digits.
        Pattern p = Pattern
                .compile("^(1[3-9])\\d{9}$");
        Matcher m = p.matcher(mobileNums);
        return m.matches();
    }

    CountDownTimer timer;

    /**
     * 发送手机验证码并开始计时
     */
    public void sendSMSCode(String loginid) {
        //开始记时
        timer = new CountDownTimer(60000, 1000) {
            // getContext().getDrawable needs API 21, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTick(long l) {
                //设置按钮背景
                btGetcode.setBackground(getContext().getDrawable(R.drawable.getcodeunclick_bg));
                btGetcode.setTextColor(Color.parseColor("#d7d7d7"));
                btGetcode.setEnabled(false);
                btGetcode.setText("重新获取(" + (l / 1000) + "s)");
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                btGetcode.setBackground(getDrawable(R.drawable.getcode_bg));
                btGetcode.setTextColor(Color.parseColor("#4162FF"));
                btGetcode.setEnabled(true);
                btGetcode.setText("获取验证码");

            }
        };
        // The countdown starts before the request is sent, so it runs even when sending fails. A
        // failure only shows errorMsg.
        timer.start();
        //获取焦点
        etYzm.setFocusable(true);
        etYzm.setFocusableInTouchMode(true);
        etYzm.requestFocus();
        //请求发送验证码
        Call<ResponseBody> sendsmsvcode = BztApiCall.sendsmsvcode("LOGIN_REG", loginid);
        SimpleRequest simpleRequest = new SimpleRequest(sendsmsvcode, new h<JsonElement>() {





            @Override
            public void onResponse(JsonElement response) {
                com.quaralia.ui.widget.d.a_2.a(BztLoginActivity.this.getContext(), "验证码已发送至您的手机");

            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                com.quaralia.ui.widget.d.a_2.a(BztLoginActivity.this.getActivity(), errorMsg);
            }
        });
        simpleRequest.call();
    }

    @OnClick({R.id.tv_secret, R.id.bt_getcode, R.id.btn_login, R.id.ll_bottom, R.id.iv_app_logo, R.id.tv_user_secret, R.id.tv_user_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取短信验证码
            case R.id.bt_getcode:
                // The empty check runs first so the user sees a specific message. Only a number
                // that passes isMobileNO reaches sendSMSCode.
                if (TextUtils.isEmpty(etLoginid.getText().toString())) {
                    com.quaralia.ui.widget.d.a_2.a(getContext(), "请输入手机号");
                } else if (!isMobileNO(etLoginid.getText().toString())) {
                    com.quaralia.ui.widget.d.a_2.a(getContext(), "请输入正确的手机号");
                } else
                    sendSMSCode(etLoginid.getText().toString());
                break;
            //进入用户服务协议页面
            case R.id.tv_user_service:
                EJSWebLoader.go(getContext(), c.a("userservice_url"));
                break;
            //进入用户隐私政策页面
            case R.id.tv_secret:
            case R.id.tv_user_secret:
                EJSWebLoader.go(getContext(), c.a("secret_url"));
                break;
            // Passes the current number text, which may be empty, so the password screen can
            // prefill it.
            case R.id.ll_bottom:


                //跳转到号码登录界面
                Intent intent = new Intent(getContext(), BztPswLoginActivity.class);
                intent.putExtra("bztloginid", etLoginid.getText().toString());
                startActivityForResult(intent, namerqcode);
                break;
            //登录
            case R.id.btn_login:

                // The checks run in order: empty number, invalid number, empty code. Each one
                // returns before login, so showLoading never appears for invalid input.
                if (TextUtils.isEmpty(etLoginid.getText().toString())) {
                    com.quaralia.ui.widget.d.a_2.a(getContext(), "请输入手机号");
                    return;
                }
                if (!isMobileNO(etLoginid.getText().toString())) {
                    com.quaralia.ui.widget.d.a_2.a(getContext(), "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etYzm.getText().toString())) {
                    com.quaralia.ui.widget.d.a_2.a(getContext(), "请输入验证码");
                    return;
                }
                login();
                break;


            // Each tap replaces the pending reset message with a new one due in 1 s. The check
            // runs before the increment, so the tenth tap in a row sees clickCount 9 and toggles
            // ejs_autotest: any non-empty value other than "0" becomes "0", and anything else
            // becomes "1". Later taps go past 9 and do nothing until a one-second pause resets the
            // count.
            case R.id.iv_app_logo:
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 1000);
                if (clickCount == 9) {
                    String ejs_autotest = c.a("ejs_autotest");
                    if (!TextUtils.isEmpty(ejs_autotest) && !"0".equals(ejs_autotest)) {
                        toast("调试模式已关闭!");
                        c.a("ejs_autotest", "0");
                    } else {
                        toast("调试模式已开启!");
                        c.a("ejs_autotest", "1");
                    }
                }
                clickCount++;
                break;
        }
    }


    /**
     * 授权登录至app服务器
     */
    public void login() {
        showLoading(getString(R.string.login_ing));
        // The code is sent twice: as the second argument and as verificationcode in tokenParams,
        // with mshieldsms set to "1".
        if (!presenter.b()) {
            Map<String, String> tokenParams = new HashMap<>();
            tokenParams.put("mshieldsms", "1");
            tokenParams.put("verificationcode", etYzm.getText().toString());
            presenter.a(etLoginid.getText().toString(), etYzm.getText().toString(), tokenParams);
        }
    }

    @Override
    public void showLastLoginId(String lastLoginId) {
        if (!TextUtils.isEmpty(lastLoginId)) {
            etLoginid.setText(lastLoginId);
        }
    }

    private int clickCount = 0;
    //一秒内未继续点击则重置点击次数
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            clickCount = 0;
        }
    };

    @Override
    public void onLoginFail(String errorMsg) {
        hideLoading();
        // The toast is skipped once the activity is finishing. An empty message falls back to the
        // login_fail string.
        if (!isFinishing()) {
            toast(TextUtils.isEmpty(errorMsg)?getString(R.string.login_fail):errorMsg);
        }
    }

    @Override
    public void onLoginSuccess() {
        hideLoading();
        com.quaralia.core.util.b.b_2.a(etYzm);
        com.quaralia.core.util.a.a_2.a().b(true);
        MainActivity.go(getContext(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops onTick and onFinish from touching the button after
        // destroy. The unregister call pairs with the register in onCreate.
        if (timer != null)
            timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // Only the first result is read, which matches a request for a single permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    com.quaralia.ui.widget.d.a_2.a(this, "权限已申请");
                } else {
                    com.quaralia.ui.widget.d.a_2.a(this, "权限已拒绝");
                }
                break;
            case MY_PERMISSIONS_REQUEST_CALL_CAMERA:
                //看用户是否选择了禁止此次申请，没有的话系统会返回false
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        com.quaralia.ui.widget.d.a_2.a(this, "权限未申请,部分功能不可用");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    String[] permissions = new String[]{
            //相机权限
            Manifest.permission.CAMERA,
            //储存空间权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //获取手机识别码
            Manifest.permission.READ_PHONE_STATE,
            //获取位置权限
            Manifest.permission.ACCESS_COARSE_LOCATION,
            //授权打电话权限
            Manifest.permission.CALL_PHONE};
    /**
     * Filled by setPermission, which requests all collected permissions in one batch under code 2.
     */
    List<String> mPermissionList = new ArrayList<>();

    public void setPermission() {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), MY_PERMISSIONS_REQUEST_CALL_CAMERA);
        }
    }

    /**
     * Starts this screen with needCheckUpdate taken from the argument. This class never reads that
     * extra.
     */
    public static void go(Context context, boolean needCheckUpdate) {
        Intent intent = new Intent(context, BztLoginActivity.class);
        intent.putExtra("needCheckUpdate", needCheckUpdate);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(com.quaralia.core.receiver.a_2 event) {
        // When the event code matches, this does the same as an ll_bottom tap.
        if (20200226 == event.b) {
            Intent intent = new Intent(getContext(), BztPswLoginActivity.class);
            intent.putExtra("bztloginid", etLoginid.getText().toString());
            startActivityForResult(intent, namerqcode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent that carries bztloginid updates the
        // field. The extra is converted with toString whatever its type.
        if (requestCode == namerqcode && data != null) {
            if (data.hasExtra("bztloginid")) {
                String bztloginid = data.getExtras().get("bztloginid").toString();
                etLoginid.setText(bztloginid);
            }
        }
    }
}
