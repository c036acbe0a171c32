/*
 * Plays a chosen sound while an image button is held down. The screen shows a single-button or
 * multi-button container, picked by the "STRING_I_NEED" string taken from the launching intent or
 * from saved state. Three spinners write indices into pos2, pos3 and pos4. A touch-down calls
 * sonidos, sonidostres or sonidoscuatro, each of which builds a new player for its index and
 * starts it; a touch-up stops it. All three buttons share the one mediaPlayer field, so each press
 * releases the player left by the previous one. onPause and onDestroy release it as well.
 */
package calbetec.ruletas;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class Botondos extends AppCompatActivity {

    LinearLayout unboton;
    LinearLayout dosbotones;
    ImageView botonunos;
    ImageView botondoss;
    ImageView botontress;
    /**
     * One player shared by all three buttons. The play methods replace it, and onPause and
     * onDestroy may set it back to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Holds "1", "2" or whatever string the caller sent. It is written to saved state, so
     * recreating the activity, for example on rotation, keeps the same container.
     */
    String datorecibido;
    /**
     * Sound indices from 0 to 8, one per spinner. They start at 0, the blank first spinner entry,
     * until a selection callback changes them.
     */
    int pos2 = 0;
    int pos3 = 0;
    int pos4 = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_botondos);
        setTitle(getResources().getText(R.string.boton));
        // Keeps the display awake while this window is visible, with no wake lock handled in code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        unboton = (LinearLayout) findViewById(R.id.unbotons);
        dosbotones = (LinearLayout) findViewById(R.id.dosbotons);

        botonunos = (ImageView) findViewById(R.id.imageView8);
        botondoss = (ImageView) findViewById(R.id.imageView18);
        botontress = (ImageView) findViewById(R.id.imageView28);

        // On a fresh start the value comes from the intent extras; on recreation it comes from the
        // bundle written by onSaveInstanceState. A missing extras bundle leaves datorecibido null,
        // which matches neither branch below.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                datorecibido = null;
            } else {
                datorecibido = extras.getString("STRING_I_NEED");
            }
        } else {
            // The value was stored with putString. A String is Serializable, so getSerializable
            // returns it and the cast holds.
            datorecibido = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        DisplayMetrics métrica = getResources().getDisplayMetrics();
        int ancho = métrica.widthPixels;

        // Only "1" and "2" are handled. Any other string, or none, leaves both containers with the
        // visibility set in the layout.
        if ("1".equals(datorecibido)) {
            unboton.setVisibility(View.VISIBLE);
            dosbotones.setVisibility(View.GONE);

            // Subtracts 16 pixels from the display width and uses the result for both sides,
            // making the single button square. For example, a 1080-pixel-wide display gives a 1064
            // x 1064 button.
            ancho -= 16;

            // These new LinearLayout params replace the button's existing ones, so margins or
            // weight set for botonunos in the layout XML no longer apply.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, ancho);
            botonunos.setLayoutParams(params);
        } else if ("2".equals(datorecibido)) {
            dosbotones.setVisibility(View.VISIBLE);
            unboton.setVisibility(View.GONE);
        }

        publicidad();

        final Spinner selectorsonidodos = (Spinner) findViewById(R.id.spinner2);
        // Position 0 is an empty label, and positions 1 to 8 line up with the branches in sonidos.
        // Reordering this array changes which sound each label plays.
        String[] sonidosdos = new String[]{
                "",
                "Alarm",
                "Horn",
                "Drop",
                "Cartoon",
                "Boat",
                "End",
                "Tamtam",
                "Wikiwiki"
        };
        // No separate drop-down resource is set, so R.layout.spinner serves both the closed
        // spinner and its drop-down rows.
        ArrayAdapter<String> adaptadordos = new ArrayAdapter<>(this, R.layout.spinner, sonidosdos);
        selectorsonidodos.setAdapter(adaptadordos);
        selectorsonidodos.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int posicion, long id) {
                        // Copies the position straight into pos2, so pos2 always equals the
                        // selected index. A position outside 0 to 8 would leave pos2 unchanged.
                        if (posicion == 0) {
                            pos2 = 0;
                        } else if (posicion == 1) {
                            pos2 = 1;
                        } else if (posicion == 2) {
                            pos2 = 2;
                        } else if (posicion == 3) {
                            pos2 = 3;
                        } else if (posicion == 4) {
                            pos2 = 4;
                        } else if (posicion == 5) {
                            pos2 = 5;
                        } else if (posicion == 6) {
                            pos2 = 6;
                        } else if (posicion == 7) {
                            pos2 = 7;
                        } else if (posicion == 8) {
                            pos2 = 8;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        // Same labels and mapping as the first spinner, but this one writes pos3, which
        // sonidostres reads for botondoss.
        final Spinner selectorsonidostres = (Spinner) findViewById(R.id.spinner3);
        String[] sonidostres = new String[]{
                "",
                "Alarm",
                "Horn",
                "Drop",
                "Cartoon",
                "Boat",
                "End",
                "Tamtam",
                "Wikiwiki"
        };
        ArrayAdapter<String> adaptadortres = new ArrayAdapter<>(this, R.layout.spinner, sonidostres);
        selectorsonidostres.setAdapter(adaptadortres);
        selectorsonidostres.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int posicion, long id) {
                        if (posicion == 0) {
                            pos3 = 0;
                        } else if (posicion == 1) {
                            pos3 = 1;
                        } else if (posicion == 2) {
                            pos3 = 2;
                        } else if (posicion == 3) {
                            pos3 = 3;
                        } else if (posicion == 4) {
                            pos3 = 4;
                        } else if (posicion == 5) {
                            pos3 = 5;
                        } else if (posicion == 6) {
                            pos3 = 6;
                        } else if (posicion == 7) {
                            pos3 = 7;
                        } else if (posicion == 8) {
                            pos3 = 8;
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        // Writes pos4, which sonidoscuatro reads when botontress is pressed.
        final Spinner selectorsonidocuatro = (Spinner) findViewById(R.id.spinner4);
        String[] sonidocuatro = new String[]{
                "",
                "Alarm",
                "Horn",
                "Drop",
                "Cartoon",
                "Boat",
                "End",
                "Tamtam",
                "Wikiwiki"
        };
        ArrayAdapter<String> adaptadorcuatro = new ArrayAdapter<>(this, R.layout.spinner, sonidocuatro);
        selectorsonidocuatro.setAdapter(adaptadorcuatro);
        selectorsonidocuatro.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int posicion, long id) {
                        if (posicion == 0) {
                            pos4 = 0;
                        } else if (posicion == 1) {
                            pos4 = 1;
                        } else if (posicion == 2) {
                            pos4 = 2;
                        } else if (posicion == 3) {
                            pos4 = 3;
                        } else if (posicion == 4) {
                            pos4 = 4;
                        } else if (posicion == 5) {
                            pos4 = 5;
                        } else if (posicion == 6) {
                            pos4 = 6;
                        } else if (posicion == 7) {
                            pos4 = 7;
                        } else if (posicion == 8) {
                            pos4 = 8;
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        // A press starts the sound and swaps in the verdedos drawable; a release stops the sound
        // and restores botonverde. Only ACTION_DOWN and ACTION_UP are handled, and every other
        // action changes nothing.
        botonunos.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sonidos();
                        botonunos.setBackgroundResource(R.drawable.verdedos);
                        break;
                    case MotionEvent.ACTION_UP:
                        // stop() acts on whichever player the shared field holds, which is the one
                        // created by the most recent press on any of the three buttons.
                        mediaPlayer.stop();
                        botonunos.setBackgroundResource(R.drawable.botonverde);
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                // still runs after this listener.
                return false;
            }
        });

        // botondoss is tied to sonidostres, and through it to pos3 and spinner3. It uses the same
        // drawable pair as botonunos.
        botondoss.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sonidostres();
                        botondoss.setBackgroundResource(R.drawable.verdedos);
                        break;
                    case MotionEvent.ACTION_UP:
                        mediaPlayer.stop();
                        botondoss.setBackgroundResource(R.drawable.botonverde);
                        break;
                }
                return false;
            }
        });

        // botontress plays the pos4 sound through sonidoscuatro and swaps between rojodos and
        // botonrojo instead of the verdedos/botonverde pair.
        botontress.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sonidoscuatro();
                        botontress.setBackgroundResource(R.drawable.rojodos);
                        break;
                    case MotionEvent.ACTION_UP:
                        mediaPlayer.stop();
                        botontress.setBackgroundResource(R.drawable.botonrojo);
                        break;
                }
                return false;
            }
        });

    }

    // Keeps the chosen layout when the activity is recreated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the container choice under the same key the intent uses, so onCreate can read it
        // back from the same key on recreation.
        outState.putString("STRING_I_NEED", datorecibido);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player only while it is playing, then releases it and drops the reference.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player only while it is playing. A player that has finished, or was stopped
        // by a touch-up, stays allocated until the next press or onDestroy releases it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

        }
    }

    /**
     * Maps pos2 to a raw sound and starts it. Each call releases the last MediaPlayer, creates a
     * new one and replaces the field.
     */
    public void sonidos() {
        // Releasing the previous player first keeps at most one player alive. Each branch below
        // then overwrites the field, so the released object is not used again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // A pos2 of 0, the blank spinner entry, selects the same raw sound as 8.
        if (pos2 == 0) {
            mediaPlayer = MediaPlayer.create(this, R.raw.wikiwiki);
        } else if (pos2 == 1) {
            mediaPlayer = MediaPlayer.create(this, R.raw.alarma);
        } else if (pos2 == 2) {
            mediaPlayer = MediaPlayer.create(this, R.raw.bocina);
        } else if (pos2 == 3) {
            mediaPlayer = MediaPlayer.create(this, R.raw.caerse);
        } else if (pos2 == 4) {
            mediaPlayer = MediaPlayer.create(this, R.raw.carton);
        } else if (pos2 == 5) {
            mediaPlayer = MediaPlayer.create(this, R.raw.destructor);
        } else if (pos2 == 6) {
            mediaPlayer = MediaPlayer.create(this, R.raw.finaldos);
        } else if (pos2 == 7) {
            mediaPlayer = MediaPlayer.create(this, R.raw.tamtam);
        } else if (pos2 == 8) {
            mediaPlayer = MediaPlayer.create(this, R.raw.wikiwiki);
        }
        // MediaPlayer.create returns an already prepared player, so start() can be called without
        // a prepare step.
        mediaPlayer.start();
    }

    /**
     * Works the same way as sonidos but reads pos3. The touch-down handler of botondoss calls it.
     */
    public void sonidostres() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (pos3 == 0) {
            mediaPlayer = MediaPlayer.create(this, R.raw.wikiwiki);
        } else if (pos3 == 1) {
            mediaPlayer = MediaPlayer.create(this, R.raw.alarma);
        } else if (pos3 == 2) {
            mediaPlayer = MediaPlayer.create(this, R.raw.bocina);
        } else if (pos3 == 3) {
            mediaPlayer = MediaPlayer.create(this, R.raw.caerse);
        } else if (pos3 == 4) {
            mediaPlayer = MediaPlayer.create(this, R.raw.carton);
        } else if (pos3 == 5) {
            mediaPlayer = MediaPlayer.create(this, R.raw.destructor);
        } else if (pos3 == 6) {
            mediaPlayer = MediaPlayer.create(this, R.raw.finaldos);
        } else if (pos3 == 7) {
            mediaPlayer = MediaPlayer.create(this, R.raw.tamtam);
        } else if (pos3 == 8) {
            mediaPlayer = MediaPlayer.create(this, R.raw.wikiwiki);
        }
        mediaPlayer.start();
    }

    /**
     * Works the same way as sonidos but reads pos4. The touch-down handler of botontress calls it.
     */
    public void sonidoscuatro() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (pos4 == 0) {
            mediaPlayer = MediaPlayer.create(this, R.raw.wikiwiki);
        } else if (pos4 == 1) {
            mediaPlayer = MediaPlayer.create(this, R.raw.alarma);
        } else if (pos4 == 2) {
            mediaPlayer = MediaPlayer.create(this, R.raw.bocina);
        } else if (pos4 == 3) {
            mediaPlayer = MediaPlayer.create(this, R.raw.caerse);
        } else if (pos4 == 4) {
            mediaPlayer = MediaPlayer.create(this, R.raw.carton);
        } else if (pos4 == 5) {
            mediaPlayer = MediaPlayer.create(this, R.raw.destructor);
        } else if (pos4 == 6) {
            mediaPlayer = MediaPlayer.create(this, R.raw.finaldos);
        } else if (pos4 == 7) {
            mediaPlayer = MediaPlayer.create(this, R.raw.tamtam);
        } else if (pos4 == 8) {
            mediaPlayer = MediaPlayer.create(this, R.raw.wikiwiki);
        }
        mediaPlayer.start();
    }

    /**
     * Loads the same inline HTML page as Boton. JavaScript must stay enabled for its script to
     * run, and the transparent background lets the layout show through.
     */
    private void publicidad() {
        // Looks up the WebView by the same id as the other screens, so activity_botondos must
        // define a WebView with this id.
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        final String encodedHtml = "<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\"></script></body></html>";
        webView.loadData(encodedHtml, "text/html", "utf-8");
    }
}
