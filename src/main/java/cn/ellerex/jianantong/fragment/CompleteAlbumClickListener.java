/*
 * Album button handler of CompletePhotoPopup. It collects the source paths of the photos already
 * in the fragment's dataList, opens PhotoFragment for a result with them, then closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

class CompleteAlbumClickListener implements View.OnClickListener {
    final CompletePhotoPopup popup;

    CompleteAlbumClickListener(CompletePhotoPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
		String[] images = new String[popup.fragment.dataList == null ? 0 : popup.fragment.dataList.size()];
		int i = 0;
		for(FileItem info : popup.fragment.dataList){
			images[i++] = info.getSourcePath();
		}
		Bundle bundle = new Bundle();
		// The picker's limit is 10 minus the photos already held, so 3 held gives 7.
		bundle.putInt("extra_max", 10 - popup.fragment.dataList.size());
		bundle.putStringArray("alreadyChoosed", images);
		popup.fragment.addFragmentForResult(new PhotoFragment(), bundle, PhotoFragment.REQUEST_CODE_SELECT);
		popup.dismiss();
	
    }
}
