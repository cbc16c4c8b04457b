/*
 * Lists goods for the request action named by the caller's "action" extra, with optional filters
 * and endless paging through ShangPinController. In mHandler, reply 78 builds the filter panel,
 * 100 opens login, 104 shows a matched item for confirmation and 108 reports the match. Any other
 * reply is a page of goods. With a cart_id, a row tap asks for a match with action 103 instead of
 * opening details, and a successful match posts a cart refresh and finishes.
 */
package com.solviria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.adapter.ShangPinAdapter;
import com.solviria.base.BaseActivity;
import com.solviria.bean.MessageEvent;
import com.solviria.bean.RLuoZuanPPSure;
import com.solviria.bean.RLuoZuanSP;
import com.solviria.bean.RShaixuan1;
import com.solviria.bean.RShangPin;
import com.solviria.controller.ShaiXuanController;
import com.solviria.controller.ShangPinController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.ActivityUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表，可筛选；带cart_id时列出与该裸钻匹配的戒托
 */
public class ShangPinActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 78:
                    showShaiXuan((ArrayList<RShaixuan1>) msg.obj);
                    break;
                case 100:
                    ActivityUtils.startActivity(ShangPinActivity.this, LoginActivity.class, true, "账号");
                    break;
                case 104:
                    showLuoZuanSP((RLuoZuanSP) msg.obj);
                    break;
                case 108:
                    RLuoZuanPPSure sure = (RLuoZuanPPSure) msg.obj;
                    Toast.makeText(ShangPinActivity.this, sure.msg, Toast.LENGTH_SHORT).show();
                    // On ret 100 the cart is told to refresh through EventBus and the screen
                    // closes; otherwise only the toast shows.
                    if (sure.ret == 100) {
                        MessageEvent event = new MessageEvent();
                        event.refreshShopCar = true;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                    break;
                default:
                    showShangPin((ArrayList<RShangPin>) msg.obj);
                    break;
            }
        }
    };
    private ShangPinController mController;
    private ShaiXuanController mShaiXuanController;
    private int mAction;
    private String mId, mShape, mWeight, mCartId, mFilter;
    private int mPage = 1;
    private boolean mLoading, mNoMore;
    private ArrayList<RShangPin> mList = new ArrayList<>();
    private ShangPinAdapter mAdapter;
    private LinearLayout mShaiXuanLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangpin);
        Intent intent = getIntent();
        // 16 is used when the caller gives no action; the action also decides which filter and
        // request codes are sent below.
        mAction = intent.getIntExtra("action", 16);
        mId = intent.getStringExtra("id");
        mShape = intent.getStringExtra("shape");
        mWeight = intent.getStringExtra("weight");
        mCartId = intent.getStringExtra("cart_id");
        TextView title = (TextView) findViewById(R.id.shangpin_title_tv);
        title.setText(intent.getStringExtra("title"));
        View fanhui = findViewById(R.id.shangpin_fanhui_iv);
        if (MyApplication.Nav_bgcolor != null && MyApplication.Nav_colors != null) {
            findViewById(R.id.shangpin_title_rl).setBackgroundColor(Color.parseColor(MyApplication.Nav_bgcolor));
            title.setTextColor(Color.parseColor(MyApplication.Nav_colors));
            fanhui.setBackgroundResource("#FFF".equals(MyApplication.Ico_chose) ? R.drawable.btn_fanhui_selector : R.drawable.btn_fanhui_selector_white);
        }
        fanhui.setOnClickListener(this);
        View shaixuan = findViewById(R.id.shangpin_shaixuan_tv);
        shaixuan.setOnClickListener(this);
        // The filter entry is shown only for actions 16, 22 and 32.
        shaixuan.setVisibility(mAction == 16 || mAction == 22 || mAction == 32 ? View.VISIBLE : View.GONE);
        findViewById(R.id.shangpin_ok_bt).setOnClickListener(this);
        mShaiXuanLl = (LinearLayout) findViewById(R.id.shangpin_shaixuan_ll);
        ListView listView = (ListView) findViewById(R.id.shangpin_lv);
        mAdapter = new ShangPinAdapter(this, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        mController = new ShangPinController(this);
        mController.setIModelChangeListener(this);
        mShaiXuanController = new ShaiXuanController(this);
        mShaiXuanController.setIModelChangeListener(this);
        load();
    }

    private void load() {
        mLoading = true;
        String page = String.valueOf(mPage);
        // Once a filter is set, the code becomes 801 for action 22, 802 for 32 and 803 otherwise;
        // only action 16 sends mId, and the others send an empty string.
        if (mFilter != null) {
            mController.sendAsyncMessage(mAction == 22 ? 801 : mAction == 32 ? 802 : 803, mFilter, page, mAction == 16 ? mId : "");
        } else {
            // Without a filter, the action itself is the request code; action 32 sends the page
            // where the others send mId, and a missing shape becomes an empty string.
            mController.sendAsyncMessage(mAction, mAction == 32 ? page : mId, page, mShape == null ? "" : mShape, mWeight);
        }
    }

    private void showShangPin(ArrayList<RShangPin> list) {
        mLoading = false;
        if (mPage == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // Action 36 loads a single page; for the others, paging stops after an empty page.
        mNoMore = list.isEmpty() || mAction == 36;
        mAdapter.notifyDataSetChanged();
    }

    private void showShaiXuan(ArrayList<RShaixuan1> list) {
        // Removes the groups from an earlier load but keeps the panel's last child, so reopening
        // the panel does not duplicate groups.
        mShaiXuanLl.removeViews(0, mShaiXuanLl.getChildCount() - 1);
        for (RShaixuan1 shaixuan : list) {
            RadioGroup group = new RadioGroup(this);
            group.setOrientation(RadioGroup.HORIZONTAL);
            group.setTag(shaixuan.name);
            TextView name = new TextView(this);
            name.setText(shaixuan.name);
            // The name label is the group's first child; it is not a RadioButton, so it is never
            // the checked id.
            group.addView(name);
            for (String value : shaixuan.values) {
                RadioButton button = new RadioButton(this);
                button.setText(value);
                group.addView(button);
            }
            mShaiXuanLl.addView(group, mShaiXuanLl.getChildCount() - 1);
        }
    }

    private void showLuoZuanSP(final RLuoZuanSP sp) {
        new AlertDialog.Builder(this)
                .setTitle(sp.name)
                .setMessage("¥" + sp.price + "\n" + sp.shape + " " + sp.weight + "ct")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消 sends nothing; 确定 sends the item's goods_id together with the cart
                        // this screen was opened for.
                        mController.sendAsyncMessage(107, sp.goods_id, mCartId, "");
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shangpin_fanhui_iv:
                finish();
                break;
            case R.id.shangpin_shaixuan_tv:
                mShaiXuanLl.setVisibility(View.VISIBLE);
                // Definitions are requested on every open: 771 for action 22, 774 for 16 and 772
                // for any other action.
                mShaiXuanController.sendAsyncMessage(mAction == 22 ? 771 : mAction == 16 ? 774 : 772, mId);
                break;
            case R.id.shangpin_ok_bt:
                StringBuilder filter = new StringBuilder();
                // Stops before the last child, which is not a RadioGroup; for example, size S and
                // color red checked give size:S,color:red.
                for (int i = 0; i < mShaiXuanLl.getChildCount() - 1; i++) {
                    RadioGroup group = (RadioGroup) mShaiXuanLl.getChildAt(i);
                    RadioButton checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                    if (checked != null) {
                        filter.append(filter.length() > 0 ? "," : "").append(group.getTag()).append(':').append(checked.getText());
                    }
                }
                mFilter = filter.toString();
                mShaiXuanLl.setVisibility(View.GONE);
                // Filtering restarts from page 1, so showShangPin replaces the list.
                mPage = 1;
                load();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While matching for a cart, a tap sends the goods id as the third argument of action 103
        // instead of opening details.
        if (mCartId != null) {
            mController.sendAsyncMessage(103, mCartId, "", mList.get(position).id, "");
        } else {
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("goods_id", mList.get(position).id);
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page when the last row is visible, no request is pending and no empty
        // page or single-page action has ended the list.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !mLoading && !mNoMore) {
            mPage++;
            load();
        }
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        // Only the first value is forwarded, posted to mHandler so the UI changes run on the
        // thread that created it.
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
