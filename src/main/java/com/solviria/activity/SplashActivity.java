/*
 * Runs the launch screen. It fades in the logo, then asks the login controller for the stored user
 * and decides between the login screen and the main screen. Every controller reply arrives through
 * onModelChanged and is posted to mHandler, and the message type picks the next step: stored user,
 * network check, server login, passing the returned uid and token back to the controller, then
 * opening the main screen. mUser, set when the stored user arrives, supplies the name and password
 * for the later steps. Most failures open LoginActivity; a failed save only shows a toast, and a
 * null login result does nothing.
 */
package com.solviria.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RLogin;
import com.solviria.bean.RResult;
import com.solviria.bean.UserBean;
import com.solviria.controller.LoginController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * 功能描述：启动页
 */
public class SplashActivity extends BaseActivity implements IModelChangeListener {

    /**
     * This Handler is built in a field initializer on the main thread, so it is tied to the main
     * looper and moves controller callbacks onto the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //处理服务器登录返回来的信息
                case 39:
                    RResult result = (RResult) msg.obj;
                    if (result != null) {
                        handleLoginResult(result);
                    }
                    break;
                case 4:
                    ActivityUtils.startActivity(SplashActivity.this, MainActivity.class, true);//跳转到主页面
                    break;
                case 47:
                    UserBean user = (UserBean) msg.obj;
                    // mUser must be set here before a login reply is handled, because checkNetwork
                    // and handleLoginResult both read its name and password.
                    mUser = user;
                    yeMianTiaoZhuan(user);
                    break;
                case 5:
                    chaXunShuJuKu();
                    break;
                case 45:
                    Boolean saved = (Boolean) msg.obj;
                    if (saved != null) {
                        handleSaveUserResult(saved);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private UserBean mUser;

    private void handleSaveUserResult(Boolean ifsaved) {
        if (ifsaved) {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        } else {
            Toast.makeText(this, "保存用户的信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleLoginResult(RResult result) {
        if (result != null) {
            // Only ret 100 counts as success. data is then parsed as a JSON array of RLogin and
            // must hold at least one element, since the uid and token are taken from the first
            // one.
            if (result.getRet() == 100) {
                ArrayList<RLogin> rLogin = (ArrayList<RLogin>) JSON.parseArray(result.getData(), RLogin.class);
                String uid = rLogin.get(0).getUid();
                String token = rLogin.get(0).getToken();
                // Passes the stored name and password to the controller together with the uid and
                // token issued by the server.
                mController.sendAsyncMessage(44, mUser.getName(), mUser.getPwd(), uid, token);
            } else {
                //登录失败，跳转到登录页面
                ActivityUtils.startActivity(this, LoginActivity.class, true);
            }
        }
    }

    private void yeMianTiaoZhuan(UserBean user) {
        if (user != null) {
            // The user is sent to log in again only when uid and token are both empty; if either
            // one is present, the stored credentials are tried against the server.
            if (user.getUid().equals("") && user.getToken().equals("")) {
                ActivityUtils.startActivity(this, LoginActivity.class, true);
            } else {
                checkNetwork();
            }
        } else {
            ActivityUtils.startActivity(SplashActivity.this, LoginActivity.class, true);
        }
    }

    private void checkNetwork() {
        ConnectivityManager conn = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected().
        if (net != null && net.isConnected()) {
            //发送登录信息
            mController.sendAsyncMessage(38, mUser.getName(), mUser.getPwd());
        } else {
            Toast.makeText(this, "网络连接异常...", Toast.LENGTH_SHORT).show();
            ActivityUtils.startActivity(SplashActivity.this, LoginActivity.class, true);
        }
    }

    private GoogleApiClient mClient;
    private ImageView mLogoIv;
    private LoginController mController;

    private void chaXunShuJuKu() {
        mController.sendAsyncMessage(46);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mLogoIv = (ImageView) findViewById(R.id.logo_iv);
        initController();
        alphaAnim();
        mClient = new GoogleApiClient.Builder(SplashActivity.this).addApi(AppIndex.API).build();
        // Every entry in the "updataapp" preferences is erased synchronously each time this screen
        // is created.
        SharedPreferences prefs = getSharedPreferences("updataapp", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().commit();
    }

    private void initController() {
        mController = new LoginController(this);
        mController.setIModelChangeListener(this);
    }

    private void alphaAnim() {
        // Fades the logo from 40% to full opacity over 2000 ms and keeps the final state. The
        // stored-user lookup starts only when the fade ends, so the splash shows for at least two
        // seconds.
        AlphaAnimation alphaAnim = new AlphaAnimation(0.4f, 1.0f);
        alphaAnim.setDuration(2000);
        alphaAnim.setFillAfter(true);
        mLogoIv.startAnimation(alphaAnim);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.sendEmptyMessage(5);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onModelChanged(int type, Object... args) {
        // Only the first argument is forwarded as msg.obj, so every callback must pass at least
        // one argument or this line throws. The handler casts it according to type.
        mHandler.obtainMessage(type, args[0]).sendToTarget();
    }

}
