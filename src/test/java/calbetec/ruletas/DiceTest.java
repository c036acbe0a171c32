/*
 * Reaches Dadosdos from the home screen through Dados, where the image tapped picks how many dice
 * show. The tests check which dice are visible, their square size against the display width, and
 * the face animation that a tap starts.
 */
package calbetec.ruletas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dados and Dadosdos: one to four dice, each rolled by a tap. */
@RunWith(RobolectricTestRunner.class)
public class DiceTest {

    /**
     * Ids of the four dice in order; when one die is chosen, only index 0 stays visible.
     */
    private static final int[] DICE = {R.id.undado, R.id.dosdados, R.id.tresdados, R.id.cuatrodados};

    @Test
    public void oneDieIsAScreenWideSquare() {
        Activity screen = App.open(R.id.buttondados, R.id.imageView84).get();
        // A single die's width and height are both the display width minus 16 pixels.
        int side = screen.getResources().getDisplayMetrics().widthPixels - 16;
        View die = screen.findViewById(R.id.undado);
        assertEquals(side, die.getLayoutParams().width);
        assertEquals(side, die.getLayoutParams().height);
        for (int i = 1; i < DICE.length; i++) {
            assertEquals(View.GONE, screen.findViewById(DICE[i]).getVisibility());
        }
        assertEquals(View.GONE, screen.findViewById(R.id.lineardos).getVisibility());
    }

    @Test
    public void fourDiceAreHalfWidthSquaresAfterRecreationToo() {
        // recreate rebuilds the activity from the same intent, so the four-dice sizes must be set
        // again after a configuration change.
        Activity screen = App.open(R.id.buttondados, R.id.imageView87).recreate().get();
        // Each of the four dice is half the display width on both sides, e.g. a 320-pixel-wide
        // display gives 160-pixel squares.
        int side = screen.getResources().getDisplayMetrics().widthPixels / 2;
        for (int id : DICE) {
            View die = screen.findViewById(id);
            assertEquals(View.VISIBLE, die.getVisibility());
            assertEquals(side, die.getLayoutParams().width);
            assertEquals(side, die.getLayoutParams().height);
        }
    }

    @Test
    public void withoutAChoiceTheLayoutsDiceStay() {
        // Built with no intent extras, so no count is chosen and the layout's own visibility
        // remains.
        Activity screen = Robolectric.buildActivity(Dadosdos.class).setup().get();
        for (int id : DICE) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aTapRollsTheFaceAnimationOfTheValueDrawn() {
        Dadosdos screen = (Dadosdos) App.open(R.id.buttondados, R.id.imageView85).get();
        int[] faces = {R.drawable.paluno, R.drawable.paldos, R.drawable.paltres,
                R.drawable.palcuatro, R.drawable.palcinco, R.drawable.palseis};
        View die = screen.findViewById(R.id.dosdados);
        die.performClick();
        AnimationDrawable roll = (AnimationDrawable) die.getBackground();
        assertTrue(roll.isRunning());
        assertTrue(screen.valor2 >= 1 && screen.valor2 <= 6);
        // valor2 holds the value drawn for the second die; faces runs from 1 to 6, so a value of 4
        // maps to index 3, palcuatro.
        assertEquals(faces[screen.valor2 - 1], shadowOf(roll).getCreatedFromResId());
    }
}
