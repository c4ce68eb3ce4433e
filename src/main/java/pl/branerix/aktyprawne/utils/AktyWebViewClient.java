package pl.branerix.aktyprawne.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that WebViewUtils.setup installs; it tells its listener when a page has finished
 * loading.
 */
public class AktyWebViewClient extends WebViewClient {

    private final PageFinishedListener pageFinishedListener;

    public AktyWebViewClient(PageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pageFinishedListener.onPageFinished(view);
    }
}
