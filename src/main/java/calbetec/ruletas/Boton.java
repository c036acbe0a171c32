/*
 * Shows a screen with two image buttons. Each button opens Botondos and passes the string "1" or
 * "2" under the extra key "STRING_I_NEED". Botondos reads that key to choose which of its two
 * button containers to show. The inline page is loaded into the WebView once, when the activity is
 * created.
 */
package calbetec.ruletas;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public class Boton extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boton);
        setTitle(getResources().getText(R.string.boton));

        publicidad();

        // The two listeners differ only in the extra value. The key must match the one Botondos
        // reads in onCreate and writes in onSaveInstanceState.
        ImageView unboton = (ImageView) findViewById(R.id.imageView2);
        unboton.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           Intent intent = new Intent(
                                                   getApplicationContext(),
                                                   Botondos.class);

                                           // Botondos compares this value as a String against "1"
                                           // and "2". An int sent under this key would match
                                           // neither, and the target screen would keep its
                                           // layout's default visibility.
                                           intent.putExtra("STRING_I_NEED", "1");
                                           startActivity(intent);
                                       }
                                   }
        );

        ImageView dosbotones = (ImageView) findViewById(R.id.imageView22);
        dosbotones.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              Intent intent = new Intent(
                                                      getApplicationContext(),
                                                      Botondos.class);

                                              // The value "2" selects the container in Botondos
                                              // that keeps its layout-defined sizes. Only the "1"
                                              // branch there resizes a button.
                                              intent.putExtra("STRING_I_NEED", "2");
                                              startActivity(intent);
                                          }
                                      }
        );

    }

    /**
     * Loads an inline HTML page that pulls in a remote script. The script runs only because
     * JavaScript is enabled. The transparent background keeps the WebView from painting over the
     * layout behind it.
     */
    private void publicidad()
    {
        WebView webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        final String encodedHtml = "<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\"></script></body></html>";
        webView.loadData(encodedHtml, "text/html", "utf-8");
    }
}
