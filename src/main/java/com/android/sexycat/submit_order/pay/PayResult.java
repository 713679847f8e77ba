/*
 * Parses Alipay's semicolon-separated answer once, in the constructor, keeping only resultStatus
 * and memo. Both stay empty when the text is null or lacks them, so isSuccess is then false.
 */
package com.android.sexycat.submit_order.pay;

/**
 * Alipay's answer, e.g. resultStatus={9000};memo={...};result={...}. 9000 means paid.
 */
public class PayResult {

	private String resultStatus = "";
	private String memo = "";

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = value(part);
			} else if (part.startsWith("memo=")) {
				memo = value(part);
			}
		}
	}

	/**
	 * Takes the text between the first { and the last }: memo={ok} gives ok, and a part without
	 * braces gives an empty string.
	 */
	private static String value(String part) {
		int start = part.indexOf('{');
		int end = part.lastIndexOf('}');
		return start < 0 || end < start ? "" : part.substring(start + 1, end);
	}

	public boolean isSuccess() {
		return "9000".equals(resultStatus);
	}

	public String getMessage() {
		return memo;
	}
}
