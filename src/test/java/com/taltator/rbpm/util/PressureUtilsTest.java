/*
 * Robolectric tests of PressureUtils' static rules: the colour for a value on each of four scales,
 * and two ways of ranking a systolic and diastolic pair into a numbered level. Colours are
 * compared as colour ints resolved from the application's resources.
 */
package com.taltator.rbpm.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.taltator.rbpm.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Level and colour rules of PressureUtils. */
@RunWith(RobolectricTestRunner.class)
public class PressureUtilsTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The instance is built with the application context before the static methods are called,
        // then dropped.
        new PressureUtils(ctx);
    }

    private void assertColors(int scale, int colorRes, int... values) {
        // Checks every value against one colour, naming the scale and value in the failure
        // message.
        for (int v : values) {
            assertEquals("scale " + scale + " value " + v, ctx.getResources().getColor(colorRes),
                    PressureUtils.getStatusColor(v, scale));
        }
    }

    @Test
    public void statusColourFollowsEachScale() {
        // 3 systolic
        assertColors(3, R.color.green, 1, 89);
        // On scale 3 a value of 0 is yellow, not green, while 1 to 89 are green.
        assertColors(3, R.color.yellow, 90, 139, 0);
        assertColors(3, R.color.orange, 140, 159);
        assertColors(3, R.color.red, 160, 179);
        assertColors(3, R.color.purple, 180, 250);
        // 1 diastolic
        assertColors(1, R.color.green, 59);
        assertColors(1, R.color.yellow, 60, 89);
        assertColors(1, R.color.orange, 90, 99);
        assertColors(1, R.color.red, 100, 109);
        assertColors(1, R.color.purple, 110);
        // 2 pulse, 4 pulse pressure
        assertColors(2, R.color.yellow, 60, 100);
        assertColors(2, R.color.orange, 59, 101);
        assertColors(4, R.color.yellow, 20, 60);
        assertColors(4, R.color.orange, 19, 61);
    }

    @Test
    public void baseLevelTakesTheWorseOfBothPressures() {
        // The level follows the worse reading: 130/105 is 5 through the diastolic, 145/85 is 4
        // through the systolic, and 85/85 is 3 though 85 systolic alone gives 1.
        assertEquals(1, PressureUtils.getBaseBpLevel(85, 55));
        assertEquals(2, PressureUtils.getBaseBpLevel(115, 75));
        assertEquals(3, PressureUtils.getBaseBpLevel(125, 85));
        assertEquals(4, PressureUtils.getBaseBpLevel(145, 85));
        assertEquals(5, PressureUtils.getBaseBpLevel(130, 105));
        assertEquals(6, PressureUtils.getBaseBpLevel(185, 95));
        assertEquals(3, PressureUtils.getBaseBpLevel(85, 85));
    }

    @Test
    public void combinedLevelAddsIsolatedSystolicAndMixedLow() {
        // 165/85 is 7 with only the systolic high, and 85/70 and 125/55 are 8 with just one
        // reading low.
        assertEquals(1, PressureUtils.getCombinedBpLevel(85, 55));
        assertEquals(2, PressureUtils.getCombinedBpLevel(115, 75));
        assertEquals(3, PressureUtils.getCombinedBpLevel(135, 85));
        assertEquals(4, PressureUtils.getCombinedBpLevel(130, 95));
        assertEquals(6, PressureUtils.getCombinedBpLevel(150, 112));
        assertEquals(7, PressureUtils.getCombinedBpLevel(165, 85));
        assertEquals(8, PressureUtils.getCombinedBpLevel(85, 70));
        assertEquals(8, PressureUtils.getCombinedBpLevel(125, 55));
    }
}
