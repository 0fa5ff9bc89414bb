/*
 * Handles a pick in the source filter list. It shows the chosen name in the chooser, maps the name
 * to a rectifySource code and reloads the data, then closes the filter popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.utils.LogUtil;

/**
 * sourcesListView的点击事件
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the fragment's sourceNames, so that list must hold the same rows, in
        // the same order, as the filter list shows.
        String sourceName = fragment.sourceNames.get(position);//各个item
        fragment.logDebug("click " + sourceName);
        //1.根据id显示当前选项
        fragment.chooseSourceName.setText("　" + sourceName);
        //2、加载数据
        if (sourceName.equals("全部")) {
            //全部
            fragment.postLoadWithFlag(0, "", true);//第一个数字是0
            fragment.rectifySource = 0;
            fragment.postLoad(0, "3");

        } else if (sourceName.equals("安监站巡查")) {
            fragment.rectifySource = 1;
            fragment.postLoadWithFlag(0, AppConfig.MENU_PENDING_RECTIFY_ID, false);//第一个数字是0
            fragment.postLoad(0, "3");
        } else if (sourceName.equals("企业巡查")) {
            fragment.rectifySource = 2;
            fragment.postLoadWithFlag(0, AppConfig.MENU_PROJECT_SELF_CHECK_ID, false);//第一个数字是0
            fragment.postLoad(0, "3");
        } else if (sourceName.equals("项目自查")) {
            fragment.rectifySource = 3;
            fragment.postLoadWithFlag(0, AppConfig.MENU_PROJECT_SELF_CHECK_ID, false);//第一个数字是0
            fragment.postLoad(0, "3");
        }
        //3.收回选项
        if (fragment.filterPopup != null) {
            fragment.filterPopup.dismiss();
        }
        if (fragment.pendingItems.size() == 0) {
            LogUtil.debug("test", "msgAndFileModels.size 1() == 0");
        }
    }

    final PendingRectifyFragment fragment;

    FilterItemClickListener(PendingRectifyFragment fragment) {
        this.fragment = fragment;
    }
}
