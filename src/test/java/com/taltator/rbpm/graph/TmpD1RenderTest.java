package com.taltator.rbpm.graph;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.PressureUtils;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class TmpD1RenderTest {
    @Test
    public void render() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper2 db = DatabaseHelper2.getInstance(app);
        Setting u = new Setting(); u.setStep(2999); u.setLimit(1); u.setTitle("x"); db.saveUserInfo(u);
        long now = System.currentTimeMillis();
        java.util.Calendar c = java.util.Calendar.getInstance(); int today = c.get(java.util.Calendar.DATE);
        for (int d = 0; d < Math.min(today, 12); d++) {
            db.insertBpRecord("" + (now - d * 86400000L - 1000 * d), "" + (120 + (d * 7) % 30), "" + (75 + (d * 5) % 20), "" + (65 + (d * 3) % 15), "0", 2999, "0");
        }
        ViewProgressActivity p = Robolectric.buildActivity(ViewProgressActivity.class).setup().visible().get();
        for (String n : new String[]{"month", "r105", "table", "summary"}) {
            if (n.equals("r105")) p.findViewById(com.taltator.rbpm.R.id.range105_label).performClick();
            if (n.equals("table")) p.findViewById(com.taltator.rbpm.R.id.results_category_home_button).performClick();
            if (n.equals("summary")) p.findViewById(com.taltator.rbpm.R.id.results_category_back_button).performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            View root = p.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 400, 700);
            Bitmap b = Bitmap.createBitmap(400, 700, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream("/tmp/d1-" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        }
    }
}
