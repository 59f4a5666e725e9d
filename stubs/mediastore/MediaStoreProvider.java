/*
 * Sends each URI to its table through the match code, and answers every call from one SQLite
 * database that lasts only as long as this provider.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for Android's media provider (authority "media"), which a device gives the app. It keeps
 * the external videos, their thumbnails and the audio in an in-memory SQLite database, with the
 * columns that Function1 names, and answers query, insert and delete for
 * content://media/external/video/media[/ID], .../video/thumbnails and .../audio/media[/ID].
 * Selection, arguments and sort order go to SQLite as given. It opens no files, so
 * MediaStore.Video.Thumbnails.getThumbnail answers null, as for a video with no thumbnail.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String MEDIA_COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
            + " _display_name TEXT, title TEXT, bucket_id TEXT, bucket_display_name TEXT, _size INTEGER,"
            + " datetaken INTEGER, resolution TEXT, width INTEGER, height INTEGER, duration INTEGER,"
            + " mime_type TEXT)";
    /** Indexed by the URI's match code; an odd code is one row of its table, by id. */
    private static final String[] TABLES = {"video", "video", "audio", "audio", "thumbnails"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "external/video/media", 0);
        MATCHER.addURI("media", "external/video/media/#", 1);
        MATCHER.addURI("media", "external/audio/media", 2);
        MATCHER.addURI("media", "external/audio/media/#", 3);
        MATCHER.addURI("media", "external/video/thumbnails", 4);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE video " + MEDIA_COLUMNS);
                db.execSQL("CREATE TABLE audio " + MEDIA_COLUMNS);
                db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " video_id INTEGER, _data TEXT, kind INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    private static String where(int code, String selection) {
        if (code % 2 == 0) {
            return selection;
        }
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] args(int code, Uri uri, String[] selectionArgs) {
        if (code % 2 == 0) {
            return selectionArgs;
        }
        ArrayList<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        args.add(String.valueOf(ContentUris.parseId(uri)));
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        return helper.getReadableDatabase().query(TABLES[code], projection, where(code, selection),
                args(code, uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertOrThrow(TABLES[match(uri)], null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        return helper.getWritableDatabase().delete(TABLES[code], where(code, selection), args(code, uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Android's media provider accepts updates to its rows; this one throws on every update.
        throw new UnsupportedOperationException("The app updates no media rows");
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, while Android's media provider gives the directory or item MIME type
        // of these URIs.
        return null;
    }
}
