/*
 * Merges the saved state and the launch extras into one Bundle and reads values from it.
 */
package pl.branerix.aktyprawne.bundle;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class BundleServiceImpl implements BundleService {

    Bundle data = new Bundle();

    public BundleServiceImpl(@Nullable Bundle savedInstanceState, @Nullable Bundle extras) {
        if (savedInstanceState != null) {
            data.putAll(savedInstanceState);
        }

        if (extras != null) {
            // Extras are copied after the saved state, so on a duplicate key the extras value
            // wins.
            data.putAll(extras);
        }
    }

    @Override
    public Bundle getAll() {
        return data;
    }

    @Override
    public String getString(String key, String defValue) {
        return this.data.getString(key, defValue);
    }

    @Override
    public Integer getInt(String key) {
        // Bundle.getInt yields 0 for a missing key, so this never returns null.
        return this.data.getInt(key);
    }
}
