/*
 * Registers a one-shot pre-draw listener on the given container that reads the container's layout
 * height, removes itself and cancels that one frame.
 */
package pl.branerix.aktyprawne.hacks;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

@Deprecated
public class LogoPlaceTranslator {

    public static void translate(final ViewGroup topView, final ImageView logo) {
        topView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                final int viewHeight = topView.getLayoutParams().height;

                topView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false skips only this draw pass; since the listener is already
                // removed, later frames draw normally.
                return false;
            }
        });
    }
}
