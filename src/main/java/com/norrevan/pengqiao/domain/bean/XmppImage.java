/*
 * Parses an XML fragment with a namespace-aware pull parser into the origin and thund strings of
 * an image.
 */
package com.norrevan.pengqiao.domain.bean;

import com.norrevan.pengqiao.utils.L;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmppImage {

	/**
	 * 原图
	 */
	public String origin;

	/**
	 * 缩略图
	 */
	public String thund;

	/**
	 * Returns null when no image start tag appears, or when parsing fails before one. origin and
	 * thund tags are read only after an image tag has been seen. A later image tag starts a new
	 * object, so the last one wins. Exceptions are logged, not thrown, and fields filled before
	 * the error are kept.
	 */
	public static XmppImage getImage(String xml) {
		L.i("进来解析xml");
		XmppImage image = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					L.i("Start document");				
					break;
				case XmlPullParser.START_TAG:
					L.i("Start tag " + parser.getName());
					if ("image".equals(parser.getName())) {
						image = new XmppImage();
					}
					if (image != null) {
						if ("origin".equals(parser.getName())) {
							// nextText consumes the element's text and leaves the parser on its
							// end tag. parser.next() then steps past that end tag, so the END_TAG
							// case never logs origin or thund.
							image.origin = parser.nextText();
						}
						if ("thund".equals(parser.getName())) {
							image.thund = parser.nextText();
						}
					}
					break;
				case XmlPullParser.END_TAG:
					L.i("End tag " + parser.getName());					
					break;
				case XmlPullParser.TEXT:
					L.i("Text " + parser.getText());					
					break;
				default:
					break;
				}
				eventType = parser.next();// 进入下一个元素并触发相应事件
			}
		} catch (Exception e) {
			L.e("这里报错了×"+e.getMessage());
			e.printStackTrace();
		}
		return image;
	}
}
