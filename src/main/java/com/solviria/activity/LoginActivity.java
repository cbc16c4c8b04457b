/*
 * Signs in with a name and password through LoginController. A click checks both fields, shows the
 * loading dialog and sends action 38. Reply 39 is parsed, and on ret 100 the first uid and token
 * go out with the credentials as action 44. Reply 45 carries a Boolean that either opens
 * MainActivity or shows an error toast.
 */
package com.solviria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RLogin;
import com.solviria.bean.RResult;
import com.solviria.controller.LoginController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * 功能描述：登录页
 */
public class LoginActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener {

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 39:
                    handleLoginResult((RResult) msg.obj);
                    break;
                case 45:
                    // The reply object is unboxed directly, so it has to be a non-null Boolean.
                    if ((Boolean) msg.obj) {
                        ActivityUtils.startActivity(LoginActivity.this, MainActivity.class, true);
                    } else {
                        Toast.makeText(LoginActivity.this, "保存用户的信息异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private EditText mNameEt;
    private EditText mPwdEt;
    private LoginController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mNameEt = (EditText) findViewById(R.id.login_name_et);
        mPwdEt = (EditText) findViewById(R.id.login_pwd_et);
        findViewById(R.id.login_bt).setOnClickListener(this);
        mController = new LoginController(this);
        mController.setIModelChangeListener(this);
        // A caller that passes "账号" as the "extra" string gets the expired-login toast here.
        if ("账号".equals(getIntent().getStringExtra("extra"))) {
            Toast.makeText(this, "账号登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        String name = mNameEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (name.equals("") || pwd.equals("")) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        mLodingDailog.show();
        mController.sendAsyncMessage(38, name, pwd);
    }

    private void handleLoginResult(RResult obj) {
        // The dialog closes before branching, so it also closes on failure.
        mLodingDailog.dismiss();
        if (obj.getRet() == 100) {
            // data holds a JSON array; only its first element supplies uid and token.
            ArrayList<RLogin> rLogin = (ArrayList<RLogin>) JSON.parseArray(obj.getData(), RLogin.class);
            // Name and password are read again from the fields when the reply arrives, not kept
            // from the click.
            mController.sendAsyncMessage(44, mNameEt.getText().toString().trim(), mPwdEt.getText().toString().trim(),
                    rLogin.get(0).getUid(), rLogin.get(0).getToken());
        } else {
            Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
