/*
 * Shows one web page in a WebView, taking the address from the "url" extra of the intent that
 * started this activity.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almevia.p16.uc.R;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain my_webview, or findViewById gives null and the calls on webView
        // throw.
        setContentView(R.layout.webview_activity);

        // Links open inside this WebView, not in a browser.
        WebView webView = findViewById(R.id.my_webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
