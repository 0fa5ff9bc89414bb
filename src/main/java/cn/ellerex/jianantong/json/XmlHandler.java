/*
 * Receives start and end tags from XmlBinder.walkEvents; returning true stops the walk.
 */
package cn.ellerex.jianantong.json;

import org.xmlpull.v1.XmlPullParser;

public interface XmlHandler {

    public boolean onEndTag(String name);

    public boolean onStartTag(String name, XmlPullParser parser);

}
