/*
 * Issues the goods-detail network calls and reports each reply under the request code plus one.
 * The detail, hand, material and price lookups are GETs through okGet. Adding to the cart is a
 * POST whose form fields come from the call's values, position by position against CART_PARAMS.
 * Collect results come through the inherited isShouCangOk and isShouCangError hooks, and both
 * report as 131.
 */
package com.solviria.controller;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.solviria.base.BaseController;
import com.solviria.bean.RGoodsDetails;
import com.solviria.bean.RGoodsHand;
import com.solviria.bean.RGoodsMaterial;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.LogUtlis;

/**
 * 商品详情：120详情，122手寸，124材质，126价格，128加入购物车，收藏结果回传131
 */
public class GoodsDetailsController extends BaseController {

    /**
     * Form field names in the exact order the caller passes values for action 128, so values[i]
     * fills CART_PARAMS[i].
     */
    private static final String[] CART_PARAMS = {"goods_id", "number", "material_id", "material", "hand",
            "woman_hand", "lettering", "woman_lettering", "pattern", "woman_pattern"};

    public GoodsDetailsController(Context context) {
        super(context);
    }

    @Override
    protected void handleMessage(int action, Object[] values) {
        switch (action) {
            case 120:
                // Only the detail request sends uid and token; the hand, material and price
                // lookups send goods_id alone.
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
                // uid and token go in the query string, while the cart fields go in the POST body.
                PostRequest request = OkGo.post(NetworkConst.CgpAddShopCar + "&uid=" + mUid + "&token=" + mToken);
                // Needs at least ten String values. An empty string drops its field, so an
                // unselected material sends neither material_id nor material.
                for (int i = 0; i < CART_PARAMS.length; i++) {
                    if (!"".equals(values[i])) {
                        request.params(CART_PARAMS[i], (String) values[i]);
                    }
                }
                request.tag(this).connTimeOut(5000).execute(resultCallback(129, null));
                break;
            default:
                break;
        }
    }

    private void okGet(String url, int code, Class<?> bean) {
        LogUtlis.showLog("商品详情GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url).tag(this).connTimeOut(5000).execute(resultCallback(code, bean));
    }

    @Override
    protected void isShouCangOk(String returnMsg) {
        // Reports true only for the exact text "收藏成功！"; any other message reports false.
        mModelChangeListener.onModelChanged(131, returnMsg.equals("收藏成功！"));
    }

    @Override
    protected void isShouCangError() {
        // The cast makes args a one-element array holding null rather than a null array, so
        // onModelChanged can read args[0].
        mModelChangeListener.onModelChanged(131, (Object) null);
    }
}
