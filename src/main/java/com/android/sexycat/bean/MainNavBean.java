/*
 * Holds four navigation entries, keyed g, m, s and z; Nav orders them by ordercol.
 */
package com.android.sexycat.bean;

public class MainNavBean extends Bean{

	public NavInfo retdata;

	public class NavInfo{
		// field names match the JSON keys of the response
		public Nav g;
		public Nav m;
		public Nav s;
		public Nav z;
	}

	public class Nav implements Comparable {
		public String type;
        public String text;
        public String image;
		public String imagechecked;
		public String url;
		public int ordercol ;

		@Override
		public int compareTo(Object o) {
			Nav nav = (Nav) o;
			return this.ordercol -nav.ordercol;
		}
	}
}
