/*
 * Main self-check screen: it loads a project list, shows the first project, lists that project's
 * existing records and lets the user switch project, pick a date or open the add page. onCreate
 * calls initViews, which binds the views, attaches an adapter over the empty records list and
 * posts SelfCheckReloadRunnable 300 ms later. Replies arrive in onAsyncComplete. Type 39 fills
 * projects and requests records for the first project, and type 55 replaces records and updates
 * the list and the count. The add page is opened with request code 2, and its OK result reloads
 * the records of the project at selectedIndex.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.model.ProjectInfoEntityModel;
import cn.ellerex.jianantong.data.model.SelfRecordingEntityModel;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//项目自查主页
public class ProjectSelfCheckFragment extends ProjectBaseFragment implements View.OnClickListener {
	//记录列表的适配器
	SelfRecordingAdapter recordAdapter;
	/**
	 * Holds the ListView inside the project popup; it is replaced each time the popup is built.
	 */
	private ListView dismissPopup;
	private ListView recordListView;
	//工程列表
	List<SelfCheckItem> projects = new ArrayList<SelfCheckItem>(); 
	//记录列表
	List<SelfRecordingEntityModel> records = new ArrayList<SelfRecordingEntityModel>();
	private NetworkHelper dialogHelper;

	TextView firstProjectView;
	private TextView contentNumView;
	TextView addTimeView;
	private Button addContentButton;

	String projectName;
	private LinearLayout projectLayout;
	
	// 当点击下拉列表时，弹出的下拉列表对象
	PopupWindow popupWindow = null;
	/**
	 * Index into projects of the chosen project. It starts at 0, the first project, and is read
	 * for reloads and for the add page.
	 */
	int selectedIndex;// 这个是下拉列表所指的项目

	/**
	 * The first argument receives a project's description (its belongedTo value) and the second
	 * its code (its record number).
	 */
	void requestRecords(String projecName,String projectCode){
		//加上请求的默认工程号
		requestHelper.getProjectInspectSelfRecording(projecName,projectCode, AppConfig.APP_TYPE);
	}

	//初始化
	private void initViews() {
		firstProjectView = (TextView) findView(R.id.dffirstProject);//初始显示项目1


		projectLayout = (LinearLayout) findView(R.id.drChooseProject);//筛选项目
		projectLayout.setOnClickListener(this);
		
		addTimeView = (TextView) findView(R.id.drAddTime);
		addTimeView.setOnClickListener(this);
		addContentButton = (Button) findView(R.id.drAddContent);
		addContentButton.setOnClickListener(this);

		recordListView = (ListView) findView(R.id.drProjectsListView);

		contentNumView = (TextView) findView(R.id.drContentNum);

		//窗口初始化
		initAdapter();
		scheduleReload();
	}
	
	//记录列表适配器
	private void initAdapter() {
		recordAdapter = new SelfRecordingAdapter(getActivity(),
				R.layout.projectselfcheck_mainview_listview_item, records);
		recordListView.setAdapter(recordAdapter);
		
		//设置已添加的内容数量
		if (records != null && records.size() > 0) {
			contentNumView.setText(String.valueOf(records.size()));
		} else {
			contentNumView.setText(String.valueOf(0));
		}
	}
	
	//准备启动加载，搜索工程列表
	private void scheduleReload() {
		// The first load runs 300 ms after this call on mainHandler, not inside onCreate itself.
		mainHandler.postDelayed(new SelfCheckReloadRunnable(this), 300);
		LogUtil.debug("test", "账户 = " + userInfo.getUserId());
	}
	//重写刷新函数
	@Override
	public void onLoadData() {
		super.onLoadData();
		finishLoading();
	}
	
	final void dismissPopupWindow() {
		// dismiss popupwindow
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	//显示日期选择对话框
	private void showDatePicker(){
		Calendar calendar=Calendar.getInstance();		 
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH); //Calendar月份是从0开始算的
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		System.out.println("DDDDDDDD:"+day);
		// The picker opens on today's date. The chosen date goes to SelfCheckDatePickListener,
		// which is given this fragment.
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				getActivity(),
				//触发监听器
				new SelfCheckDatePickListener(this),
				year,
				month,
				day);
		datePickerDialog.show();			
	}

	//************************************************************************************************
	//根据各个界面的请求码，区分返回结果的操作
		@Override
		protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
			// Only request code 2 with RESULT_OK reloads records. The add page is opened only when
			// projects is non-empty, so projects.get(selectedIndex) has an entry here.
			super.onFragmentResult(requestCode, resultCode, data);
			//添加记录页面返回，重新刷新结果
			if(requestCode == 2 && resultCode == Activity.RESULT_OK){
				//刷新项目ListView
				requestRecords(projects.get(selectedIndex).getDescription(),projects.get(selectedIndex).getCode());
				showToast("接收到返回键刷新");
			}		
		}
		
		
		//***************************************************************************************************
		//重写网络成功回调
		@Override
		public void onAsyncComplete(int requestType, Object data) {
			super.onAsyncComplete(requestType, data);
			switch (requestType) {
			// 工程列表请求的返回
			case 39:
				if (data == null) {
					showToast(Integer.valueOf(R.string.request_failed));
					break;
				}
				LogUtil.debug("dbg+", data.toString());
				// Each parsed entry becomes a SelfCheckItem with its code from getRecordNumber,
				// its label from getProjectName and its description from getBelongedTo.
				List<ProjectInfoEntityModel> current_list = XmlBinder
						.parseList(data, ProjectInfoEntityModel.class);
				
				//处理返回结果
				if(current_list != null&&current_list.size()!=0){
					//不是正确返回结果，显示错误
					if(!current_list.get(0).isIsLoad()){
						// The first entry's isIsLoad flag decides for the whole reply; false adds
						// no projects and only shows the toast.
						showToast("没有工程");
					}else{	
						//记录工程信息列表
						for(int i=0;i<current_list.size();i++){
							SelfCheckItem projectItemInfo = new SelfCheckItem();
							projectItemInfo.setCode(current_list.get(i).getRecordNumber());
							projectItemInfo.setLabel(current_list.get(i).getProjectName());
							projectItemInfo.setDescription(current_list.get(i).getBelongedTo());
							projects.add(projectItemInfo);
						}
						
						
						// The first project is shown as code-label; for example, code 7 with label
						// Bridge shows 7-Bridge. Its records are then requested.
						if (current_list != null && current_list.size() > 0) {
							//设置初始项目1
							firstProjectView
									.setText(projects.get(0).getCode() + "-"
											+ projects.get(0).getLabel());
							projectName = current_list.get(0).getProjectName();
							//加载记录信息列表
							requestRecords(projects.get(0).getDescription(),projects.get(0).getCode());
						}
						//提示第一个工程
						showToast(projects.get(0).getCode()+"-"+projects.get(0).getLabel());
					}
				}
				break;
			// 已添加记录请求的返回
			case 55:
				if (data == null) {
					showToast(R.string.request_failed);
					break;
				}
				LogUtil.debug("dbg+已添加数据==", data.toString());
				records = XmlBinder.parseList(data,
						SelfRecordingEntityModel.class);
				System.out.println("dbg+已添加数据=size=" + records.size());
				// The count is reset to 0 first, so a reply whose first entry fails isIsLoad
				// leaves 0 on screen.
				contentNumView.setText("0");
				
				//已添加的记录列表信息
				if(records.size()>0){
					//查询结果是否正确
					if (records.get(0).isIsLoad()) {
						//处理已添加信息的显示
						contentNumView.setText(String
								.valueOf(records.size()));
						
						//配置Adapter
						if (recordAdapter == null) {
							recordAdapter = new SelfRecordingAdapter(
									getActivity(),
									R.layout.projectselfcheck_mainview_listview_item,
									records);
							recordListView.setAdapter(recordAdapter);
						} else {
							// records now points to the freshly parsed list, and setItems passes
							// it to the adapter that was built on the earlier list object.
							recordAdapter.setItems(records);
						}
						
						//配置listener
						// 点击记录号，进入详情
						recordListView
								.setOnItemClickListener(new SelfCheckDetailClickListener(
										this));
					}
				}else {							
					contentNumView.setText("0");
				}
				break;
			default:
				break;
			}
		}

		//************************************************************************************
		//响应点击事件
		@Override
		public void onClick(View v) {
			int num;
			//点击响应
			switch (v.getId()) {
			case R.id.drChooseProject:
				
				//如果无项目则提醒
				if(projects.size() == 0){
					// The popup is built only in the else branch, so its adapter always gets at
					// least one project.
					showToast("没有项目");
				}
				else{
					// 当点击筛选项目时，下拉出现的项目列表
					View view2 = LayoutInflater.from(getActivity()).inflate(
							R.layout.projectselfcheck_project_click_view, null);
					// in popupwindow listview
					dismissPopup = (ListView) view2
							.findViewById(R.id.dailyrectifyProjectClickListView);
					dismissPopup
							.setOnItemClickListener(new SelfCheckSpinnerItemClickListener(this));
					dismissPopup
							.setAdapter(new ProjectSelfCheckAdapter(this,//用于刷新最上面的项目内容
									getActivity(),
									R.layout.projectselfcheck_popclick_view_listview_item,
									projects));
					// create a popupwindow instance

					popupWindow = new PopupWindow(view2,
							android.view.ViewGroup.LayoutParams.MATCH_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

					// set the focus for popupwindow
					popupWindow.setFocusable(true);
					// The width is 95% of screenWidth, for example 1026 px for 1080 px, and it
					// replaces the MATCH_PARENT width given to the constructor.
					popupWindow.setWidth((int) (0.95 * screenWidth));
					// set touchable to true
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(true);
					// set the background drawable
					ColorDrawable colorDrawable = new ColorDrawable();
					// With focusable, outside-touchable and a background drawable set, a touch
					// outside the popup closes it.
					popupWindow.setBackgroundDrawable(colorDrawable);
					// show by dropdown
					popupWindow.showAsDropDown(projectLayout, 0, 0);
					popupWindow.update();
					
				}
				break;
			case R.id.drAddTime:
				showDatePicker();
				break;
				
			//点击添加后执行的操作，跳转到添加页面
			case R.id.drAddContent:
				if (records != null && records.size() > 0) {
					// The arrays hold a default entry followed by one entry per record. With 3
					// records, slots 1, 2 and 3 get records 0, 1 and 2.
					num = records.size() + 1;
				} else {
					num = 1;
				}

				// Slot 0 holds the placeholder texts. With no records, both arrays have length 1
				// and hold only those texts.
				String[] projectRecordKeyWord = new String[num];
				String[] projectRecordContent = new String[num];
				//项目和内容的默认值
				projectRecordKeyWord[0] = "请选择检查项目";
				projectRecordContent[0] = "检查内容";

				for (int k = 0; k < num - 1 && num != 1; k++) {
					projectRecordKeyWord[k + 1] = records.get(k).getItemName();
					projectRecordContent[k + 1] = records.get(k)
							.getCheckContents();
				}
				
				//准备选项内容
				if(projects != null && projects.size() != 0){
					// The add page opens only when projects exist. It receives the chosen index,
					// the chosen SelfCheckItem and request code 2, which onFragmentResult checks
					// on return.
					Bundle bundle = new Bundle();
					bundle.putStringArray("KeyWord", projectRecordKeyWord);
					bundle.putStringArray("Content", projectRecordContent);
					//向添加记录发送所点击中项目的位置
					bundle.putInt("mPosition", selectedIndex);
					//向添加记录发送当前要添加的工程信息（工程的编号，名称，所属的部门）
					bundle.putSerializable("mDailyrectifyProjecPoptClickListModels",	projects.get(selectedIndex));
					//启动添加记录页面
					addFragmentForResult(new ProjectSelfCheckAddFragment(),bundle,2);
				}
				break;

			default:
				break;
			}
			
		}

		//***********************************************************************************************************************
		//Activity生命周期函数
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			//主窗口
			setTitleBarVisible(true);
			setContentLayout(R.layout.projectselfcheckfragment);
			// 初始化网络助手
			dialogHelper = NetworkHelper.getInstance(getActivity());
			
			setLeftButtonText("返回");
			setTitleText("项目自查");
			setRightButtonImage(R.drawable.gohomepage);
				
			initViews();
		}	


}
