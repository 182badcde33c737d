/*
 * onCreate inflates the layout, wires the back arrow, and then configures the WebView before
 * loading the page. JavaScript, DOM storage and the user agent are all set on the settings object
 * first, so the very first request already goes out with them.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ws;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

/**
 * The messenger's web client in a WebView. The site offers phones no client, so the WebView
 * presents itself as a desktop browser.
 */
public class MainActivity extends AppCompatActivity {

    private static final String WEB_URL = "https://web.whatsapp.com/";
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow uses the activity's normal back handling rather than WebView history,
                // so it leaves the screen instead of going back a page.
                onBackPressed();
            }
        });

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is off by default in WebView, and pages that use localStorage need it turned
        // on.
        settings.setDomStorageEnabled(true);
        // This must run before loadUrl, or the first request would carry the default agent string.
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Keeps the site's own navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WEB_URL);
    }
}
