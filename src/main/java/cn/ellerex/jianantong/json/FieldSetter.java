/*
 * Handler that writes every start tag's text into the same target object's like-named field
 * through XmlBinder.setField, and never stops the walk early.
 */
package cn.ellerex.jianantong.json;

import org.xmlpull.v1.XmlPullParser;

class FieldSetter implements XmlHandler {
    private final Object target;

    FieldSetter(Object target) {
        this.target = target;
    }

    @Override
    public boolean onEndTag(String name) {
        return false;
    }

    @Override
    public boolean onStartTag(String name, XmlPullParser parser) {
        XmlBinder.setField(parser, target, name);
        return false;
    }
}
