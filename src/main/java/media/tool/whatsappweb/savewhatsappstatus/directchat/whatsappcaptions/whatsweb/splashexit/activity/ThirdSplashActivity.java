package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.StartActi;

/**
 * Opens the home menu; when it is left, answers result 101 (the second splash then opens the exit
 * screen) and closes.
 */
public class ThirdSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Request code 1 is never checked below.
        startActivityForResult(new Intent(this, StartActi.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Answers 101 whatever result the home menu gave.
        setResult(101);
        finish();
    }
}
