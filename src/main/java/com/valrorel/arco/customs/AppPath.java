/*
 * Holds app-wide constants and the storage paths for downloads. SAVED_PATH is built once at class
 * load under the external storage root, so a later change to packageName does not move it.
 */
package com.valrorel.arco.customs;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

@SuppressLint("SdCardPath")
public class AppPath {

    public static String packageName = "com.valrorel.arco";
    /**
     * %s takes the user id through String.format.
     */
    public static final String FACEBOOK_PICTURE = "https://graph.facebook.com/%s/picture?type=large";
    public static boolean isFirst = true;
    public static String SAVED_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "Android"
            + File.separator + "data" + File.separator + packageName
            + File.separator + "Rednow" + File.separator;
    public static String SAVE_MUSIC = SAVED_PATH + "music" + File.separator;
    public static String SAVE_ALBUM = SAVED_PATH + "album" + File.separator;
}
