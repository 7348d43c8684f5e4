/*
 * Robolectric tests of the splash screen. The splash opens the main menu after one second on the
 * main looper's clock, then finishes. It opens it once even across a stop and restart, and opens
 * nothing once back is pressed.
 */
package ixdalor.katamutiaras.aktivitas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;

import ixdalor.katamutiaras.AppTestSupport;
import ixdalor.katamutiaras.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingSplashTest {

    @Test
    public void splashShowsImageThenOpensMainMenuAfterOneSecondAndFinishes() throws Exception {
        // The server is prepared because the main menu built at the end of this test fetches a
        // quote from it.
        AppTestSupport.siapkanServer();
        // The delay is posted in onStart, between mulai and siap on the looper's clock.
        long mulai = SystemClock.uptimeMillis();
        LoadingSplash splash = Robolectric.buildActivity(LoadingSplash.class).setup().get();
        long siap = SystemClock.uptimeMillis();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // The delay is posted somewhere between mulai and siap, so idling up to mulai + 999 stays
        // before its earliest firing time. For example, mulai 100 and siap 130 idle 969 ms to
        // reach 1099, short of 1100.
        looper.idleFor(Duration.ofMillis(mulai + 999 - siap));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        // Idling to siap + 1000 passes the latest possible firing time, whatever moment in the
        // window the delay was posted.
        looper.idleFor(Duration.ofMillis(siap + 1000 - SystemClock.uptimeMillis()));

        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ImageView gambar = splash.findViewById(R.id.gambar_splash);
        // The splash image may be set after the delay fires, so the test waits for a drawable
        // instead of checking at once.
        AppTestSupport.tunggu(() -> gambar.getDrawable() != null);

        // The captured intent starts a real main menu so its action bar title and subtitle can be
        // checked.
        MainMenu mainMenu = Robolectric.buildActivity(MainMenu.class, intent).setup().get();
        ActionBar actionBar = mainMenu.getSupportActionBar();
        assertEquals(mainMenu.getString(R.string.app_name), actionBar.getTitle());
        assertEquals(mainMenu.getString(R.string.app_namesub), actionBar.getSubtitle());
    }

    @Test
    public void leavingAndReturningOpensMainMenuOnceAndBackOpensNothing() {
        ActivityController<LoadingSplash> controller = Robolectric.buildActivity(LoadingSplash.class).setup();
        LoadingSplash splash = controller.get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // Leaving after 500 ms and returning must neither lose the pending start nor post a second
        // one.
        controller.pause().stop();
        looper.idleFor(Duration.ofMillis(500));
        controller.restart().resume();
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(MainMenu.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null proves only one activity start was queued.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ActivityController<LoadingSplash> kembali = Robolectric.buildActivity(LoadingSplash.class).setup();
        // Back is pressed before the delay ends and the activity is destroyed; two seconds later
        // nothing may have been started.
        kembali.get().onBackPressed();
        kembali.pause().stop().destroy();
        looper.idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(kembali.get()).getNextStartedActivity());
    }
}
