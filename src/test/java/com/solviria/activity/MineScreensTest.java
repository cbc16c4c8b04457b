package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solviria.R;
import com.solviria.ShopStandIn;
import com.solviria.db.UserDao;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopStandIn.start(null);
    }

    @AfterClass
    public static void stopServer() {
        ShopStandIn.stop();
    }

    private static void logIn(String mobile, String pwd) throws Exception {
        // A synchronous call on the test thread; uid and token are read from the first entry of
        // the answer's data array.
        String body = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("okgo.server") + "/User/login")
                .post(new FormBody.Builder().add("mobile", mobile).add("password", pwd).build()).build()).execute().body().string();
        JSONObject user = JSON.parseObject(body).getJSONArray("data").getJSONObject(0);
        new UserDao(RuntimeEnvironment.getApplication()).saveUser(mobile, pwd, user.getString("uid"), user.getString("token"));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String item(ListView lv, int i) {
        // These lists' adapters hold one plain string per row.
        return (String) lv.getAdapter().getItem(i);
    }

    private static void awaitToast(String text) throws Exception {
        ShopStandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addTwoAddressesEditOneDeleteOne() throws Exception {
        logIn("13800000001", "123456");
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.address_lv);
        // User 1 starts with one address.
        ShopStandIn.await(() -> lv.getCount() == 1);
        a.findViewById(R.id.address_save_bt).performClick();
        // Saving with empty fields only shows this toast.
        awaitToast("请填写收货人、电话和地址");
        String[][] added = {{"王五", "13900000001", "中山路5号"}, {"赵六", "13900000002", "人民路6号"}};
        for (String[] v : added) {
            type(a, R.id.address_name_et, v[0]);
            type(a, R.id.address_phone_et, v[1]);
            type(a, R.id.address_address_et, v[2]);
            a.findViewById(R.id.address_save_bt).performClick();
            // Read right after the click, before the answer lands, so each pass waits for exactly
            // one more row: 1 to 2, then 2 to 3.
            int count = lv.getCount() + 1;
            ShopStandIn.await(() -> lv.getCount() == count);
        }
        // Waits until all three rows are laid out as children, not just present as adapter items.
        ShopStandIn.await(() -> lv.getChildCount() == 3);
        // Tapping the third row loads 赵六 into the form; saving then updates that row instead of
        // adding one.
        lv.performItemClick(null, 2, 2);
        assertEquals("赵六", ((EditText) a.findViewById(R.id.address_name_et)).getText().toString());
        type(a, R.id.address_address_et, "人民路8号");
        a.findViewById(R.id.address_save_bt).performClick();
        ShopStandIn.await(() -> item(lv, 2).endsWith("人民路8号"));
        // Selecting the second row and deleting it removes 王五, leaving 赵六 in second place.
        lv.performItemClick(null, 1, 1);
        a.findViewById(R.id.address_delete_bt).performClick();
        ShopStandIn.await(() -> lv.getCount() == 2);
        assertEquals("赵六", item(lv, 1).substring(0, 2));
    }

    @Test
    public void listAndDeleteMessage() throws Exception {
        logIn("13800000001", "123456");
        XiaoXiActivity a = Robolectric.buildActivity(XiaoXiActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.xiaoxi_lv);
        ShopStandIn.await(() -> lv.getCount() == 2);
        // Tapping a message deletes it.
        lv.performItemClick(null, 0, 0);
        awaitToast("删除成功");
        ShopStandIn.await(() -> lv.getCount() == 1);
        assertEquals("优惠\n全场九折", item(lv, 0));
    }

    @Test
    public void changePasswordThenLogInWithNewOne() throws Exception {
        logIn("13800000002", "654321");
        XiuGaiMiMaActivity a = Robolectric.buildActivity(XiuGaiMiMaActivity.class).setup().get();
        type(a, R.id.mima_old_et, "000000");
        type(a, R.id.mima_new_et, "111111");
        type(a, R.id.mima_confirm_et, "111111");
        a.findViewById(R.id.mima_sure_bt).performClick();
        // The wrong old password is rejected; the second attempt uses the right one.
        awaitToast("原密码错误");
        type(a, R.id.mima_old_et, "654321");
        a.findViewById(R.id.mima_sure_bt).performClick();
        awaitToast("密码修改成功");
        UserDao dao = new UserDao(a);
        ShopStandIn.await(() -> new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("okgo.server")
                + "/User/addressList?uid=2&token=" + dao.getRecentLoginUser().getToken()).build()).execute().body().string().contains("\"ret\": 100"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_name_et, "13800000002");
        type(login, R.id.login_pwd_et, "111111");
        login.findViewById(R.id.login_bt).performClick();
        ShopStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutKeepsNameAndNextStartOpensLogin() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine_tv).performClick();
        // Idling lets the mine tab's view appear before its logout view is clicked.
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.mine_tuichu_tv).performClick();
        ShopStandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        UserDao dao = new UserDao(main);
        // Name and password are kept while uid and token come back empty: the joined string ends
        // right after the space that follows 123456.
        assertEquals("13800000001 123456 ", dao.getRecentLoginUser().getName() + " " + dao.getRecentLoginUser().getPwd()
                + " " + dao.getRecentLoginUser().getUid() + dao.getRecentLoginUser().getToken());
        // Starting again from the splash screen is expected to open LoginActivity.
        assertEquals(".activity.LoginActivity", SplashActivityTest.launch());
    }

    @Test
    public void readTwoNewsCategoriesAndSecondPage() throws Exception {
        // There is no logIn call here; the news tab is read without a stored login from this test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_consult_tv).performClick();
        ShopStandIn.await(() -> main.findViewById(R.id.consult_lv) != null);
        ListView lv = main.findViewById(R.id.consult_lv);
        ShopStandIn.await(() -> lv.getCount() == 4);
        // The first page holds 4 articles; "more" adds a fifth, 珍珠, and a second "more" shows the
        // no-more toast.
        main.findViewById(R.id.consult_more_bt).performClick();
        ShopStandIn.await(() -> lv.getCount() == 5);
        assertEquals("珍珠", item(lv, 4));
        main.findViewById(R.id.consult_more_bt).performClick();
        awaitToast("没有更多的文章了！");
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.consult_tab);
        // The second category lists a single article.
        tabs.getTabAt(1).select();
        ShopStandIn.await(() -> lv.getCount() == 1 && item(lv, 0).equals("新店开业"));
    }

    @Test
    public void listStoresNarrowByRegionBookOne() throws Exception {
        logIn("13800000001", "123456");
        YuYueActivity a = Robolectric.buildActivity(YuYueActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.yuyue_lv);
        Spinner regions = a.findViewById(R.id.yuyue_region_sp);
        // 3 stores across 4 region entries; choosing entry 2 leaves only the 福田店 store.
        ShopStandIn.await(() -> lv.getCount() == 3 && regions.getCount() == 4);
        regions.setSelection(2, false);
        ShopStandIn.await(() -> lv.getCount() == 1 && item(lv, 0).startsWith("福田店"));
        a.findViewById(R.id.yuyue_sure_bt).performClick();
        // Booking without a chosen store is refused at once, so no wait is needed.
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        // Picks the store, then fills in time, name and phone before booking.
        lv.performItemClick(null, 0, 0);
        type(a, R.id.yuyue_time_et, "2026-12-20 10:00");
        type(a, R.id.yuyue_name_et, "张三");
        type(a, R.id.yuyue_phone_et, "13800000001");
        a.findViewById(R.id.yuyue_sure_bt).performClick();
        awaitToast("预约成功");
    }
}
