package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.data.adapter.TaskFileCallback;

class DetailSecondaryToggleListener implements TaskFileCallback {

    final TaskCenterdetailFragment fragment;

    DetailSecondaryToggleListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        if (fragment.secondaryEmptyView != null
                && fragment.secondaryListView != null
                && fragment.secondaryContainer != null) {
            fragment.secondaryEmptyView.setVisibility(View.VISIBLE);
            fragment.secondaryListView.setVisibility(View.INVISIBLE);
            fragment.secondaryContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNotEmpty() {
        if (fragment.secondaryEmptyView != null
                && fragment.secondaryListView != null
                && fragment.secondaryContainer != null) {
            fragment.secondaryEmptyView.setVisibility(View.INVISIBLE);
            fragment.secondaryListView.setVisibility(View.VISIBLE);
            fragment.secondaryContainer.setVisibility(View.VISIBLE);
        }
    }

}
