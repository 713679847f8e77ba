/*
 * Built per MediaStore row by SelectPhotoActivity.loadAlbums; taps flip choose, which drives the
 * grid's check mark.
 */
package com.android.sexycat.local_photo.bean;

import java.io.Serializable;

/**
 * 类名：PhotoInfo 说明：相册中的一张图片
 */
public class PhotoInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public int image_id;
	public String path_absolute;
	/** 是否选中 */
	public boolean choose;
}
