/*
 * Builds one circular image view per stored file path for an adapter-backed list or grid, in
 * reverse list order so the last path in the list is shown first. Each image is loaded from the
 * local file through Glide, and tapping it opens ActViewFinal with the tapped position. The
 * adapter keeps the caller's list by reference, so its count and images follow that list's current
 * contents.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct.ActViewFinal;

public class CircularImageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imagePaths;
    private LayoutInflater inflater;

    @SuppressLint("WrongConstant")
    public CircularImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        // Uses the literal inflater service name, which is why the WrongConstant lint warning is
        // suppressed above.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the path at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view argument is ignored, so no
        // stale click listener or image carries over.
        View itemView = this.inflater.inflate(R.layout.circular_layout, viewGroup, false);
        ImageView imgViewCircle = itemView.findViewById(R.id.imageView);
        imgViewCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CircularImageAdapter.this.context, ActViewFinal.class);
                // Id carries the display position, not the list index: with 5 paths, tapping
                // position 0 sends 0 although its image came from index 4.
                intent.putExtra("Id", position);
                intent.putExtra("Is_From", "false");
                CircularImageAdapter.this.context.startActivity(intent);
            }
        });
        // Images are shown newest first, so the list is read from its end
        Glide.with(this.context).load("file://" + this.imagePaths.get((this.imagePaths.size() - position) - 1)).into(imgViewCircle);
        return itemView;
    }
}
