package com.talvevan.model;

public class NoteHolder {

	private String text;

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

}
