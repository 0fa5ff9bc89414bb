/*
 * On confirming the dialog, uploads the selected images. Only when uploads already happened and
 * the images came from the server does it start the rectify workflow instead, without a second
 * upload.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

 class RectifyDialogListener implements PositiveCallback {
		 final PendingRectifySSSDetailFragment fragment;

		RectifyDialogListener(PendingRectifySSSDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPositive() {
			if (!fragment.hasUploadedImages)
				fragment.uploadPhotos(fragment.selectedImages);
			else{
				if (fragment.hasImagesFromServer)
					//已经过上传检查，不需要重复上传
					fragment.startRectifyWorkflow();
				else
					fragment.uploadPhotos(fragment.selectedImages);
			}
		}
	}
