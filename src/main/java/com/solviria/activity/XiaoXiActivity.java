/*
 * Lists the user's messages page by page and deletes one when it is tapped. Action 66 with a page
 * number and PAGE_SIZE requests a page, and its 67 reply appends that page. Action 68 with a
 * message id deletes; the 69 reply shows the server message and, on ret 100, reloads from page
 * one. mMessages and mAdapter are filled together, so list positions map straight to messages.
 */
package com.solviria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RResult;
import com.solviria.bean.RXiaoxi;
import com.solviria.controller.MineController;
import com.solviria.listener.IModelChangeListener;

import java.util.ArrayList;

/**
 * 我的消息：分页列表，点一条删除
 */
public class XiaoXiActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int PAGE_SIZE = 10;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 67:
                    // Appends rather than replaces, keeping each message and its adapter row at
                    // the same index.
                    for (RXiaoxi x : (ArrayList<RXiaoxi>) msg.obj) {
                        mMessages.add(x);
                        mAdapter.add(x.title + "\n" + x.content);
                    }
                    break;
                case 69:
                    RResult result = (RResult) msg.obj;
                    Toast.makeText(XiaoXiActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    if (result.getRet() == 100) {
                        loadFirstPage();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private MineController mController;
    private ArrayAdapter<String> mAdapter;
    private ArrayList<RXiaoxi> mMessages = new ArrayList<>();
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.xiaoxi_lv);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.xiaoxi_more_bt).setOnClickListener(this);
        mController = new MineController(this);
        mController.setIModelChangeListener(this);
        loadFirstPage();
    }

    /**
     * Resets to page 1 and empties both lists before asking, so after a delete the list is rebuilt
     * from the start instead of keeping stale rows.
     */
    private void loadFirstPage() {
        mPage = 1;
        mMessages.clear();
        mAdapter.clear();
        mController.sendAsyncMessage(66, mPage, PAGE_SIZE);
    }

    @Override
    public void onClick(View v) {
        // Only the more button is wired to this listener. Each click requests the next page: after
        // pages 1 and 2 it asks for page 3 with 10 items.
        mController.sendAsyncMessage(66, ++mPage, PAGE_SIZE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // After two pages of 10, tapping position 12 deletes the third message of page 2.
        mController.sendAsyncMessage(68, mMessages.get(position).msg_id);
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
