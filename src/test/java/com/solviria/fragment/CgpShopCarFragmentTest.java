package com.solviria.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solviria.R;
import com.solviria.ShopStandIn;
import com.solviria.activity.DingDanActivity;
import com.solviria.activity.MainActivity;
import com.solviria.activity.ShouCangActivityTest;
import com.solviria.activity.SubmitOrderOkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CgpShopCarFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView list;

    @Before
    public void openCart() throws Exception {
        ShouCangActivityTest.startShop();
        main = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.findViewById(R.id.main_shopcar_tv).performClick();
        ShopStandIn.await(() -> (list = main.findViewById(R.id.shopcar_listview)) != null && list.getCount() == 2);
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
        ShopStandIn.stop();
    }

    private View row(int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private String total() {
        return ((TextView) main.findViewById(R.id.shopcar_text_moneyq)).getText().toString();
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
    }

    @Test
    public void twoLinesShowTheirTotal() {
        assertEquals("合计：￥10997.00", total());
        assertEquals("女戒\n￥2999.00", ((TextView) row(0, R.id.item_shopcar_name)).getText().toString());
    }

    @Test
    public void numberChangeUpdatesTheTotal() throws Exception {
        row(0, R.id.item_shopcar_plus).performClick();
        ShopStandIn.await(() -> total().equals("合计：￥13996.00"));
        assertEquals("2", ((TextView) row(0, R.id.item_shopcar_number)).getText().toString());
    }

    @Test
    public void deletedLineIsGone() throws Exception {
        click(R.id.shopcar_text_edit);
        row(1, R.id.item_shopcar_cb).performClick();
        click(R.id.shopcar_bt_settlement);
        ShopStandIn.await(() -> list.getCount() == 1);
        assertEquals("项链\n￥3999.00", ((TextView) row(0, R.id.item_shopcar_name)).getText().toString());
    }

    @Test
    public void selectAllChecksAllOrNone() {
        CheckBox all = main.findViewById(R.id.shopcar_checkbox_select);
        row(0, R.id.item_shopcar_cb).performClick();
        assertFalse(all.isChecked());
        assertEquals("合计：￥7998.00", total());
        click(R.id.shopcar_ll_checkbox_select);
        assertTrue(all.isChecked() && ((CheckBox) row(0, R.id.item_shopcar_cb)).isChecked());
        assertEquals("合计：￥10997.00", total());
        click(R.id.shopcar_ll_checkbox_select);
        assertFalse(((CheckBox) row(1, R.id.item_shopcar_cb)).isChecked());
        assertEquals("合计：￥0.00", total());
    }

    @Test
    public void settlingShowsBankDetailsAndItsButtonsGoWhereTheySay() throws Exception {
        click(R.id.shopcar_bt_settlement);
        Intent[] order = new Intent[1];
        ShopStandIn.await(() -> (order[0] = shadowOf(main).getNextStartedActivity()) != null);
        SubmitOrderOkActivity ok = Robolectric.buildActivity(SubmitOrderOkActivity.class, order[0]).setup().get();
        assertEquals("银行转账", ((TextView) ok.findViewById(R.id.submitorder_tv_pay_way)).getText().toString());
        assertEquals("￥10997.00", ((TextView) ok.findViewById(R.id.submitorder_tv_pay_money)).getText().toString());
        assertEquals("户    名：索维利亚珠宝有限公司", ((TextView) ok.findViewById(R.id.submitorder_tv_account_name)).getText().toString());
        assertEquals("账    号：6222 0200 1234 5678", ((TextView) ok.findViewById(R.id.submitorder_tv_account)).getText().toString());
        assertEquals("开户行：工商银行上海分行", ((TextView) ok.findViewById(R.id.submitorder_tv_kaihuhang)).getText().toString());
        ShopStandIn.await(() -> main.findViewById(R.id.shopcar_empty).getVisibility() == View.VISIBLE);

        ok.findViewById(R.id.submitorder_bt_open_home).performClick();
        ShopStandIn.await(() -> main.findViewById(R.id.main_home_tv).isSelected());
        ok = Robolectric.buildActivity(SubmitOrderOkActivity.class, order[0]).setup().get();
        ok.findViewById(R.id.goods_details_iv_return).performClick();
        ShopStandIn.await(() -> main.findViewById(R.id.main_shopcar_tv).isSelected());
        assertTrue(ok.isFinishing());
        ok = Robolectric.buildActivity(SubmitOrderOkActivity.class, order[0]).setup().get();
        ok.findViewById(R.id.submitorder_bt_open_order).performClick();
        assertEquals(DingDanActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }
}
