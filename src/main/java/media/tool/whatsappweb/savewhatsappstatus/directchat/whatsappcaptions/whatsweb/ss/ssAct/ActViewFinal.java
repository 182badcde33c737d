package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.gallery.ui.ImagePagerAdapter;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssConts.StatusLists;

/**
 * Pages through the image statuses ("Is_From" is the string "false") or the saved images ("true"),
 * starting at "Id", the position as the grid or strip shows it (newest first, as the pager does).
 */
public class ActViewFinal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss_view);
        ViewPager viewPager = findViewById(R.id.vpViewFinal);
        // Any other value, including a missing extra, picks the image statuses.
        boolean isSaved = "true".equals(getIntent().getStringExtra("Is_From"));
        viewPager.setAdapter(new ImagePagerAdapter(this, isSaved ? StatusLists.savedImages : StatusLists.imageStatuses));
        // A missing "Id" opens the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("Id", 0));
    }
}
