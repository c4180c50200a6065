/*
 * Calls buildPrompts three times on the shared player and compares its promptIds list with the
 * exact expected order of raw sound ids; each call leaves only its own reading's queue, as the
 * later assertions show.
 */
package com.taltator.rbpm.util;

import static org.junit.Assert.assertEquals;

import com.taltator.rbpm.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The prompt queue VoicePlayer speaks for one reading. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    @Test
    public void speaksValuesThenLevelThenPulsePressure() {
        VoicePlayer voice = VoicePlayer.getInstance(RuntimeEnvironment.getApplication());
        voice.buildPrompts(135, 85, 72);
        // The first argument's sounds come before R.raw.diao, the second's between it and
        // R.raw.mmhg, the third's after that, and two further sounds close the queue.
        assertEquals(Arrays.asList(R.raw.xinlv, R.raw.yi, R.raw.bai, R.raw.san, R.raw.shi, R.raw.wu,
                R.raw.diao, R.raw.ba, R.raw.shi, R.raw.wu,
                R.raw.mmhg, R.raw.qi, R.raw.shi, R.raw.er,
                R.raw.dangerlevel3, R.raw.zhengchang), voice.promptIds);
        // After a build the play position is 0, the first prompt of the queue.
        assertEquals(0, voice.promptIndex);

        // inner zero spoken, round tens without ones, isolated systolic, wide pulse pressure
        voice.buildPrompts(160, 80, 105);
        assertEquals(Arrays.asList(R.raw.xinlv, R.raw.yi, R.raw.bai, R.raw.liu, R.raw.shi,
                R.raw.diao, R.raw.ba, R.raw.shi,
                R.raw.mmhg, R.raw.yi, R.raw.bai, R.raw.ling, R.raw.wu,
                R.raw.dangerlevel7, R.raw.chengshu), voice.promptIds);

        // A first argument under 100 gives no R.raw.bai entry, unlike the two readings above.
        voice.buildPrompts(85, 70, 60);
        assertEquals(Arrays.asList(R.raw.xinlv, R.raw.ba, R.raw.shi, R.raw.wu,
                R.raw.diao, R.raw.qi, R.raw.shi,
                R.raw.mmhg, R.raw.liu, R.raw.shi,
                R.raw.dangerlevel8, R.raw.bazhong), voice.promptIds);
    }
}
