/*
 * Handles login and the locally remembered user. Login posts mobile and password to LOAD_LOGIN and
 * reports the fastjson-parsed RResult as 39. A parse failure or network error only shows a toast,
 * and the listener is not told. Saving and loading the user go straight to the inherited mUserDao
 * and report within the same call.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.base.BaseController;
import com.solviria.bean.RResult;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.LogUtlis;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录：38登录(name, pwd)→39；44保存用户(name, pwd, uid, token)→45；46查询最近用户→47
 */
public class LoginController extends BaseController {

    public LoginController(Context context) {
        super(context);
    }

    @Override
    protected void handleMessage(int action, Object[] values) {
        switch (action) {
            case 38:
                okLogin((String) values[0], (String) values[1]);
                break;
            case 44:
                // Clearing every row first leaves this user as the only stored one, so a following
                // 46 returns it.
                mUserDao.deleteUsers();
                mModelChangeListener.onModelChanged(45, mUserDao.saveUser((String) values[0], (String) values[1], (String) values[2], (String) values[3]));
                break;
            case 46:
                // Reports null as 47 when no user has been saved.
                mModelChangeListener.onModelChanged(47, mUserDao.getRecentLoginUser());
                break;
            default:
                break;
        }
    }

    private void okLogin(String name, String pwd) {
        LogUtlis.showLog("登录Post参数mobile、password。。。url " + NetworkConst.LOAD_LOGIN);
        OkGo.post(NetworkConst.LOAD_LOGIN).tag(this).connTimeOut(5000)
                .params("mobile", name)
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // fastjson fills RResult through its setters; malformed JSON throws
                            // and lands in the catch below.
                            mModelChangeListener.onModelChanged(39, JSON.parseObject(s, RResult.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                    }
                });
    }
}
