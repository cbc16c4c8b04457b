/*
 * Shows the user's favourites list. In edit mode the user can tick rows and send their goods ids
 * from either the settlement button or the delete button. Requests go to
 * CgpShopCarController.sendAsyncMessage and run off the main thread. Replies come back through
 * onModelChanged and are posted to mHandler. Action 130 loads the list, and its 131 reply replaces
 * mList and redraws it. The 133 and 135 replies to the two batch actions each start a fresh 130
 * load. mIsEdit decides, in showList, the row layout, the choice mode and whether the bottom bar
 * shows.
 */
package com.solviria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RShouCang;
import com.solviria.controller.CgpShopCarController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的收藏，编辑时勾选加入购物车或取消收藏
 */
public class ShouCangActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener {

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

    private CgpShopCarController mController;
    private List<RShouCang> mList = new ArrayList<>();
    private boolean mIsEdit;

    /**
     * Created on the main thread when the activity is built, so handleMessage runs there even when
     * onModelChanged is called from another thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 131:
                    mList = (List<RShouCang>) msg.obj;
                    showList();
                    break;
                case 133:
                case 135:
                    // After a batch action the list is fetched again rather than edited locally;
                    // the 131 reply then redraws it with all ticks cleared.
                    mController.sendAsyncMessage(130);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoucang);
        ButterKnife.bind(this);
        if (MyApplication.Nav_bgcolor != null && MyApplication.Nav_colors != null) {
            shoucangToolbar.setBackgroundColor(Color.parseColor(MyApplication.Nav_bgcolor));
            topTitleTv.setTextColor(Color.parseColor(MyApplication.Nav_colors));
            shoucangIvFanHui.setBackgroundResource("#FFF".equals(MyApplication.Ico_chose)
                    ? R.drawable.btn_fanhui_selector : R.drawable.btn_fanhui_selector_white);
        }
        findViewById(R.id.shoucang_bt_delete).setOnClickListener(this);
        shoucangListview.setOnItemClickListener(this);
        mController = new CgpShopCarController(this);
        mController.setIModelChangeListener(this);
        mController.sendAsyncMessage(130);
    }

    /**
     * Rebuilds the screen from mList and mIsEdit. An empty list shows the empty view and hides the
     * bottom bar even in edit mode. Every redraw clears the ticks and the select-all box, because
     * a new adapter replaces the old one.
     */
    private void showList() {
        shouCangEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        shoucangListview.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        shoucangRlBottomButton.setVisibility(mIsEdit && !mList.isEmpty() ? View.VISIBLE : View.GONE);
        shoucangTextEdit.setText(mIsEdit ? "完成" : "编辑");
        shoucangCheckboxSelect.setChecked(false);
        shoucangListview.clearChoices();
        shoucangListview.setChoiceMode(mIsEdit ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        shoucangListview.setAdapter(new ArrayAdapter<>(this, mIsEdit ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, mList));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the select-all box in step with the row ticks. With 3 rows, ticking the last
        // unticked one makes the count 3 and checks the box; unticking any row makes it 2 and
        // unchecks it.
        shoucangCheckboxSelect.setChecked(shoucangListview.getCheckedItemCount() == mList.size());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shoucang_fanhui:
                finish();
                break;
            case R.id.shoucang_empty_bt_openhome:
                finish();
                MainActivityFactory.main.showFragmentIndex(0);
                break;
            case R.id.shoucang_text_edit:
                mIsEdit = !mIsEdit;
                showList();
                break;
            case R.id.shoucang_ll_checkbox_select:
                // The box is toggled first and its new state is then copied to every row, so one
                // tap selects or clears all items.
                shoucangCheckboxSelect.toggle();
                for (int i = 0; i < mList.size(); i++) {
                    shoucangListview.setItemChecked(i, shoucangCheckboxSelect.isChecked());
                }
                break;
            case R.id.shoucang_bt_settlement:
            case R.id.shoucang_bt_delete:
                StringBuilder ids = new StringBuilder();
                SparseBooleanArray checked = shoucangListview.getCheckedItemPositions();
                for (int i = 0; i < mList.size(); i++) {
                    if (checked.get(i)) {
                        // Joins the goods ids of ticked rows with commas and no leading comma:
                        // rows 0 and 2 ticked with ids 7 and 9 give "7,9".
                        ids.append(ids.length() == 0 ? "" : ",").append(mList.get(i).goods_id);
                    }
                }
                if (ids.length() == 0) {
                    LogUtlis.showToast(this, "请选择商品");
                } else {
                    // Both buttons share the id string and differ only in the action, 132 for
                    // settlement and 134 for delete; nothing is sent when no row is ticked.
                    mController.sendAsyncMessage(view.getId() == R.id.shoucang_bt_settlement ? 132 : 134, ids.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        // Only the first value is forwarded, as the message object.
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
