/*
 * Opens a PublicWebViewFragment on the timeline page URL, with the user id as its usernumber query
 * parameter. A null userInfo, a null id or an empty id makes the click do nothing.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.http.api.ApiUrls;

class ProjectWebViewClickListener implements View.OnClickListener {
    final ProjectImageProgressFragment fragment;

    ProjectWebViewClickListener(ProjectImageProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.userInfo == null || fragment.userInfo.getUserId() == null || fragment.userInfo.getUserId().isEmpty()) {
            return;
        }
        fragment.addFragment(new PublicWebViewFragment("形象进度浏览", ApiUrls.timeLinePageUrl + "?usernumber=" + fragment.userInfo.getUserId()));
    }
}
