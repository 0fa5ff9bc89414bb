/*
 * Stand-in for the scanner library's camera manager. The camera is a device that can't be had
 * here: opening it opens nothing real. Preview frames reach it through onPreviewFrame, the
 * camera's preview callback, from whatever has them (a camera, a test); while the preview runs,
 * a frame goes on to the handler that last asked for one. Frames are Y (luminance) planes in the
 * camera's landscape orientation, b().x wide and b().y high.
 */
package com.zbar.lib.a;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public class c implements Camera.PreviewCallback {

	private static c instance;

	private final Context context;
	private SurfaceHolder holder;
	private Point previewSize;
	private boolean open;
	private boolean previewing;
	private Handler frameHandler;
	private int frameMessage;

	private c(Context context) {
		this.context = context;
	}

	/** Makes the camera manager for this context. */
	public static void a(Context context) {
		instance = new c(context.getApplicationContext());
	}

	public static c a() {
		return instance;
	}

	/** Opens the camera onto the preview surface; the preview size follows the screen. */
	public synchronized void a(SurfaceHolder surfaceHolder) throws IOException {
		this.holder = surfaceHolder;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The preview size here is the screen's own. The library's manager instead picks a size
		// the camera supports near the screen's, so the two can differ.
		previewSize = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
				Math.min(metrics.widthPixels, metrics.heightPixels));
		open = true;
	}

	/** The preview size, landscape: x the longer side. */
	public synchronized Point b() {
		return previewSize;
	}

	/** Closes the camera. */
	public synchronized void c() {
		open = false;
		previewing = false;
		holder = null;
		frameHandler = null;
	}

	/** Stops the preview: frames are dropped until it starts again. */
	public synchronized void f() {
		previewing = false;
	}

	/** Starts the preview of an open camera. */
	public synchronized void g() {
		previewing = open;
	}

	/** The next preview frame goes to the handler as message what (arg1 width, arg2 height, obj the bytes). */
	public synchronized void requestPreviewFrame(Handler handler, int what) {
		if (open) {
			frameHandler = handler;
			frameMessage = what;
		}
	}

	@Override
	public synchronized void onPreviewFrame(byte[] data, Camera camera) {
		if (!previewing || frameHandler == null || previewSize == null) {
			return;
		}
		Message.obtain(frameHandler, frameMessage, previewSize.x, previewSize.y, data).sendToTarget();
		frameHandler = null;
	}
}
