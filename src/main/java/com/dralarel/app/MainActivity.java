/*
 * Hosts the Capacitor web app and, once the base activity has set up its bridge, registers a
 * listener that rebuilds the activity whenever the WebView's render process dies.
 */
package com.dralarel.app;

import android.os.Bundle;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.WebViewListener;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate, which creates the bridge used here.
        bridge.addWebViewListener(new WebViewListener() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                recreate(); // restart the activity when the WebView renderer dies
                // Returning true marks the renderer loss as handled, so the app process is not
                // terminated.
                return true;
            }
        });

    }
}
