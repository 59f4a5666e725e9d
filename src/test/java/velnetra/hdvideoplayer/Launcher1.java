/*
 * main records the video folder in a system property and runs this class's single test through
 * JUnitCore, exiting with 1 on any failure. run registers MediaStoreProvider, scans the folder
 * recursively through scan and addVideo, and saves the folder as the only path. It then launches
 * MainActivity1 and prints each folder row by creating and binding the adapter's holders by hand.
 * The tests reuse addVideo to seed their rows.
 */
package velnetra.hdvideoplayer;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import mediastore.MediaStoreProvider;
import velnetra.hdvideoplayer.Extra1.Function1;
import velnetra.hdvideoplayer.Extra1.preferences1;
import velnetra.hdvideoplayer.Ui.Activityes1.MainActivity1;

/**
 * The start: runs the app on Robolectric, which stands in for the device. The videos under the
 * folder given as the first argument go into the media provider's stand-in, as a device's media
 * scanner would add them, that folder is saved as the app's scanned folder (on this stand-in device
 * it is the storage root), and MainActivity1 starts and shows its folder list, which is printed.
 * Not named *Test, so Surefire leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher1 {

    public static void main(String[] args) {
        // The property is how main hands the folder to run, because JUnit creates the test
        // instance itself; with no argument the current directory is used.
        System.setProperty("videos.folder", new File(args.length > 0 ? args[0] : ".").getAbsolutePath());
        Result result = JUnitCore.runClasses(Launcher1.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when every test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Adds a row for each video file under folder, with what the file itself tells. */
    static void scan(ContentResolver resolver, File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null for a path that is no directory or cannot be read; that is treated
        // as empty, so the scan skips it instead of throwing.
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                scan(resolver, file);
            } else {
                // Size comes from the file length, while duration, width and height go in as 0
                // because nothing here reads the video itself.
                addVideo(resolver, file, file.length(), 0, 0, 0);
            }
        }
    }

    /**
     * Adds the media row of a video file as a device's media scanner would, bucketed by its
     * folder; a file that is no video by its extension is left out.
     */
    static long addVideo(ContentResolver resolver, File file, long size, int duration, int width, int height) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // With no dot, lastIndexOf gives -1 and substring(0) is the whole name, which dot <= 0
        // then rejects, as it does a name starting with a dot. For "b.day.mkv", dot is 5, the
        // extension is mkv and the title becomes "b.day".
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        if (dot <= 0 || mime == null || !mime.startsWith("video/")) {
            return -1;
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getPath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Video.Media.TITLE, name.substring(0, dot));
        // The file must have a parent folder. Its name becomes the bucket name and its path's
        // getBucketId the bucket id, so files of one folder share a bucket.
        row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        row.put(MediaStore.Video.Media.BUCKET_ID, Function1.getBucketId(file.getParent()));
        row.put(MediaStore.Video.Media.SIZE, size);
        // The file's modification time, which is 0 for a file that does not exist, as in the
        // tests.
        row.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        row.put(MediaStore.Video.Media.MIME_TYPE, mime);
        row.put(MediaStore.Video.Media.DURATION, duration);
        row.put(MediaStore.Video.Media.WIDTH, width);
        row.put(MediaStore.Video.Media.HEIGHT, height);
        // parseId reads the id from the last segment of the URI that insert returns.
        return ContentUris.parseId(resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row));
    }

    @Test
    public void run() {
        File folder = new File(System.getProperty("videos.folder"));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        scan(app.getContentResolver(), folder);
        // Saved as a one-entry JSON array, the format Function1 reads back through getPaths.
        preferences1.setPaths(app, new Gson().toJson(Collections.singletonList(folder.getPath())));

        // setup drives the activity through create, start and resume, so onCreate has already
        // filled the adapter.
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.album_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println("Folders under " + folder + ": " + adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The list is never laid out here, so each holder is created and bound directly to
            // read its row's texts.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.folder_name);
            TextView count = holder.itemView.findViewById(R.id.no_video);
            System.out.println(name.getText() + " | " + count.getText());
        }
    }
}
