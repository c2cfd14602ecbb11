/*
 * Password login screen: it validates a phone-number login id and password, hands them to a
 * presenter, and reacts to the presenter's success or failure callbacks. onCreate sets the layout,
 * which binds the views, prefills the id from the "bztloginid" extra, styles the agreement text
 * and then creates and starts the presenter with this activity as its callback. A tap on the login
 * button runs the checks in onClickLogin and, if they pass, calls presenter.a; the presenter
 * answers through onLoginFail or onLoginSuccess. On success the id is added to a comma-separated
 * list stored under "logincounts" before MainActivity is opened. Leaving via the bottom link or
 * the back key returns the typed id to the caller under the same "bztloginid" key.
 */
package com.quaralia.app.mobileshield.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralia.app.R;
import com.quaralia.app.c.i;
import com.quaralia.app.e.j;
import com.quaralia.app.view.MainActivity;
import com.quaralia.core.a.c;
import com.quaralia.core.util.b.b_2;
import com.quaralia.ejs.view.EJSWebLoader;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.d.a_2;

import java.util.HashMap;

/**
 * 登录类
 * 
 */

public class BztPswLoginActivity extends FrmBaseActivity implements i.c {

    // 用户名输入框
    @BindView(R.id.et_loginid)
    EditText etLoginid;
    
    // 密码输入框
    @BindView(R.id.et_pwd)
    EditText etPwd;
    
    // 登录按钮
    @BindView(R.id.btn_login)
    Button btnLogin;
    
    // 协议类型
    @BindView(R.id.tv_secret)
    TextView tvSecret;
    
    // 显示密码开关
    @BindView(R.id.iv_showpwd)
    ImageView ivShowPwd;
    
    /**
     * Two alternative agreement areas; initView shows exactly one of them and hides the other.
     */
    @BindView(R.id.rl_secret)
    RelativeLayout rlSecret;
    
    @BindView(R.id.ll_secret)
    LinearLayout llSecret;
    
    //登录需要调用p层的方法
    private i.b_2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.bztpswloginactivity);
        pageControl.j().b();
        // The same extra key is used when this screen returns its result, so a caller can
        // round-trip the id.
        if (getIntent().hasExtra("bztloginid")) {
        	etLoginid.setText(getIntent().getExtras().get("bztloginid").toString());
        }
        initView();
        // The presenter is built only after initView, and this activity is passed as its callback
        // target for the i.c methods below.
        this.presenter = new j(pageControl, this);
        presenter.start();
    }

    public void initView() {
        //设置协议提示文字的样式
        SpannableString spannableString = new SpannableString(getString(R.string.login_secret_hint));
        // Styles the characters at indexes 8 through 13 of the hint string; if that string is
        // shorter than 14 characters setSpan throws.
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.loginSecretTextStyle),
                8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSecret.setText(spannableString, TextView.BufferType.SPANNABLE);
        
		// Chooses the layout by comparing the app_name string with a fixed name: on a match
		// rlSecret is shown, otherwise llSecret.
		if (TextUtils.equals(
				getString(R.string.app_name), "标e证"
				)) {
			llSecret.setVisibility(View.GONE);
			rlSecret.setVisibility(View.VISIBLE);
		} else {
			llSecret.setVisibility(View.VISIBLE);
			rlSecret.setVisibility(View.GONE);
		}
    }

    /**
     * 点击事件
     */
    
    @OnClick({R.id.btn_login, R.id.iv_showpwd,R.id.tv_secret,R.id.ll_bottom,R.id.tv_user_secret,R.id.tv_user_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
			// Returns the typed id, untrimmed, to the calling activity with RESULT_OK before
			// closing.
			case R.id.ll_bottom:
				Intent intent=new Intent();
				intent.putExtra("bztloginid", etLoginid.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.tv_secret:
                // tv_secret and tv_user_secret open the same URL, read from the config key
                // "secret_url".
                EJSWebLoader.go(getContext(), c.a("secret_url"));
                break;
			case R.id.tv_user_secret:
                EJSWebLoader.go(getContext(), c.a("secret_url"));
				break;
			case R.id.tv_user_service:
                EJSWebLoader.go(getContext(), c.a("userservice_url"));
                break;
            case R.id.iv_showpwd:
                onClickShowPwd();
                break;
            case R.id.btn_login:
                onClickLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 登录逻辑
     */
    
    public void onClickLogin() {
        //获取输入框中的数据，需要转换成小写，并且去掉首尾两端的空格
        String loginId = etLoginid.getText().toString().trim().toLowerCase();
        // Unlike the id, the password is only trimmed, not lower-cased, so its case is kept.
        String pwd = etPwd.getText().toString().trim();
        //判断用户名是否为空
        if (TextUtils.isEmpty(loginId)) {
            toast(getString(R.string.login_id_empty));
            return;
        }
        // Checked after the empty test, so an empty id gets the empty-id toast rather than the
        // format message.
        if (!isMobileNO(loginId)) {  
        	a_2.a(getContext(), "请输入正确的手机号");
            return;  
        } 
        //判断密码是否为空
        if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.login_pwd_empty));
            return;
        }
        
        showLoading(getString(R.string.login_ing));
        // The request is sent only when presenter.b() returns false; the loading indicator is
        // shown before this check in either case.
        if (!presenter.b()) {
            HashMap<String, String> attrs = new HashMap<>();
            // Plain password login: the SMS flag is "0" and the verification code is empty.
            attrs.put("mshieldsms", "0");
            attrs.put("verificationcode", "");
            presenter.a(loginId, pwd, attrs);
        }
        
    }
    
    /**
     * 验证手机号码格式是否正确
     */
    public boolean isMobileNO(String mobile) {  
        if (TextUtils.isEmpty(mobile))  
            return false;  
        String telRegex = "^(1[3-9])\\d{9}$";// "1[3-9]"代表第1位为数字1，第二位为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。  
        // matches requires the whole string to fit: "13812345678" passes (11 digits, second digit
        // 8), while "12812345678" fails on the second digit and a 10-digit number fails on length.
        return mobile.matches(telRegex);  
    }

   //显示上次登录成功的id
    @Override
    public void showLastLoginId(String loginId) {

    }
   //登录失败的提示
    @Override
    public void onLoginFail(String msg) {
    	hideLoading();
    	btnLogin.setClickable(true);
    	// Skips the toast if the activity is already closing; an empty message falls back to the
    	// generic login_fail text.
    	if (!isFinishing()) {
    		toast(TextUtils.isEmpty(msg) ? getString(R.string.login_fail) : msg);
    	}
    }
   //登录成功跳转到主界面
    @Override
    public void onLoginSuccess() {

	    	// The stored value is a comma-separated id list; for example "a,b" with a login of "c"
	    	// becomes "a,b,c", while a login of "b" leaves it unchanged. The comparison uses the
	    	// raw field text, not the trimmed lower-cased id sent to the presenter.
	    	String userids = c.a("logincounts");
	    	String[] item = userids.split(",");
	    	if (item.length > 0) {
	    		boolean isadd = false;
	    		for (int i = 0; i < item.length; i++) { 
	    			if (item[i].equals(etLoginid.getText().toString()))
	    				isadd = true;
	    		}
	    		if (!isadd) {
	    			userids += "," + etLoginid.getText().toString();
	    			c.a("logincounts", userids);
	    		}
	    	} else {
	    		userids = etLoginid.getText().toString();
    			c.a("logincounts", userids);
	    	}
    	
        
        hideLoading();
        // Passes whichever of the two fields currently has focus, falling back to the password
        // field.
        b_2.a(etLoginid.hasFocus() ? etLoginid : etPwd);
        com.quaralia.core.util.a.a_2.a().b(true);
        MainActivity.go(getContext(), true);

    }
    
    /**
     * 显示密码
     */
    
    public void onClickShowPwd() {
        // Any input type other than a visible password counts as hidden, so the first tap always
        // shows the password and the next tap hides it.
        if (etPwd.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivShowPwd.setImageResource(R.mipmap.img_open_eyes_btn);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivShowPwd.setImageResource(R.mipmap.img_close_eyes_btn);
        }
        Editable etable = etPwd.getText();
        // Moves the caret to the end of the text after the input type changes.
        Selection.setSelection(etable, etable.length());
    }
    
    // 返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Sets the result but does not consume the key; super.onKeyDown still handles the back
    	// press.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		Intent intent=new Intent();
			intent.putExtra("bztloginid", etLoginid.getText().toString());
			setResult(RESULT_OK, intent);
    	}
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected boolean enableSlidClose() {
        return false;
    }
}
