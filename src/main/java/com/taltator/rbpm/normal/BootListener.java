/*
 * Re-schedules the drug reminder, the blood-pressure test reminder and the report reminder on any
 * broadcast it receives, without checking the intent action.
 */
package com.taltator.rbpm.normal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltator.rbpm.drugalert.DrugAlarmScheduler;
import com.taltator.rbpm.usercent.report.ReportAlarmScheduler;

public class BootListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 设置服药提醒的通知
        DrugAlarmScheduler.setDrugAlarm(context);
        // 设置测量血压提醒的通知
        DrugAlarmScheduler.setBPTestAlarm(context);
        // 设置生成统计报告的提醒
        ReportAlarmScheduler.setAlarm(context, ReportAlarmScheduler.nextReportMillis(), 1);
    }
}
