/*
 * Album button handler of PhotoPopup. It gathers the source paths of the fragment's imageItems,
 * opens PhotoFragment for a result with them, then closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

class PhotoAlbumClickListener implements View.OnClickListener {
    final PhotoPopup popup;

    PhotoAlbumClickListener(PhotoPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
		String[] images = new String[popup.fragment.imageItems == null ? 0 : popup.fragment.imageItems.size()];
		int i = 0;
		if(popup.fragment.imageItems != null) for(FileItem info : popup.fragment.imageItems){
			images[i++] = info.getSourcePath();
		}
		Bundle bundle = new Bundle();
		// The limit is 10 minus the paths gathered. A null list counts as 0 and gives 10.
		bundle.putInt("extra_max", 10 - images.length);
		bundle.putStringArray("alreadyChoosed", images);
		popup.fragment.addFragmentForResult(new PhotoFragment(), bundle, PhotoFragment.REQUEST_CODE_SELECT);
		popup.dismiss();
	
    }
}
