/*
 * Handles a pick in the project drop-down. It shows the chosen name, and only when the network is
 * available does it rerun onResume, store the matching project and close the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.data.model.ProjectInfoEntityModel;

class ImageDescriptionItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ImageDescriptionItemClickListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.firstProjectText.setText(fragment.projectNames.get(i));
        if (fragment.networkHelper.isNetworkAvailable()) {
            fragment.logDebug("调用");
            fragment.onResume();
            // The same index i reads both projectNames and projectInfos, so the two lists must
            // share order; a null or empty projectInfos leaves projectInfo unchanged.
            if (fragment.projectInfos != null && fragment.projectInfos.size() > 0)
                fragment.projectInfo = fragment.projectInfos.get(i);
            fragment.dismissPopup(fragment.projectPopup);
        } else {
            fragment.showNetworkError();
        }
    }
}
