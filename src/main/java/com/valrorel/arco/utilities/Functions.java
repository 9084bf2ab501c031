/*
 * Static helpers shared by screens: an analytics log line, image-loader display options, a form
 * field check, directory creation, a progress dialog, bitmap scaling, PNG writing, a first-run
 * flag and a Twitter share intent. The class holds no state of its own; isFirst keeps its flags in
 * a private preferences file named after this class. albumImage and persistImage both pass their
 * bitmap to writePng, which logs any write error and returns the File either way.
 */
package com.valrorel.arco.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.EditText;

import com.valrorel.arco.customs.AppPath;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Functions {

    protected static final String TAG = Functions.class.getSimpleName();

    /**
     * Only writes "category : label" to the debug log; the Context is not used.
     */
    public static void sendGoogleAnalyticsTag(Context context, String category, String label) {
        Log.d(TAG, category + " : " + label);
    }

    /**
     * Shows defaultImage while loading, caches on disk, clears the view first, fades in over 1500
     * ms for network and disk loads but not memory hits, scales exactly to the view, follows EXIF
     * orientation and decodes as RGB_565, two bytes per pixel instead of four.
     */
    public static DisplayImageOptions getDefaultOptionImage(int defaultImage) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(1500, true, true, false))
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }

    /**
     * True when the field holds any non-whitespace character, so a field of only spaces counts as
     * empty.
     */
    public static boolean isFilled(EditText editText) {
        return !editText.getText().toString().trim().isEmpty();
    }

    /**
     * Creates missing parent folders too; the boolean result is discarded, so an existing
     * directory is not an error.
     */
    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * Returned unshown: the caller must call show and later dismiss it, and since it is not
     * cancelable the back key cannot close it.
     */
    public static ProgressDialog getProgressBarDilog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Decodes the whole file at full size and then scales to exactly the given size with
     * filtering, so the aspect ratio is not kept: 400x300 into 100x100 is squashed. A path that
     * cannot be decoded gives null from decodeFile, and createScaledBitmap then throws.
     */
    public static Bitmap getResizedBitmap(int newWidth, int newHeight, String filePath) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(filePath), newWidth, newHeight, true);
    }

    // Album pictures are kept, named by time: their path is stored with the album.
    public static File albumImage(Bitmap bitmap) {
        // The folder must exist before the stream opens; the millisecond timestamp gives each
        // picture a new name so earlier ones are not overwritten.
        createDir(AppPath.SAVE_ALBUM);
        return writePng(bitmap, new File(AppPath.SAVE_ALBUM + System.currentTimeMillis() + ".png"));
    }

    /**
     * Always the same name in the JVM temp directory, so each call overwrites the previous profile
     * picture.
     */
    public static File persistImage(Bitmap bitmap) {
        return writePng(bitmap, new File(System.getProperty("java.io.tmpdir"), "profile.png"));
    }

    private static File writePng(Bitmap bitmap, File file) {
        try {
            FileOutputStream os = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
        } catch (IOException e) {
            // Only logged: the same File is returned after a failed write, so a caller that needs
            // the picture on disk must check the file itself.
            Log.e(TAG, "writePng", e);
        }
        return file;
    }

    public static boolean isFirst(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(Functions.class.getName(), Context.MODE_PRIVATE);
        // An unseen key defaults to true and false is stored at once, so the first call for a key
        // returns true and every later call returns false, until the app's data is cleared.
        boolean first = prefs.getBoolean(key, true);
        if (first) {
            prefs.edit().putBoolean(key, false).apply();
        }
        return first;
    }

    public static Intent getTwitterIntent(Context context, String text) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.setType("text/plain");
        tweetIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Searches the activities that accept a plain-text send for one whose package starts with
        // the Twitter app's package name; the first match gets the intent pinned to it.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(tweetIntent, 0)) {
            if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                tweetIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                return tweetIntent;
            }
        }
        // Without the app, falls back to the web tweet page with the text URL-encoded, so "a b" is
        // sent as a%20b.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
    }
}
