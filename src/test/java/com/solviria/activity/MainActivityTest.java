package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solviria.MyApplication;
import com.solviria.R;
import com.solviria.ShopStandIn;
import com.solviria.db.UserDao;
import com.solviria.fragment.CgpShopCarFragment;
import com.solviria.fragment.ConsultFragment;
import com.solviria.fragment.HomeFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Shipped data with all goods on rush-buy, our own top colour and app version. */
    private static void server(String version) throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/shop_data.json")), StandardCharsets.UTF_8));
        // Setting snap to 1 on every goods puts all of them in the rush-buy list that the home
        // test pages through.
        for (Object goods : data.getJSONArray("goods")) {
            ((JSONObject) goods).put("snap", 1);
        }
        JSONObject home = data.getJSONObject("home");
        // The colours #123456 and #654321 come back as the opaque ints 0xFF123456 and 0xFF654321
        // checked below.
        home.put("style", JSON.parseObject("{\"nav_bgcolor\":\"#123456\",\"nav_colors\":\"#654321\",\"ico_chose\":\"#000\"}"));
        home.getJSONObject("app_info").put("version", version);
        // A new temp file per call, so a later server(...) call in the same test starts on its own
        // version.
        File file = Files.write(Files.createTempFile("home", ".json"), data.toJSONString().getBytes(StandardCharsets.UTF_8)).toFile();
        file.deleteOnExit();
        ShopStandIn.start(file);
    }

    @After
    public void stopServer() {
        ShopStandIn.stop();
    }

    private static LinearLayout list(MainActivity main, int id) {
        return main.findViewById(id);
    }

    private static String text(LinearLayout list) {
        return ((TextView) list.getChildAt(0)).getText().toString();
    }

    private static int color(View view) {
        // Works only when the background is a ColorDrawable; any other drawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void loggedInUserSeesHomeFilledAndItsItemsOpenTheirScreens() throws Exception {
        server("1.3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("123456");
        login.findViewById(R.id.login_bt).performClick();
        // Logs in through the form so that MainActivity is set up from the very intent
        // LoginActivity started.
        ShopStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        LinearLayout qiangGou = list(main, R.id.home_qianggou_ll);
        // Waits for every home section: 2 recommended, 4 rush-buy, 5 menu, 2 series and 2 banner
        // entries.
        ShopStandIn.await(() -> list(main, R.id.home_tuijian_ll).getChildCount() == 2 && qiangGou.getChildCount() == 4
                && list(main, R.id.home_menu_ll).getChildCount() == 5 && list(main, R.id.home_xilie_ll).getChildCount() == 2
                && list(main, R.id.home_banner_ll).getChildCount() == 2);
        assertEquals("新品上市", text(list(main, R.id.home_banner_ll)));
        assertEquals("18K金钻石女戒  ￥2999.00", text(list(main, R.id.home_tuijian_ll)));

        View more = main.findViewById(R.id.home_more_tv);
        // The first tap on "more" takes rush-buy from 4 to 8 entries; the second is expected to
        // hide the button because nothing more is left.
        more.performClick();
        ShopStandIn.await(() -> qiangGou.getChildCount() == 8);
        more.performClick();
        ShopStandIn.await(() -> more.getVisibility() == View.GONE);

        // Child 4 is the first entry of the second batch, and it opens goods details for goods 5.
        qiangGou.getChildAt(4).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("goods_id"));
        // The second series entry opens the goods list with action 34 and series id 21.
        list(main, R.id.home_xilie_ll).getChildAt(1).performClick();
        Intent series = shadowOf(main).getNextStartedActivity();
        assertEquals(34, series.getIntExtra("action", 0));
        assertEquals("21", series.getStringExtra("id"));
    }

    @Test
    public void titleBarsTakeTheStandInsTopColour() throws Exception {
        server("1.3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // topColor() stays null until the home answer is in, so the colours are checked only after
        // it.
        ShopStandIn.await(() -> main.topColor() != null);
        assertEquals(0xFF123456, color(main.findViewById(R.id.home_title_rl)));
        assertEquals(0xFF654321, ((TextView) main.findViewById(R.id.home_title_tv)).getCurrentTextColor());
        main.showFragmentIndex(1);
        // Tab 1's title bar and ShouHouActivity's top bar take the same colour, and the nav colour
        // is kept in MyApplication.Nav_colors.
        assertEquals(0xFF123456, color(main.findViewById(R.id.xilie_ll)));
        ShouHouActivity shouHou = Robolectric.buildActivity(ShouHouActivity.class).setup().get();
        assertEquals(0xFF123456, color(shouHou.findViewById(R.id.top_back_rl)));
        assertEquals("#654321", MyApplication.Nav_colors);
    }

    @Test
    public void staleTokenTakesHomeToLogin() throws Exception {
        server("1.3");
        new UserDao(RuntimeEnvironment.getApplication()).saveUser("13800000001", "123456", "1", "stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopStandIn.await(main::isFinishing);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("账号", login.getStringExtra("extra"));
    }

    @Test
    public void emptyAnswersShowTheNetworkToast() throws Exception {
        // Every request gets status 200 with no body; four toasts are expected, the last one
        // showing the network notice.
        ShopStandIn.startEmpty();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShopStandIn.await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("当前网络环境存在异常！", ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity launchWithAppInfo(String version) throws Exception {
        // Cleared so the wait below passes only on this launch's own answer, not on a value left
        // by an earlier launch.
        MyApplication.mCgpPhoneNumberBean = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopStandIn.await(() -> MyApplication.mCgpPhoneNumberBean != null);
        assertEquals(version, MyApplication.mCgpPhoneNumberBean.version);
        return main;
    }

    @Test
    public void newerVersionAsksToUpdateAndSameVersionDoesNot() throws Exception {
        server("1.3");
        launchWithAppInfo("1.3");
        // Version 1.3 raises no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // As text, "1.10" sorts before "1.3", yet the prompt is still expected, so 1.10 must count
        // as newer (10 > 3).
        server("1.10");
        MainActivity main = launchWithAppInfo("1.10");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Accepting starts a VIEW intent to the app's market page.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.solviria", market.getDataString());

        launchWithAppInfo("1.10");
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting doesn't stop the next launch from asking again with a new dialog.
        assertNotSame(ask, again);
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        launchWithAppInfo("1.10");
        // After declining, the next launch shows no new dialog, so the latest one is still the
        // declined one.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static Fragment tab(MainActivity main, Class<?> type) {
        // Searches only top-level fragments; a tab that hasn't been shown yet isn't found, so
        // callers poll.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void showFragmentIndexSwitchesTabs() throws Exception {
        server("1.3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopStandIn.await(() -> list(main, R.id.home_menu_ll).getChildCount() == 5);
        // The fourth menu entry switches to the consult tab and hides home.
        list(main, R.id.home_menu_ll).getChildAt(3).performClick();
        ShopStandIn.await(() -> tab(main, ConsultFragment.class) != null);
        assertTrue(tab(main, HomeFragment.class).isHidden());
        assertTrue(main.findViewById(R.id.main_consult_tv).isSelected());
        // Index 3 is the cart tab; showing it hides consult and moves the selection.
        MainActivityFactory.main.showFragmentIndex(3);
        ShopStandIn.await(() -> tab(main, CgpShopCarFragment.class) != null);
        assertFalse(tab(main, CgpShopCarFragment.class).isHidden());
        assertTrue(tab(main, ConsultFragment.class).isHidden());
        assertTrue(main.findViewById(R.id.main_shopcar_tv).isSelected());
        assertFalse(main.findViewById(R.id.main_consult_tv).isSelected());
    }
}
