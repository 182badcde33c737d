/*
 * Fills grid cells from two parallel arrays, one category name and one icon resource per position,
 * and reuses a cell view when the grid passes one back.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.captions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

/**
 * Grid adapter of Captionitem: one cell per category, its icon above its name. names and icons
 * are parallel arrays.
 */
public class GridLogoAdapter extends BaseAdapter {
    private Context context;
    private String[] names;
    /**
     * Must be at least as long as names, since getCount uses names.length and getView indexes
     * icons by the same position.
     */
    private int[] icons;

    public GridLogoAdapter(Context context, String[] names, int[] icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // The category name is the item; item ids are positions.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell keeps its layout; only its icon and name are set again below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_logo_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.logoIcon)).setImageResource(icons[position]);
        ((TextView) view.findViewById(R.id.logoName)).setText(names[position]);
        return view;
    }
}
