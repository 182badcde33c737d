/*
 * Each cell in this adapter is built from one row layout and shows the thumbnail of the MediaItem
 * path at its position, with a click listener for that path. The adapter keeps the caller's list
 * and context as given and copies neither. Because no view references are cached, every bind looks
 * up the image view again.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

/**
 * Grid of video thumbnails; tapping one opens GalleryVideoPlayers with the video's path.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list. getItemCount and onBindViewHolder read it on each call.
     */
    private ArrayList<MediaItem> items;

    public VideoAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is enough. It caches nothing, so
        // each bind searches its row for R.id.img.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_for_gif, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The path is final so the listener below can capture it. Each bind replaces the listener,
        // so a recycled row opens the path of its latest bind.
        final String path = items.get(position).getPath();
        ImageView image = holder.itemView.findViewById(R.id.img);
        // Glide takes a frame of the video as its thumbnail.
        Glide.with(context).load(new File(path)).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GalleryVideoPlayers.class);
                // The path travels under the key "Vplay", and the receiving screen must read that
                // same key.
                intent.putExtra("Vplay", path);
                // The same view type the gallery's other adapters are given.
                intent.putExtra("type", 72);
                // Precondition: context must be able to start an activity directly, such as an
                // Activity, because no new-task flag is added.
                context.startActivity(intent);
            }
        });
    }
}
