/*
 * Screen for entering an emergency contact phone number. onCreate may store a user type from the
 * "idSelect" extra, reads the user record from DatabaseHelper2 and starts UrgentContactDataLoader
 * on a new thread. A contact picked with request code 1 fills the phone field after a leading
 * prefix is trimmed. Other classes reach back through the static sendWhat and startUpload helpers,
 * which post a message code to UrgentContactHandler or start an UrgentContactUploader thread.
 * parseContactJson turns a JSON string into a Contact.
 */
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

public class UrgentContactActivity extends Activity {
	/**
	 * Tag for this activity's Log calls.
	 */
	String logTag = "BloodPress";
	
	 private DatabaseHelper2 userStore = null;
	 EditText phoneInput = null;
	 private ImageView saveButton = null;
	 private ImageView skipButton = null;
	 private ImageView backButton = null;
	 Setting userInfo = null;
	 Preferences preferences = null;
	 ServiceImpl userSession;
	 Contact urgentContactInfo;
	 Contact familyContactInfo;

	 Handler handler = new UrgentContactHandler(this);
	 /**
	  * Builds a Contact from the first element of "acountInfo" when type is 1, or of "familyInfo"
	  * when type is 2. Any other type, or any JSON error, returns null.
	  */
	 final Contact parseContactJson(String jsonStr, int type){
		    JSONArray jsonArr;
		    Contact contact ;		    
			
			try {
				
				// account info
				if(type == 1){
					 contact  = new Contact();					
					// Only element 0 of the array is read. A missing array, an empty array or a
					// missing key throws JSONException, which is caught below and ends in null.
					jsonArr = new JSONObject(jsonStr).getJSONArray("acountInfo");
					if(jsonArr != null){
						String userName = jsonArr.getJSONObject(0).getString("userName") == null?"":jsonArr.getJSONObject(0).getString("userName");
						String userBirthday = jsonArr.getJSONObject(0).getString("birthday");
						
						Log.i(logTag, " birthday ---  " +userBirthday);
						
						String birthday =  jsonArr.getJSONObject(0).getString("birthday")== null ?"":jsonArr.getJSONObject(0).getString("birthday");
						String email =   jsonArr.getJSONObject(0).getString("email");
						String telePhone =  jsonArr.getJSONObject(0).getString("telePhone") == null? "" : jsonArr.getJSONObject(0).getString("telePhone");
						String urgentPhone =  jsonArr.getJSONObject(0).getString("urgentPhone") == null? "" : jsonArr.getJSONObject(0).getString("urgentPhone");
						
						contact.setCity(birthday);
						contact.setPhone(email);
						contact.setAddress(telePhone);
						contact.setEmail(urgentPhone);
						contact.setLastName(userName);
						contact.setFirstName(jsonArr.getJSONObject(0).getString("userSex"));
						
						return contact;						
					}					
				}
				// family info
				else if(type == 2){
					 contact  = new Contact();					
					jsonArr = new JSONObject(jsonStr).getJSONArray("familyInfo");
					if(jsonArr != null){
						String userName =jsonArr.getJSONObject(0).getString("userName") == null?"":jsonArr.getJSONObject(0).getString("userName");
						String birthday = jsonArr.getJSONObject(0).getString("birthday")== null ?"":jsonArr.getJSONObject(0).getString("birthday");
						String email = jsonArr.getJSONObject(0).getString("email");
						String telePhone =  jsonArr.getJSONObject(0).getString("telePhone") == null? "" : jsonArr.getJSONObject(0).getString("telePhone");
						String urgentPhone = jsonArr.getJSONObject(0).getString("urgentPhone") == null? "" : jsonArr.getJSONObject(0).getString("urgentPhone");
						
						contact.setCity(birthday);
						contact.setPhone(email);
						contact.setAddress(telePhone);
						contact.setLastName(userName);
						contact.setEmail(urgentPhone);
						contact.setFirstName(jsonArr.getJSONObject(0).getString("userSex"));
						// getInt throws if familyType is absent or not numeric, which also makes
						// this method return null.
						contact.setType(jsonArr.getJSONObject(0).getInt("familyType"));
						
						return contact;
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
	                // A cancelled pick leaves the input unchanged.
	                if (resultCode == RESULT_OK) {
	                    // managedQuery ties the cursor's lifecycle to this activity; moveToFirst
	                    // places it on the picked contact before HttpUtil reads the phone.
	                    cursor = managedQuery(data.getData(), null, null, null, null);
	                    cursor.moveToFirst();
	                    String phone = HttpUtil.getContactPhone(cursor,UrgentContactActivity.this);
	                    // Only numbers longer than 11 characters are trimmed, and by at most one
	                    // prefix, tested in order: "+8612345678901" (14 characters) becomes
	                    // "12345678901", while an 11-character number is kept as it is.
	                    if(phone!=null && phone.length()>11){
	                   	 if(phone.startsWith("+86")){
	                   		 phone = phone.substring(3, phone.length());  
	                   	 }else if(phone.startsWith("86")) {
	                   		 phone = phone.substring(2, phone.length());
	                   	 }else if(phone.startsWith("07951")){
	                   		 phone = phone.substring(5, phone.length());
	                   	 }
	                   }
	                   // The result, trimmed or not, replaces whatever the field held.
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
        saveButton =  (ImageView)findViewById(R.id.btn_new_login_contacs);
        skipButton =  (ImageView)findViewById(R.id.btn_dialog_clear_account_textbox);
        backButton = (ImageView)findViewById(R.id.back);
        // Each button listener receives this activity.
        backButton.setOnClickListener(new BackClickListener(this));
        
        saveButton.setOnClickListener(new UrgentContactSaveListener(this));
        skipButton.setOnClickListener(new UrgentContactHomeListener(this));
        
        userStore  = DatabaseHelper2.getInstance(this);
        preferences = Preferences.getInstance(this);
        userSession = ServiceImpl.getInstance(this);
        
        // The extra is applied only when the user did not log in by phone; -1 is the default when
        // no choice was passed, and then nothing is written.
        if(!preferences.getBoolean("IsUserPhoneLogin")){
        	Intent intent = getIntent();
            if (intent != null)
             {
        		int idSelect = intent.getIntExtra("idSelect", -1);
        			if(idSelect != -1){
            			userStore.updateUserType(idSelect);
            			Log.i(logTag, "UrgentContactActivity : id select : "+idSelect);
        			}
        	}
        	
        }
        
         // Read after the possible type update, so the loader gets the record with the new type.
         userInfo = userStore.getUserInfo();
        
        // Loading runs off the UI thread; the loader receives this activity and the user record.
        new Thread(new UrgentContactDataLoader(this, userInfo)).start();
        
        // Paired with unregister in onDestroy.
        ActivityStack.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }
}
