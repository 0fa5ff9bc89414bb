/*
 * Album button of the photo picker popup. It opens PhotoFragment with the source paths of photos
 * already chosen and the number still allowed, then closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

class PhotoPickerAlbumListener implements View.OnClickListener {

	final PhotoPickerPopup popup;

	PhotoPickerAlbumListener(PhotoPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// 从相册选择照片
		int i = 0;
		// A null photoItems counts as zero and yields an empty path array.
		int count = popup.fragment.photoItems == null ? 0
				: popup.fragment.photoItems.size();
		String[] strs = new String[count];
		if (popup.fragment.photoItems != null) {
			for (FileItem item : popup.fragment.photoItems) {
				strs[i] = item.getSourcePath();
				i += 1;
			}
		}
		Bundle bundle = new Bundle();
		// With 3 photos already chosen, extra_max is 10 - 3 = 7, which keeps the total at 10.
		bundle.putInt("extra_max", 10 - count);// 一次最多上传10张照片，每次进入照片选择页面之前，显示照片数不超过10张照片
		bundle.putStringArray("alreadyChoosed", strs);
		popup.fragment.addFragmentForResult(new PhotoFragment(), bundle,
				PhotoFragment.REQUEST_CODE_SELECT);
		popup.dismiss();
	}
}
