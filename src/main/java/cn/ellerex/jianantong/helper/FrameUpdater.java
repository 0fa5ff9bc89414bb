/*
 * Runnable that applies a stored four-value frame to the host's upload layout when it runs.
 */
package cn.ellerex.jianantong.helper;

class FrameUpdater implements Runnable {

	final FrameHolder host;
	private final Integer[] frame;

	FrameUpdater(FrameHolder host, Integer[] frame) {
		super();
		this.host = host;
		this.frame = frame;
	}

	@Override
	public void run() {
		// The array needs at least four elements, and each is unboxed, so a null element throws.
		host.uploadPhotoLayout.setFrame(frame[0], frame[1], frame[2], frame[3]);
	}

}
