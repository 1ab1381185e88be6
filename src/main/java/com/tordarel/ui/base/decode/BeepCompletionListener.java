/*
 * Rewinds a finished MediaPlayer to the start so the next start() plays the beep again.
 */
package com.tordarel.ui.base.decode;

import android.media.MediaPlayer;

public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    mediaPlayer.seekTo(0);
  }

}
