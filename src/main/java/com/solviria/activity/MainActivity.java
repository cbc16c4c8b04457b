package com.solviria.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RTopColor;
import com.solviria.fragment.CategoryFragment;
import com.solviria.fragment.CgpShopCarFragment;
import com.solviria.fragment.ConsultFragment;
import com.solviria.fragment.HomeFragment;
import com.solviria.fragment.MineFragment;

/**
 * 主界面：首页、分类、资讯、购物车、我的
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Fragment[] mFragments;
    private TextView[] mTabs;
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
        if (index == mIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mIndex >= 0) {
            transaction.hide(mFragments[mIndex]);
            mTabs[mIndex].setSelected(false);
        }
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.main_fl, mFragments[index]);
        }
        transaction.commitAllowingStateLoss();
        mTabs[index].setSelected(true);
        mIndex = index;
    }

    public RTopColor topColor() {
        return mRTopColor;
    }

    public void isUpDateApp(Context context) {
    }
}
