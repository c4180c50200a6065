package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Contact;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.ServiceImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for entering the emergency contact phone. User info is read from DatabaseHelper2 and
 * handed to a background loader.
 */
public class UrgentContactActivity extends Activity {
	String logTag = "BloodPress";
	
	 private DatabaseHelper2 contactStore = null;
	 EditText phoneInput = null;
	 private ImageView pickContactButton = null;
	 private ImageView clearButton = null;
	 private ImageView backButton = null;
	 Setting contactList = null;
	 Preferences preferences = null;
	 ServiceImpl userSession;
	 Contact urgentContactInfo;
	 Contact familyContactInfo;

	 Handler handler = new UrgentContactHandler(this);
	 /**
	  * Builds a Contact from the first element of "acountInfo" when t is 1, or of "familyInfo"
	  * when t is 2. Any other t, or any JSON error, returns null.
	  */
	 final Contact parseContactJson(String jsonStr, int t){
		    JSONArray jsonArr;
		    Contact temp ;		    
			
			try {
				
				// account info
				if(t == 1){
					 temp  = new Contact();					
					// A missing key or an empty array throws JSONException, which ends in the null
					// return.
					jsonArr = new JSONObject(jsonStr).getJSONArray("acountInfo");
					if(jsonArr != null){
						String userName = jsonArr.getJSONObject(0).getString("userName") == null?"":jsonArr.getJSONObject(0).getString("userName");
						String userBirthday = jsonArr.getJSONObject(0).getString("birthday");
						
						Log.i(logTag, " birthday ---  " +userBirthday);
						
						String userSex =  jsonArr.getJSONObject(0).getString("birthday")== null ?"":jsonArr.getJSONObject(0).getString("birthday");
						String phone =   jsonArr.getJSONObject(0).getString("email");
						String address =  jsonArr.getJSONObject(0).getString("telePhone") == null? "" : jsonArr.getJSONObject(0).getString("telePhone");
						String phone2 =  jsonArr.getJSONObject(0).getString("urgentPhone") == null? "" : jsonArr.getJSONObject(0).getString("urgentPhone");
						
						temp.setCity(userSex);
						temp.setPhone(phone);
						temp.setAddress(address);
						temp.setEmail(phone2);
						temp.setLastName(userName);
						temp.setFirstName(jsonArr.getJSONObject(0).getString("userSex"));
						
						return temp;						
					}					
				}
				// family info
				else if(t == 2){
					 temp  = new Contact();					
					jsonArr = new JSONObject(jsonStr).getJSONArray("familyInfo");
					if(jsonArr != null){
						String userName =jsonArr.getJSONObject(0).getString("userName") == null?"":jsonArr.getJSONObject(0).getString("userName");
						String userSex = jsonArr.getJSONObject(0).getString("birthday")== null ?"":jsonArr.getJSONObject(0).getString("birthday");
						String phone = jsonArr.getJSONObject(0).getString("email");
						String address =  jsonArr.getJSONObject(0).getString("telePhone") == null? "" : jsonArr.getJSONObject(0).getString("telePhone");
						String phone2 = jsonArr.getJSONObject(0).getString("urgentPhone") == null? "" : jsonArr.getJSONObject(0).getString("urgentPhone");
						
						temp.setCity(userSex);
						temp.setPhone(phone);
						temp.setAddress(address);
						temp.setLastName(userName);
						temp.setEmail(phone2);
						temp.setFirstName(jsonArr.getJSONObject(0).getString("userSex"));
						// Only family entries read familyType; account entries leave the type
						// unset.
						temp.setType(jsonArr.getJSONObject(0).getInt("familyType"));
						
						return temp;
						}					
					}}			 catch (JSONException e) {
							e.printStackTrace();
							
						}
			return null;		
			
		}

	// posts the given message code to the handler
	private void sendMessage(int what) {
		Message message = new Message();
		message.what = what;
		handler.sendMessage(message);
	}

	/**
	 * Each call starts a new thread running UrgentContactUploader.
	 */
	private void startWorkerThread() {
		new Thread(new UrgentContactUploader(this)).start();
	}

	// posts the given message code to the activity's handler
	static void sendWhat(UrgentContactActivity activity, int what) {
		activity.sendMessage(what);
	}

	// uploads the entered phone on a worker thread
	static void startUpload(UrgentContactActivity activity) {
		activity.startWorkerThread();
	}
	    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        Cursor cursor = null;
	        switch (requestCode) {
	            case 1:
	                // Request code 1 is the contact picker. A cancelled pick leaves the field
	                // unchanged.
	                if (resultCode == RESULT_OK) {
	                    cursor = managedQuery(data.getData(), null, null, null, null);
	                    cursor.moveToFirst();
	                    String phone = HttpUtil.getContactPhone(cursor,UrgentContactActivity.this);
	                    // Only numbers longer than 11 characters are trimmed: "+86" drops 3
	                    // characters, "86" drops 2 and "07951" drops 5. For example,
	                    // "+8613812345678" (14) becomes "13812345678".
	                    if(phone!=null && phone.length()>11){
	                   	 if(phone.startsWith("+86")){
	                   		 phone = phone.substring(3, phone.length());  
	                   	 }else if(phone.startsWith("86")) {
	                   		 phone = phone.substring(2, phone.length());
	                   	 }else if(phone.startsWith("07951")){
	                   		 phone = phone.substring(5, phone.length());
	                   	 }
	                   }
	                   phoneInput.setText(phone);
	                }
	                break;
	        }
	    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.alert_emergence_call);
        phoneInput = (EditText)findViewById(R.id.txt_new_login_dailog_username);
        pickContactButton =  (ImageView)findViewById(R.id.btn_new_login_contacs);
        clearButton =  (ImageView)findViewById(R.id.btn_dialog_clear_account_textbox);
        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        
        pickContactButton.setOnClickListener(new UrgentContactSaveListener(this));
        clearButton.setOnClickListener(new UrgentContactHomeListener(this));
        
        contactStore  = DatabaseHelper2.getInstance(this);
        preferences = Preferences.getInstance(this);
        userSession = ServiceImpl.getInstance(this);
        
        if(!preferences.getBoolean("IsUserPhoneLogin")){
        	Intent intent = getIntent();
            if (intent != null)
             {
        		// When the user did not log in by phone, an idSelect extra updates the stored user
        		// type; -1 means the extra is absent.
        		int idSelect = intent.getIntExtra("idSelect", -1);
        			if(idSelect != -1){
            			contactStore.updateUserType(idSelect);
            			Log.i(logTag, "UrgentContactActivity : id select : "+idSelect);
        			}
        	}
        	
        }
        
         // Read after the possible type update, so the loader gets the current record.
         contactList = contactStore.getUserInfo();
        
        Setting get_data = this.contactList;
        new Thread(new UrgentContactDataLoader(this,get_data)).start();
        
        ActivityStack.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }
}
