/*
 * Handles a pick in the progress drop-down: the tapped position indexes progressPercents, and that
 * text is put into progressText.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class ProjectStatusItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ProjectStatusItemClickListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text = fragment.progressPercents[position];
        fragment.logDebug("click " + text);
        fragment.progressText.setText(text);
        // A null popup is skipped, so the text still updates even when there is no popup to close.
        if (fragment.progressPopup != null) {
            fragment.progressPopup.dismiss();
        }
    }
}
