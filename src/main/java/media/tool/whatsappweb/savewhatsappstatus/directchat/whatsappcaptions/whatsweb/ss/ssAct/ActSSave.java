package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct;

import androidx.fragment.app.Fragment;

import app.statusviewer.ImageSavedFragment;
import app.statusviewer.VideoSavedFragment;

/**
 * The saved images and videos on the two tabs of ActSRecent.
 */
public class ActSSave extends ActSRecent {

    @Override
    Fragment tabFragment(int position) {
        // Same tab order as the parent: 0 images, 1 videos.
        return position == 0 ? new ImageSavedFragment() : new VideoSavedFragment();
    }
}
