/*
 * Forwards a finished background job's result, as a string, to the upload layout's result listener
 * and then dismisses its keyPosition; start and cancel events are ignored.
 */
package cn.ellerex.jianantong.helper;

import cn.ellerex.jianantong.http.AsyncListener;

class AsyncResultCallback implements AsyncListener {

	final UploadActivity host;

	AsyncResultCallback(UploadActivity host) {
		super();
		this.host = host;
	}

	@Override
	public void onAsyncStart(int BackGroundJobId) {

	}

	@Override
	public void onAsyncCancle(int BackGroundJobId) {

	}

	@Override
	public void onAsyncComplete(int BackGroundJobId, Object result) {
		// With no listener set, nothing happens, not even the dismiss; concatenating with an empty
		// string turns a null result into "null".
		if (host.uploadPhotoLayout.resultListener != null) {
			System.out.println("--->" + result);
			host.uploadPhotoLayout.resultListener.onResult("" + result);
			host.uploadPhotoLayout.keyPosition.dismiss();
		}
	}

}
