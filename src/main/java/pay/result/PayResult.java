/*
 * Holds the outcome of a payment call, copied out of a string map into public fields that the
 * getters and toString then expose.
 */
package pay.result;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
	public String resultStatus;
	public String result;
	public String memo;
	public String buyType; //订单类型
	public String appointmentOrderId; //预约订单id
	public String pieceId; //拼团id

	/**
	 * A null map leaves every field null. Keys other than the six matched names are ignored, and a
	 * matched key whose value is null leaves its field null.
	 */
	public PayResult(Map<String, String> rawResult) {
		if (rawResult == null) {
			return;
		}
		
		// Comparing each key with TextUtils.equals fills the same fields that six direct get calls
		// would. For example, a map holding only resultStatus and memo sets those two fields and
		// leaves the other four null.
		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, "memo")) {
				memo = rawResult.get(key);
			} else if (TextUtils.equals(key, "buyType")){
				buyType = rawResult.get(key);
			} else if (TextUtils.equals(key, "appointmentOrderId")){
				appointmentOrderId = rawResult.get(key);
			} else if (TextUtils.equals(key, "pieceId")){
				pieceId = rawResult.get(key);
			}
		}
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo
				+ "};result={" + result + "};buyType={" + buyType + "}};appointmentOrderId={" + appointmentOrderId + "}};pieceId={" + pieceId + "}";
	}

	/**
	 * @return the resultStatus
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	public String getBuyType() {
		return buyType;
	}

	public String getAppointmentOrderId() {
		return appointmentOrderId;
	}

	public String getPieceId() {
		return pieceId;
	}
}
