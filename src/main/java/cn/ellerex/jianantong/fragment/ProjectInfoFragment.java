/*
 * Shows the user's projects in a list, lets the user filter them by a status picked from a
 * drop-down popup, and opens a detail screen for a tapped row. On each resume requestProjectList
 * asks for the full list after a short delay, and clearing the record-number box asks for it
 * again; picking a status sends a search that includes the typed record number. Replies arrive in
 * onAsyncComplete, which parses them into projectList and hands that list to the adapter, directly
 * for code 39 and through uiHandler for code 57. projectList must stay the list the adapter shows,
 * because row taps index into it by position.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.adapter.ProjectInfoAdapter;
import cn.ellerex.jianantong.data.model.ProjectInfoEntityModel;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProjectInfoFragment extends ProjectBaseFragment implements View.OnClickListener {
    private ListView projectListView;
    ProjectInfoAdapter projectAdapter;
    /**
     * Replaced wholesale by each parsed reply; row clicks read it by position, so it must match
     * what the adapter is showing.
     */
    List<ProjectInfoEntityModel> projectList = new ArrayList<ProjectInfoEntityModel>();
    RelativeLayout pendingRectifyLayout;
    private NetworkHelper appHelper;
    PopupWindow choosePopup;
    final List<String> sourceOptions=new ArrayList<String>();
    TextView sourceNameView;
    EditText recorderNumberEdit;
    /**
     * Starts at 0 so the layout listener in initViews measures the selector once; afterwards it
     * holds the page number set by requestProjectList or by the text watcher.
     */
    int pageIndex = 0 ;
    /**
     * Measured width of the selector bar, used as the popup width; it stays 0 until the first
     * layout pass.
     */
    int popupWidth ;
    PopupWindow secondPopup;
    private TextView titleView;
	private TextView hintView;
	 
	/**
	 * The state sent is the popup row index as text, so with the options added in initViews "0" is
	 * 全部 (all), "1" is 已竣工 (completed) and "2" is 施工中 (under construction). The
	 * setLoadFinished(false) here is undone by the code 57 branches of onAsyncComplete, which run
	 * whether or not content arrived.
	 */
	void searchProject(String recorderNumber,String projectName,String value){
		setLoadFinished(false);
		JSONObject json = new JSONObject();
		try {
			json.put("RecordNumber", recorderNumber);
			json.put("State", value);
			json.put("UserNumber", userInfo.getUserNumber());
			json.put("UserType", "1");
		}catch (Exception e){
			
		}

		LogUtil.debug("SearchProject+json=", json.toString());
		requestHelper.searchProject(json.toString());
	}
	private void addSearchListener(){
		recorderNumberEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only an emptied box triggers work: the list is cleared at once and the full list
				// is requested again, so deleting the search text brings back the unfiltered view.
				// Typing characters does nothing here.
				if(s.length()==0){
					if(!appHelper.isNetworkAvailable()) {
						showNetworkError();
						return;
					}
					projectList.clear();
					projectAdapter.setProjects(projectList);
					pageIndex = 1;
					requestHelper.getProjectInfoByUserNumber(AppConfig.APP_NAME_KEY, userInfo.getUserNumber());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	@Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        goHomePage();
    }
	
	void initViews(){
		sourceOptions.add("全部");
		sourceOptions.add("已竣工");
		sourceOptions.add("施工中");
		
		findView(R.id.prpos1).setOnClickListener(this);
		pendingRectifyLayout = ((RelativeLayout)findView(R.id.prChooseSource_PendingRectify));
		sourceNameView = (TextView)findView(R.id.prChooseSourceName);
		recorderNumberEdit =(EditText)findView(R.id.recordermumber);
	    projectListView = (ListView)findView(R.id.projectMsgList);
	    projectAdapter = new ProjectInfoAdapter();
	    projectListView.setAdapter(projectAdapter);
	    projectListView.setOnItemClickListener(new OnItemClickListener() {

	    	@Override
	    	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    			Bundle bundle = new Bundle();
	    			ProjectInfoEntityModel entityModel = projectList.get(position);
	    			bundle.putSerializable("ProjectInfoEntityModel", entityModel); 
	    			ProjectMsgDetailFragment fragment = new ProjectMsgDetailFragment();
	    			fragment.setArguments(bundle);
	    			addFragment(fragment);
	    	}
		});
	    LayoutParams layoutParams= pendingRectifyLayout.getLayoutParams();
	    // For example, a 1080-pixel-wide screen gives a 540-pixel bar.
	    layoutParams.width = screenWidth / 2 ; // 选择栏宽度为屏幕宽度的一半
	    pendingRectifyLayout.setLayoutParams(layoutParams);
	    pendingRectifyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	    	@Override
	    	public void onGlobalLayout() {
	    		// Global layout fires on every layout pass; the pageIndex check makes the width be
	    		// read only on the first one, after which pageIndex becomes 1.
	    		if(pageIndex==0){
	    			
	    			// 计算出控件的宽度
	    			popupWidth = pendingRectifyLayout.getMeasuredWidth();    
	    			pageIndex ++;
	    			LogUtil.debug("test", "mWidth="+popupWidth);
	    		}
	    		
	    	}
	    });
	    
	    addSearchListener();
	}
	void requestProjectList(){
		// The check and request run 300 ms later on mainHandler, not during onResume itself.
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!appHelper.isNetworkAvailable()) {
					showNetworkError();
					return;
				}
				if(loadEnabled) {
					// Next page number from the rows already shown: with 25 rows and a page size
					// of 10 this gives 25/10+1 = 3 through integer division. The number is stored
					// in the field; the request call here does not take it as an argument.
					pageIndex =projectAdapter.getCount()/AppConfig.LISTVIEW_PAGE_SIZE +1;
					requestHelper.getProjectInfoByUserNumber(AppConfig.APP_NAME_KEY, userInfo.getUserNumber());
				}
			}
		}, 300);
		LogUtil.debug("cgy","getHttpApi");
	}
	
	@Override
	public void onAsyncComplete(int requestCode, Object content) {
		super.onAsyncComplete(requestCode, content);
        
		// A null reply is reported as a failure for every code; code 57 still clears the loading
		// state so the search does not stay pending.
		if (content == null) {
			if (requestCode == 57) {
				setLoadFinished(true);
			}
			showToast(R.string.request_failed);
		} else {
		switch(requestCode){
		case 39:
			LogUtil.debug("cgy",content.toString());
			projectList = XmlBinder.parseList(content,ProjectInfoEntityModel.class);
			if(projectList != null && projectList.size()>0){
				// A first entry whose ERRORMESSAGE equals 没有数据 (no data) marks an empty result:
				// the adapter is emptied and a toast says there is no data. A null or empty parsed
				// list leaves the adapter unchanged.
				if( projectList.get(0).getERRORMESSAGE().equals("没有数据")){
					showToast("暂无数据");
					projectAdapter.setProjects(null);
					
				}else{
					projectAdapter.setProjects(projectList);
				}
			}
			break;
		case 57:
			setLoadFinished(true);
			LogUtil.debug("cgy+SearchProject=",content.toString());
			projectList = XmlBinder.parseList(content, ProjectInfoEntityModel.class);
			if(projectList != null && projectList.size()>0){
				if( projectList.get(0).getERRORMESSAGE().equals("没有数据")){
					showToast("暂无数据");
					projectAdapter.setProjects(null);
				}else{
					// The list reaches the adapter through uiHandler instead of directly;
					// uiHandler reads the projectList field again when the message runs.
					uiHandler.sendEmptyMessage(requestCode);
				}
			}
			break;
		}
		}

	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.prpos1: {
			LayoutInflater inflater= LayoutInflater.from(getActivity());
			// A fresh popup and adapter are built on every click, so choosePopup always refers to
			// the popup shown last.
			View popupContentView=inflater.inflate(R.layout.public_pop_choose_layout, null);
			ListView sourceListView=(ListView)popupContentView.findViewById(R.id.publicPopChooselistviewID);
			if(sourceOptions==null||sourceOptions.size()==0){
				LogUtil.debug("test", "prpos1 点击 chooseSource4pendingRectify.size() == 0");
				return;
			}else{
				LogUtil.debug("test", "prpos1 点击 chooseSource4pendingRectify.size() ="+sourceOptions.size());
			}
			ArrayAdapter adapter =  new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, sourceOptions);  
			sourceListView.setAdapter(adapter);      
			sourceListView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					//显示所选状态
					sourceNameView.setText(sourceOptions.get(position));
					//查询项目信息
					searchProject(recorderNumberEdit.getText().toString(),"",String.valueOf(position));
					choosePopup.dismiss();
				}
			});
			choosePopup = new PopupWindow(popupContentView,   
					LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);  
			// Overrides the MATCH_PARENT width with the measured bar width so the popup lines up
			// under the half-width bar.
			choosePopup.setWidth(popupWidth) ;         
			// Being focusable and outside-touchable, with a background drawable set, lets a tap
			// outside the popup close it.
			choosePopup.setFocusable(true);      
			choosePopup.setTouchable(true);      
			choosePopup.setOutsideTouchable(true);   
			choosePopup.setBackgroundDrawable(new ColorDrawable()); 
			// 设置好参数之后再show
			choosePopup.showAsDropDown(pendingRectifyLayout, 0, 0); 
			choosePopup.update();
			break;
		}	
		}
		
	}
	
	/**
	 * Built without a Looper, so its messages run on the looper of the thread that creates the
	 * fragment; only code 57 is handled.
	 */
	Handler uiHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 57:

				projectAdapter.setProjects(projectList);
				break;
			}

		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setContentLayout(R.layout.projectinfofragment);
		// appHelper is set before initViews so the text watcher and the delayed request can check
		// the network.
		appHelper = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("项目浏览");
		setRightButtonImage(R.drawable.gohomepage);
		initViews();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including when returning from the detail screen.
		requestProjectList();
	}
	private boolean loadEnabled = true;
}
