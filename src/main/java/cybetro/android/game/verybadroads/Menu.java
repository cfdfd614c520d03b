/*
 * Builds the main menu: three buttons each start one route activity, one button steps through 15
 * vehicle indices and a checkbox switches the music. Both choices are committed at once to the
 * private preferences file PREFS_DONNEES, so any screen opened afterwards reads the current
 * values. onCreate opens that file before anything reads it, and the vehicle label is redrawn
 * after each change.
 */
package cybetro.android.game.verybadroads;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Launcher: starts a route, picks the vehicle (0 to 14, "quelVehicule") and switches the music and
 * sounds on or off ("jouerMusic"), both in the routes' preferences "savesJeu".
 */
public class Menu extends Activity {

    public static final String PREFS_DONNEES = "savesJeu";
    /**
     * Modulus of the vehicle choice, so the stored index stays in 0 to 14.
     */
    private static final int nombreVehicules = 15;
    private SharedPreferences prefs;
    private Button buttonVehicule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        // Must come before afficherVehicule and the listeners, which all read or write prefs.
        prefs = getSharedPreferences(PREFS_DONNEES, MODE_PRIVATE);

        lancerRoute(R.id.route3, Route3.class);
        lancerRoute(R.id.route9, Route9.class);
        lancerRoute(R.id.route13, Route13.class);

        buttonVehicule = (Button) findViewById(R.id.vehicule);
        afficherVehicule();
        buttonVehicule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vehicles come round again after the last one.
                prefs.edit().putInt("quelVehicule", (prefs.getInt("quelVehicule", 0) + 1) % nombreVehicules).commit();
                // Redrawn after the commit so the label shows the stored value; from 14 the next
                // index is (14 + 1) % 15 = 0.
                afficherVehicule();
            }
        });

        CheckBox checkMusic = (CheckBox) findViewById(R.id.music);
        // An absent key reads as true, so music is on until first unticked.
        checkMusic.setChecked(prefs.getBoolean("jouerMusic", true));
        checkMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean("jouerMusic", isChecked).commit();
            }
        });
    }

    /**
     * route is final so the anonymous listener can capture it; each click starts a new activity of
     * that class.
     */
    private void lancerRoute(int idBouton, final Class<? extends Activity> route) {
        findViewById(idBouton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Menu.this, route));
            }
        });
    }

    private void afficherVehicule() {
        buttonVehicule.setText(getString(R.string.vehicule, prefs.getInt("quelVehicule", 0)));
    }
}
