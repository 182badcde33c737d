/*
 * A ViewPager adapter that shows each entry of ImageRepository.images as one full page.
 * instantiateItem inflates pager_item_image, has Glide load the file at the item's path into its
 * image view, and adds the page to the container. destroyItem removes that page again. The page
 * count is read from the list on every getCount call, so the pager sees items that are added to or
 * removed from the list.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class ImagePagerAdapter extends PagerAdapter
{
    Context context;
    LayoutInflater inflater;

    /**
     * Holds the list object that ImageRepository.images refers to when the adapter is built; if
     * that static field is later given a new list, this adapter keeps the old one.
     */
    private ArrayList<MediaItem> items = ImageRepository.images;


    @SuppressLint("WrongConstant")
    ImagePagerAdapter(Context context)
    {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount()
    {
        return items.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {

        // Inflated with attachToRoot false, so the page is added to the container only by the
        // explicit addView below.
        View view = inflater.inflate(R.layout.pager_item_image,
                container, false);

        ImageView img = view.findViewById(R.id.getimageview2);

        Glide.with(context).load(new File(items.get(position).getPath())).into(img);

        container.addView(view);
        return view;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The page's root view must be a LinearLayout, or this cast and the one in
        // isViewFromObject throw ClassCastException.
        container.removeView((LinearLayout) object);

    }


    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == ((LinearLayout) object);
    }
}
