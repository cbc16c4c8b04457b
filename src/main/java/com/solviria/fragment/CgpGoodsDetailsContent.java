package com.solviria.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solviria.base.BaseFragment;
import com.solviria.view.SlideDetailsLayout;

/**
 * 商品详情
 */
public class CgpGoodsDetailsContent extends BaseFragment {

    LinearLayout goodsDetailsLlLettering;
    LinearLayout goodsDetailsLlShufflingVp;
    TextView goodsDetailsTvDescribe;
    TextView goodsDetailsTvDescribeNumber;
    TextView goodsDetailsTvPrice;
    LinearLayout goodsDetailsLlInfoVertical;
    LinearLayout goodsDetailsLlDeputystoneVertical;
    LinearLayout goodsDetailsLlLuozuanVertical;
    TextView goodsDetailsTvHandSizeName;
    TextView goodsDetailsEtHandsize;
    ImageButton goodsDetailsIvSizePulldown;
    LinearLayout goodsDetailsLlSizePulldown;
    TextView goodsDetailsTvLetteringName;
    EditText goodsDetailsEtLettering;
    ImageView goodsDetailsIvPatternPulldown;
    LinearLayout goodsDetailsLlPatternPulldown;
    TextView goodsDetailsEtPattern;
    ImageView goodsDetailsIvPattern;
    FrameLayout goodsDetailsFlPattern;
    TextView goodsDetailsTvSubmitdate;
    TextView goodsDetailsTvInstructions;
    TabLayout goodsDetailsTablayout;
    ViewPager goodsDetailsViewpager;
    SlideDetailsLayout goodsDetailsSlidedetails;
    FrameLayout goods_details_framelayout;
    LinearLayout goodsDetailsLlChengping;
    TextView goodsDetailsTvInfo;
    TextView goodsDetailsTvDeputystone;
    TextView goodsDetailsTvLuozuan;
    RelativeLayout goodsDetailsRlHandsize;
    TextView goodsDetailsTvActivityPrice;
    LinearLayout goodsDetailsLlManhand;
    LinearLayout goodsDetailsLlWomanhand;
    TextView womanTvSizeName;
    TextView womanTvHandsize;
    ImageButton womanIvSizePulldown;
    LinearLayout womanLlSizePulldown;
    RelativeLayout womanRlHandsize;
    TextView womanTvLetteringName;
    EditText womanEtLettering;
    TextView womanTvPattern;
    ImageView womanIvPattern;
    FrameLayout womanFlPattern;
    ImageView womanIvPatternPulldown;
    LinearLayout womanLlPatternPulldown;
    LinearLayout itemMainLl;
    LinearLayout itemDeputyLl;
    LinearLayout itemStone;
    TextView mainContent;
    TextView mainName;
    TextView deputyContent;
    TextView deputyName;

    public void onClick(View view) {
    }
}
