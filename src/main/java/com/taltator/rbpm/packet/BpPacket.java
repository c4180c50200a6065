package com.taltator.rbpm.packet;

import com.taltator.rbpm.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 血压数据包
 */
public final class BpPacket {
    /**数据包*/
    private byte[] data;

    /**
     * This formatter is used only to build log text.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * 血压数据包
     */
    public BpPacket() {
    }

    /**
     * 由接收到的数据构造
     */
    public BpPacket(byte[] data) {
        this.data = data;
    }

    /*
     * 将一个ASCII码转换成对应的十六进制数字,转换后的数字在0x0~0xF之间
     */
    private static int decodeHexDigit(byte left) {
        // Maps the ASCII characters '0'-'9' and 'A'-'F' to 0-15, so '7' gives 7 and 'C' gives 12.
        // Any other byte is returned unchanged.
        if (left >= '0' && left <= '9') {
            return (left - '0');
        }
        if (left >= 'A' && left <= 'F') {
            return (left - 'A' + 10);
        }
        return left;
    }
    
    /**
     * 获取电池电压值
     */
    public final float getVoltage(){
        // Java bytes are signed. Byte 20 gives 2.3 + 0.6 = 2.9, and a byte of 0x80 or above reads
        // negative and gives less than 2.3.
        return (float) (2.3 + 0.03 * this.data[57]);    
    }

    /**
     * 获取舒张压
     */
    public final short getDiastolic() {
        // Two ASCII hex characters form one value: "7D" gives 7 * 16 + 13 = 125.
        return (short) (decodeHexDigit(this.data[64]) * 16 + decodeHexDigit(this
                .data[65]));
    }

    /**
     * 平均动脉压
     */
    public final short getMeanArterialPressure() {
        return (short) (decodeHexDigit(this.data[68]) * 16 + decodeHexDigit(this
                .data[69]));
    }

    /**
     * 测量时间，早于2012年时返回当前时间
     */
    public final Date getMeasureTime() {
        // miniDate is the current moment with its year set to 2012. Any decoded time earlier than
        // that is replaced by the current time.
        Date miniDate = new Date();
        miniDate.setYear(112);    //1900 + 112 = 2012
        Date localDate = new Date();
        // The packet month is 1-based and Date months are 0-based. Date normalizes out-of-range
        // fields, so the day is first set to 1: today's day may not exist in the packet's month.
        localDate.setDate(1);
        localDate.setMonth(this.data[11] - 1); // 月:11
        localDate.setDate(this.data[12]); // 日:12
        localDate.setHours(this.data[13]); // 时:13
        localDate.setMinutes(this.data[14]); // 分:14
        localDate.setSeconds(this.data[15]); // 秒:15
        localDate.setTime(localDate.getTime() - 0);
        Logger.info("bpTime","00 localDate"+dateFormat.format(localDate)+
                "  ---packet[11] - 1"+(this.data[11] - 1)+" packet[12]:"+this.data[12] +" packet[13]:"+this.data[13]+
                " packet[14]:"+this.data[14]+" packet[15]:"+this.data[15]);
        Logger.info("bpTime","11 packet[16]"+this.data[16]);
        // The year is stored low byte at 9 and high byte at 10. A low byte of 0x80 or above reads
        // negative, and adding 256 restores it: 0xDE, 0x07 gives 7 * 256 - 34 = 1758, plus 256 =
        // 2014.
        if (this.data[9] < 0) {
            localDate.setYear((this.data[10] * 256 + this.data[9]) - 1900
                    + 256);
            Logger.info("bpTime","22 localDate"+dateFormat.format(localDate)+
                    " year is:"+((this.data[10] * 256 + this.data[9]) - 1900 + 256));
        } else {
            localDate.setYear((this.data[10] * 256 + this.data[9]) - 1900);
            Logger.info("bpTime","33 localDate"+dateFormat.format(localDate)+
                    " year is:"+((this.data[10] * 256 + this.data[9]) - 1900));
        }
        Logger.info("bpTime","44 localDate"+dateFormat.format(localDate) + " miniDate.getTime():"+
        dateFormat.format(miniDate));
        if (localDate.getTime() < miniDate.getTime()) {
            Logger.info("bpTime","55 localDate"+dateFormat.format(new Date()));
            return new Date();
        } else {
            Logger.info("bpTime","66 localDate"+dateFormat.format(localDate));
            return localDate;
        }
    }

    /**
     * get Pulse 脉搏
     */
    public final short getPulse() {
        return (short) (decodeHexDigit(this.data[66]) * 16 + decodeHexDigit(this.data[67]));
    }
    
    /**
     * 获取收缩压（字节62~63与字节64~65解码值之和）
     */
    public final short getSystolic(){
       // The sum of the hex pairs at 62-63 and 64-65: "50" and "7D" give 80 + 125 = 205.
       return (short) ((short) (decodeHexDigit(this.data[62]) * 16 + decodeHexDigit(this.data[63])) 
               +(short) (decodeHexDigit(this.data[64]) * 16 + decodeHexDigit(this.data[65])));
    }
    
    /**
     * 获取深圳血压计id
     */
    public final String getDeviceId() {
        char[] id = new char[13];
        for (int i = 0; i < 12; i++) {
            id[i] = (char) this.data[i+35];
        }
        // Returns the ten bytes 35-44 as a string decoded with the platform default charset.
        return new String(this.data,35,10);
    }
    
    public final Date getTransmissionDate(){
        Date transmissionDate = null;//数据传输完成时时间
        transmissionDate = new Date();
        transmissionDate.setDate(1); // today's day may not exist in the packet's month
        transmissionDate.setMonth(this.data[18] - 1 ); // 月:18
        transmissionDate.setDate(this.data[19]); // 日:19
        transmissionDate.setHours(this.data[20]); // 时:20
        transmissionDate.setMinutes(this.data[21]); // 分:21
        transmissionDate.setSeconds(this.data[22]); // 秒:22
        transmissionDate.setTime(transmissionDate.getTime() - 0);
        if(this.data[16] < 0){
            // The transmission year is stored low byte at 16 and high byte at 17, corrected by 256
            // like the measurement year.
            transmissionDate.setYear(this.data[17] * 256 + this.data[16] + 256 - 1900);
        }else{
            transmissionDate.setYear(this.data[17] * 256 + this.data[16] - 1900);
        }
        Logger.info("bpTime","AND BP Paket getTransmissionDate : "+dateFormat.format(transmissionDate));
        return transmissionDate;
    }

    /**
     * 获取深圳血压计返回的包长度
     */
    public final short getPacketLength() {
        // 256 is added when byte 6 reads negative: 0xFF, 0x02 give 512 - 1 + 256 = 767, while
        // 0x41, 0x01 give 256 + 65 = 321.
        return (short) (this.data[7] * 256 + this.data[6] + (this.data[6] < 0 ? 256 : 0));
    }

}
