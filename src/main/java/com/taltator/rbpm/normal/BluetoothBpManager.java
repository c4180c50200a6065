/*
 * Receives one blood pressure reading per Bluetooth connection, stores it, broadcasts it and
 * starts a background upload. start() enables the adapter if needed and launches
 * BluetoothAcceptThread, which calls manageConnectedSocket for each accepted socket. stop()
 * cancels that thread. Each session reads a fixed 70-byte packet and saves it only when systolic,
 * diastolic and pulse are all positive. It may then reset the monitor's clock through a short
 * command exchange, sends the end command and closes the socket. BpUploadTask also reads the
 * store, preferences and context held here.
 */
package com.taltator.rbpm.normal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.packet.BpPacket;
import com.taltator.rbpm.packet.BpRecord;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class BluetoothBpManager {

    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothAcceptThread acceptThread;

    DatabaseHelper2 recordStore = null;
    /**
     * Broadcast after a reading is saved. getDataIntent is broadcast by the accept thread as soon
     * as a connection is accepted, before any data is read.
     */
    Intent bpUpdateIntent = new Intent("com.taltator.rbpm.normal.BPUpdateEvent");
    Intent getDataIntent = new Intent("com.taltator.rbpm.normal.GetBptDataEvent");

    Context context;
    Preferences prefs;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public BluetoothBpManager(Context context) {
        this.context = context;
        recordStore = DatabaseHelper2.getInstance(context);
        prefs = Preferences.getInstance(context);
    }

    /**
     * Runs on the accept thread and owns the socket for the whole session. Every path, including
     * failures, ends in the finally block that closes it.
     */
    void manageConnectedSocket(BluetoothSocket socket) {
        if (socket == null) {
            Logger.debug("VhsRbpmThread", " paramBluetoothSocket is null..");
        } else {
            try {
                Logger.debug("VhsRbpmThread", " manageConnectedSocket .");
                InputStream localDataInputStream = socket.getInputStream();
                OutputStream localDataOutputStream = socket.getOutputStream();
                byte[] packetBytes = new byte[70];
                int received;
                int read;
                // read() may return fewer bytes than asked, so the loop keeps filling from the
                // current offset. It stops when all 70 bytes have arrived or the stream returns
                // -1.
                for (received = 0; received < packetBytes.length; received += read) {
                    read = localDataInputStream.read(packetBytes, received, packetBytes.length - received);
                    if (read == -1) {
                        break;
                    }
                }
                // A truncated packet is rejected before parsing. The IOException is caught below,
                // so nothing is saved, no commands are sent and the socket is closed.
                if (received < packetBytes.length) {
                    throw new IOException("stream ended after " + received + " of " + packetBytes.length + " bytes");
                }
                BpPacket localBpPacket = new BpPacket(packetBytes);
                BpRecord localBpRecord = new BpRecord(localBpPacket.getMeasureTime().getTime(), localBpPacket.getTransmissionDate().getTime(), localBpPacket.getSystolic(), localBpPacket.getDiastolic(), localBpPacket.getPulse(), localBpPacket.getMeanArterialPressure(), localBpPacket.getVoltage(), localBpPacket.getDeviceId());
                short dia = localBpPacket.getDiastolic();
                short sys = localBpPacket.getSystolic();
                short map = localBpPacket.getMeanArterialPressure();
                short pul = localBpPacket.getPulse();
                Date time = localBpPacket.getMeasureTime();
                String str = new Date() + ": SYS " + sys + " dia " + dia + " Pulse " + pul + " MAP " + map + " @" + time;
                Logger.info("VhsRbpmThread", "localAndBPPacket ->" + str);
                // If systolic, diastolic or pulse is zero or below, the reading is logged but not
                // stored or uploaded. The clock check and end command below still run.
                if ((localBpRecord.getSystolic() > 0.0D) && (localBpRecord.getDiastolic() > 0.0D) && (localBpRecord.getPulse() > 0.0D)) {
                    Logger.info("VhsRbpmThread", "get sys is " + localBpRecord.getSystolic() + " dia is " + localBpRecord.getDiastolic() + " pul is " + localBpRecord.getPulse());
                    // The returned row id goes to the upload task, which marks this row as
                    // uploaded once the server accepts it.
                    long bpId = recordStore.addMeasurement(localBpRecord);
                    context.sendBroadcast(bpUpdateIntent);
                    String packetType = "";
                    // The packet length selects a model label for the upload. A length not listed
                    // leaves the label empty instead of failing.
                    switch (localBpPacket.getPacketLength()) {
                        case 321:
                            packetType = "UC-321PBT";
                            break;
                        case 354:
                            packetType = "UC-324PBT";
                            break;
                        case 767:
                            packetType = "UA-767PBT";
                            break;
                        case 772:
                            packetType = "UA-772PBT";
                            break;
                        case 851:
                            packetType = "UA-851PBT";
                            break;
                    }
                    String snNumber = localBpPacket.getDeviceId();
                    if (!HttpUtil.isNetworkAvailable(context)) {
                        Logger.info("VhsRbpmThread", "no network, upload cancel");
                    } else {
                        // The upload runs on its own thread so the HTTP request does not delay the
                        // reply to the monitor. With no network the reading stays stored but is
                        // not sent.
                        new Thread(new BpUploadTask(this, localBpRecord.getSystolic(), localBpRecord.getDiastolic(), localBpRecord.getPulse(), localBpRecord.getMeanArterialPressure(), snNumber, packetType, bpId)).start();
                    }
                }
                if (received > 0) {
                    Date localDate = new Date();
                    BpPacket timePacket = new BpPacket(packetBytes);
                    Date transmissionTime = timePacket.getTransmissionDate();
                    long localTimeOfDevice = transmissionTime.getTime();
                    Log.e("VhsRbpmThread", " getTransmissionDate-->" + localTimeOfDevice + " localTime--->" + localDate.getTime());
                    Log.e("VhsRbpmThread", " isDeviceTimeAviable  TTime is-->" + dateFormat.format(transmissionTime) + " localDate--->" + dateFormat.format(localDate));
                    // Device clock within ten minutes of the phone is accepted as is
                    if (Math.abs(localTimeOfDevice - localDate.getTime()) <= 600000L) {
                        Logger.debug("VhsRbpmThread", " Device Time is avaliable, no need setup...");
                    } else {
                        Logger.debug("VhsRbpmThread", "  Device Time is invalid  go into date setup.. ");
                        // PWA2 asks the monitor to start time setup. The six-byte reply is read in
                        // full. The configuration is sent only if that reply is PWRQCF; otherwise
                        // the session goes straight to the end command.
                        localDataOutputStream.write("PWA2".getBytes());
                        localDataOutputStream.flush();
                        byte[] reply = new byte[6];
                        StreamUtil.readFully(localDataInputStream, reply, 6);
                        String replyText = new String(reply);
                        Log.e("VhsRbpmThread", " --- Config str1 " + replyText);
                        if (replyText.equals("PWRQCF")) {
                            // Configuration packet carrying the phone's current time, year stored low byte first
                            byte[] config = new byte[90];
                            Date localDate2 = new Date();
                            // Only indexes 62 to 69 are set and the rest of the buffer stays zero.
                            // Date.getYear() counts from 1900 and getMonth() from 0, hence the
                            // adjustments.
                            config[62] = 1;
                            int localYear = localDate2.getYear() + 1900;
                            // For example, a value of 515 is written as 3 at index 63 and 2 at
                            // index 64.
                            config[63] = (byte) (localYear % 256);
                            config[64] = (byte) (localYear / 256);
                            config[65] = (byte) (localDate2.getMonth() + 1);
                            config[66] = (byte) localDate2.getDate();
                            config[67] = (byte) localDate2.getHours();
                            config[68] = (byte) localDate2.getMinutes();
                            config[69] = (byte) localDate2.getSeconds();
                            localDataOutputStream.write(config);
                            localDataOutputStream.flush();
                            reply = new byte[4];
                            // The four-byte response is only logged and does not change what
                            // happens next.
                            StreamUtil.readFully(localDataInputStream, reply, 4);
                            String response = new String(reply, 0, 4);
                            Log.e("VhsRbpmThread", " Config Response " + response);
                        }
                    }
                }
                // Sent after every session that gets this far, whether or not a reading was stored
                // or the clock was set.
                String endCommand = "PWA1";
                localDataOutputStream.write(endCommand.getBytes());
                localDataOutputStream.flush();
                Logger.debug("VhsRbpmThread", "Config Response " + "--" + endCommand + "--, Message End");
            } catch (IOException e) {
                Log.e("VhsRbpmThread", "localInterruptedException : " + e.getMessage());
                e.printStackTrace();
            } catch (Exception localException) {
                Log.e("VhsRbpmThread", "Exception 3: " + localException.getMessage());
                localException.printStackTrace();
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * enable() only requests that Bluetooth turn on and returns before it is ready. The listen
     * retries in the accept thread's constructor run here on the caller's thread and give the
     * adapter time to come up.
     */
    public final void start() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                Log.e("VhsRbpmThread", " Bluetooth Can not work ,Return..");
            } else {
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                }
                acceptThread = null;
                acceptThread = new BluetoothAcceptThread(this);
                acceptThread.start();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * A session already inside manageConnectedSocket is not interrupted; it runs to the end and
     * closes its own socket.
     */
    public final void stop() {
        try {
            Log.e("VhsRbpmThread", "VHS Thread stop");
            if (acceptThread != null) {
                acceptThread.cancel();
                acceptThread = null;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
