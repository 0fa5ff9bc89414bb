package cn.ellerex.jianantong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ellerex.jianantong.fragment.WeatherChooseFragment;
import cn.ellerex.jianantong.fragment.WeatherFragment;
import cn.ellerex.jianantong.plug_in.weather.bean.Forecast;
import cn.ellerex.jianantong.plug_in.weather.bean.Index;
import cn.ellerex.jianantong.plug_in.weather.bean.IndexDetail;
import cn.ellerex.jianantong.plug_in.weather.bean.RealTime;
import cn.ellerex.jianantong.plug_in.weather.bean.WeatherInfo;
import cn.ellerex.jianantong.plug_in.weather.choosecity.view.BaseActivity;
import cn.ellerex.jianantong.plug_in.weather.data.WeatherLoader;
import cn.ellerex.jianantong.plug_in.weather.data.WeatherTranslator;
import cn.ellerex.jianantong.utils.SharedPrefs;
import standin.StandInServer;

/** Weather of the located city, choosing a city, the weather cache (against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	@After
	public void tearDown() throws Exception {
		System.clearProperty("jianantong.location.city");
	}

	@Test
	public void locatedCity_showsOnTheHomeStrip_andOnTheWeatherScreen() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		View strip = main.findViewById(R.id.main_notice);
		// The strip turns every three seconds from humidity to wind to the city's weather.
		AppDriver.await(() -> !AppDriver.texts(strip).isEmpty());
		AppDriver.await(() -> AppDriver.texts(strip).contains("北京天气：\n多云 19°"));
		WeatherFragment weather = openWeather(main);
		assertEquals("北京", AppDriver.texts(weather.getView()).get(1));
		// Today: lowest~highest, the day, the humidity and the wind, the weather; a later day's change.
		assertEquals(Arrays.asList("14°~24°", "今天", "湿度: 35.0%   风速： 北风 4级", "多云"),
				trimDate(rowTexts(weather, 0)));
		List<String> third = rowTexts(weather, 2);
		assertEquals(Arrays.asList("13°~25°", "风速： 北风 3级", "多云 转 晴"), Arrays.asList(third.get(0), third.get(2),
				third.get(3)));
	}

	@Test
	public void choosingACity_showsItsWeather_andTheChoiceIsKept() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		WeatherFragment weather = openWeather(main);
		AppDriver.tap(weather.getView().findViewById(R.id.btnTitleBarRightImageMenu));
		AppDriver.advance(10);
		WeatherChooseFragment choose = (WeatherChooseFragment) main.getSupportFragmentManager()
				.findFragmentByTag(WeatherChooseFragment.class.getName());
		android.widget.TextView count = (android.widget.TextView) choose.getView().findViewById(R.id.wcShowCityNumber);
		ListView found = (ListView) choose.getView().findViewById(R.id.wcChooseLocalListView);
		android.widget.EditText input = (android.widget.EditText) choose.getView().findViewById(R.id.wcInputName);
		input.setText("南");
		assertEquals("本地找到1个城市", count.getText().toString());
		// A name that matches nothing empties the list.
		input.setText("拉萨");
		assertEquals(0, found.getAdapter().getCount());
		assertEquals("没有匹配的结果,请检查城市名称,然后搜索", count.getText().toString());
		input.setText("南京");
		View row = found.getAdapter().getView(0, null, found);
		assertEquals(Arrays.asList("南京", "　nanjing"), AppDriver.texts(row));
		found.performItemClick(row, 0, 0);
		AppDriver.await(() -> AppDriver.texts(weather.getView()).contains("南京"));
		assertEquals(Arrays.asList("12°~18°", "今天", "湿度: 88.0%   风速： 东风", "小雨"),
				trimDate(rowTexts(weather, 0)));
		assertEquals("南京", SharedPrefs.getInstance().getString("key_savecityname"));
		// Opened again, the screen shows the kept city.
		weather.dismiss();
		AppDriver.advance(10);
		assertEquals("南京", AppDriver.texts(openWeather(main).getView()).get(1));
	}

	@Test
	public void eachHotCityOfTheChooser_showsItsWeather() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		WeatherFragment weather = openWeather(main);
		for (int i = 1;; i++) { // the first cell locates
			AppDriver.tap(weather.getView().findViewById(R.id.btnTitleBarRightImageMenu));
			AppDriver.advance(10);
			WeatherChooseFragment choose = (WeatherChooseFragment) main.getSupportFragmentManager()
					.findFragmentByTag(WeatherChooseFragment.class.getName());
			android.widget.GridView hot = (android.widget.GridView) choose.getView().findViewById(R.id.wcChooseHotGridView);
			if (i == hot.getAdapter().getCount()) {
				break;
			}
			String city = AppDriver.texts(hot.getAdapter().getView(i, null, hot)).get(0);
			hot.performItemClick(null, i, i);
			AppDriver.await(() -> AppDriver.texts(weather.getView()).get(1).equals(city) && rowTexts(weather, 0).size() > 0);
		}
	}

	@Test
	public void aCachedAnswerYoungerThanTheLimit_isUsedWithoutAFetch() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		AppDriver.await(() -> cacheDir().list() != null && cacheDir().list().length == 1);
		// Offline, with the server gone: only the cache can give the weather.
		StandInServer.stop();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WeatherFragment weather = openWeather(main);
		assertEquals("14°~24°", rowTexts(weather, 0).get(0));
		weather.dismiss();
		// Older than three hours, the cache counts as none.
		File cached = cacheDir().listFiles()[0];
		cached.setLastModified(System.currentTimeMillis() - 3 * 60 * 60 * 1000L - 60000);
		WeatherFragment again = openWeatherNow(main);
		awaitWeatherLoads();
		assertEquals(0, ((ListView) again.getView().findViewById(R.id.weather_listview)).getAdapter().getCount());
	}

	@Test
	public void aBrokenAnswer_isNeitherShownNorCached() throws Exception {
		// 成都 is in the city list, but the server holds no weather for it: its answer has empty parts.
		System.setProperty("jianantong.location.city", "成都市");
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		AppDriver.await(() -> "成都".equals(SharedPrefs.getInstance().getString("key_savecityname")));
		WeatherFragment weather = openWeatherNow(main);
		awaitWeatherLoads();
		assertEquals(Arrays.asList("返回", "天气信息"), AppDriver.texts(weather.getView()));
		assertTrue(AppDriver.texts(main.findViewById(R.id.main_notice)).isEmpty());
		assertTrue(cacheDir().list() == null || cacheDir().list().length == 0);
	}

	@Test
	public void weatherTranslator_givesTheBandsAndLevelsOfItsTables() {
		// AQI bands: 0 none, up to 50 good, ... above 300 (and beyond 500) severe.
		String[] aqi = new String[7];
		int[] at = { 0, 50, 51, 150, 300, 301, 900 };
		for (int i = 0; i < at.length; i++) {
			aqi[i] = WeatherTranslator.getAqiDescription(at[i], "zh_CN");
		}
		assertArrayEquals(new String[] { "暂无", "优", "良", "轻度污染", "重度污染", "严重污染", "严重污染" }, aqi);
		// Languages it lacks fall back to English.
		assertEquals("Moderate", WeatherTranslator.getAqiDescription(80, "fr_FR"));
		// A change ("A转B") reads as its later weather; the wind force takes the upper end of the first part.
		assertEquals("晴", WeatherTranslator.getLocalizedCondition("多云转晴", "zh_CN"));
		assertEquals("Light rain", WeatherTranslator.getLocalizedCondition("小雨", "en_US"));
		assertEquals(4, WeatherTranslator.parseRangeValue("3-4级"));
		assertEquals(5, WeatherTranslator.parseRangeValue("4级到5级转3级"));
		assertEquals(2, WeatherTranslator.parseRangeValue("小于3级转3-4级"));
		assertEquals(-999, WeatherTranslator.parseIntOrDefault("3级"));
	}

	@Test
	public void isInfoInvalid_needsRealtimeForecastAndIndex_withKnownTemperatures_belowZeroToo() {
		RealTime now = new RealTime(1, "多云", 0L, 19, 35, 0L, 0L, 8, 4, "多云", "", "良");
		Forecast days = forecast(24);
		Index index = new Index("2026-01-01", new ArrayList<IndexDetail>());
		assertFalse(WeatherLoader.isInfoInvalid(new WeatherInfo(now, days, null, index, null)));
		assertTrue(WeatherLoader.isInfoInvalid(null));
		assertTrue(WeatherLoader.isInfoInvalid(new WeatherInfo(null, days, null, index, null)));
		assertTrue(WeatherLoader.isInfoInvalid(new WeatherInfo(now, null, null, index, null)));
		assertTrue(WeatherLoader.isInfoInvalid(new WeatherInfo(now, days, null, null, null)));
		assertTrue(WeatherLoader.isInfoInvalid(new WeatherInfo(now, days, null, new Index("", null), null)));
		// A winter day below zero is weather too; only the parser's -999 means no temperature.
		RealTime frost = new RealTime(1, "晴", 0L, -1, 35, 0L, 0L, 8, 4, "晴", "", "良");
		assertFalse(WeatherLoader.isInfoInvalid(new WeatherInfo(frost, forecast(-2), null, index, null)));
		assertTrue(WeatherLoader.isInfoInvalid(new WeatherInfo(
				new RealTime(1, "晴", 0L, -999, 35, 0L, 0L, 8, 4, "晴", "", "良"), days, null, index, null)));
		assertTrue(WeatherLoader.isInfoInvalid(new WeatherInfo(now, forecast(-999), null, index, null)));
	}

	@Test
	public void theShippedProvinceList_parsesIntoProvincesCitiesAndDistricts() {
		Cities cities = Robolectric.buildActivity(Cities.class).create().get();
		cities.loadCityData();
		assertArrayEquals(new String[] { "北京市", "上海市", "江苏省" }, cities.provinceNames());
		assertArrayEquals(new String[] { "南京市", "苏州市" }, cities.cities("江苏省"));
		assertArrayEquals(new String[] { "玄武区", "鼓楼区" }, cities.districts("南京市"));
		assertEquals("210009", cities.zipcode("鼓楼区"));
		// The first province's first city and district are the default choice.
		assertEquals("北京市/北京市/东城区/100010", cities.selection());
	}

	/** The city plug-in's BaseActivity, reached from the test. */
	public static class Cities extends BaseActivity {
		@Override
		public void loadCityData() {
			super.loadCityData();
		}

		String[] provinceNames() {
			return provinceNames;
		}

		String[] cities(String province) {
			return cityMap.get(province);
		}

		String[] districts(String city) {
			return districtMap.get(city);
		}

		String zipcode(String district) {
			return zipcodeMap.get(district);
		}

		String selection() {
			return selectedProvince + "/" + selectedCity + "/" + selectedDistrict + "/" + selectedZipcode;
		}
	}

	private static Forecast forecast(int high) {
		Integer[] temps = { high, high, high, high, high, high };
		String[] texts = { "晴", "晴", "晴", "晴", "晴", "晴" };
		return new Forecast("", 0L, temps, temps, null, null, null, null, texts, texts, texts, texts, new int[6]);
	}

	private static File cacheDir() {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), "weather");
	}

	/** Taps the home page's weather strip and waits until the weather screen shows its five days. */
	private static WeatherFragment openWeather(MainActivity main) throws Exception {
		WeatherFragment weather = openWeatherNow(main);
		ListView list = (ListView) weather.getView().findViewById(R.id.weather_listview);
		AppDriver.await(() -> list.getAdapter().getCount() == 5);
		return weather;
	}

	private static WeatherFragment openWeatherNow(MainActivity main) {
		AppDriver.tap(main.findViewById(R.id.ibWeather));
		AppDriver.advance(10);
		return (WeatherFragment) main.getSupportFragmentManager().findFragmentByTag(WeatherFragment.class.getName());
	}

	/** Waits until the weather loads started so far have run (they share AsyncTask's serial executor) and delivered. */
	private static void awaitWeatherLoads() throws InterruptedException {
		java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
		AppDriver.advance(10);
	}

	/** The texts of one day's row of the weather screen. */
	private static List<String> rowTexts(WeatherFragment weather, int day) {
		ListView list = (ListView) weather.getView().findViewById(R.id.weather_listview);
		return AppDriver.texts(list.getAdapter().getView(day, null, list));
	}

	/** A row's texts with the weekday (which depends on today) cut from the date. */
	private static List<String> trimDate(List<String> row) {
		List<String> out = new ArrayList<String>(row);
		out.set(1, out.get(1).replaceAll("\\s+\\S+$", ""));
		return out;
	}
}
