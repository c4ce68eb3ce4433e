/*
 * Callback that receives the WebView once its page has finished loading.
 */
package pl.branerix.aktyprawne.utils;

import android.webkit.WebView;

public interface PageFinishedListener {
    void onPageFinished(WebView view);
}
