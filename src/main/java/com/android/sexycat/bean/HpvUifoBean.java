/*
 * Holds a user's binding and exchange-code state. Every field, the flags included, is kept as
 * text.
 */
package com.android.sexycat.bean;

public class HpvUifoBean extends  Bean{
	public HpvUifo retdata ;

	public class HpvUifo {

		/**
		 * A flag kept as text, like isbindweixin below.
		 */
		public String isbindcode;

		public String isbindweixin; // 是否绑定微信，1：已绑定 2： 未绑定
		public String timestr; // 兑换码的时效性
		public String exchangecode; // 兑换码
		public String url; // seqr.me后面的地址
		public String isreport; // 是否填写表单，1：已填写n:未填写
		public String phonecode;
	}


}
