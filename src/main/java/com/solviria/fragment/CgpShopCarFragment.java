/*
 * Shows the cart list, tracks which lines are selected and totals them, and drives quantity
 * changes, deletion and checkout through CgpShopCarController. Replies come through onModelChanged
 * and are posted to mHandler under code plus one. A new list (121) redraws, a quantity or delete
 * reply (123, 125) reloads, and a confirmed order (127) is submitted (128), whose reply (129)
 * opens SubmitOrderOkActivity. The list also reloads on creation, when shown again, and on a
 * refreshShopCar event. One onClick serves the bars and every row button, and each row button
 * carries its line as the view tag.
 */
package com.solviria.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.activity.MainActivityFactory;
import com.solviria.activity.PiPeiLuoZuanActivity;
import com.solviria.activity.ShangPinActivity;
import com.solviria.activity.SubmitOrderOkActivity;
import com.solviria.base.BaseFragment;
import com.solviria.bean.MessageEvent;
import com.solviria.bean.ROrder;
import com.solviria.bean.RShopCar;
import com.solviria.controller.CgpShopCarController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：购物车，勾选的商品合计、结算，编辑时删除
 */
public class CgpShopCarFragment extends BaseFragment implements IModelChangeListener, View.OnClickListener {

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

    private CgpShopCarController mController;
    /**
     * Backing list shared with mAdapter; it is refilled in place on each 121 so the adapter keeps
     * the same reference.
     */
    private List<RShopCar> mList = new ArrayList<>();
    /**
     * Holds deselected cart_ids rather than selected ones, so lines new to a reload start
     * selected; the set survives reloads.
     */
    private Set<String> mUnchecked = new HashSet<>();
    /**
     * Edit mode turns the settlement button into a delete action.
     */
    private boolean mIsEdit;
    private ArrayAdapter<RShopCar> mAdapter;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 121:
                    mList.clear();
                    mList.addAll((List<RShopCar>) msg.obj);
                    showList();
                    break;
                case 123:
                case 125:
                    // A changed quantity or a deletion is followed by a full reload, so the totals
                    // come from server data.
                    mController.sendAsyncMessage(120);
                    break;
                case 127:
                    // The confirmation reply's cart_id is submitted at once, with no further user
                    // step.
                    mController.sendAsyncMessage(128, ((ROrder) msg.obj).cart_id);
                    break;
                case 129:
                    ROrder order = (ROrder) msg.obj;
                    startActivity(new Intent(getActivity(), SubmitOrderOkActivity.class)
                            .putExtra("transfer_way", order.transfer_way).putExtra("money", order.money)
                            .putExtra("accountname", order.accountname).putExtra("accountnumber", order.accountnumber)
                            .putExtra("kaihuhang", order.kaihuhang));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcar, container, false);
        ButterKnife.bind(this, view);
        // Toolbar colors apply only when both values exist; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (MyApplication.Nav_bgcolor != null && MyApplication.Nav_colors != null) {
            shopcarToolbar.setBackgroundColor(Color.parseColor(MyApplication.Nav_bgcolor));
            topTitleTv.setTextColor(Color.parseColor(MyApplication.Nav_colors));
        }
        mAdapter = new ArrayAdapter<RShopCar>(getActivity(), R.layout.item_shopcar, R.id.item_shopcar_name, mList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The super call fills item_shopcar_name with toString, and that text is
                // overwritten just below.
                View view = super.getView(position, convertView, parent);
                RShopCar line = mList.get(position);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_shopcar_cb);
                // The box is checked unless its cart_id is in mUnchecked.
                checkBox.setChecked(!mUnchecked.contains(line.cart_id));
                ((TextView) view.findViewById(R.id.item_shopcar_name)).setText(line.name + "\n￥" + line.price);
                ((TextView) view.findViewById(R.id.item_shopcar_number)).setText(String.valueOf(line.number));
                View match = view.findViewById(R.id.item_shopcar_match);
                // Shown for goods_type "diamond", or for a custom line with no diamond_id, since
                // && binds tighter than ||.
                match.setVisibility("diamond".equals(line.goods_type) || line.custom && line.diamond_id == null ? View.VISIBLE : View.GONE);
                // Tags are reset on every bind, so recycled rows report the line they now show.
                for (View v : new View[]{checkBox, match, view.findViewById(R.id.item_shopcar_minus), view.findViewById(R.id.item_shopcar_plus)}) {
                    v.setTag(line);
                    v.setOnClickListener(CgpShopCarFragment.this);
                }
                return view;
            }
        };
        shopcarListview.setAdapter(mAdapter);
        mController = new CgpShopCarController(getActivity());
        mController.setIModelChangeListener(this);
        // Registered here and unregistered in onDestroyView, so a recreated view registers once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        mController.sendAsyncMessage(120);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads whenever the fragment is shown again after being hidden.
        if (!hidden) {
            mController.sendAsyncMessage(120);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.refreshShopCar) {
            mController.sendAsyncMessage(120);
        }
    }

    private void showList() {
        // An empty list shows the empty panel and hides the list and the bottom bar.
        int full = mList.isEmpty() ? View.GONE : View.VISIBLE;
        shopcarEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        shopcarListview.setVisibility(full);
        shopcarRlBottomButton.setVisibility(full);
        double money = 0;
        // Starts true, so an empty list counts as all selected.
        boolean all = true;
        for (RShopCar line : mList) {
            if (mUnchecked.contains(line.cart_id)) {
                all = false;
            } else {
                // price must parse as a number; for example "12.50" × 2 plus "3" × 1 totals 28.00
                // and shows as 合计：￥28.00.
                money += Double.parseDouble(line.price) * line.number;
            }
        }
        shopcarCheckboxSelect.setChecked(all);
        shopcarTextMoneyq.setText(String.format("合计：￥%.2f", money));
        mAdapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        // Only the row buttons carry a tag; for other views line is null and is not read.
        RShopCar line = (RShopCar) view.getTag();
        switch (view.getId()) {
            case R.id.shopcar_text_edit:
                mIsEdit = !mIsEdit;
                shopcarTextEdit.setText(mIsEdit ? "完成" : "编辑");
                shopcarBtSettlement.setText(mIsEdit ? "删除" : "结算");
                break;
            case R.id.shopcar_empty_bt_openhome:
                MainActivityFactory.main.showFragmentIndex(0);
                break;
            case R.id.shopcar_ll_checkbox_select:
                // Toggles on the box's current state. A checked box means all are selected, so
                // every cart_id is added; otherwise the set is cleared so all become selected.
                // showList then updates the box to match.
                mUnchecked.clear();
                if (shopcarCheckboxSelect.isChecked()) {
                    for (RShopCar l : mList) {
                        mUnchecked.add(l.cart_id);
                    }
                }
                showList();
                break;
            case R.id.shopcar_bt_settlement:
                StringBuilder ids = new StringBuilder();
                for (RShopCar l : mList) {
                    if (!mUnchecked.contains(l.cart_id)) {
                        // Builds a comma list of the selected ids, so ids 5 and 9 give "5,9".
                        ids.append(ids.length() == 0 ? "" : ",").append(l.cart_id);
                    }
                }
                if (ids.length() == 0) {
                    LogUtlis.showToast(getActivity(), "请选择商品");
                } else {
                    // In edit mode the id list is deleted (124); otherwise an order is confirmed
                    // for it (126).
                    mController.sendAsyncMessage(mIsEdit ? 124 : 126, ids.toString());
                }
                break;
            case R.id.item_shopcar_cb:
                // remove returns false when the id was selected, so it is added instead, which
                // flips the line either way.
                if (!mUnchecked.remove(line.cart_id)) {
                    mUnchecked.add(line.cart_id);
                }
                showList();
                break;
            case R.id.item_shopcar_minus:
                // Never asks for fewer than 1; a count of 3 asks for 2, and the reply triggers a
                // reload.
                if (line.number > 1) {
                    mController.sendAsyncMessage(122, line.cart_id, line.number - 1);
                }
                break;
            case R.id.item_shopcar_plus:
                // No upper bound is set here; the new count goes to the server and the list
                // reloads on reply.
                mController.sendAsyncMessage(122, line.cart_id, line.number + 1);
                break;
            case R.id.item_shopcar_match:
                // Lines with goods_type "diamond" open ShangPinActivity with action 22, shape and
                // weight; other lines open PiPeiLuoZuanActivity with material_id, goods_id as tid,
                // and deputystoneId.
                Intent intent = "diamond".equals(line.goods_type)
                        ? new Intent(getActivity(), ShangPinActivity.class).putExtra("action", 22)
                        .putExtra("shape", line.shape).putExtra("weight", line.weight)
                        : new Intent(getActivity(), PiPeiLuoZuanActivity.class).putExtra("material_id", line.material_id)
                        .putExtra("tid", line.goods_id).putExtra("deputystoneId", line.deputystoneId);
                // Both targets also receive the line's cart_id.
                startActivity(intent.putExtra("cart_id", line.cart_id));
                break;
            default:
                break;
        }
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        // Only values[0] reaches the handler as msg.obj.
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
