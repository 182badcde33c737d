/*
 * Shows the document files from a fixed folder on external storage as a one-column list, with an
 * empty notice when none match. Each refresh re-lists the folder, rebuilds the static items list
 * and attaches a new DocumentsAdapter with this fragment as its listener. Refreshes happen when
 * the view is created, on every resume and after each delete through onDocumentsChanged.
 * refreshView reads rootView, so it only works once onCreateView has inflated it.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.annotation.SuppressLint;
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
import java.util.Locale;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class DocumentsFragment extends Fragment implements DocumentsAdapter.DocumentsChangeListener {
    DocumentsAdapter adapter;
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
     * This is a fixed path under the external storage root, and it is fixed when the fragment is
     * constructed.
     */
    File documentsFolder = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Documents/");

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_doc_display, container, false);
        this.noDataLayout = this.rootView.findViewById(R.id.docnodata);
        this.emptyText = this.rootView.findViewById(R.id.doctext);
        refreshView();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDocumentsChanged() {
        refreshView();
    }

    @SuppressLint({"WrongConstant"})
    public void loadDocuments() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. When storage is not mounted, a
        // toast is shown, but currentFolder keeps any value from an earlier load (null on the
        // first).
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.currentFolder = new File(this.documentsFolder + File.separator);
        } else {
            Toast.makeText(getContext(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        // A missing folder leaves items empty, so refreshView shows the empty state.
        items = new ArrayList<>();
        if (this.currentFolder != null && this.currentFolder.isDirectory()) {
            // listFiles returns null when the folder can't be read, and then nothing is added.
            this.files = this.currentFolder.listFiles();
            if (this.files != null) {
                int i = 0;
                while (true) {
                    if (i >= this.files.length) {
                        break;
                    }
                    this.filePath = this.files[i].getAbsolutePath();
                    this.fileName = this.files[i].getName();
                    // Suffix match ignores case: "A.PDF" is listed too. Other extensions are
                    // ignored entirely.
                    String lowerName = this.fileName.toLowerCase(Locale.ROOT);
                    // Only these five suffixes reach the adapter, so its PowerPoint, Excel, audio
                    // and image branches never see a file from this folder.
                    if (lowerName.endsWith(".pdf") || lowerName.endsWith(".docx") || lowerName.endsWith(".doc") || lowerName.endsWith(".rar") || lowerName.endsWith(".zip")) {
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

    public DocumentsFragment() {
        new File(Environment.getExternalStorageDirectory() + "/statussaver/StatusImages/");
    }

    @SuppressLint({"WrongConstant"})
    public void refreshView() {
        loadDocuments();
        this.noDataLayout = this.rootView.findViewById(R.id.docnodata);
        this.emptyText = this.rootView.findViewById(R.id.doctext);
        this.recyclerView = this.rootView.findViewById(R.id.docGridRecyclerView);
        // A span count of 1 makes the grid a single-column list.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
        this.recyclerView.setHasFixedSize(true);
        // A new adapter is created on every refresh, which also replaces DocumentsAdapter's static
        // list with the new items.
        this.adapter = new DocumentsAdapter(this.getContext(), items, 72);
        this.adapter.setChangeListener(this);
        this.recyclerView.setAdapter(this.adapter);
        // Either the list or the empty layout is shown, never both; the empty branch also sets the
        // notice text.
        if (this.adapter.getItemCount() > 0) {
            this.adapter.notifyDataSetChanged();
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noDataLayout.setVisibility(View.GONE);
        } else {
            this.adapter.notifyDataSetChanged();
            this.recyclerView.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText("First Download Documents from Whatsapp.");
        }
    }

}
