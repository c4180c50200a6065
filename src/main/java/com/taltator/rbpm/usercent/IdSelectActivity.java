/*
 * Shows a two-button choice between "self" and "family". Each button gets a listener built with
 * this activity, and that listener handles the click. The activity stays registered in
 * ActivityStack from onCreate until onDestroy.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ActivityStack;

public class IdSelectActivity extends Activity {
	private ImageView selfButton = null;
	private ImageView familyButton = null;
	
	@Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.alert_new_user);
        
        selfButton = (ImageView)findViewById(R.id.btn_alert_new_user_self);
        familyButton = (ImageView)findViewById(R.id.btn_alert_new_user_family);
        
        selfButton.setOnClickListener(new IdSelectNewContactListener(this));
        familyButton.setOnClickListener(new IdSelectExistingContactListener(this));
        
        ActivityStack.register(this);
	}
	
	 @Override
	 protected void onDestroy() {
	        super.onDestroy();
	    	ActivityStack.unregister(this);
	    }
	    /**
	     * onPause and onResume only call through to the superclass.
	     */
	    @Override
	    public void onPause() {
	        super.onPause();
	        
	    }
	    
	    @Override
	    protected void onResume() {
	        super.onResume();
	    }
}
