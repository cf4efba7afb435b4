package com.talvevan.model;

/**
 * Tag of the start-up configuration request (HXInit.Req): the network layer hands it to
 * ResponseHandler, which reads the reply into a ContactInfo.
 */
public class ConfigConstants {
	public static final String hxInitTag = "HXInit_tag";
}
