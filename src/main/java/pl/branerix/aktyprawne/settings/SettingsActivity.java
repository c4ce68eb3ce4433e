/*
 * Hosts SettingsFragment under an action bar with the up button enabled, and lends the fragment
 * its preferences storage.
 */
package pl.branerix.aktyprawne.settings;

import android.os.Bundle;

import pl.branerix.aktyprawne.core.CoreFragmentActivity;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;

public class SettingsActivity extends CoreFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        replaceFragment(SettingsFragment.newInstance(), SettingsFragment.TAG);
    }

    /**
     * Package-private, so SettingsFragment in the same package can reach the inherited storage
     * field.
     */
    PreferencesStorage getStorage() {
        return this.storage;
    }
}
