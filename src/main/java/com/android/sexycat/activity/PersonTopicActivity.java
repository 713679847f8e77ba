/*
 * Sets up a menu screen of topic rows. After the base class onCreate, bindViews looks up the title
 * and three labels, scales the back button, the four rows and their arrow icons to fixed sizes,
 * and gives the back button and each row its own click listener built with this activity. No
 * request is dispatched, and onCallback ignores every code.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;

public class PersonTopicActivity extends BaseActivity
{
	private ImageView backButton;
	private SexCatTextView titleView, sentTopicsView, joinedTopicsView, savedTopicsView;
	private RelativeLayout sentTopicsRow, joinedTopicsRow, savedTopicsRow, browsedTopicsRow;
	private ImageView sentTopicsArrow, joinedTopicsArrow, savedTopicsArrow, browsedTopicsArrow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    bindViews();
	}

	public void bindViews()
	{
		// The text views are fetched plainly and keep their layout size; only icons and rows go
		// through findScaledView.
		titleView = (SexCatTextView)findViewById(R.id.activity_persontopic_title_tv);
		
		joinedTopicsView = (SexCatTextView) findViewById(R.id.activity_persontopic_myjointopic_tv);
		sentTopicsView = (SexCatTextView) findViewById(R.id.activity_persontopic_mysendtopic_tv);
		savedTopicsView = (SexCatTextView) findViewById(R.id.activity_persontopic_mysavetopic_tv);
		
		backButton = findScaledView(R.id.activity_persontopic_back_iv, 96, 96);
		backButton.setOnClickListener(new PersonTopicBackClickListener(this));
		
		// All four rows share the same 720 by 90 size and each gets a distinct listener class; the
		// arrow icons below get no listener of their own.
		sentTopicsRow = findScaledView(R.id.activity_persontopic_mysendtopic_rl, 720, 90);
		sentTopicsRow.setOnClickListener(new PersonFansClickListener(this));
		joinedTopicsRow = findScaledView(R.id.activity_persontopic_myjointopic_rl, 720, 90);
		joinedTopicsRow.setOnClickListener(new PersonFollowClickListener(this));
		savedTopicsRow = findScaledView(R.id.activity_persontopic_mysavetopic_rl, 720, 90);
		savedTopicsRow.setOnClickListener(new PersonGroupClickListener(this));
		browsedTopicsRow = findScaledView(R.id.activity_persontopic_mybrowstopic_rl, 720, 90);
		browsedTopicsRow.setOnClickListener(new PersonTagClickListener(this));
		
		sentTopicsArrow = findScaledView(R.id.activity_persontopic_mysendtopic_go, 40, 40);
		joinedTopicsArrow = findScaledView(R.id.activity_persontopic_myjointopic_go, 40, 40);
		savedTopicsArrow = findScaledView(R.id.activity_persontopic_mysavetopic_go, 40, 40);
		browsedTopicsArrow = findScaledView(R.id.activity_persontopic_mybrowstopic_go, 40, 40);
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_persontopic;
	}
	
	@Override
	public <T> void onCallback(int requestCode, T data)
	{
	}
}
