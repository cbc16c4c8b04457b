/*
 * Tests that SplashActivity opens LoginActivity when UserDao holds no user or the server refuses
 * the stored password, and MainActivity after a successful re-login, which replaces the stored
 * token but keeps the uid. launch() runs the splash and reports the component of the next activity
 * it starts.
 */
package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solviria.ShopStandIn;
import com.solviria.db.UserDao;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopStandIn.start(null);
    }

    @AfterClass
    public static void stopServer() {
        ShopStandIn.stop();
    }

    /** Launches the splash, lets its animation end and returns the screen that it opens. */
    static String launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper by 2.1 seconds so that work posted with delays up to then has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand back the captured Intent; the wait covers the
        // case where the start only follows a login response.
        ShopStandIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The short class name is relative to the app package, which gives
        // ".activity.LoginActivity".
        return next[0].getComponent().getShortClassName();
    }

    @Test
    public void withoutStoredUserOpensLogin() throws Exception {
        assertEquals(".activity.LoginActivity", launch());
    }

    @Test
    public void storedUserLogsInAgainAndOpensMain() throws Exception {
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        dao.saveUser("13800000001", "123456", "1", "old-token");
        assertEquals(".activity.MainActivity", launch());
        assertEquals("1", dao.getRecentLoginUser().getUid());
        assertNotEquals("old-token", dao.getRecentLoginUser().getToken());
        dao.close();
    }

    @Test
    public void storedUserThatServerRefusesOpensLogin() throws Exception {
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        dao.saveUser("13800000001", "wrong", "1", "old-token");
        // The DAO is closed before launch so the splash reads the wrong password from the
        // database.
        dao.close();
        assertEquals(".activity.LoginActivity", launch());
    }
}
