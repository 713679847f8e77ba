/*
 * Runs one GET off the main thread and delivers the result on the main thread. doInBackground only
 * fetches the body as a string. onPostExecute parses it into responseBean's type. A non-null
 * result goes to the requester's callback under the action; a null result goes to
 * JsonGetTask.deliverNetworkError instead.
 */
package com.android.sexycat.request;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpGet;

/**
 * GETs a WeChat API URL. Its answers are not Beans: the parsed answer reaches the callback under
 * the action, or -2 with a Bean (errorcode -99) when the request or the parsing fails.
 */
public class MasterQTask<T> extends AsyncTask<Integer, Integer, String> {

	final ApiRequester requester;
	final String url;
	final Class<T> responseBean;
	final int action;

	public MasterQTask(ApiRequester requester, String url, Class<T> responseBean, int action) {
		this.requester = requester;
		this.url = url;
		this.responseBean = responseBean;
		this.action = action;
	}

	@Override
	protected String doInBackground(Integer... params) {
		return JsonGetTask.fetch(new HttpGet(url));
	}

	@Override
	protected void onPostExecute(String json) {
		// A null bean covers both a failed fetch and an unparsable body, so both take the same
		// error path.
		T bean = JsonGetTask.parse(json, responseBean);
		if (bean == null) {
			JsonGetTask.deliverNetworkError(requester);
		} else {
			requester.callback.onResult(action, bean);
		}
	}
}
