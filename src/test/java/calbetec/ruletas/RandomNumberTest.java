/*
 * Types a bound into Numeroaleatorio's field, taps its button and parses the result that textView
 * shows.
 */
package calbetec.ruletas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Numeroaleatorio: a whole number below the typed bound. */
@RunWith(RobolectricTestRunner.class)
public class RandomNumberTest {

    @Test
    public void drawsStayBelowTheBound() {
        Activity screen = App.open(R.id.buttonaleatorio).get();
        assertEquals(screen.getString(R.string.numero), ((TextView) screen.findViewById(R.id.textView2)).getText().toString());
        ((EditText) screen.findViewById(R.id.editText)).setText("10");
        // Fifty draws with a bound of 10 must all fall in 0 to 9; this checks the range only, not
        // how evenly the values are spread.
        for (int i = 0; i < 50; i++) {
            screen.findViewById(R.id.buttonnumero).performClick();
            int drawn = Integer.parseInt(((TextView) screen.findViewById(R.id.textView)).getText().toString());
            assertTrue(drawn >= 0 && drawn <= 9);
        }
    }

    @Test
    public void emptyZeroAndTooLargeInputWarnAndKeepTheResult() {
        Activity screen = App.open(R.id.buttonaleatorio).get();
        TextView result = screen.findViewById(R.id.textView);
        // The result is preset to 7 so that any rejected input which still wrote a result would be
        // caught.
        result.setText("7");
        // Empty input, zero and a number beyond int range must each show only the atencion toast.
        for (String typed : new String[]{"", "0", "99999999999"}) {
            ShadowToast.reset();
            ((EditText) screen.findViewById(R.id.editText)).setText(typed);
            screen.findViewById(R.id.buttonnumero).performClick();
            assertEquals(screen.getString(R.string.atencion), ShadowToast.getTextOfLatestToast());
            assertEquals("7", result.getText().toString());
        }
    }
}
