/*
 * Opens Relojarena from the home screen, picks a length with one of its buttons and taps the
 * hourglass view. The main looper's clock is then moved to check when the chosen sound plays, how
 * a later tap restarts the timing, and that destroying the screen cancels it.
 */
package calbetec.ruletas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Relojarena: an hourglass of the chosen length that plays the chosen sound at the end. */
@RunWith(RobolectricTestRunner.class)
public class HourglassTest {

    @Before
    public void knowTheMedia() {
        // Every data source reports a 400 ms duration and no preparation delay, so
        // ShadowMediaPlayer can play the raw sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    @Test
    public void aTapBeforeChoosingALengthOnlyWarns() {
        Relojarena screen = (Relojarena) App.open(R.id.buttonrelojarena).get();
        screen.findViewById(R.id.relojarena).performClick();
        // With no length chosen, the tap only shows the minutos toast and leaves frameanimation
        // null, so no animation is created.
        assertEquals(screen.getString(R.string.minutos), ShadowToast.getTextOfLatestToast());
        assertNull(screen.frameanimation);
    }

    @Test
    public void leavingTheScreenCancelsTheCountdown() {
        ActivityController<Relojarena> controller = App.open(R.id.buttonrelojarena);
        Relojarena screen = controller.get();
        screen.findViewById(R.id.button5s).performClick();
        screen.findViewById(R.id.relojarena).performClick();
        controller.pause().stop().destroy();
        // Six seconds after destruction, one second past the chosen five, still no player exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(screen.mediaPlayer);
    }

    @Test
    public void fiveSecondsRunTheGlassThenPlayTheSoundAndATapRestartsThem() {
        Relojarena screen = (Relojarena) App.open(R.id.buttonrelojarena).get();
        View glass = screen.findViewById(R.id.relojarena);
        screen.findViewById(R.id.button5s).performClick();
        // Choosing a length hides the row of length buttons.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutsegundos).getVisibility());
        ((Spinner) screen.findViewById(R.id.spinner6)).setSelection(7);

        // Spinner position 7 was selected just before; the checks below show that it plays tamtam.
        glass.performClick();
        AnimationDrawable first = (AnimationDrawable) glass.getBackground();
        assertEquals(R.drawable.palrelojarena, shadowOf(first).getCreatedFromResId());
        assertTrue(first.isRunning());
        // The sound plays exactly five seconds after the tap, the chosen length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(R.raw.tamtam, shadowOf(screen.mediaPlayer).getSourceResId());
        assertTrue(screen.mediaPlayer.isPlaying());

        // A tap stops the sound and starts the glass and its five seconds again.
        glass.performClick();
        // A tap while the sound plays clears the player field and starts the animation again.
        assertNull(screen.mediaPlayer);
        assertTrue(((AnimationDrawable) glass.getBackground()).isRunning());
        // Timeline from the restart at 0 s: another tap at 3 s, still silent at 6 s because that
        // tap reset the five seconds, playing at 8 s, five seconds after the last tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        glass.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(screen.mediaPlayer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.mediaPlayer.isPlaying());
    }
}
