/*
 * Stores downloaded weather text as UTF-8 files, named by the MD5 of the request URL, in a weather
 * folder inside the app cache directory, and reads them back while they are younger than three
 * hours. save writes the file and read checks its age by last-modified time before returning its
 * text, so saving again refreshes the age.
 */
package cn.ellerex.jianantong.plug_in.weather.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One cache file per request URL, under the app's cache directory; a file older than MAX_AGE
 * counts as no cache.
 */
public class WeatherCacheFiles {
  /**
   * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
   */
  private static final long MAX_AGE = 3 * 60 * 60 * 1000L;

  private WeatherCacheFiles() {
  }

  public static String getCacheDir(Context context) {
    return context.getCacheDir().getAbsolutePath() + File.separator + "weather";
  }

  // URL 的 MD5
  public static String getFileName(String url) {
    try {
      // The sixteen digest bytes become 32 lowercase hex characters; b & 0xff turns a byte such as
      // -1 into 255, which is printed as "ff".
      byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
      StringBuilder name = new StringBuilder();
      for (byte b : digest) {
        name.append(String.format("%02x", b & 0xff));
      }
      return name.toString();
    } catch (NoSuchAlgorithmException e) {
      // The fallback name is the decimal hash code, which can carry a leading minus sign and can
      // be shared by two URLs.
      return String.valueOf(url.hashCode());
    } catch (IOException e) {
      return String.valueOf(url.hashCode());
    }
  }

  private static File getFile(Context context, String url) {
    return new File(getCacheDir(context), getFileName(url));
  }

  // 无缓存或缓存过期时返回 null
  public static String read(Context context, String url) {
    File file = getFile(context, url);
    // Age is measured from the last write; a file exactly MAX_AGE old is still returned, but one a
    // millisecond older is not.
    if (!file.isFile()
        || System.currentTimeMillis() - file.lastModified() > MAX_AGE) {
      return null;
    }
    try {
      InputStream in = new FileInputStream(file);
      try {
        byte[] data = new byte[(int) file.length()];
        int off = 0;
        int n;
        // read may return fewer bytes than asked, so the loop continues until the buffer is full
        // or the stream ends; only the off bytes actually read are decoded.
        while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
          off += n;
        }
        return new String(data, 0, off, "UTF-8");
      } finally {
        in.close();
      }
    } catch (IOException e) {
      return null;
    }
  }

  public static void save(Context context, String content, String url) {
    File file = getFile(context, url);
    // Creates the weather folder on the first save; the result is not checked, so a failure shows
    // up as the IOException below.
    file.getParentFile().mkdirs();
    try {
      OutputStream out = new FileOutputStream(file);
      try {
        out.write(content.getBytes("UTF-8"));
      } finally {
        out.close();
      }
    } catch (IOException e) {
      // Removes a partly written file after a failed write or close, so read does not return
      // truncated text.
      file.delete();
    }
  }

  public static void delete(Context context, File cacheFile) {
    cacheFile.delete();
  }
}
