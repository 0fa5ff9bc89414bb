/*
 * Lets the user review and confirm the members linked to a new task. onCreate clears both lists
 * and puts the current user first in allMembers. It then appends each member unwrapped from the
 * "AssociatedMembers" argument that has a non-blank user number and name. Only after that does
 * initViews hand allMembers to the check adapter, so the list must be filled first. A confirm tap
 * wraps the adapter's checked items into resultBundle under the same key and opens a dialog
 * listing them, and a cancel tap opens a dialog asking whether to leave.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.ContactCheckAdapter;
import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联成员
 */
public class TaskCenterAddTaskAssociatedMembersFragment extends ProjectBaseFragment implements View.OnClickListener
{
    RelativeLayout cancelButton;
    RelativeLayout confirmButton;
    List<TaskCenterEntityModel> selectedMembers = new ArrayList<TaskCenterEntityModel>();            // 已经选择的成员
    List<TaskCenterEntityModel> allMembers = new ArrayList<TaskCenterEntityModel>();                 // 需要添加到ListView的成员（不是全部成员，是当前用户信息和已经选择的成员信息）
    /**
     * Rebuilt on every confirm tap, before the empty check, so it is replaced even when the toast
     * path returns without opening a dialog.
     */
    Bundle resultBundle;
    private ListView memberListView = null;
    private ContactCheckAdapter memberAdapter;

    private void initViews()
    {
        FrameLayout searchLayout = (FrameLayout) this.findView(R.id.layout_search);
        searchLayout.setVisibility(View.INVISIBLE);
        this.findView(R.id.fdLine).setVisibility(View.VISIBLE);
        this.cancelButton = (RelativeLayout) this.findView(R.id.fdcancle);
        cancelButton.setOnClickListener(this);
        this.confirmButton = (RelativeLayout) this.findView(R.id.fdmakesure);
        confirmButton.setOnClickListener(this);

        this.memberListView = (ListView) this.findView(R.id.list);
        memberAdapter = new ContactCheckAdapter(this.getActivity(), R.layout.associatedmembersadapter_item, this.allMembers);
        memberListView.setAdapter(memberAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 取消按钮 **/
            case R.id.fdcancle: {
                // The cancel path does not dismiss by itself; leaving is up to the listener
                // attached to the dialog's confirm button, which receives this fragment.
                JsAlertDialog cancelAlertDialog = new JsAlertDialog(this.getActivity(), "提示", "确定退出操作?",
                        "取消", null, "确定", new AssociatedMembersDismissListener(this));
                cancelAlertDialog.setCancelable(false);
            }
            break;
            case R.id.fdmakesure: {
                List<TaskCenterEntityModel> associatedMembersList = memberAdapter.getCheckedItems();
                resultBundle = new Bundle();
                // The list is wrapped and stored before validation, so a null or empty selection
                // is written into the bundle as well.
                Parcelable members = ParcelableUtil.wrapObject(associatedMembersList);
                resultBundle.putParcelable("AssociatedMembers", members);

                if (associatedMembersList == null || associatedMembersList.size() == 0) {
                    super.showToast("未勾选任务成员！");
                    return;
                } else {
                    // Builds "name : phone," for each member; for example, members A with 139 and
                    // B with 137 give "A : 139,B : 137,", which the two steps below turn into "A :
                    // 139\nB : 137".
                    StringBuilder sBuilder = new StringBuilder();
                    for (TaskCenterEntityModel content : associatedMembersList) {
                        sBuilder.append(content.getMansName());
                        sBuilder.append(" : ");
                        sBuilder.append(content.getManPhoneNum());
                        sBuilder.append(",");
                    }
                    String str = sBuilder.toString();
                    // Drops the trailing comma; the list is non-empty here, so the string has at
                    // least one character.
                    str = str.substring(0, str.length() - 1);
                    str = str.replace(",", "\n");
                    JsAlertDialog outAlertDialog = new JsAlertDialog(this.getActivity(), "提示:确定选择以下成员?", str,
                            "取消", null, "确定", new AssociatedMembersConfirmListener(this));
                }
            }
            break;

            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyDialogTheme(1);
        this.setTitleBarVisible(false);
        this.setContentLayout(R.layout.filter_dialog);
        // getArguments must be non-null, because a fragment created without arguments fails on the
        // next line.
        Bundle bundle = this.getArguments();
        Parcelable parcelable = bundle.getParcelable("AssociatedMembers");

        if (allMembers != null) {
            allMembers.clear();
        }
        if (selectedMembers != null) {
            selectedMembers.clear();
        }

        // The current user is always row 0 whatever was passed in, and a passed member equal to
        // the current user is added again, because no duplicate check is made.
        TaskCenterEntityModel userMember = new TaskCenterEntityModel(userInfo.getUserName(), userInfo.getUserId(), userInfo.getUserNumber(), null, null);
        allMembers.add(userMember);

        if (parcelable != null) {
            this.selectedMembers = ((List<TaskCenterEntityModel>) ParcelableUtil.unwrapObject(parcelable));
            if (selectedMembers != null && selectedMembers.size() > 0) {
                for (TaskCenterEntityModel model : selectedMembers) {
                    // Entries whose number or name is blank after trimming, such as a name of "
                    // ", are left out of the list view but stay in selectedMembers.
                    if (model.getUserNumber().trim().isEmpty() || model.getMansName().trim().isEmpty()) {
                        continue;
                    }
                    allMembers.add(model);
                }
            }
        }
        this.initViews();
    }
}
