package com.taltator.rbpm.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.ServiceImpl;
import com.taltator.rbpm.util.VoicePlayer;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Setup steps the tests share: a fresh app state, a saved user, sounds, waiting on the app's threads. */
public final class AppState {

    /** The app's singletons keep the first context they get: give them this test's; the server back to its seed data. */
    public static Application fresh() {
        for (Class<?> c : new Class<?>[] {DatabaseHelper2.class, Preferences.class, VoicePlayer.class, ServiceImpl.class})
            ReflectionHelpers.setStaticField(c, "instance", null);
        ServerStandIn.shared().reset();
        return RuntimeEnvironment.getApplication();
    }

    /** Saves the user row (name, server id, level) and returns the database. */
    public static DatabaseHelper2 saveUser(String name, int id, int level) {
        DatabaseHelper2 db = DatabaseHelper2.getInstance(RuntimeEnvironment.getApplication());
        Setting user = new Setting();
        user.setUserName(name);
        user.setUserServerId(id);
        user.setUserLevel(level);
        db.saveUserInfo(user);
        return db;
    }

    /** Lets MediaPlayer.create(context, raw) find the raw sound. */
    public static void sound(int raw) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's worker threads answer through it). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            idle();
            if (done.getAsBoolean())
                return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
