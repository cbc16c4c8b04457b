package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solviria.R;
import com.solviria.ShopStandIn;
import com.solviria.cons.NetworkConst;
import com.solviria.db.UserDao;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The cart tab of MainActivity, the order it settles, favourites and the order and service pages. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderFavouritesTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Assigned inside openCart's wait condition, so it refers to the cart list only after openCart
     * has returned.
     */
    private ListView list;

    /** The shipped data with two cart lines and two favourites of user 1, who is logged in. */
    @Before
    public void start() throws Exception {
        JSONObject d = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/shop_data.json")), "UTF-8"));
        d.getJSONArray("users").getJSONObject(0).put("token", "t1");
        // Two lines at 2999.00 × 1 and 3999.00 × 2, so the expected total is 2999 + 7998 =
        // 10997.00.
        d.put("cart", JSON.parseArray("[{cart_id:'1',owner:'1',number:1,goods_type:'goods',goods_id:'1',name:'女戒',price:'2999.00'},"
                + "{cart_id:'2',owner:'1',number:2,goods_type:'goods',goods_id:'3',name:'项链',price:'3999.00'}]"));
        d.put("collections", JSON.parseArray("[{uid:'1',type:'goods',goods_id:'2'},{uid:'1',type:'diamond',goods_id:'D2'}]"));
        // Each test gets its own temporary file, so cart and favourite changes made by one test
        // never reach the next.
        File file = File.createTempFile("shop", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), d.toJSONString().getBytes("UTF-8"));
        ShopStandIn.start(file);
        // MainActivity is set up first and its context opens the database; the user is stored
        // afterwards, before any test taps the cart tab.
        UserDao dao = new UserDao(main = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get());
        dao.saveUser("13800000001", "123456", "1", "t1");
        dao.close();
    }

    @After
    public void stop() {
        // Runs posted work still queued by the test before the activity is destroyed and the
        // server stopped.
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
        ShopStandIn.stop();
    }

    private void openCart(int lines) throws Exception {
        main.findViewById(R.id.main_shopcar_tv).performClick();
        // Polls because the ListView is null until the tab's fragment view exists, and the lines
        // arrive asynchronously after that.
        ShopStandIn.await(() -> (list = main.findViewById(R.id.shopcar_listview)) != null && list.getCount() == lines);
    }

    private View row(int position, int id) {
        // Builds a fresh row view from the adapter with no recycled view, so it reflects the
        // adapter's current data rather than an on-screen child.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String total() {
        return text(main.findViewById(R.id.shopcar_text_moneyq));
    }

    private static void click(Activity screen, int id) {
        // Idling first lets earlier answers and posted UI updates land before the click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    @Test
    public void twoLinesShowTheirTotal() throws Exception {
        openCart(2);
        assertEquals("合计：￥10997.00", total());
    }

    @Test
    public void numberChangeUpdatesTheTotal() throws Exception {
        openCart(2);
        row(0, R.id.item_shopcar_plus).performClick();
        ShopStandIn.await(() -> total().equals("合计：￥13996.00"));
        assertEquals("2", text(row(0, R.id.item_shopcar_number)));
    }

    @Test
    public void deletedLineIsGone() throws Exception {
        openCart(2);
        // With edit mode on, the settlement button is expected to remove lines instead of opening
        // an order; only the 项链 line should remain.
        click(main, R.id.shopcar_text_edit);
        row(1, R.id.item_shopcar_cb).performClick();
        click(main, R.id.shopcar_bt_settlement);
        ShopStandIn.await(() -> list.getCount() == 1);
        assertEquals("项链\n￥3999.00", text(row(0, R.id.item_shopcar_name)));
    }

    @Test
    public void selectAllChecksAll() throws Exception {
        openCart(2);
        CheckBox all = main.findViewById(R.id.shopcar_checkbox_select);
        row(0, R.id.item_shopcar_cb).performClick();
        // Tapping one row's box clears the select-all box, so both rows start out checked,
        // matching the untouched total in twoLinesShowTheirTotal.
        assertFalse(all.isChecked());
        click(main, R.id.shopcar_ll_checkbox_select);
        assertTrue(all.isChecked() && ((CheckBox) row(0, R.id.item_shopcar_cb)).isChecked());
        // Both lines are counted again, giving 10997.00.
        assertEquals("合计：￥10997.00", total());
    }

    private static SubmitOrderOkActivity submitOk(Intent order, int button) {
        // Each call sets up a new confirmation screen from the same captured order intent and
        // presses one button straight away.
        SubmitOrderOkActivity ok = Robolectric.buildActivity(SubmitOrderOkActivity.class, order).setup().get();
        ok.findViewById(button).performClick();
        return ok;
    }

    @Test
    public void settlingShowsBankDetailsAndItsButtonsGoWhereTheySay() throws Exception {
        openCart(2);
        click(main, R.id.shopcar_bt_settlement);
        // A one-element array lets the lambda store the started intent, because captured locals
        // must be effectively final.
        Intent[] order = new Intent[1];
        ShopStandIn.await(() -> (order[0] = shadowOf(main).getNextStartedActivity()) != null);
        SubmitOrderOkActivity ok = submitOk(order[0], R.id.submitorder_bt_open_home);
        String shown = "";
        for (int id : new int[]{R.id.submitorder_tv_pay_way, R.id.submitorder_tv_pay_money, R.id.submitorder_tv_account_name,
                R.id.submitorder_tv_account, R.id.submitorder_tv_kaihuhang}) {
            shown += text(ok.findViewById(id)) + "|";
        }
        // The pay amount equals the cart total, 10997.00.
        assertEquals("银行转账|￥10997.00|户    名：索维利亚珠宝有限公司|账    号：6222 0200 1234 5678|开户行：工商银行上海分行|", shown);
        // After going home, the cart tab is expected to show its empty view, so settling cleared
        // both lines.
        ShopStandIn.await(() -> main.findViewById(R.id.main_home_tv).isSelected()
                && main.findViewById(R.id.shopcar_empty).getVisibility() == View.VISIBLE);
        // The return button finishes the screen and brings main back to its cart tab.
        assertTrue(submitOk(order[0], R.id.goods_details_iv_return).isFinishing());
        ShopStandIn.await(() -> main.findViewById(R.id.main_shopcar_tv).isSelected());
        ok = submitOk(order[0], R.id.submitorder_bt_open_order);
        assertEquals(DingDanActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    private ShouCangActivity openFavourites() throws Exception {
        ShouCangActivity favourites = Robolectric.buildActivity(ShouCangActivity.class).setup().get();
        ListView items = favourites.findViewById(R.id.shoucang_listview);
        // Waits for both favourites, one goods and one diamond; each item's toString is its name,
        // a newline and its price.
        ShopStandIn.await(() -> items.getCount() == 2);
        assertEquals("铂金对戒\n￥5999.00", items.getItemAtPosition(0).toString());
        assertEquals("1.20ct 公主方 H SI1\n￥15600.00", items.getItemAtPosition(1).toString());
        // Switches on edit mode, then clicks the first item so that it is the checked one.
        click(favourites, R.id.shoucang_text_edit);
        items.performItemClick(null, 0, 0);
        return favourites;
    }

    @Test
    public void favouritesListAndSettlingMovesTheCheckedOneToTheCart() throws Exception {
        ShouCangActivity favourites = openFavourites();
        click(favourites, R.id.shoucang_bt_settlement);
        ShopStandIn.await(() -> ((ListView) favourites.findViewById(R.id.shoucang_listview)).getCount() == 1);
        // The settled favourite has become a third cart line.
        openCart(3);
    }

    @Test
    public void deletingCancelsFavouritesUntilTheEmptyViewOpensHome() throws Exception {
        // Moves main off the home tab first, so the last assertion shows that the empty view's
        // button selected home.
        main.showFragmentIndex(4);
        ShouCangActivity favourites = openFavourites();
        click(favourites, R.id.shoucang_bt_delete);
        ShopStandIn.await(() -> ((ListView) favourites.findViewById(R.id.shoucang_listview)).getCount() == 1);
        // After the first delete one favourite remains; select-all checks it, so the second delete
        // empties the list.
        click(favourites, R.id.shoucang_ll_checkbox_select);
        click(favourites, R.id.shoucang_bt_delete);
        ShopStandIn.await(() -> favourites.findViewById(R.id.shopcar_empty).getVisibility() == View.VISIBLE);
        click(favourites, R.id.shoucang_empty_bt_openhome);
        assertTrue(favourites.isFinishing() && main.findViewById(R.id.main_home_tv).isSelected());
    }

    private static String page(Class<? extends Activity> screen) {
        // Sets up the screen and returns the URL that its zhengshu_web WebView last loaded.
        return shadowOf((WebView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.zhengshu_web)).getLastLoadedUrl();
    }

    @Test
    public void serviceAndOrderPagesLoadWithTheStoredUser() {
        // Both pages append uid 1 and token t1, taken from the user stored in start().
        assertEquals("https://api-view.store.example/OrderService/oList.html/?agent_id=48&uid=1&token=t1", page(ShouHouActivity.class));
        assertEquals(NetworkConst.DINGDAN + "&uid=1&token=t1", page(DingDanActivity.class));
    }
}
