/*
 * Stand-in for the Hikvision VMS net SDK's MspResponse: a platform response given as an XML
 * string. It is parsed when made: doParse gets a pull parser over the string, and doParseCycle
 * walks the document, handing each start tag to handleXMLStartTag.
 */
package com.hikvision.vmsnetsdk.netLayer.msp;

import android.util.Xml;

import com.hikvision.vmsnetsdk.CNetSDKLog;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public abstract class MspResponse {

	private static final String TAG = "MspResponse";

	private final String responseData;

	public MspResponse(String responseStr) {
		this.responseData = responseStr;
		if (responseStr == null) {
			return;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(responseStr));
			if (!doParse(parser)) {
				CNetSDKLog.e(TAG, "parse failed");
			}
		} catch (Exception e) {
			CNetSDKLog.e(TAG, "parse failed: " + e);
		}
	}

	protected abstract boolean doParse(XmlPullParser parser) throws Exception;

	protected abstract void handleXMLStartTag(XmlPullParser parser, String tagName) throws Exception;

	public abstract MspBackState getMspBackState();

	/** Walks the document to its end, handing every start tag to handleXMLStartTag. */
	protected boolean doParseCycle(XmlPullParser parser) throws Exception {
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				handleXMLStartTag(parser, parser.getName());
			}
			eventType = parser.next();
		}
		return true;
	}

	public String getResponseData() {
		return responseData;
	}
}
