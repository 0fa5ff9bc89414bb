/*
 * Handles a tap in the associated-projects list. The project at the tapped index goes into a
 * Bundle and is returned to the caller with RESULT_OK, then the picker is dismissed.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AssociatedProjectItemClickListener implements AdapterView.OnItemClickListener {
    final TaskCenterAddTaskAssociatedProjectsFragment host;

    AssociatedProjectItemClickListener(TaskCenterAddTaskAssociatedProjectsFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String belongedTo = host.projects.get(i).getBelongedTo();
        Bundle bundle = new Bundle();
        // The whole entry from host.projects is stored under progressEntityModels. The tapped
        // index must match the position in that list.
        bundle.putSerializable("progressEntityModels", host.projects.get(i));
        host.sendResult(Activity.RESULT_OK, bundle);
        host.dismiss();
    }
}
