/*
 * Parses the XML answer to a message-detail request into a MsgDetail plus a status code and
 * description. The constructor hands the raw string to MspResponse; doParse then creates a fresh
 * back state and passes the parser to the inherited doParseCycle. The handleXMLStartTag override
 * fills that state from Status and Description tags, and sends a MessageDetail element to
 * parseMsgDetail. doParse has to run before handleXMLStartTag, because the back state it writes to
 * is only created there.
 */
package com.hikvision.vmsnetsdk.netLayer.msp.msg.detail;

import com.hikvision.vmsnetsdk.CNetSDKLog;
import com.hikvision.vmsnetsdk.netLayer.msp.MspBackState;
import com.hikvision.vmsnetsdk.netLayer.msp.MspResponse;
import com.hikvision.vmsnetsdk.netLayer.msp.msg.list.MsgListBackState;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**消息详情响应
 *<br/>
 */
public class MsgDetailResponse extends MspResponse {

    private static final String TAG = "MsgDetailResponse";

    /**
     * Stays null until a MessageDetail element parses completely; parseMsgDetail can also set it
     * to null.
     */
    private MsgDetail msgDetail;

    /**
     * Holds the Status code and Description text; it is replaced on every doParse call.
     */
    private MsgListBackState msgDetailBackState;

    /**
     * 构造函数
     *
     * @param responseStr   响应字符串
     */
    public MsgDetailResponse(String responseStr) {
        super(responseStr);
    }

    /**
     * Walks the pull parser from the MessageDetail start tag to its matching end tag and fills one
     * MsgDetail. Each known child tag is read with nextText, which also consumes that child's end
     * tag. Unknown tags are skipped. It returns null if IsChecked is rejected or the document ends
     * before the closing tag. Number parsing errors propagate to the caller.
     */
    private MsgDetail parseMsgDetail(XmlPullParser parser) throws IOException, XmlPullParserException {
        MsgDetail msgDetailLoc = null;
        // require throws XmlPullParserException unless the parser sits on a MessageDetail start
        // tag, so parsing always starts at the element itself.
        parser.require(XmlPullParser.START_TAG, null, "MessageDetail");

        int eventType = parser.getEventType();
        MsgDetail msgDetail = new MsgDetail();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName is null for text events, but the name is only used in the tag cases below.
            String name = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    CNetSDKLog.d(TAG, "parseMsgDetail,START_TAG：" + name);
                    if ("ID".equals(name)) {
                        String id = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,id:" + id);
                        msgDetail.setId(id);
                    } else if ("Type".equals(name)) {
                        String type = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,type:" + type);
                        msgDetail.setType(type);
                    } else if ("Title".equals(name)) {
                        String title = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,title:" + title);
                        msgDetail.setTitle(title);
                    } else if ("Content".equals(name)) {
                        String content = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,content:" + content);
                        if (content != null && content.length() > 0) {
                            if (msgDetail.getType().equals("PM")) {
                                msgDetail.setContent(content);
                            } else {
                                msgDetail.setContent(content);
                            }
                        } else {
                            msgDetail.setContent(content);
                        }

                    } else if ("TypeDescribe".equals(name)) {
                        String typeDescribe = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,typeDescribe:" + typeDescribe);
                        msgDetail.setTypeDescribe(typeDescribe);
                    } else if ("IsChecked".equals(name)) {
                        String isChecked = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,isChecked:" + isChecked);
                        // A non-numeric value makes Integer.parseInt throw NumberFormatException.
                        // A number that setChecked refuses drops the whole detail and returns
                        // null.
                        if (!msgDetail.setChecked(Integer.parseInt(isChecked))) {
                            CNetSDKLog.e(TAG, "parseMsgDetail,isChecked can not be other values");
                            return msgDetailLoc;
                        }
                    } else if ("CameraID".equals(name)) {
                        String cameraID = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,cameraID:" + cameraID);
                        msgDetail.setCameraID(cameraID);
                    } else if ("PictureUrl".equals(name)) {
                        String pictureUrl = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,pictureUrl:" + pictureUrl);
                        // An empty PictureUrl leaves the field as it was instead of storing an
                        // empty string.
                        if (pictureUrl != null && !pictureUrl.equals("")) {
                            msgDetail.setPictureUrl(pictureUrl);
                        }
                    } else if ("Longitude".equals(name)) {
                        String longitude = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,longitude:" + longitude);
                        // An empty coordinate is skipped; a value such as "120.25" is stored as
                        // the double 120.25.
                        if (longitude != null && longitude.length() > 0) {
                            msgDetail.setLongitude(Double.parseDouble(longitude));
                        }
                    } else if ("Latitude".equals(name)) {
                        String latitude = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,latitude:" + latitude);
                        if (latitude != null && latitude.length() > 0) {
                            msgDetail.setLatitude(Double.parseDouble(latitude));
                        }
                    } else if ("ThumbPicUrl".equals(name)) {
                        String thumbPicUrl = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,thumbPicUrl:" + thumbPicUrl);
                        msgDetail.setThumbPicUrl(thumbPicUrl);
                    } else if ("MediaUrl".equals(name)) {
                        String mediaUrl = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,mediaUrl:" + mediaUrl);
                        msgDetail.setMediaUrl(mediaUrl);
                    } else if ("CreateTime".equals(name)) {
                        String createTime = parser.nextText();
                        CNetSDKLog.d(TAG, "parseMsgDetail,createTime:" + createTime);
                        // Surrounding whitespace is trimmed first, so " 1700000000 " parses to
                        // 1700000000L. A non-numeric value throws NumberFormatException.
                        msgDetail.setCreateTime(Long.parseLong(createTime.trim()));
                    }
                    break;

                case XmlPullParser.END_TAG:
                    CNetSDKLog.d(TAG, "parseMsgDetail,END_TAG：" + name);
                    // Known children's end tags are already consumed by nextText, so END_TAG
                    // events here are MessageDetail itself or skipped unknown tags.
                    if ("MessageDetail".equals(name)) {
                        return msgDetail;
                    }
                    break;
                default:
                    break;
            }

            // Moves to the next event; the loop ends only at END_DOCUMENT, which means the closing
            // tag was missing.
            eventType = parser.next();
        }
        return msgDetailLoc;
    }

    @Override
    protected boolean doParse(XmlPullParser parser) throws Exception {
        // A new state object per parse keeps codes from an earlier parse out of this result.
        msgDetailBackState = new MsgListBackState();
        return doParseCycle(parser);
    }

    /**
     * 获取message详情
     *
     * @return MsgDetail
     */
    public MsgDetail getMsgDetail() {
        // Returns null if no MessageDetail was parsed or its parse was abandoned.
        return msgDetail;
    }

    @Override
    public MspBackState getMspBackState() {

        // Returns null if doParse has not yet run.
        return msgDetailBackState;
    }

    @Override
    public String getResponseData() {
        return super.getResponseData();
    }

    @Override
    protected void handleXMLStartTag(XmlPullParser parser, String tagName) throws Exception {
        String status;
        String description;
        // Null arguments raise an Exception rather than being ignored, which stops the parse.
        if (parser == null || tagName == null) {
            CNetSDKLog.e(TAG, "handleXMLStartTag,param error");
            throw new Exception("handleXMLStartTag,param error");
        }

        if ("Status".equals(tagName)) {
            status = parser.nextText();
            // The status text is trimmed before conversion, so " 0 " becomes 0. Non-numeric text
            // throws NumberFormatException.
            msgDetailBackState.setCode(Integer.parseInt(status.trim()));
            CNetSDKLog.d(TAG, "handleXMLStartTag,status：" + status);
        } else if ("Description".equals(tagName)) {
            description = parser.nextText();
            msgDetailBackState.setDescription(description);
            CNetSDKLog.d(TAG, "handleXMLStartTag,description：" + description);
        } else if ("MessageDetail".equals(tagName)) {
            // Overwrites any earlier value; a rejected IsChecked value leaves it null.
            msgDetail = parseMsgDetail(parser);
        }
    }
}
