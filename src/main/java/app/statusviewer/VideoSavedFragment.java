/*
 * Shows the saved videos from StatusLists.savedVideos in a grid. It reuses the fragimgvdo layout
 * of the image fragments and swaps in video wording for the not-found text. onCreateView chooses
 * between the grid and that text, and onCreate runs before it to install the StrictMode leak
 * policy.
 */
package app.statusviewer;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.gallery.ui.StatusAdapter;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssConts.StatusLists;

public class VideoSavedFragment extends Fragment  {
    StatusAdapter adapter;
    GridView gridView;
    Context context;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragimgvdo, viewGroup, false);
        context=getContext();
        // Fetched up front because both branches set its text before choosing its visibility; the
        // text set here replaces whatever the shared layout holds.
        TextView textView=view.findViewById(R.id.tvNoImgFound);
        gridView=view.findViewById(R.id.gridImgVidStatus);
        if (StatusLists.savedVideos!=null&&!StatusLists.savedVideos.isEmpty()){
            textView.setText("No Video Found");
            textView.setVisibility(View.GONE);
            // Gets 1 and false, where ImageSavedFragment passes 1 and true and VideoStatusFragment
            // passes 0 and false.
            adapter=new StatusAdapter(context, StatusLists.savedVideos,1, false);
            gridView.setAdapter(adapter);
        }
        else {
            textView.setText("No Video Found");
            textView.setVisibility(View.VISIBLE);
        }
        return view;
    }
    @Override
    public void onCreate(Bundle bundle) {
        // A VM policy applies to the whole process, so setting it here affects every component,
        // and any detected leak is logged.
        super.onCreate(bundle);
        // Log leaked SQLite or closeable objects.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog()
                .build());
    }

}
