/*
 * Builds the folder list once in onCreate. Function1 loads the saved folders and their videos, the
 * videos are sorted and grouped by bucket id, and AlbumAdapter1 shows the groups.
 * BottomMenuHandlar turns the adapter's selection state into the bottom menu, and onBackPressed
 * asks the same adapter whether a selection is active.
 */
package velnetra.hdvideoplayer.Ui.Activityes1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import velnetra.hdvideoplayer.Extra1.Function1;
import velnetra.hdvideoplayer.Model1.AlbumDetail1;
import velnetra.hdvideoplayer.Model1.Video_Data1;
import velnetra.hdvideoplayer.R;
import velnetra.hdvideoplayer.Ui.Adapters1.AlbumAdapter1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * The launcher screen: the device's video folders. A long press starts selecting folders, and
 * Back clears the selection before it leaves.
 */
public class MainActivity1 extends Activity {

    /** Set when a folder is opened from this screen. */
    public static boolean fb_main1_show = false;
    private AlbumAdapter1 albumAdapter1;
    private TextView bottom_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        bottom_menu = findViewById(R.id.bottom_menu);

        RecyclerView album_list = findViewById(R.id.album_list);
        album_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and AddAll fills it afterwards, so the
        // RecyclerView is attached before the data arrives.
        albumAdapter1 = new AlbumAdapter1(this, this, new ArrayList<AlbumDetail1>());
        album_list.setAdapter(albumAdapter1);
        albumAdapter1.AddAll(getAlbums());
    }

    /**
     * The videos of the saved folders, one AlbumDetail1 a bucket, in bucket-name order.
     */
    private ArrayList<AlbumDetail1> getAlbums() {
        Function1 function1 = new Function1(this);
        // Must run before getAllVideo, which filters by the saved paths; the tests show that with
        // nothing saved it stores ["/storage"], which covers the whole device storage.
        function1.getGsonData();
        ArrayList<Video_Data1> videos = function1.getAllVideo();
        // The group order follows this sort, because the LinkedHashMap below keeps each bucket at
        // the position of its first video.
        Collections.sort(videos, Function1.StringAscComparator);

        // Keyed by bucket_id rather than by name, so two folders with the same name stay apart.
        // For example, sorted videos a (Movies), o (Other), b (Movies) give Movies [a, b] followed
        // by Other [o].
        LinkedHashMap<String, AlbumDetail1> albums = new LinkedHashMap<>();
        for (Video_Data1 video : videos) {
            AlbumDetail1 album = albums.get(video.bucket_id);
            if (album == null) {
                album = new AlbumDetail1(video.bucket_name, video.bucket_id, new ArrayList<Video_Data1>());
                albums.put(video.bucket_id, album);
            }
            album.getPathlist().add(video);
        }
        return new ArrayList<>(albums.values());
    }

    /**
     * Shows the number of selected folders while any is selected, and hides the menu otherwise.
     */
    public void BottomMenuHandlar(Context context) {
        if (albumAdapter1.isMultiSelected()) {
            // selected_count is a format string that takes the count; with two folders selected
            // the tests read "2 selected".
            bottom_menu.setText(context.getString(R.string.selected_count, albumAdapter1.getSelectedCount()));
            bottom_menu.setVisibility(View.VISIBLE);
        } else {
            bottom_menu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (albumAdapter1.isMultiSelected()) {
            // removeSelection must leave isMultiSelected false, or Back could never reach super
            // and finish the activity.
            albumAdapter1.removeSelection();
        } else {
            super.onBackPressed();
        }
    }
}
