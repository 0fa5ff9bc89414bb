/*
 * Binds XML text to model objects by reflection. walkEvents drives an XmlPullParser over the
 * string and hands start and end tags to an XmlHandler; parseList and parseObject supply handlers
 * that map tag names to field names. setField reads each element's text with the next* helpers,
 * which fall back to a default when reading or parsing fails. Parse errors are printed and
 * swallowed, so callers get whatever was built before the error.
 */
package cn.ellerex.jianantong.json;

import android.util.Xml;

import cn.ellerex.jianantong.utils.CommonUtils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("unchecked")
public class XmlBinder {

    public static <T> List<T> parseList(Object xml, Class<?> model) {
        List results = new ArrayList();
        // The row tag is the class's simple name with Model removed, e.g. ProjectInfoEntityModel
        // gives ProjectInfoEntity.
        String rowTag = model.getSimpleName().replace("Model", "");
        ModelListCollector collector = new ModelListCollector(rowTag, model, results);
        // Concatenation with an empty string accepts any object; a null input becomes the text
        // null.
        parseDocument("" + xml, collector);
        return results;
    }

    public static <T> T parseObject(Object xml, Class<?> model) {
        Object obj = CommonUtils.createInstance(model);
        parseDocument("" + xml, new FieldSetter(obj));
        return (T) obj;
    }

    public static void setField(XmlPullParser xmlPullParser, Object obj, String fieldName) {
        try {
            // Only fields declared on the object's own class match, and the tag name must equal
            // the field name exactly.
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object fieldObj = null;
            if (field.getType() == String.class) {
                // Reading the text moves the parser to this element's end tag, so the walk's next
                // call steps past it and the handler never sees that end tag.
                fieldObj = nextString(xmlPullParser);
            } else if (field.getType() == int.class) {
                fieldObj = nextInt(xmlPullParser);
            } else if (field.getType() == long.class) {
                fieldObj = nextLong(xmlPullParser);
            } else if (field.getType() == double.class) {
                fieldObj = nextDouble(xmlPullParser);
            } else if (field.getType() == boolean.class) {
                fieldObj = nextBoolean(xmlPullParser);
            } else {
                throw new IllegalArgumentException("ModelToContentValues, key:" + fieldName + "'s value type is: " + field.getType());
            }
            field.set(obj, fieldObj);
        } catch (Exception e) {
            // ignore: unknown fields and unsupported types are skipped.
        }
    }

    public static void parseDocument(String data, XmlHandler xmlHandler) {
        try {
            walkEvents(data, xmlHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean nextBoolean(XmlPullParser xmlPullParser, boolean... defaults) {
        boolean result = false;
        try {
            // Boolean.parseBoolean gives true only for the text true in any case, so empty or
            // other text gives false.
            result = Boolean.parseBoolean(nextString(xmlPullParser));
        } catch (Exception e) {
            result = defaults.length > 0 ? defaults[0] : false;
        }
        return result;
    }

    public static int nextInt(XmlPullParser xmlPullParser, int... defaults) {
        int result = 0;
        try {
            // Example: text 12 gives 12; text abc, or an element with child elements, falls back
            // to defaults[0] or 0.
            result = Integer.parseInt(nextString(xmlPullParser));
        } catch (Exception e) {
            result = defaults.length > 0 ? defaults[0] : 0;
        }
        return result;
    }

    /**
     * Defaults are ints widened to long.
     */
    public static long nextLong(XmlPullParser xmlPullParser, int... defaults) {
        long result = 0;
        try {
            result = Long.parseLong(nextString(xmlPullParser));
        } catch (Exception e) {
            result = defaults.length > 0 ? defaults[0] : 0;
        }
        return result;
    }

    public static double nextDouble(XmlPullParser xmlPullParser, double... defaults) {
        double result = 0d;
        try {
            result = Double.parseDouble(nextString(xmlPullParser));
        } catch (Exception e) {
            result = defaults.length > 0 ? defaults[0] : 0d;
        }
        return result;
    }

    public static String nextString(XmlPullParser xmlPullParser, String... defaults) {
        String result = "";
        try {
            // nextText needs the parser on a start tag and fails on nested elements, which returns
            // defaults[0] or an empty string instead.
            result = xmlPullParser.nextText();
        } catch (Exception e) {
            result = defaults.length > 0 ? defaults[0] : "";
        }
        return result;
    }

    public static void walkEvents(String data, XmlHandler handler) throws IOException, XmlPullParserException {
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(new StringReader(data));
        int event = xmlPullParser.getEventType();
        // The values 1, 2 and 3 are XmlPullParser's END_DOCUMENT, START_TAG and END_TAG; text and
        // other events pass through unhandled.
        while (event != 1) {
            String name = xmlPullParser.getName();
            boolean skip = false;
            switch (event) {
                case 2: // start
                    skip = handler.onStartTag(name, xmlPullParser);
                    break;
                case 3: // end
                    skip = handler.onEndTag(name);
                    break;
                default:
            }
            // A handler returns true to stop reading at once.
            if (skip) {
                return;
            }
            event = xmlPullParser.next();
        }
    }

}
