/*
 * Performs one blocking HTTP request with fixed connect and read timeouts; callers must run it off
 * the Android main thread, where network access throws.
 */
package cn.ellerex.jianantong.plug_in.weather.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WeatherText {
  /**
   * Applied separately to connecting and to each read, so a slow body can take longer than ten
   * seconds in total.
   */
  private static final int TIMEOUT = 10 * 1000;

  private WeatherText() {
  }

  // 下载 url 的内容（UTF-8 文本）；失败或非 200 时返回 null
  public static String download(String url) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(TIMEOUT);
      connection.setReadTimeout(TIMEOUT);
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      InputStream in = connection.getInputStream();
      try {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
          out.write(buffer, 0, n);
        }
        // Decoding once at the end keeps intact a multi-byte character that spans two 4096-byte
        // chunks.
        return out.toString("UTF-8");
      } finally {
        in.close();
      }
    } catch (IOException e) {
      return null;
    } finally {
      // Runs on every path, including the early return for a status other than 200.
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
