/*
 * Records the gender choice from a radio group. The checked button sets the activity's selectedSex
 * to 0 for maleButton or 1 for femaleButton, and genderText becomes clickable and turns
 * font_red_color. The value is only stored here; GenderUpdateListener later reads selectedSex to
 * update the label and preferences.
 */
package com.jalvanor.qgy.ui.my;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvanor.qgy.R;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final PersonalInfoActivity activity;
    final RadioButton maleButton;
    final TextView genderText;
    final RadioButton femaleButton;

    GenderCheckedListener(PersonalInfoActivity personalInfoActivity, RadioButton maleRadioButton,
                          TextView tv, RadioButton femaleRb) {
        this.activity=personalInfoActivity;
        this.maleButton=maleRadioButton;
        this.genderText=tv;
        this.femaleButton=femaleRb;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checkedId, such as -1 when the group is cleared, changes nothing.
        if (maleButton.getId() == checkedId) {
            activity.selectedSex = 0;
            maleButton.setChecked(true);
            genderText.setClickable(true);
            genderText.setTextColor(activity.getResources().getColor(R.color.font_red_color));
        } else if (femaleButton.getId() == checkedId) {
            activity.selectedSex = 1;
            femaleButton.setChecked(true);
            genderText.setClickable(true);
            genderText.setTextColor(activity.getResources().getColor(R.color.font_red_color));
        }
    }
}
