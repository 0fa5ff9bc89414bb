/*
 * Adapter callback from the image list. For event type 256 it takes the image path at the given
 * position and passes its last path segment and full path to returnSelectedFile.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.data.adapter.PositionPairCallback;

class FileSubItemClickListener implements PositionPairCallback {
    final TaskCenterAddTaskChooseFileFragment host;

    FileSubItemClickListener(TaskCenterAddTaskChooseFileFragment host) {
        this.host = host;
    }

    @Override
    public void onPositionPairChanged(int type, int position) {
        // Any other type value matches no case and does nothing. A null imagePaths also skips the
        // selection.
        switch (type) {
            case 256:
                if (host.imagePaths != null) {
                    String s = host.imagePaths.get(position);
                    String name = s.substring(s.lastIndexOf("/") + 1);
                    host.returnSelectedFile(name, s);
                }

                break;
        }
    }
}
