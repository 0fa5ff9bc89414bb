/*
 * Shows one self-check record passed in the fragment arguments and downloads its photos into a
 * grid. onCreate builds the grid first. When arguments exist, it then fills tagged text views from
 * the record's fields by reflection, sets the header line and fires the image request, whose reply
 * is handled in onAsyncComplete as request type 24. Each listed image gets its own
 * SelfCheckDetailImageDownloadTask, which is handed this fragment, the whole list, an index and
 * the shared progress dialog. saveImage writes bytes to the cache folder, appends a FileItem to
 * fileItems and calls onResume to redraw the grid.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.adapter.ImageGridAdapter;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.data.model.SelfRecordingEntityModel;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.GridViewUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//项目自查--记录详情
public class ProjectSelfCheckDetailFragment extends ProjectBaseFragment {
	byte[] imageData;

	private GridView imageGrid;
	private ImageGridAdapter gridAdapter;
	// 照片文件集合
	public List<FileItem> fileItems = new ArrayList<FileItem>();
	/**
	 * Set only from the "mdates" argument; requestDetail and showRectifyState run only after it
	 * has been read there.
	 */
	private SelfRecordingEntityModel record;
	TextView projectNameView;
	//网络助手
	private NetworkHelper clearCachedPhotos;
	//刷新回调函数
	PathCallback refreshCallback;
	
	Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleBarVisible(true);
		setContentLayout(R.layout.projectselfcheckdetailfragment);
		
		// 初始化网络助手
		clearCachedPhotos = NetworkHelper.getInstance(getActivity());
		
		setLeftButtonText("返回");
		setTitleText("自查详情");
		setRightButtonImage(R.drawable.gohomepage);
		
		//设置图片网格
		initGrid();
		
		projectNameView = (TextView) findView(R.id.tv_projectname);
		
		//窗口初始化
		Bundle bundle = this.getArguments();
		if(bundle != null){
			// The record must be stored under "mdates", since the next lines call its getters
			// without a null check.
			record = (SelfRecordingEntityModel) bundle.getSerializable("mdates");
			
			//显示记录的各个字段
			showModelFields(record);
			// The header joins the record number, the "ProjectName" argument and the item codes
			// with hyphens; for example 12, Tower and A3 give 12-Tower-A3.
			projectNameView.setText(record.getRecordNumber()+"-"+bundle.getString("ProjectName")+"-"+record.getItemCodes());
			//请求详情图片
			requestDetail();
			
			showRectifyState(record);
		}
		
		//设置刷新回调
		refreshCallback = new DetailCallbackAdapter(this);
		
	}
	
	//重载网络成功回调
	@Override
	public void onAsyncComplete(int requestType, Object data) {
		super.onAsyncComplete(requestType, data);
		switch (requestType) {
		// 详情图片请求的返回
		case 24:
			if(data == null){
				// 显示错误提示
				showToast(R.string.request_failed);
				break;
			}
			//下载整改项照片
			LogUtil.debug("dbg", data.toString());
			// Each parsed entry describes one image, and the first entry's isSUCCESS flag stands
			// for the whole reply; an empty list downloads nothing.
			List<PublicEntityModel> current_list=XmlBinder.parseList(data, PublicEntityModel.class);
			if(current_list.size()>0&&current_list.get(0).isSUCCESS()){
				//下载图片
				downloadImages(current_list);
			}
			break;
		default:
			break;
		}
	}	
	
	//通过业务对象获取详情
	private void requestDetail(){
		requestHelper.getDetailSelfRecordImg(record.getBelongedTo(), record.getCheckNumber(),record.getItemCodes(),"1");
	}
	//********************************************************************************************
	// 如果该记录无需整改，则显示无整改期限和不需要整改
	private void showRectifyState(SelfRecordingEntityModel record) {
		// Only the exact string 否 sets the no-rectification texts; any other value, including one
		// with spaces around it, leaves the layout's texts unchanged. The record must carry this
		// field, because equals is called on it directly.
		if (record.getIsSetRectification().equals("否")) {
			TextView deadline = (TextView) findView(R.id.RectificationDate);
			deadline.setText("整改期限：" + "无");
			TextView state = (TextView) findView(R.id.CheckState);
			state.setText("整改状态：" + "不需要整改");
			LogUtil.debug("dbg", "fou");

		} else {
			LogUtil.debug("dbg", "true");
			LogUtil.debug("dbg==", "true" + record.getIsSetRectification().trim());
		}
	}

	//********************************************************************************************
	
	/**
	 * 通过名字查找Textview并追加内容
	 * **/
	private void appendToView(String name,String datafiled){
		// Views are matched by their tag, which showModelFields passes as a model field name; a
		// field with no view of that tag is skipped.
		TextView textView = (TextView)findViewByTag(name);
		if(textView != null){
			textView.append(datafiled);
		}
	}
	
	/**
	 * 清理临时图片
	 * */
	public void clearTempPhotos() {
		// 根据临时图片缓存路径，获取并清理掉本地的所有临时文件
		File temp_dir = new File(AppConfig.CACHE_DIR
				+ "/ImageCache/TakeTempPhoto");

		// Only the folder's top-level entries are deleted, and nothing happens when the folder is
		// missing or not writable.
		if (temp_dir.canWrite()) {
			File[] files = temp_dir.listFiles();
			if (files.length > 0) {
				for (File f : files) {
					f.delete();
				}
			}
		}
	}
	
	//下载图片列表的图片数据文件
	private void downloadImages(final List<PublicEntityModel> images) {
		// 准备显示下载图片的进度提示框
		final ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The maximum is the image count, one step for each download task started below.
		pd.setMax(images.size());
		pd.setTitle("图片下载中");
		pd.setCancelable(false);
		pd.setProgress(0);
		pd.show();

		// The progress dialog is shown before this check and is not cancelable, so on a failed
		// check it is dismissed here.
		if (isNetworkAvailable()) {
			// One task is created per index i, and each task receives the full list together with
			// the same dialog.
			for (int i = 0; i < images.size(); i++) {
				// 使用异步任务，对图片进行下载
				new SelfCheckDetailImageDownloadTask(
						ProjectSelfCheckDetailFragment.this, images, i, pd).execute();
			}
		} else {
			pd.dismiss();
		}
	}
	

	/**
	 * num becomes the file suffix. A second save with the same num overwrites ProjSelfImage<num>
	 * but still appends another FileItem.
	 */
	void saveImage(byte[] imageData, int num,
			List<PublicEntityModel> images) {
		// 创建文件缓存的路径
		String path = AppConfig.CACHE_DIR
				+ "/ImageCache/DetailSelfRecordImg";
		File file = new File(path);
		// 判断缓存路径是否存在，
		if (!file.exists()) {
			// 目录不存在则创建目录
			file.mkdirs();
		}
		try {
			File picPath = new File(path, "ProjSelfImage" + num);
			if (!picPath.exists()) { // 判断是否存在文件
				picPath.createNewFile(); // 创建文件
			}
			LogUtil.debug("test save path", path + "/");
			BufferedOutputStream outStream = new BufferedOutputStream(
					new FileOutputStream(picPath)); // 输出流
			outStream.write(imageData, 0, imageData.length);
			outStream.flush();
			outStream.close();
			System.gc();
			if (picPath.isFile()) // 检测是否为文件
			{
				if (fileItems == null) {
					fileItems = new ArrayList<FileItem>();				
				}
				fileItems.add(new FileItem("", "", picPath.getAbsolutePath(), "检查时的照片", false));
				// 检测到文件，就调用来更新UI，显示本地下载的图片到控件里
				this.onResume();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过反射动态显示Model中的所有字段
	 * **/
	private void showModelFields(SelfRecordingEntityModel model){
		if(model != null){
			// The try wraps the whole loop, so the first field that throws silently ends the
			// display of all later fields.
			try {
				//1.通过反射，动态获取类的所有字段
				Class modelC = model.getClass();  
		        Field[] fields = modelC.getDeclaredFields();  
		        for(int i=0;i<fields.length;i++){    
		            Field f = fields[i];  
		            String fname = f.getName();  
		            // getDeclaredFields gives only the fields declared in the model class itself;
		            // a null value is shown as the text null because of the string concatenation.
		            f.setAccessible(true);
		            //2.动态显示Model中的各个变量
		            this.appendToView(fname, ""+f.get(model));
		        }
			} catch (Exception e) {
				// 忽略反射异常
			}
		}
	}
	
	//设置grid属性
	private void initGrid() {
		imageGrid = (GridView) findView(R.id.gridview);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// 准备照片列表的适配器数据源
		gridAdapter = new ImageGridAdapter(getActivity(), fileItems);
		imageGrid.setAdapter(gridAdapter);

		imageGrid.setOnItemClickListener(new DetailImageItemClickListener(
				this));

	}

	//刷新
	@Override
	public void onLoadData() {
		super.onLoadData();
		finishLoading();
	}
	
	//刷新列表adaper
	private void refreshAdapter(){
		//刷新adapter
		gridAdapter.notifyDataSetChanged();
	}

	//Activity Resume
	@Override
	public void onResume() {
		super.onResume();
		
		//更新Gridview高度
		refreshAdapter();
		// saveImage calls onResume after every stored image, so this height fit reruns each time a
		// photo arrives.
		GridViewUtils.fitHeightToContent(imageGrid,4);
	}	
}
