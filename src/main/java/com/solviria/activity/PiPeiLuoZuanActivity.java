package com.solviria.activity;

import android.widget.ImageView;

import com.solviria.base.BaseActivity;
import com.solviria.bean.RLuoZuan;
import com.solviria.bean.RLuoZuanPPSure;
import com.solviria.bean.RLuoZuanSP;
import com.solviria.pop.ZuanShiXiangQingPOP;

public class PiPeiLuoZuanActivity extends BaseActivity {

    public boolean isPriceSorting;
    public boolean isPriceUp;
    public boolean isWeightUp;
    public ZuanShiXiangQingPOP mZuanShiXiangQingPOP;

    public void handlerLuoZuan(RLuoZuan rLuoZuan) {
    }

    public void handlerLuoZuanSP(RLuoZuanSP rLuoZuanSP) {
    }

    public ZuanShiXiangQingPOP getPop() {
        return mZuanShiXiangQingPOP;
    }

    public void LuoZuanPPSure(RLuoZuanPPSure rLuoZuanPPSure) {
    }

    public void setShouCangState(ImageView imageView, boolean isShouCang) {
    }
}
