/*
 * Shows four image buttons that each open Dadosdos, passing "1", "2", "3" or "4" under the extra
 * key "STRING_I_NEED". After wiring the buttons it loads the inline page into the WebView. The
 * four listeners differ only in the string they send, so this screen only chooses which value
 * Dadosdos receives.
 */
package calbetec.ruletas;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public class Dados extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dados);
        setTitle(getResources().getText(R.string.dados));

        // imageView84 to imageView87 send "1" to "4" in that order. Changing which layout id each
        // listener is attached to changes which value that image passes.
        ImageView undado = (ImageView) findViewById(R.id.imageView84);
        undado.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        Dadosdos.class);

                                                // The value is a String, so a reader must fetch it
                                                // with getString. getInt on this key would return 0
                                                // instead.
                                                intent.putExtra("STRING_I_NEED", "1");
                                                startActivity(intent);
                                            }
                                        }
        );

        ImageView dosdados = (ImageView) findViewById(R.id.imageView85);
        dosdados.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        Dadosdos.class);

                                                intent.putExtra("STRING_I_NEED", "2");
                                                startActivity(intent);
                                            }
                                        }
        );

        ImageView tresdados = (ImageView) findViewById(R.id.imageView86);
        tresdados.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        Dadosdos.class);

                                                // This activity is not finished when the new one
                                                // starts, so Dados stays below Dadosdos on the back
                                                // stack.
                                                intent.putExtra("STRING_I_NEED", "3");
                                                startActivity(intent);
                                            }
                                        }
        );

        ImageView cuatrodados = (ImageView) findViewById(R.id.imageView87);
        cuatrodados.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        Dadosdos.class);

                                                intent.putExtra("STRING_I_NEED", "4");
                                                startActivity(intent);
                                            }
                                        }
        );


        // Unlike Boton, the WebView is set up after the listeners. The order has no effect,
        // because the listeners run only on later clicks.
        publicidad();

    }

    /**
     * Loads the same inline HTML page as the other screens into R.id.webview. JavaScript must be
     * enabled for its script to run. The transparent colour leaves the WebView background
     * transparent over the layout.
     */
    private void publicidad(){
        // Uses the same view id as the other screens, so activity_dados must contain a WebView
        // with the id webview.
        WebView webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        final String encodedHtml = "<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadbolt.net/show_app_ad.js?section_id=YOUR_SECTION_ID\"></script></body></html>";
        webView.loadData(encodedHtml, "text/html", "utf-8");
    }

}
