package com.solviria.activity;

import com.solviria.base.BaseActivity;

public class ZhuBaoShiDai extends BaseActivity {

    public boolean mIsShoucan;

    public void dismissLD() {
    }

    public void setmRShiDaiShouCang(boolean isShouCang) {
    }
}
