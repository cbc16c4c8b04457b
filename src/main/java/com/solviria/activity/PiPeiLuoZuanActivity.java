/*
 * Lists loose diamonds in pages of five, with price or weight sorting and a filter panel. Without
 * a cart_id it loads page 1 at once. With one it first sends action 103, and handlerLuoZuanSP
 * takes that item's weight and shape and reloads. handlerLuoZuan merges each page into the list,
 * and filter definitions arrive as action 110 through mHandler. A row tap opens
 * ZuanShiXiangQingPOP; on ret 100, LuoZuanPPSure closes it, posts a cart refresh event and
 * finishes.
 */
package com.solviria.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.MessageEvent;
import com.solviria.bean.RLuoZuan;
import com.solviria.bean.RLuoZuanPPSure;
import com.solviria.bean.RLuoZuanSP;
import com.solviria.bean.RShaiXuanLuoZuan;
import com.solviria.controller.PiPeiLuoZuanController;
import com.solviria.controller.ShaiXuanController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.pop.ZuanShiXiangQingPOP;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：裸钻列表，从购物车定制商品进入时为其匹配裸钻
 */
public class PiPeiLuoZuanActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener {

    private static final int PAGE_SIZE = 5;

    /**
     * isPriceSorting picks the sort key, while isPriceUp and isWeightUp keep the direction for
     * each key.
     */
    public boolean isPriceSorting = true;
    public boolean isPriceUp = true;
    public boolean isWeightUp;
    public ZuanShiXiangQingPOP mZuanShiXiangQingPOP;
    public PiPeiLuoZuanController mController;
    public String mCartId;

    private ShaiXuanController mShaiXuanController;
    private int mPage = 1;
    /**
     * Query fragment built from the filter panel as &name=value pairs; empty means no filter.
     */
    private String mFilter = "";
    /**
     * Weight and shape taken from the matched item; they stay empty when no cart_id was given.
     */
    private String mWeight = "";
    private String mShape = "";
    private ArrayList<RLuoZuan.Item> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mPriceTv, mWeightTv, mSpTv, mMoreTv;
    private LinearLayout mFilterLl;
    /**
     * Groups added by showShaiXuan; an empty list means the definitions have not been loaded yet.
     */
    private ArrayList<RadioGroup> mGroups = new ArrayList<>();

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 110) {
                showShaiXuan((ArrayList<RShaiXuanLuoZuan>) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pipeiluozuan);
        TextView title = (TextView) findViewById(R.id.pp_title_tv);
        // Tints the title only once the colors are known; otherwise the layout's colors stay.
        if (MyApplication.Nav_bgcolor != null) {
            title.setBackgroundColor(Color.parseColor(MyApplication.Nav_bgcolor));
            title.setTextColor(Color.parseColor(MyApplication.Nav_colors));
        }
        mPriceTv = (TextView) findViewById(R.id.pp_price_tv);
        mWeightTv = (TextView) findViewById(R.id.pp_weight_tv);
        mSpTv = (TextView) findViewById(R.id.pp_sp_tv);
        mMoreTv = (TextView) findViewById(R.id.pp_more_tv);
        mFilterLl = (LinearLayout) findViewById(R.id.pp_filter_ll);
        for (View v : new View[]{mPriceTv, mWeightTv, mMoreTv, findViewById(R.id.pp_filter_tv), findViewById(R.id.pp_filter_bt)}) {
            v.setOnClickListener(this);
        }
        ListView lv = (ListView) findViewById(R.id.pp_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mZuanShiXiangQingPOP = new ZuanShiXiangQingPOP(PiPeiLuoZuanActivity.this, mItems.get(position));
                mZuanShiXiangQingPOP.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        mController = new PiPeiLuoZuanController(this);
        mShaiXuanController = new ShaiXuanController(this);
        mShaiXuanController.setIModelChangeListener(this);
        mCartId = getIntent().getStringExtra("cart_id");
        // Without a cart the list loads now; with one, loading waits for the matched item so its
        // weight and shape can narrow the list.
        if (mCartId == null) {
            loadLuoZuan(1);
        } else {
            mController.sendAsyncMessage(103, mCartId, getIntent().getStringExtra("material_id"),
                    getIntent().getStringExtra("tid"), getIntent().getStringExtra("deputystoneId"));
        }
    }

    private void loadLuoZuan(int page) {
        mPage = page;
        // Only the active key shows an arrow; for example, price ascending shows 价格↑ next to a
        // plain 重量.
        mPriceTv.setText(isPriceSorting ? (isPriceUp ? "价格↑" : "价格↓") : "价格");
        mWeightTv.setText(isPriceSorting ? "重量" : (isWeightUp ? "重量↑" : "重量↓"));
        // Arguments are page size, page number, filter string, weight and shape, in that order.
        mController.sendAsyncMessage(101, PAGE_SIZE, page, mFilter, mWeight, mShape);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pp_price_tv:
                // Tapping price while already sorting by price flips its direction; coming from
                // weight, !false makes it start ascending.
                isPriceUp = !isPriceSorting || !isPriceUp;
                isPriceSorting = true;
                loadLuoZuan(1);
                break;
            case R.id.pp_weight_tv:
                // Coming from price starts weight ascending; tapping weight again flips its
                // direction.
                isWeightUp = isPriceSorting || !isWeightUp;
                isPriceSorting = false;
                loadLuoZuan(1);
                break;
            case R.id.pp_more_tv:
                // Requests the next page; handlerLuoZuan then appends, because mPage is no longer
                // 1.
                loadLuoZuan(mPage + 1);
                break;
            case R.id.pp_filter_tv:
                // Definitions are requested only while no groups exist, which is on the first open
                // of the panel.
                if (mGroups.isEmpty()) {
                    mShaiXuanController.sendAsyncMessage(109);
                }
                mFilterLl.setVisibility(mFilterLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.pp_filter_bt:
                StringBuilder filter = new StringBuilder();
                for (RadioGroup group : mGroups) {
                    // With nothing checked the id is -1, findViewById returns null, and the group
                    // is skipped.
                    View checked = group.findViewById(group.getCheckedRadioButtonId());
                    if (checked != null) {
                        // For example, groups tagged color and clarity with D and VS1 checked give
                        // &color=D&clarity=VS1.
                        filter.append("&").append(group.getTag()).append("=").append(((TextView) checked).getText());
                    }
                }
                mFilter = filter.toString();
                mFilterLl.setVisibility(View.GONE);
                loadLuoZuan(1);
                break;
        }
    }

    private void showShaiXuan(ArrayList<RShaiXuanLuoZuan> list) {
        for (RShaiXuanLuoZuan item : list) {
            TextView title = new TextView(this);
            title.setText(item.title);
            RadioGroup group = new RadioGroup(this);
            group.setOrientation(RadioGroup.HORIZONTAL);
            group.setTag(item.name);
            for (String value : item.values) {
                RadioButton button = new RadioButton(this);
                button.setText(value);
                group.addView(button);
            }
            // Each title and group is inserted before the panel's last child, so that child stays
            // at the end.
            mFilterLl.addView(title, mFilterLl.getChildCount() - 1);
            mFilterLl.addView(group, mFilterLl.getChildCount() - 1);
            mGroups.add(group);
        }
    }

    public void handlerLuoZuan(RLuoZuan rLuoZuan) {
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mItems.clear();
            mAdapter.clear();
        }
        if (rLuoZuan.data != null) {
            for (RLuoZuan.Item item : rLuoZuan.data) {
                mItems.add(item);
                mAdapter.add(item.name + "  ¥" + item.price);
            }
        }
        // More stays visible while fewer items are held than total; 10 of 12 keeps it, 12 of 12
        // hides it.
        mMoreTv.setVisibility(mItems.size() < rLuoZuan.total ? View.VISIBLE : View.GONE);
    }

    public void handlerLuoZuanSP(RLuoZuanSP rLuoZuanSP) {
        mSpTv.setVisibility(View.VISIBLE);
        mSpTv.setText(rLuoZuanSP.name + "  ¥" + rLuoZuanSP.price + "\n" + rLuoZuanSP.shape + " "
                + rLuoZuanSP.weight + "ct");
        // Stored so every later load, including after sorting and filtering, keeps matching this
        // item's weight and shape.
        mWeight = rLuoZuanSP.weight;
        mShape = rLuoZuanSP.shape;
        loadLuoZuan(1);
    }

    public ZuanShiXiangQingPOP getPop() {
        return mZuanShiXiangQingPOP;
    }

    public void LuoZuanPPSure(RLuoZuanPPSure rLuoZuanPPSure) {
        Toast.makeText(this, rLuoZuanPPSure.msg, Toast.LENGTH_SHORT).show();
        if (rLuoZuanPPSure.ret == 100) {
            mZuanShiXiangQingPOP.dismiss();
            MessageEvent event = new MessageEvent();
            event.refreshShopCar = true;
            EventBus.getDefault().post(event);
            finish();
        }
    }

    public void setShouCangState(ImageView imageView, boolean isShouCang) {
        imageView.setSelected(isShouCang);
    }

    /**
     * Creates a random UUID the first time and stores it under AndroidSession, so later calls
     * return the same value.
     */
    public String getSession() {
        SharedPreferences sp = getSharedPreferences("session", 0);
        if (!sp.contains("AndroidSession")) {
            sp.edit().putString("AndroidSession", UUID.randomUUID().toString()).commit();
        }
        return sp.getString("AndroidSession", "");
    }

    /**
     * mHandler acts only on type 110; other types are posted and ignored.
     */
    @Override
    public void onModelChanged(int type, Object... args) {
        mHandler.obtainMessage(type, args[0]).sendToTarget();
    }
}
