/*
 * Takes the Data list and the position from the intent, points a VideoView with the standard
 * playback controls at that video's path, and starts playing at once.
 */
package velnetra.hdvideoplayer.Ui.Activityes1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import velnetra.hdvideoplayer.Model1.Video_Data1;
import velnetra.hdvideoplayer.R;

import java.util.ArrayList;

/**
 * Plays the video at "position" of the "Data" list that VideoListActivity11.startAct passes.
 */
public class VideoPlayerActivity1 extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player1);

        ArrayList<Video_Data1> data = (ArrayList<Video_Data1>) getIntent().getSerializableExtra("Data");
        // A missing position defaults to 0, the first video; a missing Data list or an index past
        // its end makes onCreate throw.
        int position = getIntent().getIntExtra("position", 0);

        VideoView video_view = findViewById(R.id.video_view);
        video_view.setMediaController(new MediaController(this));
        video_view.setVideoPath(data.get(position).path);
        video_view.start();
    }
}
