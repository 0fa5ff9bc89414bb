/*
 * Keeps the current user and project summary models in static fields backed by SharedPrefs. The
 * getters load lazily: while a field is null, each call reads it from SharedPrefs and keeps the
 * result. The setters update the field and write through to SharedPrefs in one step. The clear
 * methods only null the in-memory fields, so the next getter call reloads whatever is still
 * stored.
 */
package cn.ellerex.jianantong.config;

import cn.ellerex.jianantong.data.model.ProjectOverviewModel;
import cn.ellerex.jianantong.data.model.UserInfoModel;
import cn.ellerex.jianantong.utils.SharedPrefs;

public final class SessionCache {

    private static ProjectOverviewModel projectOverviewModel;
    private static UserInfoModel userInfoModel;

    public static ProjectOverviewModel getProjectOverviewModel() {
        if (projectOverviewModel == null) {
            // The cast assumes the stored object is a ProjectOverviewModel; an object of any other
            // type throws ClassCastException here.
            projectOverviewModel = (ProjectOverviewModel) SharedPrefs
                    .getInstance().getObject(PrefKeys.KEY_PROJECT_OVERVIEW_MODEL);
        }
        return projectOverviewModel;
    }

    public static void setUserInfoModel(UserInfoModel user) {
        userInfoModel = user;
        SharedPrefs.getInstance().put(PrefKeys.KEY_USER_MODEL, user);
    }

    public static void setProjectOverviewModel(ProjectOverviewModel model) {
        projectOverviewModel = model;
        SharedPrefs.getInstance().put(PrefKeys.KEY_PROJECT_OVERVIEW_MODEL,
                model);
    }

    public static UserInfoModel getUserInfoModel() {
        if (userInfoModel == null) {
            userInfoModel = (UserInfoModel) SharedPrefs.getInstance().getObject(
                    PrefKeys.KEY_USER_MODEL);
        }
        return userInfoModel;
    }

    public static void clearUserInfo() {
        userInfoModel = null;
    }

    public static void clearAll() {
        projectOverviewModel = null;
        userInfoModel = null;
    }

    public static void clearProjectOverview() {
        projectOverviewModel = null;
    }

}
