/*
 * Builds the home menu: onCreate inflates activity_lasruletas, looks up nine buttons by id and
 * gives each a click listener that starts one activity. The listeners share no state and build a
 * new explicit Intent on every click. Four listeners differ only in the string extra they attach
 * for Lasruletasdos to read. The other five start Boton, Dados, Numeroaleatorio, Relojnormal and
 * Relojarena with no extras. HomeTest taps every one of these buttons and checks the target class
 * and extra.
 */
package calbetec.ruletas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Home screen. Four entries open Lasruletasdos with the wheel "1" to "4" under the key
 * "STRING_I_NEED"; the others open the menus and tools.
 */
public class Lasruletas extends AppCompatActivity
{

    /**
     * Runs on every creation of the screen, including when a configuration change recreates it, so
     * the listeners are attached again each time; nothing beyond what the superclass restores is
     * read from savedInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The superclass call comes before any view work; Activity throws if onCreate returns
        // without it.
        super.onCreate(savedInstanceState);
        // Every findViewById below searches this layout, so it must be set first; an id missing
        // from it gives null, and the following setOnClickListener call then throws.
        setContentView(R.layout.activity_lasruletas);
        // getText keeps any styling that the app_name resource carries, which getString would
        // drop.
        setTitle(getResources().getText(R.string.app_name));

        // The cast throws ClassCastException if the layout gives this id to a view that is not a
        // Button.
        Button ruletauno = (Button) findViewById(R.id.buttonruletauno);
        ruletauno.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // The Intent is explicit, naming Lasruletasdos by
                                                // class, so no intent filter is needed for it to
                                                // resolve.
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        Lasruletasdos.class);
                                                // The value is a String, not an int, so the receiver
                                                // must read it with getStringExtra under the same
                                                // key, as HomeTest does; getIntExtra would not find
                                                // it.
                                                intent.putExtra("STRING_I_NEED", "1");
                                                startActivity(intent);
                                            }
                                        }
        );

        // The next three listeners repeat the first with only the extra changed; RouletteTest
        // shows that each value gives a different wheel drawable and layout.
        Button ruletados = (Button) findViewById(R.id.buttonruletados);
        ruletados.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        Lasruletasdos.class);
                                                intent.putExtra("STRING_I_NEED", "2");
                                                startActivity(intent);
                                            }
                                        }
        );

        Button ruletatres = (Button) findViewById(R.id.buttonruletatres);
        ruletatres.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        Lasruletasdos.class);
                                                intent.putExtra("STRING_I_NEED", "3");
                                                startActivity(intent);
                                            }
                                        }
        );

        Button ruletacuatro = (Button) findViewById(R.id.buttonruletacuatro);
        ruletacuatro.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        Lasruletasdos.class);
                                                intent.putExtra("STRING_I_NEED", "4");
                                                startActivity(intent);
                                            }
                                        }
        );

        // Boton leads on to Botondos, where an image tap chooses one or two sound buttons, as
        // SoundButtonTest follows it.
        Button boton = (Button) findViewById(R.id.buttonboton);
        boton.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // Nothing is added to this Intent, so it is built
                                                // inline; the started screen gets only the
                                                // component.
                                                startActivity(new Intent(getApplicationContext(), Boton.class));
                                            }
                                        }
        );

        // Dados is a further menu; DiceTest taps one of its images to reach Dadosdos with a chosen
        // number of dice.
        Button dados = (Button) findViewById(R.id.buttondados);
        dados.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                startActivity(new Intent(getApplicationContext(), Dados.class));
                                            }
                                        }
        );

        // Numeroaleatorio draws a whole number below a bound typed into its field.
        Button aleatorio = (Button) findViewById(R.id.buttonaleatorio);
        aleatorio.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                startActivity(new Intent(getApplicationContext(), Numeroaleatorio.class));
                                            }
                                        }
        );

        // Relojnormal counts typed seconds down and then plays a sound.
        Button reloj = (Button) findViewById(R.id.buttonreloj);
        reloj.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                startActivity(new Intent(getApplicationContext(), Relojnormal.class));
                                            }
                                        }
        );

        // Relojarena runs an hourglass animation for a length picked by button.
        Button relojarena = (Button) findViewById(R.id.buttonrelojarena);
        relojarena.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                startActivity(new Intent(getApplicationContext(), Relojarena.class));
                                            }
                                        }
        );
    }
}
