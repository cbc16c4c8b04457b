package com.solviria.pop;

import android.widget.ImageView;

import com.solviria.bean.AddShopcarBean;
import com.solviria.bean.CgpShopCarNumberBean;

public class ZuanShiXiangQingPOP {

    public boolean isShouCang;
    public ImageView mIvShouCang;

    public void handleAddLuoZuanResult(AddShopcarBean addShopcarBean) {
    }

    public void handleCarNumResult(CgpShopCarNumberBean cgpShopCarNumberBean) {
    }

    public void setShouCangSPState() {
    }

    public void saveShouCangStateLocal(String state) {
    }
}
