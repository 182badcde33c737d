/*
 * Shows the promoted apps held in AppUtils.moreAppList as a three-column grid under the "more
 * apps" title, with a back arrow that closes the screen.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppListAdapter;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import util.AppUtils;

/**
 * The "more apps" list in a three-column grid.
 */
public class TodayAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ad_activity_today_apps);
        ((TextView) findViewById(R.id.tvTitleText)).setText(R.string.ad_more_apps);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView appList = findViewById(R.id.rvMoreApps);
        appList.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter keeps the list object that the field holds at this moment, so a later
        // reassignment of AppUtils.moreAppList is not seen by this grid.
        appList.setAdapter(new AppListAdapter(this, AppUtils.moreAppList));
    }
}
