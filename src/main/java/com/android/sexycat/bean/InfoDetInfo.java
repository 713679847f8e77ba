/*
 * Summary of one article, shared as the list element of the information list, rank, search and
 * saved-article beans.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

public class InfoDetInfo implements Serializable {
	public String createtime;
	public String id;
	public String imageurl;
	public String source;
	public String title;

}
