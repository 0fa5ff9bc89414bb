/*
 * UploadListener that reports PendingRectifySelfCheckFragment's image uploads through its
 * progressDialog. When everything is uploaded, it submits the record with the returned location
 * and id maps. onUploadStart builds a horizontal dialog sized to imageItems that starts at the
 * fragment's mode counter. onFileUploaded and onUploadSuccess each increment mode and show the new
 * value, and onFileUploaded also records the path in unusedImageItems. onServerError closes the
 * dialog and shows a toast.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.Map;

class UploadCallback implements UploadListener {
    final PendingRectifySelfCheckFragment fragment;

    UploadCallback(PendingRectifySelfCheckFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Byte-level progress is ignored, and the dialog advances per file instead.
     */
    public void onProgress(int progress) {
    }

    public void onServerError(int errorCode, String msg) {
        fragment.progressDialog.dismiss();
        fragment.showToast("上传失败");
    }

	@Override
	public void onFileUploaded(String filePath) {
		fragment.progressDialog.setProgress(++fragment.mode);
		fragment.unusedImageItems.add(new FileItem("", "", filePath, "", false));
		LogUtil.debug("test", "progress ="+fragment.mode+",mDataList.size()");
		
	}

	@Override
	public void onUploadSuccess(String filePath, String waterMarkPath) {
		fragment.progressDialog.setProgress(++fragment.mode);
		LogUtil.debug("test", "progress ="+fragment.mode+",mDataList.size()");
		// The dialog closes once mode reaches the image count, so with 3 images it closes at the
		// third increment.
		if (fragment.mode == fragment.imageItems.size()) {
			fragment.progressDialog.dismiss();
		}
	}

	@Override
	public void onAllUploaded(Map<String, String> map, Map<String, String> maplocation, Map<String, String> mapid) {
		// Only the location and id maps are passed on, and the first map is not used.
		fragment.submitRectifyRecord(maplocation, mapid);
		LogUtil.debug("test", "上传结束");
	}

	@Override
	public void onUploadStart() {
		if(fragment.progressDialog==null){
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		}else{
			fragment.progressDialog.dismiss();
			if(fragment.getActivity()!=null){
				fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			}
		}
		if(fragment.progressDialog!=null){
			fragment.progressDialog.setMax(fragment.imageItems.size());
			fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Starting at mode rather than 0 keeps any count already reached.
			fragment.progressDialog.setProgress(fragment.mode);
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.setTitle("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247,\u8bf7\u7a0d\u7b49...");
			fragment.progressDialog.show();
		}
	}

}
