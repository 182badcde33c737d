/*
 * Scans one fixed folder under external storage for files ending in .jpg, .jpeg or .png and shows
 * them as a two-column thumbnail grid. Each scan replaces the static images list, and the nested
 * adapter reads that list for its count and its bindings, so the list is rebuilt before a new
 * adapter is attached. The scan runs when the view is created and again on every resume. An empty
 * result shows the no-data layout with a prompt. A tapped thumbnail opens GalleryImageViewers with
 * its index in that list.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

/**
 * Lists JPG, JPEG and PNG files from one fixed folder in a two-column grid; a tapped cell opens
 * GalleryImageViewers at its position.
 */
public class ImageRepository extends Fragment {
    /**
     * Static; ImagePagerAdapter and GalleryImageViewers read this list, so it must be loaded first.
     */
    public static ArrayList<MediaItem> images;
    RelativeLayout noDataLayout;
    TextView emptyText;
    View rootView;
    /**
     * Set once when the fragment is created; if the folder does not exist, listFiles returns null
     * and the list stays empty.
     */
    File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Images/");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_image_display, container, false);
        this.noDataLayout = this.rootView.findViewById(R.id.imgnodata);
        this.emptyText = this.rootView.findViewById(R.id.imgtext);
        refreshView();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    public void loadImages() {
        // Replaced first, so even when storage is not mounted the list is empty rather than null
        // and refreshView can still read its size.
        images = new ArrayList<>();
        // Without mounted storage, a long toast is shown and the list stays empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getContext(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            return;
        }
        File[] files = this.imagesFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // The match is case-sensitive: "a.jpg" is kept and "a.JPG" is skipped. Files keep
                // the order listFiles returns them in.
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    MediaItem item = new MediaItem();
                    item.setPath(file.getAbsolutePath());
                    item.setName(name);
                    item.setSelected(false);
                    images.add(item);
                }
            }
        }
    }

    public void refreshView() {
        // The list must be filled before the adapter below is created, because the adapter reads
        // the static list on every count and bind.
        loadImages();
        RecyclerView recyclerView = this.rootView.findViewById(R.id.imgGridRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        // A new adapter is set on each refresh, so the grid redraws from the fresh list.
        recyclerView.setAdapter(new ImageAdapter(getContext()));
        // For example, a folder with two images and one .mp4 gives size 2, so the no-data layout
        // is hidden.
        if (images.size() > 0) {
            this.noDataLayout.setVisibility(View.GONE);
        } else {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText("First Download Images from Whatsapp.");
        }
    }

    /**
     * Grid of image thumbnails over the static list.
     */
    static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;

        ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_for_gif, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageView image = holder.itemView.findViewById(R.id.img);
            Glide.with(context).load(new File(images.get(position).getPath())).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GalleryImageViewers.class);
                    // The position is an index into the static images list, which the viewer reads
                    // too.
                    intent.putExtra("Position", position);
                    context.startActivity(intent);
                }
            });
        }
    }
}
