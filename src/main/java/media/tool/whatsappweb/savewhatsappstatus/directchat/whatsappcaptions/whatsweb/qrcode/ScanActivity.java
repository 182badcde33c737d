package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c4.a_2;
import x2.q_2;

public class ScanActivity extends AppCompatActivity implements a_2.b_2 {
    private a_2 scannerView;

    /**
     * Builds the result screen's Intent from the scan and opens it; this activity stays in place
     * underneath.
     */
    @Override
    public void a(q_2 rawResult) {
        Intent intent;
        String Type;
        // Results starting with "h" are treated as QR codes, everything else as barcodes
        if (String.valueOf(rawResult.e().charAt(0)).equals("h")) {
            intent = new Intent(this, DisplayResultActivity.class);
            intent.putExtra("QRDetails", rawResult.e());
            intent.putExtra("Status", "First");
            Type = "QR";

        } else {
            intent = new Intent(this, DisplayResultActivity.class);
            intent.putExtra("QRDetails", rawResult.e());
            intent.putExtra("Status", "First");
            Type = "BARCODE";

        }
        intent.putExtra("Type", Type);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new a_2(this);
        setContentView(scannerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.b();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts in onResume, so the first decoded frame
        // already has somewhere to go.
        scannerView.setResultHandler(this);
        scannerView.a();
    }

}
