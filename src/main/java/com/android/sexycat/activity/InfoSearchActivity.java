/*
 * Article version of the generic SearchActivity. The constructor supplies the two request codes,
 * the search hint and the empty-result text. The overrides turn each reply into hot words, result
 * rows and detail intents.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.android.sexycat.adapter.InfoSearchAdapter;
import com.android.sexycat.bean.InfoDetInfo;
import com.android.sexycat.bean.InformationHotWordsBean;
import com.android.sexycat.bean.InformationSearchBean;

/**
 * Article search: hot words (request 74), then the pages of articles (request 59).
 */
public class InfoSearchActivity extends SearchActivity<InfoDetInfo> {

    public InfoSearchActivity() {
        super(74, 59, "搜索文章", "没有找到相关文章");
    }

    @Override
    protected BaseAdapter newAdapter() {
        // The adapter wraps the inherited results list, so addResults only has to add to that
        // list.
        return new InfoSearchAdapter(this, results);
    }

    @Override
    protected void showWords(Object result) {
        InformationHotWordsBean hotWords = (InformationHotWordsBean) result;
        // A null word list adds no words.
        if (hotWords.retdata.list != null) {
            for (InformationHotWordsBean.WordsInfo word : hotWords.retdata.list) {
                addWord(word.name);
            }
        }
    }

    @Override
    protected boolean addResults(Object result) {
        InformationSearchBean search = (InformationSearchBean) result;
        if (search.retdata.list != null) {
            results.addAll(search.retdata.list);
        }
        // Returns true only when nextpage is 1, telling the base class that another page exists.
        // Even when the list is null, nextpage is still read.
        return search.retdata.nextpage == 1;
    }

    @Override
    protected Intent detailIntent(InfoDetInfo item) {
        return new Intent(this, ArticleDetActivity.class).putExtra("articleid", item.id);
    }
}
