/*
 * Sends one stored reading to the remote service and marks its database row as uploaded when the
 * service answers with a positive number. run() builds a single-quoted, JSON-like string from the
 * reading, the user settings and the app configuration. It posts that string as an addBP request
 * and parses the reply as an integer.
 */
package com.taltator.rbpm.normal;

import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

final class BpUploadTask implements Runnable {
    final BluetoothBpManager owner;
    private final int sys;
    private final int dia;
    private final int pul;
    private final int map;
    private final String snNumber;
    private final String deviceInfo;
    private final long bpId;

    BpUploadTask(BluetoothBpManager owner, int sys, int dia, int pul, int map, String snNumber, String deviceInfo, long bpId) {
        this.owner = owner;
        this.sys = sys;
        this.dia = dia;
        this.pul = pul;
        this.map = map;
        this.snNumber = snNumber;
        this.deviceInfo = deviceInfo;
        this.bpId = bpId;
    }

    @Override
    public final void run() {
        int respCode = 0;
        Setting localSetting = owner.recordStore.getUserInfo();
        // Without stored user info or a positive server user id, nothing is posted and the row
        // stays marked not uploaded.
        if (localSetting != null && localSetting.getUserServerId() > 0) {
            String context = "{'userId':'" + localSetting.getUserServerId() + "','sys':'" + sys + "','dia':'" + dia + "',";
            String context2 = "'pul':'" + pul + "','map':'" + map + "','snNumber':'" + escapeValue(snNumber) + "',";
            String context3 = "'deviceInfo':'" + escapeValue(deviceInfo) + "','userType':'" + localSetting.getUserType() + "','bpId':'" + bpId + "',";
            // lowBPSend comes from a stored integer preference and is 0 when the preference is
            // absent.
            String context4 = "'appType':'" + AppConfig.appType + "','lowBPSend':'" + owner.prefs.getInt("IsMidHighBPAlertSettingKey", 0) + "',";
            String valuMapStr = context + context2 + context3 + context4 + "'custType':'" + AppConfig.custType + "','sendSmSLevel':'5'}";
            Logger.info("VhsRbpmThread", " ----** valuMapStr: " + valuMapStr);
            String reut = HttpUtil.postRequestEncoded("http://bp-upload.example/AppServices/rbpm/bpAction.html?", "addBP", valuMapStr);
            try {
                // A reply that is not an integer leaves respCode at 0, so the row is not marked.
                respCode = Integer.parseInt(reut);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.info("VhsRbpmThread", "reut:" + reut + " ** valuMapStr: " + valuMapStr);
            if (respCode > 0) {
                owner.recordStore.setHasUpload(bpId);
            }
        }
    }

    private static String escapeValue(String value) {
        if (value == null) {
            return String.valueOf(value);
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
