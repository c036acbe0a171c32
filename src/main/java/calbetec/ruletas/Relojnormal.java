/*
 * Runs a countdown of a typed number of seconds. The button parses the text field, starts a
 * CountDownTimer that shows the remaining count in textdos on each tick, and on finish plays the
 * sound picked in the spinner. The spinner writes pos2, and pos2 is read only when the countdown
 * ends, so changing the sound during a run still takes effect. timer and mediaPlayer hold the
 * running countdown and player; a new run, the player's own completion, onPause and onDestroy
 * clean them up.
 */
package calbetec.ruletas;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Relojnormal extends AppCompatActivity {

    TextView text, textdos;
    EditText numerr;
    /**
     * Holds the count typed by the user. It is decremented on every tick, so it also serves as the
     * remaining count that is displayed.
     */
    int segundos;
    MediaPlayer mediaPlayer;
    /**
     * The running countdown, cancelled when another starts or the screen is destroyed.
     */
    CountDownTimer timer;

    /**
     * Spinner position from 0 to 8, read in onFinish to choose the sound.
     */
    int pos2 = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relojnormal);
        setTitle(getResources().getText(R.string.reloj));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        text = (TextView) findViewById(R.id.textView2);
        textdos = (TextView) findViewById(R.id.textView);
        text.setText(getString(R.string.normal));
        numerr = (EditText) findViewById(R.id.editText);
        publicidad();

        //esto es el spinner
        final Spinner Lista = (Spinner) findViewById(R.id.spinner);
        String[] LosValores = {"", "Alarm", "Horn", "Drop", "Cartoon", "Boat", "End", "Tamtam", "Wikiwiki"};
        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(
                this, R.layout.spinner, LosValores);
        Lista.setAdapter(adaptador);

        Lista.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is copied unchanged, so pos2 equals the position in LosValores.
                if (i == 0) {
                    pos2 = 0;
                } else if (i == 1) {
                    pos2 = 1;
                } else if (i == 2) {
                    pos2 = 2;
                } else if (i == 3) {
                    pos2 = 3;
                } else if (i == 4) {
                    pos2 = 4;
                } else if (i == 5) {
                    pos2 = 5;
                } else if (i == 6) {
                    pos2 = 6;
                } else if (i == 7) {
                    pos2 = 7;
                } else if (i == 8) {
                    pos2 = 8;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        Button buttonNumero = (Button) findViewById(R.id.buttonnumero);
        buttonNumero.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                /*cerrar el teclado al presionar el boton*/
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden on every press, including when the input is then
                // rejected.
                imm.hideSoftInputFromWindow(numerr.getWindowToken(), 0);

                // Empty text is checked here; text that parseInt cannot read is caught just below
                // and shows the same warning.
                if (numerr.getText().toString().length() == 0) {//no poner numeros en blanco
                    Toast.makeText(getApplicationContext(), R.string.atencion, Toast.LENGTH_LONG).show();
                } else {

                    //COMIENZA A CUENTA HACIA ATRAS
                    // A number beyond the int range warns like empty input.
                    try {
                        segundos = Integer.parseInt(String.valueOf(numerr.getText()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), R.string.atencion, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Cancelling the previous countdown stops its ticks from also decrementing
                    // segundos, which the new run has just reset.
                    if (timer != null) {
                        timer.cancel();
                    }

                    // The length is seconds times 1000. For example, 15 gives 15000 ms with 15
                    // one-second ticks. The product is a long, so every int count of seconds fits.
                    timer = new CountDownTimer((long) segundos * 1000, 1000) {//una cuenta por segundo
                        // Each tick lowers the shared segundos by one and shows the new value; the
                        // last value shown depends on how many ticks fire before onFinish.
                        public void onTick(long millisUntilFinished) {
                            segundos--;
                            textdos.setText(Integer.toString(segundos));
                        }

                        public void onFinish() {

                            // A new player is made only when none exists. The completion listener
                            // clears it after playing, so each finished run gets its sound unless
                            // an earlier sound is still playing.
                            if (mediaPlayer == null) {

                                //condiciones para aplicar el sonido que se haya elegido
                                if (pos2 == 0) {
                                    // Position 0, the blank entry, plays the same file as position
                                    // 8.
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.wikiwiki);
                                } else if (pos2 == 1) {
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.alarma);
                                } else if (pos2 == 2) {
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.bocina);
                                } else if (pos2 == 3) {
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.caerse);
                                } else if (pos2 == 4) {
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.carton);
                                } else if (pos2 == 5) {
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.destructor);
                                } else if (pos2 == 6) {
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.finaldos);
                                } else if (pos2 == 7) {
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.tamtam);
                                } else if (pos2 == 8) {
                                    mediaPlayer = MediaPlayer.create(Relojnormal.this, R.raw.wikiwiki);
                                }

                               /*esto es para poder matar mediaplayer cuando se termine de reproducir el sonido*/
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer player) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    }
                                });



                                mediaPlayer.start();

                            }
                        }
                    }.start();
                }
            }
        });

    }



    /*matar el sonido cuando se salga de la app*/
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from creating a player after the screen is gone. Only a player
        // that is still playing is stopped and released.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /*matar el sonido cuando se salga momentaneamente o mate la app*/
    public void onPause() {
        super.onPause();
        // A player is stopped and released only while it is playing; a finished one has already
        // been cleared by its completion listener.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void publicidad() {

        // Loads inline HTML that only pulls in an external script, which is why JavaScript is
        // enabled and the background is transparent.
        WebView myWebView = (WebView) findViewById(R.id.webview);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.loadData("<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\"></script></body></html>", "text/html", "utf-8");// ESTO ES EL MONETIZADOR
    }
}
