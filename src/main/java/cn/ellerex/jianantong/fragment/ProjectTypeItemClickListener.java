/*
 * Handles a pick in the project-part drop-down: the tapped index reads projectPartNames, and that
 * text is put into projectPartText.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class ProjectTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ProjectTypeItemClickListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String text = fragment.projectPartNames[i];
        fragment.logDebug("click " + text);
        fragment.projectPartText.setText(text);
        // A null popup is skipped, so the text still updates even when there is no popup to close.
        if (fragment.projectPartPopup != null) {
            fragment.projectPartPopup.dismiss();
        }
    }
}
