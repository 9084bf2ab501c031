/*
 * Streams one track from a remote warehouse, shows its art, title and artist, and lets the user
 * favorite it or download it into Realm-backed local storage. setupUI decodes the track from the
 * "data" argument, pauses any shared DataMusic player and builds the stream URL. onResume then
 * clicks the play button in code, which builds a MediaPlayer that starts itself once prepared.
 * While it plays, a Runnable polls about every 10 ms to mirror the position in seconds on the
 * circular seek bar. The player sits in a static field and is released on pause, completion or
 * error, so the next click builds a fresh one.
 */
package com.valrorel.arco.fragment;

import com.valrorel.arco.BuildConfig;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.AppPath;
import com.valrorel.arco.customs.Blur;
import com.valrorel.arco.customs.CircularSeekBar;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmMusicEntity;
import com.valrorel.arco.utilities.DataMusic;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MusicPlayerDemoFragment extends AbstractFragment implements View.OnClickListener {

	private ImageView imgBg, icPlayPause,
			btnMenu,	imgWave, btnFavorite, btnShare,
			btnPlaylist, btnDownload;
	private CircleImageView imgMusic;
	private CircularSeekBar progessMusic;
	/**
	 * Static, so it is shared by every instance of this fragment; null means no player exists, and
	 * onClick uses that to decide between building a new player and toggling the current one.
	 */
	public static MediaPlayer mMediaPlayer;
	/**
	 * Set only by toglePlayPause: true after a start, false after a pause; releasing the player
	 * does not reset it.
	 */
	public static boolean isPlaying = false;
	/**
	 * Created when the fragment is constructed, so it posts to the looper of that thread.
	 */
	private Handler mHandler = new Handler();
	private MusicEntity musicEntity;
	private TextView txtMusicName, txtAetist;
	private Realm realm;
	/**
	 * Holds the async write most recently started by saveMusic or favoriteMusic, so onStop can
	 * cancel it.
	 */
	private RealmAsyncTask transaction;
	/**
	 * Built once in setupUI and used both for streaming and for download; it stays null when the
	 * fragment has no arguments.
	 */
	private String encodedurl;

	@Override
	protected int setContentView() {
		return R.layout.layout_music_player_demo;
	}

	@Override
	protected void bindActionbar(ImageView btnMenu, ImageView btnSearch,
			ImageView btnPlaylist, ImageView btnPoint) {

	}

	@Override
	protected void BindUI(View v) {
		imgBg = (ImageView) v.findViewById(R.id.imgBg);

		imgMusic = (CircleImageView) v.findViewById(R.id.imgMusic);

		icPlayPause = (ImageView) v.findViewById(R.id.icPlayPause);

		progessMusic = (CircularSeekBar) v.findViewById(R.id.progessMusic);

		btnMenu = (ImageView) v.findViewById(R.id.btnMenu);

		txtAetist = (TextView) v.findViewById(R.id.txtAetist);

		txtMusicName = (TextView) v.findViewById(R.id.txtMusicName);

		imgWave = (ImageView) v.findViewById(R.id.imgWave);

		btnFavorite = (ImageView) v.findViewById(R.id.btnFavorite);

		btnShare = (ImageView) v.findViewById(R.id.btnShare);

		btnPlaylist = (ImageView) v.findViewById(R.id.btnPlaylist);

		btnDownload = (ImageView) v.findViewById(R.id.btnDownload);
	}

	@SuppressLint("LongLogTag")
	@Override
	protected void setupUI() {
		hideActionBar();


		// One Realm instance serves the download lookup in onClick and both write paths.
		realm = Realm.getInstance(activity);

		btnDownload.setOnClickListener(this);
		btnFavorite.setOnClickListener(this);
		btnPlaylist.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		// Pauses the player owned by DataMusic so that two tracks don't sound at the same time.
		if (DataMusic.mMediaPlayer != null && DataMusic.mMediaPlayer.isPlaying()) {
			DataMusic.mMediaPlayer.pause();
		}

		if (getArguments() != null) {
			// The "data" argument holds one MusicEntity as JSON, not a list.
			musicEntity = new Gson().fromJson(getArguments().getString("data"),
					MusicEntity.class);

			// loadImage fetches a bitmap without binding it to a view; only a completed load sets
			// the background, blurred with radius 20, and a failed load leaves it unchanged.
			imageLoader.loadImage(musicEntity.getMusicImage(),
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {

							imgBg.setImageBitmap(Blur.fastblur(activity,
									loadedImage, 20));

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});

			// The same image is shown unblurred in the circular view.
			imageLoader.displayImage(musicEntity.getMusicImage(), imgMusic);

			txtMusicName.setText(musicEntity.getMusicName());

			txtAetist.setText(musicEntity.getArtist());


			progessMusic.setCircleProgressColor(activity.getResources()
					.getColor(R.color.red));

			icPlayPause.setOnClickListener(this);

			btnMenu.setOnClickListener(this);

			imgWave.setBackgroundResource(R.drawable.imgwaveanimation);
			// The wave drawable is a frame animation, so it has to be started explicitly to move.
			AnimationDrawable frameAnimation = (AnimationDrawable) imgWave
					.getBackground();
			frameAnimation.start();

			try {
				// The name is a path segment, so a space becomes "%20", not URLEncoder's "+". For
				// example, "My Song.mp3" becomes "My%20Song.mp3".
				String encoded = URLEncoder.encode(musicEntity.getMusicFileName(), "UTF-8").replace("+", "%20");
				// The encoded name is appended to the warehouse base, e.g. WAREHOUSE +
				// "Music/File/" + "My%20Song.mp3".
				encodedurl = BuildConfig.WAREHOUSE + "Music/File/" + encoded;
				Log.e("encodedurl",encodedurl);
			} catch (UnsupportedEncodingException e) {
				Log.e("UnsupportedEncodingException" , e.toString());
			}

		}

	}

	/**
	 * Builds a fresh player for the URL and prepares it without blocking the UI thread; once
	 * prepared it starts. A stream that can't be loaded leaves no player, so the next click builds
	 * a new one.
	 */
	private void startMusic(String path) {
		try {
			Log.e("path",path);
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// A freshly prepared player is not playing, so the toggle takes its start
					// branch and sets the pause icon.
					toglePlayPause();
				}
			});
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// The identity check keeps a player built after this one failed from being
					// cleared by the older player's error.
					mp.release();
					if (mMediaPlayer == mp) {
						mMediaPlayer = null;
					}
					// Returning true marks the error as handled, so MediaPlayer does not go on to
					// call the completion listener.
					return true;
				}
			});
			mMediaPlayer.prepareAsync();
		} catch (IOException e) {
			Log.e("path IOException",e.toString());
			// setDataSource failed, so the half-built player is released and the field is cleared
			// for the next attempt.
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// A leftover player is released so that the click below finds null and builds a new one
		// from encodedurl.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		// Runs onClick in code, so playback restarts from the beginning each time the screen
		// resumes.
		icPlayPause.performClick();
	}

	/**
	 * The icon shows the action the next tap will perform. With no player, nothing changes.
	 */
	private void toglePlayPause() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				icPlayPause.setImageResource(R.drawable.img_iph_player_button_play);

				mMediaPlayer.pause();
				isPlaying = false;
			} else {
				icPlayPause
						.setImageResource(R.drawable.img_iph_player_button_pause);

				mMediaPlayer.start();
				isPlaying = true;
				// Each start calls setProgess again: it resets the maximum, posts the polling
				// Runnable and registers the listeners again.
				setProgess();
			}
		}
	}

	/**
	 * Keeps rescheduling itself only while the player is playing; once the player stops, the loop
	 * ends, and the next start restarts it through setProgess.
	 */
	private Runnable running = new Runnable() {

		@Override
		public void run() {
			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying()) {
					// update timer progress again
					if (progessMusic != null)
						progessMusic.setProgress(mMediaPlayer.getCurrentPosition()
								/ 1000);
					// Later rounds are posted through the seek bar's own view handler rather than
					// mHandler.
					progessMusic.postDelayed(this, 10);
				} else {
					mMediaPlayer.pause();
				}

			}
		}
	};

	private void setProgess() {
		// Needs a prepared player, since duration is only known then; e.g. 215000 ms gives a
		// maximum of 215.
		progessMusic.setMax(mMediaPlayer.getDuration() / 1000);

		mHandler.postDelayed(running, 10);

		
		progessMusic
				.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {

					@Override
					public void onProgressChanged(
							CircularSeekBar circularSeekBar, int progress,
							boolean fromUser) {
						// Only drags by the user seek; the poller's setProgress calls come with
						// fromUser false. Seconds go back to milliseconds, e.g. 30 gives 30000.
						if (mMediaPlayer != null && fromUser) {
							mMediaPlayer.seekTo(progress * 1000);
						}
					}

					@Override
					public void onStopTrackingTouch(CircularSeekBar seekBar) {
						// Touch start and touch end each toggle once. A drag that starts while
						// playing pauses and then resumes; one that starts while paused plays
						// during the drag and pauses again on release.
						mHandler.postDelayed(running, 10);
						toglePlayPause();
					}

					@Override
					public void onStartTrackingTouch(CircularSeekBar seekBar) {

						// Removes any pending Runnable that was posted through mHandler.
						if (mHandler != null)
							mHandler.removeCallbacks(running);
						toglePlayPause();
					}
				});

		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Resets the bar and icon and releases the player, so the next tap on play builds
				// and prepares a new one from the start.
				if (mMediaPlayer != null) {
					progessMusic.setProgress(0);

					icPlayPause
							.setImageResource(R.drawable.img_iph_player_button_play);

					mMediaPlayer.release();
					mMediaPlayer = null;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {

		if (v == icPlayPause) {

			// The player is created lazily on the first click, or after completion or resume has
			// cleared it; it starts once prepared.
			if (mMediaPlayer == null) {
				startMusic(encodedurl);
			} else {
				toglePlayPause();
			}
		} else if (v == btnMenu) {
			activity.onBackPressed();

		}  else if (v == btnFavorite) {
			favoriteMusic();
		} else if (v == btnDownload) {
			// The download prompt appears only when no RealmMusicEntity has this MusicId;
			// otherwise a warning dialog is shown.
			if (realm.where(RealmMusicEntity.class)
					.equalTo("MusicId",
							Integer.valueOf(musicEntity.getMusicId())).count() == 0) {
				new SweetAlertDialog(getActivity(),
						SweetAlertDialog.NORMAL_TYPE)
						.setTitleText("Download")
						.setContentText("Do you want to download?")
						.setCancelText("No").setConfirmText("Yes")
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										// Starts the download before the dialog is dismissed.
										startDownload();

										sweetAlertDialog.dismiss();
									}
								}).showCancelButton(true)
						.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(
									SweetAlertDialog sweetAlertDialog) {
								sweetAlertDialog.cancel();
							}
						}).show();
			} else {

				new SweetAlertDialog(activity,
						SweetAlertDialog.WARNING_TYPE)
						.setTitleText(activity.getString(R.string.title_warning))
						.setContentText(
								activity.getString(R.string.title_errAlertdownload))
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismiss();
									}
								}).show();
			}
		}
	}

	/**
	 * Ensures the save directory exists, then downloads encodedurl to <MusicId>.mp3 while AQuery
	 * shows the progress dialog. A null file in the callback means failure, and the status message
	 * is shown.
	 */
	private void startDownload() {

		Functions.createDir(AppPath.SAVE_MUSIC);

		File target = new File(AppPath.SAVE_MUSIC + musicEntity.getMusicId()
				+ ".mp3");

		ProgressDialog barDialog = Functions.getProgressBarDilog(activity);

		AQuery aq = new AQuery(activity);

		aq.progress(barDialog).download(encodedurl, target,
				new AjaxCallback<File>() {
					@Override
					public void callback(String url, File object,
							AjaxStatus status) {

						if (object != null) {
							saveMusic(object.getAbsolutePath());

						} else {

							new SweetAlertDialog(activity,
									SweetAlertDialog.ERROR_TYPE)
									.setTitleText(
											activity.getString(R.string.title_error))
									.setContentText(status.getMessage())
									.show();

						}

					}
				});

	}

	/**
	 * Copies the track's fields plus the local file path into a new RealmMusicEntity inside an
	 * async transaction; this row is what the download check in onClick looks for.
	 */
	private void saveMusic(final String path) {

		transaction = realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm bgRealm) {
				RealmMusicEntity realmMusicEntity = new RealmMusicEntity();

				realmMusicEntity.setMusicId(musicEntity.getMusicId());
				realmMusicEntity.setArtist(musicEntity.getArtist());
				realmMusicEntity.setMusicDemoLink(musicEntity
						.getMusicDemoLink());
				realmMusicEntity
						.setMusicFullLink(musicEntity.getMusicFullLink());
				realmMusicEntity.setMusicImage(musicEntity.getMusicImage());
				realmMusicEntity.setMusicLenght(musicEntity.getMusicLenght());
				realmMusicEntity.setMusicName(musicEntity.getMusicName());
				realmMusicEntity.setMusicReleased(musicEntity
						.getMusicReleased());
				realmMusicEntity.setMusicFileName(musicEntity
						.getMusicFileName());
				realmMusicEntity.setMusicPath(path);

				// The fields are read from musicEntity while the transaction runs, not when it is
				// queued.
				bgRealm.copyToRealm(realmMusicEntity);

			}
		}, new Realm.Transaction.Callback() {
			@Override
			public void onSuccess() {

				new SweetAlertDialog(activity,
						SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(
								activity.getString(R.string.title_sucAlertdownload))
						.show();
			}

			@Override
			public void onError(Exception e) {
				// Calls onStop, which cancels the stored transaction if it is not already
				// cancelled.
				onStop();

				Log.e("Exception", e.toString());
				new SweetAlertDialog(activity,
						SweetAlertDialog.ERROR_TYPE)
						.setTitleText(activity.getString(R.string.title_error))
						.setContentText(e.toString()).show();

			}
		});
	}

	/**
	 * Leaving the screen releases the player, which holds this fragment through its listeners;
	 * onResume builds a new one and starts the track again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels the pending async write if it has not been cancelled already.
		if (transaction != null && !transaction.isCancelled()) {
			transaction.cancel();
		}
	}

	/**
	 * Writes the same fields as saveMusic, without a path, into RealmFavoriteMusic. No lookup
	 * precedes the write, and any rejection by Realm arrives through onError.
	 */
	private void favoriteMusic() {

		transaction = realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm bgRealm) {
				RealmFavoriteMusic realmFavoriteMusic = new RealmFavoriteMusic();

				realmFavoriteMusic.setMusicId(musicEntity.getMusicId());
				realmFavoriteMusic.setArtist(musicEntity.getArtist());
				realmFavoriteMusic.setMusicDemoLink(musicEntity
						.getMusicDemoLink());
				realmFavoriteMusic.setMusicFullLink(musicEntity
						.getMusicFullLink());
				realmFavoriteMusic.setMusicImage(musicEntity.getMusicImage());
				realmFavoriteMusic.setMusicLenght(musicEntity.getMusicLenght());
				realmFavoriteMusic.setMusicName(musicEntity.getMusicName());
				realmFavoriteMusic.setMusicReleased(musicEntity
						.getMusicReleased());
				realmFavoriteMusic.setMusicFileName(musicEntity
						.getMusicFileName());

				bgRealm.copyToRealm(realmFavoriteMusic);

			}
		}, new Realm.Transaction.Callback() {
			@Override
			public void onSuccess() {
				new SweetAlertDialog(activity,
						SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText(activity.getString(R.string.title_sucAlertFavorite))
						.show();
			}

			@Override
			public void onError(Exception e) {
				onStop();

				Log.e("Exception", e.toString());
				new SweetAlertDialog(activity,
						SweetAlertDialog.ERROR_TYPE)
						.setTitleText(activity.getString(R.string.title_error))
						.setContentText(e.toString()).show();

			}
		});
	}
}
