/*
 * Listens for incoming RFCOMM connections from a blood pressure monitor and hands each accepted
 * socket to BluetoothBpManager. The constructor opens the server socket on the caller's thread,
 * retrying with pauses. run() then loops on accept() and handles one connection at a time by
 * calling manageConnectedSocket synchronously. cancel() clears the shared running flag and closes
 * the server socket so the loop can end.
 */
package com.taltator.rbpm.normal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.Log;

import com.taltator.rbpm.util.Logger;

import java.io.IOException;

final class BluetoothAcceptThread extends Thread {
    final BluetoothBpManager owner;
    int tryCount = 0;
    /**
     * tryCount starts at 0 and the loop runs while tryCount <= maxTries, so 15 allows 16 listen
     * attempts.
     */
    int maxTries = 15;
    volatile boolean running = true;
    private BluetoothAdapter adapter;
    private BluetoothServerSocket serverSocket;

    public BluetoothAcceptThread(BluetoothBpManager owner) {
        this.owner = owner;
        BluetoothServerSocket tmp = null;
        this.running = true;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            while (tryCount <= maxTries) {
                Logger.debug("VhsRbpmThread", "Vhs try i :" + tryCount);
                try {
                    // From API level 10 the unauthenticated listen is used. If it fails, the
                    // failure is logged and tmp stays null, so the one-second retry below applies.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                        try {
                            tmp = adapter.listenUsingInsecureRfcommWithServiceRecord("PWAccessP", BluetoothBpManager.SPP_UUID);
                            Logger.debug("VhsRbpmThread", "not user port Insecure tmp *" + tmp + " tryTimes:" + tryCount);
                        } catch (Exception e) {
                            Log.e("VhsRbpmThread", "**not user port Insecure error**" + e.toString() + " tryTimes:" + tryCount);
                        }
                    } else {
                        tmp = adapter.listenUsingRfcommWithServiceRecord("PWAccessP", BluetoothBpManager.SPP_UUID);
                        Logger.debug("VhsRbpmThread", "user secure tmp *" + tmp + " tryTimes:" + tryCount);
                    }
                    if (tmp != null) {
                        serverSocket = tmp;
                        return;
                    } else {
                        // The sleep runs inside the constructor, so failed attempts can block the
                        // caller for about 16 seconds. An exception from the secure listen skips
                        // this sleep and retries at once.
                        sleep(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("VhsRbpmThread", "AcceptThread Error:" + e.toString());
                }
                tryCount++;
            }
        }
    }

    /**
     * Closing the server socket makes a blocked accept() throw. run() logs that and then sees
     * running false.
     */
    public final void cancel() {
        this.running = false;
        Logger.debug("VhsRbpmThread", "cancel " + this);
        try {
            if (this.serverSocket != null) {
                this.serverSocket.close();
                this.serverSocket = null;
            }
        } catch (IOException localIOException) {
            Log.e("VhsRbpmThread", "close() of server failed", localIOException);
        }
    }

    @Override
    public final void run() {
        Logger.debug("VhsRbpmThread", "BEGIN mAcceptThread" + this);
        while (running) {
            try {
                if (serverSocket != null) {
                    Logger.debug("VhsRbpmThread", "** BEGIN run mmServerSocket" + serverSocket);
                    // accept() blocks until a device connects. The session runs on this thread, so
                    // no other connection is accepted until manageConnectedSocket returns.
                    BluetoothSocket socket = this.serverSocket.accept();
                    if (socket != null) {
                        owner.context.sendBroadcast(owner.getDataIntent);
                        owner.manageConnectedSocket(socket);
                    }
                }
            } catch (Exception localException) {
                Log.e("VhsRbpmThread", "accept() failed", localException);
            }
        }
    }
}
