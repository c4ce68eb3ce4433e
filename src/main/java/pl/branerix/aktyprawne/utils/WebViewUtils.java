/*
 * Configures WebViews that show documents. The setup method applies shared settings, installs a
 * client that reports when a page has finished loading, sets the text zoom and exposes a
 * JavaScript object named Android. Its changeFav method posts a FavChangedEvent on the EventBus.
 * The connectBridge method calls setIsFavorite, which the loaded page itself must define, and
 * hooks the page's favChange events to that object.
 */
package pl.branerix.aktyprawne.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.events.FavChangedEvent;

public class WebViewUtils {

    public static void setup(WebView webView, WebView.FindListener findListener, int size, PageFinishedListener pageFinishedListener) {
        setupDefault(webView);
        webView.setFindListener(findListener);
        webView.setWebViewClient(client(pageFinishedListener));
        // Text zoom is a percentage: 100 is the default size and 150 makes text half again as
        // large.
        webView.getSettings().setTextZoom(size);
        webView.addJavascriptInterface(
                new Object()
                {
                    @JavascriptInterface
                    public void changeFav(boolean isFav) {
                        EventBus.getDefault().post(new FavChangedEvent(isFav));
                    }
                }, "Android");
    }

    public static void setupDefault(WebView webView) {
        webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load skip the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    private static WebChromeClient chromeClient() {
        return new WebChromeClient();
    }

    private static WebViewClient client(PageFinishedListener pageFinishedListener) {
        return new AktyWebViewClient(pageFinishedListener);
    }

    // Sets the page's favourite state and forwards its favChange events to the "Android" interface.
    public static void connectBridge(WebView fullView, boolean isFav) {
        fullView.loadUrl("javascript:setIsFavorite("+ isFav +")");
        // Defines the global handler that reads detail.isFavorite from the event; it must exist
        // before the next line registers it as a listener.
        fullView.loadUrl("javascript:function loadAndroid(event){Android.changeFav(event.detail.isFavorite)}");
        fullView.loadUrl("javascript:document.addEventListener('favChange',loadAndroid)");
    }
}
