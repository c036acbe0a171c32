/*
 * Shows between one and four tappable dice, chosen by a string extra, and rolls a die each time it
 * is tapped. onCreate reads the count from the launching intent or, after recreation, from the
 * state that onSaveInstanceState writes. It then hides the unused dice and rows and sizes the
 * visible ones from the screen width. Each die has its own click listener that draws a number from
 * 1 to 6 from the shared RANDOM, swaps in the matching background and starts its animation. A
 * WebView is filled with an HTML page holding one remote script, and the screen is kept on while
 * the activity is shown.
 */
package calbetec.ruletas;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;

public class Dadosdos extends AppCompatActivity {

    /**
     * Shared generator for all four dice, seeded once when the class loads and reused by every tap
     * through the static randomDiceValue methods.
     */
    public static final Random RANDOM = new Random();
    /**
     * Last roll of each die, from 1 to 6, and 0 until that die is first tapped; each field is
     * written and read only inside its own die's click listener.
     */
    int valor1;
    int valor2;
    int valor3;
    int valor4;
    int valor33;
    int valor333;
    /**
     * Dice views from the layout; onCreate hides the unneeded ones and resizes the rest before any
     * listener is set.
     */
    ImageView dadouno,dadodos,dadotres,dadocuatro;
    /**
     * Rows holding the dice; onCreate hides lineardoss only in the one-die case.
     */
    LinearLayout linearunos,lineardoss;
    /**
     * Screen choice, expected to be "1" to "4"; it is null when the intent carries no extras, and
     * it is saved across recreation under the same key it is read with.
     */
    String datorecibido;
    /**
     * The order of steps matters: the views must be found before the count is applied, and the
     * count must be resolved before the dice are sized.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dadosdos);
        setTitle(getResources().getText(R.string.dados));
        // Keeps the display awake while this window is showing, so the screen does not dim between
        // rolls.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        dadouno = (ImageView) findViewById(R.id.undado);
        dadodos = (ImageView) findViewById(R.id.dosdados);
        dadotres = (ImageView) findViewById(R.id.tresdados);
        dadocuatro = (ImageView) findViewById(R.id.cuatrodados);
        linearunos = (LinearLayout) findViewById(R.id.linearuno);
        lineardoss = (LinearLayout) findViewById(R.id.lineardos);
        // A fresh launch reads the intent, while a recreated activity reads its saved bundle, so a
        // rotation keeps the same number of dice.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                datorecibido= null;
            } else {
                datorecibido= extras.getString("STRING_I_NEED");
            }
        } else {
            // getSerializable returns the String that onSaveInstanceState stored with putString;
            // the cast holds because only a String is stored under this key.
            datorecibido= (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        // Screen width in pixels, from which every die size below is derived; for example, 1080
        // gives one 1064-pixel die, or 540-pixel dice when there are two or more.
        int widthd = getResources().getDisplayMetrics().widthPixels;

        // Only "1" to "4" change visibility and size. Any other text, or none, leaves the views as
        // the layout file declares them.
        if("1".equals(datorecibido)){

            // One die: the second row and the other three dice are set to GONE rather than
            // INVISIBLE, so they take no space in the layout.
            dadouno.setVisibility(View.VISIBLE);
            dadodos.setVisibility(View.GONE);
            dadotres.setVisibility(View.GONE);
            dadocuatro.setVisibility(View.GONE);
            linearunos.setVisibility(View.VISIBLE);
            lineardoss.setVisibility(View.GONE);

            // A single square die almost as wide as the screen, 16 pixels narrower.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthd-16, widthd-16);
            dadouno.setLayoutParams(layoutParams);

        }else if("2".equals(datorecibido)) {

            // Two dice: both rows stay visible while dadotres and dadocuatro take no space.
            dadouno.setVisibility(View.VISIBLE);
            dadodos.setVisibility(View.VISIBLE);
            dadotres.setVisibility(View.GONE);
            dadocuatro.setVisibility(View.GONE);
            linearunos.setVisibility(View.VISIBLE);
            lineardoss.setVisibility(View.VISIBLE);

            // Each die is half the screen width, so two side by side fill one row; the same
            // LayoutParams instance is given to every die here.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((widthd / 2), (widthd / 2));
            dadouno.setLayoutParams(layoutParams);
            dadodos.setLayoutParams(layoutParams);

        }else if("3".equals(datorecibido)) {

            // Three dice: only dadocuatro is removed from the layout.
            dadouno.setVisibility(View.VISIBLE);
            dadodos.setVisibility(View.VISIBLE);
            dadotres.setVisibility(View.VISIBLE);
            dadocuatro.setVisibility(View.GONE);
            linearunos.setVisibility(View.VISIBLE);
            lineardoss.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((widthd / 2), (widthd / 2));
            dadouno.setLayoutParams(layoutParams);
            dadodos.setLayoutParams(layoutParams);
            dadotres.setLayoutParams(layoutParams);

        }else if("4".equals(datorecibido)) {

            // Four dice: every die and both rows are shown, each die at half the screen width.
            dadouno.setVisibility(View.VISIBLE);
            dadodos.setVisibility(View.VISIBLE);
            dadotres.setVisibility(View.VISIBLE);
            dadocuatro.setVisibility(View.VISIBLE);
            linearunos.setVisibility(View.VISIBLE);
            lineardoss.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((widthd / 2), (widthd / 2));
            dadouno.setLayoutParams(layoutParams);
            dadodos.setLayoutParams(layoutParams);
            dadotres.setLayoutParams(layoutParams);
            dadocuatro.setLayoutParams(layoutParams);

        }

        // Tapping the first die rolls it; the result goes into the activity field valor1 rather
        // than a local variable.
        dadouno.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                valor1 = randomDiceValue();

                // Maps the roll to one of six backgrounds; the chain covers every value
                // randomDiceValue can return, so a background is always set before the cast below.
                if (valor1 == 1) {
                    dadouno.setBackgroundResource(R.drawable.paluno);
                } else if (valor1 == 2) {
                    dadouno.setBackgroundResource(R.drawable.paldos);
                } else if (valor1 == 3) {
                    dadouno.setBackgroundResource(R.drawable.paltres);
                } else if (valor1 == 4) {
                    dadouno.setBackgroundResource(R.drawable.palcuatro);
                } else if (valor1 == 5) {
                    dadouno.setBackgroundResource(R.drawable.palcinco);
                } else if (valor1 == 6) {
                    dadouno.setBackgroundResource(R.drawable.palseis);
                }
                // getBackground is read after setBackgroundResource so that the newly set drawable
                // is the one started; the cast requires each of the six resources to be an
                // AnimationDrawable, otherwise a ClassCastException is thrown.
                AnimationDrawable animationDrawable = (AnimationDrawable) dadouno.getBackground();
                animationDrawable.start();
            }
        });

        // Second die: the same steps as the first, using randomDiceValue2 and valor2.
        dadodos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                valor2 = randomDiceValue2();
                if (valor2 == 1) {
                    dadodos.setBackgroundResource(R.drawable.paluno);
                } else if (valor2 == 2) {
                    dadodos.setBackgroundResource(R.drawable.paldos);
                } else if (valor2 == 3) {
                    dadodos.setBackgroundResource(R.drawable.paltres);
                } else if (valor2 == 4) {
                    dadodos.setBackgroundResource(R.drawable.palcuatro);
                } else if (valor2 == 5) {
                    dadodos.setBackgroundResource(R.drawable.palcinco);
                } else if (valor2 == 6) {
                    dadodos.setBackgroundResource(R.drawable.palseis);
                }
                AnimationDrawable animationDrawabledos = (AnimationDrawable) dadodos.getBackground();
                animationDrawabledos.start();
            }
        });

        // Third die; its roll is stored in valor3.
        dadotres.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                valor3 = randomDiceValue3();
                if (valor3 == 1) {
                    dadotres.setBackgroundResource(R.drawable.paluno);
                } else if (valor3 == 2) {
                    dadotres.setBackgroundResource(R.drawable.paldos);
                } else if (valor3 == 3) {
                    dadotres.setBackgroundResource(R.drawable.paltres);
                } else if (valor3 == 4) {
                    dadotres.setBackgroundResource(R.drawable.palcuatro);
                } else if (valor3 == 5) {
                    dadotres.setBackgroundResource(R.drawable.palcinco);
                } else if (valor3 == 6) {
                    dadotres.setBackgroundResource(R.drawable.palseis);
                }
                AnimationDrawable animationDrawable = (AnimationDrawable) dadotres.getBackground();
                animationDrawable.start();
            }
        });

        // Fourth die; its roll is stored in valor4.
        dadocuatro.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                valor4 = randomDiceValue4();
                if (valor4 == 1) {
                    dadocuatro.setBackgroundResource(R.drawable.paluno);
                } else if (valor4 == 2) {
                    dadocuatro.setBackgroundResource(R.drawable.paldos);
                } else if (valor4 == 3) {
                    dadocuatro.setBackgroundResource(R.drawable.paltres);
                } else if (valor4 == 4) {
                    dadocuatro.setBackgroundResource(R.drawable.palcuatro);
                } else if (valor4 == 5) {
                    dadocuatro.setBackgroundResource(R.drawable.palcinco);
                } else if (valor4 == 6) {
                    dadocuatro.setBackgroundResource(R.drawable.palseis);
                }
                AnimationDrawable animationDrawable = (AnimationDrawable) dadocuatro.getBackground();
                animationDrawable.start();
            }
        });

        // Loads the HTML page into the WebView once per creation, after all the listeners are set.
        publicidad();

    }

    // Keeps the chosen screen when the activity is recreated; onCreate reads it back.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written with putString and read back in onCreate with getSerializable; a null choice is
        // saved as null and again leaves the views as declared.
        outState.putString("STRING_I_NEED", datorecibido);
    }

    /**
     * nextInt(6) yields 0 to 5, so adding 1 gives a die face from 1 to 6: a draw of 0 becomes 1
     * and a draw of 5 becomes 6.
     */
    public static int randomDiceValue() {
        return RANDOM.nextInt(6) + 1;
    }

    /**
     * Same range and shared generator as randomDiceValue; each die calls its own copy.
     */
    public static int randomDiceValue2() {
        return RANDOM.nextInt(6) + 1;
    }

    public static int randomDiceValue3() {
        return RANDOM.nextInt(6) + 1;
    }

    public static int randomDiceValue4() {
        return RANDOM.nextInt(6) + 1;
    }

    /**
     * Fills the WebView with a small HTML page whose only content is a script loaded from a remote
     * URL.
     */
    private void publicidad(){
        WebView anuncio = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = anuncio.getSettings();
        // JavaScript must be enabled because the page's only content is a script; without it the
        // page would stay blank.
        webSettings.setJavaScriptEnabled(true);
        // A transparent background lets the layout show through until the script draws something.
        anuncio.setBackgroundColor(Color.TRANSPARENT);
        String html = "<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\">" +
                "</script></body></html>";
        // loadData takes the markup string directly, so no local file or asset is read.
        anuncio.loadData(html, "text/html", "utf-8");
    }

}
