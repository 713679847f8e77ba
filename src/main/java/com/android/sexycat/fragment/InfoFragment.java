/*
 * Hosts a three-page pager of information lists under a tab strip with a sliding indicator.
 * loadData sends action 56 through the requester. onResult takes the type list, names the first
 * two tabs from it, builds one list fragment per type plus a rank fragment, and hands them to the
 * pager. Failed results can run a login (action 19) and a session fetch (action 21) that ends by
 * calling loadData again. Tab listeners call onTabClick, which treats the indicator's last started
 * animation as its current position.
 */
package com.android.sexycat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.adapter.MainPagerAdapter;
import com.android.sexycat.attribute.NoMoveViewPager;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.InfoTypeInfo;
import com.android.sexycat.bean.InformationTypeBean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.submit_order.view.LoadingBar.Status;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;

import java.util.ArrayList;

public class InfoFragment extends BaseFragment {

	/**
	 * Static and replaced whole on each action 56 result; ItemClickListener reads entry 0 from it,
	 * so it stays empty until the first type list arrives.
	 */
	public static ArrayList<InfoTypeInfo> infoTypes = new ArrayList<InfoTypeInfo>();




	private ImageView indicatorImage;// tab下标
	RelativeLayout lTab, mTab, rankTab;
	private RelativeLayout topLayout;

	/**
	 * Fragments
	 */
	private ArrayList<Fragment> fragments;

	public InfoListFragment firstListFragment;
	public InfoListFragment2 secondListFragment;
	public InformationRankFragment rankFragment;
	/**
	 * 动画
	 */
	TranslateAnimation centerToRightAnim;
	/**
	 * Each one moves the indicator sideways by whole indicator widths (center is offset 0, right
	 * 1, far right 2), and the one that ran last is the only record of where the indicator sits.
	 */
	TranslateAnimation centerToFarRightAnim;
	TranslateAnimation rightToCenterAnim;
	TranslateAnimation rightToFarRightAnim;
	TranslateAnimation farRightToCenterAnim;
	TranslateAnimation farRightToRightAnim;

	public NoMoveViewPager viewPager;
	private LoadingBar loadingBar;

	private SexCatTextView infoText, mText, rankText;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_info;
	}

	@Override
	protected void initViews(LayoutInflater inflater) {
		initAnimations();

		topLayout = findView(R.id.include_main_information_top_rl);
		viewPager = findView(R.id.fragment_info_vp);
		// Pages change through the tab listeners' setCurrentItem(index, false) calls.
		viewPager.setScanScroll(false);

		// The 168 passed for the indicator and for each tab, with 504 = 3 × 168 for their
		// container below, matches the offsets of 1 and 2 indicator widths used in initAnimations.
		indicatorImage = findScaledView(R.id.pass_nono,168,60);
		ImageView search = findScaledView(R.id.include_main_information_search_iv,96,96);
		search.setOnClickListener(new SearchClickListener2(this));

		rankText = findView(R.id.include_main_information_rank_tv);
		infoText = findView(R.id.include_main_information_info_tv);
		mText = findView(R.id.include_main_information_m_tv);

		// 第三栏
		rankTab = findScaledView(R.id.include_main_information_r_rl, 168, 60);
		rankTab.setOnClickListener(new ThirdTabClickListener(this));

		// 第二栏
		mTab = findScaledView(R.id.include_main_information_m_rl, 168, 60);
		mTab.setOnClickListener(new SecondTabClickListener(this));

		// 标签栏容器
		findScaledView(R.id.include_main_information_layout_rl, 504, 60);

		// 第一栏
		lTab = findScaledView(R.id.include_main_information_l_rl, 168, 60);
		lTab.setOnClickListener(new FirstTabClickListener(this));
		

		loadingBar = findView(R.id.pb);
		loadingBar.setReloadListener(new ReloadClickListener2(this));
	}

	/**
	 * Picks a move from the clicked tab's id and the indicator's current animation, which
	 * fill-after leaves attached. Example: after centerToFarRightAnim the indicator rests at
	 * offset 2, and a first-tab click starts farRightToCenterAnim, moving it from 2 to 0. No
	 * branch matches when the indicator already sits under the clicked tab. No branch matches
	 * either for the first tab before any move, when the animation is null and the offset is 0. In
	 * both cases nothing runs.
	 */
	public void onTabClick(View view) {
		if (view.getId() == R.id.include_main_information_l_rl
				&& indicatorImage.getAnimation() == centerToFarRightAnim) {
			indicatorImage.startAnimation(farRightToCenterAnim);
		} else if (view.getId() == R.id.include_main_information_l_rl
				&& indicatorImage.getAnimation() == centerToRightAnim) {
			indicatorImage.startAnimation(rightToCenterAnim);
		} else if (view.getId() == R.id.include_main_information_l_rl
				&& indicatorImage.getAnimation() == rightToFarRightAnim) {
			indicatorImage.startAnimation(farRightToCenterAnim);
		} else if (view.getId() == R.id.include_main_information_l_rl
				&& indicatorImage.getAnimation() == farRightToRightAnim) {
			indicatorImage.startAnimation(rightToCenterAnim);

		} else if (view.getId() == R.id.include_main_information_m_rl
				&& indicatorImage.getAnimation() == rightToCenterAnim) {
			indicatorImage.startAnimation(centerToRightAnim);
		} else if (view.getId() == R.id.include_main_information_m_rl
				&& indicatorImage.getAnimation() == rightToFarRightAnim) {
			indicatorImage.startAnimation(farRightToRightAnim);
		} else if (view.getId() == R.id.include_main_information_m_rl
				&& indicatorImage.getAnimation() == centerToFarRightAnim) {
			indicatorImage.startAnimation(farRightToRightAnim);
		} else if (view.getId() == R.id.include_main_information_m_rl
				&& indicatorImage.getAnimation() == farRightToCenterAnim) {
			indicatorImage.startAnimation(centerToRightAnim);
		} else if (view.getId() == R.id.include_main_information_m_rl
				&& indicatorImage.getAnimation() == null) {
			indicatorImage.startAnimation(centerToRightAnim);
		} else if (view.getId() == R.id.include_main_information_r_rl
				&& indicatorImage.getAnimation() == farRightToCenterAnim) {
			indicatorImage.startAnimation(centerToFarRightAnim);
		} else if (view.getId() == R.id.include_main_information_r_rl
				&& indicatorImage.getAnimation() == farRightToRightAnim) {
			indicatorImage.startAnimation(rightToFarRightAnim);
		} else if (view.getId() == R.id.include_main_information_r_rl
				&& indicatorImage.getAnimation() == centerToRightAnim) {
			indicatorImage.startAnimation(rightToFarRightAnim);
		} else if (view.getId() == R.id.include_main_information_r_rl
				&& indicatorImage.getAnimation() == rightToCenterAnim) {
			indicatorImage.startAnimation(centerToFarRightAnim);
		} else if (view.getId() == R.id.include_main_information_r_rl
				&& indicatorImage.getAnimation() == null) {
			indicatorImage.startAnimation(centerToFarRightAnim);
		}
	}

	@Override
	public void loadData() {
		// A fresh list on each call, so a reload after success builds three new fragments instead
		// of appending to the old ones.
		fragments = new ArrayList<Fragment>();
		requester.dispatch(56);
	}

	@Override
	public <T> void onResult(int actionId, T result) {
		switch (actionId) {
		case -2:
			loadingBar.setStatus(Status.NETWORK_ERR);
			Log.v("NETWORK ", "Error");
			break;
		case -1:

			// FAIL is shown first and replaced by LOADING only for error codes 2 to 5. Code 2
			// starts with action 19, and codes 3 to 5 go straight to action 21. Any other code
			// leaves FAIL showing for the reload listener.
			loadingBar.setStatus(Status.FAIL);

			if (((Bean) result).errorcode == 2) {
				loadingBar.setStatus(Status.LOADING);
				requester.dispatch(19);
			} else if (((Bean) result).errorcode == 3) {
				loadingBar.setStatus(Status.LOADING);

				requester.dispatch(21);
			} else if (((Bean) result).errorcode == 4) {
				loadingBar.setStatus(Status.LOADING);

				requester.dispatch(21);
			} else if (((Bean) result).errorcode == 5) {
				loadingBar.setStatus(Status.LOADING);

				requester.dispatch(21);
			}

			Log.v("ERROR ", "DealFragment");
			break;

		case 56:
			// Needs at least two types: entries 0 and 1 name the first two tabs and seed their
			// list fragments, and a shorter list throws in get(1).
			infoTypes = ((InformationTypeBean) result).retdata.list;

			infoText.setFullHalfText(infoTypes.get(0).name);
			mText.setFullHalfText(infoTypes.get(1).name);
			rankText.setFullHalfText("排行榜");
			addFragments();
			MainPagerAdapter pagerAdapter = new MainPagerAdapter(
					getActivity().getSupportFragmentManager(), fragments);
			viewPager.setAdapter(pagerAdapter);
			// A limit equal to the page count (3) keeps every page's fragment alive while
			// switching tabs.
			viewPager.setOffscreenPageLimit(fragments.size());
			loadingBar.setStatus(Status.SUCCESS);
			break;

		case 19:
			// Login result: ret 1, or ret -1 with error code 106, goes on to action 21; anything
			// else shows FAIL.
			if (((UserBean) result).ret == 1) {
				requester.dispatch(21);
			} else if (((UserBean) result).ret == -1
					&& ((UserBean) result).errorcode == 106) {
				requester.dispatch(21);
			} else {
				loadingBar.setStatus(Status.FAIL);
			}
			break;

		case 21:
			// On success stores the nickname, access token and user id, then restarts the whole
			// load from action 56.
			if (((UserBean) result).ret == 1) {
				PrefsUtil.putString("UserInformation", "name",
						((UserBean) result).retdata.nickname);
				UserSession.setAccessToken(((UserBean) result).retdata.accesstoken);
				UserSession.setUserId(((UserBean) result).retdata.openid);
				loadData();
			} else {
				loadingBar.setStatus(Status.FAIL);
			}
			break;

		}
	}

	@Override
	public void onRetry() {

	}




	/**
	 * List order is page order. Pages 0 and 1 each get the type at the same index, as a Bundle
	 * argument under "InfoTypeInfo", which the list fragment's loadData reads back. The rank page
	 * takes no arguments. Must run after infoTypes is set and fragments is created.
	 */
	public void addFragments(){
		firstListFragment = new InfoListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("InfoTypeInfo", infoTypes.get(0));
		firstListFragment.setArguments(bundle);
		fragments.add(firstListFragment);
		
		secondListFragment = new InfoListFragment2();
		Bundle bundle2 = new Bundle();
		bundle2.putSerializable("InfoTypeInfo", infoTypes.get(1));
		secondListFragment.setArguments(bundle2);
		fragments.add(secondListFragment);
		
		rankFragment = new InformationRankFragment();
		fragments.add(rankFragment);
	};

	/**
	 * Two-width moves run 400 ms and one-width moves 300 ms. Fill-after keeps the indicator at its
	 * end offset, which onTabClick relies on.
	 */
	public void initAnimations() {
		centerToRightAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		centerToRightAnim.setDuration(300);
		centerToRightAnim.setFillAfter(true);

		centerToFarRightAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 2,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		centerToFarRightAnim.setDuration(400);
		centerToFarRightAnim.setFillAfter(true);

		rightToCenterAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		rightToCenterAnim.setDuration(300);
		rightToCenterAnim.setFillAfter(true);

		rightToFarRightAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 2,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		rightToFarRightAnim.setDuration(300);
		rightToFarRightAnim.setFillAfter(true);

		farRightToCenterAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 2,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		farRightToCenterAnim.setDuration(400);
		farRightToCenterAnim.setFillAfter(true);

		farRightToRightAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 2,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		farRightToRightAnim.setDuration(300);
		farRightToRightAnim.setFillAfter(true);
	}

}
