/*
 * Looks up the days text, reward text and divider of one reward row once, for SignRewardAdapter to
 * set on bind.
 */
package com.jalvanor.qgy.ui.sign.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class SignRewardViewHolder extends RecyclerView.ViewHolder {
    TextView daysText;
    TextView rewardText;
    View divider;

    public SignRewardViewHolder(View itemView) {
        super(itemView);
        this.daysText = (TextView)itemView.findViewById(R.id.tv_sign_reward_everyday);
        this.rewardText = (TextView)itemView.findViewById(R.id.tv_sign_reward);
        this.divider = itemView.findViewById(R.id.view_line);
    }
}
