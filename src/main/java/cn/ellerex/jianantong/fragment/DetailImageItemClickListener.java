/*
 * Opens ImageZoomFragment for a tapped image in the self-check detail fragment, passing the
 * fragment's whole fileItems list and the tapped position in a Bundle, with the result expected
 * under LOOK_IMAGE_REQUEST.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class DetailImageItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectSelfCheckDetailFragment fragment;

	DetailImageItemClickListener(ProjectSelfCheckDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With an empty list nothing opens; the Serializable cast below needs fileItems to be a
		// serializable List, or a ClassCastException is thrown.
		if (fragment.fileItems.size() > 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("image_list", (Serializable) fragment.fileItems);
			bundle.putInt("current_img_position", position);
			bundle.putBoolean("HAVE_DESCRIPTION", false);
			bundle.putInt("READ_MODE", 1);
			fragment.addFragmentForResult(new ImageZoomFragment(
					fragment.refreshCallback), bundle,
					ImageZoomFragment.LOOK_IMAGE_REQUEST);
		}
	}
}
