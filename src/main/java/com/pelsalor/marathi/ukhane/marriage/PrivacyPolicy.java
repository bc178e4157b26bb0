/*
 * Shows a bundled HTML privacy policy: on creation it inflates its layout, finds the WebView,
 * enables JavaScript and loads filename from the app's asset folder.
 */
package com.pelsalor.marathi.ukhane.marriage;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsalor.marathi.ukhane.marriage.R;

public class PrivacyPolicy extends AppCompatActivity {

    WebView webView;
    public String filename="privacypolicy.html";
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView=findViewById(R.id.webview_privacy_policy);

        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/"+filename);

    }

}
