/*
 * Category screen made of a back button, a title from the typename extra, a pager of four
 * fragments that all receive the typeid extra, and a row of tab views that switch pages. Tab i of
 * the LinearLayout opens pager page i, so the layout must hold its tab children in the same order
 * as the fragments.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.android.sexycat.R;
import com.android.sexycat.adapter.MainPagerAdapter;
import com.android.sexycat.attribute.NoMoveViewPager;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.fragment.OrderColAltFragment;
import com.android.sexycat.fragment.OrderColFragment;
import com.android.sexycat.fragment.OrderColFragment2;
import com.android.sexycat.fragment.SecondOrderColFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * The products of one category (extras typeid, typename) under four sort tabs, ordercol 1 to 4,
 * one fragment each.
 */
public class ClassificationDetailsListActivity extends BaseActivity {

    private NoMoveViewPager viewPager;
    private LinearLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classificationdetails_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findScaledView(R.id.activity_classificationdetails_back_iv, 96, 96).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        ((SexCatTextView) findViewById(R.id.activity_classificationdetails_title_tv))
                .setFullHalfText(getIntent().getStringExtra("typename"));

        // The order of this list fixes which page each tab opens.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new OrderColFragment());
        fragments.add(new OrderColAltFragment());
        fragments.add(new SecondOrderColFragment());
        fragments.add(new OrderColFragment2());
        // Each fragment gets its own Bundle, all carrying the same typeid, which is null if the
        // extra is missing.
        for (Fragment fragment : fragments) {
            Bundle args = new Bundle();
            args.putString("typeid", getIntent().getStringExtra("typeid"));
            fragment.setArguments(args);
        }
        viewPager = (NoMoveViewPager) findViewById(R.id.activity_classificationdetails_vp);
        viewPager.setScanScroll(false);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all four fragments alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabLayout = (LinearLayout) findViewById(R.id.activity_classificationdetails_tab_ll);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Copied to a final local so each anonymous listener captures its own index.
            final int position = i;
            tabLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    selectTab(position);
                }
            });
        }
    }

    private void selectTab(int position) {
        // Every tab is recoloured: the selected one gets title_bg and the rest text_main, so for
        // position 2 only child 2 stands out; every child must be a SexCatTextView or the cast
        // fails.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((SexCatTextView) tabLayout.getChildAt(i)).setTextColor(
                    getResources().getColor(i == position ? R.color.title_bg : R.color.text_main));
        }
        // false switches pages without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public <T> void onCallback(int code, T data) {

    }
}
