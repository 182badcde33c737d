/*
 * Full-screen camera scanner. onResume attaches this activity as the result handler and starts the
 * camera, and onPause stops it. Each decoded code goes straight to DisplayResultActivity with its
 * text as QRDetails, Status First and a Type of QR or BARCODE.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;

    @Override
    public void handleResult(Result rawResult) {
        Intent intent;
        String type;
        // Results read from a QR code are labelled QR, everything else as barcodes
        if (rawResult.getBarcodeFormat() == BarcodeFormat.QR_CODE) {
            intent = new Intent(this, DisplayResultActivity.class);
            intent.putExtra("QRDetails", rawResult.getText());
            intent.putExtra("Status", "First");
            type = "QR";

        } else {
            intent = new Intent(this, DisplayResultActivity.class);
            intent.putExtra("QRDetails", rawResult.getText());
            intent.putExtra("Status", "First");
            type = "BARCODE";

        }
        intent.putExtra("Type", type);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The scanner view is the whole content, created once for each activity instance.
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again before every camera start, matching the stop in onPause.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

}
