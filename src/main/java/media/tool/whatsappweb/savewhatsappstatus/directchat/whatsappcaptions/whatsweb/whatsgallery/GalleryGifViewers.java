/*
 * Shows the shared GifsAdapter.items list in a swipeable ViewPager and lets the user share or
 * delete the item on screen from a floating action menu. onCreate seeds the position field from
 * the "Position" extra and onPageScrolled keeps it in step with the pager; shareGif and deleteGif
 * both read that field to pick the entry. A delete removes the file, the list entry and its
 * MediaStore row, then either closes the viewer or reopens it at the same index so the pager is
 * rebuilt over the shorter list.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class GalleryGifViewers extends androidx.appcompat.app.AppCompatActivity implements  ViewPager.OnPageChangeListener,
        View.OnClickListener {


    FloatingActionMenu menu;
    FloatingActionButton shareButton, deleteButton;
    ViewPager viewPager;
    /**
     * Index into GifsAdapter.items of the item on screen; it is written by onCreate and
     * onPageScrolled and read by both menu actions.
     */
    int position;

    public GalleryGifViewers() {
        new File(Environment.getExternalStorageDirectory()
                + "/Whatsapp/Media/Whatsapp Images/");
        new File(Environment.getExternalStorageDirectory()+ "/Status Saver/StatusImages/");
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and deletes
     * that row through its content URI. Only the first matching row is removed; when nothing
     * matches, the cursor is empty and nothing is deleted.
     */
    private void deleteFromMediaStore(File photo) {
        ContentResolver resolver = getContentResolver();
        String[] projection = { MediaStore.Images.Media._ID };

        // Match on the file path
        String[] selection = { photo.getAbsolutePath() };

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The path goes in as a selection argument bound to "?", so quotes or spaces in a file
        // name need no escaping.
        Cursor c = resolver.query(queryUri, projection, MediaStore.Images.Media.DATA + " = ?", selection, null);
        if (c.moveToFirst()) {
            // We found the ID; remove the matching media store entry
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            resolver.delete(deleteUri, null, null);
        }
        c.close();
    }

    @SuppressLint("WrongConstant")
    private void deleteGif() {

        String path = GifsAdapter.items.get(position).getPath();
        // Uri.parse followed by getPath turns both a plain path and a file: URI into a filesystem
        // path.
        Uri uri = Uri.parse(path);
        File file = new File(uri.getPath());
        // A file that is already gone ends the method silently, with no toast and no change to the
        // list.
        if (!file.exists()) return;
        // After a successful delete, the branch is chosen by the list size before removal. Example
        // for the last branch: with 5 items and position 2, the list drops to 4 and a new viewer
        // opens at index 2, which now holds the item that was at index 3.
        if (file.delete()) {
            // The list is already empty, so there is nothing to remove and the viewer just closes.
            if (GifsAdapter.items.size()<=0)
            {
                finish();
                Toast.makeText(GalleryGifViewers.this, "GIF Deleted Successfully....", Toast.LENGTH_SHORT).show();
                return;

            }
            else if (GifsAdapter.items.size()==1) {
                GifsAdapter.items.remove(position);
                viewPager.getAdapter().notifyDataSetChanged();
                finish();
                Toast.makeText(GalleryGifViewers.this, "GIF Deleted Successfully....", Toast.LENGTH_SHORT).show();
                // finish() only schedules the activity to close, so this MediaStore cleanup still
                // runs in the same call.
                deleteFromMediaStore(new File(path));
                return;

            }
            else
            {
                GifsAdapter.items.remove(position);
                viewPager.getAdapter().notifyDataSetChanged();
                // A fresh instance with the same "Position" rebuilds the adapter and page over the
                // shortened list; finish() then drops this instance from the back stack.
                Intent intent = new Intent(GalleryGifViewers.this, GalleryGifViewers.class);
                intent.putExtra("Position", position);
                startActivity(intent);
                finish();

                Toast.makeText(GalleryGifViewers.this, "GIF Deleted Successfully....", Toast.LENGTH_SHORT).show();
                deleteFromMediaStore(new File(path));
                return;

            }



        }

        // Reached only when the file existed but File.delete returned false; the list and
        // MediaStore are left unchanged.
        System.out.println("file not Deleted :" + uri.getPath());


    }


    private void shareGif() {
        File file = new File(GifsAdapter.items.get(position).getPath());
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app; getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        Uri imageUri = FileProvider.getUriForFile(GalleryGifViewers.this, getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // The text extra carries a credit line with the app name and a store address built from
        // the package name.
        share.putExtra(Intent.EXTRA_TEXT, " Created By : \n" + getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser makes the system show the app picker every time instead of using a
        // remembered default.
        startActivity(Intent.createChooser(share, "Share GIF using"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_gif_viewer);
        menu = findViewById(R.id.material_design_android_floating_action_menu);
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);


        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);


        // The pager is set up only when the intent carries extras; without them viewPager stays
        // null and position stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the bundle has no "Position" key.
            position = bundle.getInt("Position");
            Log.d("Position get in Images", position + "");
            viewPager = findViewById(R.id.view_pager);
            viewPager.setAdapter(new VideoPagerAdapter(this));
            // position is already set from the extra before the page change listener is added.
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);

        }

        // Tapping the menu itself while it is open closes it with animation.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu.isOpened()) {
                    menu.close(true);
                }
            }
        });

    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * ViewPager reports the page at the left edge while scrolling, which is the displayed page
     * once the scroll settles, so position ends on the page the user stops at.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each button closes the menu with animation before acting on the current position.
        switch (v.getId()) {


            case R.id.share:
                menu.close(true);
                shareGif();
                break;


            case R.id.delete:
                menu.close(true);
                deleteGif();
                break;


        }
    }
}
