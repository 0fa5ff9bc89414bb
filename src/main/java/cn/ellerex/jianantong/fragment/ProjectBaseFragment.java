/*
 * Base for project screens: it takes the current project overview and user info from SessionCache
 * and builds a ServiceApi bound to this fragment.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;

import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.ProjectOverviewModel;
import cn.ellerex.jianantong.data.model.UserInfoModel;
import cn.ellerex.jianantong.fragment.manager.BaseFragment;
import cn.ellerex.jianantong.http.api.ServiceApi;

public class ProjectBaseFragment extends BaseFragment {

    protected final ProjectOverviewModel projectOverview;
    protected final ServiceApi requestHelper;
    protected String logTag = "test";
    protected final UserInfoModel userInfo;

    /**
     * The fields hold what SessionCache returned at construction; a model set there later is not
     * picked up.
     */
    public ProjectBaseFragment() {
        projectOverview = SessionCache.getProjectOverviewModel();
        userInfo = SessionCache.getUserInfoModel();

        requestHelper = new ServiceApi(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
