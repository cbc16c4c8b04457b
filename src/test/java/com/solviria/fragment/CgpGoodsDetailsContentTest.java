/*
 * Robolectric tests open GoodsDetailsActivity for a goods_id and inspect its
 * CgpGoodsDetailsContent fragment. They check that goods 2 and 3 show their own fields and
 * sections, that options change the price step by step and reach the server's cart line, and that
 * a favourite survives reopening. get() reads server JSON directly, and logIn() stores the user
 * through UserDao as the app would. pick() opens a row's choice dialog and selects an entry.
 * ShopStandIn runs for the whole class, and each check waits through ShopStandIn.await.
 */
package com.solviria.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solviria.R;
import com.solviria.ShopStandIn;
import com.solviria.activity.GoodsDetailsActivity;
import com.solviria.cons.NetworkConst;
import com.solviria.db.UserDao;

import java.net.URL;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CgpGoodsDetailsContentTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopStandIn.start(null);
    }

    @AfterClass
    public static void stopServer() {
        ShopStandIn.stop();
    }

    private static JSONObject get(String path) throws Exception {
        // The "\A" delimiter matches only at the start of input, so next() returns the whole
        // response body as one token.
        try (Scanner s = new Scanner(new URL(System.getProperty("okgo.server") + path).openStream(), "UTF-8")) {
            return JSON.parseObject(s.useDelimiter("\\A").next());
        }
    }

    /** Logs the user in on the stand-in, stores it as the app does and returns its uid/token query. */
    private static String logIn(String mobile, String pwd) throws Exception {
        JSONObject u = get("/User/login?mobile=" + mobile + "&password=" + pwd).getJSONArray("data").getJSONObject(0);
        // Saving the server's uid and token lets the fragment's requests act for this user; the
        // returned query string lets the test read that user's cart directly.
        new UserDao(RuntimeEnvironment.getApplication()).saveUser(mobile, pwd, u.getString("uid"), u.getString("token"));
        return "uid=" + u.getString("uid") + "&token=" + u.getString("token");
    }

    private static CgpGoodsDetailsContent open(String goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId);
        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        CgpGoodsDetailsContent f = (CgpGoodsDetailsContent) activity.getSupportFragmentManager().findFragmentById(R.id.goods_details_content);
        // A non-empty description means the details response has been applied, so the fields below
        // can be asserted.
        ShopStandIn.await(() -> f.goodsDetailsTvDescribe.length() > 0);
        return f;
    }

    /**
     * Pending main-looper tasks are run first so that earlier responses have updated the row
     * before it is clicked. The row must open an AlertDialog, whose entry at index item is then
     * chosen.
     */
    private static void pick(View row, int item) {
        shadowOf(Looper.getMainLooper()).idle();
        row.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static TextView view(CgpGoodsDetailsContent f, int id) {
        return f.getView().findViewById(id);
    }

    @Test
    public void twoGoodsShowEachOnesDetails() throws Exception {
        // Goods 2 shows both hand sections, hides the loose-diamond block and the activity price,
        // has two options under goodsDetailsLlChengping and three tabs. Its first page is a
        // WebView loaded with WebGoodsDetails plus "&goods_id=2".
        CgpGoodsDetailsContent rings = open("2");
        ShopStandIn.await(() -> rings.goodsDetailsLlWomanhand.getVisibility() == View.VISIBLE);
        assertEquals("铂金对戒 经典情侣款", rings.goodsDetailsTvDescribe.getText().toString());
        assertEquals("编号：SP0002", rings.goodsDetailsTvDescribeNumber.getText().toString());
        assertEquals("钻石 6粒 0.06ct", rings.deputyContent.getText().toString());
        assertEquals(View.GONE, rings.goodsDetailsLlLuozuanVertical.getVisibility());
        assertEquals(View.GONE, rings.goodsDetailsTvActivityPrice.getVisibility());
        ShopStandIn.await(() -> rings.goodsDetailsLlChengping.getChildCount() == 2);
        assertEquals(3, rings.goodsDetailsTablayout.getTabCount());
        assertEquals(NetworkConst.WebGoodsDetails + "&goods_id=2",
                shadowOf((WebView) rings.goodsDetailsViewpager.getChildAt(0)).getLastLoadedUrl());

        // Goods 3 shows an activity price below its list price and hides the man's-hand and
        // side-stone sections.
        CgpGoodsDetailsContent necklace = open("3");
        assertEquals("18K金钻石项链 锁骨链", necklace.goodsDetailsTvDescribe.getText().toString());
        assertEquals("￥3999.00", necklace.goodsDetailsTvPrice.getText().toString());
        assertEquals("活动价：￥3599.00", necklace.goodsDetailsTvActivityPrice.getText().toString());
        assertEquals("圆形 0.30ct F VS1", necklace.mainContent.getText().toString());
        assertEquals("现货，48小时内发货", necklace.goodsDetailsTvSubmitdate.getText().toString());
        assertEquals(View.GONE, necklace.goodsDetailsLlManhand.getVisibility());
        assertEquals(View.GONE, necklace.goodsDetailsLlDeputystoneVertical.getVisibility());
    }

    @Test
    public void chosenSizesPatternAndLetteringGoToTheCart() throws Exception {
        String who = logIn("13800000001", "123456");
        CgpGoodsDetailsContent f = open("2");
        ShopStandIn.await(() -> f.goodsDetailsLlManhand.getVisibility() == View.VISIBLE
                && "￥5999.00".equals(f.goodsDetailsTvPrice.getText().toString()));
        // Prices are cumulative and each is awaited before the next choice: 5999, then 5699 after
        // the second option (−300), then 5899 after hand size entry 3 (+200), then 5949 after the
        // woman's size entry 2 (+50).
        f.goodsDetailsLlChengping.getChildAt(1).performClick();
        ShopStandIn.await(() -> "￥5699.00".equals(f.goodsDetailsTvPrice.getText().toString()));
        pick(f.goodsDetailsTvHandSizeName, 3);
        ShopStandIn.await(() -> "￥5899.00".equals(f.goodsDetailsTvPrice.getText().toString()));
        pick(f.womanRlHandsize, 2);
        ShopStandIn.await(() -> "￥5949.00".equals(f.goodsDetailsTvPrice.getText().toString()));
        pick(f.goodsDetailsLlPatternPulldown, 1);
        pick(f.womanLlPatternPulldown, 2);
        // Those dialog entries set the fields to sizes 19 and 12 and to the two patterns shown;
        // the lettering is typed directly.
        assertEquals("19", f.goodsDetailsEtHandsize.getText().toString());
        assertEquals("12", f.womanTvHandsize.getText().toString());
        assertEquals("拉丝", f.goodsDetailsEtPattern.getText().toString());
        assertEquals("锤纹", f.womanTvPattern.getText().toString());
        f.goodsDetailsEtLettering.setText("LOVE");
        f.womanEtLettering.setText("永远");
        view(f, R.id.goods_details_bt_addcar).performClick();
        ShopStandIn.await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first cart line read back from the server must carry each choice and the last price,
        // 5949.00.
        JSONObject line = get("/Cart/data_index?" + who).getJSONArray("data").getJSONObject(0);
        assertEquals("2 19 12 拉丝 锤纹 LOVE 永远 5949.00", line.getString("goods_id") + " " + line.getString("hand") + " " + line.getString("woman_hand")
                + " " + line.getString("pattern") + " " + line.getString("woman_pattern") + " " + line.getString("lettering") + " " + line.getString("woman_lettering") + " " + line.getString("price"));
    }

    @Test
    public void favouriteIsAddedAndCancelled() throws Exception {
        logIn("13800000002", "654321");
        TextView shouCang = view(open("1"), R.id.goods_details_tv_shoucang);
        assertEquals("收藏", shouCang.getText().toString());
        shouCang.performClick();
        ShopStandIn.await(() -> "已收藏".equals(shouCang.getText().toString()));
        // Each open builds a new activity, so the label after reopening comes from the server's
        // stored favourite, not from the tapped view.
        TextView again = view(open("1"), R.id.goods_details_tv_shoucang);
        assertEquals("已收藏", again.getText().toString());
        again.performClick();
        ShopStandIn.await(() -> "收藏".equals(again.getText().toString()));
        assertEquals("收藏", view(open("1"), R.id.goods_details_tv_shoucang).getText().toString());
    }
}
