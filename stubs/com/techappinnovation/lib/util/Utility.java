// Stand-in for the maker's library (com.techappinnovation.lib): error messages, YouTube ids, picked files.
package com.techappinnovation.lib.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;

public class Utility {
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/(?:embed|shorts|live|v)/)([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])");

    /** A readable message for a failed request. */
    public static String apiResponseError(Throwable t) {
        if (t instanceof SocketTimeoutException) return "The server took too long to answer. Please try again.";
        if (t instanceof UnknownHostException || t instanceof ConnectException)
            return "Unable to reach the server. Check your internet connection and try again.";
        if (t instanceof HttpException) return "Server error (" + ((HttpException) t).code() + "). Please try again later.";
        if (t instanceof JsonParseException || t instanceof IllegalStateException || t instanceof org.json.JSONException)
            return "Unexpected response from the server.";
        if (t instanceof IOException) return "Network error. Please try again.";
        return t == null || t.getMessage() == null ? "Something went wrong." : t.getMessage();
    }

    /** The 11-character video id of a YouTube link, or null. */
    public static String extractYoutubeId(String url) {
        if (url == null) return null;
        Matcher m = YOUTUBE_ID.matcher(url.trim());
        return m.find() ? m.group(1) : null;
    }

    /** Copies the content behind uri into a file in the cache folder (UncheckedIOException if it can't). */
    public static File copyUriToTempFile(Context context, Uri uri) {
        try {
            String name = getFileName(context, uri);
            int dot = name == null ? -1 : name.lastIndexOf('.');
            File file = File.createTempFile("upload_", dot >= 0 ? name.substring(dot) : null, context.getCacheDir());
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) throw new IOException("Cannot open " + uri);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The display name of a picked file, else the last segment of its uri. */
    public static String getFileName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getString(0);
            } catch (Exception ignored) {
            }
        }
        return uri.getLastPathSegment();
    }
}
