/*
 * Binds the shopping-cart layout to a CgpShopCarFragment. The constructor finds twelve required
 * views by id, assigns them to the fragment's fields and attaches debounced click listeners to
 * four of them, all forwarding to the fragment's onClick. Those four views are also stored here,
 * so unbind, which may be called only once, can remove their listeners after nulling the
 * fragment's fields.
 */
package com.solviria.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solviria.R;

public class CgpShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private CgpShopCarFragment target;

  /**
   * The four clickable views, held so their listeners can be cleared once the fragment's fields
   * are null.
   */
  private View shopcarTextEditView;
  private View shopcarEmptyBtOpenhomeView;
  private View shopcarLlCheckboxSelectView;
  private View shopcarBtSettlementView;

  /**
   * Must run on the main thread. A missing id, or a view of another class, throws with a message
   * naming the field.
   */
  @UiThread
  public CgpShopCarFragment_ViewBinding(final CgpShopCarFragment target, View source) {
    this.target = target;

    View view;
    target.topTitleTv =
        Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.shopcar_text_edit,
        "field 'shopcarTextEdit' and method 'onClick'");
    target.shopcarTextEdit = Utils.castView(view, R.id.shopcar_text_edit, "field 'shopcarTextEdit'", TextView.class);
    shopcarTextEditView = view;
    // Every listener calls the one target.onClick, which must branch on the clicked view.
    // Debouncing drops a repeat click that comes before the main thread re-enables clicks, and
    // that flag is shared with the other debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopcarToolbar =
        Utils.findRequiredViewAsType(source, R.id.shopcar_toolbar, "field 'shopcarToolbar'",
            RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shopcar_empty_bt_openhome,
        "field 'shopcarEmptyBtOpenhome' and method 'onClick'");
    target.shopcarEmptyBtOpenhome = Utils.castView(view, R.id.shopcar_empty_bt_openhome, "field 'shopcarEmptyBtOpenhome'", Button.class);
    shopcarEmptyBtOpenhomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopcarEmpty =
        Utils.findRequiredViewAsType(source, R.id.shopcar_empty, "field 'shopcarEmpty'",
            LinearLayout.class);
    // Bound as SwipeMenuListView from com.baoyz.swipemenulistview, so a view under this id that is
    // not that class or a subclass throws.
    target.shopcarListview =
        Utils.findRequiredViewAsType(source, R.id.shopcar_listview, "field 'shopcarListview'",
            SwipeMenuListView.class);
    // The checkbox itself gets no listener. Taps are handled on shopcar_ll_checkbox_select, bound
    // below.
    target.shopcarCheckboxSelect =
        Utils.findRequiredViewAsType(source, R.id.shopcar_checkbox_select,
            "field 'shopcarCheckboxSelect'", CheckBox.class);
    target.shopcarTextQx =
        Utils.findRequiredViewAsType(source, R.id.shopcar_text_qx, "field 'shopcarTextQx'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.shopcar_ll_checkbox_select,
        "field 'shopcarLlCheckboxSelect' and method 'onClick'");
    target.shopcarLlCheckboxSelect = Utils.castView(view,
        R.id.shopcar_ll_checkbox_select, "field 'shopcarLlCheckboxSelect'", LinearLayout.class);
    shopcarLlCheckboxSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopcarTextMoneyq =
        Utils.findRequiredViewAsType(source, R.id.shopcar_text_moneyq, "field 'shopcarTextMoneyq'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.shopcar_bt_settlement,
        "field 'shopcarBtSettlement' and method 'onClick'");
    target.shopcarBtSettlement = Utils.castView(view, R.id.shopcar_bt_settlement, "field 'shopcarBtSettlement'", Button.class);
    shopcarBtSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopcarRlBottomButton =
        Utils.findRequiredViewAsType(source, R.id.shopcar_rl_bottom_button,
            "field 'shopcarRlBottomButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    CgpShopCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleTv = null;
    target.shopcarTextEdit = null;
    target.shopcarToolbar = null;
    target.shopcarEmptyBtOpenhome = null;
    target.shopcarEmpty = null;
    target.shopcarListview = null;
    target.shopcarCheckboxSelect = null;
    target.shopcarTextQx = null;
    target.shopcarLlCheckboxSelect = null;
    target.shopcarTextMoneyq = null;
    target.shopcarBtSettlement = null;
    target.shopcarRlBottomButton = null;

    // Listeners are removed last, through the stored views, so the views stop referencing the
    // fragment through their listeners.
    shopcarTextEditView.setOnClickListener(null);
    shopcarTextEditView = null;
    shopcarEmptyBtOpenhomeView.setOnClickListener(null);
    shopcarEmptyBtOpenhomeView = null;
    shopcarLlCheckboxSelectView.setOnClickListener(null);
    shopcarLlCheckboxSelectView = null;
    shopcarBtSettlementView.setOnClickListener(null);
    shopcarBtSettlementView = null;
  }
}
