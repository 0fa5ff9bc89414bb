/*
 * Opens a detail screen for a tapped row in the completed-rectification list. The item at the
 * tapped position in the fragment's completedItems picks the target screen by its content type.
 * Each target gets a bundle with the item's ContentId, MenuID, ContentStatus and ContentType. Each
 * is opened for a result under the fragment's rectifyRequestCode, so the fragment is called back
 * when that screen finishes.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.utils.LogUtil;

class CompletedItemClickListener implements AdapterView.OnItemClickListener {
    final PendingRectifyFragment fragment;

    CompletedItemClickListener(PendingRectifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long dowith) {
        LogUtil.debug("test", "completedRectifyModels.size() " + fragment.completedItems.size());
        //无数据 不允许 点击
        if (fragment.completedItems == null
                && fragment.completedItems.size() <= 0) {
            return;//返回
        }

        // Rows typed "项目自查" or "企业巡查" share one complete-view screen. From is set to that screen's
        // fromSelfCheck constant, and the whole item also goes along as a Serializable under
        // mMsgAndFileModel.
        if (fragment.completedItems.get(position).getContentType().equals("项目自查")
                || fragment.completedItems.get(position).getContentType().equals("企业巡查")) {
            Bundle bundle = new Bundle();
            bundle.putInt("From", PendingRectifySelfCheckCompleteFragment.fromSelfCheck);

            bundle.putString("ContentId", fragment.completedItems.get(position).getContentID());//传送id值
            bundle.putString("MenuID", fragment.completedItems.get(position).getMenuID());
            bundle.putString("ContentStatus", fragment.completedItems.get(position).getContentStatus());
            bundle.putString("ContentType", fragment.completedItems.get(position).getContentType());
            LogUtil.debug("test", "ContentStatus =" + fragment.completedItems.get(position).getContentStatus());
            bundle.putSerializable("mMsgAndFileModel", fragment.completedItems.get(position));//实体对象值

            // Marks the list's data as invalid so its rows are rebuilt before the next screen is
            // pushed.
            fragment.completedAdapter.notifyDataSetInvalidated();//刷新
            PendingRectifySelfCheckCompleteFragment completeFragment = new PendingRectifySelfCheckCompleteFragment();
            fragment.addFragmentForResult(completeFragment, bundle, fragment.rectifyRequestCode);
        } else {

            // Every other content type opens the generic detail screen. It receives only the four
            // string keys, with no From value and no serialized item.
            Bundle bundle = new Bundle();

            bundle.putString("ContentId", fragment.completedItems.get(position).getContentID());//传送id值
            bundle.putString("MenuID", fragment.completedItems.get(position).getMenuID());
            bundle.putString("ContentStatus", fragment.completedItems.get(position).getContentStatus());
            bundle.putString("ContentType", fragment.completedItems.get(position).getContentType());//	contentType
            LogUtil.debug("test", "ContentStatus   =" + fragment.completedItems.get(position).getContentStatus());

            fragment.completedAdapter.notifyDataSetInvalidated();//刷新
            PendingRectifySSSDetailFragment detailFragment = new PendingRectifySSSDetailFragment();
            fragment.addFragmentForResult(detailFragment, bundle, fragment.rectifyRequestCode);
        }
    }
}
