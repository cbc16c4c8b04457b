/*
 * Handles two search requests: hot keywords (action 24, reported as code 25) and a paged global
 * search (action 30, reported as code 31). handleMessage builds each URL with the inherited mUid
 * and mToken, and the loaders parse an RResult envelope before calling the listener. In either
 * loader, a STATECODE reply opens LoginActivity instead of producing a reply code. Global search
 * treats an empty data object as zero hits rather than parsing it.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.RQuanJuSuoSou;
import com.solviria.bean.RResult;
import com.solviria.bean.RShangPin;
import com.solviria.bean.RSouSuo;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索界面控制类
 */
public class SouSuoController extends BaseController {
    public SouSuoController(Context context) {
        super(context);
    }

    @Override
    protected void handleMessage(int action, Object[] params) {
        switch (action) {
            case 24:
                // The keyword request takes no params; only agent, uid and token are sent.
                String url1 = "https://catalog.store.example/Search/getKeywords/" +
                        "?agent_id=48&uid=" + mUid + "&token=" + mToken;
                okLoadReMenSouSuo(url1);
                break;
            case 30:
                // params[0] must be a String or the cast throws ClassCastException. The appended
                // parts begin with &, so they extend whatever query getLoadQuanju returns, with
                // params[1] as the page.
                String url2 = NetworkConst.getLoadQuanju((String) params[0]) +
                        "&page_id=" + params[1] +
                        "&uid=" + mUid + "&token=" + mToken;
                okLoadQuanJu(url2);
                break;
        }
    }

    /**
     * 请求网络数据 热门搜索 全局搜索关键字
     */
    private void okLoadReMenSouSuo(String url) {
        // The token value is masked in the log in the same way as in the other loaders.
        LogUtlis.showLog("热门搜索GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url)
                .tag(this)  //请求的 tag, 主要用于取消对应的请求
                .connTimeOut(5000)//链接超时时间
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult != null) {
                                switch (rResult.getRet()) {
                                    case 100:
                                        // The keyword list is the envelope's data directly, parsed
                                        // in a single layer into RSouSuo items.
                                        ArrayList<RSouSuo> rSouSuos = (ArrayList<RSouSuo>) JSON.parseArray(rResult.getData(), RSouSuo.class);
                                        mModelChangeListener.onModelChanged(25, rSouSuos);
                                        break;
                                    case NetworkConst.STATECODE:
                                        // The login screen is opened in place of a reply, so a
                                        // screen waiting for code 25 gets nothing.
                                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                                        break;
                                }
                            }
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

    /**
     * 全局搜索
     */
    private void okLoadQuanJu(String url) {
        LogUtlis.showLog("全局搜索GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url)
                .tag(this)  //请求的 tag, 主要用于取消对应的请求
                .connTimeOut(5000)//链接超时时间
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            // The "{}" check runs before ret is read, so a reply whose data is
                            // "{}" is reported as code 31 with a new empty list and RQuanJuSuoSou
                            // is never parsed. A null envelope throws here and ends in the catch
                            // toast.
                            if ("{}".equals(rResult.getData())) {
                                mModelChangeListener.onModelChanged(31, new ArrayList<RShangPin>());
                            } else {
                                switch (rResult.getRet()) {
                                    case 100:
                                        // Non-empty results use two layers: RQuanJuSuoSou from the
                                        // envelope data, then the RShangPin list from its own
                                        // data.
                                        RQuanJuSuoSou rQuanJuSuoSou = JSON.parseObject(rResult.getData(), RQuanJuSuoSou.class);
                                        ArrayList<RShangPin> rShangPins = (ArrayList<RShangPin>) JSON.parseArray(rQuanJuSuoSou.getData(), RShangPin.class);
                                        mModelChangeListener.onModelChanged(31, rShangPins);
                                        break;
                                    case NetworkConst.STATECODE:
                                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure at either layer shows the toast and sends no code
                            // 31, so the result list keeps its previous contents.
                            e.printStackTrace();
                            LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport failures show only the toast, the same as the other loaders.
                        LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                    }
                });
    }
}
