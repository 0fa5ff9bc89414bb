/*
 * Handler that, for any message it receives, pushes the fragment's current projectList into
 * projectAdapter; the message's contents are ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Message;

class ProjectInfoHandler extends Handler {
    final ProjectInfoFragment fragment;

    ProjectInfoHandler(ProjectInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        System.out.println("handleMessage==");
        fragment.projectAdapter.setProjects(fragment.projectList);
    }
}
