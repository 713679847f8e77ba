/*
 * Wraps the photo url returned in retdata.
 */
package com.android.sexycat.bean;

public class UploadAlbumBean extends Bean{
	public PicInfo retdata;

	public class PicInfo{
		public String photourl;
	}
}
