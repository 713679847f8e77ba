/*
 * Handles a tap on HPVActivity's bind control by choosing one next step from the bind and report
 * flags in hpvInfo.retdata. The branches are tested in order and the first match wins; flag
 * combinations that match none of them do nothing.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.android.sexycat.bean.BuyDetBean;
import com.android.sexycat.common.SexCatApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.mm.sdk.modelmsg.SendAuth;

class HPVBindClickListener implements View.OnClickListener {

	final HPVActivity activity;

	HPVBindClickListener(HPVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// An isbindweixin of "0" sends a SendAuth request with userinfo scope through the shared
		// SexCatApplication.wxApi. This flag and isbindcode are compared with equals on the field
		// itself, so a null value throws here.
		if (activity.hpvInfo.retdata.isbindweixin.equals("0")) {

			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			SexCatApplication.wxApi.sendReq(req);
		} else if (activity.hpvInfo.retdata.isbindcode.equals("0")
				&& activity.hpvInfo.retdata.isreport == null) {
			// Code not bound and no report flag at all: opens the code input screen.
			Intent intent = new Intent(activity, HPVInputFCodeActivity.class);
			activity.startActivity(intent);
		} else if (activity.hpvInfo.retdata.isbindcode.equals("1")
				&& "0".equals(activity.hpvInfo.retdata.isreport)) {
			// Code bound and report "0": shows the exchange code and phone number, with type 0.
			Intent intent = new Intent(activity, HPVShowFCodeActivity.class);
			intent.putExtra("fcode", activity.hpvInfo.retdata.exchangecode);
			intent.putExtra("phone", activity.hpvInfo.retdata.phonecode);
			intent.putExtra("type", 0);
			activity.startActivity(intent);
		} else if ("1".equals(activity.hpvInfo.retdata.isreport)) {
			// Report "1": opens the report url in ShopWebActivity, titled with a fixed label.
			BuyDetBean.ShopWebInfo shopWebInfo = new BuyDetBean.ShopWebInfo();
			shopWebInfo.webmallname = "体检报告";
			shopWebInfo.weburl = activity.hpvInfo.retdata.url;
			Intent intent = new Intent(activity, ShopWebActivity.class);
			intent.putExtra("ShopWebInfo", shopWebInfo);
			activity.startActivity(intent);
		}
	}
}
