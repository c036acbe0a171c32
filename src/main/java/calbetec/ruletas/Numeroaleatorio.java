/*
 * Draws a random whole number below a limit the user types and shows the result. The button's
 * listener first hides the keyboard, then shows a warning toast on empty, unparsable or
 * non-positive input. Otherwise it writes RANDOM.nextInt(limit) into textdos. The text view only
 * holds a fixed label set in onCreate, a WebView is filled with a page holding one remote script,
 * and the screen is kept on.
 */
package calbetec.ruletas;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class Numeroaleatorio extends AppCompatActivity {
    TextView text,textdos;
    EditText numerr;
    /**
     * One generator shared by every tap, seeded once when the class loads.
     */
    public static final Random RANDOM = new Random();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numeroaleatorio);
        setTitle(getResources().getText(R.string.aleatorio));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        text = (TextView) findViewById(R.id.textView2);
        textdos = (TextView) findViewById(R.id.textView);
        text.setText(getString(R.string.numero));
        numerr =(EditText) findViewById(R.id.editText);

        Button numero = (Button) findViewById(R.id.buttonnumero);
        numero.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The soft keyboard is hidden before the input is checked, so it does not cover
                // the result or the warning.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(numerr.getWindowToken(),0);
                // Empty text gets the warning without any parsing; text such as a lone "-" passes
                // this check and fails later in parseInt.
                int vacio =numerr.getText().toString().length();
                if (vacio == 0){
                    Context context = getApplicationContext();
                    CharSequence mitoast = getString(R.string.atencion);
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(context, mitoast, duration);
                    toast.show();
                } else {
                    String valor = String.valueOf(numerr.getText());
                    // A number beyond the int range warns like empty input. The bound check comes
                    // next.
                    int valorr;
                    try {
                        valorr = Integer.parseInt(valor);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), getString(R.string.atencion), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // nextInt needs a positive bound
                    if (valorr <= 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.atencion), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The result runs from 0 to valorr - 1: an input of 6 yields 0 to 5, and an
                    // input of 1 always yields 0.
                    textdos.setText(Integer.toString(RANDOM.nextInt(valorr)));
                }
            }
        });
        // Runs once per creation, after the button listener is set.
        publicidad();
    }

    /**
     * Fills the WebView with a page whose only content is a remote script, with JavaScript enabled
     * and a transparent background.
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
