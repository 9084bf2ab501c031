/*
 * Holds playback state in static fields, shared across the process: one MediaPlayer, a playing
 * flag that starts false, and the current list, page and position.
 */
package com.valrorel.arco.utilities;

import android.media.MediaPlayer;

import com.valrorel.arco.model.MusicEntity;

import java.util.List;

public class DataMusic {
    public static MediaPlayer mMediaPlayer;
    public static boolean isPlaying = false;
    public static int Page;
    public static int positionMusic;
    public static List<MusicEntity> musicEntityList;
}
