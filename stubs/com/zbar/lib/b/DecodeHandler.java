/*
 * Stand-in for the scanner library's decoder, part of the capture handler stand-in: decodes
 * preview frames on the decode thread with ZXing (com.google.zxing:core). A frame comes in the
 * camera's landscape orientation; it is turned upright, since the fragment works out its crop
 * frame with the preview's sides swapped, and the crop frame is read. The text found, or the
 * failure, goes back to the capture handler.
 */
package com.zbar.lib.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.ellerex.jianantong.fragment.ScanQRcodeFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

class DecodeHandler extends Handler {

	private final ScanQRcodeFragment fragment;
	private final Handler captureHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(Looper looper, ScanQRcodeFragment fragment, Handler captureHandler) {
		super(looper);
		this.fragment = fragment;
		this.captureHandler = captureHandler;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == a_2.DECODE) {
			decode((byte[]) msg.obj, msg.arg1, msg.arg2);
		}
	}

	private void decode(byte[] data, int width, int height) {
		// Turned a quarter clockwise: the upright frame is height wide and width high.
		byte[] upright = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				upright[x * height + height - y - 1] = data[x + y * width];
			}
		}
		int uprightWidth = height;
		int uprightHeight = width;
		int left = fragment.getCropLeft();
		int top = fragment.getCropTop();
		int cropWidth = fragment.getCropWidth();
		int cropHeight = fragment.getCropHeight();
		if (cropWidth <= 0 || cropHeight <= 0 || left < 0 || top < 0
				|| left + cropWidth > uprightWidth || top + cropHeight > uprightHeight) {
			// No usable crop frame: the whole frame is read.
			left = 0;
			top = 0;
			cropWidth = uprightWidth;
			cropHeight = uprightHeight;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(upright, uprightWidth,
				uprightHeight, left, top, cropWidth, cropHeight, false);
		String text = null;
		try {
			text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			text = null;
		} finally {
			reader.reset();
		}
		if (text != null) {
			Message.obtain(captureHandler, a_2.DECODE_SUCCEEDED, text).sendToTarget();
		} else {
			Message.obtain(captureHandler, a_2.DECODE_FAILED).sendToTarget();
		}
	}
}
