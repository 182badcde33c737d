package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import app.statusviewer.HomeFragment;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssConts.StatusLists;

/**
 * The status saver's home: fills StatusLists from the messenger's status folder and the saved
 * folders, then shows HomeFragment; it fills them again each time it comes back.
 */
public class ActMainSS extends AppCompatActivity {
    /**
     * Resolved under the external storage root.
     */
    static final String STATUS_FOLDER = "/WhatsApp/Media/.Statuses/";

    /**
     * Paths of the files in the folder under external storage whose names end in one of the
     * endings, oldest first. A missing folder gives an empty list.
     */
    private static ArrayList<String> listFiles(String folder, String... endings) {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles answers null for a missing folder or a read error.
        File[] files = new File(Environment.getExternalStorageDirectory() + folder).listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Long.compare avoids the overflow that subtracting times could cause. Oldest
                // first; the adapters read from the end.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            // Locale.ROOT makes ".JPG" match whatever the device language is, so locale-specific
            // case rules don't change the name.
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String ending : endings) {
                if (name.endsWith(ending)) {
                    paths.add(file.getAbsolutePath());
                    // Stops at the first matching ending, so a file is added once.
                    break;
                }
            }
        }
        return paths;
    }

    /** Shows the screen's label in the title bar; its back arrow closes the screen. */
    static void setUpTitleBar(final Activity activity) {
        ((TextView) activity.findViewById(R.id.tvTitleText)).setText(activity.getTitle());
        activity.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ss);
        setUpTitleBar(this);
        fillLists();
        // replace keeps a single home fragment in the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameMainSS, new HomeFragment()).commit();
    }

    /** Coming back from a screen that it opened, the lists are filled again with the files there now. */
    @Override
    protected void onRestart() {
        super.onRestart();
        fillLists();
    }

    private static void fillLists() {
        StatusLists.imageStatuses = listFiles(STATUS_FOLDER, ".jpg", ".jpeg", ".png");
        // The recent strip shows the image statuses.
        StatusLists.recentStatuses = StatusLists.imageStatuses;
        StatusLists.videoStatuses = listFiles(STATUS_FOLDER, ".mp4");
        // Must match the folders that StatusAdapter saves into.
        StatusLists.savedImages = listFiles("/Status Saver/StatusImages/", ".jpg", ".jpeg", ".png");
        StatusLists.savedVideos = listFiles("/Status Saver/StatusVideos/", ".mp4");
    }
}
