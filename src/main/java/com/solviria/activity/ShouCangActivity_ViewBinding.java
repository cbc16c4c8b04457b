/*
 * Binds the views of ShouCangActivity's layout into the activity's fields and routes clicks on
 * five of them to the activity's single onClick(View) method. The two-argument constructor looks
 * up each view under a source root and stores it on the target. For each clickable view it also
 * keeps the view here, so unbind() can detach the listener later. unbind() reverses every step and
 * may run only once for each binding.
 */
package com.solviria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solviria.R;

public class ShouCangActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and a second unbind() uses that to detect the
   * repeat call.
   */
  private ShouCangActivity target;

  /**
   * Clickable views are held apart from the target's fields so unbind() can still reach them to
   * remove their listeners after the fields are nulled.
   */
  private View shoucangTextEditView;
  private View shoucangLlCheckboxSelectView;
  private View shoucangBtSettlementView;
  private View shoucangIvFanHuiView;
  private View shoucangEmptyBtOpenhomeView;

  @UiThread
  public ShouCangActivity_ViewBinding(ShouCangActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's window; setContentView must already have installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouCangActivity_ViewBinding(final ShouCangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its message,
    // if the id is absent or the view is not of the given class.
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    // Clickable views are found first as a plain View and then cast, so one reference serves both
    // as the typed field and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.shoucang_text_edit, "field 'shoucangTextEdit' and method 'onClick'");
    target.shoucangTextEdit = Utils.castView(view, R.id.shoucang_text_edit, "field 'shoucangTextEdit'", TextView.class);
    shoucangTextEditView = view;
    // Each click goes to the activity's shared onClick, which must tell the sources apart by view
    // id; the debouncing listener ignores extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shoucangToolbar = Utils.findRequiredViewAsType(source, R.id.shoucang_toolbar, "field 'shoucangToolbar'", RelativeLayout.class);
    target.shouCangEmpty = Utils.findRequiredViewAsType(source, R.id.shopcar_empty, "field 'shouCangEmpty'", LinearLayout.class);
    target.shoucangListview = Utils.findRequiredViewAsType(source, R.id.shoucang_listview, "field 'shoucangListview'", SwipeMenuListView.class);
    target.shoucangCheckboxSelect = Utils.findRequiredViewAsType(source, R.id.shoucang_checkbox_select, "field 'shoucangCheckboxSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.shoucang_ll_checkbox_select, "field 'shoucangLlCheckboxSelect' and method 'onClick'");
    target.shoucangLlCheckboxSelect = Utils.castView(view, R.id.shoucang_ll_checkbox_select, "field 'shoucangLlCheckboxSelect'", LinearLayout.class);
    shoucangLlCheckboxSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_bt_settlement, "field 'shoucangBtSettlement' and method 'onClick'");
    target.shoucangBtSettlement = Utils.castView(view, R.id.shoucang_bt_settlement, "field 'shoucangBtSettlement'", Button.class);
    shoucangBtSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shoucangRlBottomButton = Utils.findRequiredViewAsType(source, R.id.shoucang_rl_bottom_button, "field 'shoucangRlBottomButton'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shoucang_fanhui, "field 'shoucangIvFanHui' and method 'onClick'");
    target.shoucangIvFanHui = Utils.castView(view, R.id.iv_shoucang_fanhui, "field 'shoucangIvFanHui'", ImageView.class);
    shoucangIvFanHuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_empty_bt_openhome, "field 'shoucangEmptyBtOpenhome' and method 'onClick'");
    target.shoucangEmptyBtOpenhome = Utils.castView(view, R.id.shoucang_empty_bt_openhome, "field 'shoucangEmptyBtOpenhome'", Button.class);
    shoucangEmptyBtOpenhomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouCangActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views whose layout is being discarded.
    target.topTitleTv = null;
    target.shoucangTextEdit = null;
    target.shoucangToolbar = null;
    target.shouCangEmpty = null;
    target.shoucangListview = null;
    target.shoucangCheckboxSelect = null;
    target.shoucangLlCheckboxSelect = null;
    target.shoucangBtSettlement = null;
    target.shoucangRlBottomButton = null;
    target.shoucangIvFanHui = null;
    target.shoucangEmptyBtOpenhome = null;

    // Removing each listener breaks the reference from the view back to the anonymous listener,
    // and through it to the activity.
    shoucangTextEditView.setOnClickListener(null);
    shoucangTextEditView = null;
    shoucangLlCheckboxSelectView.setOnClickListener(null);
    shoucangLlCheckboxSelectView = null;
    shoucangBtSettlementView.setOnClickListener(null);
    shoucangBtSettlementView = null;
    shoucangIvFanHuiView.setOnClickListener(null);
    shoucangIvFanHuiView = null;
    shoucangEmptyBtOpenhomeView.setOnClickListener(null);
    shoucangEmptyBtOpenhomeView = null;
  }
}
