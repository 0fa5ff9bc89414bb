/*
 * PathCallback for ProjectImageProgressAddDescriptionFragment whose onPathSelected does nothing
 * with the result it is given.
 */
package cn.ellerex.jianantong.fragment;

class ImageDescriptionNoopCallback implements PathCallback {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ImageDescriptionNoopCallback(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathSelected(String result) {}
}
