package cn.ellerex.jianantong.fragment;

import android.media.MediaPlayer;

/**
 * Rewinding lets the same beep player start again on the next scan without being prepared again.
 */
class ScanBeepCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final ScanQRcodeFragment fragment;
	
	ScanBeepCompletionListener(ScanQRcodeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Rewind to the start once playback has finished.
		mediaPlayer.seekTo(0);
	}
}
