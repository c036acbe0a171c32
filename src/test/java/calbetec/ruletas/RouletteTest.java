/*
 * Opens Lasruletasdos through each home wheel entry and checks which wheel drawable it shows, its
 * size against the display and whether the pointer image shows. It then spins the first wheel and
 * reads where it stops from the view's rotation.
 */
package calbetec.ruletas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Lasruletasdos, opened from the home screen's wheel entries. */
@RunWith(RobolectricTestRunner.class)
public class RouletteTest {

    @Test
    public void wheelsOneToThreeAreScreenWideSquaresUnderThePointer() {
        int[] entries = {R.id.buttonruletauno, R.id.buttonruletados, R.id.buttonruletatres};
        // wheels[i] is the drawable expected for entries[i].
        int[] wheels = {R.drawable.ruleta, R.drawable.ruleta6, R.drawable.ruletacolores};
        for (int i = 0; i < entries.length; i++) {
            Activity screen = App.open(entries[i]).get();
            View wheel = screen.findViewById(R.id.ruleta);
            // Wheels one to three are squares of the display width minus 16 pixels.
            int side = screen.getResources().getDisplayMetrics().widthPixels - 16;
            assertEquals(wheels[i], shadowOf(wheel.getBackground()).getCreatedFromResId());
            assertEquals(side, wheel.getLayoutParams().width);
            assertEquals(side, wheel.getLayoutParams().height);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView).getVisibility());
        }
    }

    @Test
    public void wheelFourKeepsItsLayoutSizeAndHidesThePointerAfterRecreation() {
        ActivityController<Activity> controller = App.open(R.id.buttonruletacuatro);
        Activity screen = controller.recreate().get();
        View wheel = screen.findViewById(R.id.ruleta);
        assertEquals(R.drawable.verde, shadowOf(wheel.getBackground()).getCreatedFromResId());
        // Wheel four keeps the layout's 300 dp, turned into pixels by density, e.g. 600 px at
        // density 2, with half a pixel of tolerance.
        assertEquals(300 * screen.getResources().getDisplayMetrics().density, wheel.getLayoutParams().width, 0.5f);
        assertEquals(View.GONE, screen.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void withoutAChoiceTheLayoutsWheelAndPointerStay() {
        // With no extra, the pointer image stays as visible as the layout declares it.
        Activity screen = Robolectric.buildActivity(Lasruletasdos.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void tapSpinsTheWheelWhichIsDisabledUntilItStops() {
        View wheel = App.open(R.id.buttonruletauno).get().findViewById(R.id.ruleta);
        assertTrue(wheel.performClick());
        // The tap is handled, and the wheel stays disabled while it turns.
        assertFalse(wheel.isEnabled());

        // Nine seconds covers the whole spin, after which the wheel is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(wheel.isEnabled());
        // 5 to 8 whole turns, then one of the 38 stops 9 degrees apart.
        float beyondTurns = wheel.getRotation() - 1800;
        assertTrue(beyondTurns >= 0 && beyondTurns < 4 * 360);
        float stop = beyondTurns % 360;
        assertEquals(0, stop % 9, 0.001);
        assertTrue(stop <= 37 * 9);
    }
}
