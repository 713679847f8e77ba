/*
 * Base fragment that carries an information type for a subclass to fill in and use in its
 * requests.
 */
package com.android.sexycat.fragment;

import com.android.sexycat.bean.InfoTypeInfo;

public abstract class BaseInfoFragment extends BaseFragment{
	public InfoTypeInfo infoType;
}
