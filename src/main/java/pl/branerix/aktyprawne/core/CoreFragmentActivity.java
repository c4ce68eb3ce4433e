package pl.branerix.aktyprawne.core;

import android.support.v4.app.FragmentTransaction;

import pl.branerix.aktyprawne.R;

/**
 * Toolbar screen that shows one fragment at a time in fragment_container.
 */
public abstract class CoreFragmentActivity extends CoreToolbarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    protected void replaceFragment(CoreFragment newFragment, String fragmentTag) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.fragment_container, newFragment, fragmentTag);
        // The replace goes through even after state is saved, but it may be lost if the activity
        // is restored.
        t.commitAllowingStateLoss();
    }
}
