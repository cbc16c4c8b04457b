/*
 * Connects the goods-detail layout to a CgpGoodsDetailsContent. The constructor looks up each
 * required view in the given source view by resource id, stores it in a field of the target, and
 * wires six of those views to the target's single onClick method through debouncing listeners. The
 * six clickable views are also kept in fields of this binding, so unbind can detach their
 * listeners after it has cleared the target's fields. The constructor has to run before the target
 * reads any bound field. unbind may run once; a second call throws IllegalStateException.
 */
package com.solviria.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solviria.R;
import com.solviria.view.SlideDetailsLayout;

/**
 * 商品详情
 */

public class CgpGoodsDetailsContent_ViewBinding implements Unbinder {
  /**
   * Bound object, set in the constructor and set to null by unbind, which treats that null as its
   * already-unbound marker.
   */
  private CgpGoodsDetailsContent target;

  /**
   * Clickable views are kept here instead of being read back from the target, because unbind nulls
   * the target's fields before it removes these listeners. Each one is set before the constructor
   * returns and stays non-null until unbind.
   */
  private View goodsDetailsTvHandSizeNameView;
  private View goodsDetailsEtHandsizeView;
  private View goodsDetailsLlSizePulldownView;
  private View goodsDetailsLlPatternPulldownView;
  private View womanRlHandsizeView;
  private View womanLlPatternPulldownView;

  /**
   * Must run on the main thread because it sets click listeners on views. An id missing from
   * source, or a view that is not an instance of the requested class, makes the lookup throw. The
   * quoted field text only feeds that error message, and any fields after the failing lookup stay
   * unset.
   */
  @UiThread
  public CgpGoodsDetailsContent_ViewBinding(final CgpGoodsDetailsContent target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener, so each such
    // view is looked up once and then cast.
    View view;
    // findRequiredViewAsType does the lookup and the class check in one call, for views that need
    // no listener.
    target.goodsDetailsLlLettering =
        Utils.findRequiredViewAsType(source, R.id.goods_details_ll_lettering,
            "field 'goodsDetailsLlLettering'", LinearLayout.class);
    target.goodsDetailsLlShufflingVp = Utils.findRequiredViewAsType(source,
        R.id.goods_details_ll_shuffling_vp, "field 'goodsDetailsLlShufflingVp'",
        LinearLayout.class);
    target.goodsDetailsTvDescribe = Utils.findRequiredViewAsType(source,
        R.id.goods_details_tv_describe, "field 'goodsDetailsTvDescribe'",
        TextView.class);
    target.goodsDetailsTvDescribeNumber = Utils.findRequiredViewAsType(source,
        R.id.goods_details_tv_describe_number, "field 'goodsDetailsTvDescribeNumber'",
        TextView.class);
    target.goodsDetailsTvPrice = Utils.findRequiredViewAsType(source,
        R.id.goods_details_tv_price, "field 'goodsDetailsTvPrice'",
        TextView.class);
    target.goodsDetailsLlInfoVertical =
        Utils.findRequiredViewAsType(source, R.id.goods_details_ll_info_vertical,
            "field 'goodsDetailsLlInfoVertical'", LinearLayout.class);
    target.goodsDetailsLlDeputystoneVertical = Utils.findRequiredViewAsType(source,
        R.id.goods_details_ll_deputystone_vertical,
        "field 'goodsDetailsLlDeputystoneVertical'", LinearLayout.class);
    target.goodsDetailsLlLuozuanVertical = Utils.findRequiredViewAsType(source,
        R.id.goods_details_ll_luozuan_vertical,
        "field 'goodsDetailsLlLuozuanVertical'", LinearLayout.class);
    // Clickable views take two steps: findRequiredView finds the view with a message naming both
    // the field and onClick, then castView checks that it is a TextView before the field is set.
    view = Utils.findRequiredView(source, R.id.goods_details_tv_size_name,
        "field 'goodsDetailsTvHandSizeName' and method 'onClick'");
    target.goodsDetailsTvHandSizeName = Utils.castView(view, R.id.goods_details_tv_size_name,
        "field 'goodsDetailsTvHandSizeName'", TextView.class);
    goodsDetailsTvHandSizeNameView = view;
    // All six listeners forward to the same target.onClick, so that method has to tell the views
    // apart by the clicked view p0. DebouncingOnClickListener drops a click that arrives before
    // the main thread has re-enabled clicks after the previous one, so a quick double tap reaches
    // onClick once. That flag is shared by every such listener, so a click on another bound view
    // in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name says Et, but the view is cast to TextView, so the check accepts any TextView
    // subclass found under goods_details_tv_handsize.
    view = Utils.findRequiredView(source, R.id.goods_details_tv_handsize,
        "field 'goodsDetailsEtHandsize' and method 'onClick'");
    target.goodsDetailsEtHandsize = Utils.castView(view, R.id.goods_details_tv_handsize,
        "field 'goodsDetailsEtHandsize'", TextView.class);
    goodsDetailsEtHandsizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as ImageButton with no listener. Click handling for the size pull-down is attached to
    // goods_details_ll_size_pulldown just below.
    target.goodsDetailsIvSizePulldown =
        Utils.findRequiredViewAsType(source, R.id.goods_details_iv_size_pulldown,
            "field 'goodsDetailsIvSizePulldown'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.goods_details_ll_size_pulldown,
        "field 'goodsDetailsLlSizePulldown' and method 'onClick'");
    target.goodsDetailsLlSizePulldown = Utils.castView(view, R.id.goods_details_ll_size_pulldown,
        "field 'goodsDetailsLlSizePulldown'", LinearLayout.class);
    goodsDetailsLlSizePulldownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsDetailsTvLetteringName =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tv_lettering_name,
            "field 'goodsDetailsTvLetteringName'", TextView.class);
    target.goodsDetailsEtLettering =
        Utils.findRequiredViewAsType(source, R.id.goods_details_et_lettering,
            "field 'goodsDetailsEtLettering'", EditText.class);
    // Bound as ImageView, while the size arrow above is bound as ImageButton. The check rejects a
    // view that is not an instance of the requested class.
    target.goodsDetailsIvPatternPulldown =
        Utils.findRequiredViewAsType(source, R.id.goods_details_iv_pattern_pulldown,
            "field 'goodsDetailsIvPatternPulldown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goods_details_ll_pattern_pulldown,
        "field 'goodsDetailsLlPatternPulldown' and method 'onClick'");
    target.goodsDetailsLlPatternPulldown = Utils.castView(view, R.id.goods_details_ll_pattern_pulldown,
        "field 'goodsDetailsLlPatternPulldown'", LinearLayout.class);
    goodsDetailsLlPatternPulldownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // goodsDetailsEtPattern is looked up under goods_details_tv_pattern and cast to TextView. The
    // id decides which view is found, not the field name.
    target.goodsDetailsEtPattern =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tv_pattern,
            "field 'goodsDetailsEtPattern'", TextView.class);
    target.goodsDetailsIvPattern =
        Utils.findRequiredViewAsType(source, R.id.goods_details_iv_pattern,
            "field 'goodsDetailsIvPattern'", ImageView.class);
    target.goodsDetailsFlPattern =
        Utils.findRequiredViewAsType(source, R.id.goods_details_fl_pattern,
            "field 'goodsDetailsFlPattern'", FrameLayout.class);
    target.goodsDetailsTvSubmitdate =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tv_submitdate,
            "field 'goodsDetailsTvSubmitdate'", TextView.class);
    target.goodsDetailsTvInstructions =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tv_instructions,
            "field 'goodsDetailsTvInstructions'", TextView.class);
    target.goodsDetailsTablayout =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tablayout,
            "field 'goodsDetailsTablayout'", TabLayout.class);
    target.goodsDetailsViewpager =
        Utils.findRequiredViewAsType(source, R.id.goods_details_viewpager,
            "field 'goodsDetailsViewpager'", ViewPager.class);
    target.goodsDetailsSlidedetails =
        Utils.findRequiredViewAsType(source, R.id.goods_details_slidedetails,
            "field 'goodsDetailsSlidedetails'", SlideDetailsLayout.class);
    // The quoted string repeats the underscore field name only for the error text. The lookup uses
    // the id alone.
    target.goods_details_framelayout =
        Utils.findRequiredViewAsType(source, R.id.goods_details_framelayout,
            "field 'goods_details_framelayout'", FrameLayout.class);
    // The field name differs from the id goods_details_ll_chengping_configuration. Only the id
    // matters for the lookup.
    target.goodsDetailsLlChengping =
        Utils.findRequiredViewAsType(source, R.id.goods_details_ll_chengping_configuration,
            "field 'goodsDetailsLlChengping'", LinearLayout.class);
    target.goodsDetailsTvInfo =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tv_info,
            "field 'goodsDetailsTvInfo'", TextView.class);
    target.goodsDetailsTvDeputystone =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tv_deputystone,
            "field 'goodsDetailsTvDeputystone'", TextView.class);
    target.goodsDetailsTvLuozuan =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tv_luozuan,
            "field 'goodsDetailsTvLuozuan'", TextView.class);
    // Bound without a listener, unlike woman_rl_handsize further down.
    target.goodsDetailsRlHandsize =
        Utils.findRequiredViewAsType(source, R.id.goods_details_rl_handsize,
            "field 'goodsDetailsRlHandsize'", RelativeLayout.class);
    target.goodsDetailsTvActivityPrice =
        Utils.findRequiredViewAsType(source, R.id.goods_details_tv_activity_price,
            "field 'goodsDetailsTvActivityPrice'", TextView.class);
    target.goodsDetailsLlManhand =
        Utils.findRequiredViewAsType(source, R.id.goods_details_ll_manhand,
            "field 'goodsDetailsLlManhand'", LinearLayout.class);
    target.goodsDetailsLlWomanhand =
        Utils.findRequiredViewAsType(source, R.id.goods_details_ll_womanhand,
            "field 'goodsDetailsLlWomanhand'", LinearLayout.class);
    // Second group of size, lettering and pattern views under woman_ ids. In this group only
    // woman_rl_handsize and woman_ll_pattern_pulldown get listeners; woman_ll_size_pulldown is
    // bound as a plain field.
    target.womanTvSizeName =
        Utils.findRequiredViewAsType(source, R.id.woman_tv_size_name,
            "field 'womanTvSizeName'", TextView.class);
    target.womanTvHandsize =
        Utils.findRequiredViewAsType(source, R.id.woman_tv_handsize, "field 'womanTvHandsize'",
            TextView.class);
    target.womanIvSizePulldown =
        Utils.findRequiredViewAsType(source, R.id.woman_iv_size_pulldown,
            "field 'womanIvSizePulldown'", ImageButton.class);
    target.womanLlSizePulldown =
        Utils.findRequiredViewAsType(source, R.id.woman_ll_size_pulldown,
            "field 'womanLlSizePulldown'", LinearLayout.class);
    // Cast to RelativeLayout. Its click reaches the same onClick as the goods_details_ clickable
    // views.
    view = Utils.findRequiredView(source, R.id.woman_rl_handsize,
        "field 'womanRlHandsize' and method 'onClick'");
    target.womanRlHandsize =
        Utils.castView(view, R.id.woman_rl_handsize, "field 'womanRlHandsize'", RelativeLayout.class);
    womanRlHandsizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.womanTvLetteringName =
        Utils.findRequiredViewAsType(source, R.id.woman_tv_lettering_name,
            "field 'womanTvLetteringName'", TextView.class);
    target.womanEtLettering =
        Utils.findRequiredViewAsType(source, R.id.woman_et_lettering, "field 'womanEtLettering'",
            EditText.class);
    target.womanTvPattern =
        Utils.findRequiredViewAsType(source, R.id.woman_tv_pattern, "field 'womanTvPattern'",
            TextView.class);
    target.womanIvPattern =
        Utils.findRequiredViewAsType(source, R.id.woman_iv_pattern, "field 'womanIvPattern'",
            ImageView.class);
    target.womanFlPattern =
        Utils.findRequiredViewAsType(source, R.id.woman_fl_pattern, "field 'womanFlPattern'",
            FrameLayout.class);
    target.womanIvPatternPulldown =
        Utils.findRequiredViewAsType(source, R.id.woman_iv_pattern_pulldown,
            "field 'womanIvPatternPulldown'", ImageView.class);
    // Sixth and last clickable view. Each clickable view set up here has a matching
    // setOnClickListener(null) pair in unbind.
    view = Utils.findRequiredView(source, R.id.woman_ll_pattern_pulldown,
        "field 'womanLlPatternPulldown' and method 'onClick'");
    target.womanLlPatternPulldown =
        Utils.castView(view, R.id.woman_ll_pattern_pulldown, "field 'womanLlPatternPulldown'", LinearLayout.class);
    womanLlPatternPulldownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The item rows and their name and content texts use ids without the goods_details_ prefix,
    // but all of them must still exist in source or the lookup throws.
    target.itemMainLl =
        Utils.findRequiredViewAsType(source, R.id.item_main, "field 'itemMainLl'",
            LinearLayout.class);
    target.itemDeputyLl =
        Utils.findRequiredViewAsType(source, R.id.item_deputy, "field 'itemDeputyLl'",
            LinearLayout.class);
    target.itemStone =
        Utils.findRequiredViewAsType(source, R.id.item_stone, "field 'itemStone'",
            LinearLayout.class);
    target.mainContent =
        Utils.findRequiredViewAsType(source, R.id.item_main_content, "field 'mainContent'",
            TextView.class);
    target.mainName =
        Utils.findRequiredViewAsType(source, R.id.item_main_name, "field 'mainName'",
            TextView.class);
    target.deputyContent =
        Utils.findRequiredViewAsType(source, R.id.item_deputy_content, "field 'deputyContent'",
            TextView.class);
    target.deputyName =
        Utils.findRequiredViewAsType(source, R.id.item_deputy_name, "field 'deputyName'",
            TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    CgpGoodsDetailsContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A newly bound field needs a matching
    // line, or the target keeps holding the old view.
    target.goodsDetailsLlLettering = null;
    target.goodsDetailsLlShufflingVp = null;
    target.goodsDetailsTvDescribe = null;
    target.goodsDetailsTvDescribeNumber = null;
    target.goodsDetailsTvPrice = null;
    target.goodsDetailsLlInfoVertical = null;
    target.goodsDetailsLlDeputystoneVertical = null;
    target.goodsDetailsLlLuozuanVertical = null;
    target.goodsDetailsTvHandSizeName = null;
    target.goodsDetailsEtHandsize = null;
    target.goodsDetailsIvSizePulldown = null;
    target.goodsDetailsLlSizePulldown = null;
    target.goodsDetailsTvLetteringName = null;
    target.goodsDetailsEtLettering = null;
    target.goodsDetailsIvPatternPulldown = null;
    target.goodsDetailsLlPatternPulldown = null;
    target.goodsDetailsEtPattern = null;
    target.goodsDetailsIvPattern = null;
    target.goodsDetailsFlPattern = null;
    target.goodsDetailsTvSubmitdate = null;
    target.goodsDetailsTvInstructions = null;
    target.goodsDetailsTablayout = null;
    target.goodsDetailsViewpager = null;
    target.goodsDetailsSlidedetails = null;
    target.goods_details_framelayout = null;
    target.goodsDetailsLlChengping = null;
    target.goodsDetailsTvInfo = null;
    target.goodsDetailsTvDeputystone = null;
    target.goodsDetailsTvLuozuan = null;
    target.goodsDetailsRlHandsize = null;
    target.goodsDetailsTvActivityPrice = null;
    target.goodsDetailsLlManhand = null;
    target.goodsDetailsLlWomanhand = null;
    target.womanTvSizeName = null;
    target.womanTvHandsize = null;
    target.womanIvSizePulldown = null;
    target.womanLlSizePulldown = null;
    target.womanRlHandsize = null;
    target.womanTvLetteringName = null;
    target.womanEtLettering = null;
    target.womanTvPattern = null;
    target.womanIvPattern = null;
    target.womanFlPattern = null;
    target.womanIvPatternPulldown = null;
    target.womanLlPatternPulldown = null;
    target.itemMainLl = null;
    target.itemDeputyLl = null;
    target.itemStone = null;
    target.mainContent = null;
    target.mainName = null;
    target.deputyContent = null;
    target.deputyName = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // here. Clearing them drops each anonymous listener's reference to the target.
    goodsDetailsTvHandSizeNameView.setOnClickListener(null);
    goodsDetailsTvHandSizeNameView = null;
    goodsDetailsEtHandsizeView.setOnClickListener(null);
    goodsDetailsEtHandsizeView = null;
    goodsDetailsLlSizePulldownView.setOnClickListener(null);
    goodsDetailsLlSizePulldownView = null;
    goodsDetailsLlPatternPulldownView.setOnClickListener(null);
    goodsDetailsLlPatternPulldownView = null;
    womanRlHandsizeView.setOnClickListener(null);
    womanRlHandsizeView = null;
    womanLlPatternPulldownView.setOnClickListener(null);
    womanLlPatternPulldownView = null;
  }
}
