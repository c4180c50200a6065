/*
 * Background sync started by PressureUtils.syncBpData. For a user with a server id, it refreshes
 * service prices, sends the count of uploaded records, downloads and stores missing records when
 * the server asks for it, then uploads local readings not yet sent. It reads PressureUtils' static
 * database and context, so a PressureUtils must exist first.
 */
package com.taltator.rbpm.util;

import com.taltator.rbpm.model.Setting;

final class SyncBpDataTask implements Runnable {

    final PressureUtils owner;

    SyncBpDataTask(PressureUtils pressureutils) {
        owner = pressureutils; 
    } 

    public final void run() {
        Setting userInfo = PressureUtils.bpDatabase.getUserInfo();
        // With no user or no positive server id, it sends no request at all.
        if (userInfo == null || userInfo.getUserServerId() <=  0)
            return;
        owner.fetchServicePrices();
        int userId = userInfo.getUserServerId();
        String valuMap = (new StringBuilder("{")).append("'userId':'").append(userId).append("','tatalBPCount':'").append(PressureUtils.bpDatabase.countUploadedBp(userId)).append("'}").toString();
        Logger.info("PressureUtils", (new StringBuilder("synBPData valuMap:")).append(valuMap).toString());
        String result = HttpUtil.postRequestEncoded("http://server.example/AppServices/rbpm/bpAction.html?", "getSynDataInfo", valuMap);
        Logger.info("PressureUtils", (new StringBuilder("synBPData info reut:")).append(result).toString());
        // Only the reply "2" starts the download, which sends the local record timestamps; any
        // other reply skips straight to the upload.
        if(result.equals("2")){
	        valuMap = (new StringBuilder("{")).append("'userId':'").append(userId).append("','bpIds':'").append(PressureUtils.bpDatabase.getBpTimestamps(userId)).append("'}").toString();
	        Logger.info("PressureUtils", (new StringBuilder("synBPData valuMap:")).append(valuMap).toString());
	        String sysReturn = HttpUtil.postRequest("http://server.example/AppServices/rbpm/bpAction.html?", "synDataInfo", valuMap);
	        Logger.info("PressureUtils", (new StringBuilder("---synBPData sysReturn:")).append(sysReturn).toString());
	        // A reply of five characters or fewer is treated as holding no records.
	        if (sysReturn.length() > 5) {
	            PressureUtils.saveServerBpData(sysReturn, userId);
	            PressureUtils.context.sendBroadcast(owner.serviceDataIntent);
	        }
        }
        // Runs whether or not a download took place.
        owner.uploadUnsyncedBp();
    }
}
