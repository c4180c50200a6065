/*
 * Screen for creating one medication reminder. onCreate binds the views and resets the static
 * fields. Taps open AddDrugTimesDialog (request 1) for intake times and DrugParentActivity
 * (request 2) for a drug class, and onActivityResult stores their answers in timesText and
 * selectedClassName. Saving checks the inputs, writes a MeasurementDetail through DatabaseHelper2,
 * calls DrugAlarmScheduler, starts an upload thread when a network is available and then finishes.
 * selectedClassName and recordAdded are public static, so other classes can read them after this
 * screen closes.
 */
package com.taltator.rbpm.drugalert;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.drugalert.select.DrugParentActivity;
import com.taltator.rbpm.model.MeasurementDetail;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.ServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A single onClick serves all six views that onCreate registers, told apart by view id.
 */
public class AddDrugAlertActivity extends Activity implements
        View.OnClickListener {

    
    /**
     * 添加用药计划类，负责选择新增一个用药计划
     * 包含日期、药名、服药时间、是否启用/已结束 
     */
    
    //数据库操作
    DatabaseHelper2 drugAlertDao                  = null;
    
    private EditText    nameInput                 = null;                
    
    private ImageView   saveButton                = null;
    private ImageView   toggleIcon                = null;
    
    private RelativeLayout timesLayout            = null;
    private RelativeLayout dateLayout             = null;
    private RelativeLayout classLayout            = null;
    /**服药期*/
    private RelativeLayout spinnerLayout          = null;
    
    private TextView    classNameView             = null;
    private TextView    timesView                 = null;
    TextView            dateView                  = null;
    
    /**
     * Shows the help and success messages during saving.
     */
    ServiceImpl         toaster                   = null;
    
    /**
     * Set to the current time in onCreate and used as the starting date of the date picker.
     */
    private Calendar calendar;                     //创建Calendar对象
    
    /**服药周期名称*/
    public static String[] periodNames            = null;
    
    public static String[] periodValues           = null;
    
    private Spinner       periodSpinner   = null;
    
    /**
     * true means the reminder is on. It is saved as alert type 1, and false as 0.
     */
    private boolean      enabledFlag      = true;
    
    /**
     * 用药时间字符串，以逗号分隔
     */
    String timesText     =  "";
    /**
     * 当前日期对应的毫秒值
     */
    long startTime       =  0;
    
    public static String selectedClassName           = "";
    public static boolean recordAdded                = false;
    
    /**
     * 一天服药设定总次数
     */
    int timesCount = 1;
    
    /**
     * ObjectId计数
     */
    int codeOne          =  1000;
    int codeTwo          =  2000;
    int codeThree        =  3000;
    
    /**
     * 响应由父布局定义的Android控件属性
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        
            // The whole row opens the spinner's drop-down, not only the spinner itself.
            case R.id.upperSpinner:
                periodSpinner.performClick();
                break;
            
            case R.id.drugTimesSelectorLayout:
                Intent intent   =  new Intent();
                intent.setClass(this, AddDrugTimesDialog.class);
                // Request code 1 is handled in onActivityResult as the times result.
                startActivityForResult(intent, 1);
                break;
            
            case R.id.drugNameRightIcon:
                Intent intent2    =  new Intent();
                intent2.setClass(this, DrugParentActivity.class);
                // Request code 2 is handled in onActivityResult as the drug class result.
                startActivityForResult(intent2, 2);
                break;
            
            case R.id.saveDrugInfo:
                /**
                 * 1.检测药物用途信息是否为空，用药时间是否为空
                 * 2.否则保存该条记录到数据库，刷新输入信息
                 */
                String drugReason       =  nameInput.getText().toString();
                if(drugReason==null)
                    drugReason          =  "";
                // && binds tighter than ||, so this rejects only a blank text field combined with
                // no chosen class. Typed text alone or a class alone is enough to continue.
                if(drugReason==null||drugReason.trim().equals("")
                        &&(selectedClassName==null||selectedClassName.equals(""))){
                    toaster.showToast(this.getText(R.string.drug_reason_help).toString());
                    break;
                }
                // With no date picked, the reminder starts now.
                if(startTime==0){
                    startTime           =  System.currentTimeMillis();
                }
                
                MeasurementDetail d     =  new MeasurementDetail();
                
                // Without times nothing is saved and the screen stays open. The record built
                // above is simply dropped.
                if(timesText.equals("")){     //用药时间未设置
                    toaster.showToast(this.getText(R.string.drugtimes_help).toString());
                    break;
                }
                
                d.setDayNumber(timesCount);
                
                if(selectedClassName==null){
                    selectedClassName   =  "";
                }
                
                // The saved name is the class name followed by the typed text, for example "A" and
                // "B" give "AB". Either part may be empty.
                d.setName(selectedClassName+drugReason);
                d.setEatDrugTimes(timesText);
                d.setCreateDate(new Date().getTime());
                // The toggle state is kept as an int: 1 for on and 0 for off.
                d.setAlertType((enabledFlag?1:0));
                d.setNote("");
                
                // The chosen start date, or the save time from the step above.
                d.setTimestamp(startTime);
                
              //保存数据到本地
                
                drugAlertDao.addDrugAlert(d);
                
               toaster.showToast(this.getText(R.string.alert_save_success).toString());
               // Set only after a successful insert. onCreate resets it to false.
               recordAdded            =  true;
                
               // Called after the insert, with the application context, because this activity
               // finishes a few lines later.
               DrugAlarmScheduler.setDrugAlarm(this.getApplicationContext());
               
               //上传数据到服务器
               
               String drugReasonMain  =  selectedClassName+drugReason;
               
               // Without a network the record stays local only. Nothing in this method uploads it
               // later.
               if(HttpUtil.isNetworkAvailable(AddDrugAlertActivity.this)){
                   // The upload runs on its own thread, and finish() below does not wait for it.
                   Thread thread  =  new Thread(new AddDrugAlertTask(AddDrugAlertActivity.this,drugReasonMain,
                           timesCount,timesText,startTime));
                   thread.start();
               }
               this.finish();
                break;
            
            case R.id.drugAlertDate:
               // 当点击日期时出现选择日期对话框
                AddDrugAlertDateListener listener  =  new AddDrugAlertDateListener(AddDrugAlertActivity.this);
                // 创建DatePickerDialog对象
                DatePickerDialog dialog            =  new DatePickerDialog(this,listener,calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // 显示日期选择对话框
                dialog.show();
                break;
            
            case R.id.drugAlertToggle:
                // Each tap flips the flag and swaps the icon, so the icon always shows the state
                // that will be saved.
                if(enabledFlag){
                    toggleIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.alert_off));
                     enabledFlag        =   false;
                }
                else{
                    toggleIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.alert_on));
                    enabledFlag         =   true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重写Activity方法
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.add_druginfo_layout);
        
        // Both are shared singletons obtained with this activity as context.
        drugAlertDao   =  DatabaseHelper2.getInstance(this);
        toaster        =  ServiceImpl.getInstance(this);
        calendar       =  Calendar.getInstance(); 
        
        periodNames    =  this.getResources().getStringArray(R.array.drug_period_defval_names);
        periodValues   =  this.getResources().getStringArray(R.array.drug_period_defval);
        
        nameInput      =  (EditText)this.findViewById(R.id.upperToggleName);//目的
        timesLayout    =  (RelativeLayout)this.findViewById(R.id.drugTimesSelectorLayout);   //用药时间
        dateLayout     =  (RelativeLayout)this.findViewById(R.id.drugAlertDate);
        
        timesView      =  (TextView)this.findViewById(R.id.drugTimesShowValue);
        dateView       =  (TextView)this.findViewById(R.id.drugAlertTime);
        
        classLayout    =  (RelativeLayout) this.findViewById(R.id.drugNameRightIcon);
        spinnerLayout  =  (RelativeLayout) this.findViewById(R.id.upperSpinner);
        
        saveButton     =  (ImageView)this.findViewById(R.id.saveDrugInfo);
        toggleIcon     =  (ImageView)this.findViewById(R.id.drugAlertToggle);
        
        classNameView  =  (TextView)this.findViewById(R.id.classNameValue);
        
        periodSpinner  =  (Spinner)this.findViewById(R.id.drugPeriodSpinner);
        
        saveButton.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);
        timesLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        spinnerLayout.setOnClickListener(this);
        
        // Shows today's date in the resource date format until another date is picked.
        Date date      =  new Date();
        SimpleDateFormat format  =  new SimpleDateFormat(this.getText(R.string.date_format_type).toString());
        String dateStr      =  format.format(date);
        dateView.setText(dateStr);
        
        /**
         * 自定义的ArrayAdapter
         */
        ArrayAdapter<String> spinnerAdapter  =  new ArrayAdapter<String>(this, 
        R.layout.spinner_list_item,periodNames); 
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
        //将adapter 添加到spinner中
        periodSpinner.setAdapter(spinnerAdapter);
        
        //添加事件Spinner事件监听  
        periodSpinner.setOnItemSelectedListener(new DrugTimesSpinnerListener(this));  
        
        
        //设置默认值
        selectedClassName       =   "";
        recordAdded             =   false;
        enabledFlag             =   true;
        // Paired with the unregister call in onDestroy.
        ActivityStack.register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 2:     //选择药物分类
            if(data!=null){
               // Null when the extra is missing. Saving then treats null as an empty class name.
               selectedClassName =  data.getStringExtra("drugClassName");
               classNameView.setText(selectedClassName);
            }
            break;
        case 1:     //设置用药时间
            if(data!=null){
                // The comma-separated times from the dialog's "drugTimesStr" extra.
                timesText      =  data.getStringExtra("drugTimesStr");
                int timesCount =  data.getIntExtra("drugTimes", 0);
                // Shows the count with its unit, for example 2 becomes "2" followed by the unit
                // text.
                timesView.setText(timesCount+this.getText(R.string.drug_times_unit).toString());
             }
            break;
        }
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
        // Analytics session timing. It is paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this); //统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
