/*
 * Builds catalog and cart query URLs from an action code and its parameters, sends them as OkGo
 * GET requests, and passes the parsed results to the inherited model-change listener.
 * handleMessage picks the URL for the action, appends the inherited mUid and mToken, and hands it
 * to one of four loaders: plain list loads, filtered list loads, a custom-stone detail load, and a
 * confirm call. List replies are parsed in two JSON layers: an RResult envelope, whose data holds
 * an RShangPin1, whose own data is the RShangPin array. Each loader reports under its own outgoing
 * code, and its parse-failure and onError paths show the same network toast.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.base.BaseController;
import com.solviria.bean.RLuoZuanPPSure;
import com.solviria.bean.RLuoZuanSP;
import com.solviria.bean.RResult;
import com.solviria.bean.RShangPin;
import com.solviria.bean.RShangPin1;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ShangPinController extends BaseController {

    public ShangPinController(Context context) {
        super(context);
    }


    /**
     * Parameters are concatenated into the query as given, so each case needs the params indexes
     * it reads to exist; for example, case 103 reads params[0] through params[3]. An action with
     * no case sends no request and reports nothing.
     */
    @Override
    protected void handleMessage(int action, Object[] params) {
        switch (action) {
            // This is a category list with goods_type fixed to 3, where params[0] is the category
            // id and params[1] the page, and okLoadShangPin reports the reply as code 17.
            case 16:
                String url = "https://catalog.store.example/Goods/getGoodsList/?agent_id=48&category_id="
                        + params[0] + "&page_id=" + params[1] + "&goods_type=3" + "&uid=" + mUid + "&token=" + mToken;
                okLoadShangPin(16, url);
                break;
            // This is a series list, reported as code 19; case 34 builds the same URL but is
            // reported as code 35.
            case 18:
                String url1 = "https://catalog.store.example/Goods/getGoodsList/" +
                        "?agent_id=48&goods_series_id=" + params[0] + "&page_id=" + params[1] +
                        "&uid=" + mUid + "&token=" + mToken;
                okLoadShangPin(18, url1);
                break;
            case 22:
                String url2;
                // An empty params[2] selects the URL with no shape filter. Otherwise both shape
                // (params[2]) and weight (params[3]) are added, so params[3] must be present
                // whenever params[2] is non-empty. params[0] is not read here because category_id
                // is fixed at 60.
                if (params[2].equals("")) {
                    url2 = "https://catalog.store.example/Goods/getGoodsList/?agent_id=48&category_id=60" +
                            "&page_id=" + params[1] + "&goods_type=4" + "&uid=" + mUid + "&token=" + mToken;
                } else {
                    url2 = "https://catalog.store.example/Goods/getGoodsList/?agent_id=48&category_id=60" +
                            "&page_id=" + params[1] + "&goods_type=4" + "&shape=" + params[2] + "&weight=" + params[3] +
                            "&uid=" + mUid + "&token=" + mToken;
                }
                okLoadShangPin(22, url2);
                break;
            // Cases 801, 802 and 803 all go through okLoadProductShaiXuan, so all three replies
            // arrive as code 81 and the listener cannot tell them apart by code. The URLs differ
            // only in goods_type=4, preferential=1, or goods_type=3 plus category_id from
            // params[2].
            case 801:
                String changPinUrl = "https://catalog.store.example/Goods/getGoodsList/?agent_id=48&" +
                        "goods_attr_filter=" + params[0] + "&goods_type=4&page_id=" + params[1]
                        + "&uid=" + mUid + "&token=" + mToken;
                okLoadProductShaiXuan(changPinUrl);
                break;
            case 802:
                String url3 = "https://catalog.store.example/Goods/getGoodsList/?agent_id=48&" +
                        "goods_attr_filter=" + params[0] + "&page_id=" + params[1]
                        + "&preferential=1" + "&uid=" + mUid + "&token=" + mToken;
                okLoadProductShaiXuan(url3);
                break;
            case 803:
                String url4 = "https://catalog.store.example/Goods/getGoodsList/?agent_id=48&" +
                        "goods_attr_filter=" + params[0] + "&goods_type=3&page_id=" + params[1]
                        + "&category_id=" + params[2] + "&uid=" + mUid + "&token=" + mToken;
                okLoadProductShaiXuan(url4);
                break;
            // This request goes to the cart host instead of the catalog, and okloadLuoZuanSP
            // delivers its whole reply as code 104.
            case 103:
                String luoZuanUrl = "https://cart.store.example/Cart/custom_goodinfo/" +
                        "?agent_id=48" + "&cart_id=" + params[0] + "&material_id=" + params[1]
                        + "&tid=" + params[2] + "&deputystoneId=" + params[3]
                        + "&uid=" + mUid + "&token=" + mToken;
                okloadLuoZuanSP(luoZuanUrl);
                break;
            // The type is fixed at 1, and params[2] is sent as AndroidSession. okSurePipei
            // delivers the reply as code 108.
            case 107:
                String sureUrl = "https://cart.store.example/Cart/lzppAddCart/" +
                        "?agent_id=48" +
                        "&goodId=" + params[0] +
                        "&type=1" +
                        "&cart_id=" + params[1] +
                        "&AndroidSession=" + params[2] +
                        "&uid=" + mUid + "&token=" + mToken;
                okSurePipei(sureUrl);
                break;
            // This uses a different endpoint from the others, with params[0] as the page, but its
            // reply still goes through the two-layer list parse and is reported as code 33.
            case 32:
                String url5 = "https://catalog.store.example/Index/indexSnapBuyingProduct/?agent_id=48&page_id=" + params[0] + "&uid=" + mUid + "&token=" + mToken;
                okLoadShangPin(32, url5);
                break;
            case 34:
                String url6 = "https://catalog.store.example/Goods/getGoodsList/?agent_id=48&goods_series_id=" + params[0] + "&page_id=" + params[1] + "&uid=" + mUid + "&token=" + mToken;
                okLoadShangPin(34, url6);
                break;
            // This fetches by a single gid, yet the reply is still parsed as a list and delivered
            // as code 37.
            case 36:

                String url7 = "https://catalog.store.example/Goods/getGoodsList/?agent_id=48&gid=" + params[0] + "&uid=" + mUid + "&token=" + mToken;
                okLoadShangPin(36, url7);
                break;
        }
    }

    /**
     * 请求网络加载商品列表数据
     */
    private void okLoadShangPin(final int action, String url) {
        // The regex replaces everything from token= up to the next & (or the end of the string)
        // with asterisks. For example, "...&token=abc&x=1" is logged as "...&token=***&x=1".
        LogUtlis.showLog("测试获取商品数据Geturl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url)
                .tag(this)  //请求的 tag, 主要用于取消对应的请求
                .connTimeOut(5000)//链接超时时间
                .execute(new StringCallback() {
                    // action is final so that this callback can map the request code to its reply
                    // code after the response arrives.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            // A null envelope, or any ret other than 100 or STATECODE, falls
                            // through with no listener call.
                            if (rResult != null) {
                                switch (rResult.getRet()) {
                                    case 100:
                                        // The envelope's data is itself JSON text, parsed once
                                        // into RShangPin1 and again from its data into the
                                        // RShangPin list.
                                        RShangPin1 rShangPin1 = JSON.parseObject(rResult.getData(), RShangPin1.class);
                                        ArrayList<RShangPin> rShangPins = (ArrayList<RShangPin>) JSON.parseArray(rShangPin1.getData(), RShangPin.class);
                                        // Each request code n is reported as n + 1 (for example,
                                        // 16 becomes 17 and 22 becomes 23). An action missing from
                                        // this switch gets no reply even after a successful parse.
                                        switch (action) {
                                            case 22:
                                                mModelChangeListener.onModelChanged(23, rShangPins);
                                                break;
                                            case 16:
                                                mModelChangeListener.onModelChanged(17, rShangPins);
                                                break;
                                            case 18:
                                                mModelChangeListener.onModelChanged(19, rShangPins);
                                                break;
                                            case 32:
                                                mModelChangeListener.onModelChanged(33, rShangPins);
                                                break;
                                            case 34:
                                                mModelChangeListener.onModelChanged(35, rShangPins);
                                                break;
                                            case 36:
                                                mModelChangeListener.onModelChanged(37, rShangPins);
                                                break;
                                        }
                                        break;
                                    case NetworkConst.STATECODE:
                                        // Whatever action made the request, a STATECODE reply is
                                        // sent as code 100 with the Integer 0 as payload.
                                        mModelChangeListener.onModelChanged(100, 0);
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and exceptions thrown by the listener both end here, so
                            // the user sees the network toast and no code is sent.
                            e.printStackTrace();
                            LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport errors only show a toast, so a screen waiting for a reply code
                        // receives nothing.
                        LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                    }
                });
    }

    /**
     * 成品筛选请求网络数据
     */
    private void okLoadProductShaiXuan(String url) {
        LogUtlis.showLog("测试成品筛选Geturl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url)
                .tag(this)  //请求的 tag, 主要用于取消对应的请求
                .connTimeOut(5000)//链接超时时间
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The envelope check and two-layer parse are the same as in
                            // okLoadShangPin, but the reply code does not depend on which filter
                            // case sent the request.
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult != null) {
                                switch (rResult.getRet()) {
                                    case 100:
                                        RShangPin1 rShangPin1 = JSON.parseObject(rResult.getData(), RShangPin1.class);
                                        ArrayList<RShangPin> rShangPins = (ArrayList<RShangPin>) JSON.parseArray(rShangPin1.getData(), RShangPin.class);
                                        // Every successful filter reply is reported as code 81.
                                        mModelChangeListener.onModelChanged(81, rShangPins);
                                        break;
                                    case NetworkConst.STATECODE:
                                        mModelChangeListener.onModelChanged(100, 0);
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
     * 加载裸钻配钻商品数据
     */
    private void okloadLuoZuanSP(String url) {
        LogUtlis.showLog("确认匹配GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url)
                .tag(this)  //请求的 tag, 主要用于取消对应的请求
                .connTimeOut(5000)//链接超时时间
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The body is parsed straight into RLuoZuanSP without an RResult
                            // envelope or ret check, so any reply that parses, including a
                            // server-side error, is delivered as code 104.
                            RLuoZuanSP rLuoZuanSP = JSON.parseObject(s, RLuoZuanSP.class);
                            mModelChangeListener.onModelChanged(104, rLuoZuanSP);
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
     * 裸钻配钻确认定制
     */
    private void okSurePipei(String url) {
        LogUtlis.showLog("测试确定定制Geturl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url)
                .tag(this)  //请求的 tag, 主要用于取消对应的请求
                .connTimeOut(5000)//链接超时时间
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Like the custom-stone load, the body is parsed directly into
                            // RLuoZuanPPSure with no ret check and is always reported as code 108
                            // when parsing succeeds.
                            RLuoZuanPPSure rLuoZuanPPSure = JSON.parseObject(s, RLuoZuanPPSure.class);
                            mModelChangeListener.onModelChanged(108, rLuoZuanPPSure);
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
