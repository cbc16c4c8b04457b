package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solviria.activity.LoginActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.RGoodsDetails;
import com.solviria.bean.RGoodsHand;
import com.solviria.bean.RGoodsMaterial;
import com.solviria.bean.RResult;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品详情：120详情，122手寸，124材质，126价格，128加入购物车，收藏结果回传131
 */
public class GoodsDetailsController extends BaseController {

    private static final String[] CART_PARAMS = {"goods_id", "number", "material_id", "material", "hand",
            "woman_hand", "lettering", "woman_lettering", "pattern", "woman_pattern"};

    public GoodsDetailsController(Context context) {
        super(context);
    }

    @Override
    protected void handleMessage(int action, Object[] values) {
        switch (action) {
            case 120:
                okGet(NetworkConst.AppGoodsDetails + "&goods_id=" + values[0] + "&uid=" + mUid + "&token=" + mToken, 121, RGoodsDetails.class);
                break;
            case 122:
                okGet(NetworkConst.CgpGetHand + "&goods_id=" + values[0], 123, RGoodsHand.class);
                break;
            case 124:
                okGet(NetworkConst.CgpGetMaterial + "&goods_id=" + values[0], 125, RGoodsMaterial.class);
                break;
            case 126:
                okGet(NetworkConst.CgpGetPrice + "&goods_id=" + values[0] + "&material_id=" + values[1]
                        + "&hand=" + values[2] + "&woman_hand=" + values[3], 127, null);
                break;
            case 128:
                LogUtlis.showLog("加入购物车PostUrl " + NetworkConst.CgpAddShopCar);
                PostRequest request = OkGo.post(NetworkConst.CgpAddShopCar + "&uid=" + mUid + "&token=" + mToken);
                for (int i = 0; i < CART_PARAMS.length; i++) {
                    if (!"".equals(values[i])) {
                        request.params(CART_PARAMS[i], (String) values[i]);
                    }
                }
                request.tag(this).connTimeOut(5000).execute(callback(129, null));
                break;
            default:
                break;
        }
    }

    private void okGet(String url, int code, Class<?> bean) {
        LogUtlis.showLog("商品详情GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url).tag(this).connTimeOut(5000).execute(callback(code, bean));
    }

    /**
     * data为数组时回传List，为对象时回传bean，bean为null时回传data文本
     */
    private StringCallback callback(final int code, final Class<?> bean) {
        return new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    if (rResult.getRet() == 100) {
                        if (code == 129) {
                            LogUtlis.showToast(mContext, rResult.getMsg());
                        }
                        String data = rResult.getData();
                        mModelChangeListener.onModelChanged(code, bean == null ? data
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
        };
    }

    @Override
    protected void isShouCangOk(String returnMsg) {
        mModelChangeListener.onModelChanged(131, returnMsg.equals("收藏成功！"));
    }

    @Override
    protected void isShouCangError() {
        mModelChangeListener.onModelChanged(131, (Object) null);
    }
}
