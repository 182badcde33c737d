/*
 * Lets the user swipe through the static ImageRepository.images list and share or delete the shown
 * image from a floating action menu. The position field is the shared cursor between the pager and
 * both actions: onCreate seeds it, onPageScrolled moves it, and shareImage and deleteImage read
 * it. A delete removes the file from storage, drops the list entry and the matching MediaStore
 * image row, then closes the screen or restarts it at the same index over the shorter list.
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

/**
 * Full-screen pager over the shared ImageRepository.images list; the "Position" extra picks the
 * starting page and share/delete act on the current page.
 */
public class GalleryImageViewers extends androidx.appcompat.app.AppCompatActivity implements  ViewPager.OnPageChangeListener, View.OnClickListener {
    FloatingActionMenu menu;
    FloatingActionButton shareButton, deleteButton;
    ViewPager viewPager;
    /**
     * Index into ImageRepository.images of the image being shown; it must stay within the list for
     * share and delete to pick the right entry.
     */
    int position;

    public GalleryImageViewers() {
        new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Images/");
        new File(Environment.getExternalStorageDirectory() + "/Status Saver/StatusImages/");
    }

    /**
     * Looks up the MediaStore image row whose DATA column matches the file's absolute path and
     * deletes it by its content URI. Only the first match is removed; no match means an empty
     * cursor and no delete.
     */
    private void deleteFromMediaStore(File photo) {
        ContentResolver resolver = getContentResolver();
        String[] projection = { MediaStore.Images.Media._ID };

        // Match on the file path
        String[] selection = { photo.getAbsolutePath() };

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Binding the path to "?" as a selection argument avoids escaping quotes or spaces in file
        // names.
        Cursor c = resolver.query(queryUri, projection, MediaStore.Images.Media.DATA + " = ?", selection, null);
        if (c.moveToFirst()) {
            // We found the ID; remove the matching media store entry
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            resolver.delete(deleteUri, null, null);
        }
        // The cursor is released on both paths, row found or not.
        c.close();
    }

    @SuppressLint("WrongConstant")
    private void deleteImage() {

        String path = ImageRepository.images.get(position).getPath();
        // Uri.parse plus getPath yields a filesystem path whether the stored string is a plain
        // path or a file: URI.
        Uri uri = Uri.parse(path);
        File file = new File(uri.getPath());
        // A missing file returns at once with no toast and no list change.
        if (!file.exists()) return;
        // Once the file is gone, the branch depends on the list size before removal. Example: with
        // 3 images and position 0, the list shrinks to 2 and a new viewer opens at index 0, now
        // showing the image that was at index 1.
        if (file.delete()) {
            // An already empty list has nothing to remove, so the screen just closes.
            if (ImageRepository.images.size()<=0)
            {
                finish();
                Toast.makeText(GalleryImageViewers.this, "Image Deleted Successfully....", Toast.LENGTH_SHORT).show();
                return;

            }
            else if (ImageRepository.images.size()==1) {
                ImageRepository.images.remove(position);
                viewPager.getAdapter().notifyDataSetChanged();
                finish();
                Toast.makeText(GalleryImageViewers.this, "Image Deleted Successfully....", Toast.LENGTH_SHORT).show();
                // finish() does not stop this method, so the MediaStore row is still removed
                // afterwards.
                deleteFromMediaStore(new File(path));
                return;

            }
            else
            {
                ImageRepository.images.remove(position);
                viewPager.getAdapter().notifyDataSetChanged();
                // Restarting with the same "Position" gives the new pager the shortened list and
                // lands on the image that slid into the deleted one's index; finish() removes the
                // old instance.
                Intent intent = new Intent(GalleryImageViewers.this, GalleryImageViewers.class);
                intent.putExtra("Position", position);
                Log.e("AA","Size after Del : "+ImageRepository.images.size());
                startActivity(intent);
                finish();

                Toast.makeText(GalleryImageViewers.this, "Image Deleted Successfully....", Toast.LENGTH_SHORT).show();
                deleteFromMediaStore(new File(path));
                return;

            }



        }

        // Only a file that existed but could not be deleted gets here; list and MediaStore stay as
        // they were.
        System.out.println("file not Deleted :" + uri.getPath());


    }


    private void shareImage() {
        File file = new File(ImageRepository.images.get(position).getPath());
        // The ".provider" authority has to match a FileProvider the app declares; files outside
        // its configured paths make getUriForFile throw IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(GalleryImageViewers.this, getPackageName() +".provider", file);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        // Adds a credit line with the app name and a store address built from the package name
        // alongside the image.
        share.putExtra(Intent.EXTRA_TEXT, " Created By : \n" + getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A chooser forces the app picker to appear on every share.
        startActivity(Intent.createChooser(share, "Share Image using"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image_viewer);
        menu = findViewById(R.id.material_design_android_floating_action_menu);
        shareButton = findViewById(R.id.share);

        deleteButton = findViewById(R.id.delete);


        shareButton.setOnClickListener(this);

        deleteButton.setOnClickListener(this);


        // Without extras the pager is never set up, leaving viewPager null and position at 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without "Position" gives 0, the first image.
            position = bundle.getInt("Position");
            Log.d("Position get in Images", position + "");

            viewPager = findViewById(R.id.view_pager);
            viewPager.setAdapter(new ImagePagerAdapter(this));
            // The listener is attached after the jump, so position already holds the extra's value
            // at this point.
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);


        }


        // A tap on the open menu itself closes it with animation.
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
     * While scrolling, ViewPager passes the leftmost visible page; at rest that is the page on
     * screen, so share and delete act on where the user stopped.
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
        // Both actions close the menu first and then use the current position.
        switch (v.getId()) {


            case R.id.share:
                menu.close(true);
                shareImage();
                break;


            case R.id.delete:
                menu.close(true);
                deleteImage();
                break;


        }



    }
}
