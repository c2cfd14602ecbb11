/*
 * Screen for setting or changing the login password. onCreate sets the title and shows the cancel
 * button only when the "show" extra is "1". Tapping the confirm button checks the new password's
 * length and that both entries match, then sends it through BztApiCall.editPassWord wrapped in a
 * SimpleRequest. On success the "isexitapp" extra decides between calling AppApplication's c() and
 * going to BztLoginActivity while posting an EventBus event; on failure the server's error text is
 * shown. Cancel records "1" under BztConfigKeys.IsShowPassword and closes the screen.
 */
package com.quaralia.app.mobileshield.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import retrofit2.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralia.app.AppApplication;
import com.quaralia.app.R;
import com.quaralia.app.mobileshield.restapi.BztApiCall;
import com.quaralia.app.mobileshield.utils.BztConfigKeys;
import com.quaralia.core.a.c;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.net.h;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.d.a_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码
 */

public class BztSetPasswordActivity extends FrmBaseActivity {

    @BindView(R.id.et_newpassword)
    EditText etNewpassword;
    @BindView(R.id.iv_showpwd)
    ImageView ivShowpwd;
    @BindView(R.id.et_confirmnewpassword)
    EditText etConfirmnewpassword;
    @BindView(R.id.iv_showpwd2)
    ImageView ivShowpwd2;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.bztsetpasswordactivity);
        // With "show" equal to "1" the first title stays and cancel is visible; any other value
        // overwrites the title and hides cancel, the same as when the extra is absent.
        if (getIntent().hasExtra("show")) {
        	pageControl.j().a("设置密码");
    		if("1".equals(getIntent().getExtras().get("show").toString())){
    			btCancel.setVisibility(View.VISIBLE);
    		} else {
    			pageControl.j().a("修改登录密码");
    			btCancel.setVisibility(View.GONE);
    		}
    	} else {
    		pageControl.j().a("修改登录密码");
			btCancel.setVisibility(View.GONE);
    	}
    }
    
	@OnClick({R.id.btn_login, R.id.iv_showpwd, R.id.iv_showpwd2,R.id.bt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Checks run in order on the untrimmed text: empty, shorter than 6, longer than
                // 20, then a mismatch with the confirmation; for example "abc12" (5 characters)
                // stops at the second check, and a 6 to 20 character entry that matches passes.
                if (TextUtils.isEmpty(etNewpassword.getText().toString())) {
                    a_2.a(getContext(), "请输入新密码！");
                    return;
                } else if (etNewpassword.getText().toString().length() < 6) {
                    a_2.a(getContext(), "密码不能小于6位！");
                    return;
                } else if (etNewpassword.getText().toString().length() > 20) {
                    a_2.a(getContext(), "密码不能大于20位！");
                    return;
                } else if (!etNewpassword.getText().toString().equals(etConfirmnewpassword.getText().toString())) {
                    a_2.a(getContext(), "2次密码输入不一致！");
                    return;
                }
                // The loading indicator shown here is hidden in both the success and failure
                // callbacks.
                showLoading();
                // The request carries the result of com.quaralia.core.util.security.c.a applied to
                // the new password.
                Call<ResponseBody> call = BztApiCall.editPassWord("0", "", com.quaralia.core.util.security.c.a(etNewpassword.getText().toString()));
                // The request runs only when call() is invoked at the end of this statement; the
                // callback receives the parsed JSON on success and the status code, error text and
                // JSON object on failure.
                new SimpleRequest(pageControl.e(), call, new h<JsonElement>() {

                    @Override
                    public void onResponse(JsonElement jsonElement) {
                    	hideLoading();
                    	a_2.a(getContext(), "设置密码成功");
                    	// "0" calls AppApplication's c() and stays put; any other value, or no
                    	// extra at all, takes the same path of starting BztLoginActivity, calling
                    	// a_2.a with this context and posting the event.
                    	if(getIntent().hasExtra("isexitapp")){
                			if(("0").equals(getIntent().getExtras().get("isexitapp").toString())){
                				((AppApplication) AppApplication.d()).c();
                			}else{
                				Intent intent = new Intent(getContext(), BztLoginActivity.class);
                		        startActivity(intent);
                		        com.quaralia.core.application.a_2.a().a(getContext());
                		        com.quaralia.core.receiver.a_2 event=new com.quaralia.core.receiver.a_2(20200226);
                	            EventBus.getDefault().post(event);
                			}
                		}else{
                			Intent intent = new Intent(getContext(), BztLoginActivity.class);
            		        startActivity(intent);
            		        com.quaralia.core.application.a_2.a().a(getContext());
            		        com.quaralia.core.receiver.a_2 event=new com.quaralia.core.receiver.a_2(20200226);
            	            EventBus.getDefault().post(event);
                		}
                    }

					@Override
					public void onFailure(int statusCode, String error, JsonObject object) {
						hideLoading();
						// Shows the error text passed to onFailure.
						a_2.a(getActivity(), error);
					}
                }).call();
                break;

            case R.id.bt_cancel:
            	// Stores "1" under the IsShowPassword key before closing; no password request is
            	// made on this path.
            	c.a(BztConfigKeys.IsShowPassword, "1");
            	finish();
            	break;
            	
            case R.id.iv_showpwd:
            	// Each eye icon toggles only the field it is passed with, so the two fields can be
            	// shown or hidden independently.
            	onClickShowPwd(etNewpassword, ivShowpwd);
                break;
            case R.id.iv_showpwd2:
            	onClickShowPwd(etConfirmnewpassword, ivShowpwd2);
                break;
            default:
                break;
        }
    }

    /**
     * 显示密码
     */
    
    public void onClickShowPwd(EditText pwd,ImageView showpwd) {
        // Same toggle as on the login screen: any input type other than a visible
        // password is treated as hidden.
        if (pwd.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
        	pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        	showpwd.setImageResource(R.mipmap.img_open_eyes_btn);
        } else {
        	pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	showpwd.setImageResource(R.mipmap.img_close_eyes_btn);
        }
        Editable etable = pwd.getText();
        // Places the caret after the last character once the input type has changed.
        Selection.setSelection(etable, etable.length());
    }

}
