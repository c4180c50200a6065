/*
 * Serializable holder for one blood pressure reading: measurement and transmission times,
 * systolic, diastolic, pulse, mean arterial pressure, battery voltage, the device serial number,
 * and two byte markers. It has no logic of its own. Every field has a plain getter and setter, and
 * the full constructor copies its arguments and zeroes both markers.
 */
package com.taltator.rbpm.packet;

import java.io.Serializable;

/**
 * 管理已测量的血压值
 */
public final class BpRecord implements Serializable{

    /**
     * Measurement time, stored as the long value the caller passes in.
     */
    long               time;

    /**
     * Time the reading was transmitted, held separately from the measurement time.
     */
    long               transmitTime;

    int                systolic;

    int                diastolic;

    int                pulse;

    /**
     * Mean arterial pressure, held next to systolic and diastolic.
     */
    int                meanArterialPressure;
    
    /**
     * Battery voltage of the device at the time of the reading.
     */
    float              voltage;
    
    String             serialNumber;  //血压计序列号
    
    /**
     * 0 marks a record that has not been uploaded yet.
     */
    byte               status;        //a/m标识
    
    /**
     * 0 marks a record that has not been synchronized yet.
     */
    byte               flag;          //同步标识

    public BpRecord() {}

    /**
     * Status and flag always start at 0 here. The no-argument constructor leaves every field at
     * its Java default, with serialNumber null.
     */
    public BpRecord(long time, long transmitTime, int systolic, int diastolic,
    		int pulse, int meanArterialPressure,float voltage,String serialNumber) {
        super();
        this.time         = time;
        this.transmitTime = transmitTime;
        this.systolic     = systolic;
        this.diastolic    = diastolic;
        this.pulse        = pulse;
        this.meanArterialPressure = meanArterialPressure;
        this.voltage      = voltage;
        this.serialNumber = serialNumber;
        this.status       = 0;        //未上传标识
        this.flag         = 0;        //未同步标识
    }
    
    public final float getVoltage() {
        return voltage;
    }

    public final void setStatus(byte status) {
        this.status = status;
    }

    public final void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public final void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public final String getSerialNumber() {
        return serialNumber;
    }

    public final void setFlag(byte flag) {
        this.flag = flag;
    }

    public final void setMeanArterialPressure(int meanArterialPressure) {
        this.meanArterialPressure = meanArterialPressure;
    }

    public final void setTransmitTime(long transmitTime) {
        this.transmitTime = transmitTime;
    }
    
    public final int getDiastolic() {
        return diastolic;
    }

    public final void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public final int getMeanArterialPressure() {
        return meanArterialPressure;
    }

    public final void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public final long getTime() {
        return time;
    }
    
    public final int getPulse() {
        return pulse;
    }

    public final int getSystolic() {
        return systolic;
    }

    public final long getTransmitTime() {
        return transmitTime;
    }

    public final byte getStatus() {
        return status;
    }

    public final byte getFlag() {
        return flag;
    }
}
