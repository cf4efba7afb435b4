package com.talvevan.model;

// The tag of the request whose reply is being parsed; the network layer sets it before ResponseHandler runs.
public class RequestTag {

	public static String tagName = "";

}
