/*
 * Relays a media command to the player by clicking the matching static button of
 * MusicPlayerFragment. The command arrives in the "DO" extra as "play", "backward" or "forward",
 * and a play toggle also refreshes the notification. When DataMusic holds no media player, the
 * activity opens MainActivity instead.
 */
package com.valrorel.arco.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valrorel.arco.R;
import com.valrorel.arco.fragment.MusicPlayerFragment;
import com.valrorel.arco.notificationMusic.MyNotification;
import com.valrorel.arco.utilities.DataMusic;

public class HelperActivity extends Activity {

    private HelperActivity ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_helper);
        ctx = this;
        String CMD = (String) getIntent().getExtras().get("DO");
        if (DataMusic.mMediaPlayer != null) {
            if (CMD.equals("play")) {
                MusicPlayerFragment.icPlayPause.performClick();
                MyNotification.updateNotification();
            } else if (CMD.equals("backward")) {
                MusicPlayerFragment.btnBackward.performClick();
                Log.e("backward","backward");

            } else if (CMD.equals("forward")) {
                MusicPlayerFragment.btnForward.performClick();
                Log.e("forward","forward");
            }
        }
        else {
            Intent Mainintent = new Intent(ctx, MainActivity.class);
            startActivity(Mainintent);
        }
        // Reached on every path, including an unrecognised command, which leaves the player
        // untouched, so this screen closes at once.
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
