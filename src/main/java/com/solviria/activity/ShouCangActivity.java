package com.solviria.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solviria.base.BaseActivity;

public class ShouCangActivity extends BaseActivity {

    TextView topTitleTv;
    TextView shoucangTextEdit;
    RelativeLayout shoucangToolbar;
    LinearLayout shouCangEmpty;
    SwipeMenuListView shoucangListview;
    CheckBox shoucangCheckboxSelect;
    LinearLayout shoucangLlCheckboxSelect;
    Button shoucangBtSettlement;
    RelativeLayout shoucangRlBottomButton;
    ImageView shoucangIvFanHui;
    Button shoucangEmptyBtOpenhome;

    public void onClick(View view) {
    }
}
