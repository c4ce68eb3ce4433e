/*
 * Caches the icon and text views of one inflated menu row, so rebinding skips repeated
 * findViewById lookups.
 */
package pl.branerix.aktyprawne.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pl.branerix.aktyprawne.R;

public class MenuViewHolder {
    public final ImageView icon;
    public final TextView text;

    public MenuViewHolder(View view) {
        // The casts assume menu_icon is an ImageView and menu_text a TextView; otherwise
        // construction throws ClassCastException.
        this.icon = (ImageView) view.findViewById(R.id.menu_icon);
        this.text = (TextView) view.findViewById(R.id.menu_text);
    }
}
