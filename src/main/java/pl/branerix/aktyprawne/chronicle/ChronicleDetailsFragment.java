/*
 * Shows one chronicle section as a title text and HTML content in a WebView. Both are read from
 * the arguments bundle that ChronicleActivity.openChronicle fills in, and newInstance is how the
 * fragment is created with those arguments attached.
 */
package pl.branerix.aktyprawne.chronicle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreFragment;

public class ChronicleDetailsFragment extends CoreFragment {
public static final String TAG = ChronicleListFragment.class.getSimpleName();
private TextView mTitle;
private WebView mContentWebView;

public static ChronicleDetailsFragment newInstance(Bundle bundle) {
        ChronicleDetailsFragment fragment = new ChronicleDetailsFragment();
        // Arguments set here survive fragment recreation, which constructor parameters would not.
        fragment.setArguments(bundle);
        return fragment;
        }

@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chronicle_details, container, false);
        mTitle = (TextView) view.findViewById(R.id.title);
        mContentWebView = (WebView) view.findViewById(R.id.content);
        // Without arguments the inflated views are returned empty. A missing key makes getString
        // return null, which the TextView shows as no text.
        if (getArguments() != null) {
                mTitle.setText(getArguments().getString(ChronicleActivity.CHRONICLE_SECTION_KEY));
                // The content string is passed straight to the WebView as UTF-8 HTML; unlike
                // loadData, "%" and "#" in it are taken as plain text.
                mContentWebView.loadDataWithBaseURL(null, getArguments().getString(ChronicleActivity.CHRONICLE_CONTENT_KEY), "text/html; charset=utf-8", "UTF-8", null);
                }
        return view;
        }
}
