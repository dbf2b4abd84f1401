/*
 * Shows a help screen of four ExpandableLayout sections chained top to bottom, with dividers
 * between them. onCreate links each section to its neighbours with setSubDown and setSubOn, and
 * can open one section named by the int extra "id". Every click goes through onClick, which first
 * sets divider visibility from the clicked section's isExpand state and then passes the view to
 * check on all four sections. The close button also finishes the activity with a custom exit
 * animation.
 */
package com.fendanex.acorn.page.help;

import android.os.Bundle;
import android.view.View;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ExpandableLayout;

public class HelpActivity extends BaseAct implements View.OnClickListener
{
	private ExpandableLayout firstLayout, secondLayout, thirdLayout, fourthLayout;
	private View firstDivider, secondDivider, thirdDivider, fourthDivider;
	private View fifthDivider;
	private View closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		closeButton = findViewById(R.id.close);
		closeButton.setOnClickListener(this);

		firstDivider = findViewById(R.id.help_divider_1);
		secondDivider = findViewById(R.id.help_divider_2);
		thirdDivider = findViewById(R.id.help_divider_3);
		fourthDivider = findViewById(R.id.help_divider_4);
		fifthDivider = findViewById(R.id.help_divider_5);

		firstLayout = (ExpandableLayout) findViewById(R.id.el_order_pay_by_designer);
		firstLayout.setOnClickListener(this);

		secondLayout = (ExpandableLayout) findViewById(R.id.el_no_response_designer);
		// The first section gets no divider floor; its dividers are set only in
		// updateDividerVisibility.
		secondLayout.setDividerFloor(secondDivider);
		secondLayout.setOnClickListener(this);

		thirdLayout = (ExpandableLayout) findViewById(R.id.el_renew_location);
		thirdLayout.setDividerFloor(thirdDivider);
		thirdLayout.setOnClickListener(this);

		fourthLayout = (ExpandableLayout) findViewById(R.id.el_pay_methods);
		fourthLayout.setDividerFloor(fourthDivider);
		fourthLayout.setOnClickListener(this);

		// Each neighbouring pair is linked both ways: the upper one gets setSubDown and the lower
		// one setSubOn.
		firstLayout.setSubDown(secondLayout);
		secondLayout.setSubOn(firstLayout);

		secondLayout.setSubDown(thirdLayout);
		thirdLayout.setSubOn(secondLayout);

		thirdLayout.setSubDown(fourthLayout);
		fourthLayout.setSubOn(thirdLayout);

		// The caller may pass a view id in the "id" extra; when no view with that id is found,
		// layout is null and no section is opened at start.
		int id = getIntent().getIntExtra("id", -1);
		ExpandableLayout layout = (ExpandableLayout) findViewById(id);

		if (layout != null)
		{
			updateDividerVisibility(layout);
			checkLayouts(layout);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Dividers are set from isExpand as it stands before check runs on the sections; for the
		// close button no branch matches, so only check and finish apply.
		updateDividerVisibility(v);
		checkLayouts(v);

		if (v.getId() == R.id.close)
		{
			finish();
		}
	}

	/**
	 * Hands the same clicked view to all four sections, so each section's check decides for itself
	 * how to react.
	 */
	private void checkLayouts(View v)
	{
		firstLayout.check(v);
		secondLayout.check(v);
		thirdLayout.check(v);
		fourthLayout.check(v);
	}

	/**
	 * Each section owns the divider above and below it, e.g. section two toggles dividers 2 and 3.
	 * They show while it is expanded; otherwise section one uses GONE and the others INVISIBLE,
	 * which keeps their space in the layout.
	 */
	private void updateDividerVisibility(View v)
	{
		if (v.getId() == R.id.el_order_pay_by_designer)
		{
			if (firstLayout.isExpand())
			{
				firstDivider.setVisibility(View.VISIBLE);
				secondDivider.setVisibility(View.VISIBLE);
			}
			else
			{
				firstDivider.setVisibility(View.GONE);
				secondDivider.setVisibility(View.GONE);
			}
		}
		else if (v.getId() == R.id.el_no_response_designer)
		{
			if (secondLayout.isExpand())
			{
				secondDivider.setVisibility(View.VISIBLE);
				thirdDivider.setVisibility(View.VISIBLE);
			}
			else
			{
				secondDivider.setVisibility(View.INVISIBLE);
				thirdDivider.setVisibility(View.INVISIBLE);
			}
		}
		else if (v.getId() == R.id.el_renew_location)
		{
			if (thirdLayout.isExpand())
			{
				thirdDivider.setVisibility(View.VISIBLE);
				fourthDivider.setVisibility(View.VISIBLE);
			}
			else
			{
				thirdDivider.setVisibility(View.INVISIBLE);
				fourthDivider.setVisibility(View.INVISIBLE);
			}
		}
		else if (v.getId() == R.id.el_pay_methods)
		{
			if (fourthLayout.isExpand())
			{
				fourthDivider.setVisibility(View.VISIBLE);
				fifthDivider.setVisibility(View.VISIBLE);
			}
			else
			{
				fourthDivider.setVisibility(View.INVISIBLE);
				fifthDivider.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.stay_still, R.anim.topic_exit);
	}

	@Override
	public String getUmengPageName()
	{
		return "帮助";
	}
}
