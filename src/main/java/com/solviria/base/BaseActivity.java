/*
 * Gives every subclass a loading dialog, mLodingDailog. It is built with a loading message in
 * onCreate and dismissed in onDestroy, so it is not left showing when the activity goes away.
 */
package com.solviria.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity的基类，带加载对话框
 */
public class BaseActivity extends FragmentActivity {

    protected ProgressDialog mLodingDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLodingDailog = new ProgressDialog(this);
        mLodingDailog.setMessage("加载中...");
    }

    @Override
    protected void onDestroy() {
        mLodingDailog.dismiss();
        super.onDestroy();
    }
}
