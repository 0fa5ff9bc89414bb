/*
 * Shows weather for one city. The name comes from SharedPrefs under key_savecityname, a
 * WeatherChooseFragment reply or an activity result, and a blank name starts a location lookup
 * instead; getPostId maps the name to a postId through a city.db that openDatabase copies from
 * assets on first use, and queryWeatherByPost hands that id to WeatherLoadTask. The static
 * homePage, set only by the two-argument constructor, is shared by all instances and serves as
 * fallback context.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ListView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.WeatherListAdapter;
import cn.ellerex.jianantong.plug_in.weather.bean.WeatherBean;
import cn.ellerex.jianantong.plug_in.weather.data.WeatherLoader;
import cn.ellerex.jianantong.utils.LocationCallback;
import cn.ellerex.jianantong.utils.LocationUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class WeatherFragment extends ProjectBaseFragment {
	/**
	 * Selects where context comes from: mode_home takes it from the static homePage, mode_indirect
	 * from getAppContext.
	 */
	public final static int mode_indirect = 0;
	public final static int mode_home = 1;
	Context context;
	// 用于获取天气
	WeatherLoader weatherManager;
	// 用于显示天气的listview
	ListView weatherListView;
	// 根据位置返回的城市名字
	String cityName;
	private List<WeatherBean> cityList = new ArrayList<WeatherBean>();
	// 天气适配器
	WeatherListAdapter weatherAdapter = null;
	int mode = mode_indirect;
	/**
	 * Static, so the last two-argument construction wins for every instance; the null-context
	 * fallbacks and the mode_home branches dereference it and need it set.
	 */
	public static HomePageFragment homePage;
	private NetworkHelper loadingHelper;
	// 是否正在启用定位功能
	boolean locating = false;

	// 是否用过定位功能 是否要自动刷新天气信息
	boolean autoLocate = true;
	LocationUtils locationClient;
	LocationCallback locationListener = new LocationResultCallback(this);
	private SQLiteDatabase database;
	private String postId;
	String currentCity;
	private ProgressDialog progressDialog;
	private static final int requestCode = 291;

	public WeatherFragment() {
	}

	public WeatherFragment(HomePageFragment homePage, int mode) {

		WeatherFragment.homePage = homePage;
		this.mode = mode;
	}

	/**
	 * Environment.getDataDirectory() is normally /data, so for package cn.ellerex.jianantong this
	 * yields /data/data/cn.ellerex.jianantong/databases; a null context falls back to the static
	 * homePage's activity.
	 */
	public static String getDatabaseDir(Context context) {

		if (context == null) {
			context = homePage.getActivity();
		}
		LogUtil.debug("test", "返回路径"
				+ "/data"
				+ Environment.getDataDirectory().getAbsolutePath()
				+ File.separator + context.getPackageName() + File.separator
				+ "databases");
		return "/data" + Environment.getDataDirectory().getAbsolutePath()
				+ File.separator + context.getPackageName() + File.separator
				+ "databases";
	}

	/**
	 * Also closes the database, leaving the database field closed; getPostId and loadHotCityNames
	 * reopen it whenever they find it closed. The cursor must not be null.
	 */
	private void closeQuietly(Cursor cursor, SQLiteDatabase db) {
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	public static String getDatabaseFilePath(Context context) {

		if (context == null) {
			context = homePage.getActivity();
		}

		return "/data" + Environment.getDataDirectory().getAbsolutePath()
				+ File.separator + context.getPackageName() + File.separator
				+ "databases" + File.separator + "city.db";
	}

	/**
	 * Passes this fragment's own mode, so an unsaved name stays empty; getPostId then falls back
	 * to 南京 and saves it before the lookup.
	 */
	final void refreshWeather() {
		String cityName = getSavedCityName(mode);
		String postId = getPostId(cityName);
		queryWeatherByPost(cityName, postId);
	}

	/**
	 * When requestedMode equals this fragment's mode an unsaved name stays empty, which callers
	 * treat as "start locating"; otherwise it falls back to "南京".
	 */
	public String getSavedCityName(int requestedMode) {

		SharedPrefs prefs = SharedPrefs.getInstance();
		String cityName = prefs.getString("key_savecityname");
		if (this.mode == requestedMode) {
			if (cityName.isEmpty()) {
				cityName = "";
			}
		} else {
			if (cityName.isEmpty()) {
				cityName = "南京";
			}
		}
		return cityName;
	}

	/**
	 * Formats epoch milliseconds and compares only month and day numbers with now: a later current
	 * month, or the same month with a later day, gives 昨天, any other case gives 今天. An update at
	 * 08:05 on the previous day of the same month yields "昨天 08时:05分 更新 ".
	 */
	@SuppressWarnings("deprecation")
	public String formatUpdateTime(long updateTime) {
		final SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String dateString = sdf.format(Long.parseLong(String
				.valueOf(updateTime)));
		Date date = null;
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String decorator = "";
		StringBuffer timeString = new StringBuffer();
		String oldMonth = String.format("%tm", date);
		String oldDay = String.format("%td", date);

		Date nowDate = new Date();
		String nowMonth = String.format("%tm", nowDate);
		String nowDay = String.format("%td", nowDate);
		if ((Integer.parseInt(nowMonth) == Integer.parseInt(oldMonth) && Integer
				.parseInt(nowDay) > Integer.parseInt(oldDay))
				|| Integer.parseInt(nowMonth) > Integer.parseInt(oldMonth)) {
			decorator = "昨天 ";
		} else {
			decorator = "今天 ";
		}
		timeString.append(decorator);
		String hour = String.format("%tH", date);
		timeString.append(hour + "时:");
		String min = String.format("%tM", date);
		timeString.append(min + "分 更新 ");
		return timeString.toString();
	}


	/**
	 * Sends the hot-city names to WeatherChooseFragment as CityNameList, which may be null when
	 * the table is empty or the database cannot be opened; the reply returns to onFragmentResult
	 * under requestCode.
	 */
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		Bundle bundle = new Bundle();
		bundle.putSerializable("CityNameList", (Serializable) loadHotCityNames());
		final ProjectBaseFragment choose = new WeatherChooseFragment();
		addFragmentForResult(choose, bundle, requestCode);
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode,
			Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
		case WeatherFragment.requestCode:
			// Only RESULT_OK counts as a confirmed choice; any other result code leaves the current
			// city unchanged.
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			// A missing CityName key yields 合肥; the value 开始定位 restarts location instead of naming
			// a city.
			final String name = data.getString("CityName", "合肥");
			if (name.equals("开始定位")) {
				if (locationListener != null) {
					startLocation(locationListener);
				}
			} else {
				queryWeatherByCity(name);

				// Saves the field cityName, not name: queryWeatherByPost has just set that field
				// to name when getPostId returned a non-empty id, otherwise the city held before
				// is saved.
				saveCityName(cityName);
				logDebug("获得CityName " + name);

			}
			break;
		default:
			break;
		}
	}
	

	/**
	 * The LocationUtils client is built once, so the callback matters only on the first call;
	 * later calls reuse that client and start it if it is not running. Each call posts another
	 * ReloadWeatherTask on mainHandler 6000 ms later, whatever location does.
	 */
	protected void startLocation(LocationCallback callback) {
		LogUtil.debug("test", "开始定位-1");
		if (locationClient == null) {
			locationClient = new LocationUtils(MyApplication.getAppContext(),
					callback);
		}
		LogUtil.debug("test", "开始定位0");
		if (!locationClient.isStarted()) {
			locationClient.start();
			LogUtil.debug("test", "开始定位1");

		}

		final Runnable reloadTask = new ReloadWeatherTask(this);
		mainHandler.postDelayed(reloadTask, 6 * 1000);

	}
	/**
	 * Only a non-null blank name starts location; null goes on to getPostId, which substitutes 南京.
	 */
	public void queryWeatherByCity(String cityNameStr) {
		if (weatherManager == null) {
			weatherManager = WeatherLoader.getInstance();
		}
		if (cityNameStr != null && cityNameStr.trim().equals("")) {
			startLocation(locationListener);
		} else {
			final String postId = getPostId(cityNameStr);
			queryWeatherByPost(cityNameStr, postId);
			LogUtil.debug("test", "startQueryWeather=" + cityNameStr);
		}
	}

	/**
	 * A null or empty postId does nothing and keeps the cityName field; otherwise the field takes
	 * cityNameStr and WeatherLoadTask runs with postId.
	 */
	public void queryWeatherByPost(String cityNameStr, String postId) {
		if (!TextUtils.isEmpty(postId)) {
			this.cityName = cityNameStr;
			logDebug("当前查询城市：" + postId);
			new WeatherLoadTask(this).execute(new String[] { postId });
		}
	}

	public void saveCityName(String cityName) {
		SharedPrefs prefs = SharedPrefs.getInstance();
		prefs.put("key_savecityname", cityName);
	}

	/**
	 * Returns null when the database cannot be opened. A null or blank name becomes 南京, also
	 * stored as the current and saved city; the name is bound as a parameter and looked up in
	 * city, then in hotcity when city has no row.
	 */
	public String getPostId(String cityName) {
		if (database == null || !database.isOpen()) {
			database = openDatabase();
		}
		if (database == null) {
			logDebug("database == null");
			return null;
		} else {
			if (cityName == null || cityName.trim().isEmpty()) {
				LogUtil.error("test", "定位失败 ，请求本页数据时会出现这里为空");
				cityName = "南京";
				this.cityName="南京";
				saveCityName(this.cityName);
			}
			String str = "select postId from city where name = "
					+ "?" + " ";
			String[] args = new String[1];
			args[0] = cityName;
			Cursor cursor = database.rawQuery(str, args);
			if (cursor.getCount() == 0) {
				str = "select postId from hotcity where name = " + "?" + " ";
				cursor = database.rawQuery(str, args);
			}
			// Returned when neither table has the name; being non-empty, it still passes
			// queryWeatherByPost's check.
			String regionId = "无此城市";
			if (!TextUtils.isEmpty(cityName)) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					regionId = cursor.getString(cursor.getColumnIndex("postID"))
							.replace("&amp", "&");
				}
				closeQuietly(cursor, database);
				postId = regionId;
				return postId;
			} else {
				postId = null;
				closeQuietly(cursor, database);
				return "";
			}
			
		}
	}

	/**
	 * Reads the saved name with mode_indirect: in mode_indirect an unsaved name stays empty and
	 * starts location, while in mode_home getSavedCityName substitutes 南京 and no location starts.
	 */
	public void initView() {

		weatherListView = (ListView) findView(R.id.weather_listview);

		weatherAdapter = new WeatherListAdapter(getAppContext(),
				R.layout.weather_listview_item);
		weatherManager = WeatherLoader.getInstance();
		weatherListView.setAdapter(weatherAdapter);
		String cityName = getSavedCityName(mode_indirect);
		if (cityName.isEmpty()) {
			startLocation(locationListener);
		} else {
			String postId = getPostId(cityName);
			queryWeatherByPost(cityName, postId);
		}

	}

	/**
	 * Opens city.db directly when it exists and is readable. Otherwise it makes the directory with
	 * mkdir, one level only, creates the file and copies the city.db asset into it; any exception
	 * deletes the file and returns null, so a half-written copy is not found and opened later.
	 */
	public SQLiteDatabase openDatabase() {
		File dbFile = new File(getDatabaseFilePath(context));
		SQLiteDatabase db = null;
		if (dbFile.exists() && dbFile.canRead()) {
			db = SQLiteDatabase.openOrCreateDatabase(getDatabaseFilePath(context), null);
			LogUtil.debug("test", "openDatabase 数据库已经写入,直接打开");
		} else {
			File path = new File(getDatabaseDir(getActivity()));
			if (!path.exists()) {
				path.mkdir();
			}

			try {

				dbFile = new File(path, "city.db");

				if (!dbFile.exists()) {
					LogUtil.debug("test", "dbFile 不存在,开始创建");
					dbFile.createNewFile();
				}

				// This also replaces the context field that later path lookups use; in mode_home
				// the static homePage must be set by now.
				if (mode == mode_home) {
					context = homePage.getAppContext();
				} else {
					context = getAppContext();
				}
				// 将assets中的city.db复制到数据库目录
				InputStream inputStream = context.getAssets()
						.open("city.db");
				FileOutputStream fo = new FileOutputStream(dbFile);
				byte[] buff = new byte[inputStream.available()];
				while (true) {
					int n = inputStream.read(buff);
					if (n == -1) {
						break;
					}
					fo.write(buff, 0, n);
				}
				fo.close();
				inputStream.close();

			} catch (Exception e) {
				e.printStackTrace();
				dbFile.delete();
				return null;
			}

			db = SQLiteDatabase.openOrCreateDatabase(getDatabaseFilePath(context),
					null);
		}
		return db;
	}

	/**
	 * Returns every name in hotcity, or null when the database cannot be opened or the table has
	 * no rows, never an empty list; the database is closed afterwards.
	 */
	public List<String> loadHotCityNames() {
		if (database == null || !database.isOpen()) {
			database = openDatabase();
		}
		if (database == null) {
			logDebug("database == null");
			return null;
		} else {
			List<String> hotCityNames = null;
			String str = "select name from hotcity";
			Cursor cursor = database.rawQuery(str, null);
			hotCityNames = new ArrayList<String>();

			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					hotCityNames.add(cursor.getString(
							cursor.getColumnIndex("name")).replace("&amp", "&"));
				}
			}
			closeQuietly(cursor, database);

			if (hotCityNames.size() > 0) {
				return hotCityNames;
			} else {
				return null;
			}
		}
	}

	/**
	 * For request 0, data_return must split on & into exactly two parts. The city is the second
	 * part if it ends in 市, else the first, cut before its first 市: 南京&南京市 gives 南京, 合肥市&蜀山区 gives
	 * 合肥; if neither ends in 市, nothing is queried.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is not parsed.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getStringExtra("data_return");
				String[] split = result.split("&");
				LogUtil.debug("test", Arrays.toString(split));
				if (split != null && split.length == 2) {

					String mCurrentDistrictNameShort = split[0];
					String mCurrentDistrictName = split[1];
					LogUtil.debug("test1", "split[0]=" + split[0]);
					LogUtil.debug("test1", "split[1]=" + split[1]);
					if (mCurrentDistrictName.endsWith("市")) {
						LogUtil.debug("test1", "mCurrentDistrictName=" + mCurrentDistrictName);

						int cityIndex = mCurrentDistrictName.indexOf("市");
						LogUtil.debug("test1", "index1=" + cityIndex);
						cityName = mCurrentDistrictName.substring(0, cityIndex);

					} else if (mCurrentDistrictNameShort.endsWith("市")) {
						int cityIndex = mCurrentDistrictName.indexOf("市");
						cityName = mCurrentDistrictNameShort.substring(0,
								mCurrentDistrictNameShort.indexOf("市"));
						LogUtil.debug("test1", "index2=" + cityIndex);

					} else {
						break;
					}
					LogUtil.debug("test1", "cityName" + cityName);
					queryWeatherByCity(cityName);
				} else {
					break;
				}
			}
			break;
		}
	}

	/**
	 * Chooses context by mode before initView, because initView's database lookup reads it through
	 * openDatabase; in mode_home it is the static homePage's activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setLeftButtonVisible(true);
		setRightButtonVisible(false);
		setRightButtonVisible(true);
		setLeftButtonVisible(true);
		setContentLayout(R.layout.weatherinfo);
		setLeftButtonText("返回");
		setTitleText(R.string.weatherinfotitle);
		
		if (mode == mode_home) {
			context = homePage.getActivity();
		} else {
			context = getAppContext();
		}
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setTitle("加载天气中,请稍后！");
		loadingHelper = NetworkHelper.getInstance(getActivity());
		initView();
	}
}
