/*
 * Lets the user pick a city, either from the hot-city names passed in the arguments under
 * "CityNameList" or through a text search against a bundled SQLite file. The chosen name is
 * returned to the caller with RESULT_OK under "CityName", and the fragment is then dismissed. The
 * click and text-watch listeners are separate classes that hold a reference to this fragment. The
 * database is recopied from assets each time openCityDatabase runs, and each query closes it
 * before returning.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.LocationListAdapter;
import cn.ellerex.jianantong.helper.MyGridView;
import cn.ellerex.jianantong.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WeatherChooseFragment extends ProjectBaseFragment {
	TextView cityNumberView;
	LinearLayout dbCityLayout;
	ListView localCityList;
	AutoCompleteTextView cityInput;
	RelativeLayout clearInputLayout;
	LinearLayout hotCityLayout;
	MyGridView hotCityGrid;
	List<CityEntry> cityResults = new ArrayList<CityEntry>();
	List<String> hotCityNames;
	CityAdapter localCityAdapter;
	LocationListAdapter hotCityAdapter;
	private SQLiteDatabase database;
	private TextWatcher inputWatcher = new CitySearchTextWatcher(this);
	private AdapterView.OnItemClickListener itemClickListener = new SearchResultItemClickListener(
			this);

	public static String getCityDbDirectory(Context context) {
		LogUtil.debug("test", "返回路径"
				+ "/data"
				+ Environment.getDataDirectory().getAbsolutePath()
				+ File.separator
				+ context.getPackageName()
				+ File.separator
				+ "databases");
		// With a data directory of "/data" and package "p", this gives "/data/data/p/databases".
		return "/data"
				+ Environment.getDataDirectory().getAbsolutePath()
				+ File.separator
				+ context.getPackageName()
				+ File.separator
				+ "databases";
	}

	public static String getCityDbPath(Context context) {
		// This must match the directory and name used by openCityDatabase, because the copied file
		// is opened by this path.
		return "/data"
				+ Environment.getDataDirectory().getAbsolutePath()
				+ File.separator
				+ context.getPackageName()
				+ File.separator
				+ "databases"
				+ File.separator
				+ "city.db";

	}

	void returnCityName(String name) {
		// The result carries only the city name under "CityName".
		Bundle data = new Bundle();
		data.putString("CityName", name);
		sendResult(Activity.RESULT_OK, data);
		dismiss();
	}

	private void initViews() {
		cityNumberView = (TextView) findView(R.id.wcShowCityNumber);
		localCityList = (ListView) findView(R.id.wcChooseLocalListView);
		localCityList.setOnItemClickListener(itemClickListener);
		cityInput = (AutoCompleteTextView) findView(R.id.wcInputName);
		cityInput.addTextChangedListener(inputWatcher);
		// A threshold of 1 starts suggestions from the first typed character.
		cityInput.setThreshold(1);
		clearInputLayout = (RelativeLayout) findView(R.id.delInput);
		clearInputLayout.setOnClickListener(new ClearSearchClickListener(this));
		dbCityLayout = (LinearLayout) findView(R.id.wcChooseFromDBLayout);
		hotCityLayout = (LinearLayout) findView(R.id.wcChooseHotLayout);
		hotCityGrid = (MyGridView) findView(R.id.wcChooseHotGridView);
		hotCityGrid.setOnItemClickListener(new LocationItemClickListener(this));
		bindAdapters();
	}

	private void bindAdapters() {
		// This is an unchecked cast of the caller-supplied list; a missing argument leaves the
		// grid adapter with null.
		hotCityNames = (List<String>)getArguments().getSerializable("CityNameList");
		hotCityAdapter = new LocationListAdapter(
				getActivity(),
				R.layout.weatherfragmentchooselocalhotitem,
				hotCityNames);
		hotCityGrid.setAdapter(hotCityAdapter);
		// The adapter wraps the same cityResults instance, so the list shows whatever that list
		// holds.
		localCityAdapter = new CityAdapter(
				this,
				getActivity(), 
				cn.ellerex.jianantong.R.layout.weatherfragmentchooselocalitem,
				cityResults);
		localCityList.setAdapter(localCityAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setContentLayout(R.layout.weatherchoosefragment);
		setLeftButtonText("返回");
		setTitleText("选择城市");
		initViews();
	}

	/**
	 * Matches names by prefix (keyword + "%"). Returns null when the database cannot be opened or
	 * the keyword is empty; otherwise it returns a list, which may be empty.
	 */
	public List<CityEntry> queryCities(String keyword) {
		List<CityEntry> data = null;
		database = openCityDatabase();
		if (database == null) {
			logDebug("database == null");
			return data;
		}
		Cursor cursor = database.rawQuery(
				"select * from city where name like ? ", new String[] { keyword + "%" });
		if (keyword.equals("")) {
			showToast("input the city name firstly");
			return data;
		}
		String name;
		String pinyin;
		data = new ArrayList<CityEntry>();
		if (!TextUtils.isEmpty(keyword) && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// Replaces "&amp" with "&" in both name and pinyin.
				name = cursor.getString(cursor.getColumnIndex("name"))
						.replace("&amp", "&");
				pinyin = cursor.getString(cursor.getColumnIndex("pinyin"))
						.replace("&amp", "&");
				if (keyword.trim().length() < name.length()) {
					data.add(new CityEntry(this, 
							name, 
							keyword,
							" " + name.substring(name.lastIndexOf(keyword) + keyword.length())
							+ "　" + pinyin));
				} else {
					data.add(new CityEntry(this, 
							name, 
							keyword, 
							"　"	+ pinyin));
				}
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		return data;
	}

	/**
	 * Copies city.db from the assets over the file in the databases directory on every call, so
	 * local changes to that file do not survive. After a copy error the file is removed and null
	 * is returned.
	 */
	public SQLiteDatabase openCityDatabase() {
		File dbDir = new File(getCityDbDirectory(getActivity()));
		if (!dbDir.exists()) {
			dbDir.mkdir();
		}
		try {
			File dbFile = new File(dbDir, "city.db");
			if (!dbFile.exists()) {
				LogUtil.debug("test", "dbFile 不存在,开始创建");
				dbFile.createNewFile();
			}
			InputStream is = this.getAppContext().getAssets()
					.open("city.db");
			FileOutputStream fos = new FileOutputStream(dbFile);

			// The buffer size comes from available(), and the loop writes until read returns -1.
			byte[] buffer = new byte[is.available()];
			int len = -1;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			new File(dbDir, "city.db").delete();
			return null;
		}
		return SQLiteDatabase.openOrCreateDatabase(getCityDbPath(getActivity()), null);
	}

	/**
	 * Reopens the database if it is closed and closes it again afterwards; returns null both when
	 * it is unavailable and when no rows are found, never an empty list.
	 */
	public List<String> queryHotCities() {
		List<String> data = null;
		if (!database.isOpen()) {
			database = openCityDatabase();
		}
		if (database == null) {
			logDebug("database == null");
			return data;
		}
		Cursor cursor = database.rawQuery("select name from hotcity", null);
		data = new ArrayList<String>();
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				data.add(cursor.getString(cursor.getColumnIndex("name")).replace("&amp", "&"));
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		if (data.size() > 0) {
			return data;
		} else {
			return null;
		}
	}
}
