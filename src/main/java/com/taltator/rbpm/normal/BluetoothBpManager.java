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

    void manageConnectedSocket(BluetoothSocket paramBluetoothSocket) {
        if (paramBluetoothSocket == null) {
            Logger.debug("VhsRbpmThread", " paramBluetoothSocket is null..");
        } else {
            try {
                Logger.debug("VhsRbpmThread", " manageConnectedSocket .");
                InputStream localDataInputStream = paramBluetoothSocket.getInputStream();
                OutputStream localDataOutputStream = paramBluetoothSocket.getOutputStream();
                byte[] arrayOfByte1 = new byte[70];
                int i3;
                int read;
                for (i3 = 0; i3 < arrayOfByte1.length; i3 += read) {
                    read = localDataInputStream.read(arrayOfByte1, i3, arrayOfByte1.length - i3);
                    if (read == -1) {
                        break;
                    }
                }
                if (i3 < arrayOfByte1.length) {
                    throw new IOException("stream ended after " + i3 + " of " + arrayOfByte1.length + " bytes");
                }
                BpPacket localBpPacket = new BpPacket(arrayOfByte1);
                BpRecord localBpRecord = new BpRecord(localBpPacket.getMeasureTime().getTime(), localBpPacket.getTransmissionDate().getTime(), localBpPacket.getSystolic(), localBpPacket.getDiastolic(), localBpPacket.getPulse(), localBpPacket.getMeanArterialPressure(), localBpPacket.getVoltage(), localBpPacket.getDeviceId());
                short dia = localBpPacket.getDiastolic();
                short sys = localBpPacket.getSystolic();
                short map = localBpPacket.getMeanArterialPressure();
                short pul = localBpPacket.getPulse();
                Date time = localBpPacket.getMeasureTime();
                String str = new Date() + ": SYS " + sys + " dia " + dia + " Pulse " + pul + " MAP " + map + " @" + time;
                Logger.info("VhsRbpmThread", "localAndBPPacket ->" + str);
                if ((localBpRecord.getSystolic() > 0.0D) && (localBpRecord.getDiastolic() > 0.0D) && (localBpRecord.getPulse() > 0.0D)) {
                    Logger.info("VhsRbpmThread", "get sys is " + localBpRecord.getSystolic() + " dia is " + localBpRecord.getDiastolic() + " pul is " + localBpRecord.getPulse());
                    long l = recordStore.addMeasurement(localBpRecord);
                    context.sendBroadcast(bpUpdateIntent);
                    int paramInt1 = localBpRecord.getSystolic();
                    int paramInt2 = localBpRecord.getDiastolic();
                    int paramInt3 = localBpRecord.getPulse();
                    int paramInt4 = localBpRecord.getMeanArterialPressure();
                    String packetType = "";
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
                        new Thread(new BpUploadTask(this, paramInt1, paramInt2, paramInt3, paramInt4, snNumber, packetType, l)).start();
                    }
                }
                if (i3 > 0) {
                    Date localDate = new Date();
                    BpPacket timePacket = new BpPacket(arrayOfByte1);
                    Date TTime = timePacket.getTransmissionDate();
                    long localTimeOfDevice = TTime.getTime();
                    Log.e("VhsRbpmThread", " getTransmissionDate-->" + localTimeOfDevice + " localTime--->" + localDate.getTime());
                    Log.e("VhsRbpmThread", " isDeviceTimeAviable  TTime is-->" + dateFormat.format(TTime) + " localDate--->" + dateFormat.format(localDate));
                    // Device clock within ten minutes of the phone is accepted as is
                    if (Math.abs(localTimeOfDevice - localDate.getTime()) <= 600000L) {
                        Logger.debug("VhsRbpmThread", " Device Time is avaliable, no need setup...");
                    } else {
                        Logger.debug("VhsRbpmThread", "  Device Time is invalid  go into date setup.. ");
                        localDataOutputStream.write(new String("PWA2").getBytes());
                        localDataOutputStream.flush();
                        byte[] arrayOfByte2 = new byte[6];
                        StreamUtil.readFully(localDataInputStream, arrayOfByte2, 6);
                        String str1 = new String(arrayOfByte2);
                        Log.e("VhsRbpmThread", " --- Config str1 " + str1);
                        if (str1.equals("PWRQCF")) {
                            // Configuration packet carrying the phone's current time, year stored low byte first
                            byte[] arrayOfByte3 = new byte[90];
                            Date localDate2 = new Date();
                            arrayOfByte3[62] = 1;
                            int localYear = localDate2.getYear() + 1900;
                            arrayOfByte3[63] = (byte) (localYear % 256);
                            arrayOfByte3[64] = (byte) (localYear / 256);
                            arrayOfByte3[65] = (byte) (localDate2.getMonth() + 1);
                            arrayOfByte3[66] = (byte) localDate2.getDate();
                            arrayOfByte3[67] = (byte) localDate2.getHours();
                            arrayOfByte3[68] = (byte) localDate2.getMinutes();
                            arrayOfByte3[69] = (byte) localDate2.getSeconds();
                            localDataOutputStream.write(arrayOfByte3);
                            localDataOutputStream.flush();
                            arrayOfByte2 = new byte[4];
                            StreamUtil.readFully(localDataInputStream, arrayOfByte2, 4);
                            String str2 = new String(arrayOfByte2, 0, 4);
                            Log.e("VhsRbpmThread", " Config Response " + str2);
                        }
                    }
                }
                String endCommand = "PWA1";
                localDataOutputStream.write(endCommand.getBytes());
                localDataOutputStream.flush();
                Logger.debug("VhsRbpmThread", "Config Response " + "--" + endCommand + "--, Message End");
            } catch (IOException localInterruptedException) {
                Log.e("VhsRbpmThread", "localInterruptedException : " + localInterruptedException.getMessage());
                localInterruptedException.printStackTrace();
            } catch (Exception localException) {
                Log.e("VhsRbpmThread", "Exception 3: " + localException.getMessage());
                localException.printStackTrace();
            } finally {
                try {
                    paramBluetoothSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void start2() {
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

    public final void stop() {
        String str = "VhsRbpmThread";
        try {
            Log.e(str, "VHS Thread stop");
            if (acceptThread != null) {
                acceptThread.cancel();
                acceptThread = null;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
