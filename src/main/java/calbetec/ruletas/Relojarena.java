/*
 * Runs an hourglass timer screen: the user picks one of eight fixed durations, then taps the
 * hourglass image to start a frame animation and a countdown of the same length, and the sound
 * chosen in a spinner plays when it ends. The duration buttons write puesttiempo and repetirreloj,
 * the spinner writes pos66, and the image tap reads all three. sonido starts the countdown, and
 * its onFinish calls sonidosseis to create and start the player. The fields frameanimation, timer
 * and mediaPlayer hold the running state, which a new tap, onPause and onDestroy tear down.
 */
package calbetec.ruletas;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

public class Relojarena extends AppCompatActivity {

    /**
     * Set to 1 by any duration button; while it stays 0 a tap on the hourglass only shows a
     * prompt.
     */
    int puesttiempo = 0;
    /**
     * Duration code from 1 to 8 chosen by the buttons; the tap handler maps it to both a countdown
     * length and an animation drawable, and 0 matches no branch.
     */
    int repetirreloj = 0;
    ImageView relarena;
    /**
     * Non-null while a run is under way, so the tap handler uses it to tell whether there is a run
     * to tear down first.
     */
    AnimationDrawable frameanimation;
    MediaPlayer mediaPlayer;
    LinearLayout layoutsegundos;
    /**
     * Spinner position from 0 to 8, read by sonidosseis when the countdown ends to pick the sound.
     */
    int pos66 = 0;
    /**
     * The current countdown made by sonido; it is replaced on every run and cancelled before the
     * next one and in onDestroy.
     */
    CountDownTimer timer = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relojarena);
        setTitle(getResources().getText(R.string.relojarena));
        // The screen is kept on so the animation stays visible for the whole run, which can last
        // up to ten minutes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        layoutsegundos = (LinearLayout) findViewById(R.id.layoutsegundos);
        publicidad();

        relarena = (ImageView) findViewById(R.id.relojarena);
        relarena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap during a run first stops the animation, the countdown and any sound.
                // Because puesttiempo is still 1 afterwards, the same tap then starts a new run
                // from the beginning, so a tap restarts the run rather than pausing it.
                if (frameanimation != null) {
                    frameanimation.stop();
                    frameanimation = null;
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        // The player is released and cleared so that onFinish of the next run
                        // finds null and creates a fresh player.
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
                if (puesttiempo == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.minutos), Toast.LENGTH_LONG).show();
                } else {
                    // Each code sets a drawable and a countdown of matching length. For example,
                    // code 3 gives 30000 ms, so the sound comes when the thirty-second animation
                    // would end.
                    if (repetirreloj == 1) {
                        relarena.setBackgroundResource(R.drawable.palrelojarena);
                        sonido(5000);
                    } else if (repetirreloj == 2) {
                        sonido(10000);
                        relarena.setBackgroundResource(R.drawable.palrelojarenadiez);
                    } else if (repetirreloj == 3) {
                        sonido(30000);
                        relarena.setBackgroundResource(R.drawable.palrelojarenatrenta);
                    } else if (repetirreloj == 4) {
                        sonido(60000);
                        relarena.setBackgroundResource(R.drawable.palrelojarenasesenta);
                    } else if (repetirreloj == 5) {
                        sonido(120000);
                        relarena.setBackgroundResource(R.drawable.palrelojarenadosm);
                    } else if (repetirreloj == 6) {
                        sonido(180000);
                        relarena.setBackgroundResource(R.drawable.palrelojarenatresm);
                    } else if (repetirreloj == 7) {
                        sonido(300000);
                        relarena.setBackgroundResource(R.drawable.palrelojarenacincom);
                    } else if (repetirreloj == 8) {
                        sonido(600000);
                        relarena.setBackgroundResource(R.drawable.palrelojarenadiezm);
                    }

                    // setBackgroundResource installs a new drawable, so this reads the animation
                    // just set and starts it from its first frame. The cast needs each of those
                    // drawables to be an AnimationDrawable.
                    frameanimation = (AnimationDrawable) relarena.getBackground();
                    frameanimation.start();
                }
            }
        });


        Button btonseg = (Button) findViewById(R.id.button5s);
        btonseg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each duration button only records a choice and hides layoutsegundos; the run
                // itself waits for a tap on the hourglass.
                puesttiempo = 1;
                repetirreloj = 1;
                layoutsegundos.setVisibility(View.GONE);
            }
        });

        Button btondiezseg = (Button) findViewById(R.id.button10s);
        btondiezseg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puesttiempo = 1;
                repetirreloj = 2;
                layoutsegundos.setVisibility(View.GONE);
            }
        });

        Button btontreinta = (Button) findViewById(R.id.button30s);
        btontreinta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puesttiempo = 1;
                repetirreloj = 3;
                layoutsegundos.setVisibility(View.GONE);
            }
        });

        Button btonsesenta = (Button) findViewById(R.id.button60s);
        btonsesenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puesttiempo = 1;
                repetirreloj = 4;
                layoutsegundos.setVisibility(View.GONE);
            }
        });

        Button btondosmin = (Button) findViewById(R.id.button2m);
        btondosmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puesttiempo = 1;
                repetirreloj = 5;
                layoutsegundos.setVisibility(View.GONE);
            }
        });

        Button btontresmin = (Button) findViewById(R.id.button3m);
        btontresmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puesttiempo = 1;
                repetirreloj = 6;
                layoutsegundos.setVisibility(View.GONE);
            }
        });

        Button btoncincomin = (Button) findViewById(R.id.button5m);
        btoncincomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puesttiempo = 1;
                repetirreloj = 7;
                layoutsegundos.setVisibility(View.GONE);
            }
        });

        Button btondiezmin = (Button) findViewById(R.id.button10m);
        btondiezmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puesttiempo = 1;
                repetirreloj = 8;
                layoutsegundos.setVisibility(View.GONE);
            }
        });


        //esto es el spinner
        final Spinner Listaseis = (Spinner) findViewById(R.id.spinner6);
        String[] LosValoresSeis = {"", "Alarm", "Horn", "Drop", "Cartoon", "Boat", "End", "Tamtam", "Wikiwiki"};
        ArrayAdapter<String> arraySeis = new ArrayAdapter<String>(
                this, R.layout.spinner, LosValoresSeis);
        Listaseis.setAdapter(arraySeis);

        Listaseis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is copied unchanged, so pos66 equals the index in LosValoresSeis;
                // for example, 2 is "Horn".
                if (i == 0) {
                    pos66 = 0;
                } else if (i == 1) {
                    pos66 = 1;
                } else if (i == 2) {
                    pos66 = 2;
                } else if (i == 3) {
                    pos66 = 3;
                } else if (i == 4) {
                    pos66 = 4;
                } else if (i == 5) {
                    pos66 = 5;
                } else if (i == 6) {
                    pos66 = 6;
                } else if (i == 7) {
                    pos66 = 7;
                } else if (i == 8) {
                    pos66 = 8;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /**
     * Starts a countdown of the given length in milliseconds. Its one-second ticks do nothing, and
     * only onFinish acts. The new timer overwrites the field, so the old one must be cancelled
     * first, as the tap handler does.
     */
    public void sonido( int milliseconds){

        timer = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {

                // If a player already exists, it is stopped and no second one is created. The tap
                // handler releases and clears the player before each run, so normally the else
                // branch plays the chosen sound.
                if (mediaPlayer != null) {
                        mediaPlayer.stop();
                } else {
                    sonidosseis();
                }

            }
        };

        timer.start();
    }

    /**
     * Creates a player for the sound at pos66 and starts it. It is stored in mediaPlayer so the
     * tap handler, onPause and onDestroy can stop it. Position 0, the blank entry, plays the same
     * file as position 8.
     */
    public void sonidosseis (){

        //condiciones para aplicar el sonido que se haya elegido
        if (pos66 == 0) {
            mediaPlayer = MediaPlayer.create(this, R.raw.wikiwiki);
        } else if (pos66 == 1) {
            mediaPlayer = MediaPlayer.create(this, R.raw.alarma);
        } else if (pos66 == 2) {
            mediaPlayer = MediaPlayer.create(this, R.raw.bocina);
        } else if (pos66 == 3) {
            mediaPlayer = MediaPlayer.create(this, R.raw.caerse);
        } else if (pos66 == 4) {
            mediaPlayer = MediaPlayer.create(this, R.raw.carton);
        } else if (pos66 == 5) {
            mediaPlayer = MediaPlayer.create(this, R.raw.destructor);
        } else if (pos66 == 6) {
            mediaPlayer = MediaPlayer.create(this, R.raw.finaldos);
        } else if (pos66 == 7) {
            mediaPlayer = MediaPlayer.create(this, R.raw.tamtam);
        } else if (pos66 == 8) {
            mediaPlayer = MediaPlayer.create(this, R.raw.wikiwiki);
        }
        mediaPlayer.start();
    }

    /*matar el sonido cuando se salga de la app*/
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown, so that no sound starts once the screen is gone. A player that is
        // still playing is stopped; any player is then released and dropped.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /*matar el sonido cuando se salga momentaneamente o mate la app*/
    public void onPause() {
        super.onPause();
        // Only a player that is playing is stopped and released here; one that has finished stays
        // in mediaPlayer until the next tap or onDestroy.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void publicidad() {

        // Fills the WebView with an inline HTML page whose body only loads an external script, so
        // JavaScript must be enabled for anything to show. The transparent background lets the
        // layout show through.
        WebView myWebView = (WebView) findViewById(R.id.webview);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.loadData("<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\"></script></body></html>", "text/html", "utf-8");// ESTO ES EL MONETIZADOR
    }
}
