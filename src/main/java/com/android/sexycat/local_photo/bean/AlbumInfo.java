/*
 * Plain data holder for one album: an id, two path strings, a name and the list of PhotoInfo
 * entries in it, with no logic beyond getters and setters. Being Serializable lets it travel in
 * intents or bundles, so PhotoInfo and the list it is stored in must be serializable too.
 */
package com.android.sexycat.local_photo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：AlbumInfo 说明：文件夹相册
 */
public class AlbumInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int image_id;
	private String path_file;
	private String path_absolute;
	private String name_album;
	private List<PhotoInfo> list;

	public int getImage_id() {
		return image_id;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this album.
	 */
	public List<PhotoInfo> getList() {
		return list;
	}

	public String getName_album() {
		return name_album;
	}

	public String getPath_absolute() {
		return path_absolute;
	}

	public String getPath_file() {
		return path_file;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public void setList(List<PhotoInfo> list) {
		this.list = list;
	}

	public void setName_album(String name_album) {
		this.name_album = name_album;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

}
