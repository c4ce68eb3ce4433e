/*
 * Static setters that put HTML text, an image resource or a valid or invalid label on views.
 */
package pl.branerix.aktyprawne.binding;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import pl.branerix.aktyprawne.R;

@Deprecated
public class BindingUtil {

    public static void onHtml(TextView view, String desc) {
        view.setText(Html.fromHtml(desc));
    }

    public static void onIcon(ImageView view, int icon) {
        view.setImageResource(icon);
    }

    public static void onValidity(TextView view, Integer valid) {
        // Only positive values count as valid: 1 gives the valid label, while null, 0 or -1 give
        // the invalid one.
        if (valid != null && valid > 0) {
            view.setText(R.string.document_valid);
        } else {
            view.setText(R.string.document_invalid);
        }


    }

}
