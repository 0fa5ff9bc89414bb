/*
 * Stand-in for the scanner library's capture handler: runs the scan loop of ScanQRcodeFragment.
 * It starts the camera preview and a decode thread, asks the camera for a frame, and hands each
 * decoded text to the fragment's handleScanResult; a frame that holds no code makes it ask for
 * the next one, and so does the app's restart_preview message.
 */
package com.zbar.lib.b;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.fragment.ScanQRcodeFragment;

import com.zbar.lib.a.c;

public class a_2 extends Handler {

	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	private static final long QUIT_WAIT_MS = 500;

	private final ScanQRcodeFragment fragment;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	private boolean running;

	public a_2(ScanQRcodeFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), fragment, this);
		running = true;
		c.a().g();
		requestFrame();
	}

	private void requestFrame() {
		c.a().requestPreviewFrame(decodeHandler, DECODE);
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running) {
			return;
		}
		if (msg.what == DECODE_SUCCEEDED) {
			fragment.handleScanResult((String) msg.obj);
		} else if (msg.what == DECODE_FAILED || msg.what == R.id.restart_preview) {
			requestFrame();
		}
	}

	/** Ends the scan loop: stops the preview and the decode thread. */
	public void a() {
		running = false;
		c.a().f();
		decodeThread.quit();
		try {
			decodeThread.join(QUIT_WAIT_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
