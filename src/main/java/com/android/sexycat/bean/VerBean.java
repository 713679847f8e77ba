/*
 * Holds version-check data, which isUpdate and isForce derive from updatetype.
 */
package com.android.sexycat.bean;

public class VerBean extends Bean{

	public VerItem retdata;

	public class VerItem{

		public String url;

		public int updatetype;
		//升级类型，0为无需更新，1为推荐更新，2为强制更新

		public String versionnum;

		public String directions;

		public boolean isUpdate(){
			// Any nonzero type counts, so both 1 and 2 give true.
			return updatetype != 0;
		}

		public boolean isForce(){
			// Only 2 gives true, so a recommended update (1) is not forced.
			return updatetype == 2;
		}

	}

}
