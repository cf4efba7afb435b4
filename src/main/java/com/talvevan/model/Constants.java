package com.talvevan.model;

/**
 * The name ResponseHandler uses for the start-up configuration tag.
 */
public class Constants {
	public static final String configTag = ConfigConstants.hxInitTag;
}
