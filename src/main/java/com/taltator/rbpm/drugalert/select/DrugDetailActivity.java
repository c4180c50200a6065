/*
 * Shows one drug class's title and content text, using the title and class id that
 * NeutralClickListener puts in the intent.
 */
package com.taltator.rbpm.drugalert.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DrugClassStore;

public class DrugDetailActivity extends Activity {

	DrugClassStore drugHelper = null;

	private TextView infoView;

	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drug_detail);

		infoView = (TextView) findViewById(R.id.main_info_text);
		titleView = (TextView) findViewById(R.id.drug_title);
		drugHelper = new DrugClassStore(this);

		Intent intent = getIntent();
		// A class id of 0 skips the DrugClassStore lookup and leaves the info text as laid out.
		// The id is 0 when the extra is missing, because 0 is the default.
		int classId=0;
		if(intent!=null){
		classId = intent.getIntExtra("classId", 0);
		String drugTitle = intent.getStringExtra("drugTitle");
		titleView.setText(drugTitle);
		}
		if(classId!=0){
			String content = drugHelper.getContentById(classId);
			infoView.setText(content);
			}
		findViewById(R.id.detail_back).setOnClickListener(
				new DetailBackListener(this));
	}
}
