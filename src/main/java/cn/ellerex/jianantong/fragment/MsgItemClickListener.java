/*
 * Routes a tap in the pending-rectification list to the screen that matches the tapped item. The
 * item at the tapped position in pendingItems chooses one of four target fragments by its content
 * type and, for "企业巡查", by its status. Each target gets a bundle with ContentId, MenuID,
 * ContentStatus and ContentType. Each is opened for a result under rectifyRequestCode, so the
 * fragment hears back when it closes.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.utils.LogUtil;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
    final PendingRectifyFragment fragment;

    MsgItemClickListener(PendingRectifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long dowith) {
        //无数据 不允许 点击
        if (fragment.pendingItems == null
                || fragment.pendingItems.size() <= 0) {
            return;
        }

        // Content type "项目自查" always goes to the self-check screen, whatever its status.
        if (fragment.pendingItems.get(position).getContentType().equals("项目自查")) {
            Bundle bundle = new Bundle();
            bundle.putInt("From", PendingRectifySelfCheckFragment.FROM_SELF_CHECK);

            bundle.putString("ContentId", fragment.pendingItems.get(position).getContentID());//传送id值
            bundle.putString("MenuID", fragment.pendingItems.get(position).getMenuID());
            bundle.putString("ContentStatus", fragment.pendingItems.get(position).getContentStatus());
            bundle.putString("ContentType", fragment.pendingItems.get(position).getContentType());


            LogUtil.debug("test", "ContentStatus =" + fragment.pendingItems.get(position).getContentStatus());


            // The whole item also goes along as a Serializable under mMsgAndFileModel, beside the
            // four strings.
            bundle.putSerializable("mMsgAndFileModel", fragment.pendingItems.get(position));//实体对象值

            // Marks the list's data as invalid so the rows are rebuilt before the next screen is
            // pushed.
            fragment.pendingAdapter.notifyDataSetInvalidated();//刷新
            PendingRectifySelfCheckFragment selfCheckFragment = new PendingRectifySelfCheckFragment();
            fragment.addFragmentForResult(selfCheckFragment, bundle, fragment.rectifyRequestCode);//跳到项目自查
        } else if (fragment.pendingItems.get(position).getContentType().equals("企业巡查")
                && fragment.pendingItems.get(position).getContentStatus().equals("0")) {
            Bundle bundle = new Bundle();
            // From is set from the patrol screen's fromSelfCheck constant.
            bundle.putInt("From", PendingRectifyCompPatrolFragment.fromSelfCheck);

            bundle.putString("ContentId", fragment.pendingItems.get(position).getContentID());//传送id值
            bundle.putString("MenuID", fragment.pendingItems.get(position).getMenuID());
            bundle.putString("ContentStatus", fragment.pendingItems.get(position).getContentStatus());
            bundle.putString("ContentType", fragment.pendingItems.get(position).getContentType());


            LogUtil.debug("test", "ContentStatus =" + fragment.pendingItems.get(position).getContentStatus());


            bundle.putSerializable("mMsgAndFileModel", fragment.pendingItems.get(position));//实体对象值

            fragment.pendingAdapter.notifyDataSetInvalidated();//刷新
            PendingRectifyCompPatrolFragment patrolFragment = new PendingRectifyCompPatrolFragment();
            fragment.addFragmentForResult(patrolFragment, bundle, fragment.rectifyRequestCode);//跳到企业巡查
        } else if (fragment.pendingItems.get(position).getContentType().equals("企业巡查")
                && fragment.pendingItems.get(position).getContentStatus().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putInt("From", PendingRectifyCompPatrolFragment.fromSelfCheck);

            bundle.putString("ContentId", fragment.pendingItems.get(position).getContentID());//传送id值
            bundle.putString("MenuID", fragment.pendingItems.get(position).getMenuID());
            bundle.putString("ContentStatus", fragment.pendingItems.get(position).getContentStatus());
            bundle.putString("ContentType", fragment.pendingItems.get(position).getContentType());


            LogUtil.debug("test", "ContentStatus =" + fragment.pendingItems.get(position).getContentStatus());


            bundle.putSerializable("mMsgAndFileModel", fragment.pendingItems.get(position));//实体对象值

            fragment.pendingAdapter.notifyDataSetInvalidated();//刷新
            PendingRectifyCompPatrolFragment patrolFragment = new PendingRectifyCompPatrolFragment();
            fragment.addFragmentForResult(patrolFragment, bundle, fragment.rectifyRequestCode);//跳到企业巡查
        } else if (fragment.pendingItems.get(position).getContentType().equals("企业巡查")
                && fragment.pendingItems.get(position).getContentStatus().equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putInt("From", PendingRectifyCompNoPassFragment.FROM_PROJECT_SELF_CHECK);

            bundle.putString("ContentId", fragment.pendingItems.get(position).getContentID());//传送id值
            bundle.putString("MenuID", fragment.pendingItems.get(position).getMenuID());
            bundle.putString("ContentStatus", fragment.pendingItems.get(position).getContentStatus());
            bundle.putString("ContentType", fragment.pendingItems.get(position).getContentType());


            LogUtil.debug("test", "ContentStatus =" + fragment.pendingItems.get(position).getContentStatus());


            bundle.putSerializable("mMsgAndFileModel", fragment.pendingItems.get(position));//实体对象值

            fragment.pendingAdapter.notifyDataSetInvalidated();//刷新
            PendingRectifyCompNoPassFragment noPassFragment = new PendingRectifyCompNoPassFragment();
            fragment.addFragmentForResult(noPassFragment, bundle, fragment.rectifyRequestCode);
        } else {

            Bundle bundle = new Bundle();
            bundle.putString("ContentId", fragment.pendingItems.get(position).getContentID());//传送id值
            bundle.putString("MenuID", fragment.pendingItems.get(position).getMenuID());
            bundle.putString("ContentStatus", fragment.pendingItems.get(position).getContentStatus());
            bundle.putString("ContentType", fragment.pendingItems.get(position).getContentType());//	contentType

            LogUtil.debug("test", "ContentStatus  主页=" + fragment.pendingItems.get(position).getContentStatus());


            fragment.pendingAdapter.notifyDataSetInvalidated();//刷新
            PendingRectifySSSDetailFragment detailFragment = new PendingRectifySSSDetailFragment();
            fragment.addFragmentForResult(detailFragment, bundle, fragment.rectifyRequestCode);
        }
    }
}
