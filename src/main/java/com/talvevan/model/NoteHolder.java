package com.talvevan.model;

public class NoteHolder {

	private String text;
	private String cardNo;

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

}
