/*
 * Drives a wave view through start, a volume update and fade-out while the main looper is paused.
 * It checks that the listener hears the quarter-fade callback exactly once and then the end
 * callback. The end callback stops the wave, after which the view must have left the parent it was
 * attached to.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceSinWaveViewTest {
    @Test
    public void fadeOutReportsQuarterOnceThenEndAndStopDetaches() {
        final List<String> events = new ArrayList<>();
        final VoiceSinWaveView wave = new VoiceSinWaveView(RuntimeEnvironment.getApplication());
        wave.setCallBack(new VoiceSinWaveView.WaveViewListener() {
            @Override
            public void onFadeToQuarter() {
                events.add("quarter");
            }

            @Override
            public void onWaveEnd() {
                events.add("end");
                wave.stopWave();
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        wave.attachTo(parent);
        // Measuring and laying out the parent fixes a 700 by 100 pixel frame before the wave
        // starts.
        parent.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 700, 100);

        wave.startWave();
        wave.updateVolume(80f);
        wave.startFadeOut();
        // Two seconds of simulated main-looper time let the fade run to its end; the list check
        // proves quarter fired only once within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(Arrays.asList("quarter", "end"), events);
        assertNull(wave.getParent());
    }
}
