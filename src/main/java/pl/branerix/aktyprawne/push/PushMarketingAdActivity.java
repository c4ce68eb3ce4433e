/*
 * Shows a web page in a WebView after dependency injection, view binding and the default WebView
 * setup have run. The address is read through getBundleService() under the key "url". A missing or
 * empty value leaves the view blank. The close button opens MainActivity and finishes this screen,
 * so back navigation does not return here.
 */
package pl.branerix.aktyprawne.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreActivity;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.utils.WebViewUtils;

public class PushMarketingAdActivity extends CoreActivity {
    private static final String EMPTY = "";

    @BindView(R.id.webView_push)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.appComponent(this).inject(this);

        ButterKnife.bind(this);

        WebViewUtils.setupDefault(webView);

        // Returning false makes the WebView load every followed link itself instead of passing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        String pushUrl = getBundleService().getString("url", "");
        if (!EMPTY.equals(pushUrl)) {
            webView.loadUrl(pushUrl);
        }
    }

    @OnClick(R.id.close_button)
    public void onClose(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
