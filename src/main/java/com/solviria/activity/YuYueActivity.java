/*
 * Books a store visit after the user chooses an area, then a store, then enters a time, name and
 * phone number. The first request, action 84 with 1 and 50, returns stores as 85; their distinct
 * area names fill the spinner and the stores fill the list. Picking an area sends 86 with that
 * area's province, city and district ids, and the 87 reply replaces the store list. The sure
 * button sends 88 with the chosen store's ids and the three inputs, and 89 shows the server's
 * message.
 */
package com.solviria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RResult;
import com.solviria.bean.RYuYue;
import com.solviria.controller.YuYueController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * 门店预约：按省市区选出门店，填写时间、姓名、电话预约
 */
public class YuYueActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 85:
                    for (RYuYue store : (ArrayList<RYuYue>) msg.obj) {
                        // Keeps one store per area name. Areas A, B, A give spinner entries
                        // placeholder, A, B, and mRegions holds the first A store and the B store,
                        // so the ids sent for an area come from its first store.
                        if (mRegionAdapter.getPosition(store.area) < 0) {
                            mRegionAdapter.add(store.area);
                            mRegions.add(store);
                        }
                    }
                    showStores((ArrayList<RYuYue>) msg.obj);
                    break;
                case 87:
                    showStores((ArrayList<RYuYue>) msg.obj);
                    break;
                case 89:
                    Toast.makeText(YuYueActivity.this, ((RResult) msg.obj).getMsg(), Toast.LENGTH_SHORT).show();
                    break;
                //登录已失效
                case 100:
                    ActivityUtils.startActivity(YuYueActivity.this, LoginActivity.class, true, "账号");
                    break;
                default:
                    break;
            }
        }
    };
    private YuYueController mController;
    private ArrayAdapter<String> mRegionAdapter;
    /**
     * Parallel to the spinner entries, without the placeholder at position 0.
     */
    private ArrayList<RYuYue> mRegions = new ArrayList<>();
    private ArrayAdapter<String> mStoreAdapter;
    private ArrayList<RYuYue> mStores = new ArrayList<>();
    private RYuYue mStore;
    private ListView mStoreLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyue);
        mRegionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        mRegionAdapter.add("选择地区");
        Spinner spinner = (Spinner) findViewById(R.id.yuyue_region_sp);
        spinner.setAdapter(mRegionAdapter);
        spinner.setOnItemSelectedListener(this);
        mStoreAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        mStoreLv = (ListView) findViewById(R.id.yuyue_lv);
        mStoreLv.setAdapter(mStoreAdapter);
        mStoreLv.setOnItemClickListener(this);
        findViewById(R.id.yuyue_sure_bt).setOnClickListener(this);
        mController = new YuYueController(this);
        mController.setIModelChangeListener(this);
        mController.sendAsyncMessage(84, 1, 50);
    }

    private void showStores(ArrayList<RYuYue> stores) {
        // Every refresh of the store list drops the current choice, so the user must pick again
        // from the new list.
        mStores = stores;
        mStore = null;
        mStoreLv.clearChoices();
        mStoreAdapter.clear();
        for (RYuYue store : stores) {
            mStoreAdapter.add(store.name + "\n" + store.address);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder and also the spinner's initial selection, so no request is
        // sent for it; position 2 reads mRegions.get(1).
        if (position > 0) {
            RYuYue region = mRegions.get(position - 1);
            mController.sendAsyncMessage(86, region.province_id, region.city_id, region.district_id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mStore = mStores.get(position);
    }

    private String input(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // A store must be picked from the current list. The text inputs are sent trimmed, with no
        // further checks here.
        if (mStore == null) {
            Toast.makeText(this, "请选择门店", Toast.LENGTH_SHORT).show();
            return;
        }
        mController.sendAsyncMessage(88, mStore.province_id, mStore.city_id, mStore.district_id, mStore.store_id,
                input(R.id.yuyue_time_et), input(R.id.yuyue_name_et), input(R.id.yuyue_phone_et));
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
