package com.solviria.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solviria.base.BaseFragment;

public class CgpShopCarFragment extends BaseFragment {

    TextView topTitleTv;
    TextView shopcarTextEdit;
    RelativeLayout shopcarToolbar;
    Button shopcarEmptyBtOpenhome;
    LinearLayout shopcarEmpty;
    SwipeMenuListView shopcarListview;
    CheckBox shopcarCheckboxSelect;
    TextView shopcarTextQx;
    LinearLayout shopcarLlCheckboxSelect;
    TextView shopcarTextMoneyq;
    Button shopcarBtSettlement;
    RelativeLayout shopcarRlBottomButton;

    public void onClick(View view) {
    }
}
