/*
 * Shows ready replies from the quick_replies string array, each row with copy and share buttons
 * supplied by CopyShareAdapter, plus a back arrow that behaves like the system back key.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.quickreply;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.captions.CopyShareAdapter;

/**
 * Ready replies, each with copy and share actions supplied by the captions adapter.
 */
public class QuickReplayActivity extends AppCompatActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickreply);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        listView = findViewById(R.id.simpleListView);
        // The application context is passed here, which is why the adapter must start its share
        // chooser in a new task.
        CopyShareAdapter replyAdapter = new CopyShareAdapter(getApplicationContext(), getResources().getStringArray(R.array.quick_replies));
        listView.setAdapter(replyAdapter);
    }
}
