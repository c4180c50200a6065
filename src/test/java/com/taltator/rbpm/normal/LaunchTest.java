/*
 * Drives the launch screen under Robolectric's native graphics mode, so views draw real pixels.
 * The shared launch helper builds the splash activity, waits for the drug database copy and for
 * the splash to finish itself, and returns the intent it started. Each test then checks that
 * intent's target. setUp resets ServerStandIn and deletes the saved user, so a test that needs a
 * user saves one before launching.
 */
package com.taltator.rbpm.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.usercent.UserLoginActivity;
import com.taltator.rbpm.util.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J1: the app icon starts SplashScreen, which copies the drug database and opens the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Before
    public void setUp() {
        ServerStandIn.shared().reset();
        DatabaseHelper2.getInstance(RuntimeEnvironment.getApplication()).deleteUserInfo();
    }

    private static Intent launch(Intent intent) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        File db = splash.getDatabasePath("DrugInfo.db");
        Preferences prefs = Preferences.getInstance(splash);
        // The preference changes while this thread only sleeps, so the copy runs off the main
        // thread and is polled here: at most 100 tries of 50 ms, about 5 s. The asserts below then
        // report a copy that never finished.
        for (int i = 0; i < 100 && prefs.getInt("DrugDatabaseVersion", 0) != 2; i++) {
            Thread.sleep(50);
        }
        assertTrue(db.length() > 0);
        assertEquals(2, prefs.getInt("DrugDatabaseVersion", 0));
        // Advances the main looper by 1.5 s of virtual time so the splash's pending hand-over
        // runs; only after that is it finishing with a started intent recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The README's start command: launch, follow to the first screen and save a screenshot. */
    @Test
    public void withoutSavedUserOpensLoginScreen() throws Exception {
        Intent next = launch(new Intent());
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(UserLoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = login.getWindow().getDecorView();
        // The decor view already has its size from setup(), and drawing it into this ARGB_8888
        // bitmap gives the pixels written to the PNG.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/screenshots/launch.png");
        // mkdirs creates target/screenshots on a first run, and compress returning false fails the
        // test.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }

    @Test
    public void withSavedUserOpensTabHostAndShowsRefillToast() throws Exception {
        AppState.saveUser("zhangwei", 1001, 0);

        // notifyDays 7 is what the drug7msg toast below depends on, and the saved user (id 1001,
        // level 0) sends the launch to MainActivity instead of the login screen.
        Intent next = launch(new Intent().putExtra("notifyDays", 7));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.drug7msg),
                ShadowToast.getTextOfLatestToast());
    }
}
