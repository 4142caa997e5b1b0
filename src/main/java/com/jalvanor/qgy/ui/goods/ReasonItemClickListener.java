/*
 * Handles a tap in the refund-reason dialog. The row's item_iv text becomes the chosen reason, the
 * selection and prompt set by the empty-reason check are cleared, and the dialog closes.
 */
package com.jalvanor.qgy.ui.goods;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {

	final ApplyRefundsActivity activity;	
	
	ReasonItemClickListener(ApplyRefundsActivity activity){
		
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		TextView textView = (TextView) view.findViewById(R.id.item_iv);
		
		activity.reasonTextView
				.setText(textView.getText().toString());
		activity.refundsLayout.setSelected(false);
		activity.promptLayout.setVisibility(View.GONE);
		activity.dismissReasonDialog();

	}
}
