/*
 * Lets the user pick a jewellery style, mark it as a favourite, and upload a photo from the picker
 * for a try-on result. Style lists are requested with action 82 and type "1" or "2"; the 83 reply
 * replaces the list and clears the choice. A picked photo is copied to a cache file and uploaded
 * with the chosen style's id. The 79 reply closes the loading dialog and shows the returned
 * message and data. mSelected must be set before favouring or uploading, and mIsShoucan blocks
 * repeat favourite requests for the same pick.
 */
package com.solviria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RResult;
import com.solviria.bean.RShiDai;
import com.solviria.cons.NetworkConst;
import com.solviria.controller.ShiDaiController;
import com.solviria.listener.IModelChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 功能描述：珠宝试戴，选择款式与照片后上传试戴图片
 */
public class ZhuBaoShiDai extends BaseActivity implements IModelChangeListener, View.OnClickListener {

    /**
     * Set true when a favourite request is sent for the current pick; reset to false whenever a
     * style row is tapped.
     */
    public boolean mIsShoucan;

    private ShiDaiController mController;
    private ArrayList<RShiDai> mShiDais = new ArrayList<>();
    private RShiDai mSelected;
    private ArrayAdapter<String> mAdapter;
    private ListView mLv;
    private ImageView mShouCangIv;
    private TextView mResultTv;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 83:
                    mShiDais = (ArrayList<RShiDai>) msg.obj;
                    // The old pick would point into a list no longer shown, so it is cleared along
                    // with the row ticks.
                    mSelected = null;
                    mLv.clearChoices();
                    mAdapter.clear();
                    for (RShiDai shiDai : mShiDais) {
                        mAdapter.add(shiDai.name);
                    }
                    break;
                case 79:
                    dismissLD();
                    RResult rResult = (RResult) msg.obj;
                    mResultTv.setText(rResult.getMsg() + "\n" + rResult.getData());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhubaoshidai);
        TextView title = (TextView) findViewById(R.id.sd_title_tv);
        if (MyApplication.Nav_bgcolor != null) {
            title.setBackgroundColor(Color.parseColor(MyApplication.Nav_bgcolor));
            title.setTextColor(Color.parseColor(MyApplication.Nav_colors));
        }
        mLv = (ListView) findViewById(R.id.sd_lv);
        mShouCangIv = (ImageView) findViewById(R.id.sd_shoucang_iv);
        mResultTv = (TextView) findViewById(R.id.sd_result_tv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = mShiDais.get(position);
                // A fresh pick starts unfavoured, so the icon is reset and the favourite button
                // works again.
                mIsShoucan = false;
                setmRShiDaiShouCang(false);
            }
        });
        for (int id : new int[]{R.id.sd_type1_tv, R.id.sd_type2_tv, R.id.sd_shoucang_iv, R.id.sd_photo_bt}) {
            findViewById(id).setOnClickListener(this);
        }
        mController = new ShiDaiController(this);
        mController.setIModelChangeListener(this);
        mController.sendAsyncMessage(82, "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sd_type1_tv:
                mController.sendAsyncMessage(82, "1");
                break;
            case R.id.sd_type2_tv:
                mController.sendAsyncMessage(82, "2");
                break;
            case R.id.sd_shoucang_iv:
                // Sends at most one add-favourite request per pick; the flag is set before the
                // request, so a second tap while it is in flight does nothing.
                if (mSelected != null && !mIsShoucan) {
                    mIsShoucan = true;
                    mController.okShouCang(true, mSelected.id, "shidai");
                }
                break;
            case R.id.sd_photo_bt:
                if (mSelected == null) {
                    Toast.makeText(this, "请先选择试戴款式", Toast.LENGTH_SHORT).show();
                } else {
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or missing data leaves the screen unchanged,
        // without showing the dialog.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }
        mLodingDailog.show();
        // Each upload overwrites the same cache file.
        File file = new File(getCacheDir(), "shidai.jpg");
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            // On any read or write failure, the dialog opened above is closed and nothing is
            // uploaded.
            dismissLD();
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses mSelected, which the photo button required to be set before it opened the picker.
        mController.okUploadBitmap(NetworkConst.FENXIANG + "&goods_id=" + mSelected.id, file);
    }

    public void dismissLD() {
        mLodingDailog.dismiss();
    }

    public void setmRShiDaiShouCang(boolean isShouCang) {
        mShouCangIv.setSelected(isShouCang);
    }

    @Override
    public void onModelChanged(int type, Object... args) {
        mHandler.obtainMessage(type, args[0]).sendToTarget();
    }
}
