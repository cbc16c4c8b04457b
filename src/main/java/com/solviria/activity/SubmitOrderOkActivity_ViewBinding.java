/*
 * Binds the ten views of SubmitOrderOkActivity's layout to its fields and routes clicks on the
 * return icon and on the two buttons to the activity's onClick(View). Views are looked up under a
 * source root. The clickable ones are also kept here so their listeners can be detached, and
 * unbind() undoes all of this once.
 */
package com.solviria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solviria.R;

public class SubmitOrderOkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() clears it and uses that to reject a second call.
   */
  private SubmitOrderOkActivity target;

  /**
   * Kept apart from the target's fields so unbind() can still reach these views to remove their
   * listeners after the fields are nulled.
   */
  private View goodsDetailsIvReturnView;
  private View submitorderBtOpenOrderView;
  private View submitorderBtOpenHomeView;

  @UiThread
  public SubmitOrderOkActivity_ViewBinding(SubmitOrderOkActivity target) {
    // Searches the decor view of the whole window, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderOkActivity_ViewBinding(final SubmitOrderOkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes these lookups throw IllegalStateException, with the
    // quoted description in the message.
    view = Utils.findRequiredView(source, R.id.goods_details_iv_return, "field 'goodsDetailsIvReturn' and method 'onClick'");
    target.goodsDetailsIvReturn = Utils.castView(view, R.id.goods_details_iv_return, "field 'goodsDetailsIvReturn'", ImageView.class);
    goodsDetailsIvReturnView = view;
    // All three click listeners forward to the one onClick, which switches on the view id; the
    // debouncing wrapper ignores extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.goodsDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_title, "field 'goodsDetailsTvTitle'", TextView.class);
    target.goodsDetailsRlTitle = Utils.findRequiredViewAsType(source, R.id.goods_details_rl_title, "field 'goodsDetailsRlTitle'", RelativeLayout.class);
    target.submitorderTvPayWay = Utils.findRequiredViewAsType(source, R.id.submitorder_tv_pay_way, "field 'submitorderTvPayWay'", TextView.class);
    target.submitorderTvPayMoney = Utils.findRequiredViewAsType(source, R.id.submitorder_tv_pay_money, "field 'submitorderTvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitorder_bt_open_order, "field 'submitorderBtOpenOrder' and method 'onClick'");
    target.submitorderBtOpenOrder = Utils.castView(view, R.id.submitorder_bt_open_order, "field 'submitorderBtOpenOrder'", Button.class);
    submitorderBtOpenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitorder_bt_open_home, "field 'submitorderBtOpenHome' and method 'onClick'");
    target.submitorderBtOpenHome = Utils.castView(view, R.id.submitorder_bt_open_home, "field 'submitorderBtOpenHome'", Button.class);
    submitorderBtOpenHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.submitorderTvAccountName = Utils.findRequiredViewAsType(source, R.id.submitorder_tv_account_name, "field 'submitorderTvAccountName'", TextView.class);
    target.submitorderTvAccount = Utils.findRequiredViewAsType(source, R.id.submitorder_tv_account, "field 'submitorderTvAccount'", TextView.class);
    target.submitorderTvKaihuhang = Utils.findRequiredViewAsType(source, R.id.submitorder_tv_kaihuhang, "field 'submitorderTvKaihuhang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderOkActivity target = this.target;
    // A second call to unbind() reaches this throw, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsDetailsIvReturn = null;
    target.goodsDetailsTvTitle = null;
    target.goodsDetailsRlTitle = null;
    target.submitorderTvPayWay = null;
    target.submitorderTvPayMoney = null;
    target.submitorderBtOpenOrder = null;
    target.submitorderBtOpenHome = null;
    target.submitorderTvAccountName = null;
    target.submitorderTvAccount = null;
    target.submitorderTvKaihuhang = null;

    // Detaching each listener removes the reference from the view to the activity that is held
    // through the anonymous listener.
    goodsDetailsIvReturnView.setOnClickListener(null);
    goodsDetailsIvReturnView = null;
    submitorderBtOpenOrderView.setOnClickListener(null);
    submitorderBtOpenOrderView = null;
    submitorderBtOpenHomeView.setOnClickListener(null);
    submitorderBtOpenHomeView = null;
  }
}
