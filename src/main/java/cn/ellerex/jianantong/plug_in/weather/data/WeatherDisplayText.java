/*
 * Holds three preformatted temperature strings that callers fill through the setters. Nothing here
 * builds or checks them.
 */
package cn.ellerex.jianantong.plug_in.weather.data;

// 温度的显示文本：整段范围、最低、最高
public class WeatherDisplayText {
  private String rangeText;
  private String lowText;
  private String highText;

  public void setRangeText(String rangeText) {
    this.rangeText = rangeText;
  }

  public void setLowText(String lowText) {
    this.lowText = lowText;
  }

  public void setHighText(String highText) {
    this.highText = highText;
  }
}
