/*
 * Returns the tapped office file to the task form. The path at the tapped index is split at its
 * last slash into a name, and the name and full path go to returnSelectedFile.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final TaskCenterAddTaskChooseFileFragment host;

    FileItemClickListener(TaskCenterAddTaskChooseFileFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (host.officeFilePaths != null) {
            String s = host.officeFilePaths.get(i);
            // When there is no slash, lastIndexOf gives -1, so the whole path becomes the name.
            String name = s.substring(s.lastIndexOf("/") + 1);
            host.returnSelectedFile(name, s);
        }
    }
}
