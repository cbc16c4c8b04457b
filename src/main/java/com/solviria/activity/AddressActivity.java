/*
 * Lists the user's addresses and edits them through MineController. Controller replies come in
 * through onModelChanged and are posted to mHandler. There, action 59 rebuilds the list, and 61,
 * 63 and 65 show a toast that, on ret 100, also clears the form and reloads the list. Tapping a
 * row sets mChosen and fills the six inputs. The save button sends action 60 when nothing is
 * chosen and 62 otherwise. Delete sends 64 only when a row is chosen.
 */
package com.solviria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RAddress;
import com.solviria.bean.RResult;
import com.solviria.controller.MineController;
import com.solviria.listener.IModelChangeListener;

import java.util.ArrayList;

/**
 * 收货地址：列表；点选一条即修改或删除它，未选时保存为新增
 */
public class AddressActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Input ids in the order choose() fills them and onClick() reads them through input(i); the
     * value arrays in both places must follow this order.
     */
    private static final int[] INPUTS = {R.id.address_name_et, R.id.address_phone_et, R.id.address_address_et,
            R.id.address_province_et, R.id.address_city_et, R.id.address_district_et};

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 59:
                    // Kept so a row position maps back to its RAddress in onItemClick, since
                    // adapter rows are added in the same order.
                    mAddresses = (ArrayList<RAddress>) msg.obj;
                    mAdapter.clear();
                    for (RAddress a : mAddresses) {
                        // Each row shows name and phone, then the province, city and district ids
                        // and the address joined with no separators.
                        mAdapter.add(a.name + " " + a.phone + "\n" + a.province_id + a.city_id + a.district_id + a.address);
                    }
                    break;
                case 61:
                case 63:
                case 65:
                    RResult result = (RResult) msg.obj;
                    Toast.makeText(AddressActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    // On ret 100 the form goes back to new-address mode and the list is requested
                    // again with the same arguments as in onCreate.
                    if (result.getRet() == 100) {
                        choose(null);
                        mController.sendAsyncMessage(58, 1, 50);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private MineController mController;
    private ArrayAdapter<String> mAdapter;
    private ArrayList<RAddress> mAddresses;
    private RAddress mChosen;
    private CheckBox mDefaultCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        mDefaultCb = (CheckBox) findViewById(R.id.address_default_cb);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.address_lv);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.address_save_bt).setOnClickListener(this);
        findViewById(R.id.address_delete_bt).setOnClickListener(this);
        mController = new MineController(this);
        mController.setIModelChangeListener(this);
        mController.sendAsyncMessage(58, 1, 50);
    }

    private void choose(RAddress a) {
        mChosen = a;
        // With null, a fresh array of nulls empties every field; otherwise the values follow the
        // INPUTS order.
        String[] values = a == null ? new String[INPUTS.length]
                : new String[]{a.name, a.phone, a.address, a.province_id, a.city_id, a.district_id};
        for (int i = 0; i < INPUTS.length; i++) {
            ((EditText) findViewById(INPUTS[i])).setText(values[i]);
        }
        // Checked only when is_default is exactly "1"; null or any other value leaves it
        // unchecked.
        mDefaultCb.setChecked(a != null && "1".equals(a.is_default));
    }

    private String input(int i) {
        return ((EditText) findViewById(INPUTS[i])).getText().toString().trim();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        choose(mAddresses.get(position));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_delete_bt) {
            if (mChosen != null) {
                mController.sendAsyncMessage(64, mChosen.address_id);
            }
            return;
        }
        // Values follow the INPUTS order, then the default flag as 1 or 0, then the chosen
        // address_id, or null when adding.
        Object[] values = {input(0), input(1), input(2), input(3), input(4), input(5), mDefaultCb.isChecked() ? 1 : 0,
                mChosen == null ? null : mChosen.address_id};
        mController.sendAsyncMessage(mChosen == null ? 60 : 62, values);
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        // Only the first value is forwarded; posting through mHandler runs the UI update on the
        // thread that created the handler.
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
