/*
 * Checks under Robolectric that starting the exam countdown a second time, part way through the
 * first run, and then calling endTimer leaves no countdown running. The main looper's clock is
 * advanced by hand, and the listener counts onFinish calls.
 */
package com.zentevo.guangxi.student.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zentevo.guangxi.student.util.HWExamTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The exam countdown (J14) when an exam is started again before its countdown ended. */
@RunWith(RobolectricTestRunner.class)
public class ExamTimerTest {

    @Test
    public void aRestartedCountdownIsTheOnlyOneAndEndTimerStopsIt() {
        // A one-slot array, so the anonymous listener can raise a count held by the enclosing
        // method.
        int[] finished = {0};
        HWExamTimer timer = new HWExamTimer().setDuration(1).addExamTimerListener(new HWExamTimer.OnExamTimerListener() {
            @Override
            public void onTick(long mMinute, long mSecond) {
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        }, true);
        timer.startTimer();
        // Ten seconds pass on the main looper, so the first countdown is running when startTimer
        // is called again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        timer.startTimer();
        timer.endTimer();
        // Two idle minutes give any countdown still scheduled, from either start, time to reach
        // onFinish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(0, finished[0]);
    }
}
