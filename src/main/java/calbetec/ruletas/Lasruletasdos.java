/*
 * Shows one wheel image, chosen by a string extra, and spins a view with a slowing rotation when
 * actionRoulette is called. onCreate takes the choice from the intent or from the state that
 * onSaveInstanceState saves, then sets the wheel image; for choices 1 to 3 it sizes the wheel to a
 * square just under the screen width. actionRoulette picks a random stop angle and number of
 * turns, animates the rotation, and disables rulet until the spin ends. A WebView is filled with a
 * page holding one remote script.
 */
package calbetec.ruletas;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;

public class Lasruletasdos extends AppCompatActivity {
    /**
     * Wheel view whose background is the chosen wheel image; it is disabled while a spin runs.
     */
    private ImageView rulet;
    /**
     * Layout holding the pointer; hidden only for choice 4.
     */
    LinearLayout flecha;
    String datorecibido;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lasruletasdos);
        setTitle(getResources().getText(R.string.ruletas));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rulet = (ImageView) findViewById(R.id.ruleta);
        flecha =(LinearLayout) findViewById(R.id.imageView);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                datorecibido= null;
            } else {
                datorecibido= extras.getString("STRING_I_NEED");
            }
        } else {
            datorecibido= (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        int widthd = getResources().getDisplayMetrics().widthPixels;

        // Choices 1 to 3 differ only in the wheel image; each becomes a square 16 pixels narrower
        // than the screen, for example 704 by 704 on a 720-pixel screen.
        if("1".equals(datorecibido)){

            rulet.setBackgroundResource(R.drawable.ruleta);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthd-16,widthd-16);

            rulet.setLayoutParams(layoutParams);

        }else if("2".equals(datorecibido)) {

            rulet.setBackgroundResource(R.drawable.ruleta6);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthd-16,widthd-16);

            rulet.setLayoutParams(layoutParams);

        }else if("3".equals(datorecibido)) {

            rulet.setBackgroundResource(R.drawable.ruletacolores);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthd-16,widthd-16);

            rulet.setLayoutParams(layoutParams);

        }else if("4".equals(datorecibido)) {

            // Choice 4 keeps the wheel's layout size and removes the pointer layout; any value
            // outside 1 to 4 changes nothing.
            rulet.setBackgroundResource(R.drawable.verde);
            flecha.setVisibility(View.GONE);
        }


        publicidad();

    }

    // Keeps the chosen screen when the activity is recreated; onCreate reads it back.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", datorecibido);
    }

    /**
     * Rotates the view passed in as v. Each call starts from rotation 0, so a second spin jumps
     * back to the start angle before turning.
     */
    public void actionRoulette(View v) {
        final Random changeDegree=new Random();
        // stop angle: one of 38 positions, 9 degrees apart
        int degrees = changeDegree.nextInt(38);
        // For example, a draw of 10 gives 90 degrees, and the largest draw, 37, gives 333, so the
        // stop angle stays below one full turn.
        degrees = degrees*9;
        final Random change = new Random();
        // between 5 and 8 full turns
        int turns = change.nextInt(4) + 5;
        // The final angle is whole turns plus the stop angle, for example 6 turns and 90 degrees
        // give 2250; only the part beyond whole turns decides where the wheel stops.
        final ObjectAnimator rouletteAnimator = ObjectAnimator.ofFloat(v,"rotation",0, 360 * turns + degrees);
        // One second per turn plus 2 ms per degree: 6 turns and 90 degrees last 6180 ms, and the
        // overall range runs from 5000 to 8666 ms.
        rouletteAnimator.setDuration(turns * 1000  + degrees * 2);
        // Decelerating, so the wheel slows into its stop instead of halting abruptly.
        rouletteAnimator.setInterpolator(new DecelerateInterpolator());
        rouletteAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // A disabled view ignores clicks, so taps on rulet do nothing until onAnimationEnd
                // enables it again.
                rulet.setEnabled(false);
            }
            public void onAnimationEnd(Animator animation)
            {
                rulet.setEnabled(true);
            }
            // Cancel leaves rulet disabled here, but an Animator calls onAnimationEnd after
            // onAnimationCancel, which re-enables it.
            public void onAnimationCancel(Animator animation) {}

            public void onAnimationRepeat(Animator animation) {}
        });

        rouletteAnimator.start();
    }

    /**
     * Loads a small HTML page whose only content is a remote script, with JavaScript enabled so
     * that script can run.
     */
    private void publicidad(){
        WebView anuncio = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = anuncio.getSettings();
        webSettings.setJavaScriptEnabled(true);
        anuncio.setBackgroundColor(Color.TRANSPARENT);
        String html = "<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\">" +
                "</script></body></html>";
        anuncio.loadData(html, "text/html", "utf-8");
    }
}
