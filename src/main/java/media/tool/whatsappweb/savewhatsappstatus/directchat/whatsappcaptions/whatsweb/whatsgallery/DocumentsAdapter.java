/*
 * Lists document files in a RecyclerView. Each row shows the file name, a Glide thumbnail on the
 * open button, and open, share and delete buttons. The item list is a static field that each
 * constructor replaces; DocumentsFragment passes in its own static list, so both names refer to
 * one list object. Open and share build intents for a FileProvider content Uri, choosing a MIME
 * type from the path. Delete removes the file and its entry, refreshes the rows and then calls the
 * change listener, so setChangeListener must be called before any delete can be confirmed.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder> {
    /**
     * Written on every bind and every click, so it only holds the path of whichever row was
     * touched last; the click handlers re-read the path from documents instead of trusting it.
     */
    String currentPath;
    private Context context;
    private DocumentsChangeListener listener;
    /**
     * Static, so every DocumentsAdapter instance shares it and the most recently constructed one
     * wins; removals made here show up through whatever reference the caller passed in.
     */
    public static ArrayList<MediaItem> documents;

    /**
     * Called once after each successful delete, after the rows have already been refreshed.
     */
    public interface DocumentsChangeListener {
         void onDocumentsChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any list exists.
        if (documents == null || documents.size() <= 0) {
            return 0;
        }
        return documents.size();
    }
    @Override
    @SuppressLint({"LongLogTag"})
    public void onBindViewHolder(final DocumentViewHolder holder, final int position) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        MediaItem item = documents.get(position);
        this.currentPath = item.getPath();
        final String name = item.getName();
        Log.e("file path in adapter " + position + "  ", name);
        Log.e("file path in adapter " + position + "  ", this.currentPath);
        Log.e("file image is visiblity or not", "" + item.getSelected());

        holder.nameText.setText(name);
        // With a null path only the name is set; no thumbnail is loaded and no button listeners
        // are attached for this bind.
        if (this.currentPath != null) {
            Glide.with(this.context).load(new File(this.currentPath)).into(holder.openButton);
            holder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint({"WrongConstant"})
                public void onClick(View v) {
                    try {
                        // Uses the position captured at bind time. Positions stay aligned after a
                        // delete because notifyDataSetChanged makes every row rebind.
                        DocumentsAdapter.this.currentPath = documents.get(position).getPath();
                        // The file is handed over as a content Uri through the app's FileProvider.
                        Uri data = FileProvider.getUriForFile(DocumentsAdapter.this.context, DocumentsAdapter.this.context.getPackageName() + ".provider", new File(DocumentsAdapter.this.currentPath));
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String type = "";
                        // Tests run as substring checks on the whole path and the first match
                        // wins. For example, "notes.txt.pdf" contains both ".txt" and ".pdf", but
                        // the ".pdf" test comes first, so it opens as application/pdf. A ".docx"
                        // name is caught by the ".doc" test.
                        if (DocumentsAdapter.this.currentPath.toString().contains(".doc") || DocumentsAdapter.this.currentPath.toString().contains(".docx")) {
                            type = "application/msword";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".pdf")) {
                            type = "application/pdf";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".ppt") || DocumentsAdapter.this.currentPath.toString().contains(".pptx")) {
                            type = "application/vnd.ms-powerpoint";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".xls") || DocumentsAdapter.this.currentPath.toString().contains(".xlsx")) {
                            type = "application/vnd.ms-excel";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".zip") || DocumentsAdapter.this.currentPath.toString().contains(".rar")) {
                            type = "application/zip";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".rtf")) {
                            type = "application/rtf";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".wav") || DocumentsAdapter.this.currentPath.toString().contains(".mp3")) {
                            type = "audio/*";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".gif")) {
                            type = "image/gif";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".jpg") || DocumentsAdapter.this.currentPath.toString().contains(".jpeg") || DocumentsAdapter.this.currentPath.toString().contains(".png")) {
                            // PNG files are also sent as image/jpeg.
                            type = "image/jpeg";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".txt")) {
                            type = "text/plain";
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".3gp") || DocumentsAdapter.this.currentPath.toString().contains(".mpg") || DocumentsAdapter.this.currentPath.toString().contains(".mpeg") || DocumentsAdapter.this.currentPath.toString().contains(".mpe") || DocumentsAdapter.this.currentPath.toString().contains(".mp4") || DocumentsAdapter.this.currentPath.toString().contains(".avi")) {
                            type = "video/*";
                        } else {
                            // Any path that matches none of the tests is opened with the wildcard
                            // type, and the system picks from every viewer.
                            type = "*/*";
                        }
                        intent.setDataAndType(data, type);
                        // Without this grant the receiving app could not read the content Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // A new task is needed when the context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DocumentsAdapter.this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DocumentsAdapter.this.context, "No application found which can open the file", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint({"WrongConstant"})
                public void onClick(View v) {

                    try {
                        DocumentsAdapter.this.currentPath = documents.get(position).getPath();
                        Uri data = FileProvider.getUriForFile(DocumentsAdapter.this.context, DocumentsAdapter.this.context.getPackageName() + ".provider", new File(DocumentsAdapter.this.currentPath));
                        Intent intent = new Intent();
                        // Each branch only fills the intent; a chooser for it is started once after
                        // the chain.
                        if (DocumentsAdapter.this.currentPath.toString().contains(".doc") || DocumentsAdapter.this.currentPath.toString().contains(".docx")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("application/msword");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".pdf")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("application/pdf");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".ppt") || DocumentsAdapter.this.currentPath.toString().contains(".pptx")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("application/vnd.ms-powerpoint");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".xls") || DocumentsAdapter.this.currentPath.toString().contains(".xlsx")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("application/vnd.ms-excel");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".zip") || DocumentsAdapter.this.currentPath.toString().contains(".rar")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("application/zip");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                            // This branch is limited to the com.whatsapp package, so only that app
                            // can receive it.
                            intent.setPackage("com.whatsapp");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".rtf")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("application/rtf");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".wav") || DocumentsAdapter.this.currentPath.toString().contains(".mp3")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("audio/*");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".gif")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("image/gif");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".jpg") || DocumentsAdapter.this.currentPath.toString().contains(".jpeg") || DocumentsAdapter.this.currentPath.toString().contains(".png")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("image/jpeg");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".txt")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else if (DocumentsAdapter.this.currentPath.toString().contains(".3gp") || DocumentsAdapter.this.currentPath.toString().contains(".mpg") || DocumentsAdapter.this.currentPath.toString().contains(".mpeg") || DocumentsAdapter.this.currentPath.toString().contains(".mpe") || DocumentsAdapter.this.currentPath.toString().contains(".mp4") || DocumentsAdapter.this.currentPath.toString().contains(".avi")) {
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("video/*");
                            intent.putExtra("android.intent.extra.STREAM", data);
                            Intent.createChooser(intent, "Share via");
                        } else {
                            // Unmatched types are sent as any type.
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("*/*");
                            intent.putExtra("android.intent.extra.STREAM", data);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The chooser wraps whichever intent the chain filled. For zip and rar
                        // files the package restriction set above limits the chooser to that one
                        // app.
                        DocumentsAdapter.this.context.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DocumentsAdapter.this.context, "No application found which can open the file", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Nothing is deleted until the user confirms with YES.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DocumentsAdapter.this.context);
                    builder.setMessage("Are you sure to delete the Document from your device's local storage?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        @SuppressLint({"WrongConstant"})
                        public void onClick(DialogInterface dialog, int id) {
                            // The entry is looked up again by the bound position when YES is
                            // pressed, not when the row was bound.
                            MediaItem selectedItem = documents.get(position);
                            // A plain absolute path has no scheme, so getPath returns it
                            // unchanged, e.g. "/storage/x/a.pdf".
                            Uri path = Uri.parse(selectedItem.getPath());
                            File file = new File(path.getPath());
                            // A file that is already gone is skipped silently; the list and the
                            // rows stay as they are.
                            if (!file.exists()) {
                                return;
                            }
                            // The list entry is removed only after the file itself is deleted. The
                            // shared list is updated first, then the rows, then the listener,
                            // which in DocumentsFragment reloads the folder.
                            if (file.delete()) {
                                documents.remove(position);
                                Toast.makeText(DocumentsAdapter.this.context, "Document file Deleted Successfully....", Toast.LENGTH_SHORT).show();
                                DocumentsAdapter.this.notifyDataSetChanged();
                                DocumentsAdapter.this.listener.onDocumentsChanged();
                                return;
                            }
                            // When delete fails the error only goes to stdout; the list and rows
                            // are left unchanged.
                            System.out.println("file not Deleted :" + path.getPath());
                        }
                    });
                    // NO closes the dialog without changing anything.
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    /**
     * Caches the four row views from custom_row_for_doc so binding skips the view lookups.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        ImageView openButton;
        ImageView shareButton;
        TextView nameText;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            this.openButton = itemView.findViewById(R.id.open);
            this.shareButton = itemView.findViewById(R.id.share);
            this.deleteButton = itemView.findViewById(R.id.delete);
            this.nameText = itemView.findViewById(R.id.idname);
        }
    }

    /**
     * Replaces the shared static list for every instance. The listener stays null until
     * setChangeListener is called.
     */
    public DocumentsAdapter(Context context, ArrayList<MediaItem> documents, int viewType) {
        this.context = context;
        DocumentsAdapter.documents = documents;
    }

    public void setChangeListener(DocumentsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_for_doc, parent, false));
    }
}
