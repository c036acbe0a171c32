/*
 * Drives Relojnormal, opened from the home screen through App.open, and moves the main looper's
 * clock by hand, so each countdown step and the final sound are checked at exact times. Each test
 * reads the seconds left from textView and the sound from the screen's mediaPlayer field, which
 * these tests expect to be null until a countdown finishes.
 */
package calbetec.ruletas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Relojnormal: counts typed seconds down and plays the chosen sound at the end. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Before
    public void knowTheMedia() {
        // Robolectric's ShadowMediaPlayer must have media info for a data source before a player
        // can use it; here every source reports a 400 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    @Test
    public void countsDownAndPlaysTheChosenSoundOnce() {
        Relojnormal screen = (Relojnormal) App.open(R.id.buttonreloj).get();
        assertEquals(screen.getString(R.string.normal), ((TextView) screen.findViewById(R.id.textView2)).getText().toString());
        TextView left = screen.findViewById(R.id.textView);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        ((EditText) screen.findViewById(R.id.editText)).setText("3");
        screen.findViewById(R.id.buttonnumero).performClick();

        // idle runs only what is already due, yet the display shows 2 right after typing 3, so the
        // first step happens at the tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", left.getText().toString());
        // 2.5 s later, the display has gone 2 to 1 at about 1 s and 1 to 0 at about 2 s, and no
        // player exists yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("0", left.getText().toString());
        assertNull(screen.mediaPlayer);

        // At 3.1 s in all the player exists, so the sound starts between 2.5 s and 3.1 s; spinner
        // position 2 gives bocina.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(R.raw.bocina, shadowOf(screen.mediaPlayer).getSourceResId());
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void aNewStartReplacesTheRunningCountdown() {
        Relojnormal screen = (Relojnormal) App.open(R.id.buttonreloj).get();
        TextView left = screen.findViewById(R.id.textView);
        EditText seconds = screen.findViewById(R.id.editText);
        seconds.setText("5");
        screen.findViewById(R.id.buttonnumero).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Restarting with 8 while the 5 is running shows 7, then 6 after 1.5 s, not a value from
        // the first countdown, so the new start replaced it.
        seconds.setText("8");
        screen.findViewById(R.id.buttonnumero).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("6", left.getText().toString());
        assertNull(screen.mediaPlayer);
    }

    @Test
    public void leavingTheScreenCancelsTheCountdown() {
        ActivityController<Relojnormal> controller = App.open(R.id.buttonreloj);
        Relojnormal screen = controller.get();
        ((EditText) screen.findViewById(R.id.editText)).setText("1");
        screen.findViewById(R.id.buttonnumero).performClick();
        // The screen is destroyed before its one second runs out; 1.2 s later no player has been
        // created.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNull(screen.mediaPlayer);
    }

    @Test
    public void emptyOrTooLargeInputWarnsAndStartsNothing() {
        Relojnormal screen = (Relojnormal) App.open(R.id.buttonreloj).get();
        // Empty input and a number beyond int range each show the atencion toast; the reset makes
        // sure the toast read comes from this tap.
        for (String typed : new String[]{"", "99999999999"}) {
            ShadowToast.reset();
            ((EditText) screen.findViewById(R.id.editText)).setText(typed);
            screen.findViewById(R.id.buttonnumero).performClick();
            assertEquals(screen.getString(R.string.atencion), ShadowToast.getTextOfLatestToast());
        }
        // Five seconds on, the display is still empty and no player exists, so neither tap started
        // a countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", ((TextView) screen.findViewById(R.id.textView)).getText().toString());
        assertNull(screen.mediaPlayer);
    }
}
