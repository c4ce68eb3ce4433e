package pl.branerix.aktyprawne.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import javax.inject.Inject;

import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.menu.MenuProvider;

/**
 * List of the drawer menu entries, taken from the injected MenuProvider.
 */
public class DrawerMenuListView extends ListView {

    @Inject
    MenuProvider provider;

    public DrawerMenuListView(Context context) {
        super(context);
        initialize();
    }

    public DrawerMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DrawerMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        if (!isInEditMode()) {
            // Injection is skipped in layout preview, where there is no App to inject from.
            App.appComponent(getContext()).inject(this);
            setAdapter(provider.getMenuAdapter(getContext()));
        }
    }
}
