/*
 * Drives Function1 against a MediaStoreProvider registered for the "media" authority. Rows are
 * seeded through Launcher1.addVideo, and settings are written straight into the default
 * SharedPreferences. setUp registers a new provider and creates a fresh Function1 before each
 * test, so rows never carry over from one test to the next.
 */
package velnetra.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediastore.MediaStoreProvider;
import velnetra.hdvideoplayer.Extra1.ConnectionDetector1;
import velnetra.hdvideoplayer.Extra1.Function1;
import velnetra.hdvideoplayer.Extra1.preferences1;
import velnetra.hdvideoplayer.Model1.AlbumDetail1;
import velnetra.hdvideoplayer.Model1.Video_Data1;
import velnetra.hdvideoplayer.Ui.Adapters1.AlbumAdapter1;
import velnetra.hdvideoplayer.Ui.Adapters1.FilesGridAdapter1;

/** Function1's calls on the media provider's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Function1Test {

    private static final String MOVIES = "/storage/emulated/0/Movies";
    private Application app;
    private ContentResolver resolver;
    private Function1 function1;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        resolver = app.getContentResolver();
        function1 = new Function1(app);
    }

    private long video(String path, long size, int duration) {
        // Fixes the resolution at 640x480 and returns the new row id, or -1 when the name has no
        // video extension.
        return Launcher1.addVideo(resolver, new File(path), size, duration, 640, 480);
    }

    private static List<String> titles(ArrayList<Video_Data1> videos) {
        List<String> titles = new ArrayList<>();
        for (Video_Data1 video : videos) {
            titles.add(video.title);
        }
        return titles;
    }

    private void savePaths(String... paths) {
        // Stores the saved folders as a JSON array of path strings, the same shape getGsonData
        // writes.
        preferences1.setPaths(app, new Gson().toJson(Arrays.asList(paths)));
    }

    private void setInt(String key, int value) {
        // commit writes synchronously, so the value is in place before the Function1 call under
        // test reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(key, value).commit();
    }

    @Test
    public void savedFoldersFilterTheVideoList() {
        function1.getGsonData();
        // With no paths saved yet, getGsonData stores a one-entry list holding /storage.
        assertEquals("[\"/storage\"]", preferences1.getPaths(app));

        video(MOVIES + "/b.mp4", 10, 0);
        video(MOVIES + "/a.mp4", 10, 0);
        video("/storage/emulated/0/Hidden/h.mp4", 10, 0);
        video("/storage/emulated/0/Other/o.mp4", 10, 0);
        savePaths(MOVIES, "/storage/emulated/0/Hidden");
        // Hidden is saved, but its own key holds "1", and Other is not saved at all. Only the two
        // Movies videos remain, listed a before b even though b was added first.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("/storage/emulated/0/Hidden", "1").commit();

        ArrayList<Video_Data1> videos = function1.getAllVideo();
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), titles(videos));
        assertEquals("Movies", videos.get(0).bucket_name);
        // Equals getBucketId of the folder path, because addVideo stores the bucket id that way.
        assertEquals(Function1.getBucketId(MOVIES), videos.get(0).bucket_id);
        assertEquals(640, videos.get(0).width);
        assertEquals(480, videos.get(0).height);
    }

    @Test
    public void videoCutterFolderIsListed() {
        video(Function1.VideoAlbum_BUCKET_NAME + "/cut.mp4", 10, 0);
        video(MOVIES + "/a.mp4", 10, 0);
        // Only the parent of VideoAlbum_BUCKET_NAME is saved, and getSpcificAllVideo returns just
        // the video inside that folder, leaving out Movies/a.mp4.
        savePaths(new File(Function1.VideoAlbum_BUCKET_NAME).getParent());

        assertEquals(Arrays.asList("cut.mp4"), titles(function1.getSpcificAllVideo()));
    }

    @Test
    public void oneBucketsVideosCountAndSize() {
        video(MOVIES + "/b.mp4", 300, 0);
        video(MOVIES + "/a.mp4", 200, 0);
        video("/storage/emulated/0/Other/o.mp4", 5000, 0);
        // Only the Movies bucket counts: 2 videos and 200 + 300 = 500 bytes, with Other's 5000
        // left out. A bucket id with no rows gives 0 for both.
        String bucket = Function1.getBucketId(MOVIES);

        assertEquals(Arrays.asList("a.mp4", "b.mp4"), titles(function1.getVideoData(bucket)));
        assertEquals(2, function1.get_noof_video(bucket));
        assertEquals(500, function1.get_bucket_size(bucket));
        assertEquals(0, function1.get_noof_video("missing"));
        assertEquals(0, function1.get_bucket_size("missing"));
    }

    @Test
    public void sortedListOfASavedSubfolder() {
        video(MOVIES + "/b.mp4", 100, 3000);
        video(MOVIES + "/a.mp4", 300, 1000);
        video(MOVIES + "/c.mp4", 200, 2000);
        video("/storage/emulated/0/Other/o.mp4", 900, 9000);
        savePaths("/storage/emulated/0/Hidden", MOVIES, "/storage/emulated/0/Other");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("/storage/emulated/0/Hidden", "1")
                .putString("/storage/emulated/0/Other", "1").commit();

        // With selected_index unset (0) the order is by title, a, b, c. Sizes are a 300, b 100, c
        // 200, and durations are a 1000, b 3000, c 2000.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), titles(function1.getAllVideoBysize()));
        setInt("selected_index", 1);
        // Index 1 sorts ascending by size: 100, 200, 300 gives b, c, a.
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), titles(function1.getAllVideoBysize()));
        setInt("selected_index", 2);
        // Index 2 sorts ascending by duration: 1000, 2000, 3000 gives a, c, b.
        assertEquals(Arrays.asList("a.mp4", "c.mp4", "b.mp4"), titles(function1.getAllVideoBysize()));
    }

    @Test
    public void thumbnailPathComesFromTheThumbnailsTable() {
        long id = video(MOVIES + "/a.mp4", 10, 0);
        // With no thumbnail row for this id the result is null; once a MICRO_KIND row naming the
        // id is inserted, its _data path comes back.
        assertNull(function1.getThumbnailPathForLocalFile(id));

        ContentValues thumbnail = new ContentValues();
        thumbnail.put(MediaStore.Video.Thumbnails.VIDEO_ID, id);
        thumbnail.put(MediaStore.Video.Thumbnails.DATA, "/thumbs/a.jpg");
        thumbnail.put(MediaStore.Video.Thumbnails.KIND, MediaStore.Video.Thumbnails.MICRO_KIND);
        resolver.insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnail);
        assertEquals("/thumbs/a.jpg", function1.getThumbnailPathForLocalFile(id));
    }

    @Test
    public void deleteRemovesOnlyThatAudioRow() {
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DATA, "/music/a.mp3");
        // The new row's id is the last segment of the content URI that insert returns.
        long first = Long.parseLong(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song).getLastPathSegment());
        // A second row with the same data, so the test can tell which of the two the delete
        // removed.
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);

        // Only the row with the given id is deleted; the one left has the other id.
        Function1.deleteSongFromMediaStore(app, first);
        Cursor left = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(1, left.getCount());
        assertTrue(left.moveToFirst());
        assertFalse(first == left.getLong(left.getColumnIndex(MediaStore.Audio.Media._ID)));
        left.close();
    }

    @Test
    public void formattingAndHelpers() {
        // 3725000 ms is 1 h 2 min 5 s, shown as 1:02:05. Under an hour the hour part is dropped
        // and minutes get two digits, so 65000 ms shows as 01:05.
        assertEquals("1:02:05", function1.getDuration(3725000));
        assertEquals("01:05", function1.getDuration(65000));
        // Exactly 1024 bytes still shows as 1024.0 B. 1536 / 1024 gives 1.5 KB, and 1610612736 /
        // 1024^3 gives 1.5 GB.
        assertEquals("1024.0 B", function1.humanReadableByteCount(1024));
        assertEquals("1.5 KB", function1.humanReadableByteCount(1536));
        assertEquals("1.5 GB", function1.humanReadableByteCount(1610612736L));
        assertEquals("1024.0 KB", new AlbumAdapter1(null).humanReadableByteCount(1048576));
        // getBucketId lower-cases the path before hashing, so /A/B and /a/b share one bucket id.
        assertEquals(String.valueOf("/a/b".hashCode()), Function1.getBucketId("/A/B"));
        // Scaling 1920x1080 to a maximum of 480 keeps the ratio: 480 / 1920 = 0.25, and 1080 ×
        // 0.25 = 270.
        Bitmap scaled = Function1.scaleDown(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888), 480, true);
        assertEquals(480, scaled.getWidth());
        assertEquals(270, scaled.getHeight());
        ArrayList<AlbumDetail1> albums = new ArrayList<>(Arrays.asList(new AlbumDetail1("Movies", "1", new ArrayList<Video_Data1>())));
        AlbumAdapter1 albumAdapter1 = new AlbumAdapter1(null, app, albums);
        // AddAll with the list the adapter already holds leaves one item and keeps that list at
        // size 1, so nothing is duplicated.
        albumAdapter1.AddAll(albums);
        assertEquals(1, albumAdapter1.getItemCount());
        assertEquals(1, albums.size());
        // A single digit is padded to two: 5 becomes "05".
        assertEquals("05", new FilesGridAdapter1(null, app, new ArrayList<Video_Data1>(), 0).DigitPad(5));
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() {
        ConnectionDetector1 detector = new ConnectionDetector1(app);
        // Robolectric starts with a connected active network; once that network is cleared to
        // null, the detector reports false.
        assertTrue(detector.isConnectingToInternet());
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(detector.isConnectingToInternet());
    }
}
