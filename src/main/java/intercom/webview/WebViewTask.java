/*
 * Runnable that calls a static HelpCenterWebViewInterface method with the stored web view and
 * parameter map; kind 0 calls b, and any other kind calls a.
 */
package intercom.webview;

import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;

import java.util.Map;

public final class WebViewTask implements Runnable {

    public final int kind;
    public final HelpCenterWebViewInterface webView;
    public final Map params;

    public WebViewTask(HelpCenterWebViewInterface webViewInterface, Map map, int mode) {
        kind = mode;
        webView = webViewInterface;
        params = map;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: HelpCenterWebViewInterface.b(webView, params); return;
            default: HelpCenterWebViewInterface.a(webView, params); return;
        }
    }
}
