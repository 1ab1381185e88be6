/*
 * Gives scan feedback by playing a short beep from a raw resource and vibrating the device. The
 * constructor calls updatePrefs, which enables beeping only when the ringer mode is normal and
 * then builds a single prepared MediaPlayer if none exists yet. The play methods only start that
 * player and rely on BeepCompletionListener to rewind it afterwards. updatePrefs switches
 * vibration on unconditionally, and each vibrate call fetches the system vibrator afresh.
 */
package com.tordarel.ui.base.decode;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.syredor.hljbusinessalliance2.R;

import java.io.IOException;

/**
 * 蜂鸣和振动管理.
 */
public class BeepManager {

  private static final String TAG = BeepManager.class.getSimpleName();

  /**
   * Applied to both channels on the 0 to 1 scale that MediaPlayer.setVolume uses.
   */
  private static final float BEEP_VOLUME = 0.10f;
  private static final long BEEP_VIBRATE_MS = 200L;

  private final Activity activity;
  private MediaPlayer mediaPlayer;
  private boolean vibrateEnabled;
  private boolean beepEnabled;

  public BeepManager(Activity activity) {
    this.activity = activity;
    this.mediaPlayer = null;
    updatePrefs();
  }

  protected void updatePrefs() {
    // The preferences object is passed along, but shouldBeep decides only from the ringer mode.
    beepEnabled = shouldBeep(PreferenceManager.getDefaultSharedPreferences(activity), activity);
    vibrateEnabled = true;
    // The player is built at most once; if building failed it stays null, and a later updatePrefs
    // call tries again.
    if (beepEnabled && mediaPlayer == null) {
      // Hardware volume keys then adjust the music stream that the beep plays on.
      activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mediaPlayer = buildMediaPlayer(activity);
    }
  }

  /**
   * 播放蜂鸣声，并且振动
   */
  public void playBeepSoundAndVibrate() {
    // Both checks matter: beepEnabled can be false while a player remains from an earlier call,
    // and the player is null after a failed build.
    if (beepEnabled && mediaPlayer != null) {
    	mediaPlayer.start();
    }
    if (vibrateEnabled) {
    	Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    	vibrator.vibrate(BEEP_VIBRATE_MS);
    }
    
  }
  /**
   * Works like the vibrate half of playBeepSoundAndVibrate, but vibrates for 500 ms instead of 200
   * ms.
   */
  public void vibrate2() {
    if (vibrateEnabled) {
    	Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    	vibrator.vibrate(500);
    }
  }
  public void playBeepSound() {
    if (beepEnabled && mediaPlayer != null) {
    	mediaPlayer.start();
    }
    
  }

  private static boolean shouldBeep(SharedPreferences prefs, Context activity) {
    AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    // Silent and vibrate ringer modes both return false, so no player is built in those modes.
    if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
        return false;
    }
    return true;
  }

  /**
   * Returns a prepared player, or null if setting the source or preparing throws IOException; the
   * error is logged, not rethrown.
   */
  private static MediaPlayer buildMediaPlayer(Context activity) {
    MediaPlayer mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // When the beep has finished playing, rewind to queue up another one.
    mediaPlayer.setOnCompletionListener(new BeepCompletionListener());
    AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.aafounder_beep);
    try {
    	mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
      file.close();
      mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
      // prepare() is synchronous, so the player can be started as soon as this returns.
      mediaPlayer.prepare();
      return mediaPlayer;
    } catch (IOException ioe) {
      Log.w(TAG, ioe);
      mediaPlayer = null;
    }
    return mediaPlayer;
  }

}
