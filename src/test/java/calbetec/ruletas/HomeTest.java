/*
 * Launches the app through the package manager's launch intent, then taps each home entry and
 * reads the intent it started, without creating the target screens.
 */
package calbetec.ruletas;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts on its home screen, whose entries open every screen. Starts the app: see README. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensEachScreenWithItsExtra() {
        Activity home = App.launch().get();
        assertEquals(Lasruletas.class, home.getClass());

        int[] wheels = {R.id.buttonruletauno, R.id.buttonruletados, R.id.buttonruletatres, R.id.buttonruletacuatro};
        for (int i = 0; i < wheels.length; i++) {
            Intent next = App.tap(home, wheels[i]);
            assertEquals(Lasruletasdos.class.getName(), next.getComponent().getClassName());
            // Index i must carry the extra i + 1: the first wheel carries "1" and the fourth
            // carries "4".
            assertEquals(String.valueOf(i + 1), next.getStringExtra("STRING_I_NEED"));
        }

        int[] entries = {R.id.buttonboton, R.id.buttondados, R.id.buttonaleatorio, R.id.buttonreloj, R.id.buttonrelojarena};
        // entries and screens are parallel arrays, so entries[i] must open screens[i] and both
        // must keep the same order.
        Class<?>[] screens = {Boton.class, Dados.class, Numeroaleatorio.class, Relojnormal.class, Relojarena.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), App.tap(home, entries[i]).getComponent().getClassName());
        }
    }
}
