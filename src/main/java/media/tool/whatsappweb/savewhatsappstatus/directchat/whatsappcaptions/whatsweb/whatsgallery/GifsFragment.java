/*
 * Lists the files in a fixed animated-GIF folder on external storage and shows them in a
 * two-column GifsAdapter grid, with an empty notice when there are none. Each refresh rebuilds the
 * static items list that GifsAdapter and VideoPagerAdapter read. Refreshes happen when the view is
 * created and on every resume, and refreshView needs rootView and noDataLayout, which onCreateView
 * sets first.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.os.Bundle;
import android.os.Environment;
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

public class GifsFragment extends Fragment {
    GifsAdapter adapter;
    File currentFolder;
    TextView emptyText;
    String fileName;
    String filePath;
    File[] files;
    public static ArrayList<MediaItem> items;
    RelativeLayout noDataLayout;
    RecyclerView recyclerView;
    View rootView;
    /**
     * The path is fixed when the fragment is constructed.
     */
    File gifsFolder = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Animated Gifs/");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_gif_display, container, false);
        this.noDataLayout = this.rootView.findViewById(R.id.gifnodata);
        this.emptyText = this.rootView.findViewById(R.id.giftext);
        refreshView();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The folder is listed again on every resume, so files added while the app was away
        // appear.
        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadGifs() {
        // When storage is not mounted, a toast is shown and currentFolder keeps any earlier value
        // (null on the first load).
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.currentFolder = new File(this.gifsFolder + File.separator);
        } else {
            Toast.makeText(getContext(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        // On a missing folder items stays empty, so the empty notice shows.
        items = new ArrayList<>();
        if (this.currentFolder != null && this.currentFolder.isDirectory()) {
            this.files = this.currentFolder.listFiles();
            if (this.files != null) {
                int i = 0;
                while (true) {
                    if (i >= this.files.length) {
                        break;
                    }
                    this.filePath = this.files[i].getAbsolutePath();
                    this.fileName = this.files[i].getName();
                    // The suffix match here is case-sensitive, so "clip.GIF" is skipped while
                    // "clip.gif" is listed.
                    if (this.fileName.endsWith(".gif") || this.fileName.endsWith(".mp4")) {
                        MediaItem item = new MediaItem();
                        item.setPath(this.filePath);
                        item.setName(this.fileName);
                        item.setSelected(false);
                        items.add(item);
                    }
                    i++;
                }
            }
        }
    }

    public GifsFragment() {
        new File(Environment.getExternalStorageDirectory() + "/statussaver/StatusImages/");
    }

    public void refreshView() {
        loadGifs();
        this.emptyText = this.rootView.findViewById(R.id.giftext);
        this.recyclerView = this.rootView.findViewById(R.id.gifGridRecyclerView);
        // The grid has two columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new GifsAdapter(getContext(), items, 72);
        this.recyclerView.setAdapter(this.adapter);

        // Only the empty layout is toggled; the grid itself stays visible in both cases.
        if (this.adapter.getItemCount() > 0) {
            this.noDataLayout.setVisibility(View.GONE);
        } else {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText("First Download GIFs from Whatsapp.");
        }
    }
}
