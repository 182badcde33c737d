/*
 * Lists the .mp4 files in the Whatsapp Video folder on external storage in a two-column grid, or
 * shows a no-data message when there are none. onCreateView inflates the layout, finds the views
 * and calls refreshVideoList. onResume calls refreshVideoList again, so the folder is rescanned
 * each time the fragment becomes visible. refreshVideoList reads rootView, noDataLayout and
 * messageView, so it relies on onCreateView having set them first. Each refresh builds a new item
 * list through loadVideos and sets a new VideoAdapter on the grid.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class VideoDisplayFragment extends Fragment {

    File folder;
   File[] files;
    RecyclerView recyclerView;
    RelativeLayout noDataLayout;
    TextView messageView;
    ArrayList<MediaItem> videoItems;
    VideoAdapter videoAdapter;
    View rootView;
    /**
     * The path is built by string concatenation under the external storage root, for example
     * "<root>/Whatsapp/Media/Whatsapp Video/".
     */
    File videoFolder = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Video/");

    @SuppressLint("WrongConstant")
    private void loadVideos()//load videos from the path
    {

        // If storage is not mounted, folder keeps its earlier value, which is null on the first
        // call, so the list stays empty.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            folder = new File(videoFolder + File.separator);
            Log.e("file location",""+folder.toString());
        } else {
            Toast.makeText(getContext(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        // A fresh list on each call keeps results from earlier scans from piling up.
        videoItems = new ArrayList<>();
        if (folder != null && folder.isDirectory()) {
            // listFiles can return null on an I/O error, and the null check guards against that.
            files = folder.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // The absolute path is both the text that is matched and the path that is
                    // stored. The suffix check is case-sensitive, so a file named "clip.MP4" is
                    // skipped.
                    String filePath = files[i].getAbsolutePath();

                    // Only names ending in ".mp4" are listed.
                    if (filePath.endsWith(".mp4")) {
                        MediaItem item = new MediaItem();
                        item.setPath(filePath);
                        item.setSelected(false);
                        videoItems.add(item);
                    }

                    // This logs every directory entry, whether or not it matched.
                    Log.e("file path string ",""+filePath);
                }

            }
        }
    }

    @SuppressLint("WrongConstant")
    private void refreshVideoList() {



        loadVideos();
        Log.e("AA", "After Resume Video Frag : setRV");
        recyclerView = rootView.findViewById(R.id.video_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);

        videoAdapter = new VideoAdapter(getContext(), videoItems);
        recyclerView.setAdapter(videoAdapter);

        // With zero items, the no-data layout is shown with a prompt; otherwise it is hidden so
        // the grid is visible.
        if (videoAdapter.getItemCount() > 0)
        {
            Log.e("AA", "After Resume Video Frag : setRV : Found Files");
            videoAdapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);


        } else {

            videoAdapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.VISIBLE);
            messageView.setText("First Download Videos from Whatsapp.");
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {


        rootView = inflater.inflate(R.layout.activity_video_display, container, false);

        recyclerView = rootView.findViewById(R.id.video_list);



        noDataLayout = rootView.findViewById(R.id.nodata);
        messageView = rootView.findViewById(R.id.text);



        // Because onResume runs after onCreateView, the folder is scanned twice the first time the
        // fragment is shown.
        refreshVideoList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("AA", "At Resume Video Frag");

        // This looks up the view again from rootView before refreshing; rootView is the view that
        // onCreateView stored.
        messageView = rootView.findViewById(R.id.text);
        refreshVideoList();
    }


}
