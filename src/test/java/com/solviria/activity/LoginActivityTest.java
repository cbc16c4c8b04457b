package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.solviria.R;
import com.solviria.ShopStandIn;
import com.solviria.db.UserDao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopStandIn.start(null);
    }

    @AfterClass
    public static void stopServer() {
        ShopStandIn.stop();
    }

    /**
     * Sets up a fresh screen, fills in name and password and presses login; the answer arrives
     * asynchronously, so callers wait.
     */
    private static LoginActivity logIn(String name, String pwd) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.login_pwd_et)).setText(pwd);
        activity.findViewById(R.id.login_bt).performClick();
        return activity;
    }

    @Test
    public void rightPasswordSavesUserAndOpensMain() throws Exception {
        LoginActivity activity = logIn("13800000002", "654321");
        // Peeking leaves the intent in place for the get below.
        ShopStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserDao dao = new UserDao(activity);
        assertEquals("2", dao.getRecentLoginUser().getUid());
        dao.close();
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity activity = logIn("13800000002", "nope");
        ShopStandIn.await(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the message from the server's answer, and no screen is started.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
