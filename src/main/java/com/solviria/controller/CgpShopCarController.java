/*
 * Turns cart and collect requests into GET calls on NetworkConst endpoints, and each reply is
 * reported under the request code plus one. handleMessage appends the inherited uid and token to
 * every URL and names the expected bean class for resultCallback, and okLoad logs the URL and
 * sends it. Removing a collected item is the one exception: it goes through the inherited
 * okShouCang, and its completion arrives in isShouCangOk.
 */
package com.solviria.controller;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.solviria.base.BaseController;
import com.solviria.bean.ROrder;
import com.solviria.bean.RShopCar;
import com.solviria.bean.RShouCang;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.LogUtlis;

/**
 * 购物车：120列表→121；122数量(cart_id, number)→123；124删除(cart_id)→125；126确认订单(cart_id)→127；
 * 128提交订单(cart_id)→129；收藏：130列表→131；132加入购物车(goods_id)→133；134取消收藏(goods_id)→135；
 * ret为100时回传data（数组为列表），无bean时回传RResult
 */
public class CgpShopCarController extends BaseController {

    public CgpShopCarController(Context context) {
        super(context);
    }

    @Override
    protected void handleMessage(int action, Object[] values) {
        // Shared query suffix; every endpoint below gets the caller's uid and token after its own
        // parameters.
        String user = "&uid=" + mUid + "&token=" + mToken;
        switch (action) {
            case 120:
                okLoad(NetworkConst.ShopCAR + user, 121, RShopCar.class);
                break;
            case 122:
                // values[0] is the cart_id and values[1] the new count; string concatenation
                // converts an Integer count.
                okLoad(NetworkConst.ShopCarNumber + "&cart_id=" + values[0] + "&number=" + values[1] + user, 123, null);
                break;
            case 124:
                // cart_id may be a comma-joined list, as the cart fragment builds it for several
                // selected lines.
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
        // Completion of the removal from case 134 is reported as 135 with an empty string.
        mModelChangeListener.onModelChanged(135, "");
    }

    private void okLoad(String url, int action, Class<?> bean) {
        // Masks the token before logging, so "&uid=7&token=abc" is logged as "&uid=7&token=***".
        LogUtlis.showLog("购物车GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        // tag(this) lets OkGo cancel this controller's pending requests by tag; the connect
        // timeout is 5000 ms.
        OkGo.get(url).tag(this).connTimeOut(5000).execute(resultCallback(action, bean));
    }
}
