/*
 * Pages through the GIF/video list as full VideoViews, one per page. Each page starts playing as
 * soon as it is prepared and restarts when it finishes, so it loops. The list is taken from
 * GifsFragment.items when the adapter is constructed, so the fragment must have loaded it first.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class VideoPagerAdapter extends PagerAdapter {
    /**
     * Captures the list reference at construction. A later GifsFragment refresh assigns a new
     * list, and this adapter does not see it.
     */
    private ArrayList<MediaItem> items = GifsFragment.items;
    LayoutInflater inflater;

    @SuppressLint({"WrongConstant"})
    VideoPagerAdapter(Context context) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, so this cast requires pager_item's root to be
        // a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = this.inflater.inflate(R.layout.pager_item, container, false);
        final VideoView videoView = itemView.findViewById(R.id.getimageview);
        // A plain file path has no scheme, so it is passed to the player as a path Uri.
        videoView.setVideoURI(Uri.parse(this.items.get(position).getPath()));
        // Playback starts as soon as the video is prepared, with no user action needed.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (!player.isPlaying()) {
                    player.start();
                }
            }
        });
        // Restarting on completion makes each page loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (!player.isPlaying()) {
                    player.start();
                }
            }
        });
        Log.e("AA", "Path = " + this.items.get(position).getPath());
        // The view must be added to the container before it is returned as the page key.
        container.addView(itemView);
        return itemView;
    }
}
