package com.talvevan.task2;

import com.talvevan.core.AppState;

/**
 * Opens a request message: the XML declaration and the HX element that names the request type and
 * carries the client's version and device. Callers append the request's fields and close
 * it with "</HX>".
 */
public class XmlHeaderBuilder {

	/**
	 * @param application the request type, already in quotes, e.g. "\"HXInit.Req\""
	 */
	public static String buildHeader(String application) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<HX application=" + application
				+ " version=\"" + AppState.appVersion + "\""
				+ " osType=\"" + AppState.sourceTag + "\""
				+ " mobileSerialNum=\"" + AppState.referrer + "\">";
	}
}
