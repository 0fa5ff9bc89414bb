/*
 * Handles a pick in the source popup. It records the index as pageIndex, shows the chosen text,
 * dismisses the popup, then searches projects with two empty arguments and the chosen text.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class ProjectInfoSpinnerClickListener implements AdapterView.OnItemClickListener {
    final ProjectInfoFragment fragment;

    ProjectInfoSpinnerClickListener(ProjectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String text = fragment.sourceOptions.get(i);
        fragment.pageIndex = i;
        fragment.logDebug("click " + text);
        fragment.sourceNameView.setText(text);
        fragment.choosePopup.dismiss();
        fragment.searchProject("", "", text);
    }
}
