// Stand-in for the phone's media store (authority "media"), which Robolectric does not provide.
// Register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media"). Rows live
// in an in-memory SQLite table; each row's file is <external storage>/<relative_path>/<name>,
// created on insert. As on the phone, a row whose file is gone is no longer returned.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Holds all rows in one in-memory SQLite table; openFile and delete both go through query, which
 * first deletes rows whose files are gone, and where and args add an _id filter for item Uris.
 */
public class MediaStoreProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, title TEXT, mime_type TEXT, relative_path TEXT,"
                        + " bucket_display_name TEXT, duration INTEGER, datetaken INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** On a collection Uri (e.g. content://media/external/video/media) adds a row and its empty file; returns its Uri. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            // Rows from every collection Uri share one table, and the folder defaults to Movies
            // whatever the collection; the platform media store keeps video, image and audio
            // collections apart.
            String folder = row.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)
                    ? row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_MOVIES;
            File file = new File(new File(Environment.getExternalStorageDirectory(), folder),
                    row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATE_TAKEN)) {
            row.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        }
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long id = helper.getWritableDatabase().insertOrThrow("files", null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** Opens the file of the row the Uri names. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** Drops the rows whose files are gone, then answers. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor c = db.query("files", new String[]{"_id", MediaStore.MediaColumns.DATA}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!new File(c.getString(1)).exists()) {
                    db.delete("files", "_id = ?", new String[]{c.getString(0)});
                }
            }
        }
        return db.query("files", projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder);
    }

    /** Removes the matching rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return helper.getWritableDatabase().delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Throws here, whereas the platform media store updates the matching rows.
        throw new UnsupportedOperationException("the app does not update the media store");
    }

    @Override
    public String getType(Uri uri) {
        // Null here, whereas the platform media store answers with the item's MIME type.
        return null;
    }

    // An item Uri (…/media/<id>) narrows the selection to that row.
    private static boolean isItem(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }

    private static String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        all[0] = uri.getLastPathSegment();
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        }
        return all;
    }
}
