package com.taltator.rbpm.session;

import android.content.Context;

import com.taltator.rbpm.normal.BloodPressActivity;
import com.taltator.rbpm.normal.SyncBpDataTask;
import com.taltator.rbpm.util.Logger;

/**
 * Runs the actions a screen asks for by code. Each screen gets its own instance bound to it, so
 * an action works on the screen that asked for it.
 */
public final class SessionManager {
    /** 手动同步血压数据，与点击同步按钮相同 */
    public static final int ACTION_SYNC_BP_DATA = 6;

    private final Context context;

    private SessionManager(Context context) {
        this.context = context;
    }

    public static SessionManager getInstance(Context context) {
        return new SessionManager(context);
    }

    public void requestAction(int action) {
        Logger.info("SessionManager", "requestAction " + action + " from " + context);
        switch (action) {
            case ACTION_SYNC_BP_DATA:
                if (context instanceof BloodPressActivity) {
                    // 开启新线程做数据同步
                    new Thread(new SyncBpDataTask((BloodPressActivity) context)).start();
                }
                break;
            default:
                break;
        }
    }

    public void sendWhat(int what) {
        requestAction(what);
    }
}
