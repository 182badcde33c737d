package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import app.statusviewer.ImageStatusFragment;
import app.statusviewer.VideoStatusFragment;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

/**
 * The image and the video statuses on two tabs that swap their fragment into one frame, as
 * GalleryWhats does. ActSSave shows the saved files the same way.
 */
public class ActSRecent extends AppCompatActivity {

    /** The fragment of a tab: 0 images, 1 videos. */
    Fragment tabFragment(int position) {
        // Package-private so that ActSSave can override it. Any position other than 0 gives
        // videos.
        return position == 0 ? new ImageStatusFragment() : new VideoStatusFragment();
    }

    private void showTab(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace leaves only the current tab's fragment in the frame.
        ft.replace(R.id.frameStatus, tabFragment(position));
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss_tabs);
        ActMainSS.setUpTitleBar(this);
        // The first tab's fragment is shown before the tabs exist, so no callback fires for it.
        showTab(0);
        TabLayout tabLayout = findViewById(R.id.tabsStatus);
        // Reselecting the current tab does nothing, so its fragment is kept.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ss_images));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ss_videos));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
