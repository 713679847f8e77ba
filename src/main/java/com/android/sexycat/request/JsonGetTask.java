/*
 * execute runs fetch on a background thread; onPostExecute then parses the body with Gson on the
 * main thread and routes it by ret and action. fetch and parse return null on every failure, and
 * any null ends in deliverNetworkError, so a refused request and unparsable JSON look the same to
 * the callback.
 */
package com.android.sexycat.request;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sexycat.bean.Bean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * POSTs a form (multipart or urlencoded) and hands the parsed answer to the requester's callback
 * on the main thread: the action with the bean when ret is 1 (19 and 21 always arrive under their
 * own number), -1 with the bean for any other ret, -2 with a Bean (errorcode -99) when the request
 * or the parsing fails.
 */
public class JsonGetTask<T> extends AsyncTask<Integer, Integer, String> {

	/**
	 * responseBean must be Bean or a subclass: onPostExecute casts the parsed result to Bean to
	 * read ret.
	 */
	final ApiRequester requester;
	final String url;
	final HttpEntity entity;
	final int action;
	final Class<T> responseBean;

	public JsonGetTask(ApiRequester requester, String url, HttpEntity entity, int action, Class<T> responseBean) {
		this.requester = requester;
		this.url = url;
		this.entity = entity;
		this.action = action;
		this.responseBean = responseBean;
	}

	@Override
	protected String doInBackground(Integer... params) {
		HttpPost post = new HttpPost(url);
		post.setEntity(entity);
		return fetch(post);
	}

	@Override
	protected void onPostExecute(String json) {
		T bean = parse(json, responseBean);
		if (bean == null) {
			deliverNetworkError(requester);
			return;
		}
		// Actions 19 and 21 skip the ret check, so their callbacks must look at ret themselves.
		if (((Bean) bean).ret == 1 || action == 19 || action == 21) {
			// The topic list caches the raw pages it gets.
			if ((action == 76 || action == 105) && requester.listener != null) {
				// Reached for 76 and 105 only when ret is 1, and before onResult, so the raw page
				// is stored before the callback sees the bean.
				requester.listener.cacheResponse(action, json);
			}
			requester.callback.onResult(action, bean);
		} else {
			requester.callback.onResult(-1, bean);
		}
	}

	/**
	 * Runs the request and returns the body of a 200 answer, or null on any other answer or an IO
	 * error.
	 */
	static String fetch(HttpUriRequest request) {
		HttpParams params = new BasicHttpParams();
		// 15 s to connect and 30 s between reads; each request gets its own client, shut down in
		// finally.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		DefaultHttpClient client = new DefaultHttpClient(params);
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Log.w("httpreq", request.getURI().getPath() + " answered " + response.getStatusLine());
				return null;
			}
			// UTF-8 is used only when the answer names no charset.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			Log.w("httpreq", request.getURI().getPath() + " failed: " + e);
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * null for a null or unparsable body.
	 */
	static <T> T parse(String json, Class<T> responseBean) {
		if (json == null) {
			return null;
		}
		try {
			return new Gson().fromJson(json, responseBean);
		} catch (JsonParseException e) {
			Log.w("httpreq", "bad answer: " + e);
			return null;
		}
	}

	static void deliverNetworkError(ApiRequester requester) {
		// ret -1 and errorcode -99 mark the bean as a local failure; it is delivered under action
		// -2.
		Bean e = new Bean(-1, "");
		e.errorcode = -99;
		requester.callback.onResult(-2, e);
	}
}
