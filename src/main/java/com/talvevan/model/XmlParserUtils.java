package com.talvevan.model;

// The RequestTags value of the mall request whose reply is being parsed; the network layer sets it before ApiResponse runs.
public class XmlParserUtils {

	public static String requestTag = "";

}
