/*
 * Fills the six @Bind fields of LotteryToIntegralActivity when ButterKnife.bind runs. Each id is
 * looked up in the source, cast to the field's type and stored, and unbind sets all six back to
 * null.
 */
package com.jalvanor.qgy.ui.my.card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

public class LotteryToIntegralActivity$$ViewBinder<T extends LotteryToIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field in
    // that error. castView names it in the same way when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.lottery_count_text, "field 'mLotteryText'");
    target.mLotteryText = (TextView) finder.castView(view, R.id.lottery_count_text, "field 'mLotteryText'");
    view = finder.findRequiredView(source, R.id.integral_count_text, "field 'mIntegralText'");
    target.mIntegralText = (TextView) finder.castView(view, R.id.integral_count_text, "field 'mIntegralText'");
    view = finder.findRequiredView(source, R.id.question_text, "field 'mQuestionText'");
    target.mQuestionText = (TextView) finder.castView(view, R.id.question_text, "field 'mQuestionText'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
    target.mConfirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.lottery_desc_text, "field 'mLotteryDesc'");
    target.mLotteryDesc = (TextView) finder.castView(view, R.id.lottery_desc_text, "field 'mLotteryDesc'");
    // The id cardTicket_count feeds mIntegralCount, which the activity uses both to show the
    // balance and to check entered amounts against it.
    view = finder.findRequiredView(source, R.id.cardTicket_count, "field 'mIntegralCount'");
    target.mIntegralCount = (TextView) finder.castView(view, R.id.cardTicket_count, "field 'mIntegralCount'");
  }

  @Override public void unbind(T target) {
    target.mLotteryText = null;
    target.mIntegralText = null;
    target.mQuestionText = null;
    target.mConfirmBtn = null;
    target.mLotteryDesc = null;
    target.mIntegralCount = null;
  }
}
