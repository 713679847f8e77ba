/*
 * JSON helpers. One hand-walks the information index response into an InformationIndexBean, and
 * two thin Gson wrappers map a string or stream onto a given class. The index parser reads the
 * top-level status fields, then each retdata.list entry. It fills the entry's datalist according
 * to its modulesnumber.
 */
package com.android.sexycat.util;

import android.util.Log;

import com.android.sexycat.bean.InformationIndex.Imglist;
import com.android.sexycat.bean.InformationIndex.InfoIndexinfo;
import com.android.sexycat.bean.InformationIndex.InformationIndexBean;
import com.android.sexycat.bean.InformationIndex.Text1;
import com.android.sexycat.bean.InformationIndex.Text2;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	
	/**
	 * Builds an InformationIndexBean from the index response. Only a JSONException is caught,
	 * including the one for a missing retdata, list, datalist or module 3 array; in that case the
	 * bean is returned holding whatever was filled before the failure.
	 */
	public static InformationIndexBean parseInformationIndex(String jsonData) {
		InformationIndexBean informationIndexBean = new InformationIndexBean();
		JSONObject object;
		try {
			object = NBSJSONObjectInstrumentation.init(jsonData);
			// The opt getters return defaults for missing keys, 0 for ints and "" for strings, so
			// status fields never fail the parse.
			int ret = object.optInt("ret");
			String msg = object.optString("msg");
			Log.v("JsonUtil:", msg);
			int errorcode = object.optInt("errorcode");
			
			informationIndexBean.ret = ret;
			informationIndexBean.msg = msg;
			informationIndexBean.errorcode = errorcode;
			
			// Missing retdata throws here. The bean then keeps ret, msg and errorcode but has no
			// list entries.
			JSONObject retdataObject = object.getJSONObject("retdata");
			informationIndexBean.retdata.nextpage = retdataObject.optInt("nextpage");
			JSONArray listArray = retdataObject.getJSONArray("list");
			
			for (int i = 0; i < listArray.length(); i++) {
				
				InfoIndexinfo infoIndexinfo = new InfoIndexinfo();
				
				JSONObject listObject = listArray.getJSONObject(i);
				
				// A missing modulesnumber gives "". That matches no branch below, so the entry is
				// still added with only width and height set.
				String modulesnumber = listObject.optString("modulesnumber");
				infoIndexinfo.modulesnumber = modulesnumber;
				
				infoIndexinfo.width = listObject.optString("width");
				// width and height are kept as strings, not parsed into numbers.
				infoIndexinfo.height = listObject.optString("height");
				
				
				// Module 1 fills the plain datalist fields: img1, text2 to text4, value, clicktype
				// and pagename.
				if (modulesnumber.equals("1")) {
					JSONObject modulesObject = listObject.getJSONObject("datalist");
					
					String img1 = modulesObject.optString("img1");

					String text2 = modulesObject.optString("text2");

					String text3 = modulesObject.optString("text3");
					
					String value = modulesObject.optString("value");

					String text4 = modulesObject.optString("text4");
					Log.v("JsonUtil:", text4);

					String clicktype = modulesObject.optString("clicktype");
					
					String pagename = modulesObject.optString("pagename");
					
					infoIndexinfo.datalist.img1 = img1;
					infoIndexinfo.datalist.text2 = text2;
					infoIndexinfo.datalist.text3 = text3;
					infoIndexinfo.datalist.value = value;
					infoIndexinfo.datalist.text4 = text4;
					infoIndexinfo.datalist.clicktype = clicktype;
					infoIndexinfo.datalist.pagename = pagename;
					
					
				} else if (modulesnumber.equals("2")) {
					JSONObject modulesObject = listObject.getJSONObject("datalist");
					
					String text1 = modulesObject.optString("text1");

					String text2 = modulesObject.optString("text2");

					String text3 = modulesObject.optString("text3");
					
					String clicktype2 = modulesObject.optString("clicktype");
					
					String pagename2 = modulesObject.optString("pagename");
					
					String value2 = modulesObject.optString("value");
					
					infoIndexinfo.datalist.text21 = text1;
					infoIndexinfo.datalist.text22 = text2;
					infoIndexinfo.datalist.text23 = text3;
					infoIndexinfo.datalist.value2 = value2;
					infoIndexinfo.datalist.clicktype2 = clicktype2;
					infoIndexinfo.datalist.pagename2 = pagename2;
				} else if (modulesnumber.equals("3")) {
					JSONObject modulesObject = listObject.getJSONObject("datalist");
					
					
					// A missing text1 array throws. The current entry is then not added, and
					// neither are the entries after it.
					JSONArray text1JSONArray = modulesObject.getJSONArray("text1");
					
					for (int j = 0; j < text1JSONArray.length(); j++) {
						Text1 text1 = new Text1();
						
						JSONObject text1JSONArrayObject = text1JSONArray.getJSONObject(j);
						String text = text1JSONArrayObject.optString("text");
						String clicktype = text1JSONArrayObject.optString("clicktype");
						String pagename = text1JSONArrayObject.optString("pagename");
						String value = text1JSONArrayObject.optString("value");
						
						text1.text = text;
						text1.clicktype = clicktype;
						text1.pagename = pagename;
						text1.value = value;
						
						infoIndexinfo.datalist.Textz1.add(text1);
					}
					
					JSONArray text2JSONArray = modulesObject.getJSONArray("text2");
					
					for (int j = 0; j < text2JSONArray.length(); j++) {

						Text2 text2 = new Text2();
						
						JSONObject text2JSONArrayObject = text2JSONArray.getJSONObject(j);
						String text = text2JSONArrayObject.optString("text");
						Log.v("JsonUtil:", text);
						String clicktype = text2JSONArrayObject.optString("clicktype");
						String pagename = text2JSONArrayObject.optString("pagename");
						String value = text2JSONArrayObject.optString("value");

						text2.text = text;
						text2.clicktype = clicktype;
						text2.pagename = pagename;
						text2.value = value;
						
						infoIndexinfo.datalist.Textz2.add(text2);
					}
					
					
					JSONArray imgListJSONArray = modulesObject.getJSONArray("imglist");
					
					for (int j = 0; j < imgListJSONArray.length(); j++) {

						Imglist imglist = new Imglist();
						
						JSONObject imgListJSONArrayObject = imgListJSONArray.getJSONObject(j);
						String imgurl = imgListJSONArrayObject.optString("imgurl");
						Log.v("JsonUtil:", imgurl);
						String clicktype = imgListJSONArrayObject.optString("clicktype");
						String pagename = imgListJSONArrayObject.optString("pagename");
						String value = imgListJSONArrayObject.optString("value");

						
						imglist.imgurl = imgurl;
						imglist.clicktype = clicktype;
						imglist.pagename = pagename;
						imglist.value = value;
						
						infoIndexinfo.datalist.mImglist.add(imglist);
					}
					
				}
				
				// An entry is added only after its module fields are read, so a failure midway
				// leaves it out.
				informationIndexBean.retdata.list.add(infoIndexinfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return informationIndexBean;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T fromStream(InputStream inputStream, Class<T> clazz) {
		// The stream is read with the platform default charset and is not closed here. The caller
		// owns it.
		return new Gson().fromJson(new BufferedReader(new InputStreamReader(inputStream)),
				clazz);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		// Gson maps the fields onto clazz and returns null for a null or empty string.
		return new Gson().fromJson(json, clazz);
	}

}
