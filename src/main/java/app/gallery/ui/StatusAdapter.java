/*
 * Builds one grid cell per path for a status or saved-files screen, reading the paths from the end
 * so the newest file comes first. Tapping a thumbnail opens ActViewFinal at the cell's position
 * for images, or GalleryVideoPlayers with the file path for videos. On status cells the save
 * button copies the file into a folder under external storage and records the copy in the shared
 * StatusLists saved list. On saved cells the button is hidden.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct.ActViewFinal;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssConts.StatusLists;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery.GalleryVideoPlayers;

/**
 * Grid adapter of the status and saved screens: one thumbnail per path, newest first. from is 0 for
 * statuses, whose cells also save their file, and 1 for saved files.
 */
public class StatusAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> paths;
    private int from;
    /**
     * Chooses which viewer a tap opens, and also the save folder and list: StatusImages and
     * savedImages when true, StatusVideos and savedVideos when false.
     */
    private boolean isImage;
    private LayoutInflater inflater;

    @SuppressLint("WrongConstant")
    public StatusAdapter(Context context, ArrayList<String> paths, int from, boolean isImage) {
        this.context = context;
        this.paths = paths;
        this.from = from;
        this.isImage = isImage;
        // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; the lint
        // suppression covers passing it as a literal.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a path; item ids are positions as well.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call, so the listeners below are always bound to this
        // position's path.
        View itemView = this.inflater.inflate(R.layout.status_item, viewGroup, false);
        // Files are shown newest first, so the list is read from its end
        final String path = this.paths.get((this.paths.size() - position) - 1);
        ImageView thumb = itemView.findViewById(R.id.ivStatusThumb);
        Glide.with(this.context).load("file://" + path).into(thumb);
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (isImage) {
                    // The viewer reads the same list newest first, so the on-screen position
                    // is its page.
                    intent = new Intent(context, ActViewFinal.class);
                    // For example, with five paths the cell at position 0 shows paths[4], and Id 0
                    // makes the viewer open that same file first.
                    intent.putExtra("Id", position);
                    // The viewer compares this extra as text, so it is the string "true" or
                    // "false", not a boolean.
                    intent.putExtra("Is_From", from == 1 ? "true" : "false");
                } else {
                    intent = new Intent(context, GalleryVideoPlayers.class);
                    // Videos get the file path itself rather than a position.
                    intent.putExtra("Vplay", path);
                }
                context.startActivity(intent);
            }
        });
        View save = itemView.findViewById(R.id.tvStatusSave);
        if (from == 0) {
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveStatus(path);
                }
            });
        } else {
            save.setVisibility(View.GONE);
        }
        return itemView;
    }

    /** Copies a status into StatusImages or StatusVideos and adds the copy to the saved list. */
    private void saveStatus(String path) {
        // The folder name follows isImage; mkdirs leaves a folder that already exists as it is.
        File folder = new File(Environment.getExternalStorageDirectory() + (isImage ? "/Status Saver/StatusImages/" : "/Status Saver/StatusVideos/"));
        folder.mkdirs();
        // The copy keeps the source's file name, so saving the same status twice writes over the
        // earlier copy.
        File copy = new File(folder, new File(path).getName());
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On any read or write failure, only this toast is shown and the saved list is left
            // unchanged.
            Toast.makeText(context, R.string.ss_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> saved = isImage ? StatusLists.savedImages : StatusLists.savedVideos;
        // The contains check keeps a re-saved file from appearing twice in the saved list.
        if (!saved.contains(copy.getAbsolutePath())) {
            saved.add(copy.getAbsolutePath());
        }
        Toast.makeText(context, R.string.ss_saved_toast, Toast.LENGTH_SHORT).show();
    }
}
