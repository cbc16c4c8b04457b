package com.solviria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solviria.activity.SplashActivity;
import com.solviria.db.UserDao;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher against the stand-in server that -Dokgo.server names and
 * prints the screen it reaches (see README). -Dlaunch.user=mobile:password stores that user first.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String stored = System.getProperty("launch.user");
        if (stored != null) {
            String[] user = stored.split(":");
            new UserDao(RuntimeEnvironment.getApplication()).saveUser(user[0], user[1], "stored", "stored");
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        final Intent[] next = new Intent[1];
        ShopStandIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        System.out.println("SplashActivity reached " + next[0].getComponent().getShortClassName());
    }
}
