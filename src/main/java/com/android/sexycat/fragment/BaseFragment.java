/*
 * Each onCreateView builds a new ApiRequester with this fragment as its callback, so results reach
 * onResult, and recreating the view replaces the requester. findView and findScaledView search the
 * inflated root, which exists only from onCreateView on.
 */
package com.android.sexycat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.sexycat.callback.DataCallback;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;

/**
 * Base of the tab and page fragments. onCreateView inflates getLayoutId, creates requester, then
 * calls initViews and loadData in that order.
 */
public abstract class BaseFragment extends Fragment implements DataCallback {

    protected ApiRequester requester;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set before initViews so that findView works there; attaching is left to the
        // FragmentManager (attachToRoot false).
        rootView = inflater.inflate(getLayoutId(), container, false);
        requester = new ApiRequester(this);
        initViews(inflater);
        // loadData runs after initViews, so the views it fills already exist.
        loadData();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(LayoutInflater inflater);

    /**
     * Sends the first request; also used to reload.
     */
    public abstract void loadData();

    public abstract void onRetry();

    /**
     * Empty default; fragments that make requests override it.
     */
    @Override
    public <T> void onResult(int action, T result) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) rootView.findViewById(id);
    }

    /**
     * Pass -10 for a dimension to leave it unchanged.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findScaledView(int id, int width, int height) {
        return (T) SexCatApplication.setViewSize(findView(id), width, height);
    }
}
