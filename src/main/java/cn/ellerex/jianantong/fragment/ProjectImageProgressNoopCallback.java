/*
 * PathCallback tied to ProjectImageProgressFragment whose onPathSelected discards the path it
 * receives.
 */
package cn.ellerex.jianantong.fragment;

class ProjectImageProgressNoopCallback implements PathCallback {
    final ProjectImageProgressFragment fragment;

    ProjectImageProgressNoopCallback(ProjectImageProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathSelected(String result) {}
}
