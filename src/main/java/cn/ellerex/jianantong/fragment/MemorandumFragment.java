/*
 * Lists the current user's memorandums. onCreate sets up the list, an adapter over an empty list,
 * item click and long-click listeners, and the write button. onResume reloads from MemorandumDao,
 * refills the adapter, switches between the list and the no-data view, and shows the count. A
 * result for request code 2 or 3 that carries startflush equal to flushfromdb calls onResume again
 * to refresh.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.MemorandumAdapter;
import cn.ellerex.jianantong.data.model.MemorandumModel;
import cn.ellerex.jianantong.sqldb.MemorandumDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MemorandumFragment extends ProjectBaseFragment {

	ListView listView;

	private TextView memorandumCountView;

	private TextView noDataView;

	List<MemorandumModel> memorandums;

	private MemorandumAdapter adapter;

	private void initViews() {
		listView = (ListView) findView(R.id.mfListView);
		// The adapter keeps this first list. onResume later reassigns the field, so refreshes go
		// through adapter.clear and addAll rather than through this reference.
		memorandums = new ArrayList<MemorandumModel>();
		adapter = new MemorandumAdapter(getAppContext(),
				R.layout.memorandum_listview_item, memorandums);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MemorandumItemClickListener(this));
		listView.setOnItemLongClickListener(new MemorandumItemLongClickListener(
				this));

	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		goHomePage();

	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);

		// Request codes 2 and 3 are handled the same way: refresh only when the child returned
		// RESULT_OK with the flushfromdb marker.
		switch (requestCode) {
		case 2:
			if (Activity.RESULT_OK == resultCode) {
				if (data.getString("startflush", "")
						.equalsIgnoreCase("flushfromdb")) {
					onResume();
					LogUtil.debug("test", "onFragmentResult == 2 执行 ");
				}
			}
			break;
		case 3:
			if (Activity.RESULT_OK == resultCode) {
				if (data.getString("startflush", "")
						.equalsIgnoreCase("flushfromdb")) {
					onResume();
					LogUtil.debug("test", "onFragmentResult == 2 执行 ");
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
		setTitleBarVisible(true);

		setContentLayout(R.layout.memorandumfragment);
		setLeftButtonText("返回");
		setTitleText("备忘录");
		setRightButtonImage(R.drawable.gohomepage);

		memorandumCountView = (TextView) findView(R.id.fmMemorandumNum);

		initViews();

		findView(R.id.mfwrite).setOnClickListener(
				new AddMemorandumClickListener(this));

		noDataView = (TextView) findView(R.id.mf_IsNoData);

	}

	@Override
	public void onResume() {
		super.onResume();

		memorandums = new ArrayList<MemorandumModel>();
		if (!memorandums.isEmpty()) {
			memorandums.clear();
		}

		// The list is replaced with the query result for the logged-in user; a null result counts
		// as zero entries below.
		memorandums = MemorandumDao.queryByUser(userInfo.getUserId());
		adapter.clear();
		adapter.addAll(memorandums);
		adapter.notifyDataSetInvalidated();

		// 设置是否显示 无数据

		int dataSetCount = 0;
		if (memorandums == null) {
			dataSetCount = 0;
		} else {
			dataSetCount = memorandums.size();
		}

		// A count of zero passes true to toggleViewsOnUiThread, and any other count passes false;
		// the same count feeds the number label.
		if (dataSetCount == 0) {
			CommonUtils
					.toggleViewsOnUiThread(getActivity(), listView, noDataView,
							true);
		} else {
			CommonUtils.toggleViewsOnUiThread(getActivity(), listView,
					noDataView, false);
		}
		// 设置备忘录个数
		memorandumCountView.setText(String.valueOf(dataSetCount));

		final RelativeLayout bottomView = (RelativeLayout) findView(R.id.fmBottomRelative);
		// A new MemorandumLayoutListener is added on every onResume, including the ones triggered
		// by onFragmentResult.
		bottomView.getViewTreeObserver().addOnGlobalLayoutListener(

		new MemorandumLayoutListener(this, bottomView));

	}
}
