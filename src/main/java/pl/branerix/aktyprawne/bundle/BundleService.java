/*
 * Read access to a merged set of key-value data held in a Bundle.
 */
package pl.branerix.aktyprawne.bundle;

import android.os.Bundle;

public interface BundleService {

    Bundle getAll();

    String getString(String key, String defValue);

    Integer getInt(String key);
}
