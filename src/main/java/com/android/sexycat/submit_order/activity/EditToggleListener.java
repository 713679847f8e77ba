/*
 * Switches OrderSubmitActivity between address edit mode and normal mode. It relabels the toggle
 * ("完成" while editing, "编辑" otherwise) and sets whether the adapter is editable.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditToggleListener implements View.OnClickListener
{
	final OrderSubmitActivity activity;

	EditToggleListener(OrderSubmitActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// While editMode is true, SubmitClickListener refuses to submit the order.
		activity.editMode = !activity.editMode;
		activity.editView.setFullHalfText(activity.editMode?"完成":"编辑");
		activity.addrAdapter.setEditable(activity.editMode);
		activity.addrAdapter.notifyDataSetChanged();
	}

}
