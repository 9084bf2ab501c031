/*
 * Shows an ongoing custom-layout notification for a track, with play, forward, backward and close
 * buttons that broadcast to NotiMusicReceive. The constructor builds and posts it and keeps the
 * view, notification and manager in static fields. The static update methods edit that same view
 * and repost under NOTIF_ID, and notificationCancel removes it. So the constructor has to run
 * before any static method, since they all read those fields.
 */
package com.valrorel.arco.notificationMusic;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.valrorel.arco.R;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.utilities.DataMusic;

@SuppressLint("ParcelCreator")
public class MyNotification extends Notification {

	/**
	 * Differs from the id 1 used by MediaPlayerService, so the two notifications are posted and
	 * cancelled independently.
	 */
	static final int NOTIF_ID = 548853;

	private static RemoteViews contentView;
	private static Notification.Builder builder;
	public static Notification notification;
	private static Context ctx;
	private static NotificationManager mNotificationManager;

	@SuppressWarnings("deprecation")
	public MyNotification(Context ctx, MusicEntity musicEntity) {
		super();
		MyNotification.ctx = ctx;
		mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence tickerText = musicEntity.getMusicName();

        long when = System.currentTimeMillis();

        builder = new Notification.Builder( ctx );

		// Fields are then set directly on the built notification rather than through the builder.
		notification = builder.getNotification();
		notification.when = when;
        notification.tickerText = tickerText;
        notification.icon = R.mipmap.ic_launcher;

		contentView = new RemoteViews(ctx.getPackageName(), R.layout.layout_noti_music);
		contentView.setTextViewText(R.id.noti_txtName, musicEntity.getMusicName());
		contentView.setTextViewText(R.id.noti_txtAetist, musicEntity.getArtist());
		contentView.setImageViewResource(R.id.noti_imgMusic, R.drawable.img_icon);
		// The button shows pause while playing and play while stopped, so it offers the next
		// action.
		if (DataMusic.isPlaying)
			contentView.setImageViewResource(R.id.noti_btnPlay, R.drawable.img_iph_player_button_pause);
		else
			contentView.setImageViewResource(R.id.noti_btnPlay, R.drawable.img_iph_player_button_play);
		
		setListeners(contentView);
        
        notification.contentView = contentView;

		// An ongoing notification can't be swiped away; removal goes through the close button or
		// notificationCancel.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;

		mNotificationManager.notify(NOTIF_ID, notification);
        
    }
  
    
    /**
     * Every intent targets NotiMusicReceive and carries its command in the DO extra. Extras don't
     * count when PendingIntents are matched, so the distinct request codes 0, 1, 5 and 3 are what
     * keep four separate PendingIntents; with flag 0 an equal one would be reused with its old
     * extras. Uses ctx, so the constructor must have run.
     */
    public static void setListeners(RemoteViews view){
        
//        Play buttons listener
        Intent play = new Intent(ctx, NotiMusicReceive.class);
        play.putExtra("DO", "play");
        PendingIntent pPlay = PendingIntent.getBroadcast(ctx, 0, play, 0);
        view.setOnClickPendingIntent(R.id.noti_btnPlay, pPlay);
        
//        Forward button listener
        Intent forward = new Intent(ctx, NotiMusicReceive.class);
        forward.putExtra("DO", "forward");
        PendingIntent pForward = PendingIntent.getBroadcast(ctx, 1, forward, 0);
        view.setOnClickPendingIntent(R.id.noti_btnForward, pForward);
        
        
//      Backward button listener
        Intent backward = new Intent(ctx, NotiMusicReceive.class);
        backward.putExtra("DO", "backward");
        PendingIntent pBackward = PendingIntent.getBroadcast(ctx, 5, backward, 0);
        view.setOnClickPendingIntent(R.id.noti_btnBackward, pBackward);

//        Close button listener
        Intent close = new Intent(ctx, NotiMusicReceive.class);
        close.putExtra("DO", "close");
        PendingIntent pClose = PendingIntent.getBroadcast(ctx, 3, close, 0);
        view.setOnClickPendingIntent(R.id.noti_btnClose, pClose);
        
      
        
    }
    
    
    @SuppressWarnings("deprecation")
	public static void updateNotification(){
    	// Only the play icon changes, and the text stays as last set; listeners are reattached and
    	// the same notification object is reposted, replacing the shown one.
    	if(DataMusic.isPlaying )
			contentView.setImageViewResource(R.id.noti_btnPlay, R.drawable.img_iph_player_button_pause);
		else
			contentView.setImageViewResource(R.id.noti_btnPlay, R.drawable.img_iph_player_button_play);
		setListeners(contentView);
		notification.contentView = MyNotification.contentView;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		mNotificationManager.notify(NOTIF_ID, notification);
    }

	@SuppressWarnings("deprecation")
	public static void updateMusicNotification(MusicEntity musicEntity){
		// Like updateNotification, but also replaces the name and artist for a new track.
		contentView.setTextViewText(R.id.noti_txtName, musicEntity.getMusicName());
		contentView.setTextViewText(R.id.noti_txtAetist, musicEntity.getArtist());
		if(DataMusic.isPlaying )
			contentView.setImageViewResource(R.id.noti_btnPlay, R.drawable.img_iph_player_button_pause);
		else
			contentView.setImageViewResource(R.id.noti_btnPlay, R.drawable.img_iph_player_button_play);
		setListeners(contentView);
		notification.contentView = MyNotification.contentView;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		mNotificationManager.notify(NOTIF_ID, notification);
	}

	public static void notificationCancel(){
		mNotificationManager.cancel(NOTIF_ID);
	}

}
