/*
 * Clears the image loader's memory cache and then its disc cache when the view is tapped, and then
 * shows a short toast. The fragment is held only to get the activity that shows the toast.
 */
package com.android.sexycat.fragment;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

class CacheClearClickListener implements View.OnClickListener {
    final PersonFragment fragment;

    CacheClearClickListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the instrumentation agent before any cache is touched.
        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(v);
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        Toast.makeText(fragment.getActivity(), "清除完成", Toast.LENGTH_SHORT).show();
    }
}
