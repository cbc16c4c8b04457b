/*
 * Wires the personal-center entries to their screens and handles logout. ENTRIES and SCREENS are
 * parallel arrays: a click on the view with the i-th id opens the i-th activity without finishing
 * the host. The logout view sends 72 to the MineController. The handler answers 721 by sending 50
 * and answers 51 by opening login and finishing the host activity. Controller replies reach the
 * handler through onModelChanged.
 */
package com.solviria.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solviria.R;
import com.solviria.activity.AddressActivity;
import com.solviria.activity.DingDanActivity;
import com.solviria.activity.LoginActivity;
import com.solviria.activity.ShouCangActivity;
import com.solviria.activity.ShouHouActivity;
import com.solviria.activity.XiaoXiActivity;
import com.solviria.activity.XiuGaiMiMaActivity;
import com.solviria.activity.YuYueActivity;
import com.solviria.base.BaseFragment;
import com.solviria.controller.MineController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.ActivityUtils;

/**
 * 我的：各功能入口与退出登录
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, IModelChangeListener {

    /**
     * Must keep the same length and order as SCREENS; e.g. index 2 pairs the address entry with
     * AddressActivity.
     */
    private static final int[] ENTRIES = {R.id.mine_dingdan_tv, R.id.mine_shoucang_tv, R.id.mine_address_tv,
            R.id.mine_xiaoxi_tv, R.id.mine_yuyue_tv, R.id.mine_shouhou_tv, R.id.mine_mima_tv};
    private static final Class<?>[] SCREENS = {DingDanActivity.class, ShouCangActivity.class, AddressActivity.class,
            XiaoXiActivity.class, YuYueActivity.class, ShouHouActivity.class, XiuGaiMiMaActivity.class};

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 721:
                    mController.sendAsyncMessage(50);
                    break;
                case 51:
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class, true);
                    break;
                default:
                    break;
            }
        }
    };
    private MineController mController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.mine_tuichu_tv).setOnClickListener(this);
        mController = new MineController(getActivity());
        mController.setIModelChangeListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_tuichu_tv) {
            // The logout id is not in ENTRIES, so the loop below finds no match for it and opens
            // nothing.
            mController.sendAsyncMessage(72);
        }
        // Linear search matching the clicked id against ENTRIES; its index picks the activity in
        // SCREENS.
        for (int i = 0; i < ENTRIES.length; i++) {
            if (ENTRIES[i] == v.getId()) {
                ActivityUtils.startActivity(getActivity(), SCREENS[i], false);
            }
        }
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        // Only the first value is passed on, posted so that the handler runs on the main thread.
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
