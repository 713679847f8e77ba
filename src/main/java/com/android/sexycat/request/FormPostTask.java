/*
 * Only the entity type differs: the urlencoded form goes through JsonGetTask's POST and answer
 * handling unchanged.
 */
package com.android.sexycat.request;

import org.apache.http.client.entity.UrlEncodedFormEntity;

/**
 * POSTs a urlencoded form; answers reach the callback as described at JsonGetTask.
 */
public class FormPostTask<T> extends JsonGetTask<T> {

	public FormPostTask(ApiRequester requester, String url, UrlEncodedFormEntity entity, int action, Class<T> responseBean) {
		super(requester, url, entity, action, responseBean);
	}
}
