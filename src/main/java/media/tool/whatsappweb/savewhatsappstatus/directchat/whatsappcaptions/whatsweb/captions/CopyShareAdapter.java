/*
 * Supplies list rows for an array of caption strings; each row shows the text and wires a copy
 * button and a share button to that caption. Copy puts the text on the system clipboard as plain
 * text labelled "caption" and shows a short toast. Share wraps an ACTION_SEND text intent in a
 * chooser titled "Share via". A row view is reused when the list passes one back, and its
 * listeners are set again on every bind so they follow the row's current caption.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.captions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

/**
 * List adapter of Captionstatus: one row per caption with a copy button (clipboard and a toast)
 * and a share button (a text chooser). It is given the application context, so the chooser is
 * started in a new task.
 */
public class CopyShareAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read only by index; its length is the row count.
     */
    private String[] captions;

    public CopyShareAdapter(Context context, String[] captions) {
        this.context = context;
        this.captions = captions;
    }

    @Override
    public int getCount() {
        return captions.length;
    }

    @Override
    public Object getItem(int position) {
        return captions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused, so the layout is inflated only the first time a row is used.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.copy_share_item, parent, false);
        }
        // Captured as final so the click listeners below copy or share this position's text;
        // rebinding the row replaces both listeners.
        final String caption = captions[position];
        ((TextView) view.findViewById(R.id.captionText)).setText(caption);
        view.findViewById(R.id.copyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("caption", caption));
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        view.findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, caption);
                Intent chooser = Intent.createChooser(sendIntent, "Share via");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        });
        return view;
    }
}
