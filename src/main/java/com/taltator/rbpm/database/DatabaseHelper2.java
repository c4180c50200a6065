/*
 * Stores and reads the app's health data in one SQLite database: blood-pressure readings, a single
 * user record, daily measurement alert times and medication alerts. getInstance must be called
 * first, because it creates the shared instance and the open helper that all database access goes
 * through. Most public methods open the writable database into a static field, run SQL that is
 * either built as a string or bound with parameters, map cursor columns into model objects by
 * position or by name, and close the database before returning. getNearestBpTestTime and
 * getEarliestDrugAlertTime parse stored "H:M" strings and pass them to nextTriggerTime and
 * calculateTimes to find the next alert time. Upload state lives in the dataType column:
 * addMeasurement writes 0, while insertBpRecord and setHasUpload write 1.
 */
package com.taltator.rbpm.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltator.rbpm.model.Alarm;
import com.taltator.rbpm.model.KeyValue;
import com.taltator.rbpm.model.MeasurementDetail;
import com.taltator.rbpm.model.Reading;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.packet.BpRecord;
import com.taltator.rbpm.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Every field is static, so every instance shares the same database handle, helper and context.
 */
public final class DatabaseHelper2 {

    /**
     * openWritableDatabase replaces this handle on each call and closeDatabase closes it; the
     * methods below use it only between those two calls.
     */
    private static SQLiteDatabase database;
    /**
     * Stays null until getInstance builds it, so a database method called before getInstance
     * throws NullPointerException.
     */
    private static DatabaseHelper openHelper;
    /**
     * Holds the context from the first getInstance call; contexts passed to later calls are not
     * stored.
     */
    private static Context context = null;
    private static DatabaseHelper2 instance;

    /**
     * Stores the helper's writable database in the shared field, so the following database calls
     * in the same method work on that handle.
     */
    private synchronized SQLiteDatabase openWritableDatabase()
    {
        database = openHelper.getWritableDatabase();
        return database;
    }

    /**
     * Closes the handle stored by the most recent openWritableDatabase; the methods below call it
     * before they return.
     */
    private synchronized void closeDatabase()
    {
        database.close();
    }

    /**
     * 添加用药提醒
     */
    public final synchronized MeasurementDetail addDrugAlert(MeasurementDetail measurementDetail){
        // The numeric fields (day number, day times, drug type, alert type, create date, integer
        // pending-intent code and start timestamp) are written straight into the SQL text. The
        // four question marks take, in order, the name for drug_name, the note for remark, the
        // eat-drug times and the string pending-intent code. String.valueOf turns a null field
        // into the text "null", not SQL NULL.
        this.openWritableDatabase();
        String insertDrugAlertSql="INSERT INTO drug_alert_table(drug_name , remark , day_number, day_times, drug_type, eat_drug_times, alert_type, create_date,peding_intent_code,peding_intent_code_int ,startDate" +
                " ) values( ? , ? ,"
                +measurementDetail.getDayNumber()+", "
                +measurementDetail.getDayTimes()+" ,"
                +measurementDetail.getDrugType()+", ? ,"
                +measurementDetail.getAlertType()+","
                +measurementDetail.getCreateDate()+" ,?, "
                +measurementDetail.getPendingIntentCodeInt()+" ,"
                +measurementDetail.getTimestamp()+" );";
        Logger.info("dbHeaper","add drug sql:"+insertDrugAlertSql);
            this.database.execSQL(insertDrugAlertSql, new Object[]{
                    String.valueOf(measurementDetail.getName()),
                    String.valueOf(measurementDetail.getNote()),
                    String.valueOf(measurementDetail.getEatDrugTimes()),
                    String.valueOf(measurementDetail.getPendingIntentCode())});
            this.closeDatabase();

        // Returns null on every call; the new row's id is not read back.
        return null;
    }

    /**
     * 计算已开启的用药提醒中最近的下一次提醒时间
     */
    public final synchronized long getEarliestDrugAlertTime(){
        // Loads only rows whose alert_type is 1.
        this.openWritableDatabase();
        List<MeasurementDetail> tempList = new ArrayList<MeasurementDetail>();
        Cursor localCursor = database.rawQuery("select * from drug_alert_table where alert_type=1",null);
        if(localCursor != null){
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs and the list stays empty.
            localCursor.moveToFirst();
            while(!localCursor.isAfterLast()){
                MeasurementDetail tempDetail = new MeasurementDetail();
                // Columns are read by position, so this depends on the table's column order: 0 id,
                // 1 name, 2 note, 3 day number, 4 day times, 5 drug type, 6 eat-drug times, 7
                // alert type, 8 create date, 9 string code, 10 integer code, 13 start date.
                // Columns 11 and 12 are not read.
                tempDetail.setAlertType(localCursor.getInt(7));
                tempDetail.setCreateDate(localCursor.getLong(8));
                tempDetail.setDayNumber(localCursor.getInt(3));
                tempDetail.setDayTimes(localCursor.getInt(4));
                tempDetail.setName(localCursor.getString(1));
                tempDetail.setDrugType(localCursor.getInt(5));
                tempDetail.setEatDrugTimes(localCursor.getString(6));
                tempDetail.setCode(localCursor.getInt(0));
                tempDetail.setNote(localCursor.getString(2));
                tempDetail.setPendingIntentCodeInt(localCursor.getInt(10));
                tempDetail.setPendingIntentCode(localCursor.getString(9));
                tempDetail.setTimestamp(localCursor.getLong(13));

                tempList.add(tempDetail);
                localCursor.moveToNext();
            }
            // The database is closed here and again after the if/else, so the branch with a null
            // cursor also ends with the database closed.
            this.closeDatabase();
            localCursor.close();
        }else{
            Logger.info("DBHelper","localCursor == null");
        }
        this.closeDatabase();

        // Stays Long.MAX_VALUE when no alert rows load or none yields a candidate time, so callers
        // get that value as "no alert".
        long minTimes = Long.MAX_VALUE;
        for(int i=0; i<tempList.size(); i++){
            MeasurementDetail tempDetail = tempList.get(i);
            // The day number (day_number) is passed as the repeat interval in days, and createDate
            // (create_date) and startDate as the two anchors.
            long createDate = tempDetail.getCreateDate();
            long startDate = tempDetail.getTimestamp();
            int dayNumber = tempDetail.getDayNumber();
            String time = tempDetail.getEatDrugTimes();
            // Only times containing a comma are parsed. Each comma-separated "H:M" entry is a
            // candidate; entries without a colon are skipped, and non-numeric parts throw
            // NumberFormatException.
            if(time.contains(",")){
                String[] caretTimes = time.split(",");
                for(String oneTime : caretTimes){
                    long tempTimes = minTimes;
                    int hour,minute;
                    if(oneTime.contains(":")){
                        String[] hourMinute = oneTime.split(":");
                        hour = Integer.parseInt(hourMinute[0]);
                        minute = Integer.parseInt(hourMinute[1]);
                        // Each entry becomes its next firing on the alert's own repeat cycle, and
                        // the smallest over all entries of all alerts is kept. Example with a
                        // daily alert at 12:00: "8:00" becomes 8:00 tomorrow and "20:00" becomes
                        // 20:00 today, so 20:00 today wins.
                        tempTimes = calculateTimes(hour,minute,dayNumber,createDate,startDate);
                        if(tempTimes < minTimes){
                            minTimes = tempTimes;
                            Logger.info("DBHelper","cal minTime: "+dateTimeFormat.format(new Date(tempTimes)));
                        }
                    }
                }
            }
        }
        return minTimes;
    }

    /**
     * 保存一条血压测量记录
     */
    public final synchronized long addMeasurement(BpRecord measurement)
    {
        long time = 0;
        // getUserInfo opens and closes the database on its own before this method opens it again.
        // A saved user row is required, because with none getUserInfo returns null and the setting
        // reads in the insert throw NullPointerException.
        Setting setting = getUserInfo();
        // The measurement time goes into mtime and is also the return value.
        time = measurement.getTime();
        String sql = null;

        // Voltage fills the battery column, status fills isManualEntry and flag fills
        // isMarkedForDeletion. queryBpRecords reads these fields back by position in the same
        // order.
        this.openWritableDatabase();

        // userId comes from the saved user's server id and userType from its user type. dataType 0
        // marks the row as not yet uploaded; getUnuploadedBp selects such rows and setHasUpload
        // sets them to 1.
        sql = "INSERT INTO user_bp_table(" + "mtime , " + "trtime , " +
                "systolic , "  + "diastolic , "
                + "pulse , "  + "map , "+ "battery, " +  "CCRDocumentObjectID, "  +
                "isManualEntry, " +"isMarkedForDeletion " + ", userId " + ",userType " + ",dataType,sn_number) VALUES(" + time +
                ", "+measurement.getTransmitTime() +", "
                +  + measurement.getSystolic() + ", " +measurement.getDiastolic() + ", "
                +measurement.getPulse()  + ", "+measurement.getMeanArterialPressure()+ ", "+measurement.getVoltage()+ ", ?" +
                ", " + measurement.getStatus() +", " + measurement.getFlag() + ", " + setting.getUserServerId() + ", " + setting.getUserType()+", 0 ,?);";
        // The serial number is bound twice, filling both CCRDocumentObjectID and sn_number.
        this.database.execSQL(sql, new Object[]{
                String.valueOf(measurement.getSerialNumber()),
                String.valueOf(measurement.getSerialNumber())});
            this.closeDatabase();
        Logger.info("DBHelper", "addMeasurement sql is: "+sql);
        // Returns the reading's mtime, the value setHasUpload matches when it marks this row as
        // uploaded.
        return time;
    }

    /**
     * Rewrites drug name, day number, drug type, eat-drug times, alert type and start date on the
     * row whose id equals the detail's code. remark, day_times, create_date and both
     * pending-intent codes keep their stored values. Name and eat-drug times are bound; the other
     * values go into the SQL text. Returns null on every call.
     */
    public final synchronized MeasurementDetail updateDrugAlert(MeasurementDetail measurementDetail){
        this.openWritableDatabase();
        String updateDrugAlertSql="update drug_alert_table set drug_name=?, day_number="
                +measurementDetail.getDayNumber()+", drug_type="+measurementDetail.getDrugType()+" , eat_drug_times=?"
                +" , alert_type="+measurementDetail.getAlertType()+", startDate="+measurementDetail.getTimestamp()+" where id="+measurementDetail.getCode()+" ;";
        Logger.info("dbHeaper", "updateDrugAlert sql:" + updateDrugAlertSql);
            this.database.execSQL(updateDrugAlertSql, new Object[]{
                    String.valueOf(measurementDetail.getName()),
                    String.valueOf(measurementDetail.getEatDrugTimes())});
            this.closeDatabase();
        return null;
    }

    /**
     * 保存用户信息，先清空旧记录
     */
    public final synchronized Setting saveUserInfo(Setting setting){

        this.openWritableDatabase();
        // user_name, password and user_server_name are bound as parameters.
        String usefulSql = "INSERT INTO user_info_table(user_type , user_name , password ,user_server_id,user_server_name ,user_level) values( "
        +setting.getUserType()+",? , ? ,"
        +setting.getUserServerId()+", ? , "
        +setting.getUserLevel()+" );";
            // All rows are deleted before the insert, so after this call the table holds exactly
            // this user, and that is the row getUserInfo returns.
            database.execSQL("DELETE FROM user_info_table");
            this.database.execSQL(usefulSql, new Object[]{
                    String.valueOf(setting.getUserName()),
                    String.valueOf(setting.getPassword()),
                    String.valueOf(setting.getUserServerName())});
            this.closeDatabase();

        // Returns null rather than the saved setting.
        return null;
    }

    /**
     * Formats chosen drug-alert times for the log in the default time zone.
     */
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * 计算每天该时刻的下一次触发时间
     */
    private static synchronized long nextTriggerTime(int hour, int minute){
        // Puts the given hour and minute on today's date with zero seconds, then adds whole days
        // until the result is no earlier than now; a time equal to now is returned unchanged.
        // Example at 14:30: hour 9, minute 0 gives today 09:00, which is past, so one step gives
        // tomorrow 09:00. Hour 18 gives today 18:00 with no step.
        long nowTime = System.currentTimeMillis();
        Calendar calendarMinute = Calendar.getInstance();
        calendarMinute.set(Calendar.HOUR_OF_DAY,hour);
        calendarMinute.set(Calendar.MINUTE, minute);
        calendarMinute.set(Calendar.SECOND,0);
        calendarMinute.set(Calendar.MILLISECOND,0);
        long timeMinute = calendarMinute.getTimeInMillis();

        while(timeMinute<nowTime){
            timeMinute += ONE_DAY;
        }
        return timeMinute;
    }

    /**
     * 86,400,000 milliseconds; adding it moves a time by exactly 24 hours, not by one calendar
     * day.
     */
    static final long ONE_DAY = 24*60*60*1000L;

    /**
     * 计算每隔若干天重复的提醒时刻的下一次触发时间
     */
    private static long calculateTimes(int hour, int minute, int intervalDays,long anchor,long startDate){
        // Used only to format the two anchors for the log line below.
        SimpleDateFormat df = new SimpleDateFormat("yyyy\ufffd\ufffdMM\ufffd\ufffddd\ufffd\ufffd HH\u02b1mm\ufffd\ufffd");
        Logger.info("DBHelper", " calculateTimes: createDate "+df.format(new Date(anchor))+ " startDate: "+df.format(new Date(startDate)));
        long nowTime = System.currentTimeMillis();
        // A non-zero startDate replaces the creation time as the start of the repeat cycle; zero
        // means no start date, and create_date is kept.
        if(startDate != 0){
            anchor = startDate;
        }
        // Moves a past anchor forward by the largest whole number of intervals that keeps it at or
        // before now. Example: with a 3-day interval and an anchor 10 days ago, n is 3, so the
        // anchor moves 9 days forward to 1 day ago.
        if(anchor < nowTime) {
            int n = (int) Math.floor((nowTime - anchor) / (intervalDays * ONE_DAY));
            anchor += intervalDays * ONE_DAY * n;
        }

        Calendar calendarMinute = Calendar.getInstance();
        calendarMinute.setTimeInMillis(anchor);

        // The hour and minute replace the time of day on the anchor's calendar date, which may put
        // the result before now.
        calendarMinute.set(Calendar.HOUR_OF_DAY,hour);
        calendarMinute.set(Calendar.MINUTE, minute);
        calendarMinute.set(Calendar.SECOND,0);
        calendarMinute.set(Calendar.MILLISECOND,0);

        long timeMinute = calendarMinute.getTimeInMillis();

        // Steps whole intervals until the result is at or after now, so alerts stay on the
        // anchor's cycle. Example: 2-day interval, anchor yesterday 15:00, now 10:00, hour 8. n is
        // 0, yesterday 08:00 is past, and one step gives tomorrow 08:00.
        while(timeMinute < nowTime){
            timeMinute += intervalDays*ONE_DAY;
        }

        return timeMinute;
    }

    /**
     * 删除用药提醒
     */
    public synchronized final int deleteDrugAlert(int Id)
    {

            // Deletes by id and returns the same id whether or not a row matched.
            this.openWritableDatabase();
            String sql = "delete from drug_alert_table where id="+Id+";";
            database.execSQL(sql);
            this.closeDatabase();

        return Id;
    }

    /**
     * On the first call, creates the single instance, keeps that call's context and builds the
     * helper with the file name "VhsDatabase.db" and 33. Later calls return the same instance
     * without using their argument. Because the method is static synchronized, two threads making
     * the first call cannot both create an instance.
     */
    public static synchronized DatabaseHelper2 getInstance(Context context2)
    {
        if(instance == null)
        {
            instance = new DatabaseHelper2();
            context = context2;
            openHelper = new DatabaseHelper(context, "VhsDatabase.db", 33);
        }

        return instance;
    }


    /**
     * Returns the earliest next firing among all stored daily measurement alert times. Values
     * without a colon are skipped, and Long.MAX_VALUE comes back when nothing qualifies.
     */
    public final synchronized long getNearestBpTestTime()
    {
        List<KeyValue> list = getBpTestAlerts();
        long min_Time = Long.MAX_VALUE;
        for (int i = 0; i < list.size(); i++)
        {
            KeyValue keyValue = list.get(i);
            String time = keyValue.getValue();
            int hour,minute;
            // Each value is taken as "H:M" and turned into its next daily firing. Example at
            // 12:00: "7:30" becomes 7:30 tomorrow and "21:00" becomes 21:00 today, so 21:00 today
            // is returned.
            if(time.contains(":")){
                String[] time2=time.split(":");
                hour = Integer.parseInt(time2[0]);
                minute = Integer.parseInt(time2[1]);
                long triggerTime = nextTriggerTime(hour,minute);
                if(triggerTime < min_Time ){
                    min_Time = triggerTime;
                }
            }
        }
        return min_Time;
    }

    /**
     * Maps each row to a KeyValue with column 1 as key, column 2 as value and column 3 as type. An
     * empty table gives an empty list; null is returned only when rawQuery gives no cursor.
     */
    public final synchronized List<KeyValue> getBpTestAlerts() {

            this.openWritableDatabase();

        String sql = "SELECT * FROM bp_test_alert_table ;";
        Cursor localCursor = this.database.rawQuery(sql, null);

        List<KeyValue> tempList = new ArrayList<KeyValue>();

        if (localCursor != null)
        {


            localCursor.moveToFirst();
            while(!localCursor.isAfterLast())
            {
                KeyValue keyValue = new KeyValue();
                keyValue.setKey(localCursor.getString(1));
                keyValue.setValue(localCursor.getString(2));
                keyValue.setType(localCursor.getInt(3));
                tempList.add(keyValue);
                localCursor.moveToNext();
            }
            localCursor.close();
            this.closeDatabase();
            return tempList;
        } else
        {
            this.closeDatabase();
            Logger.debug("DBHelper", "getBPTestAlertList is null ");
            return null;
        }
    }



    /**
     * The update has no WHERE clause, so it sets user_type on every row, which is the one row
     * saveUserInfo leaves.
     */
    public final synchronized void updateUserType(int userType){

        this.openWritableDatabase();
        String sql = "update user_info_table set user_type ="+userType+" ;";
        this.database.execSQL(sql);
        this.closeDatabase();
    }

    /**
     * Changes user_level only where user_server_id matches; with no match nothing changes and no
     * error is raised.
     */
    public final synchronized void updateUserLevel(int userLevel, int userServerId){
        this.openWritableDatabase();
        String sql = "update user_info_table set user_level="+userLevel+" where user_server_id= "+userServerId+" ;";
        Logger.info("dbHeaper", "updateUserLevel sql:" + sql);
        this.database.execSQL(sql);
        this.closeDatabase();
    }

    /**
     * Reads the first row into a Setting, or returns null when the table is empty or no cursor
     * comes back. Columns by position: 0 id, 1 user type, 2 name, 3 password, 5 server id, 6
     * server name, 7 level; column 4 is not read.
     */
    public final synchronized Setting getUserInfo()
    {
        Setting result = null;
        this.openWritableDatabase();
        String sql = "SELECT * FROM user_info_table ;";
        Cursor localCursor = this.database.rawQuery(sql, null);
        if (localCursor != null)
        {
            if((localCursor.getCount()>0)) {
                if (localCursor.moveToNext()) {
                    result = new Setting();

                    result.setPassword(localCursor.getString(3));
                    result.setUserName(localCursor.getString(2));
                    result.setId(localCursor.getInt(0));
                    result.setUserType(localCursor.getInt(1));
                    result.setUserServerId(localCursor.getInt(5));
                    result.setUserServerName(localCursor.getString(6));
                    result.setUserLevel(localCursor.getInt(7));
                    this.closeDatabase();
                    localCursor.close();
                    return result;
                }

                else {
                    localCursor.close();
                    this.closeDatabase();
                    return null;
                }
            }else{
                localCursor.close();
                this.closeDatabase();
                return null;
            }

        }
        else
        {
            this.closeDatabase();
            Logger.debug("DBHelper", "getUserInfo sql is null ");
            return null;
        }

    }

    /**
     * 保存用户设置的昵称选择（remark 列）；其余列与 getUserInfo 读出的相同
     */
    public final synchronized void saveSetting(Setting setting) {
        this.openWritableDatabase();
        // With no WHERE clause, the nick is written to remark on every row.
        this.database.execSQL("UPDATE user_info_table SET remark = ?", new Object[]{ String.valueOf(setting.getNick()) });
        this.closeDatabase();
    }

    /**
     * Afterwards getUserInfo returns null, so addMeasurement cannot build its insert until
     * saveUserInfo runs again.
     */
    public final synchronized void deleteUserInfo() {
        this.openWritableDatabase();
        this.database.execSQL("DELETE FROM user_info_table");
        this.closeDatabase();
      }

    /**
     * 写入bp_test_alert_table表
     */
    public final synchronized void saveBpTestAlerts(List<String> bpTimes)
    {
        // Replaces the whole alert list: old rows are deleted first, then one row is inserted per
        // string, in list order. A null list leaves the table empty.
        this.openWritableDatabase();
            this.database.execSQL("delete from bp_test_alert_table;");
        if(bpTimes!=null){
            Iterator name_it=bpTimes.iterator();
            while(name_it.hasNext()) {
                String tempsql="insert into bp_test_alert_table(alert_time) values(?);";
                this.database.execSQL(tempsql, new Object[]{(String)name_it.next()});
            }
        }
        this.closeDatabase();
    }

    /**
     * Loads every drug alert, whatever its alert_type, ordered by create_date ascending. It
     * returns an empty list when there are no rows and null only when rawQuery gives no cursor.
     */
    public final synchronized List<MeasurementDetail> getDrugAlerts() {

            this.openWritableDatabase();
        String sql="SELECT * FROM drug_alert_table order by create_date;";
        List<MeasurementDetail> tempList = new ArrayList<MeasurementDetail>();

        Cursor localCursor = this.database.rawQuery(sql, null);
        if (localCursor != null)
        {

            localCursor.moveToFirst();
            while(!localCursor.isAfterLast()){
                MeasurementDetail tempDetail = new MeasurementDetail();
                // Uses the same positional column mapping as getEarliestDrugAlertTime.
                tempDetail.setAlertType(localCursor.getInt(7));
                tempDetail.setCreateDate(localCursor.getLong(8));
                tempDetail.setDayNumber(localCursor.getInt(3));
                tempDetail.setDayTimes(localCursor.getInt(4));
                tempDetail.setName(localCursor.getString(1));
                tempDetail.setDrugType(localCursor.getInt(5));
                tempDetail.setEatDrugTimes(localCursor.getString(6));
                tempDetail.setCode(localCursor.getInt(0));
                tempDetail.setNote(localCursor.getString(2));
                tempDetail.setPendingIntentCodeInt(localCursor.getInt(10));
                tempDetail.setPendingIntentCode(localCursor.getString(9));
                tempDetail.setTimestamp(localCursor.getLong(13));

                tempList.add(tempDetail);
                localCursor.moveToNext();
            }
            this.closeDatabase();
            localCursor.close();

            return tempList;
        } else
        {
            this.closeDatabase();
            Logger.debug("DBHelper", "findDrugAlertAll is null ");
            return null;
        }
    }

    /**
     * Counts how many distinct userType values appear in this user's readings. The result is 0
     * when there are no rows, when no cursor comes back or when any exception occurs.
     */
    public final synchronized int countUserTypes(final long userId)
    {
        String str1 = "SELECT  count(distinct userType)  as cc FROM user_bp_table WHERE userId =" + userId;
        int count = 0;
        try
        {
            this.openWritableDatabase();
            Cursor localCursor = this.database.rawQuery(str1, null);
            if (localCursor != null)
            {
                if((localCursor.getCount()>0)) {
                    if (localCursor.moveToNext()) {
                        // The value is looked up by the alias cc, so it does not depend on column
                        // position.
                        count = localCursor.getInt(localCursor.getColumnIndex("cc"));
                        this.closeDatabase();
                        localCursor.close();
                    } else {
                        localCursor.close();
                        database.close();
                        count = 0;
                    }
                }else {
                    localCursor.close();
                    database.close();
                    count = 0;
                }
            }else {
                this.closeDatabase();
                Logger.debug("DBHelper", "getBPSynInfo sql is null ");
                count = 0;
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            count = 0;
        }
        return count;
    }

    /**
     * Joins every mtime of this user's readings, each followed by "-", in whatever order SQLite
     * returns them, because the query has no ORDER BY. Example: times 1000 and 2000 give
     * "1000-2000-". An empty string is returned for no rows, no cursor or any exception.
     */
    public final synchronized String getBpTimestamps(int userId)  {
        StringBuffer allTimeStr = null;
        String sql = "SELECT mtime FROM user_bp_table WHERE userId ="+userId +";";
        String result = "";
        try
        {
            this.openWritableDatabase();
            Cursor localCursor = this.database.rawQuery(sql, null);
            if (localCursor != null)
            {
                if((localCursor.getCount()>0)) {
                    if (localCursor.moveToNext()) {
                        allTimeStr = new StringBuffer();
                        // moveToNext above already stepped onto the first row; moveToFirst rewinds
                        // to it so the loop also includes that row.
                        localCursor.moveToFirst();
                        while (!localCursor.isAfterLast()){
                            long time = localCursor.getLong(localCursor.getColumnIndex("mtime"));
                        allTimeStr.append(time).append("-");
                            localCursor.moveToNext();
                        }

                        this.closeDatabase();
                        localCursor.close();
                        return allTimeStr.toString();
                    }

                    else {
                        localCursor.close();
                        this.closeDatabase();
                        return result;
                    }

                }else {
                    localCursor.close();
                    this.closeDatabase();
                    return result;
                }

            }else {
                this.closeDatabase();
                Logger.debug("DBHelper", "getBPSynInfo sql is null ");
                return result;
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return result;
    }

    /**
     * 获取某月血压的平均值、最小值和最大值
     */
    public final synchronized ArrayList<Alarm> getMonthBpStats(long userId, int userType, int month)
    {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY,0);
        now.set(Calendar.MINUTE,0);
        now.set(Calendar.SECOND,0);
        // Subtracting months and then setting the day to 1 gives the first day of that month.
        // Example: on 15 March with month = 1, the window starts 1 February 00:00 and ends
        // 1 March 00:00.
        now.add(Calendar.MONTH, 0-month);
        now.set(Calendar.DATE, 1);
        Calendar endNow = Calendar.getInstance();
        // With month 0 the end stays at the current time, so the window runs from the first day
        // of this month up to now.
        if(month!=0){
            endNow.set(Calendar.HOUR_OF_DAY,0);
            endNow.set(Calendar.MINUTE,0);
            endNow.set(Calendar.SECOND,0);
            // The end is the first day of the month after the start month. Example with month 2:
            // the start moves back two months and the end back one, both to day 1 at midnight.
            endNow.add(Calendar.MONTH, 0-month+1);
            endNow.set(Calendar.DATE, 1);
        }
        long nowTime = now.getTimeInMillis();
        long endTime = endNow.getTimeInMillis();
        this.openWritableDatabase();
        // The start bound is inclusive and the end bound exclusive, both in epoch milliseconds
        // from the Calendars above.
        String sql = "SELECT * FROM user_bp_table where userId="+userId+" and userType="+userType+" and  mtime>="+nowTime+" and mtime < "+endTime+";";
        Logger.info("DBHelper", "getMonthBPCountListByMoth sql : " + sql);
        ArrayList<Alarm> BPCountList = new ArrayList<>();
        Cursor localCursor = this.database.rawQuery(sql, null);
        if (localCursor != null) {
            // Minimums start at Integer.MAX_VALUE and maximums at 0, so the first row sets both.
            int minS=Integer.MAX_VALUE;
            int maxS=0;
            int minD=Integer.MAX_VALUE;
            int maxD=0;
            int minP=Integer.MAX_VALUE;
            int maxP=0;
            // ss, dd and pp are running sums for the averages; integer division truncates.
            // Example: systolic 120, 125 and 131 sum to 376, and 376 / 3 gives 125.
            int ss=0;
            int dd=0;
            int pp=0;
            int count=0;
            boolean noRecord = true;
            localCursor.moveToFirst();
            while (!localCursor.isAfterLast()) {
                int tempDias = localCursor.getInt(localCursor.getColumnIndex("diastolic"));
                int tempPuls = localCursor.getInt(localCursor.getColumnIndex("pulse"));
                int tempSys = localCursor.getInt(localCursor.getColumnIndex("systolic"));
                ss+=tempSys;
                dd+=tempDias;
                pp+=tempPuls;
                if(tempSys < minS){minS = tempSys;}
                if(tempDias < minD){minD = tempDias;}
                if(tempPuls < minP){minP = tempPuls;}
                if(tempSys > maxS){maxS = tempSys;}
                if(tempDias > maxD){maxD = tempDias;}
                if(tempPuls > maxP){maxP = tempPuls;}
                count++;
                localCursor.moveToNext();
                noRecord = false;
            }
            // With no rows, three zero entries are returned. The entries are average, minimum and
            // maximum.
            if(noRecord){
                Alarm bpCount = new Alarm();
                bpCount.setSystolic(0);
                bpCount.setDiastolic(0);
                bpCount.setPulse(0);
                BPCountList.add(bpCount);
                bpCount = new Alarm();
                bpCount.setSystolic(0);
                bpCount.setDiastolic(0);
                bpCount.setPulse(0);
                BPCountList.add(bpCount);
                bpCount = new Alarm();
                bpCount.setSystolic(0);
                bpCount.setDiastolic(0);
                bpCount.setPulse(0);
                BPCountList.add(bpCount);
                this.closeDatabase();
                localCursor.close();

                return BPCountList;
            }
            else{
                Alarm bpCount = new Alarm();
                // count is at least 1 on this branch, so the division is defined.
                bpCount.setSystolic(ss/count);
                bpCount.setDiastolic(dd/count);
                bpCount.setPulse(pp/count);
                BPCountList.add(bpCount);

                bpCount = new Alarm();
                bpCount.setSystolic(minS);
                bpCount.setDiastolic(minD);
                bpCount.setPulse(minP);
                BPCountList.add(bpCount);

                bpCount = new Alarm();
                bpCount.setSystolic(maxS);
                bpCount.setDiastolic(maxD);
                bpCount.setPulse(maxP);
                BPCountList.add(bpCount);

                this.closeDatabase();
                localCursor.close();
                return BPCountList;
            }
        }
        // Without a cursor the same three zero entries are returned, so every return path yields a
        // list of three.
        this.closeDatabase();
        Logger.debug("DBHelper", "getMonthBPCountListByMoth is null ");
        Alarm bpCount = new Alarm();
        bpCount.setSystolic(0);
        bpCount.setDiastolic(0);
        bpCount.setPulse(0);
        BPCountList.add(bpCount);
        bpCount = new Alarm();
        bpCount.setSystolic(0);
        bpCount.setDiastolic(0);
        bpCount.setPulse(0);
        BPCountList.add(bpCount);
        bpCount = new Alarm();
        bpCount.setSystolic(0);
        bpCount.setDiastolic(0);
        bpCount.setPulse(0);
        BPCountList.add(bpCount);
        return BPCountList;
    }

    /**
     * Returns all of a user's readings for one user type as Alarm objects. Each holds systolic,
     * diastolic and pulse, the mtime as created time, a Calendar set to that time, and the Date's
     * toString text as its message.
     */
    public final synchronized ArrayList<Alarm> findBpRecords(long userId, int userType)
    {   this.openWritableDatabase();
        // Ascending by mtime. mtime goes in created.
        String sql = "SELECT * FROM user_bp_table where userId="+userId+" and userType="+userType+" order by mtime;";
        ArrayList<Alarm> tempList = new ArrayList<Alarm>();
        Cursor localCursor = this.database.rawQuery(sql, null);
        if (localCursor != null) {
            localCursor.moveToFirst();
            while (!localCursor.isAfterLast()) {
                Alarm reading = new Alarm();
                int tempDias = localCursor.getInt(localCursor.getColumnIndex("diastolic"));
                int tempPuls = localCursor.getInt(localCursor.getColumnIndex("pulse"));
                int tempSys = localCursor.getInt(localCursor.getColumnIndex("systolic"));
                reading.setDiastolic(tempDias);
                reading.setPulse(tempPuls);
                reading.setSystolic(tempSys);
                long time = localCursor.getLong(localCursor.getColumnIndex("mtime"));
                reading.setCreated(time);
                Date date = new Date();
                date.setTime(time);
                Calendar calendar =  Calendar.getInstance();
                calendar.setTime(date);
                // Date.toString formats in the default time zone.
                reading.setMessage(date.toString());
                reading.setTime(calendar);
                tempList.add(reading);

                localCursor.moveToNext();
            }
            this.closeDatabase();
            localCursor.close();

            return tempList;
        } else {
            this.closeDatabase();
            Logger.debug("DBHelper", "findDrugAlertAll is null ");
            // null is returned only when rawQuery gives no cursor; no matching rows give an empty
            // list.
            return null;
        }
    }

    public final synchronized List<Reading> getUnuploadedBp()
    {
        this.openWritableDatabase();

        // Takes at most 20 rows still at dataType 0, newest mtime first, so older pending rows
        // wait until newer ones have been marked.
        String sql = "SELECT * FROM user_bp_table where dataType=0 order by mtime desc limit 0,20;";

        Logger.info("DBHelper", "setUnloadBPUpload sql :" + sql);

        List<Reading> uploadBpArray = new ArrayList<Reading>();
        try
        {
            Cursor localCursor = this.database.rawQuery(sql, null);
            if (localCursor != null)
            {
                localCursor.moveToFirst();
                while(!localCursor.isAfterLast()){
                    Reading bpRecord = new Reading();
                    int tempDias = localCursor.getInt(localCursor.getColumnIndex("diastolic"));
                    int tempPuls = localCursor.getInt(localCursor.getColumnIndex("pulse"));
                    int tempSys = localCursor.getInt(localCursor.getColumnIndex("systolic"));
                    long time = localCursor.getLong(localCursor.getColumnIndex("mtime"));
                    int userType = localCursor.getInt(localCursor.getColumnIndex("userType"));
                    int userId = localCursor.getInt(localCursor.getColumnIndex("userId"));
                    int map = localCursor.getInt(localCursor.getColumnIndex("map"));
                    String sn_number = localCursor.getString(localCursor.getColumnIndex("sn_number"));
                    bpRecord.setSystolic(tempDias);
                    bpRecord.setFlag(userType);
                    bpRecord.setRecordCount(map);
                    bpRecord.setTime(time);
                    bpRecord.setDiastolic(tempPuls);
                    bpRecord.setPulse(tempSys);
                    bpRecord.setMap(userId);
                    bpRecord.setLabel(sn_number);

                    uploadBpArray.add(bpRecord);
                    Logger.info("DBHelper","setUnloadBPUpload run :"+time+"-- dia: "+tempDias);
                    localCursor.moveToNext();
                }

                this.closeDatabase();
                localCursor.close();

            }
            this.closeDatabase();
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        // If an exception is caught, the rows mapped before it are still returned.
        return uploadBpArray;
    }

    /**
     * Orders the user's readings newest first and returns the one queryBpRecords maps, or null
     * when the user has none.
     */
    public final synchronized BpRecord getLastBpRecord(long userId, int userType){
        String sql = "SELECT * FROM user_bp_table WHERE userId="+userId+" and userType= "+userType+" order by mtime desc;";
        Logger.info("DBHelper", "getLastBPRecord sql: "+ sql);
        List<BpRecord> list = this.queryBpRecords(sql);
        if(list == null||list.size()==0){
            return null;
        }else {
            return list.get(0);
        }
    }

    /**
     * 只读取查询结果的第一条血压记录
     */
    private synchronized Vector<BpRecord> queryBpRecords(String sql)
    {
        // Returns null, not an empty vector, when the query matches nothing; getLastBpRecord
        // checks for both cases.
        Vector<BpRecord> bpRecordVector=new Vector<BpRecord>();
        this.openWritableDatabase();
        Cursor localCursor = this.database.rawQuery(sql, null);
        BpRecord bpRecord = null;
        if (localCursor != null)
        {
            if((localCursor.getCount()>0)) {
                if (localCursor.moveToNext()) {
                    bpRecord = new BpRecord();
                    // Positions 0 to 9 follow the order addMeasurement inserts: mtime, trtime,
                    // systolic, diastolic, pulse, map, battery as voltage, CCRDocumentObjectID as
                    // serial number, then isManualEntry and isMarkedForDeletion as status and
                    // flag. The last two are narrowed to byte.
                    bpRecord.setTime(localCursor.getLong(0));
                    bpRecord.setTransmitTime(localCursor.getLong(1));
                    bpRecord.setSystolic(localCursor.getInt(2));
                    bpRecord.setDiastolic(localCursor.getInt(3));
                    bpRecord.setPulse(localCursor.getInt(4));
                    bpRecord.setMeanArterialPressure(localCursor.getInt(5));
                    bpRecord.setVoltage(localCursor.getFloat(6));
                    bpRecord.setSerialNumber(localCursor.getString(7));
                    bpRecord.setStatus((byte) localCursor.getInt(8));
                    bpRecord.setFlag((byte) localCursor.getInt(9));

                    bpRecordVector.add(bpRecord);

                    Logger.info("db","getBPRecords sql: "+ localCursor.getLong(0));
                    this.closeDatabase();
                    if (!localCursor.isClosed()) { localCursor.close(); }

                    return bpRecordVector;

                } else {
                    localCursor.close();
                    this.closeDatabase();
                    return null;
                }
            }else {
                localCursor.close();
                this.closeDatabase();
                return null;
            }

        }
        else {
            this.closeDatabase();
            return null;
        }
    }

    /**
     * Inserts a reading given as strings, using time for both mtime and trtime, with dataType 1
     * and sn_number '0'. The battery, status, flag and CCRDocumentObjectID columns are not set.
     * userId goes into the SQL text; the other values are bound. Exceptions are printed, and true
     * is returned on every path.
     */
    public final synchronized boolean insertBpRecord(String time, String systolic, String diastolic, String pulse, String map, long userId, String userType) {

        String sql;
        try {
            this.openWritableDatabase();
                 sql = " INSERT INTO user_bp_table(" +
                     "mtime , " +
                     "trtime , " +
                     "systolic , " +
                     "diastolic , " +
                    "pulse , " +
                     "map ,  "
                     + "userId ," + "userType ," + "dataType,sn_number) VALUES(?, ?, ?, ?, ?, ?, " + userId + ", ?, 1, '0');";
             Logger.info("db","sql: "+sql);
            this.database.execSQL(sql, new Object[]{time, time, systolic, diastolic, pulse, map, userType});
            this.closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Marks rows uploaded by matching mtime exactly, so every row with that mtime is updated
     * whatever its user. -1 selects the largest mtime in the whole table.
     */
    public final synchronized void setHasUpload(long time){
        this.openWritableDatabase();
        String sql = "";
        if(time == -1){
            sql = "update user_bp_table set dataType=1 WHERE mtime = (SELECT max(mtime) from user_bp_table);";
        }else{
            sql = "update user_bp_table set dataType=1 WHERE mtime = " + time;
        }
        Logger.info("DBHelper", "setHasUpload sql: " + sql);
        this.database.execSQL(sql);
        this.closeDatabase();
    }



    /**
     * 返回单个用户已上传的数据条数
     */
    public final synchronized int countUploadedBp(final int userId)
    {
        // Counts this user's rows at dataType 1, including rows saved by insertBpRecord, which
        // start at 1. No cursor or any exception gives 0.
        String str = "SELECT count(*) as cc  FROM user_bp_table WHERE userId ="+userId+" and dataType=1;";
        int count = 0;
        try
        {
            this.openWritableDatabase();
            Cursor localCursor = this.database.rawQuery(str, null);
            if (localCursor != null)
            {
                if((localCursor.getCount()>0)) {
                    if (localCursor.moveToNext()) {
                        count = localCursor.getInt(localCursor.getColumnIndex("cc"));
                        this.closeDatabase();
                        localCursor.close();
                    } else {
                        localCursor.close();
                        this.closeDatabase();
                        count = 0;
                    }
                }else {
                    localCursor.close();
                    this.closeDatabase();
                    count = 0;
                }
            }else {
                this.closeDatabase();
                Logger.debug("DBHelper", "getBPSynInfo sql is null ");
                count = 0;
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            count = 0;
        }
        return count;
    }

}
