/*
 * Lets the upload code keep a four-argument constructor while passing mode, boundary and charset
 * straight to MultipartEntity's three-argument one.
 */
package com.android.sexycat.request;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Multipart form body for the upload actions (avatar, photo, topic, comment).
 */
public class MultipartFormEntity extends MultipartEntity {

	/**
	 * unused is null at every call site and is ignored.
	 */
	public MultipartFormEntity(HttpMultipartMode mode, String boundary, Charset charset, Object unused) {
		super(mode, boundary, charset);
	}
}
