/*
 * Loads product categories and brand series from the server and passes the parsed lists to the
 * model-change listener. handleMessage maps request code 12 (categories) and 14 (brands) to a GET
 * URL with the session uid and token appended. Each request runs through OkGo and answers on its
 * callback with its own code: 13 for categories, 15 for brands. Both callbacks parse the body as
 * RResult and branch on ret. A ret of 100 delivers the data, NetworkConst.STATECODE opens
 * LoginActivity, and any other value shows the network error toast.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.RChanPing;
import com.solviria.bean.RPingPai;
import com.solviria.bean.RResult;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 产品分类的Controller
 */
public class CategoryController extends BaseController {

    private Gson mGson;

    public CategoryController(Context context) {
        super(context);
        mGson =new Gson();
    }

    /**
     * Model后台所有业务逻辑处理方法
     *
     * @param what 需要执行业务逻辑的标识
     * @param args 执行业务逻辑中所需要的数据
     */
    @Override
    protected void handleMessage(int what, Object[] args) {
        // Codes other than 12 and 14 fall through and do nothing. Neither case reads args.
        switch (what) {

            case 12:// 获取产品分类
                okGoloadChanPinFenLei(NetworkConst.LOAD_CHANPINGFL+"&uid="+ mUid +"&token="+ mToken);
                break;
            case 14:// 品牌
                okGoloadPingPai(NetworkConst.LOAD_PINGPAI+"&uid="+ mUid +"&token="+ mToken);
                break;
        }
    }


    /**
     * 品牌
     *
     * @param url
     */
    private void okGoloadPingPai(String url) {
        // the token is masked before the url is logged
        LogUtlis.showLog("品牌系列GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        // The request is tagged with this controller so OkGo can cancel it by tag, and the connect
        // timeout is 5000 ms. The callback runs later, so mModelChangeListener must still be set
        // when the reply arrives.
        OkGo.<String>get(url)
                .tag(this)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult bean = JSON.parseObject(s,RResult.class);
                            // If parsing yields null, getRet throws, and the catch below shows the
                            // same toast as a transport failure.
                            if (bean.getRet() == 100) {
                                // data is a JSON array string. The parsed List is cast to
                                // ArrayList and passed under code 15, which is the reply to
                                // request 14.
                                ArrayList<RPingPai> mdata = (ArrayList<RPingPai>) JSON.parseArray(bean.getData(), RPingPai.class);
                                mModelChangeListener.onModelChanged(15, mdata);
                            }else if (bean.getRet()==NetworkConst.STATECODE){
                                // Nothing is delivered in this branch, so the listener gets no
                                // callback when the session has expired.
                                ActivityUtils.startActivity(mContext, LoginActivity.class,true,"账号");

                            } else {
                                LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport failures, including a connect timeout, end here with the
                        // generic toast and no listener call.
                        LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                    }

                });
    }


    /**
     * 获取产品分类
     *
     * @param url
     */
    public void okGoloadChanPinFenLei(String url) {
        // the token is masked before the url is logged
        LogUtlis.showLog("获取产品分类GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        // This method is public, unlike okGoloadPingPai, so callers may pass a URL directly and
        // must then append uid and token themselves.
        OkGo.<String>get(url)
                .tag(this)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult bean = JSON.parseObject(s,RResult.class);
                            if (bean.getRet() == 100) {
                                // Follows the same flow as okGoloadPingPai, but the list is parsed
                                // as RChanPing and delivered under code 13, the reply to request
                                // 12.
                                ArrayList<RChanPing> mdata = (ArrayList<RChanPing>) JSON.parseArray(bean.getData(), RChanPing.class);
                                mModelChangeListener.onModelChanged(13, mdata);
                            }else if (bean.getRet()==NetworkConst.STATECODE){
                                ActivityUtils.startActivity(mContext, LoginActivity.class,true,"账号");

                            } else {
                                LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                    }

                });
    }
}
