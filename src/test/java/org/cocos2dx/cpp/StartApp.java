package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host, as Android starts it from the manifest; asserts
 * nothing. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("started " + AppActivity.solriTra.getClass().getSimpleName()
                + " (" + AppActivity.solriTra.getUmengChannel() + ")");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        game.pause().stop().destroy();
        System.out.println("stopped");
    }
}
