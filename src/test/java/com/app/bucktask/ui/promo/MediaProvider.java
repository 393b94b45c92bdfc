package com.app.bucktask.ui.promo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/** What a gallery gives the pickers: content://promo.test/NAME with its name, size, type and bytes. */
public class MediaProvider extends ContentProvider {
    /**
     * Keyed by the uri's last segment and shared by all tests; a name given again replaces its
     * size.
     */
    static final Map<String, Long> sizes = new HashMap<>();

    /** A picked file; size is what the gallery reports for it. */
    static Uri file(String name, byte[] bytes, long size) {
        Uri uri = Uri.parse("content://promo.test/" + name);
        sizes.put(name, size);
        // Each open gets a fresh stream over the same array from Robolectric's resolver shadow, so
        // a file can be read more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // A name never given to file gets a null size, as unreadable.png in PromoTest does.
        c.addRow(new Object[]{uri.getLastPathSegment(), sizes.get(uri.getLastPathSegment())});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Only an .mp4 ending gives video/mp4; every other name, unreadable.png included, is
        // image/png.
        return uri.getLastPathSegment().endsWith(".mp4") ? "video/mp4" : "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
