/*
 * Shows a health survey form with sex, height, weight and waist fields plus four choice groups,
 * and submits it. onCreate binds the views, clears the static choice state and, if setRecords
 * supplied a JSON array, fills the form from its entries. The numeric fields are read-only
 * EditTexts that open wheel-picker dialogs, where a wheel position is the value minus the range
 * minimum; sex opens a two-button alert. Each choice group is a set of layouts whose click
 * highlights one and stores its one-letter code in a static field. Submit checks all eight fields
 * in a fixed order and, when the network is reported available, runs SurveySubmitTask on a new
 * thread.
 */
package com.taltator.rbpm.usercent.report.survey;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.ServiceImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportSurveyDialog extends Activity implements View.OnClickListener {
	private final static String smokeY = "Y"; // 吸烟
	private final static String smokeN = "N"; // 不吸烟
	private final static String drinkY = "Y"; // 喝酒
	private final static String drinkN = "N"; // 不喝酒
	/**
	 * Food and family share the letters A to C, and smoking and drink share Y and N, so the group
	 * a code belongs to comes only from the field it is stored in.
	 */
	private final static String foodA = "A";
	private final static String foodB = "B";
	private final static String foodC = "C";
	private final static String familyA = "A";
	private final static String familyB = "B";
	private final static String familyC = "C";

	/**
	 * These codes are what gets submitted and what the record's userSex is matched against; the
	 * field itself shows the Chinese label, converted in onClick and onCreate.
	 */
	public final static String sexM = "M"; // 男
	public final static String sexF = "F"; // 女

	/**
	 * These choices are static, so they outlive the activity. onCreate clears them before the
	 * member's record is loaded; then only a click or a loaded record changes them.
	 */
	private static String smoking = "";
	private static String drink = "";
	private static String food = "";
	private static String family = "";

	/**
	 * Display-only fields: onCreate gives them no input type and makes them non-focusable, so a
	 * tap arrives as a click; their text is the value that gets submitted.
	 */
	EditText sexInput;
	EditText heightInput;
	EditText weightInput;
	EditText waistInput;

	/**
	 * onClick positions each wheel at the field's value minus these minimums (height 165 gives
	 * position 35), so changing a minimum here means changing the matching offset there.
	 */
	WheelRange heightRange = new WheelRange(130, 199);
	WheelRange waistRange = new WheelRange(60, 159);
	WheelRange weightRange = new WheelRange(35, 119);
	Handler handler = new SurveyHandler(this);

	private RelativeLayout smokeYesLayout;
	private RelativeLayout smokeNoLayout;

	private RelativeLayout drinkYesLayout;
	private RelativeLayout drinkNoLayout;

	private RelativeLayout foodALayout;
	private RelativeLayout foodBLayout;
	private RelativeLayout foodCLayout;

	private RelativeLayout familyALayout;
	private RelativeLayout familyBLayout;
	private RelativeLayout familyCLayout;

	/**
	 * Reset to false in every onCreate; nothing in this class sets it true.
	 */
	public static boolean surveySubmitted = false;

	/**
	 * Static, so entries set before the activity starts are still here for onCreate, and they stay
	 * set for later instances until replaced.
	 */
	private static JSONArray records;

	public static void setRecords(JSONArray records) {
		ReportSurveyDialog.records = records;
	}

	DatabaseHelper2 store;

	ServiceImpl messenger;

	// Posts the given message code to the dialog's handler.
	static void notifyHandler(ReportSurveyDialog dialog, int what) {
		// Handler.sendMessage may be called from any thread; SurveyHandler then runs the message
		// on the handler's own looper thread.
		Message message = new Message();
		message.what = what;
		dialog.handler.sendMessage(message);
	}

	@Override
	public void onClick(View v) {
		// Every view registered in onCreate sends its click here, and the view id picks the
		// branch.
		switch (v.getId()) {
		case R.id.power: {
			this.finish();
			break;
		}
		case R.id.submit: {
			// Only the two exact labels map to a code; any other text, including empty, becomes ""
			// and fails the first check below.
			String sex = sexInput.getText().toString().trim();
			if (sex.equals("男"))
				sex = sexM;
			else if (sex.equals("女"))
				sex = sexF;
			else
				sex = "";

			String height = heightInput.getText().toString().trim();
			String weight = weightInput.getText().toString().trim();
			String waist = waistInput.getText().toString().trim();

			// Only the first missing field is reported per tap. The four choices are the static
			// values, which may have come from a loaded record rather than a click.
			if (sex.equals(""))
				messenger.showToast("您还没选择您的性别！");
			else if (height.equals(""))
				messenger.showToast("您还没选择您的身高！");
			else if (weight.equals(""))
				messenger.showToast("您还没选择您的体重！");
			else if (waist.equals(""))
				messenger.showToast("您还没选择您的腰围！");
			else if (smoking.equals(""))
				messenger.showToast("您还没选择是否吸烟！");
			else if (drink.equals(""))
				messenger.showToast("您还没选择是否喝酒！");
			else if (food.equals(""))
				messenger.showToast("您还没选择吃咸菜频率！");
			else if (family.equals(""))
				messenger.showToast("您还没选择家族血压状况！");
			else {
				// Without a network the tap does nothing and shows no message; height, weight and
				// waist are passed on as text, not parsed numbers.
				if (HttpUtil.isNetworkAvailable(this)) {

						// The current values are passed to the task's constructor as arguments, so
						// later clicks that reassign the static fields don't change what this task
						// receives.
						new Thread(new SurveySubmitTask(this, sex, height, weight, waist, smoking, drink, food, family)).start();
					
				}
			}

			break;
		}
		case R.id.sex_input: {
			// Because the alert can't be cancelled, back or an outside tap won't close it; the
			// user must press one of the two buttons.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("请选择您的性别").setCancelable(false)
					.setTitle(this.getResources().getString(R.string.gender))
					.setPositiveButton("男", new MaleChoiceListener(this))
					.setNegativeButton("女", new FemaleChoiceListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;
		}
		case R.id.height_input: {
			AlertDialog.Builder heightBuilder = new AlertDialog.Builder(this);
			AlertDialog heightDialog = heightBuilder.create();
			heightDialog.setTitle("请选择您的身高(cm)");
			// Each tap builds a new wheel and dialog; the OK listener gets the wheel so it can
			// read the chosen position.
			final WheelView wHeight = new WheelView(this);

			heightDialog.setButton(
					getResources().getText(R.string.ok),
					new HeightPickListener(this, wHeight));

			heightDialog.setButton2(
					getResources().getText(R.string.cancel),
					new HeightCancelListener(this));

			wHeight.initWheel();
			wHeight.setupWheel();
			wHeight.setAdapter(heightRange);
			heightDialog.setView(wHeight);

			// A stored value positions the wheel at value minus 130, so "172" gives 42. Unparsable
			// text keeps 35 (165 cm), and an empty field also starts at 35.
			if (heightInput.getText() != null
					&& !heightInput.getText().toString().trim().equals("")) {
				int pos = 69 - 34;
				try {
					pos = Integer.parseInt(heightInput.getText().toString()
							.trim())
							- 130;
				} catch (Exception ex) {

				}

				wHeight.setCurrentItem(pos);
			} else {
				wHeight.setCurrentItem(69 - 34);
			}

			heightDialog.show();
			break;
		}
		case R.id.weight_input: {
			AlertDialog weightDialog = new AlertDialog.Builder(this).create();
			weightDialog.setTitle("请选择您的体重(kg)");
			final WheelView wWeight = new WheelView(this);

			weightDialog.setButton(
					getResources().getText(R.string.ok),
					new WeightPickListener(this, wWeight));

			weightDialog.setButton2(
					getResources().getText(R.string.cancel),
					new WeightCancelListener(this));

			wWeight.initWheel();
			wWeight.setupWheel();
			wWeight.setAdapter(weightRange);
			weightDialog.setView(wWeight);

			// The position is value minus 35, so 60 kg gives 25; empty or unparsable text leaves
			// position 20, which is 55 kg.
			if (weightInput.getText() != null
					&& !weightInput.getText().equals("")) {
				int pos = 20;
				try {
					pos = Integer.parseInt(weightInput.getText().toString())
							- 35;
				} catch (Exception ex) {

				}

				wWeight.setCurrentItem(pos);
			} else {
				wWeight.setCurrentItem(35 - 15);
			}

			weightDialog.show();
			break;
		}
		case R.id.waist_input: {
			AlertDialog waistDialog = new AlertDialog.Builder(this).create();
			waistDialog.setTitle("请选择您的腰围(cm)");
			final WheelView wWaist = new WheelView(this);

			waistDialog.setButton(
					getResources().getText(R.string.ok),
					new WaistPickListener(this, wWaist));

			waistDialog.setButton2(
					getResources().getText(R.string.cancel),
					new WaistCancelListener(this));

			wWaist.initWheel();
			wWaist.setupWheel();
			wWaist.setAdapter(waistRange);
			waistDialog.setView(wWaist);

			// The position is value minus 60, so 85 cm gives 25; empty or unparsable text leaves
			// position 20, which is 80 cm.
			if (waistInput.getText() != null
					&& !waistInput.getText().equals("")) {
				int pos = 20;
				try {
					pos = Integer.parseInt(waistInput.getText().toString())
							- 60;
				} catch (Exception ex) {

				}

				wWaist.setCurrentItem(pos);
			} else {
				wWaist.setCurrentItem(90 - 70);
			}

			waistDialog.show();
			break;
		}
		// Each choice highlights the picked layout with survey_title_bg, resets its siblings to
		// survey_content_bg and stores its code. The drink, food and family branches repeat this
		// pattern.
		case R.id.smoke_yes: {
			smokeYesLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			smokeNoLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			smoking = smokeY;
			break;
		}
		case R.id.smoke_no: {
			smokeNoLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			smokeYesLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			smoking = smokeN;
			break;
		}
		case R.id.drink_yes: {

			drinkYesLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			drinkNoLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			drink = drinkY;
			break;
		}
		case R.id.drink_no: {
			drinkNoLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			drinkYesLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			drink = drinkN;
			break;
		}
		// In the three-way groups both other layouts are reset, so only the picked one stays
		// highlighted.
		case R.id.foodA: {
			foodALayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			foodBLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			foodCLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			food = foodA;
			break;
		}
		case R.id.foodB: {
			foodBLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			foodCLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			foodALayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			food = foodB;
			break;
		}
		case R.id.foodC: {
			foodCLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			foodBLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			foodALayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			food = foodC;
			break;
		}
		case R.id.familyA: {
			familyALayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			familyBLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			familyCLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			family = familyA;
			break;
		}
		case R.id.familyB: {
			familyBLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			familyALayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			familyCLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			family = familyB;
			break;
		}
		case R.id.familyC: {
			familyCLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_title_bg));
			familyBLayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			familyALayout.setBackgroundColor(getResources().getColor(
					R.color.survey_content_bg));
			family = familyC;
			break;
		}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.report_survey);

		sexInput = (EditText) findViewById(R.id.sex_input);
		heightInput = (EditText) findViewById(R.id.height_input);
		weightInput = (EditText) findViewById(R.id.weight_input);
		waistInput = (EditText) findViewById(R.id.waist_input);

		smokeYesLayout = (RelativeLayout) findViewById(R.id.smoke_yes);
		smokeNoLayout = (RelativeLayout) findViewById(R.id.smoke_no);

		drinkYesLayout = (RelativeLayout) findViewById(R.id.drink_yes);
		drinkNoLayout = (RelativeLayout) findViewById(R.id.drink_no);

		foodALayout = (RelativeLayout) findViewById(R.id.foodA);
		foodBLayout = (RelativeLayout) findViewById(R.id.foodB);
		foodCLayout = (RelativeLayout) findViewById(R.id.foodC);

		familyALayout = (RelativeLayout) findViewById(R.id.familyA);
		familyBLayout = (RelativeLayout) findViewById(R.id.familyB);
		familyCLayout = (RelativeLayout) findViewById(R.id.familyC);

		// All these views share the single onClick switch above.
		findViewById(R.id.power).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.sex_input).setOnClickListener(this);
		findViewById(R.id.height_input).setOnClickListener(this);
		findViewById(R.id.waist_input).setOnClickListener(this);
		findViewById(R.id.weight_input).setOnClickListener(this);

		findViewById(R.id.smoke_yes).setOnClickListener(this);
		findViewById(R.id.smoke_no).setOnClickListener(this);
		findViewById(R.id.drink_yes).setOnClickListener(this);
		findViewById(R.id.drink_no).setOnClickListener(this);
		findViewById(R.id.foodA).setOnClickListener(this);
		findViewById(R.id.foodB).setOnClickListener(this);
		findViewById(R.id.foodC).setOnClickListener(this);
		findViewById(R.id.familyA).setOnClickListener(this);
		findViewById(R.id.familyB).setOnClickListener(this);
		findViewById(R.id.familyC).setOnClickListener(this);

		// Both helpers come from getInstance; messenger supplies the validation toasts.
		store = DatabaseHelper2.getInstance(this);
		messenger = ServiceImpl.getInstance(this);

		// With TYPE_NULL and no focus, no keyboard opens and the tap reaches onClick, which opens
		// the matching picker.
		sexInput.setInputType(InputType.TYPE_NULL);
		heightInput.setInputType(InputType.TYPE_NULL);
		waistInput.setInputType(InputType.TYPE_NULL);
		weightInput.setInputType(InputType.TYPE_NULL);

		sexInput.setFocusable(false);
		heightInput.setFocusable(false);
		waistInput.setFocusable(false);
		weightInput.setFocusable(false);

		// Form filling stops here when no records were set, leaving the choices empty.
		surveySubmitted = false;
		// Without this, choices left by an earlier instance would still pass submit validation.
		smoking = drink = food = family = "";
		if (records == null)
			return;
		try {
			// Each entry overwrites the form in turn, so with several entries the last one wins. A
			// missing key clears height, weight or waist, but leaves the sex text and the choice
			// highlights as they were.
			for (int i = 0; i < records.length(); i++) {
				JSONObject profile = records.getJSONObject(i);
				String sex = "";
				try {
					// JSONObject.getString throws on a missing key, and the catch keeps the empty
					// default; a numeric value comes back as its text, so 170 gives "170".
					sex = profile.getString("userSex");
				} catch (Exception ex) {
				}
				if (sex.equals(sexM))
					sexInput.setText("男");
				else if (sex.equals(sexF))
					sexInput.setText("女");
				String height = "";
				try {
					height = profile.getString("userHeight");
				} catch (Exception ex) {
				}
				heightInput.setText(height);
				String weight = "";
				try {
					weight = profile.getString("userWeight");
				} catch (Exception ex) {
				}
				weightInput.setText(weight);
				String waist = "";
				try {
					waist = profile.getString("userWaistline");
				} catch (Exception ex) {
				}
				waistInput.setText(waist);

				try {
					// The value is stored even when it is neither Y nor N; such a code gets no
					// highlight but still passes submit validation because it is not empty.
					smoking = profile.getString("isSmoking");
				} catch (Exception ex) {
					smoking = "";
				}
				if (smoking.equals(smokeY)) {
					smokeYesLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					smokeNoLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				} else if (smoking.equals(smokeN)) {
					smokeNoLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					smokeYesLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				}

				try {
					drink = profile.getString("isDrink");
				} catch (Exception ex) {
					drink = "";
				}
				if (drink.equals(drinkY)) {
					drinkYesLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					drinkNoLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				} else if (drink.equals(drinkN)) {
					drinkNoLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					drinkYesLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				}

				try {
					// The code reads the key "famliy" exactly as written, so a record that uses
					// any other key leaves the family choice empty.
					family = profile.getString("famliy");
				} catch (Exception ex) {
					family = "";
				}
				if (family != null && family.equals(familyA)) {
					familyALayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					familyBLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
					familyCLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				} else if (family != null && family.equals(familyB)) {
					familyBLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					familyALayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
					familyCLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				} else if (family != null && family.equals(familyC)) {
					familyCLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					familyBLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
					familyALayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				}

				try {
					food = profile.getString("food");
				} catch (Exception ex) {
					food = "";
				}
				// These are separate ifs rather than else-if, but the codes differ, so at most one
				// of them matches.
				if (food != null && food.equals(foodA)) {
					foodALayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					foodBLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
					foodCLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				}
				if (food != null && food.equals(foodB)) {
					foodBLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					foodCLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
					foodALayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				}
				if (food != null && food.equals(foodC)) {
					foodCLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_title_bg));
					foodBLayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
					foodALayout.setBackgroundColor(getResources().getColor(
							R.color.survey_content_bg));
				}
			}

		} catch (Exception ex) {

		}
	}

}
