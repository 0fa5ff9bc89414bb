/*
 * Background task whose doInBackground does nothing and returns null; its only effect is the debug
 * line logged under the home page's logTag from onPreExecute, which runs on the UI thread before
 * the background step.
 */
package cn.ellerex.jianantong.fragment;

import android.os.AsyncTask;

import cn.ellerex.jianantong.utils.LogUtil;

class ProgressLoadAsyncTask extends AsyncTask<String, Void, Void> {
    final HomePageFragment homePage;

    ProgressLoadAsyncTask(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    protected Void doInBackground(String... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LogUtil.debug(this.homePage.logTag, "progressDialog2显示");
    }
}
