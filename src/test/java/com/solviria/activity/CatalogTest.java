package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.solviria.R;
import com.solviria.ShopStandIn;
import com.solviria.bean.RShangPin;
import com.solviria.bean.RShopCar;
import com.solviria.db.UserDao;
import com.solviria.fragment.ChanpinFragment;
import com.solviria.fragment.PinpaiFragment;

import java.net.URL;

import java.util.ArrayList;
import java.util.List;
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
public class CatalogTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopStandIn.start(null);
    }

    @AfterClass
    public static void stopServer() {
        ShopStandIn.stop();
    }

    /**
     * Reads the name of each goods bean in list order; the cast fails if an item isn't an
     * RShangPin.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((RShangPin) list.getItemAtPosition(i)).name);
        }
        return names;
    }

    /**
     * Searches the child fragments of every top-level fragment, because the category and brand
     * pages sit inside a tab fragment, and uses the page's root view as the ListView itself.
     * Returns null until that page exists, so callers poll.
     */
    static ListView page(MainActivity main, Class<?> page) {
        for (Fragment parent : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
                if (page.isInstance(fragment)) {
                    return (ListView) fragment.getView();
                }
            }
        }
        return null;
    }

    /** Taps an item of the pager's page and returns the goods list screen it opens. */
    static ShangPinActivity tap(MainActivity main, Class<?> page, int position) throws Exception {
        // Both pages are expected to hold two entries; waiting for that count makes sure the
        // tapped position exists.
        ShopStandIn.await(() -> page(main, page) != null && page(main, page).getCount() == 2);
        page(main, page).performItemClick(null, position, position);
        // The tap starts an activity, and its intent carries the extras the list screen needs, so
        // the same intent is used to set that screen up.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ShangPinActivity.class, intent).setup().get();
    }

    static ShangPinActivity open(int action, String id) {
        // Starts the goods list the way a tap would, with the action and id extras set directly;
        // id may be null, as in expiredLoginOpensLogin.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangPinActivity.class)
                .putExtra("action", action).putExtra("id", id);
        return Robolectric.buildActivity(ShangPinActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesAndBrandsListedAndTapListsGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 holds the category and brand pages that page() looks for.
        MainActivityFactory.main.showFragmentIndex(1);
        ListView necklaces = tap(main, ChanpinFragment.class, 1).findViewById(R.id.shangpin_lv);
        ShopStandIn.await(() -> necklaces.getCount() > 0);
        assertEquals(List.of("18K金钻石项链"), names(necklaces));
        ShangPinActivity brand = tap(main, PinpaiFragment.class, 1);
        // A list opened from a brand is expected to hide the filter button.
        assertEquals(View.GONE, brand.findViewById(R.id.shangpin_shaixuan_tv).getVisibility());
        ListView classic = brand.findViewById(R.id.shangpin_lv);
        ShopStandIn.await(() -> classic.getCount() > 0);
        assertEquals(List.of("铂金对戒", "玫瑰金男戒", "铂金钻石女戒"), names(classic));
        // Choosing the brand tab selects its label and hides chanpin_line.
        main.findViewById(R.id.pinpai_tv).performClick();
        assertTrue(main.findViewById(R.id.pinpai_tv).isSelected());
        assertEquals(View.GONE, main.findViewById(R.id.chanpin_line).getVisibility());
        main.findViewById(R.id.search_ll).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Detaching and re-attaching the category tab fragment rebuilds its view; the wait checks
        // that the category page is found again inside the new feilei_vp pager.
        Fragment category = main.getSupportFragmentManager().getFragments().get(1);
        main.getSupportFragmentManager().beginTransaction().detach(category).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(category).commitNow();
        ShopStandIn.await(() -> page(main, ChanpinFragment.class).getParent() == main.findViewById(R.id.feilei_vp));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // The wait passes only once all five goods of this list have arrived; the fifth is checked
        // by name.
        ListView list = open(16, "10").findViewById(R.id.shangpin_lv);
        ShopStandIn.await(() -> list.getCount() == 5);
        assertEquals("铂金钻石女戒", names(list).get(4));
    }

    @Test
    public void filterNarrowsTheList() throws Exception {
        ShangPinActivity activity = open(16, "10");
        ListView list = activity.findViewById(R.id.shangpin_lv);
        ShopStandIn.await(() -> list.getCount() == 5);
        activity.findViewById(R.id.shangpin_shaixuan_tv).performClick();
        LinearLayout attrs = activity.findViewById(R.id.shangpin_shaixuan_ll);
        // The filter panel fills asynchronously with three attribute groups.
        ShopStandIn.await(() -> attrs.getChildCount() == 3);
        // The third button of the first group is the platinum choice.
        RadioButton platinum = (RadioButton) ((RadioGroup) attrs.getChildAt(0)).getChildAt(2);
        assertEquals("铂金", platinum.getText().toString());
        platinum.performClick();
        activity.findViewById(R.id.shangpin_ok_bt).performClick();
        // After confirming, only the two platinum goods remain.
        ShopStandIn.await(() -> names(list).equals(List.of("铂金对戒", "铂金钻石女戒")));
    }

    @Test
    public void searchFindsGoodsByKeywordAndShowsWhenNothingMatches() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LinearLayout hot = activity.findViewById(R.id.search_hot_ll);
        ListView list = activity.findViewById(R.id.search_lv);
        // Three hot keywords are expected; tapping the second one runs a search for it.
        ShopStandIn.await(() -> hot.getChildCount() == 3);
        hot.getChildAt(1).performClick();
        ShopStandIn.await(() -> list.getCount() == 3);
        assertEquals(List.of("18K金钻石女戒", "18K金钻石项链", "铂金钻石女戒"), names(list));
        ((EditText) activity.findViewById(R.id.search_et)).setText("翡翠$");
        // A keyword that matches nothing must leave the list empty and show the empty-result text.
        activity.findViewById(R.id.search_tv).performClick();
        ShopStandIn.await(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_empty_tv).getVisibility());
    }

    @Test
    public void expiredLoginOpensLogin() throws Exception {
        // Stores the token "expired" for user 1; opening action 32 with it is expected to finish
        // the screen and start LoginActivity with the extra 账号.
        new UserDao(RuntimeEnvironment.getApplication()).saveUser("13800000001", "123456", "1", "expired");
        ShangPinActivity activity = open(32, null);
        ShopStandIn.await(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("账号", intent.getStringExtra("extra"));
    }

    @Test
    public void diamondLineMatchesAChosenSetting() throws Exception {
        String answer = new String(new URL(System.getProperty("okgo.server") + "/Cart/addCart?type=1&goodId=D1")
                .openStream().readAllBytes(), "UTF-8");
        String cartId = JSON.parseObject(answer).getJSONObject("data").getString("cart_id");
        ListView cart = PiPeiLuoZuanActivityTest.cartTab();
        // Action 22, given the cart line, a shape and a weight, is expected to list exactly one
        // matching setting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangPinActivity.class).putExtra("action", 22)
                .putExtra("cart_id", cartId).putExtra("shape", "圆形").putExtra("weight", "0.5");
        ShangPinActivity activity = Robolectric.buildActivity(ShangPinActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.shangpin_lv);
        ShopStandIn.await(() -> list.getCount() > 0);
        assertEquals(List.of("定制六爪戒托"), names(list));
        list.performItemClick(null, 0, 0);
        ShopStandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirms the match dialog; the screen should then finish and show the toast 匹配成功.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShopStandIn.await(activity::isFinishing);
        assertEquals("匹配成功", ShadowToast.getTextOfLatestToast());
        // The cart list, taken before the match, is expected to have goods id 7 on its first line
        // once the match is saved.
        ShopStandIn.await(() -> "7".equals(((RShopCar) cart.getItemAtPosition(0)).goods_id));
    }
}
