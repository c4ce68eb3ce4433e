/*
 * Shows a web page with a close button. The page is the URL passed in the launch bundle under
 * "url", or otherwise the advert endpoint under the injected API base URL. Injection and binding
 * run in onCreate before the web view is touched. Closing opens the main screen and finishes this
 * one.
 */
package pl.branerix.aktyprawne.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;
import javax.inject.Named;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreActivity;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.utils.WebViewUtils;

public class SplashAdActivity extends CoreActivity {

    /**
     * Default for the bundle lookup; an empty url is treated the same as an absent one.
     */
    private final static String EMPTY = "";
    @BindView(R.id.webView_ads)
    WebView webView;

    @Inject @Named("api_base_url") String  apiBaseUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.appComponent(this).inject(this);
        ButterKnife.bind(this);

        WebViewUtils.setupDefault(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link the user clicks loading inside this web view.
                return false;
            }
        });

        String pushUrl = getBundleService().getString("url", EMPTY);
        if (!EMPTY.equals(pushUrl)) {
            webView.loadUrl(pushUrl);
        } else {
            // "advert" is appended with no separator, so the base URL must end with its own slash.
            webView.loadUrl(apiBaseUrl + "advert");
        }
    }

    @OnClick(R.id.close_button)
    public void onClose(View v) {
        Intent activityIntent = new Intent(this, MainActivity.class);
        startActivity(activityIntent);
        // Finishing removes this screen, so pressing back from the main screen does not return to
        // the advert.
        finish();
    }
}
