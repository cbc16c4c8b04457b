/*
 * Shows the bank transfer details for an order that is waiting for payment: the payment method,
 * the amount formatted to two decimals, and the account name, number and bank passed in the
 * starting Intent. On creation it tints the title bar from the app's navigation colors and posts
 * an EventBus event asking the shopping cart to refresh. Each of its three buttons closes the
 * screen and leads to the order list or to a page of the main screen. The home button also posts
 * an event with isFinish set.
 */
package com.solviria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.MessageEvent;
import com.solviria.utils.LogUtlis;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：待支付跳转页，展示银行卡转账信息
 */
public class SubmitOrderOkActivity extends BaseActivity {

    @BindView(R.id.goods_details_iv_return)
    ImageView goodsDetailsIvReturn;
    @BindView(R.id.goods_details_tv_title)
    TextView goodsDetailsTvTitle;
    @BindView(R.id.goods_details_rl_title)
    RelativeLayout goodsDetailsRlTitle;
    @BindView(R.id.submitorder_tv_pay_way)
    TextView submitorderTvPayWay;
    @BindView(R.id.submitorder_tv_pay_money)
    TextView submitorderTvPayMoney;
    @BindView(R.id.submitorder_bt_open_order)
    Button submitorderBtOpenOrder;
    @BindView(R.id.submitorder_bt_open_home)
    Button submitorderBtOpenHome;
    @BindView(R.id.submitorder_tv_account_name)
    TextView submitorderTvAccountName;
    @BindView(R.id.submitorder_tv_account)
    TextView submitorderTvAccount;
    @BindView(R.id.submitorder_tv_kaihuhang)
    TextView submitorderTvKaihuhang;

    /**
     * setBackground in updataUi needs API 16, which is why both methods carry this requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitorderok);
        // Binding must come before updataUi and the text setters below, because they use the bound
        // fields.
        ButterKnife.bind(this);
        //根据主颜色改变界面颜色
        updataUi();
        LogUtlis.showLog("测试通知购物车刷新数据");
        MessageEvent event = new MessageEvent();
        event.refreshShopCar = true;
        // Subscribers receive this as soon as the screen opens, before any button is pressed.
        EventBus.getDefault().post(event);

        //传递过来的数据
        Intent intent = getIntent();
        String transfer_way = intent.getStringExtra("transfer_way");
        String money = intent.getStringExtra("money");
        String accountname = intent.getStringExtra("accountname");
        String accountnumber = intent.getStringExtra("accountnumber");
        String kaihuhang = intent.getStringExtra("kaihuhang");
        // money must be a numeric string: null throws NullPointerException and non-numeric text
        // throws NumberFormatException. It is formatted through a double, so "12.5" shows as
        // "12.50" and "7" as "7.00".
        BigDecimal bigDecimal = new BigDecimal(money);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        money = decimalFormat.format(bigDecimal.doubleValue());
        submitorderTvPayWay.setText(transfer_way);
        submitorderTvPayMoney.setText("￥" + money);

        //银行卡相关数据展示
        submitorderTvAccountName.setText("户    名：" + accountname);
        submitorderTvAccount.setText("账    号：" + accountnumber);
        submitorderTvKaihuhang.setText("开户行：" + kaihuhang);
    }

    @OnClick({R.id.goods_details_iv_return, R.id.submitorder_bt_open_order, R.id.submitorder_bt_open_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_details_iv_return:
                finish();
                // finish() only schedules the close, so the main screen's fragment switch still
                // runs on this same click.
                MainActivityFactory.main.showFragmentIndex(3);
                break;
            case R.id.submitorder_bt_open_order:
                finish();
                startActivity(new Intent(SubmitOrderOkActivity.this, DingDanActivity.class));
                break;
            case R.id.submitorder_bt_open_home:
                // isFinish is posted only from this button; the other two exits do not send it.
                MessageEvent event = new MessageEvent();
                event.isFinish = true;
                EventBus.getDefault().post(event);
                finish();
                MainActivityFactory.main.showFragmentIndex(0);
                break;
        }
    }


    //根据主颜色改变界面颜色
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void updataUi() {
        // Colors are applied only when both navigation colors are set; otherwise the layout's own
        // colors stay.
        if (MyApplication.Nav_bgcolor != null && MyApplication.Nav_colors != null) {
            //标题栏
            goodsDetailsRlTitle.setBackgroundColor(Color.parseColor(MyApplication.Nav_bgcolor));
            goodsDetailsTvTitle.setTextColor(Color.parseColor(MyApplication.Nav_colors));
            //返回键
            if (MyApplication.Ico_chose.equals("#FFF")) {
                goodsDetailsIvReturn.setBackground(getResources().getDrawable(R.drawable.btn_fanhui_selector));
            } else {
                goodsDetailsIvReturn.setBackground(getResources().getDrawable(R.drawable.btn_fanhui_selector_white));
            }
        }
    }
}
