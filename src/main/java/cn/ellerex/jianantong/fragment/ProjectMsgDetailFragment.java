/*
 * Shows the details of one project passed in through the fragment arguments and links out to
 * related pages. onCreate reads the project model, copies each of its fields into the view tagged
 * with that field's name, and shows record number and name as the title line; onResume then
 * requests the enterprises involved, and onAsyncComplete writes their names, managers and phone
 * numbers into the views. Clicks on the section rows open web pages built from the project's
 * record number and belonging value, and the message and call buttons start SMS or a call to the
 * number shown in the matching phone view.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.ProjectEntInfoEntityModel;
import cn.ellerex.jianantong.data.model.ProjectInfoEntityModel;
import cn.ellerex.jianantong.http.api.ApiUrls;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

public class ProjectMsgDetailFragment extends ProjectBaseFragment implements View.OnClickListener {
    /**
     * Set only in onCreate from the arguments; requestDetail and the link clicks read it.
     */
    private ProjectInfoEntityModel projectInfo;
    private TextView projectNameView;
    private TextView buildUnitView;
    private TextView buildManagerView;
    private TextView jianPhoneView;
    private TextView constructUnitView;
    private TextView constructManagerView;
    private TextView shiPhoneView;
    private TextView supervisionUnitView;
    private TextView supervisionManagerView;
    private TextView jianliPhoneView;
    /**
     * Reflection lets any declared field of the model whose name matches a view tag in the layout
     * be shown without extra code; fields with no matching view are skipped. A null field value
     * becomes the text "null" through string concatenation. An exception ends the loop, leaving
     * the views filled so far.
     */
    private void fillFields(ProjectInfoEntityModel projectInfo){
        if(projectInfo == null) {
            return;
        }
        try {
            Class<?> cls = projectInfo.getClass();
            //得到所有属性
            Field[] fields = cls.getDeclaredFields();
	        	for(int i =0;i<fields.length;i++){
	        		Field field = fields[i];
	                String fieldName = field.getName();
	                // Needed because the model's fields may be private, in which case get would
	                // throw.
	                field.setAccessible(true);
	                String value = field.get(projectInfo)+"";

	                appendField(fieldName, value);
	        	}
        } catch (Exception e) {
        }
    
    }
    /**
     * append keeps whatever text the view already holds, so calling this twice for one field shows
     * the value twice.
     */
    private void appendField(String fieldName, String value) {
        TextView view = (TextView) findViewByTag(fieldName);
        if (view == null) {
            return;
        }
        view.append(value);
    }
	 
	/**
	 * Needs projectInfo, which onCreate sets only when arguments were supplied.
	 */
	private void requestDetail(){
		requestHelper.getProjectEnt(projectInfo.getBelongedTo(),
				projectInfo.getRecordNumber());
	}
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		goHomePage();
	}
	void initViews() {
       projectNameView = (TextView) findView(R.id.tv_projectname);
       buildUnitView = (TextView) findView(R.id.buildunit);
       buildManagerView = (TextView) findView(R.id.buildmanagername);
       jianPhoneView = (TextView) findView(R.id.jian_phone);
       constructUnitView = (TextView) findView(R.id.constructunit);
       constructManagerView = (TextView) findView(R.id.construct_managername);
       shiPhoneView = (TextView) findView(R.id.shi_phone);
       supervisionUnitView = (TextView) findView(R.id.supervisionunit);
       supervisionManagerView = (TextView) findView(R.id.supervisio_managername);
       jianliPhoneView = (TextView) findView(R.id.jianli_phone);

       // The section rows and the six message and call buttons all route to onClick in this
       // fragment.
       findView(R.id.lay_projec_machine).setOnClickListener(this);
       findView(R.id.lay_project_dangerSource).setOnClickListener(this);
       findView(R.id.lay_project_moredangerSource).setOnClickListener(this);
       findView(R.id.lay_project_progress).setOnClickListener(this);
       findView(R.id.lay_project_track).setOnClickListener(this);

       findView(R.id.jian_msg).setOnClickListener(this);
       findView(R.id.jian_call).setOnClickListener(this);
       findView(R.id.shi_msg).setOnClickListener(this);
       findView(R.id.shi_call).setOnClickListener(this);
       findView(R.id.jianli_msg).setOnClickListener(this);
       findView(R.id.jianli_call).setOnClickListener(this);
	}
	

	@Override
	public void onAsyncComplete(int requestCode, Object content) {
		super.onAsyncComplete(requestCode, content);

		if (content == null) {
			showToast(R.string.request_failed);
			return;
		}
		
		switch(requestCode){
		case 51:
			LogUtil.debug("cgy",content.toString());
			List<ProjectEntInfoEntityModel> entList = XmlBinder.parseList(content,ProjectEntInfoEntityModel.class);
			
			// Each enterprise fills the unit view for its type: 建设单位 the build unit, 施工单位 the
			// construction unit, 监理单位 the supervision unit; other types are ignored, and a later
			// entry of the same type overwrites an earlier one. For example, entries [施工单位 A, 建设单位
			// B] set construction unit A and build unit B.
			for(int i = 0;i<entList.size();i++){
				if(entList.get(i).getEnterpriseType().equals("建设单位")){
					buildUnitView.setText(entList.get(i).getEnterpriseName());
				}else if(entList.get(i).getEnterpriseType().equals("施工单位")){
					constructUnitView.setText(entList.get(i).getEnterpriseName());
				}else if(entList.get(i).getEnterpriseType().equals("监理单位")){
					supervisionUnitView.setText(entList.get(i).getEnterpriseName());
				}
			}
			// Managers and phone numbers all come from the first entry, whatever its type; in the
			// example above they are taken from entry A.
			if(entList != null && entList.size()!=0){
				buildManagerView.setText(entList.get(0).getProjectLeader());
				jianPhoneView.setText(entList.get(0).getProjectLeaderPhone());
				constructManagerView.setText(entList.get(0).getProjectManager());
				shiPhoneView.setText(entList.get(0).getProjectManagerPhone());
				supervisionManagerView.setText(entList.get(0).getProjectDirector());
				jianliPhoneView.setText(entList.get(0).getProjectDirectorPhone());
			}
			break;
	
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setContentLayout(R.layout.projectinfo_detailfragment);
		setLeftButtonText("返回");
		setTitleText("项目详情");
		setRightButtonImage(R.drawable.gohomepage);
		initViews();
		// The bundle key matches the one ProjectInfoFragment uses when opening this screen.
		Bundle data = getArguments();
		if(data!=null){
			projectInfo = (ProjectInfoEntityModel) data.getSerializable("ProjectInfoEntityModel");
			LogUtil.debug("cgy+getProjectName=", projectInfo.getProjectName());
			fillFields( projectInfo);
			// setText replaces anything fillFields may have appended to this view.
			projectNameView.setText(projectInfo.getRecordNumber()+"-"+projectInfo.getProjectName());
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Requests enterprise details on every resume, so the views are rewritten each time.
        requestDetail();
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.lay_projec_machine:
			// Each web page link needs a non-empty record number and belonging value; otherwise
			// the click does nothing. Parameter names differ in spelling and case between pages
			// (recordnumber and belongTo here, belongedto and belongto/recordNumber below), so
			// each URL has to be edited on its own.
			if(projectInfo!=null&&projectInfo.getRecordNumber()!=null&&!projectInfo.getRecordNumber().isEmpty()&&projectInfo.getBelongedTo()!=null&&!projectInfo.getBelongedTo().isEmpty()){
				String largeMachineryListPageUrl = ApiUrls.largeMachineryListPageUrl + "?recordnumber="+projectInfo.getRecordNumber()+
						"&belongTo="+projectInfo.getBelongedTo();
				PublicWebViewFragment projectMachineryFragment = new PublicWebViewFragment("大型机械",largeMachineryListPageUrl);
				addFragment(projectMachineryFragment);
			}
			break;
		case R.id.lay_project_dangerSource:
			if(projectInfo!=null&&projectInfo.getRecordNumber()!=null&&!projectInfo.getRecordNumber().isEmpty()&&projectInfo.getBelongedTo()!=null&&!projectInfo.getBelongedTo().isEmpty()){
				String largeMachineryListPageUrl = ApiUrls.majorHazardListPageUrl + "?recordnumber="+projectInfo.getRecordNumber()+
						"&belongTo="+projectInfo.getBelongedTo();
				PublicWebViewFragment projectMachineryFragment = new PublicWebViewFragment("重大危险源",largeMachineryListPageUrl);
				addFragment(projectMachineryFragment);
			}
			break;
		case R.id.lay_project_moredangerSource:
			if(projectInfo!=null&&projectInfo.getRecordNumber()!=null&&!projectInfo.getRecordNumber().isEmpty()&&projectInfo.getBelongedTo()!=null&&!projectInfo.getBelongedTo().isEmpty()){
				String largeMachineryListPageUrl = ApiUrls.moreMajorHazardPageUrl + "?recordnumber="+projectInfo.getRecordNumber()+
						"&belongTo="+projectInfo.getBelongedTo();
				PublicWebViewFragment projectMachineryFragment = new PublicWebViewFragment("较大危险源",largeMachineryListPageUrl);
				addFragment(projectMachineryFragment);
			}
			break;
		case R.id.lay_project_progress:
			// The progress page also needs a user id and a project name; the user id is sent as
			// the usernumber parameter.
			if(userInfo!=null&&userInfo.getUserId() != null&&!userInfo.getUserId().isEmpty()&&projectInfo!=null&&projectInfo.getRecordNumber()!=null&&!projectInfo.getRecordNumber().isEmpty()&&projectInfo.getBelongedTo()!=null&&!projectInfo.getBelongedTo().isEmpty()&&projectInfo.getProjectName()!=null&&!projectInfo.getProjectName().isEmpty()){
				String timeLinePageUrl = ApiUrls.timeLinePageUrl + "?usernumber="+userInfo.getUserId()+"&recordnumber="+projectInfo.getRecordNumber()+
						"&belongedto="+projectInfo.getBelongedTo()+"&projectname="+projectInfo.getProjectName();
				LogUtil.debug("test","形象进度url"+timeLinePageUrl);
				PublicWebViewFragment projectProgressFragment = new PublicWebViewFragment("形象进度浏览",timeLinePageUrl);
				addFragment(projectProgressFragment);
			}
			break;
		case R.id.lay_project_track:
			if(projectInfo!=null&&projectInfo.getBelongedTo() != null&&!projectInfo.getBelongedTo().isEmpty()&&projectInfo.getRecordNumber()!=null&&!projectInfo.getRecordNumber().isEmpty()){
				String recordFollowPageUrl = ApiUrls.recordFollowPageUrl + "?belongto="+projectInfo.getBelongedTo()+"&recordNumber="+projectInfo.getRecordNumber();
				PublicWebViewFragment projectTrackFragment = new PublicWebViewFragment("过程数据",recordFollowPageUrl);
				addFragment(projectTrackFragment);
			}
			break;
		case R.id.jian_msg:
			// Numbers are read from the views filled by onAsyncComplete, so before that reply they
			// hold whatever the layout set. ACTION_SENDTO with an smsto: URI opens a messaging app
			// addressed to that number.
			String jianMSGPhone = jianPhoneView.getText().toString();
			Intent jianMSGIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + jianMSGPhone)); 
			startActivity(jianMSGIntent); 
			break;
		case R.id.jian_call:
			String jianCallPhone = jianPhoneView.getText().toString();
			// ACTION_CALL places the call directly rather than showing the dialer, and needs the
			// CALL_PHONE permission.
			Intent jianCallIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + jianCallPhone));
			startActivity(jianCallIntent);
			break;
		case R.id.shi_msg:
			String shiMSGPhone = shiPhoneView.getText().toString();
			Intent shiMSGIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + shiMSGPhone)); 
			startActivity(shiMSGIntent); 
			break;
		case R.id.shi_call:
			String shiCallPhone = shiPhoneView.getText().toString();
			Intent shiCallIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + shiCallPhone));
			startActivity(shiCallIntent);
			break;
		case R.id.jianli_msg:
			String jianliMSGPhone = jianliPhoneView.getText().toString();
			Intent jianliMSGIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + jianliMSGPhone)); 
			startActivity(jianliMSGIntent); 
			break;
		case R.id.jianli_call:
			String jianliCallPhone = jianliPhoneView.getText().toString();
			Intent jianliCallIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + jianliCallPhone));
			startActivity(jianliCallIntent);
			break;
		}
	}
	
}
