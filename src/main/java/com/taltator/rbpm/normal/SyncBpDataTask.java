/*
 * Synchronizes the patient's blood pressure records with the server through blocking HTTP calls.
 * It reports progress to the activity only by posting codes that BloodPressHandler turns into
 * dialogs and toasts. It opens the progress dialog with 131, sends the count of uploaded records
 * and branches on the reply. A reply of "1" ends with the up-to-date notice. A reply of "2" sends
 * the local timestamps and saves what the server returns. Other replies end with a failure or
 * up-to-date notice.
 */
package com.taltator.rbpm.normal;

import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.PressureUtils;

public final class SyncBpDataTask implements Runnable {
    final BloodPressActivity activity;

    public SyncBpDataTask(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BloodPressActivity.sendHandlerMessage(this.activity, 131);
        int totalBP = this.activity.recordDao.countUploadedBp((int) this.activity.patientId);
        // The JSON is built by hand with single quotes. For patientId 12 and 30 uploaded records
        // it reads {'userId':'12','tatalBPCount':'30'}, while the DAO receives patientId cast to
        // int.
        String json = "{'userId':'" + this.activity.patientId + "','tatalBPCount':'" + totalBP + "'}";
        // 与服务器交互
        Logger.info(this.activity.logTag, "synBPData valuMap:" + json);
        String infoRs = HttpUtil
                .postRequestEncoded(
                        "http://bp-service.example/AppServices/rbpm/bpAction.html?",
                        "getSynDataInfo", json);
        Logger.info(this.activity.logTag, "synBPData info reut:" + infoRs);

        if (infoRs.equals("1")) {// 数据已是最新, 关闭进度条对话框并提示
            BloodPressActivity.sendHandlerMessage(this.activity, 132);
            BloodPressActivity.sendHandlerMessage(this.activity, 134);

        } else if (infoRs.equals("2")) {// 引用服务端血压同步方式
            // 获取本地上传血压数据，并开启同步流程
            String bpTimeStamps = this.activity.recordDao.getBpTimestamps((int) this.activity.patientId);
            json = "{'userId':'" + this.activity.patientId + "','bpIds':'" + bpTimeStamps
                    + "'}";
            Logger.info(this.activity.logTag, "synBPData valuMap:" + json);
            String syncData = HttpUtil.postRequest(
                    "http://bp-service.example/AppServices/rbpm/bpAction.html?", "synDataInfo", json);
            Logger.info(this.activity.logTag, "---synBPData sysReturn:" + syncData);
            BloodPressActivity.sendHandlerMessage(this.activity, 132);
            // syncData 长度大于五为同步成功
            if (syncData.length() > 5) { // 保存数据并刷新View
                PressureUtils.saveServerBpData(syncData, this.activity.patientId);
                BloodPressActivity.sendHandlerMessage(this.activity, 132);
                BloodPressActivity.sendHandlerMessage(this.activity, 133);
            } else {
                BloodPressActivity.sendHandlerMessage(this.activity, 132);
                BloodPressActivity.sendHandlerMessage(this.activity, 135);
            }

        } else {

            // 请求失败("0"/"error")提示同步失败，其他返回值按无需同步处理
            BloodPressActivity.sendHandlerMessage(this.activity, 132);
            // For example, a reply of "3" ends with the up-to-date toast (134).
            BloodPressActivity.sendHandlerMessage(this.activity, infoRs.equals("0") || infoRs.equals("error") ? 135 : 134);
        }
    }
}
