package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import util.AppUtils;

/**
 * Shows the privacy page whose address the promoted apps JSON gave; blank while none is known.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ad_activity_web);
        // Null means no address is known, and the web view stays blank.
        if (AppUtils.privacyLink != null) {
            ((WebView) findViewById(R.id.webView)).loadUrl(AppUtils.privacyLink);
        }
    }
}
