/*
 * Runs a media session, on API 21 and up, tied to this started service, and turns intents carrying
 * action strings into transport-control calls on that session. Each start command builds the
 * session once if it is missing, then handleIntent passes the action to the MediaController. The
 * session callback relays play, pause, next and previous to the music player fragment's buttons.
 * It then reposts a media-style notification whose buttons start this service again with those
 * same actions. Stop cancels that notification and stops the service, whose teardown releases the
 * session.
 */
package com.valrorel.arco.notificationMusic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.Rating;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.valrorel.arco.R;
import com.valrorel.arco.fragment.MusicPlayerFragment;
import com.valrorel.arco.utilities.DataMusic;

/**
 * this service enables running features outside an activity context. We create and use media sessions here
 * bound to the service life cycle rather than an activity life cycle.
 * Among its functions are handling playing,pausing and stopping as well as building the media notification
 **/
public class MediaPlayerService extends Service {
	/**
	 * Set on the first start command; onStartCommand treats null here as sessions not yet built,
	 * so initMediaSessions runs once per service instance.
	 */
	private MediaSessionManager mManager;
	private MediaSession mSession;
	/**
	 * Sends transport commands into mSession, so handleIntent's calls come back through the
	 * session callback set in initMediaSessions.
	 */
	private MediaController mController;
	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}

	/**
	 * Matches the action case-insensitively against the same strings the notification buttons set;
	 * a null intent, a null action or an unknown action does nothing. Below API 21 no controller
	 * is created, so each branch checks the version.
	 */
	private void handleIntent(Intent intent) {
		if (intent == null || intent.getAction() == null)
			return;
		String action = intent.getAction();
		if (action.equalsIgnoreCase("action_play")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mController.getTransportControls().play();
			}
		} else if (action.equalsIgnoreCase("action_pause")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mController.getTransportControls().pause();
			}
		} else if (action.equalsIgnoreCase("action_fast_foward")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mController.getTransportControls().fastForward();
			}
		} else if (action.equalsIgnoreCase("action_rewind")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mController.getTransportControls().rewind();
			}
		} else if (action.equalsIgnoreCase("action_previous")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mController.getTransportControls().skipToPrevious();
			}
		} else if (action.equalsIgnoreCase("action_next")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mController.getTransportControls().skipToNext();
			}
		} else if (action.equalsIgnoreCase("action_stop")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mController.getTransportControls().stop();
			}
		}
	}


	/**
	 * Posts, or replaces, notification 1 for the track at DataMusic.positionMusic in
	 * DataMusic.musicEntityList. The given action becomes the middle button, so callers pass the
	 * opposite of the new state: after onPlay it is Pause, after onPause it is Play. Buttons run
	 * previous, rewind, the given action, fast forward, next, and are added only on API 20 and up;
	 * below API 16 nothing is posted.
	 */
	private void buildNotification(Notification.Action action) {
		Notification.MediaStyle style = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			style = new Notification.MediaStyle();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Linking the session token lets the system tie this media-style notification to the
			// session.
			style.setMediaSession(mSession.getSessionToken());
		}

		Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
		intent.setAction("action_stop");
		// Swiping the notification away sends action_stop to this service, which ends in the
		// session's onStop.
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Notification.Builder builder = new Notification.Builder(this)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setContentTitle(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName())
					.setContentText(DataMusic.musicEntityList.get(DataMusic.positionMusic).getArtist())
					.setDeleteIntent(pendingIntent)
					.setStyle(style);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
				builder.addAction(generateAction(android.R.drawable.ic_media_previous, "Previous", "action_previous"));
				builder.addAction(generateAction(android.R.drawable.ic_media_rew, "Rewind", "action_rewind"));
				builder.addAction(action);
				builder.addAction(generateAction(android.R.drawable.ic_media_ff, "Fast Foward", "action_fast_foward"));
				builder.addAction(generateAction(android.R.drawable.ic_media_next, "Next", "action_next"));
			}
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The same id 1 on every call, so each call replaces the shown notification instead of
			// adding another.
			notificationManager.notify(1, builder.build());
		}


	}

	/**
	 * Wraps a PendingIntent that starts this service with intentAction. Every button uses request
	 * code 1, but intents that differ in action don't match, so each button keeps its own
	 * PendingIntent; below API 20 this returns null.
	 */
	private Notification.Action generateAction( int icon, String title, String intentAction ) {
		Intent intent = new Intent( getApplicationContext(), MediaPlayerService.class );
		intent.setAction( intentAction );
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
			return new Notification.Action.Builder( icon, title, pendingIntent ).build();
		return null;
	}

	/**
	 * Maps which to an action for this service (1 play, 2 next, 3 previous, 4 fast forward, 5
	 * rewind), using the same number as request code; any other value returns null.
	 */
	private PendingIntent retreivePlaybackAction(int which) {
		Intent action;
		PendingIntent pendingIntent;
		final ComponentName serviceName = new ComponentName(this, MediaPlayerService.class);
		switch (which) {
			case 1:
				// Play
				action = new Intent("action_play");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(this, 1, action, 0);
				return pendingIntent;
			case 2:
				// Skip tracks
				action = new Intent("action_next");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(this, 2, action, 0);
				return pendingIntent;
			case 3:
				// Previous tracks
				action = new Intent("action_previous");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(this, 3, action, 0);
				return pendingIntent;
			case 4:
				// Fast Foward tracks
				action = new Intent("action_fast_foward");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(this, 4, action, 0);
				return pendingIntent;
			case 5:
				// Rewind tracks
				action = new Intent("action_rewind");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(this, 5, action, 0);
				return pendingIntent;
			default:
				break;
		}
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Building the session before handleIntent matters because handleIntent calls through
		// mController.
		if (mManager == null) {
			initMediaSessions();
		}
		handleIntent(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	private void initMediaSessions() {
		mManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mSession = new MediaSession(getApplicationContext(), "sample session");
			mController = new MediaController(getApplicationContext(), mSession.getSessionToken());
			// Activating the session and flagging it for transport controls lets it take transport
			// commands through the callback below.
			mSession.setActive(true);
			mSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
			mSession.setCallback(new MediaSession.Callback() {
				@Override
				public void onPlay() {
					super.onPlay();
					Log.e("MediaService", "onPlay");
					// Clicking the player fragment's own play/pause button lets the fragment's
					// code change playback; its static button must already exist when this runs.
					MusicPlayerFragment.icPlayPause.performClick();
						buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", "action_pause"));
				}

				@Override
				public void onPause() {
					super.onPause();
					Log.e("MediaService", "onPause");
					MusicPlayerFragment.icPlayPause.performClick();
					buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"));
				}

				@Override
				public void onSkipToNext() {
					super.onSkipToNext();
					Log.e("MediaService", "onSkipToNext");
					// The player's own button moves DataMusic.positionMusic on; the notification
					// is then reposted for that track.
					MusicPlayerFragment.btnForward.performClick();
					buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", "action_pause"));
				}

				@Override
				public void onSkipToPrevious() {
					super.onSkipToPrevious();
					Log.e("MediaService", "onSkipToPrevious");
					// Same pattern as skip to next, using the fragment's backward button.
					MusicPlayerFragment.btnBackward.performClick();
					buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", "action_pause"));
				}

				@Override
				public void onFastForward() {
					// Fast forward and rewind are only logged; the player isn't touched and the
					// notification isn't reposted.
					super.onFastForward();
					Log.e("MediaService", "onFastForward");
				}

				@Override
				public void onRewind() {
					super.onRewind();
					Log.e("MediaService", "onRewind");
				}

				@Override
				public void onStop() {
					super.onStop();
					Log.e("MediaService", "onStop");
					NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService
							(Context.NOTIFICATION_SERVICE);
					// Id 1 matches the one buildNotification posts.
					notificationManager.cancel(1);
					Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class );
					// Stopping the service leads to onDestroy, which releases the session.
					stopService(intent);
				}

				@Override
				public void onSeekTo(long pos) {
					super.onSeekTo(pos);
				}

				@Override
				public void onSetRating(Rating rating) {
					super.onSetRating(rating);
				}
			});
		}

	}
	// The service is started, not bound, so onUnbind never runs: the session goes when it stops.
	@Override
	public void onDestroy() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			mSession.release();
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			mSession.release();
		return super.onUnbind(intent);
	}
}
