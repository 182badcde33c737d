/*
 * Shows the image statuses from StatusLists.imageStatuses in a grid, using the same fragimgvdo
 * layout as the other three list fragments. onCreateView picks between the grid and the not-found
 * text, and onCreate runs before it to install the StrictMode leak policy.
 */
package app.statusviewer;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.gallery.ui.StatusAdapter;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssConts.StatusLists;

public class ImageStatusFragment extends Fragment  {
    StatusAdapter adapter;
    GridView gridView;
    Context context;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragimgvdo, viewGroup, false);
        context=getContext();
        gridView=view.findViewById(R.id.gridImgVidStatus);
        // A null list and an empty one both lead to the not-found text, and in that case the grid
        // keeps no adapter. The adapter built here gets 0 and true, while ImageSavedFragment
        // passes 1 for the same list position.
        if (StatusLists.imageStatuses!=null&&!StatusLists.imageStatuses.isEmpty()){
            view.findViewById(R.id.tvNoImgFound).setVisibility(View.GONE);
            adapter=new StatusAdapter(context, StatusLists.imageStatuses,0,true);
            gridView.setAdapter(adapter);
        }
        else {
            view.findViewById(R.id.tvNoImgFound).setVisibility(View.VISIBLE);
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
