/*
 * Shows the projects passed under the "progressEntityModels" argument in a dialog-style list,
 * where picking a row is handled by the item click listener. Cancel is wired to a dismiss listener
 * and the confirm button is hidden. onCreate unwraps the projects before calling initViews, which
 * gives them to the adapter only when the list is non-empty.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.ProjectInfoAdapter;
import cn.ellerex.jianantong.data.model.ProjectInfoEntityModel;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import java.util.List;

/**
 * 相关项目
 */
public class TaskCenterAddTaskAssociatedProjectsFragment extends ProjectBaseFragment {

    /**
     * Stays null when the argument is absent.
     */
    List<ProjectInfoEntityModel> projects;
    private ListView projectListView = null;
    private ProjectInfoAdapter projectAdapter;
    private Dialog dialog;

    private void setItemClickListener(ListView listView) {
        listView.setOnItemClickListener(new AssociatedProjectItemClickListener(this));
    }

    private void initViews() {
        FrameLayout searchLayout = (FrameLayout) this.findView(R.id.layout_search);
        searchLayout.setVisibility(View.INVISIBLE);

        this.findView(R.id.fdLine).setVisibility(View.VISIBLE);
        ((RelativeLayout) this.findView(R.id.fdcancle)).setOnClickListener(new AssociatedProjectsDismissListener(this));
        // Hidden because choosing happens on a row tap, not through a confirm step.
        this.findView(R.id.fdmakesure).setVisibility(View.GONE);

        this.projectListView = (ListView) this.findView(R.id.list);

        projectAdapter = new ProjectInfoAdapter();
        projectListView.setAdapter(projectAdapter);
        // An absent or empty list means setProjects is never called, and the adapter keeps its
        // initial content.
        if(projects!=null&& projects.size()>0){
            projectAdapter.setProjects(projects);
        }

        setItemClickListener(this.projectListView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyDialogTheme(1);
        this.setTitleBarVisible(false);
        this.setContentLayout(R.layout.filter_dialog);
        Bundle bundle = this.getArguments();
        // The key differs from the "AssociatedMembers" key of the members picker, so callers must
        // store the list under this one; getArguments must also be non-null.
        Parcelable parcelable = bundle.getParcelable("progressEntityModels");
        if (parcelable != null) {
            this.projects = (List<ProjectInfoEntityModel>) ParcelableUtil.unwrapObject(parcelable);
        }
        this.initViews();
    }
}
