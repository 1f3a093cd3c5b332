/*
 * Checks the splash screen's timed hand-off on the paused main looper. Virtual time runs 3 seconds
 * with nothing started, then 1 more second, after which MainActivity must be started and the
 * splash finishing. Together the two steps pin the delay to more than 3 and at most 4 seconds
 * after setup.
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the main screen after its delay. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void opensMainScreenAfterDelayAndFinishes() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Tasks due by 3 s have run, yet no launch happened, so the delay is longer than 3 s.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Now 4 s have passed, so the launch must be recorded.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
