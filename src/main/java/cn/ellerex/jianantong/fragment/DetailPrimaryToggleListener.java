package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.data.adapter.TaskLogCallback;

class DetailPrimaryToggleListener implements TaskLogCallback {

    final TaskCenterdetailFragment fragment;

    DetailPrimaryToggleListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        if (fragment.primaryEmptyView != null
                && fragment.primaryListView != null
                && fragment.primaryContainer != null) {
            /*
             * 显示空白视图，隐藏列表和其容器
			 */
            fragment.primaryEmptyView.setVisibility(View.VISIBLE);
            fragment.primaryListView.setVisibility(View.INVISIBLE);
            fragment.primaryContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNotEmpty() {
        if (fragment.primaryEmptyView != null
                && fragment.primaryListView != null
                && fragment.primaryContainer != null) {
			/*
			 * 隐藏空白视图，显示列表，容器保持隐藏
			 */
            fragment.primaryEmptyView.setVisibility(View.INVISIBLE);
            fragment.primaryListView.setVisibility(View.VISIBLE);
            fragment.primaryContainer.setVisibility(View.INVISIBLE);
        }
    }

}
