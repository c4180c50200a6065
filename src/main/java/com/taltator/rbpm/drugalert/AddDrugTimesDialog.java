/*
 * Activity where the user builds a list of daily intake times and hands it back to the caller.
 * onCreate clears the static slots time1 to time5 and the count, then fills them from a
 * comma-separated "timesArrays" extra. The add and remove buttons change timeCount and rebuild the
 * rows from defaultTimesFor, which uses each slot's stored time or a preset. Tapping a row goes to
 * DrugTimeButtonListener, and createTimePickerDialog and DrugTimeSetListener handle editing that
 * time. Confirm reads the times back from the row views and returns them as "drugTimesStr" with
 * the count as "drugTimes".
 */
package com.taltator.rbpm.drugalert;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.ServiceImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A single onClick serves the add, remove and confirm buttons.
 */
public class AddDrugTimesDialog extends Activity implements
        View.OnClickListener {
    
    /**
     * 用药时间设定界面
     */
    private ImageView addButton         =   null;
    private ImageView removeButton      =   null;
    private ImageView confirmButton     =   null;
    /**
     * 当天服药次数初值
     */
    private static int timeCount        =   0;
    
    /**
     * 当天服药时间项更改标识
     */
    public static boolean changed       =   false;
    
    /**
     * 包含时间的控件容器
     */
    LinearLayout timesContainer         =   null;
    
    /**
     * Per-position times for rows one to five. An empty string means defaultTimesFor uses that
     * position's preset instead.
     */
    static String time1                 =   "";
    static String time2                 =   "";
    static String time3                 =   "";
    static String time4                 =   "";
    static String time5                 =   "";
    static String currentTime           =   "";
    
    int spareId          =  1;
    /**
     * ObjectId计数 
     */
    int codeOne          =  1000;
    int codeTwo          =  2000;
    int codeThree        =  3000;
    
    /**
     * 删除操作时存储条目位置
     */
    int pendingIndex     =  0;
    
    ServiceImpl toaster      =  null;
    
    /**
     * 用药次数
     */
    private TextView countView        = null;
    
    /**
     * 创建时间选择对话框，初值取自控件中的时间，否则为当前时间
     */
    static Dialog createTimePickerDialog(AddDrugTimesDialog dialog, TextView view, int index) {
        // Gives the current time for the fallback when the row has no time yet.
        Calendar calendar       =  Calendar.getInstance();
        String timeStr          =  view.getText().toString();
        DrugTimeSetListener listener  =  new DrugTimeSetListener(dialog, view, index);
        // A row text such as "08:30" opens the picker at 8 and 30. Text without ':' falls back to
        // the current time, and a 24-hour picker is used in both cases.
        if(timeStr!=null&&timeStr.contains(":")){
            return new TimePickerDialog(dialog, listener, Integer.parseInt(timeStr.split(":")[0]),
                    Integer.parseInt(timeStr.split(":")[1]), true);
        }
        return new TimePickerDialog(dialog, listener, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
    }
    
    /**
     * Pads each part to two digits, for example (7, 5) gives "07:05" and (18, 30) gives "18:30".
     */
    public static String formatTime(int hour, int minute) {
        // 为了将格式转化为"0X"
        StringBuffer strBuf    = new StringBuffer();
        if (hour < 10) {
            strBuf.append("0" + hour);
        } else {
            strBuf.append(hour);
        }
        strBuf.append(":");

        if (minute < 10) {
            strBuf.append("0" + minute);
        } else {
            strBuf.append(minute);
        }
        return strBuf.toString();
    }
    
    /**
     * 显示用药时间数组，{"6:20","8:20"}
     * @param times
     */
    private void showTimes(String[] times){
        // null clears every row and shows a count of 0.
        if(times==null){
            if(timesContainer!=null){
                timesContainer.removeAllViews();
            }
            countView.setText("0"+this.getText(R.string.drug_times_unit)); 
        }
        else{
            if(timesContainer!=null){
                timesContainer.removeAllViews();
            }
            countView.setText(times.length+this.getText(R.string.drug_times_unit).toString());
            // Rows are rebuilt from scratch on every call because the container is emptied first.
            for(int i=0;i<times.length;i++){
                RelativeLayout row  =  new RelativeLayout(this);
                // The row id is codeThree and the time label id is codeOne. Both grow by one per
                // row, so a row id minus 2000 is always its label's id, which is what confirm
                // relies on, for example 3000 and 1000 and then 3001 and 1001.
                row.setId(codeThree);
                row.setBackgroundColor(this.getResources().getColor(R.color.listview_bg));
                /**
                 * 设置容器行高度，参数为像素
                 */
                LinearLayout.LayoutParams paramLayout  =  new LinearLayout.LayoutParams(LinearLayout.
                        LayoutParams.FILL_PARENT, 65);
                // A 1-pixel top margin on each 65-pixel row leaves a thin gap between rows.
                paramLayout.setMargins(0, 1, 0, 0);
                row.setLayoutParams(paramLayout);
                RelativeLayout.LayoutParams labelParam   =  new RelativeLayout.
                LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.
                     LayoutParams.WRAP_CONTENT);
                labelParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                labelParam.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
                labelParam.setMargins(0, 5, 0, 0);
                TextView timeText    =  new TextView(this);
                timeText.setText(times[i]);
                timeText.setTextColor(this.getResources().getColor(R.color.bottom_blue));
                timeText.setTextSize(19f);
                timeText.setId(codeOne);
                row.addView(timeText, labelParam); 
                /**
                 * 按钮布局
                 */
                RelativeLayout.LayoutParams detailParam   =  new RelativeLayout.
                    LayoutParams(15, 15);
                detailParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                detailParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
                detailParam.setMargins(0,0,8,20);
                Button detailView    =  new Button(this);
                // codeTwo is not incremented, so every row's button has the same id.
                detailView.setId(codeTwo);
                detailView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.number_adjust_toggle));
                row.addView(detailView,detailParam); 
                timesContainer.addView(row);
                // These counters are not reset between calls, so ids keep rising after each
                // rebuild.
                codeOne++;
                codeThree++;
                // The listener gets the label and the row's position, and those two identify which
                // time is being edited.
                DrugTimeButtonListener listener  =  new DrugTimeButtonListener(this,timeText,i);
                row.setOnClickListener(listener);
            }
        }
    }
    
    /**
     * Builds the list of times to show for a given count, using a stored slot where one is set and
     * a preset otherwise.
     */
    private static String[] defaultTimesFor(int choseCount){
        String arr[] =  null;
        // A count of 0 or less gives null, which showTimes shows as an empty list.
        if(choseCount<0){
            arr      =  null;
        }
        else{
            switch(choseCount){
                case 0:
                    arr      =    null;
                    break;
                // For example, a count of 2 with no stored slots gives {"08:00", "18:00"}, and a
                // count of 3 gives {"08:00", "12:30", "18:00"}.
                case 1:
                    arr      =    new String[1];
                    arr[0]   =   time1.equals("")?"08:00":time1;
                    break;
                case 2:
                    arr      =    new String[2];
                    arr[0]   =   time1.equals("")?"08:00":time1;
                    arr[1]   =   time2.equals("")?"18:00":time2;
                    break;
                case 3:
                    arr      =    new String[3];
                    arr[0]   =   time1.equals("")?"08:00":time1;
                    arr[1]   =   time2.equals("")?"12:30":time2;
                    arr[2]   =   time3.equals("")?"18:00":time3;
                    break;
                case 4:
                    arr      =    new String[4];
                    arr[0]   =   time1.equals("")?"08:00":time1;
                    arr[1]   =   time2.equals("")?"12:30":time2;
                    arr[2]   =   time3.equals("")?"18:00":time3;
                    arr[3]   =   time4.equals("")?"20:00":time4;
                    break;
                // Any count of five or more gives exactly five entries. The fifth preset, "20:00",
                // is the same as the fourth.
                default:
                    arr      =   new String[5];
                    arr[0]   =   time1.equals("")?"08:00":time1;
                    arr[1]   =   time2.equals("")?"12:30":time2;
                    arr[2]   =   time3.equals("")?"18:00":time3;
                    arr[3]   =   time4.equals("")?"20:00":time4;
                    arr[4]   =   time5.equals("")?"20:00":time5;
                    break;
            }
        }
        return arr;
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.addTimes:
            // Adding stops at five. The count is incremented before the lookup, so the new count
            // decides how many rows appear.
            if(this.timeCount<5){
                this.showTimes(defaultTimesFor(++timeCount));                       //默认时间表
            }
            break;
        case R.id.deleteTimes:
            if(this.timeCount>0){
                --timeCount;
                // The cases fall through on purpose, so every slot at or above the new count is
                // cleared. Going from 3 to 2 empties time3, time4 and time5, and a time added
                // again later starts from its preset.
                switch(timeCount){
                case 0:
                    time1="";
                case 1:
                    time2 = "";
                case 2:
                    time3="";
                case 3:
                    time4="";
                case 4:
                   time5="";
                    break;
                default:
                    break;
                }
                showTimes(defaultTimesFor(timeCount));
            }
            break;
        case R.id.addTimesConfirm:
            StringBuffer buf         =    new StringBuffer();
            // Counts the row layouts currently shown. With none, confirm only shows a toast and
            // the screen stays open.
            int childTimesCount      =    timesContainer.getChildCount();      //子节点(RelativeLayout)
            if(childTimesCount>0){
                // getChildAt returns null past the last row, so this loop reads every row as long
                // as there are no more than ten.
                for(int i=0;i<10;i++){
                    RelativeLayout t = (RelativeLayout) timesContainer.getChildAt(i);
                    if(t!=null){
                        // The label is found through the row id minus 2000, which matches the ids
                        // given in showTimes. This reads the time currently shown on screen.
                        TextView s = (TextView) t.findViewById(t.getId()-2000);
                        buf.append(s.getText()).append(",");
                    }
                }
                Intent intent     =  new Intent();
                // Every time is followed by a comma, for example "08:00,18:00,".
                intent.putExtra("drugTimesStr", buf.toString());
                // The caller shows this count next to its unit.
                intent.putExtra("drugTimes", this.timeCount);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
            }
            else{
                toaster.showToast(this.getText(R.string.drugtimes_help).toString());
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.drug_time_add_layout);
        
        toaster               =  ServiceImpl.getInstance(this);
        
        confirmButton         =  (ImageView)this.findViewById(R.id.addTimesConfirm);
        addButton             =  (ImageView)this.findViewById(R.id.addTimes);
        removeButton          =  (ImageView)this.findViewById(R.id.deleteTimes);
        timesContainer        =  (LinearLayout)this.findViewById(R.id.timesContainerLayout);
        countView             =  (TextView)this.findViewById(R.id.drugTimesShowValue);
        
        addButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        
        // The static slots would otherwise carry times over from an earlier instance of this
        // dialog.
        time1                    =  "";
        time2                    =  "";
        time3                    =  "";
        time4                    =  "";
        time5                    =  "";
        currentTime              =  "";
        timeCount                =  0;
        
        Intent intent            =  this.getIntent();
        if(intent!=null){
            List list            =  new ArrayList();
            String timesStr      =  intent.getStringExtra("timesArrays");
            // Only an extra that contains a comma is read, so a single time with no trailing comma
            // is ignored. Empty pieces between commas are skipped.
            if(!(timesStr==null)&&timesStr.length()>0&&timesStr.contains(",")){
                String arr[]     =  timesStr.split(",");
                for(String s:arr){
                    if(s!=null&&s.length()>0){
                        list.add(s);
                    }
                }
            }
            String t[]       =  new String[list.size()];
            // The count follows the extra even beyond five. In that case the add button does
            // nothing.
            timeCount        =  list.size();
            for(int i=0;i<list.size();i++){
                t[i]         =  (String) list.get(i);
                // Only the first five times are copied into slots. All of them are still shown.
                switch(i){
                case 0:
                    time1     =  (String)list.get(0);
                    break;
                case 1:
                    time2     =  (String)list.get(1);
                    break;
                case 2:
                    time3     =  (String)list.get(2);
                    break;
                case 3:
                    time4     =  (String)list.get(3);
                    break;
                case 4:
                    time5     =  (String)list.get(4);
                    break;
                default:
                    break;
            }
            }
            // An empty array shows a count of 0 and no rows.
            this.showTimes(t);
        }
        ActivityStack.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }

    /**
     * 暂停时及时记录到用户行为数据统计分析 
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
