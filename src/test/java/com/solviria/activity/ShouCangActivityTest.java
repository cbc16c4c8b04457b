package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solviria.R;
import com.solviria.ShopStandIn;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShouCangActivityTest {

    /** Starts the stand-in on the shipped data plus two cart lines and two favourites of user 1, stored as logged in. */
    public static void startShop() throws Exception {
        JSONObject d = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/shop_data.json")), "UTF-8"));
        d.getJSONArray("users").getJSONObject(0).put("token", "t1");
        d.put("cart", JSON.parseArray("[{cart_id:'1',owner:'1',number:1,goods_type:'goods',goods_id:'1',name:'女戒',price:'2999.00'},"
                + "{cart_id:'2',owner:'1',number:2,goods_type:'goods',goods_id:'3',name:'项链',price:'3999.00'}]"));
        d.put("collections", JSON.parseArray("[{uid:'1',type:'goods',goods_id:'2'},{uid:'1',type:'diamond',goods_id:'D2'}]"));
        File file = File.createTempFile("shop", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), d.toJSONString().getBytes("UTF-8"));
        ShopStandIn.start(file);
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        dao.saveUser("13800000001", "123456", "1", "t1");
        dao.close();
    }

    private ShouCangActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        startShop();
        activity = Robolectric.buildActivity(ShouCangActivity.class).setup().get();
        list = activity.findViewById(R.id.shoucang_listview);
        ShopStandIn.await(() -> list.getCount() == 2);
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        ShopStandIn.stop();
    }

    private void checkAndPress(int button, int count) throws Exception {
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(button).performClick();
        ShopStandIn.await(() -> list.getCount() == count);
    }

    @Test
    public void listsTheUsersFavourites() {
        assertEquals("铂金对戒\n￥5999.00", list.getItemAtPosition(0).toString());
        assertEquals("1.20ct 公主方 H SI1\n￥15600.00", list.getItemAtPosition(1).toString());
    }

    @Test
    public void settlingMovesTheCheckedOneToTheCart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.shoucang_text_edit).performClick();
        checkAndPress(R.id.shoucang_bt_settlement, 1);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("1.20ct"));
        main.findViewById(R.id.main_shopcar_tv).performClick();
        ShopStandIn.await(() -> main.findViewById(R.id.shopcar_listview) != null
                && ((ListView) main.findViewById(R.id.shopcar_listview)).getCount() == 3);
    }

    @Test
    public void deletingCancelsTheCheckedOnesUntilTheEmptyViewOpensHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showFragmentIndex(4);
        activity.findViewById(R.id.shoucang_text_edit).performClick();
        checkAndPress(R.id.shoucang_bt_delete, 1);
        activity.findViewById(R.id.shoucang_ll_checkbox_select).performClick();
        activity.findViewById(R.id.shoucang_bt_delete).performClick();
        ShopStandIn.await(() -> activity.findViewById(R.id.shopcar_empty).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.shoucang_empty_bt_openhome).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(main.findViewById(R.id.main_home_tv).isSelected());
    }

    @Test
    public void serviceAndOrderPagesLoadWithTheStoredUser() {
        Robolectric.buildActivity(MainActivity.class).setup();
        for (Class<?> page : new Class<?>[]{ShouHouActivity.class, DingDanActivity.class}) {
            WebView web = Robolectric.buildActivity((Class<ShouHouActivity>) page).setup().get().findViewById(R.id.zhengshu_web);
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("&uid=1&token=t1"));
        }
    }
}
