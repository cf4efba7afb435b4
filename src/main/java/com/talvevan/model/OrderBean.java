package com.talvevan.model;

// The card transfer entered on the first transfer screen: the payee's card, name, bank and the
// amount, with the card's bank type and card type from the card BIN reply.
public class OrderBean {

	private String cardNo = "";
	private String bankName = "";
	private String name = "";
	private String amount = "";
	private String bankType = "";
	private String cardType = "";

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// the amount in yuan, as typed
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	// the bank type of the card BIN reply (MessageBean.getBankCode)
	public void setBankCode(String bankCode) {
		this.bankType = bankCode;
	}

	public String getBankType() {
		return bankType;
	}

	// the card type of the card BIN reply (MessageBean.getBankId): "01" debit, "02"/"03" credit
	public void setBankId(String bankId) {
		this.cardType = bankId;
	}

	public String getCardType() {
		return cardType;
	}

}
