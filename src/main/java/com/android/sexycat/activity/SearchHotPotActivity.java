/*
 * Binds the generic search screen to products. Hot words come as BuyHotWordsBean, results come as
 * BuySearchListBean rows shown by ClassificationDetailsAdapter, and a tapped row opens
 * GoodDetailsActivity with its productid.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.android.sexycat.adapter.ClassificationDetailsAdapter;
import com.android.sexycat.bean.BuyHotWordsBean;
import com.android.sexycat.bean.BuySearchListBean;

/**
 * Product search: hot words (request 66), then the pages of products (request 69).
 */
public class SearchHotPotActivity extends SearchActivity<BuySearchListBean.DetInfo> {

    public SearchHotPotActivity() {
        super(66, 69, "搜索商品", "没有找到相关商品");
    }

    @Override
    protected BaseAdapter newAdapter() {
        // Gets the base class's results list itself, so rows appended in addResults show once the
        // base class notifies the adapter.
        return new ClassificationDetailsAdapter(this, results);
    }

    @Override
    protected void showWords(Object result) {
        BuyHotWordsBean hotWords = (BuyHotWordsBean) result;
        // A bean with no list adds no words; the base class still marks the load as successful.
        if (hotWords.retdata.list != null) {
            for (BuyHotWordsBean.HotWordsItem word : hotWords.retdata.list) {
                addWord(word.name);
            }
        }
    }

    @Override
    protected boolean addResults(Object result) {
        BuySearchListBean search = (BuySearchListBean) result;
        if (search.retdata.list != null) {
            results.addAll(search.retdata.list);
        }
        // Only the string "1" means another page; any other value, including null, ends loading.
        return "1".equals(search.retdata.nextpage);
    }

    @Override
    protected Intent detailIntent(BuySearchListBean.DetInfo item) {
        return new Intent(this, GoodDetailsActivity.class).putExtra("productid", item.id);
    }
}
