/*
 * Falls back to refreshWeather only while autoLocate is still set; any location result clears that
 * flag first, so this does nothing.
 */
package cn.ellerex.jianantong.fragment;

class ReloadWeatherTask implements Runnable {
    final WeatherFragment fragment;

    ReloadWeatherTask(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (fragment.autoLocate) {
            fragment.refreshWeather();
        }
    }
}
