/*
 * Reads a folder's video list and its group position from the launching intent's extras and hands
 * both, with this activity, to FilesGridAdapter1. startAct forwards a caller's bundle to
 * VideoPlayerActivity1 with the chosen position added. BottomMenuHandlar and onBackPressed handle
 * selection the same way as in MainActivity1.
 */
package velnetra.hdvideoplayer.Ui.Activityes1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import velnetra.hdvideoplayer.Model1.Video_Data1;
import velnetra.hdvideoplayer.R;
import velnetra.hdvideoplayer.Ui.Adapters1.FilesGridAdapter1;

import java.util.ArrayList;

/**
 * The videos of one folder, from the bundle that AlbumAdapter1 builds. A tap plays a video, a
 * long press starts selecting videos, and Back clears the selection before it leaves.
 */
public class VideoListActivity11 extends Activity {

    private FilesGridAdapter1 filesGridAdapter1;
    private TextView bottom_menu;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list11);
        bottom_menu = findViewById(R.id.bottom_menu);

        // With no extras the bundle is null and onCreate throws, so this screen must be started
        // with both the FilesList and group_pos extras.
        Bundle bundle = getIntent().getExtras();
        ArrayList<Video_Data1> list = (ArrayList<Video_Data1>) bundle.getSerializable("FilesList");
        // group_pos travels as a string and is parsed here; a missing or non-numeric value throws
        // NumberFormatException.
        int group_pos = Integer.parseInt(bundle.getString("group_pos"));

        RecyclerView video_list = findViewById(R.id.video_list);
        video_list.setLayoutManager(new LinearLayoutManager(this));
        filesGridAdapter1 = new FilesGridAdapter1(this, this, list, group_pos);
        video_list.setAdapter(filesGridAdapter1);
    }

    /**
     * Plays the video at position of the bundle's "Data" list.
     */
    public void startAct(int position, int group_pos, Bundle bundle) {
        Intent intent = new Intent(this, VideoPlayerActivity1.class);
        // The caller's bundle is copied whole, so it must carry the Data list that
        // VideoPlayerActivity1 reads.
        intent.putExtras(bundle);
        // This is put after the bundle, so it replaces any position the bundle already held.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Shows the number of selected videos while any is selected, and hides the menu otherwise.
     */
    public void BottomMenuHandlar(Context context) {
        if (filesGridAdapter1.isMultiSelected()) {
            bottom_menu.setText(context.getString(R.string.selected_count, filesGridAdapter1.getSelectedCount()));
            bottom_menu.setVisibility(View.VISIBLE);
        } else {
            bottom_menu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (filesGridAdapter1.isMultiSelected()) {
            filesGridAdapter1.removeSelection();
        } else {
            super.onBackPressed();
        }
    }
}
