/*
 * Opens the progress graph only when the DAO finds blood pressure records for the patient and the
 * selected spinner index. Otherwise it shows an alert whose confirm button just closes it.
 */
package com.taltator.rbpm.normal;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.taltator.rbpm.R;
import com.taltator.rbpm.graph.ViewProgressActivity;

import java.util.ArrayList;

final class ViewProgressClickListener implements
        android.view.View.OnClickListener {

    final BloodPressActivity activity;

    ViewProgressClickListener(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList list = this.activity.recordDao.findBpRecords(this.activity.patientId,
                this.activity.selectedIndex);
        // A null result and an empty list are treated alike; with 0 records the alert appears and
        // no activity starts.
        if ((list != null) && (list.size() > 0)) {
            Intent intent = new Intent();
            intent.setClass(this.activity, ViewProgressActivity.class);
            // The intent carries no extras, so the graph screen gets no records from here.
            this.activity.startActivity(intent);
        } else {
            AlertDialog mAlertDialog = new AlertDialog.Builder(this.activity)
                    .setTitle(activity.getResources().getString(R.string.alert))
                    .setMessage(
                            activity.getResources().getString(
                                    R.string.mairecordnulltip))
                    .setPositiveButton(this.activity.getString(R.string.confirm),
                            new NoopDialogListener(this)).create();
            mAlertDialog.show();
        }
    }
}
