/*
 * JsonGetTask calls cacheResponse on the main thread before onResult, so a page is cached before
 * its bean arrives.
 */
package com.android.sexycat.callback;

/**
 * Set on an ApiRequester by the group topic list, which caches pages and comment counts.
 */
public interface CommentCountListener {

    void onCommentCountChanged(int position);

    /**
     * Gets the raw JSON of a successful topic page (actions 76 and 105).
     */
    void cacheResponse(int action, String json);
}
