/*
 * Builds a list of models from repeated row elements: a start tag matching tagName, in any case,
 * creates a new modelClass instance, other start tags fill its fields, and the matching end tag
 * appends it to results.
 */
package cn.ellerex.jianantong.json;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

class ModelListCollector implements XmlHandler {
    private final List results;
    private final String tagName;
    private final Class modelClass;
    private Object item;

    ModelListCollector(String tagName, Class modelClass, List results) {
        this.tagName = tagName;
        this.modelClass = modelClass;
        this.results = results;
    }

    @Override
    public boolean onEndTag(String name) {
        if (name.equalsIgnoreCase(tagName) && item != null) {
            results.add(item);
        }
        return false;
    }

    @Override
    public boolean onStartTag(String name, XmlPullParser parser) {
        if (name.equalsIgnoreCase(tagName)) {
            try {
                item = modelClass.newInstance();  // 每个module类都要添加一个无参的构造函数
            } catch (Exception e) {
                e.printStackTrace();
                // Returning true ends the walk, so results keep only the rows finished before the
                // failure.
                return true;
            }
        } else {
            XmlBinder.setField(parser, item, name);
        }
        return false;
    }
}
