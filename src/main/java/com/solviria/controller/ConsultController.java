/*
 * Loads the list of news categories and the articles of one category, reporting parsed results
 * through the model-change listener. handleMessage takes request code 26 for the category menu,
 * answered as 27, and code 20 for articles, answered as 21. The article request takes its cid,
 * page and page size from args. Each request is an OkGo GET with uid and token appended. Its
 * callback parses RResult and branches on ret: 100 delivers data and NetworkConst.STATECODE opens
 * LoginActivity.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.RConsultTitle;
import com.solviria.bean.RResult;
import com.solviria.bean.RZiXun;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资讯
 */
public class ConsultController extends BaseController {

    public ConsultController(Context context) {
        super(context);
    }

    /**
     * Model后台所有业务逻辑处理方法
     *
     * @param what 需要执行业务逻辑的标识
     * @param args 执行业务逻辑中所需要的数据
     */
    @Override
    protected void handleMessage(int what, Object[] args) {
        // Any code other than 20 or 26 is ignored.
        switch (what) {
            case 20:// 获取资讯
                // args must hold a String cid followed by two Integers, page and page size, in
                // that order. A shorter array or wrong types throw here, before any request is
                // sent.
                okGoloadZiXun((String) args[0], (Integer) args[1], (Integer) args[2]);
                break;

            case 26:// 咨讯菜单
                okGoloadConsultTitle(NetworkConst.LOAD_CONSULT+"&uid="+ mUid +"&token="+ mToken);
                break;
        }
    }

    /**
     * 请求资讯标题
     *
     * @param url
     */
    private void okGoloadConsultTitle(String url) {
        // the token is masked before the url is logged
        LogUtlis.showLog("资讯标题GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        // No tag is set, so cancelling requests by this controller's tag does not reach this one.
        OkGo.<String>get(url)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult bean = JSON.parseObject(s, RResult.class);
                            // A null parse result is dropped with no toast and no listener call. A
                            // non-null one branches on ret.
                            if (bean != null) {
                                if (bean.getRet() == 100) {
                                    ArrayList<RConsultTitle> mdata = (ArrayList<RConsultTitle>) JSON.parseArray(bean.getData(), RConsultTitle.class);
                                    mModelChangeListener.onModelChanged(27, mdata);
                                }else if (bean.getRet()== NetworkConst.STATECODE){
                                    ActivityUtils.startActivity(mContext, LoginActivity.class,true,"账号");
                                } else {
                                    LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                                }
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

    /**
     * 获取资讯
     *
     * @param cid
     */
    private void okGoloadZiXun(String cid,Integer page,Integer n) {
        // For example, cid "3", page 1 and n 10 give
        // .../getArticleCategoryList/?agent_id=48&cid=3&page=1&n=10, followed by
        // &uid=...&token=....
        String pingPaiSystemUrl = NetworkConst.getDetailUrl(cid)+"&page="+page+"&n="+n+"&uid="+ mUid +"&token="+ mToken;
        // the token is masked before the url is logged
        LogUtlis.showLog("测试资讯内容Geturl " + pingPaiSystemUrl.replaceAll("token=[^&]*", "token=***"));
        OkGo.<String>get(pingPaiSystemUrl)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult bean = JSON.parseObject(s, RResult.class);
                            // There is no null check here, unlike the title request. A null bean
                            // throws, and the catch shows the generic toast.
                            if (bean.getRet() == 100) {
                                ArrayList<RZiXun> mdata = (ArrayList<RZiXun>) JSON.parseArray(bean.getData(), RZiXun.class);
                                mModelChangeListener.onModelChanged(21, mdata);
                            } else if (bean.getRet() == NetworkConst.STATECODE) {//登录超时
                                // Unlike the other login redirects, LoginActivity is started
                                // without the "账号" argument.
                                ActivityUtils.startActivity(mContext, LoginActivity.class,true);
                            } else if (bean.getRet() == 101) {//没有更多的文章
                                // The listener is not called, so the list already shown stays as
                                // it is. Any ret other than 100, STATECODE or 101 gets no message
                                // at all.
                                LogUtlis.showToast(mContext,"没有更多的文章了！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport errors and the 5000 ms connect timeout show the generic toast.
                        LogUtlis.showToast(mContext,"当前网络环境存在异常！");
                    }
                });
    }

}
