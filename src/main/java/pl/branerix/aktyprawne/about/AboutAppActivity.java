/*
 * Shows an about screen: fixed HTML from a string resource in a web view, and the installed
 * version name and code in a text view. Both views are used right after super.onCreate, so they
 * must be bound by then.
 */
package pl.branerix.aktyprawne.about;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreToolbarActivity;
import pl.branerix.aktyprawne.log.Logger;

public class AboutAppActivity extends CoreToolbarActivity {


    @BindView(R.id.version_info)
    TextView versionInfo;

    @BindView(R.id.about_html)
    WebView bindHtml;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With a null base URL, relative links in the HTML resolve against about:blank.
        bindHtml.loadDataWithBaseURL(null, getString(R.string.about_app_html), "text/html", "utf-8", null);


        // If the package lookup fails, the error is only logged and the version text keeps its
        // layout default.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // For example, version name 2.1.2 and code 43 give the text " 2.1.2 (43)", with a
            // leading space.
            versionInfo.setText(String.format(" %s (%d)", packageInfo.versionName, packageInfo.versionCode));
        } catch (Exception e) {
            Logger.e(TAG(), e.getMessage(), e);
        }
    }
}
