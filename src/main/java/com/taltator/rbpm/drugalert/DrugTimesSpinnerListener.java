/*
 * Stores the chosen frequency option of AddDrugAlertActivity as a one-based count in its
 * timesCount field: spinner position 0 becomes 1 and position 2 becomes 3.
 */
package com.taltator.rbpm.drugalert;

import android.view.View;
import android.widget.AdapterView;

final class DrugTimesSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final AddDrugAlertActivity activity;

    DrugTimesSpinnerListener(AddDrugAlertActivity addDrugAlertActivity)
    {
       super();
        activity = addDrugAlertActivity;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int position, long id)
    {
        activity.timesCount = position + 1;
    }

    /**
     * No selection leaves timesCount unchanged.
     */
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
