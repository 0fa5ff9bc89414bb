/*
 * Lets the user pick one file to upload across four ViewPager pages: images, office files, zip
 * files and storage, switched by tapping the tab layouts. Image paths come from the photo cache
 * directory plus pages of 15 fetched through CommonUtils, and office and zip paths come from
 * LocalFilePathDao rows of type "1" and "2". A visible scan of external storage, started by
 * onLoadData, reports to scanHandler, while a static flag follows pause and resume. A chosen file
 * is returned as FileName and FilePath with RESULT_OK, and the fragment then dismisses itself.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.FileNameAdapter;
import cn.ellerex.jianantong.data.adapter.PhotoAdapter;
import cn.ellerex.jianantong.data.adapter.PositionCallback;
import cn.ellerex.jianantong.data.adapter.PositionPairCallback;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.LocalFilePathModel;
import cn.ellerex.jianantong.helper.CachePaths;
import cn.ellerex.jianantong.sqldb.LocalFilePathDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.GridViewUtils;
import cn.ellerex.jianantong.utils.ListViewHeights;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择上传文件：图片、办公文件、压缩文件、存储设备
 */
public class TaskCenterAddTaskChooseFileFragment extends
        ProjectBaseFragment implements View.OnClickListener {

    TextView    imageTabText;
    TextView                          officeTabText;
    TextView                          zipTabText;
    TextView                          storageTabText;
    private RelativeLayout imageTabLayout;
    private RelativeLayout officeTabLayout;
    private RelativeLayout                    zipTabLayout;
    private RelativeLayout                    storageTabLayout;
    LinearLayout imageTabLine;
    LinearLayout                      officeTabLine;
    LinearLayout                      zipTabLine;
    LinearLayout                      storageTabLine;
    private RelativeLayout                    zipLoadingLayout;
    private RelativeLayout                    officeLoadingLayout;
    private TextView                          officeLoadingPrompt;
    private TextView                          zipLoadingPrompt;
    ViewPager viewPager;

    public static final int				IMAGE_REQUEST_CODE		= 303;
    public final static int				FILE_REQUEST_CODE = 319;
    /**
     * The only request code handled in onFragmentResult.
     */
    final int FILE_PICK_REQUEST_CODE = 1929;
    /**
     * Add order in initViews fixes the page indices 0 to 3 that onClick passes to setCurrentItem.
     */
    ArrayList<View>                           pageViews                   = new ArrayList<View>();
    private View                              imagePageView;
    private View officePageView;
    private View zipPageView;
    private View storagePageView;

    PhotoAdapter photoAdapter                      = null;
    GridView imageGridView;
    ListView officeListView;
	ListView zipListView;
    FileNameAdapter officeFileAdapter;
    FileNameAdapter zipFileAdapter;
    /**
     * Shared with photoAdapter; loadNextPage skips paths already present, but cache-directory
     * files are appended without that check.
     */
    List<String> imagePaths                = new ArrayList<String>();
    /**
     * Read once when the field is initialised; startScan scans from this root.
     */
    String sdcardPath                   = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Cleared when a visible scan starts.
     */
    private boolean canLoadImages   = true;

    private boolean showOffice      = true;

    private boolean needRefresh     = true;

    List<String> officeFilePaths	= new ArrayList<String>();
    List<String> zipFilePaths	= new ArrayList<String>();

    List<FileItem> photoItems		= new ArrayList<FileItem>();
    List<FileItem> officeFileItems	= new ArrayList<FileItem>();
    List<FileItem> zipFileItems		= new ArrayList<FileItem>();

    /**
     * Passed to CommonUtils.scanInBackground as the receiver of scan progress; the handler gets
     * this fragment.
     */
    Handler scanHandler					= new FileSearchHandler(this);
    /**
     * Static, so it is shared by every instance; onPause sets it and onResume clears it.
     */
    public static boolean isScanPaused = false;
    /**
     * Makes onResume call refreshScan only on the first resume of this instance.
     */
    boolean hasResumed = false;
    
    private int 							scanCount   		= 0;

    int selectedTab                     = 0;

    /**
     * Created in the constructor, so they already exist when initAdapters wires them into the
     * photo adapter.
     */
    OnTabChangedListener tabResetListener;
    TabSelectionListener tabHighlighter;
    PositionPairCallback officeItemListener;
    PositionCallback imageItemListener;

    /**
     * Writes the same "current scan" text into both prompts; the null checks cover calls made
     * before initViews has found the prompt views.
     */
    private void updateScanStatus(final String currentPath)
    {
        if (this.officeLoadingPrompt != null)
        {
            this.officeLoadingPrompt.setText("当前扫描：" + currentPath);
        }
        if (this.zipLoadingPrompt != null)
        {
            this.zipLoadingPrompt.setText("当前扫描：" + currentPath);
        }
    }

    /**
     * The keys match the ones read from a FILE_PICK_REQUEST_CODE result, so a child's choice
     * passes straight through and closes this fragment.
     */
    void returnSelectedFile(String fileName, String filePath)
    {
        Bundle file = new Bundle();
        file.putString("FileName", fileName);
        file.putString("FilePath", filePath);
        sendResult(Activity.RESULT_OK, file);
        dismiss();
    }

    /**
     * With isShowTip false, startScan does nothing, so this call only has an effect when it
     * receives true.
     */
    void refreshScan(boolean isShowTip)
    {
        startScan(isShowTip);
	}

	public TaskCenterAddTaskChooseFileFragment()
    {
        tabResetListener = new TabColorResetListener(this);

        tabHighlighter = new TabHighlighter(this);

		officeItemListener = new FileSubItemClickListener(this);

		imageItemListener = new ImagePreviewClickListener(this);
    }

    private void initViews()
    {
        this.imageTabText 			= (TextView) findView(R.id.tcrfImage);
        this.officeTabText 			= (TextView) findView(R.id.tcrfOfficeFile);
        this.zipTabText 			= (TextView) findView(R.id.tcrfZipFile);
        this.storageTabText 				= (TextView) findView(R.id.tcrfStorage);
        this.imageTabLayout 		= (RelativeLayout) findView(R.id.tcrfImageLayout);
        this.imageTabLayout.setOnClickListener(this);
        this.officeTabLayout 	= (RelativeLayout) findView(R.id.tcrfOfficeFileLayout);
        this.officeTabLayout.setOnClickListener(this);
        this.zipTabLayout 		= (RelativeLayout) findView(R.id.tcrfZipFileLayout);
        this.zipTabLayout.setOnClickListener(this);
        this.storageTabLayout 		= (RelativeLayout) findView(R.id.tcrfStorageLayout);
        this.storageTabLayout.setOnClickListener(this);
        this.imageTabLine 	= (LinearLayout) findView(R.id.changeBlueLineRight0);
        this.officeTabLine 	= (LinearLayout) findView(R.id.changeBlueLineRight1);
        this.zipTabLine 		= (LinearLayout) findView(R.id.changeBlueLineRight2);
        this.storageTabLine 	= (LinearLayout) findView(R.id.changeBlueLineRight3);

        this.viewPager 		= (ViewPager) findView(R.id.TaskCenterviewPager);
        // Pages are inflated without a parent and only reach the screen through the pager adapter.
        this.imagePageView 		= LayoutInflater.from(getActivity()).inflate(R.layout.chooseimgviewlayout, null);
        this.imageGridView 			= (GridView) this.imagePageView.findViewById(R.id.taskcenterAddImageGridView);

        this.officePageView 		= LayoutInflater.from(getActivity()).inflate(R.layout.chooseofficeviewayout, null);
        this.officeListView 		= (ListView) this.officePageView.findViewById(R.id.taskcenterAddFileListView);
        this.officeLoadingLayout 		= (RelativeLayout) this.officePageView.findViewById(R.id.tcatIsZOfficeLoadingLayout);
        this.officeLoadingPrompt 			= (TextView) this.officePageView.findViewById(R.id.tcatIsLoadingprompt_inOffice);

        this.zipPageView 		= LayoutInflater.from(getActivity()).inflate(R.layout.choosezipviewayout, null);
        this.zipListView 			= (ListView) this.zipPageView.findViewById(R.id.taskcenterAddZipListView);
        this.zipLoadingLayout 		= (RelativeLayout) this.zipPageView.findViewById(R.id.tcatIsZipLoadingLayout);
        this.zipLoadingPrompt 		= (TextView) this.zipPageView.findViewById(R.id.tcatIsLoadingprompt_inZip);

        this.storagePageView = LayoutInflater.from(getActivity()).inflate(R.layout.choosefilefromstorageview, null);

        this.pageViews.add(imagePageView);
        this.pageViews.add(officePageView);
        this.pageViews.add(zipPageView);
        this.pageViews.add(storagePageView);

        this.viewPager.setAdapter(new PhotoPagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
        initAdapters();
    }

    /**
     * Next image page to request, starting at 0 and incremented after each request.
     */
    private int pageIndex = 0;

    final void loadNextPage()
    {
        // For example, the first call asks for page 0 with 15 items and leaves pageIndex at 1; the
        // log then prints pageIndex - 1, the page just fetched.
        List<FileItem> fileItems = CommonUtils.getImageItemsPage(getAppContext(), pageIndex++, 15);

        for (FileItem item : fileItems)
        {
            if (!imagePaths.contains(item.getSourcePath()))
            {
                imagePaths.add(item.getSourcePath());
            }
        }
        LogUtil.debug(
                "test", "分页加载图片 index =" + (pageIndex - 1));
        // The whole path list is handed over again, not just the new page.
        photoAdapter.setFilesByPath(imagePaths);
    }

    private void initAdapters()
    {
        RefreshListener refreshListener = new RefreshListener(this);

        photoAdapter = new PhotoAdapter(imagePaths, Integer.MAX_VALUE);
        photoAdapter.setOnLoadMoreListener(refreshListener);
        photoAdapter.setCheckable(false);
        // The selection listener is the one named for office items and the check listener the
        // image-preview one; they are wired crosswise as shown.
        photoAdapter.setOnSelectionListener(officeItemListener);
        photoAdapter.setOnCheckListener(imageItemListener);

        File picCacheDirFile = new File(CachePaths.PHOTO_DIR);
        picCacheDirFile.listFiles();
        // listFiles returns null if the cache directory is missing or unreadable: no cached photos.
        File localPicCacheFiles[] = picCacheDirFile.listFiles();

        for (File file : localPicCacheFiles != null ? localPicCacheFiles : new File[0])
        {
            imagePaths.add(file.getAbsolutePath());
        }

        // 本地缓存图片不足时再分页加载
        if(imagePaths.size()<10)
        {
            // For example, 3 cached files give 3 paths plus up to 15 from page 0, while 10 or more
            // cached files load no page here.
            loadNextPage();
        }

        // The adapter gets the list again after it is attached to the grid, because loadNextPage
        // may already have passed it the paths before the grid had an adapter.
        imageGridView.setAdapter(photoAdapter);
        photoAdapter.setFilesByPath(imagePaths);

        // Both file adapters are built over officeFilePaths and zipFilePaths, which
        // reloadLocalFiles fills.
        officeFileAdapter = new FileNameAdapter(getActivity(),
                R.layout.taskcenteraddofficeandzip_item, officeFilePaths);

        officeListView.setAdapter(officeFileAdapter);

        zipFileAdapter = new FileNameAdapter(getActivity(),
                R.layout.taskcenteraddofficeandzip_item, zipFilePaths);
        zipListView.setAdapter(zipFileAdapter);

        LogUtil.debug(
                "test", "taskcenter 接收到办公文件 -1");
        // Filling the lists here also sets the office and zip list heights, so the next call only
        // sizes the image grid.
        reloadLocalFiles();            // 加载本地文件
        this.updateListLayouts(true, false, false);

        officeListView.setOnItemClickListener(new FileItemClickListener(this));
        officeListView.setOnItemLongClickListener(
                new OfficeFileLongClickListener(this));
        zipListView.setOnItemClickListener(
                new FileSearchResultClickListener(this));
        zipListView.setOnItemLongClickListener(
                new FileSearchResultLongClickListener(this));
    }

    /**
     * SharedPrefs key under which getListHeight caches its result.
     */
    private String reduceHeightKey = "ReduceHeight";

    // 计算一次后缓存，之后直接读取
    private int getListHeight()
    {
        int reduceHeight;
        reduceHeight = SharedPrefs.getInstance().getInt(reduceHeightKey);

        if (reduceHeight > 0)
        {
            LogUtil.error(
                    "test", "reduceHeight 0：" + reduceHeight);
        }
        else
        {
            int[] location = new int[2];

            // Measures where the storage tab sits on screen. If the layout has not been drawn yet,
            // the Y coordinate can be 0 and that smaller value is used but not cached.
            this.storageTabLayout.getLocationOnScreen(location);

            int locationY = location[1];
            LogUtil.error(
                    "test", "ListView高度2：" + locationY);
            // For example, a tab at Y = 300 with a 60-pixel status bar gives 300 + 50 + 60 = 410,
            // which is stored; at Y = 0 it returns 50 plus the status bar height and measures
            // again on the next call.
            reduceHeight = (locationY + 50)
                    + CommonUtils.getStatusBarHeight(getActivity());
            if (locationY > 0)
            {
                SharedPrefs.getInstance().put(reduceHeightKey, reduceHeight);
            }
            LogUtil.error(
                    "test", "reduceHeight 1：" + reduceHeight);
        }

        return reduceHeight;
    }

    private void updateListLayouts(boolean isUpdateImage, boolean isUpdateOffice,
                                   boolean isUpdateZip)
    {
        if (isUpdateImage)
        {
            // Width example: with screenWidth 1080, integer division gives 1080 * 10 / 11 = 981.
            GridViewUtils.setFixedHeight(imageGridView, 2, screenWidth * 10 / 11);
        }
        if (isUpdateOffice)
        {
            ListViewHeights.setListViewHeight(officeListView,
                    ListViewHeights.FULL_SCREEN_REDUCE_HEIGHT, getListHeight());
        }
        if (isUpdateZip)
        {
            ListViewHeights.setListViewHeight(zipListView,
                    ListViewHeights.FULL_SCREEN_REDUCE_HEIGHT, getListHeight());
        }
    }

    /**
     * Reloads the office and zip lists from the database and then sets their heights and
     * empty-state prompts.
     */
    final void reloadLocalFiles()
    {
        officeFileAdapter.clear();
        zipFileAdapter.clear();
        List<LocalFilePathModel> officeFileModels = LocalFilePathDao.queryByFileType("1");

        for (LocalFilePathModel officefilePath : officeFileModels) {
            // Inserting at index 0 reverses the query order, so rows a, b, c are shown as c, b, a.
            officeFilePaths.add(0, officefilePath.getFilePath());
        }
        // The path lists were edited directly, so the adapter has to be told its data changed.
        officeFileAdapter.notifyDataSetInvalidated();
        List<LocalFilePathModel> zipFileModels = LocalFilePathDao.queryByFileType("2");


        for (LocalFilePathModel zipFile : zipFileModels) {
            zipFilePaths.add(0, zipFile.getFilePath());
        }
        zipFileAdapter.notifyDataSetInvalidated();
        // Both overlays are hidden first; the block below shows one again only when its list came
        // back empty.
        this.zipLoadingLayout.setVisibility(View.INVISIBLE);
        this.officeLoadingLayout.setVisibility(View.INVISIBLE);
        LogUtil.debug(
                "test", "测试 从数据库到数据 " + this.officeFilePaths.size() + "," + zipFilePaths.size());
        // Heights depend on the new contents, so both lists are resized; each resize calls
        // getListHeight.
        this.updateListLayouts(false, true, true);

        if (officeFileModels != null)
        {
            // An empty result shows the overlay with a hint to refresh; otherwise the prompt is
            // reset to the scanning text but kept hidden for the next scan.
            if (officeFileModels.size() == 0)
            {
                this.officeLoadingPrompt.setText("暂无数据，点击右上角刷新按钮试试吧");
                this.officeLoadingLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                this.officeLoadingPrompt.setText("正在扫描存储设备,请稍等");
                this.officeLoadingLayout.setVisibility(View.INVISIBLE);
            }

            if (zipFileModels.size() == 0)
            {
                this.zipLoadingPrompt.setText("暂无数据，点击右上角刷新按钮试试吧");
                this.zipLoadingLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                this.zipLoadingPrompt.setText("正在扫描存储设备,请稍等");
                this.zipLoadingLayout.setVisibility(View.INVISIBLE);
            }
        }
    }


	/**
	 * Only acts when isShowTip is true: it shows both loading overlays, starts the background scan
	 * of sdcardPath reporting to scanHandler, and sets both prompts to the scanning text.
	 */
	private void startScan(boolean isShowTip)
	{
		
			if (isShowTip)
			{
				this.zipLoadingLayout.setVisibility(View.VISIBLE);
				this.officeLoadingLayout.setVisibility(View.VISIBLE);
				CommonUtils.scanInBackground(scanHandler, sdcardPath);
				this.officeLoadingPrompt.setText("正在扫描存储设备,请稍等");
				this.zipLoadingPrompt.setText("正在扫描存储设备,请稍等");
				canLoadImages = false;
			}
		
	}

    /**
     * Always starts a visible scan.
     */
    @Override
    public void onLoadData()
    {
        super.onLoadData();

        startScan(true);
        needRefresh = true;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data)
    {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case FILE_PICK_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK)
                {
                    // On RESULT_OK, data must be non-null for these reads.
                    String fileName = data.getString("FileName");
                    String filePath = data.getString("FilePath");

                    returnSelectedFile(fileName, filePath);
                }
                else
                {
                    if (viewPager != null)
                    {
                        viewPager.setCurrentItem(0);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {

        // Each tab layout maps to the page index it was added at in initViews.
        switch (v.getId())
        {
            case R.id.tcrfImageLayout: {

                viewPager.setCurrentItem(0);
            }
            break;
            case R.id.tcrfOfficeFileLayout: {
                viewPager.setCurrentItem(1);
            }
            break;
            case R.id.tcrfZipFileLayout: {
                viewPager.setCurrentItem(2);
            }
            break;
            case R.id.tcrfStorageLayout: {
                viewPager.setCurrentItem(3);
            }
            break;
            default:
                break;
        }

    }

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		this.setLeftButtonVisible(true);
		this.setLeftImageVisible(false);
        this.setTitleBarVisible(true);
        this.setRightButtonVisible(true);
		// The content layout must be set before initViews, whose findView calls look up views in
		// it.
		this.setContentLayout(R.layout.taskcenteraddtaskaddfilefragment2);
		this.setLeftButtonText("返回");
		this.setTitleText("选择上传文件");
		this.setRightButtonImage(R.drawable.fresh_title);

        // Images are cached in memory and on disk, with placeholder drawables shown while loading
        // and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_picture_loading)
                .showImageOnFail(R.drawable.ic_picture_loadfailed)
                .delayBeforeLoading(0).resetViewBeforeLoading(false).considerExifParams(false)
                .build();

        // Create global configuration and initialize ImageLoader with this
        // configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getAppContext()).defaultDisplayImageOptions(options)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(5).build();

        // The global ImageLoader is configured before initViews, so any image loads started by the
        // grid use this setup (480x800 memory cache limit, 5 threads).
        ImageLoader.getInstance().init(config);

		initViews();
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Sets the static pause flag shared by all instances; onResume clears it.
        isScanPaused = true;
        Log.e("test", "扫描文件：onPause 将要中断扫描本地文件");
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        isScanPaused = false;
        // The first resume passes false, so startScan does not start a scan here; later resumes
        // skip the call entirely.
        if(!hasResumed)
        {
            this.refreshScan(false);
            hasResumed = true;
        }
        Log.e("test", "扫描文件：onPause 将可以扫描本地文件");
    }
}
