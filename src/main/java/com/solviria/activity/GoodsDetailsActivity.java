/*
 * Shows goods details under a title bar tinted with the colors stored in MyApplication, with a
 * back button that closes the screen.
 */
package com.solviria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.base.BaseActivity;

/**
 * 商品详情，extra "goods_id"
 */
public class GoodsDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        View back = findViewById(R.id.goods_details_iv_return);
        // Colors apply only after MainActivity's 114 reply has set both; until then the layout's
        // own colors stay.
        if (MyApplication.Nav_bgcolor != null && MyApplication.Nav_colors != null) {
            findViewById(R.id.goods_details_rl_title).setBackgroundColor(Color.parseColor(MyApplication.Nav_bgcolor));
            ((TextView) findViewById(R.id.goods_details_tv_title)).setTextColor(Color.parseColor(MyApplication.Nav_colors));
            // An Ico_chose of "#FFF" selects the plain back selector; any other value selects the
            // white one.
            back.setBackgroundResource(MyApplication.Ico_chose.equals("#FFF") ? R.drawable.btn_fanhui_selector
                    : R.drawable.btn_fanhui_selector_white);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
