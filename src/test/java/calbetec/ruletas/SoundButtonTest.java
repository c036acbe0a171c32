/*
 * Reaches Botondos through Boton, where the image tapped chooses one or two sound buttons, and
 * presses them with touch events sent through the window. holdAndRelease picks a sound on a
 * spinner, presses a button and checks the player's source and pressed image. It then lifts the
 * finger and checks that the player has stopped and the image has reverted. It returns the player
 * so callers can check its later state.
 */
package calbetec.ruletas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Boton and Botondos: a button plays the chosen sound while it is held. */
@RunWith(RobolectricTestRunner.class)
public class SoundButtonTest {

    @Before
    public void knowTheMedia() {
        // Every data source reports a 400 ms duration and no preparation delay, so
        // ShadowMediaPlayer can play the raw sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    @Test
    public void oneButtonPlaysTheChosenSoundWhileHeld() {
        Botondos screen = (Botondos) App.open(R.id.buttonboton, R.id.imageView2).get();
        // imageView2 chooses one button: unbotons shows, dosbotons hides, and the button is the
        // display width minus 16 pixels wide.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unbotons).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.dosbotons).getVisibility());
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels - 16,
                screen.findViewById(R.id.imageView8).getLayoutParams().width);

        // Spinner position 3 gives caerse; the button shows verdedos while held and botonverde
        // once released.
        holdAndRelease(screen, R.id.spinner2, 3, R.id.imageView8, R.raw.caerse, R.drawable.verdedos, R.drawable.botonverde);
    }

    @Test
    public void twoButtonsPlayTheirOwnSoundsAndKeepTheLayoutOnRecreation() {
        ActivityController<Botondos> controller = App.open(R.id.buttonboton, R.id.imageView22);
        // The screen is recreated before any press, so the two-button choice must survive a
        // configuration change.
        Botondos screen = controller.recreate().get();
        assertEquals(View.GONE, screen.findViewById(R.id.unbotons).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dosbotons).getVisibility());

        MediaPlayer first = holdAndRelease(screen, R.id.spinner3, 0, R.id.imageView18, R.raw.wikiwiki, R.drawable.verdedos, R.drawable.botonverde);
        holdAndRelease(screen, R.id.spinner4, 7, R.id.imageView28, R.raw.tamtam, R.drawable.rojodos, R.drawable.botonrojo);
        // Once the second button has been held, the first button's player is in END, so it was
        // released and not only stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void withoutAChoiceBothButtonLayoutsStay() {
        // Built with no intent, so neither button layout is hidden.
        Activity screen = Robolectric.buildActivity(Botondos.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unbotons).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dosbotons).getVisibility());
    }

    @Test
    public void leavingTheScreenStopsAHeldSound() {
        ActivityController<Botondos> controller = App.open(R.id.buttonboton, R.id.imageView2);
        touch(controller.get(), R.id.imageView8, MotionEvent.ACTION_DOWN);
        MediaPlayer player = controller.get().mediaPlayer;
        assertTrue(player.isPlaying());
        // Pausing while the finger is still down releases the player to END, not STOPPED as when
        // the finger lifts.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private static MediaPlayer holdAndRelease(Botondos screen, int spinnerId, int sound, int buttonId, int rawId,
                                       int pressedId, int releasedId) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(sound);
        // A spinner can deliver its selection to its listener through a posted message, so the
        // looper runs before the press and the press then uses the new sound.
        shadowOf(Looper.getMainLooper()).idle();

        touch(screen, buttonId, MotionEvent.ACTION_DOWN);
        // The field is read after the press because it is checked against this press's sound.
        MediaPlayer player = screen.mediaPlayer;
        assertEquals(rawId, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertEquals(pressedId, shadowOf(screen.findViewById(buttonId).getBackground()).getCreatedFromResId());

        touch(screen, buttonId, MotionEvent.ACTION_UP);
        // Lifting the finger leaves the player STOPPED, not released.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        assertEquals(releasedId, shadowOf(screen.findViewById(buttonId).getBackground()).getCreatedFromResId());
        return player;
    }

    /** A finger at the button's centre, dispatched from the window as the device does. */
    private static void touch(Activity screen, int buttonId, int action) {
        // Window coordinates are the button's location plus half its size, e.g. a 304 by 304
        // button at (8, 200) is touched at (160, 352).
        View button = screen.findViewById(buttonId);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0);
        // Dispatching from the decor view makes the window's hit testing pick the view under those
        // coordinates, instead of calling the button's listener directly.
        screen.getWindow().getDecorView().dispatchTouchEvent(event);
        // recycle returns the event to MotionEvent's pool, so it must not be used after this.
        event.recycle();
    }
}
