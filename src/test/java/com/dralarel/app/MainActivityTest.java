package com.dralarel.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.getcapacitor.Bridge;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    Bridge bridge;

    @Before
    public void launch() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // Registered before setup() builds the activity, so activity creation finds a current
        // WebView package.
        ShadowWebView.setCurrentWebViewPackage(webView);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        bridge = controller.get().getBridge();
    }

    @Test
    public void launchServesBundledPage() throws Exception {
        assertEquals("https://localhost", Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // The proxy stands in for a request: getUrl returns the root URL, and every other method
        // returns an empty map, such as for request headers.
        var request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {WebResourceRequest.class},
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        var page = bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes();
        assertTrue(new String(page).contains("<h1>Dralarel</h1>"));
    }

    @Test
    public void rendererCrashRecreates() {
        MainActivity crashed = controller.get();
        // The detail argument is null, and the test requires true, meaning the crash is reported
        // as handled.
        assertTrue(bridge.getWebViewClient().onRenderProcessGone(bridge.getWebView(), null));
        // Runs pending main-looper tasks, so recreation has finished before the instances are
        // compared.
        ShadowLooper.idleMainLooper();
        assertNotSame(crashed, controller.get());
    }
}
