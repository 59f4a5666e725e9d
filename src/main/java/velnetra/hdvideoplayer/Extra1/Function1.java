/*
 * Reads MediaStore video rows into lists of Video_Data1, keeps only videos under folder paths
 * stored as JSON through preferences1 whose flag is "0", and sorts them with the static
 * comparators. getpaths and getGsonData load the stored paths into the no_of_path and
 * pathStringArrayList fields, and the list builders then read those fields. In getAllVideoBysize
 * the "selected_index" preference picks both the query order and the comparator. Helpers count a
 * bucket's videos and sum its sizes, find thumbnail paths, format durations and byte counts,
 * delete a row and scale bitmaps. Context, cursor and the current entry are instance fields shared
 * across calls.
 */
package velnetra.hdvideoplayer.Extra1;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import velnetra.hdvideoplayer.Model1.Video_Data1;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Query methods need the Context given to the constructor, while the static comparators,
 * getBucketId, deleteSongFromMediaStore and scaleDown work without an instance.
 */
public class Function1 {

    /**
     * Orders the longest first: returning s2.duration - s1.duration gives a negative value when s1
     * is longer, so s1 sorts first; 90000 against 30000 ms returns -60000.
     */
    public static Comparator<Video_Data1> stringDuration = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 s1, Video_Data1 s2) {
            return s2.duration-s1.duration;
        }
    };
    /**
     * Orders the largest file first. Both size strings are parsed as decimal longs on every
     * comparison, so each must hold a plain integer or parseLong throws NumberFormatException out
     * of the sort.
     */
    public static Comparator<Video_Data1> stringSize = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 s1, Video_Data1 s2) {
            return Long.compare(Long.parseLong(s2.size), Long.parseLong(s1.size));
        }
    };
    /**
     * Case-insensitive A to Z on title; every list builder here stores DISPLAY_NAME in title, so
     * this orders by file name.
     */
    public static Comparator<Video_Data1> stringTitle = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 s1, Video_Data1 s2) {
            return s1.title.compareToIgnoreCase(s2.title);
        }
    };

    /**
     * Case-insensitive Z to A on MIME type, because the arguments are swapped: "video/x-matroska"
     * sorts ahead of "video/mp4".
     */
    public static Comparator<Video_Data1> stringType = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 s1, Video_Data1 s2) {
            return s2.mime_type.compareToIgnoreCase(s1.mime_type);
        }
    };
    /**
     * Newest first by date1, the file's last-modified time in milliseconds; among the builders
     * here only getAllVideoBysize sets date1.
     */
    public static Comparator<Video_Data1> stringdate = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 w1, Video_Data1 w2) {

            if (w1.date1 > w2.date1) return -1;
            if (w1.date1 < w2.date1) return +1;
            return 0;
        }
    };

    /**
     * Most pixels first: 1920x1080 (2073600) against 1280x720 (921600) returns 921600 - 2073600, a
     * negative value, so the 1080p entry comes first. Each comparison also logs that difference.
     */
    public static Comparator<Video_Data1> stringresolution = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 w1, Video_Data1 w2) {
            Log.e("sortingresolution",""+((w2.width * w2.height)-(w1.width * w1.height)));
            return ((w2.width * w2.height)-(w1.width * w1.height));
        }
    };
    /**
     * Case-insensitive A to Z on bucket_name; nothing inside this class uses it.
     */
    public static Comparator<Video_Data1> StringAscComparator = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 s1, Video_Data1 s2) {
            return s1.bucket_name.compareToIgnoreCase(s2.bucket_name);
        }
    };
    /**
     * Fixed folder under external storage; its bucket id is what getSpcificAllVideo filters on.
     * Evaluated once when the class loads.
     */
    public static String VideoAlbum_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/Video_Cutter";
    /**
     * Set by the constructor and used for every ContentResolver query and every preferences1 read.
     */
    Context context;
    /**
     * Cursor used only by getSpcificAllVideo; the other list builders declare a local cursor of
     * the same name that hides this one.
     */
    private Cursor videocursor;
    /**
     * Derived per instance from the static folder name through getBucketId, before the constructor
     * body runs.
     */
    private String VideoAlbum_BUCKET_ID = getBucketId(VideoAlbum_BUCKET_NAME);
    /**
     * Entry under construction in getSpcificAllVideo and getAllVideo; a new object is made for
     * every row, so entries already in a list are not overwritten.
     */
    Video_Data1 video_data1;

    public Function1(Context c) {
        this.context = c;
    }

    Gson gson = new Gson();
    Boolean isInternetPresent = false;

    /**
     * Created by getAllVideo to set isInternetPresent.
     */
    ConnectionDetector1 cd;
    /**
     * Filled by getpaths and read by getSpcificAllVideo and getAllVideo to decide which videos to
     * keep.
     */
    ArrayList<String> no_of_path = new ArrayList<>();
    /**
     * Filled by getGsonData and walked by getAllVideoBysize, one query per entry.
     */
    ArrayList<String> pathStringArrayList = new ArrayList<>();
    /**
     * Gson needs this TypeToken to rebuild the stored JSON array as a List<String>; the element
     * type would be lost with a plain List class.
     */
    Type type = new TypeToken<List<String>>() {
    }.getType();

    /**
     * With nothing stored (getPaths gives ""), the list stays ["/storage"] and that default is
     * written back, so later reads, getpaths included, find it. Otherwise the stored list replaces
     * the default and is saved again unchanged.
     */
    public void getGsonData() {
        pathStringArrayList = new ArrayList<>();

        pathStringArrayList.add(0, "/storage");
        if (!preferences1.getPaths(context).equals("")) {

            pathStringArrayList = gson.fromJson(preferences1.getPaths(context), type);
        }
        preferences1.setPaths(context, gson.toJson(pathStringArrayList));

    }

    /**
     * Counts the bucket's rows by stepping through the cursor, giving 0 for an empty bucket;
     * neither the projection nor the DATE_TAKEN order changes the count.
     */
    public int get_noof_video(String bucketId) {
        Uri uri;
        Cursor cursor;

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore
                .Video
                .Media.BUCKET_ID,
                MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DURATION};
        cursor = context.getContentResolver().query(uri, projection, MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{bucketId}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        int count = 0;
        if (cursor.moveToFirst()) {
            do {
                count++;
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }


    /**
     * Adds up the SIZE column, in bytes, over every video of the bucket, giving 0 for an empty
     * one; the total suits humanReadableByteCount.
     */
    public long get_bucket_size(String bucketId) {
        Uri uri;
        Cursor cursor;

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore
                .Video
                .Media.BUCKET_ID,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DURATION,
                MediaStore.Images.Media.SIZE};
        cursor = context.getContentResolver().query(uri, projection, MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{bucketId}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        long totalSize = 0;
        if (cursor.moveToFirst()) {
            do {
                totalSize += cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return totalSize;
    }

    /**
     * Replaces no_of_path only when something is stored. Otherwise it keeps its earlier contents,
     * an empty list on a fresh instance, and the path filters in getSpcificAllVideo and
     * getAllVideo then keep no video.
     */
    public void getpaths() {
        if (!preferences1.getPaths(context).equals("")) {

            no_of_path = gson.fromJson(preferences1.getPaths(context), type);
        }
    }

    /**
     * Lists the videos of the VideoAlbum_BUCKET_ID bucket that pass the stored-path filter, sorted
     * by file name; getpaths must run first, which the method does itself after the query.
     */
    public ArrayList<Video_Data1> getSpcificAllVideo() {
        ArrayList<Video_Data1> videoList = new ArrayList<>();

        videocursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.RESOLUTION,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DISPLAY_NAME
                },
                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{VideoAlbum_BUCKET_ID},
                null);

        //gettting paths from sharedpreferences
        getpaths();


        // A null cursor or one without rows skips to the sort and returns an empty list.
        if (videocursor != null && videocursor.moveToFirst()) {
            do {
                // Any exception while reading a row drops only that row and the loop moves on. For
                // example, a null _ID makes parseLong throw, and a null bucket name fails at the
                // "0" check.
                try {

                    String path = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Video.Media.DATA));
                    int duration = videocursor
                            .getInt(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.DURATION));

                    String bucket_id = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = videocursor
                            .getString(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                    String mime_type = videocursor
                            .getString(videocursor
                                    .getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE));
                    String display_name = videocursor
                            .getString(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String id = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Audio.AudioColumns._ID));
                    String size = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
                    // Runs one thumbnail query per row; the result is null when MediaStore has no
                    // thumbnail row for the id.
                    String thumnail = getThumbnailPathForLocalFile(Long.parseLong(id));
                    int height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                    video_data1 = new Video_Data1();

                    Log.d("TAG", "getAllVideo: " + path);
                    video_data1.path = path;
                    video_data1.title = display_name;
                    video_data1.duration = duration;
                    video_data1.bucket_id = bucket_id;
                    video_data1.video_thumnail = thumnail;
                    video_data1.size = size;
                    video_data1.mime_type = mime_type;
                    video_data1.height = height;
                    video_data1.width = width;
                    // A bucket display name of "0" is shown as "Internal Memory".
                    if (bucket_name.equalsIgnoreCase("0")) {
                        bucket_name = "Internal Memory";
                    }
                    video_data1.bucket_name = bucket_name;

                    // The date comes from the file's last-modified time on disk, not from
                    // DATE_TAKEN; a file that can't be read gives lastModified 0, which is then
                    // formatted as time zero.
                    File file = new File(path);

// Formatter
                    String text = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();

// Display
                    Log.e("File last modified : ", DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                    video_data1.date = text;

                    video_data1.viewType = 1;

                    // Keeps the video when some stored path has flag "0" and is a string prefix of
                    // its path, and break adds it at most once. Example: "/storage" with flag "0"
                    // keeps every video under /storage. A plain prefix test also lets
                    // "/storage/em" match "/storage/emulated/0/a.mp4".
                    for (int i = 0; i < no_of_path.size(); i++) {

                        if (preferences1.get_dialog_path(context, no_of_path.get(i)).equalsIgnoreCase("0")) {

                            if (path.startsWith(no_of_path.get(i))) {

                                videoList.add(video_data1);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                }
            } while (videocursor.moveToNext());
            Log.d("TAG", "getAllVideo: " + videoList.size());
        }
        if (videocursor != null) {
            videocursor.close();
        }

        // This title sort sets the returned order; the query asked for none.
        Collections.sort(videoList, stringTitle);

        return videoList;
    }


    public static String getBucketId(String path) {

        return String.valueOf(path.toLowerCase().hashCode());

    }

    /**
     * Same per-row reading, try/catch and stored-path filter as getSpcificAllVideo, but over every
     * external video with no bucket selection. It first stores the result of
     * ConnectionDetector1.isConnectingToInternet in isInternetPresent.
     */
    public ArrayList<Video_Data1> getAllVideo() {
        cd = new ConnectionDetector1(context);
        isInternetPresent = cd.isConnectingToInternet();
        ArrayList<Video_Data1> videoList = new ArrayList<>();

        // The DISPLAY_NAME ASC order asked of the provider is replaced by the stringTitle sort at
        // the end.
        Cursor videocursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,  new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.RESOLUTION,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DISPLAY_NAME
                }, null,
                null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");

        //gettting paths from sharedpreferences
        getpaths();


        if (videocursor != null && videocursor.moveToFirst()) {
            do {
                try {

                    String path = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Video.Media.DATA));
                    int duration = videocursor
                            .getInt(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.DURATION));

                    String bucket_id = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = videocursor
                            .getString(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                    String mime_type = videocursor
                            .getString(videocursor
                                    .getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE));
                    String display_name = videocursor
                            .getString(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String id = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Audio.AudioColumns._ID));
                    String size = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
                    String thumnail = getThumbnailPathForLocalFile(Long.parseLong(id));
                    int height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                    video_data1 = new Video_Data1();

                    Log.d("TAG", "getAllVideo: " + path);
                    video_data1.path = path;
                    video_data1.title = display_name;
                    video_data1.duration = duration;
                    video_data1.bucket_id = bucket_id;
                    video_data1.video_thumnail = thumnail;
                    video_data1.size = size;
                    video_data1.mime_type = mime_type;
                    video_data1.height = height;
                    video_data1.width = width;
                    if (bucket_name.equalsIgnoreCase("0")) {
                        bucket_name = "Internal Memory";
                    }
                    video_data1.bucket_name = bucket_name;

                    File file = new File(path);

// Formatter
                    String text = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();

// Display
                    Log.e("File last modified : ",  DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                    video_data1.date = text;

                    video_data1.viewType = 1;

                    // Keeps the row only under a flagged stored path, once at most, as in
                    // getSpcificAllVideo.
                    for (int i = 0; i < no_of_path.size(); i++) {

                        if (preferences1.get_dialog_path(context, no_of_path.get(i)).equalsIgnoreCase("0")) {

                            if (path.startsWith(no_of_path.get(i))) {

                                videoList.add(video_data1);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                }
            } while (videocursor.moveToNext());
            Log.d("TAG", "getAllVideo: " + videoList.size());
        }
        if (videocursor != null) {
            videocursor.close();
        }

        Collections.sort(videoList, stringTitle);

        return videoList;
    }

    /**
     * Lists every video of one bucket with no stored-path filter and no per-row catch, so one bad
     * row ends the whole call with an exception. Entries carry video_id and a date formatted from
     * DATE_TAKEN; width, height and date1 are not set.
     */
    public ArrayList<Video_Data1> getVideoData(String bucketId) {
        ArrayList<Video_Data1> videoList = new ArrayList<>();
        Cursor videocursor;

        // Rows arrive in DATE_TAKEN ascending order; Collections.sort is stable, so videos with
        // equal titles keep that order after the title sort.
        videocursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        },
                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{bucketId},
                MediaStore.Video.Media.DATE_TAKEN + " ASC");

        if (videocursor.moveToFirst()) {
            do {

                String path = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
                int duration = videocursor
                        .getInt(videocursor
                                .getColumnIndex(MediaStore.Video.Media.DURATION));

                String bucket_id = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucket_name = videocursor
                        .getString(videocursor
                                .getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                String mime_type = videocursor
                        .getString(videocursor
                                .getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE));

                String display_name = videocursor
                        .getString(videocursor
                                .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String id = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Audio.AudioColumns._ID));

                String size = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
                String thumnail = getThumbnailPathForLocalFile(Long.parseLong(id));
                // DATE_TAKEN is milliseconds since the epoch, so it goes straight into Date and is
                // formatted as "MMM dd".
                long date = videocursor.getLong(videocursor
                        .getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

                Log.e("size", size);
                Video_Data1 videoData = new Video_Data1();
                videoData.path = path;
                videoData.title = display_name;
                videoData.duration = duration;
                // The bucket id is taken from the argument, not the column; the selection makes
                // the two equal.
                videoData.bucket_id = bucketId;
                videoData.video_thumnail = thumnail;
                videoData.video_id = id;
                videoData.size = size;

                videoData.mime_type = mime_type;

                videoData.bucket_name = bucket_name;
                videoData.date = DateFormat.format("MMM dd", new Date(date)).toString();
                videoList.add(videoData);

            } while (videocursor.moveToNext());

        }
        videocursor.close();

        Collections.sort(videoList, stringTitle);
        return videoList;
    }

    /**
     * Returns the DATA path of the first thumbnail row for this video id, or null when there is no
     * such row.
     */
    public String getThumbnailPathForLocalFile(long fileId) { //FOR ONLY VIDEO

        String thumnnailPath = null;
        String[] projection = {MediaStore.Video.Thumbnails.DATA};
        Cursor thumbnailsCursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        // The Bitmap that getThumbnail returns for MICRO_KIND is dropped; the method's result
        // comes only from the query below.
        MediaStore.Video.Thumbnails.getThumbnail(
                contentResolver, fileId,
                MediaStore.Video.Thumbnails.MICRO_KIND, null);

        try {
            // fileId is a long, so concatenating it gives a plain numeric selection such as
            // "video_id = 42".
            thumbnailsCursor = context.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Video.Thumbnails.VIDEO_ID
                            + " = " + fileId, null, null);

            if (thumbnailsCursor.moveToFirst()) {
                thumnnailPath = thumbnailsCursor
                        .getString(thumbnailsCursor
                                .getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            } else {
                thumbnailsCursor.close();
            }
            thumbnailsCursor.close();
        } catch (Throwable th) {
            thumbnailsCursor.close();
        }
        return thumnnailPath;
    }

    /**
     * Builds one combined list from a query per stored path with flag "0". The selected_index
     * preference picks the query order and the final comparator: 0 title, 1 duration, 2 size, 3
     * date, 4 resolution, 5 MIME type, 6 path order from the query. Unlike the other builders, it
     * fills date1 and has no per-row catch.
     */
    public ArrayList<Video_Data1> getAllVideoBysize() {
        ArrayList<Video_Data1> videoList = new ArrayList<>();
        Cursor videocursor = null;
        String path;
        int duration;
        String size;
        String id;
        String bucket_name;

        String bucket_id;
        String thumnail;

        String[] projection = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,

                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME};

        //	getting paths from sharedpreferences
        getGsonData();

        // Rows from each path's query are appended to the same list, so a video matching more than
        // one flagged path is added once per match; "/storage" matches every video.
        for (int j = 0; j < pathStringArrayList.size(); j++) {

            // A path whose flag isn't "0" runs no query, and videocursor is still null from the
            // reset after the last path, so nothing is read for it.
            if(preferences1.get_dialog_path(context, pathStringArrayList.get(j)).equals("0")) {
                // split drops trailing empty strings, so "/storage/emulated/0/Movies/" still ends
                // in "Movies", and "/storage" ends in "storage", which takes the unfiltered
                // branch.
                String parts[] = pathStringArrayList.get(j).split("/");
                String lastOne = parts[parts.length - 1];
                Log.e("lastonestring", lastOne);
                if (!lastOne.equalsIgnoreCase("storage")) {
                    // The LIKE pattern keeps rows whose DATA holds the last path segment. For
                    // example, "/storage/emulated/0/Movies" gives "%Movies%".
                    final String likeArg = "%" + lastOne + "%";

                    // Index 3 asks the provider for DATE_TAKEN order and index 6 for path order;
                    // any other index leaves the order to the provider, and for 0 to 5 the
                    // Collections.sort below then sets it, index 3 included.
                    if (preferences1.getSelectedIndex(context,"selected_index")==3){
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                MediaStore.Video.Media.DATA + " like?",
                                new String[]{likeArg},
                                MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    }else if(preferences1.getSelectedIndex(context,"selected_index")==6){
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                MediaStore.Video.Media.DATA + " like?",
                                new String[]{likeArg},
                                MediaStore.Video.Media.DATA + " ASC");
                    }else {
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                MediaStore.Video.Media.DATA + " like?",
                                new String[]{likeArg},
                                null);
                    }

                } else {

                    // Branch for the "/storage" root: no selection, so every external video comes
                    // back.
                    if (preferences1.getSelectedIndex(context,"selected_index")==3){
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    }else if(preferences1.getSelectedIndex(context,"selected_index")==6){
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection, null, null, MediaStore.Video.Media.DATA + " ASC");
                    }else{
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection, null, null,null);
                    }

                }

            }


            // Reads the cursor that this path's query opened, if its flag is "0", and closes it.
            if (videocursor != null && videocursor.moveToFirst()) {

            // No try/catch here: a row with a null _ID makes parseLong throw out of the whole
            // method.
            do {
                    path = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Video.Media.DATA));


                    duration = videocursor
                            .getInt(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.DURATION));




                    bucket_id = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    bucket_name = videocursor
                            .getString(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                    final String display_name = videocursor
                            .getString(videocursor
                                    .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    id = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Audio.AudioColumns._ID));
                    size = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
                   int  height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                   int width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                  final String mime_type = videocursor.getString(videocursor
                            .getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    thumnail = getThumbnailPathForLocalFile(Long.parseLong(id));

                    Video_Data1 videoData = new Video_Data1();
                    videoData.path = path;
                    videoData.title = display_name;
                    videoData.duration = duration;
                    videoData.bucket_id = bucket_id;
                    videoData.video_thumnail = thumnail;
                    videoData.size = size;
                    videoData.width = width;
                videoData.height = height;
                    videoData.mime_type = mime_type;

                    videoData.bucket_name = bucket_name;

                    File file = new File(path);

// Formatter
                    String text = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();

// Display
                    Log.e("File last modified : ",  DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                    videoData.date = text;
                    // Keeps the raw last-modified milliseconds that stringdate compares.
                    videoData.date1 = file.lastModified();
                    videoList.add(videoData);

            } while (videocursor.moveToNext());

        }
            // Closing and nulling here keeps the next unflagged path from reading this closed
            // cursor again.
            if (videocursor != null) {
                videocursor.close();
                videocursor = null;
            }
            // The sort runs after each path over everything gathered so far, so the one after the
            // last path fixes the returned order. Index 6 has no comparator, which leaves each
            // path's rows in DATA order, block after block in stored-path order.
            if (preferences1.getSelectedIndex(context,"selected_index")==0){
                Collections.sort(videoList, stringTitle);
            }else if (preferences1.getSelectedIndex(context,"selected_index")==1){
                Collections.sort(videoList, stringDuration);
            }else if (preferences1.getSelectedIndex(context,"selected_index")==2){
                Collections.sort(videoList, stringSize);
            }else if (preferences1.getSelectedIndex(context,"selected_index")==3){
                Collections.sort(videoList, stringdate);
            }else if (preferences1.getSelectedIndex(context,"selected_index")==4){
                Collections.sort(videoList, stringresolution);
            }else if (preferences1.getSelectedIndex(context,"selected_index")==5){
                Collections.sort(videoList, stringType);
            }

        }

        return videoList;
    }

    /**
     * Keeps whole seconds only: 3725000 ms gives 1 hour, 2 min, 5 s and "1:02:05", while 65999 ms
     * gives 65 s and "01:05". Minutes and seconds are zero-padded to two digits, and hours are not
     * padded.
     */
    public String getDuration(int durationInMs) {
        int duration = durationInMs / 1000;

        final StringBuilder mFormatBuilder = new StringBuilder();
        final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        final int sec = duration % 60;
        final int min = (duration / 60) % 60;
        final int hour = duration / 3600;
        mFormatBuilder.setLength(0);
        if (hour > 0)
            return mFormatter.format("%d:%02d:%02d", hour, min, sec).toString();
        else
            return mFormatter.format("%02d:%02d", min, sec).toString();

    }

    /**
     * Picks the largest unit whose value is strictly above 1 and shows one decimal: 1536 bytes
     * gives "1.5 KB" and 5242880 gives "5.0 MB". Because the test is "> 1", exactly 1024 bytes
     * stays "1024.0 B". DecimalFormat uses the default locale's symbols, so the decimal mark can
     * be a comma.
     */
    public String humanReadableByteCount(long bytes) {

        double kilobytes = bytes / 1024.0;
        double megabytes = kilobytes / 1024.0;
        double gigabytes = megabytes / 1024.0;
        double terabytes = gigabytes / 1024.0;

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (terabytes > 1) return decimalFormat.format(terabytes).concat(" TB");
        if (gigabytes > 1) return decimalFormat.format(gigabytes).concat(" GB");
        if (megabytes > 1) return decimalFormat.format(megabytes).concat(" MB");
        if (kilobytes > 1) return decimalFormat.format(kilobytes).concat(" KB");
        return decimalFormat.format(bytes).concat(" B");
    }

    /**
     * Appends the id to MediaStore.Audio's external content URI and deletes that row. Any
     * exception is printed and swallowed, so the caller can't tell whether a row was removed.
     */
    public static void deleteSongFromMediaStore(Context context, long idlocal) {

        try {
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri musicUri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, idlocal);

            contentResolver.delete(musicUri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the smaller of the two ratios, so the longer side becomes maxImageSize and the aspect
     * ratio holds: 1000x500 with 200 gives ratio 0.2 and 200x100. An image smaller than
     * maxImageSize is enlarged, since the ratio is then above 1.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter);
    }
}
