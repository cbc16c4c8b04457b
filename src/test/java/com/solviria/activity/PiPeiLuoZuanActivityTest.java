/*
 * Robolectric tests drive PiPeiLuoZuanActivity through its list, paging, sort and filter controls,
 * the pop-up opened by clicking a row (cart, favourite, match), and the hand-off back to
 * MainActivity's cart tab. ShopStandIn is started once before the class and stopped after it. Each
 * test checks results through ShopStandIn.await on view state rather than assuming when responses
 * arrive. The http helper uses the same okgo.server address the app uses, so a test can log in or
 * create a cart line outside the UI and then see it on screen.
 */
package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solviria.R;
import com.solviria.ShopStandIn;
import com.solviria.bean.RShopCar;
import com.solviria.db.UserDao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class PiPeiLuoZuanActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopStandIn.start(null);
    }

    @AfterClass
    public static void stopServer() {
        ShopStandIn.stop();
    }

    /**
     * The okgo.server property is read on every call, so a test that has repointed it also sends
     * these requests to the new address.
     */
    static String http(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("okgo.server") + path)
                .build()).execute().body().string();
    }

    /**
     * setup() takes the activity through create, start and resume, and the wait on the row count
     * means callers start from a fully loaded first page; the tests show five rows there.
     */
    private static PiPeiLuoZuanActivity open(Intent intent, int rows) throws Exception {
        PiPeiLuoZuanActivity a = Robolectric.buildActivity(PiPeiLuoZuanActivity.class, intent).setup().get();
        ShopStandIn.await(() -> list(a).getCount() == rows);
        return a;
    }

    private static ListView list(PiPeiLuoZuanActivity a) {
        return a.findViewById(R.id.pp_lv);
    }

    private static String first(PiPeiLuoZuanActivity a) {
        return (String) list(a).getItemAtPosition(0);
    }

    /**
     * The pop-up is read right after the click, so this relies on the item click having built it
     * synchronously; row is passed as both position and id.
     */
    private static <T extends View> T popView(PiPeiLuoZuanActivity a, int row, int id) {
        list(a).performItemClick(null, row, row);
        return a.getPop().getContentView().findViewById(id);
    }

    @Test
    public void listsPagesAndSortsByPriceAndWeight() throws Exception {
        PiPeiLuoZuanActivity a = open(null, 5);
        assertTrue(first(a).startsWith("0.50ct"));
        // The first page has 5 rows; "more" brings the list to 8 and hides the button, so this
        // data has no third page.
        a.findViewById(R.id.pp_more_tv).performClick();
        ShopStandIn.await(() -> list(a).getCount() == 8);
        assertEquals(View.GONE, a.findViewById(R.id.pp_more_tv).getVisibility());
        // Each sort click lists 5 rows again, so sorting reloads from the first page. Price gives
        // 1.50ct first; the first weight click gives 0.30ct and the second gives 2.00ct, so a
        // repeated click reverses the order.
        String[] expected = {"1.50ct", "0.30ct", "2.00ct"};
        int[] clicks = {R.id.pp_price_tv, R.id.pp_weight_tv, R.id.pp_weight_tv};
        for (int i = 0; i < 3; i++) {
            a.findViewById(clicks[i]).performClick();
            // Copied into a per-iteration local because the lambda can only capture an effectively
            // final value, not the loop index.
            String want = expected[i];
            ShopStandIn.await(() -> list(a).getCount() == 5 && first(a).startsWith(want));
        }
    }

    @Test
    public void filtersByChosenCriteria() throws Exception {
        PiPeiLuoZuanActivity a = open(null, 5);
        a.findViewById(R.id.pp_filter_tv).performClick();
        ViewGroup f = a.findViewById(R.id.pp_filter_ll);
        // The filter rows are built from a response, hence the wait for 7 children; children 1 and
        // 3 are RadioGroups, and their third options narrow the list to two rows, both F VS1.
        ShopStandIn.await(() -> f.getChildCount() == 7);
        ((RadioGroup) f.getChildAt(1)).getChildAt(2).performClick();
        ((RadioGroup) f.getChildAt(3)).getChildAt(2).performClick();
        a.findViewById(R.id.pp_filter_bt).performClick();
        ShopStandIn.await(() -> list(a).getCount() == 2);
        assertTrue(first(a).contains("F VS1") && ((String) list(a).getItemAtPosition(1)).contains("F VS1"));
    }

    @Test
    public void addsDiamondToGuestCart() throws Exception {
        PiPeiLuoZuanActivity a = open(null, 5);
        // No user is stored in this test, so the add goes through the guest cart; the pop-up count
        // moves from 0 to 1.
        TextView num = popView(a, 0, R.id.pop_carnum_tv);
        ShopStandIn.await(() -> num.getText().toString().equals("购物车(0)"));
        a.getPop().getContentView().findViewById(R.id.pop_add_bt).performClick();
        ShopStandIn.await(() -> num.getText().toString().equals("购物车(1)"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAndCancels() throws Exception {
        // The token comes from a direct login and is saved only after the activity opens, but
        // before the star is clicked, so the favourite requests carry it.
        String token = JSON.parseObject(http("/User/login?mobile=13800000001&password=123456"))
                .getJSONArray("data").getJSONObject(0).getString("token");
        PiPeiLuoZuanActivity a = open(null, 5);
        new UserDao(a).saveUser("13800000001", "123456", "1", token);
        View star = popView(a, 0, R.id.pop_shoucang_iv);
        for (String msg : new String[]{"收藏成功！", "取消收藏成功!"}) {
            star.performClick();
            ShopStandIn.await(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
            // The "shoucang" preference for diamond D1 mirrors the star: "1" while selected, "0"
            // otherwise; the first click favourites and the second cancels.
            String state = a.getSharedPreferences("shoucang", 0).getString("diamondD1", "");
            assertEquals(star.isSelected() ? "1" : "0", state);
        }
        assertFalse(star.isSelected());
        // setProperty returns the previous address, which is restored afterwards; port 1 on
        // localhost makes the request fail, and the failure leaves both the star and the stored
        // "0" unchanged.
        String server = System.setProperty("okgo.server", "http://127.0.0.1:1");
        star.performClick();
        ShopStandIn.await(() -> "当前网络环境存在异常！".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("okgo.server", server);
        assertFalse(star.isSelected());
        assertEquals("0", a.getSharedPreferences("shoucang", 0).getString("diamondD1", ""));
    }

    /** MainActivity on its cart tab, loaded with the guest's one line. */
    static ListView cartTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_shopcar_tv).performClick();
        // The null check is needed because the cart list view is not in the hierarchy until the
        // cart tab has been built.
        ShopStandIn.await(() -> main.findViewById(R.id.shopcar_listview) != null
                && ((ListView) main.findViewById(R.id.shopcar_listview)).getCount() == 1);
        return main.findViewById(R.id.shopcar_listview);
    }

    @Test
    public void matchesDiamondToCustomCartLine() throws Exception {
        // The line is added without uid or token, which makes it the single guest line that
        // cartTab then waits for.
        String cartId = JSON.parseObject(http("/Cart/addCart?goods_id=7"))
                .getJSONObject("data").getString("cart_id");
        ListView cart = cartTab();
        Intent intent = new Intent().putExtra("cart_id", cartId).putExtra("material_id", "1")
                .putExtra("tid", "7").putExtra("deputystoneId", "");
        // With a cart_id in the intent, the activity lists one matching diamond and names the cart
        // line's setting in pp_sp_tv.
        PiPeiLuoZuanActivity a = open(intent, 1);
        assertTrue(((TextView) a.findViewById(R.id.pp_sp_tv)).getText().toString().contains("定制六爪戒托"));
        View match = popView(a, 0, R.id.pop_pp_bt);
        match.performClick();
        // Matching finishes the activity. The cart list taken from MainActivity earlier must then
        // show diamond D1 on its line without being reopened.
        ShopStandIn.await(a::isFinishing);
        assertEquals("匹配成功", ShadowToast.getTextOfLatestToast());
        ShopStandIn.await(() -> "D1".equals(((RShopCar) cart.getItemAtPosition(0)).diamond_id));
    }
}
