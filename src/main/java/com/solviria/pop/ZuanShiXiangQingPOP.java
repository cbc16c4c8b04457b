/*
 * Popup showing one loose diamond's details, with favorite, add-to-cart and match actions that all
 * go through the host activity's controller. The constructor fills in the text, reads the saved
 * favorite flag from the "shoucang" preferences, shows the match button only when the activity has
 * a cart id, and asks for the cart count with 115. handleAddLuoZuanResult and handleCarNumResult
 * take the replies; after a successful add the count is asked for again. The saved flag changes
 * only through setShouCangSPState or saveShouCangStateLocal.
 */
package com.solviria.pop;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solviria.R;
import com.solviria.activity.PiPeiLuoZuanActivity;
import com.solviria.bean.AddShopcarBean;
import com.solviria.bean.CgpShopCarNumberBean;
import com.solviria.bean.RLuoZuan;

/**
 * 功能描述：裸钻详情弹窗，加入购物车、收藏、确认匹配
 */
public class ZuanShiXiangQingPOP extends PopupWindow implements View.OnClickListener {

    /**
     * Current favorite state shown by the icon; each tap flips it.
     */
    public boolean isShouCang;
    public ImageView mIvShouCang;

    private PiPeiLuoZuanActivity mActivity;
    private RLuoZuan.Item mItem;
    private TextView mCarNumTv;
    private SharedPreferences mSp;

    public ZuanShiXiangQingPOP(PiPeiLuoZuanActivity activity, RLuoZuan.Item item) {
        super(View.inflate(activity, R.layout.pop_zuanshi, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mItem = item;
        View v = getContentView();
        ((TextView) v.findViewById(R.id.pop_info_tv)).setText(item.name + "\n¥" + item.price + "\n形状：" + item.shape
                + "  重量：" + item.weight + "ct\n颜色：" + item.color + "  净度：" + item.clarity + "  切工：" + item.cut);
        mCarNumTv = (TextView) v.findViewById(R.id.pop_carnum_tv);
        mIvShouCang = (ImageView) v.findViewById(R.id.pop_shoucang_iv);
        mSp = activity.getSharedPreferences("shoucang", 0);
        // The key is "diamond" plus the item id, and "1" means favorited; a missing key reads as
        // "0", i.e. not favorited.
        isShouCang = mSp.getString("diamond" + item.id, "0").equals("1");
        activity.setShouCangState(mIvShouCang, isShouCang);
        View ppBt = v.findViewById(R.id.pop_pp_bt);
        // Matching is offered only when the activity has a cart id, which request 107 sends along.
        ppBt.setVisibility(activity.mCartId == null ? View.GONE : View.VISIBLE);
        for (View view : new View[]{mIvShouCang, ppBt, v.findViewById(R.id.pop_add_bt)}) {
            view.setOnClickListener(this);
        }
        activity.mController.sendAsyncMessage(115, activity.getSession());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_shoucang_iv:
                // The icon flips at once, before the controller call; the stored flag is not
                // touched here.
                isShouCang = !isShouCang;
                mActivity.setShouCangState(mIvShouCang, isShouCang);
                mActivity.mController.okShouCang(isShouCang, mItem.id, "diamond");
                break;
            case R.id.pop_add_bt:
                mActivity.mController.sendAsyncMessage(105, mItem.id, mActivity.getSession());
                break;
            case R.id.pop_pp_bt:
                mActivity.mController.sendAsyncMessage(107, mItem.id, mActivity.mCartId, mActivity.getSession());
                break;
        }
    }

    public void handleAddLuoZuanResult(AddShopcarBean addShopcarBean) {
        Toast.makeText(mActivity, addShopcarBean.msg, Toast.LENGTH_SHORT).show();
        // ret 100 means the item was added; the count is then asked for again so that the cart
        // label stays current.
        if (addShopcarBean.ret == 100) {
            mActivity.mController.sendAsyncMessage(115, mActivity.getSession());
        }
    }

    public void handleCarNumResult(CgpShopCarNumberBean cgpShopCarNumberBean) {
        mCarNumTv.setText("购物车(" + cgpShopCarNumberBean.data + ")");
    }

    public void setShouCangSPState() {
        // Saves the in-memory flag as "1" or "0" under the same key the constructor reads.
        saveShouCangStateLocal(isShouCang ? "1" : "0");
    }

    public void saveShouCangStateLocal(String state) {
        // commit writes to the preferences file synchronously on the calling thread.
        mSp.edit().putString("diamond" + mItem.id, state).commit();
    }
}
