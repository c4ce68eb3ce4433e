package pl.branerix.aktyprawne.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.branerix.aktyprawne.R;

/**
 * Base of the screens with a toolbar. Once CoreActivity has set the content view from
 * getLayoutId(), it binds the subclass's views and sets the toolbar as the support action bar, so
 * a subclass can use its bound views and getSupportActionBar() right after super.onCreate.
 */
public abstract class CoreToolbarActivity extends CoreActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }
}
