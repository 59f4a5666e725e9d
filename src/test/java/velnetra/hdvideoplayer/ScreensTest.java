/*
 * Each test seeds three videos, two in Movies and one in the storage root, without saving any
 * paths, so the default list from getGsonData applies. Tests then start MainActivity1 with
 * Robolectric and drive the screens by clicks. list forces a layout so that rows exist as
 * children, openMovies taps the Movies row and starts VideoListActivity11 with the intent that tap
 * produced, and assertSelection checks selection on both the folder and video screens.
 */
package velnetra.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import mediastore.MediaStoreProvider;
import velnetra.hdvideoplayer.Ui.Activityes1.MainActivity1;
import velnetra.hdvideoplayer.Ui.Activityes1.VideoListActivity11;
import velnetra.hdvideoplayer.Ui.Activityes1.VideoPlayerActivity1;
import velnetra.hdvideoplayer.Ui.Adapters1.AlbumAdapter1;
import velnetra.hdvideoplayer.Ui.Adapters1.FilesGridAdapter1;

/** The screens, started from MainActivity1 on the media provider's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void addVideos() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Launcher1.addVideo(resolver, new File("/storage/emulated/0/Movies/trip.mp4"), 2048, 0, 1280, 720);
        Launcher1.addVideo(resolver, new File("/storage/emulated/0/Movies/b.day.mkv"), 4096, 0, 640, 480);
        // root.mp4 sits directly in /storage/emulated/0, and its folder is listed as Internal
        // Memory.
        Launcher1.addVideo(resolver, new File("/storage/emulated/0/root.mp4"), 1024, 0, 320, 240);
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Measuring and laying out at 480x1600 makes the RecyclerView create child views for its
        // rows, which getChildAt then reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index, so it reaches only rows created by the layout in list.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private VideoListActivity11 openMovies() {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // Child 1 is Movies, because Internal Memory is listed first.
        list(main, R.id.album_list).getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity11.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoListActivity11.class, intent).setup().get();
    }

    /** Long presses on two rows show 2 in the bottom menu; Back clears them, then leaves. */
    private static void assertSelection(Activity activity, RecyclerView list, IntSupplier selectedCount) {
        TextView menu = activity.findViewById(R.id.bottom_menu);
        list.getChildAt(0).performLongClick();
        // Two long presses select both rows, and the plain tap that follows while selecting
        // toggles row 1 off again, leaving 1.
        list.getChildAt(1).performLongClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("2 selected", menu.getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("1 selected", menu.getText().toString());

        // The first Back only clears the selection: the menu hides, the count drops to 0 and the
        // activity keeps running. The second Back finishes it.
        activity.onBackPressed();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(0, selectedCount.getAsInt());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderListShowsEachBucketWithItsCount() {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        RecyclerView list = list(main, R.id.album_list);
        // Three videos make two buckets: the root with 1 video and Movies with 2.
        assertEquals(2, list.getChildCount());
        assertEquals("Internal Memory", text(list, 0, R.id.folder_name));
        assertEquals("1 Video", text(list, 0, R.id.no_video));
        assertEquals("Movies", text(list, 1, R.id.folder_name));
        assertEquals("2 Video", text(list, 1, R.id.no_video));
    }

    @Test
    public void tapOnFolderShowsItsVideos() {
        // Only trip.mp4 gets media info, 65000 ms, which its row shows as 01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/storage/emulated/0/Movies/trip.mp4"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created while the rows bind is recorded, so the test can check
        // afterwards that none was left prepared.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView list = list(openMovies(), R.id.video_list);
        assertEquals(2, list.getChildCount());
        // b.day.mkv is listed before trip, and with the default settings its name drops only the
        // last extension.
        assertEquals("b.day", text(list, 0, R.id.video_name));
        assertEquals("640x480", text(list, 0, R.id.resolution));
        assertEquals("/storage/emulated/0/Movies/b.day.mkv", text(list, 0, R.id.location));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.size).getVisibility());
        assertEquals("trip", text(list, 1, R.id.video_name));
        assertEquals("01:05", text(list, 1, R.id._time));
        for (ShadowMediaPlayer player : players) {
            assertNotEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
        }
    }

    @Test
    public void videoRowsFollowTheExtensionAndSizeSettings() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("file_extention", 2).putInt("size", 5).commit();
        RecyclerView list = list(openMovies(), R.id.video_list);
        assertEquals("b.day.mkv", text(list, 0, R.id.video_name));
        assertEquals("4.0 KB", text(list, 0, R.id.size));
    }

    @Test
    public void tapOnVideoPlaysIt() {
        VideoListActivity11 videos = openMovies();
        // Row 1 is trip.mp4; the tap starts an intent carrying the list and the position that the
        // player reads.
        list(videos, R.id.video_list).getChildAt(1).performClick();
        Intent intent = shadowOf(videos).getNextStartedActivity();
        VideoPlayerActivity1 player = Robolectric.buildActivity(VideoPlayerActivity1.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        // Robolectric's shadow records the path set on the VideoView.
        assertEquals("/storage/emulated/0/Movies/trip.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void longPressSelectsFolders() {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        RecyclerView list = list(main, R.id.album_list);
        // A method reference, so the count is read when assertSelection asks for it after Back,
        // not captured here.
        assertSelection(main, list, ((AlbumAdapter1) list.getAdapter())::getSelectedCount);
    }

    @Test
    public void longPressSelectsVideos() {
        VideoListActivity11 videos = openMovies();
        RecyclerView list = list(videos, R.id.video_list);
        assertSelection(videos, list, ((FilesGridAdapter1) list.getAdapter())::getSelectedCount);
    }
}
