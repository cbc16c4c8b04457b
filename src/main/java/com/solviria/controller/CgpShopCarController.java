package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.ROrder;
import com.solviria.bean.RResult;
import com.solviria.bean.RShopCar;
import com.solviria.bean.RShouCang;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 购物车：120列表→121；122数量(cart_id, number)→123；124删除(cart_id)→125；126确认订单(cart_id)→127；
 * 128提交订单(cart_id)→129；收藏：130列表→131；132加入购物车(goods_id)→133；134取消收藏(goods_id)→135；
 * ret为100时回传data（数组为列表），无bean时回传msg
 */
public class CgpShopCarController extends BaseController {

    public CgpShopCarController(Context context) {
        super(context);
    }

    @Override
    protected void handleMessage(int action, Object[] values) {
        String user = "&uid=" + mUid + "&token=" + mToken;
        switch (action) {
            case 120:
                okLoad(NetworkConst.ShopCAR + user, 121, RShopCar.class);
                break;
            case 122:
                okLoad(NetworkConst.ShopCarNumber + "&cart_id=" + values[0] + "&number=" + values[1] + user, 123, null);
                break;
            case 124:
                okLoad(NetworkConst.ShopCarDelete + "&cart_id=" + values[0] + user, 125, null);
                break;
            case 126:
                okLoad(NetworkConst.AppOrderDetails + "&cart_id=" + values[0] + user, 127, ROrder.class);
                break;
            case 128:
                okLoad(NetworkConst.AppSubmitOrderDetails + "&cart_id=" + values[0] + user, 129, ROrder.class);
                break;
            case 130:
                okLoad(NetworkConst.CgpAllShouCang + user, 131, RShouCang.class);
                break;
            case 132:
                okLoad(NetworkConst.CgpShouCangAddCar + "&goods_id=" + values[0] + user, 133, null);
                break;
            case 134:
                okShouCang(false, (String) values[0], "goods");
                break;
            default:
                break;
        }
    }

    @Override
    protected void isShouCangOk() {
        mModelChangeListener.onModelChanged(135, "");
    }

    private void okLoad(String url, final int action, final Class<?> bean) {
        LogUtlis.showLog("购物车GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url).tag(this).connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    if (rResult.getRet() == 100) {
                        String data = rResult.getData();
                        mModelChangeListener.onModelChanged(action, bean == null ? rResult.getMsg()
                                : data.startsWith("[") ? JSON.parseArray(data, bean) : JSON.parseObject(data, bean));
                    } else if (rResult.getRet() == NetworkConst.STATECODE) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                    } else {
                        LogUtlis.showToast(mContext, rResult.getMsg());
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
}
