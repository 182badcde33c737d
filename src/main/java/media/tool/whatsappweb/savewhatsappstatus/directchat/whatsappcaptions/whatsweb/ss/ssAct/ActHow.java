/*
 * Shows the how-to-save layout under the shared title bar, whose label is the screen's title and
 * whose back arrow closes the screen.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

/**
 * A short text on how to save statuses.
 */
public class ActHow extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss_how);
        ActMainSS.setUpTitleBar(this);
    }
}
