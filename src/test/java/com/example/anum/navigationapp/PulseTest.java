/*
 * Checks the pulse screen's timed flow against the main looper's clock. Start shows a waiting
 * state, and exactly five seconds later a whole-number rate appears and the captions reset. The
 * loop repeats the cycle to check that Start works again after a reading.
 */
package com.example.anum.navigationapp;

import static com.example.anum.navigationapp.BmiTest.text;
import static com.example.anum.navigationapp.MainActivity2Test.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PulseTest {
    @Test
    public void startShowsARateFiveSecondsLater() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        View screen = open(activity, R.id.pulseRate, Fragment_Pulse.class).getView();
        for (int press = 0; press < 2; press++) {
            screen.findViewById(R.id.btnStart).performClick();
            // The previous rate is cleared while checking.
            assertEquals("", text(screen, R.id.lblPulseRate));
            assertEquals("Please wait...", text(screen, R.id.lblPulseRatssse));
            assertEquals("Checking", text(screen, R.id.btnStart));

            // At 4999 ms the button still says Checking; the final millisecond brings the result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
            assertEquals("Checking", text(screen, R.id.btnStart));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            int rate = Integer.parseInt(text(screen, R.id.lblPulseRate));
            // The value itself is not asserted, only that it lies between 60 and 122 inclusive.
            assertTrue(rate >= 60 && rate <= 122);
            assertEquals("Place your finger on back camera and click start.", text(screen, R.id.lblPulseRatssse));
            assertEquals("Start", text(screen, R.id.btnStart));
        }
    }
}
