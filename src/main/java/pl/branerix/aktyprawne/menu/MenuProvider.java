/*
 * Contract for building the list adapter that renders the app's menu rows.
 */
package pl.branerix.aktyprawne.menu;

import android.content.Context;
import android.widget.BaseAdapter;

@Deprecated
public interface MenuProvider {

	BaseAdapter getMenuAdapter(Context context);

}
