// Billing stand-in for the WeChat-wap billing SDK: not the real one. See README.
package com.xiaomi.gamecenter.wxwap.purchase;

public class RepeatPurchase {

	private String cpOrderId;
	private String chargeCode;
	private String amount;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setChargeCode(String chargeCode) {
		this.chargeCode = chargeCode;
	}

	public void setAmout(String amount) {
		this.amount = amount;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	@Override
	public String toString() {
		return "cpOrderId=" + cpOrderId + " chargeCode=" + chargeCode + " amount=" + amount;
	}
}
