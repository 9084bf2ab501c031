/*
 * Handles the notification's button broadcasts by their DO extra: close cancels the notification
 * and ends the process, while play, forward and backward press the music player fragment's buttons
 * when a media player exists, and otherwise MainActivity is opened.
 */
package com.valrorel.arco.notificationMusic;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.fragment.MusicPlayerFragment;
import com.valrorel.arco.utilities.DataMusic;

public class NotiMusicReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = (String)intent.getExtras().get("DO");

	    if(action.equals("close")){
          // Cancelling comes first because System.exit ends the process and nothing after it runs.
          cancelNotification(context,MyNotification.NOTIF_ID);
          System.exit(0);
			Log.e("close", "close");
		}
	    else{
			if(DataMusic.mMediaPlayer != null){
				if(action.equals("play")){
					MusicPlayerFragment.icPlayPause.performClick();
				 	// Refreshing after the click lets the icon follow whatever DataMusic.isPlaying
				 	// the click left.
				 	MyNotification.updateNotification();
				}else if(action.equals("backward")){
					MusicPlayerFragment.btnBackward.performClick();
					Log.e("backward", "backward");
				}else if(action.equals("forward")){
					MusicPlayerFragment.btnForward.performClick();
					Log.e("forward", "forward");
				}
			}else{
				Intent intentMain = new Intent(context, MainActivity.class);
				// A receiver's context isn't an activity, so starting one needs a new task.
				intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentMain);
			}
	    }
	    
	   
	}
	
	
	 
	public static void cancelNotification(Context ctx, int notifyId) {
    NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    nMgr.cancel(notifyId); 
	}

}
