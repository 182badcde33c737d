/*
 * Plays one video file named by the "Vplay" intent extra and offers share and delete from a
 * floating action menu. loadVideoPath fills filePath and fileName, which shareVideo and
 * deleteVideo later read, so onCreate runs it before either button can act. Unlike the pager
 * viewers, deleting here touches no shared list or MediaStore row; the screen simply closes once
 * the file is removed.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class GalleryVideoPlayers extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares it; loadVideoPath clears it and adds one entry, leaving
     * only the name of the most recently opened video.
     */
    static ArrayList<String> fileNames = new ArrayList<>();
    VideoView videoView;
    /**
     * Set by loadVideoPath from the intent; filePath may be a plain path or a file: URI, since
     * both actions pass it through Uri.parse.
     */
    String filePath, fileName;
    FloatingActionButton shareButton, deleteButton;


    FloatingActionMenu menu;

    public GalleryVideoPlayers() {
        new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Video/");
        new File(Environment.getExternalStorageDirectory() + "/Status Saver/StatusVideos/");
    }


    @SuppressLint("WrongConstant")
    private void deleteVideo() {


        Log.e("AA", "Video File Name : " + filePath);
        Uri uri = Uri.parse(filePath);
        Log.e("AA", "imageConvertToUri : " + uri);

        // getPath on the parsed URI gives the filesystem path for either form of filePath.
        File file = new File(uri.getPath());

        Log.e("AA", "fdelete : " + file);

        // A missing file shows a toast and leaves the player open.
        if (!file.exists()) {

            Toast.makeText(GalleryVideoPlayers.this, "File Not Found....", Toast.LENGTH_SHORT).show();

            return;
        }
        // On success the screen closes; on failure only a console line is printed and playback
        // continues.
        if (file.delete()) {


            Toast.makeText(GalleryVideoPlayers.this, "Video Deleted Successfully....", Toast.LENGTH_SHORT).show();
            finish();
        } else {

            System.out.println("file not Deleted :" + uri.getPath());

        }

    }


    private void shareVideo() {
        Uri uri = Uri.parse(filePath);
        File file = new File(uri.getPath());
        // The authority must match a FileProvider declared with the package name plus ".provider";
        // a file outside its configured paths makes getUriForFile throw IllegalArgumentException.
        Uri videoUri = FileProvider.getUriForFile(GalleryVideoPlayers.this, getPackageName() + ".provider", file);


        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_TEXT, " Created By : \n" + getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, videoUri);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share, "Share Video using"));
    }


    /**
     * Needs a launching intent whose extras hold a "Vplay" string; otherwise getExtras() or
     * filePath is null and this throws NullPointerException. Example: "/x/Status/clip.mp4" gives
     * fileName "clip.mp4"; a path with no slash makes lastIndexOf return -1, so the whole string
     * becomes the name.
     */
    private String loadVideoPath() {
        fileNames.clear();
        filePath = getIntent().getExtras().getString("Vplay");
        fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        fileNames.add(fileName);
        return filePath;
    }

    /**
     * Attaches on-screen play, pause and seek controls to the VideoView.
     */
    private void setupMediaController() {
        MediaController mc = new MediaController(this);
        videoView.setMediaController(mc);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_gallery);
        videoView = findViewById(R.id.myvideoview);
        menu = findViewById(R.id.material_design_android_floating_action_menu);
        shareButton = findViewById(R.id.share);

        deleteButton = findViewById(R.id.delete);


        shareButton.setOnClickListener(this);

        deleteButton.setOnClickListener(this);



        // The path is set and playback started before the controller is attached, so the video
        // begins playing before its controls exist.
        videoView.setVideoPath(loadVideoPath());
        videoView.requestFocus();
        videoView.start();
        setupMediaController();


    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.share:
                menu.close(true);
                shareVideo();
                break;


            case R.id.delete:
                menu.close(true);
                deleteVideo();
                break;


        }
    }

    /**
     * Closes with finish() alone, without calling super.onBackPressed().
     */
    @Override
    public void onBackPressed() {

        finish();
    }
}
