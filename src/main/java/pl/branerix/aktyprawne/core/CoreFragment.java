/*
 * Base fragment whose invalidate hook does nothing until a subclass overrides it.
 */
package pl.branerix.aktyprawne.core;

import android.support.v4.app.Fragment;

public class CoreFragment extends Fragment {

    public void invalidate() {
    }
}
