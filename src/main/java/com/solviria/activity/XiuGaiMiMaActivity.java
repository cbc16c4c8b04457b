/*
 * Sends the old, new and confirm password fields to MineController as action 70 when the sure
 * button is clicked, and handles its 71 reply on the main thread. The reply's message is always
 * shown as a toast. Only ret 100 goes on to send action 73 with the reply's data.
 */
package com.solviria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RResult;
import com.solviria.controller.MineController;
import com.solviria.listener.IModelChangeListener;

public class XiuGaiMiMaActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener {

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 71) {
                RResult result = (RResult) msg.obj;
                Toast.makeText(XiuGaiMiMaActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                if (result.getRet() == 100) {
                    //修改密码后服务器换发token
                    mController.sendAsyncMessage(73, result.getData());
                }
            }
        }
    };
    private MineController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugaimima);
        findViewById(R.id.mima_sure_bt).setOnClickListener(this);
        mController = new MineController(this);
        mController.setIModelChangeListener(this);
    }

    private String input(int id) {
        // Input is trimmed, so leading or trailing spaces typed into a password field are not
        // sent.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        mController.sendAsyncMessage(70, input(R.id.mima_old_et), input(R.id.mima_new_et), input(R.id.mima_confirm_et));
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        // May be called from the controller's worker thread, so the first value is posted to
        // mHandler and the toast is shown on the main thread.
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
