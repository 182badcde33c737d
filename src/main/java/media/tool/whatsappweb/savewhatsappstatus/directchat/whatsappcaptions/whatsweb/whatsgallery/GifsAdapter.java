/*
 * Shows animated GIF and video files as a grid of Glide thumbnails. Tapping one opens
 * GalleryGifViewers with the view type, the tapped position and the file path as extras. The item
 * list is a static field that each constructor replaces with the caller's list.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class GifsAdapter extends RecyclerView.Adapter<GifsAdapter.GifViewHolder> {
    private Context context;
    int viewType;
    /**
     * Static and shared by every instance; when it is built by GifsFragment, this is the same list
     * object as GifsFragment.items.
     */
    public static ArrayList<MediaItem> items;

    public GifsAdapter(Context context, ArrayList<MediaItem> items, int viewType) {
        this.context = context;
        this.viewType = viewType;
        GifsAdapter.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() <= 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onBindViewHolder(final GifViewHolder holder, final int position) {
        String path;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        MediaItem item = items.get(position);
        path = item.getPath();
        Log.e("file path in adapter " + position + "  ", path);
        Log.e("file image is visiblity or not", "" + item.getSelected());
        // A null path leaves the cell without an image or a click listener.
        if (path != null) {
            Glide.with(this.context).load(new File(path)).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GalleryGifViewers.class);
                    // The extra keys are "type", "Position" and "Vplay", and the viewer must read
                    // these exact keys. Position is an index into items, which is
                    // GifsFragment.items when this adapter is built by that fragment.
                    intent.putExtra("type", viewType);
                    intent.putExtra("Position", position);
                    intent.putExtra("Vplay", items.get(position).getPath());
                    context.startActivity(intent);
                    Log.e("position of recycler view", "" + items.get(position).getPath());
                }
            });
        }
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        return new GifViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_for_gif, parent, false));
    }

    public class GifViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public GifViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.img);
        }
    }
}
