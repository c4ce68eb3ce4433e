/*
 * Hosts the chronicle screens. On creation it shows a ChronicleFragment built from the bundle
 * service's stored values, and openChronicle swaps in a detail fragment for one section. The key
 * constants are shared with ChronicleDetailsFragment, which reads the section title and content
 * back out of its arguments.
 */
package pl.branerix.aktyprawne.chronicle;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreFragmentActivity;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.model.ChronicleSection;

public class ChronicleActivity extends CoreFragmentActivity {

private static final String TAG = DocumentActivity.class.getSimpleName();
public static final String INFOR_ID = TAG + "_infor_id_";
public static final String CHRONICLE_SECTION_KEY = "_CHRONICLE_SECTION_KEY_" + TAG;
public static final String CHRONICLE_CONTENT_KEY = "_CHRONICLE_CONTENT_KEY_" + TAG;

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.appComponent(this).inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Bundle bundle = new Bundle(getBundleService().getAll());
        replaceFragment(ChronicleFragment.newInstance(bundle), ChronicleFragment.TAG);
        }

public void openChronicle(ChronicleSection chronicleSection) {
        Bundle bundle = new Bundle();
        bundle.putString(CHRONICLE_SECTION_KEY, chronicleSection.section);
        bundle.putString(CHRONICLE_CONTENT_KEY, chronicleSection.content);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, ChronicleDetailsFragment.newInstance(bundle), ChronicleDetailsFragment.TAG);
        // Adding to the back stack lets Back return to the replaced fragment.
        // commitAllowingStateLoss still commits after state is saved, but the change can then be
        // lost on restore.
        transaction.addToBackStack(TAG);
        transaction.commitAllowingStateLoss();
        }
}
