/*
 * Feeds a ViewPager with one page per image path, in reverse list order like the circular grid.
 * Each page is inflated, has its image loaded by Glide from the local file, is added to the
 * container and is returned as its own key; destroyItem later removes that same view.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Public and held by reference, so outside code can change it, but the pager only rereads the
     * count after notifyDataSetChanged.
     */
    public ArrayList<String> imagePaths;
    private final LayoutInflater inflater;

    @SuppressLint("WrongConstant")
    public ImagePagerAdapter(Context context, ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        LinearLayout linearLayout = (LinearLayout) this.inflater.inflate(R.layout.vpagerlay, viewGroup, false);
        // Pages are shown newest first, so the list is read from its end
        Glide.with(this.context).load("file://" + this.imagePaths.get((this.imagePaths.size() - position) - 1)).into((ImageView) linearLayout.findViewById(R.id.imgView));
        // PagerAdapter expects instantiateItem to attach the page itself; returning without adding
        // it would leave the page blank.
        viewGroup.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The key passed in is the LinearLayout returned by instantiateItem, so the cast holds and
        // the right page is detached.
        viewGroup.removeView((LinearLayout)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem uses the page view as its own key object.
        return view == object;
    }
}
