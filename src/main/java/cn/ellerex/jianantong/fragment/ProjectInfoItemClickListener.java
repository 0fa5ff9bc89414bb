/*
 * Tap handler for the project list: it passes the tapped ProjectInfoEntityModel from projectList,
 * in a bundle, to a new ProjectMsgDetailFragment.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ProjectInfoItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectInfoFragment fragment;

    ProjectInfoItemClickListener(ProjectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Any exception, such as an index outside projectList or an element that is not
        // Serializable, is swallowed, and the tap then does nothing.
        try {
            fragment.logDebug("item=" + i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ProjectInfoEntityModel", (Serializable) fragment.projectList.get(i));
            fragment.addFragmentWithBundle(new ProjectMsgDetailFragment(), bundle);
        } catch (Exception e) {}
    }
}
