/*
 * Hosts five tab fragments and loads app-wide settings. onCreate stores itself in
 * MainActivityFactory, shows tab 0 and asks HomeController for actions 111 and 113 plus the phone
 * number. In mHandler, reply 112 relabels the tabs, and 114 stores the title colors in
 * MyApplication and pushes them to the home and category fragments. isUpDateApp compares the
 * server version with NetworkConst.MYVERSION and offers an update unless the user declined before.
 */
package com.solviria.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RResult;
import com.solviria.bean.RTopColor;
import com.solviria.cons.NetworkConst;
import com.solviria.controller.HomeController;
import com.solviria.fragment.CategoryFragment;
import com.solviria.fragment.CgpShopCarFragment;
import com.solviria.fragment.ConsultFragment;
import com.solviria.fragment.HomeFragment;
import com.solviria.fragment.MineFragment;
import com.solviria.listener.IModelChangeListener;

/**
 * 主界面：首页、分类、资讯、购物车、我的
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, IModelChangeListener {

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RResult result = (RResult) msg.obj;
            // A reply without ret 100 is dropped, whichever action it answers.
            if (result.getRet() != 100) {
                return;
            }
            if (msg.what == 112) {
                JSONArray foot = JSON.parseArray(result.getData());
                // Labels are applied only up to the shorter of the server list and the five tabs.
                for (int i = 0; i < foot.size() && i < mTabs.length; i++) {
                    mTabs[i].setText(foot.getJSONObject(i).getString("name"));
                }
            } else if (msg.what == 114) {
                mRTopColor = JSON.parseObject(result.getData(), RTopColor.class);
                MyApplication.Nav_bgcolor = mRTopColor.getNav_bgcolor();
                MyApplication.Nav_colors = mRTopColor.getNav_colors();
                MyApplication.Ico_chose = mRTopColor.getIco_chose();
                topColorUi();
            }
        }
    };
    private Fragment[] mFragments;
    private TextView[] mTabs;
    /**
     * -1 means no tab is shown yet, so the first call has nothing to hide and index 0 is not
     * skipped as a repeat.
     */
    private int mIndex = -1;
    private RTopColor mRTopColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainActivityFactory.main = this;
        mFragments = new Fragment[]{new HomeFragment(), new CategoryFragment(), new ConsultFragment(),
                new CgpShopCarFragment(), new MineFragment()};
        mTabs = new TextView[]{(TextView) findViewById(R.id.main_home_tv), (TextView) findViewById(R.id.main_category_tv),
                (TextView) findViewById(R.id.main_consult_tv), (TextView) findViewById(R.id.main_shopcar_tv),
                (TextView) findViewById(R.id.main_mine_tv)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        showFragmentIndex(0);
        HomeController controller = new HomeController(this);
        controller.setIModelChangeListener(this);
        controller.sendAsyncMessage(111);
        controller.sendAsyncMessage(113);
        controller.getPhoneNumber();
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showFragmentIndex(i);
            }
        }
    }

    /**
     * 切换底部的tab
     */
    public void showFragmentIndex(int index) {
        // Selecting the tab already shown does nothing.
        if (index == mIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mIndex >= 0) {
            transaction.hide(mFragments[mIndex]);
            mTabs[mIndex].setSelected(false);
        }
        // Fragments are added the first time they are selected and afterwards only hidden or
        // shown, so each keeps its view and state.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.main_fl, mFragments[index]);
        }
        // Allows the commit even after state has been saved, at the cost of losing it if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
        mTabs[index].setSelected(true);
        mIndex = index;
        // Once colors are known, pending transactions run right away so a newly added fragment has
        // a view before topColorUi checks getView().
        if (mRTopColor != null) {
            getSupportFragmentManager().executePendingTransactions();
            topColorUi();
        }
    }

    private void topColorUi() {
        // Fragments without a view yet are skipped; they get the colors on a later
        // showFragmentIndex.
        if (mFragments[0].getView() != null) {
            ((HomeFragment) mFragments[0]).updataUi(mRTopColor);
        }
        if (mFragments[1].getView() != null) {
            ((CategoryFragment) mFragments[1]).updataUi(mRTopColor);
        }
    }

    /**
     * Returns null until the 114 reply has been handled.
     */
    public RTopColor topColor() {
        return mRTopColor;
    }

    public void isUpDateApp(final Context context) {
        String version = MyApplication.mCgpPhoneNumberBean.version;
        final SharedPreferences prefs = context.getSharedPreferences("updataapp", 0);
        // No dialog when the server version is not newer, or when the user has already pressed the
        // decline button; nothing here resets that flag.
        if (!isNewer(version.split("\\."), NetworkConst.MYVERSION.split("\\.")) || prefs.getBoolean("refused", false)) {
            return;
        }
        new AlertDialog.Builder(context).setTitle("发现新版本" + version).setMessage("是否更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(NetworkConst.UpDataAppUrl + context.getPackageName())));
                    }
                })
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the refusal so every later call returns early.
                        prefs.edit().putBoolean("refused", true).commit();
                    }
                }).show();
    }

    /**
     * Compares dot-separated numeric parts from left to right, treating missing parts as 0. For
     * example, 1.2.10 against 1.2.9 is newer at the third part, while 1.2 against 1.2.0 is equal
     * and gives false. A non-numeric part makes parseInt throw NumberFormatException.
     */
    private static boolean isNewer(String[] version, String[] mine) {
        for (int i = 0; i < Math.max(version.length, mine.length); i++) {
            int v = i < version.length ? Integer.parseInt(version[i]) : 0;
            int m = i < mine.length ? Integer.parseInt(mine[i]) : 0;
            if (v != m) {
                return v > m;
            }
        }
        return false;
    }
}
