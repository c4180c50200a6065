/*
 * Shows and edits the profile of one account member, chosen by the userTypeIntent extra or else
 * the stored user type. loadUserInfo fetches the account on a worker thread and parseAccount turns
 * the JSON into the Contact objects accountInfo and familyInfo. The results come back as handler
 * messages: codes 1 to 3 go to the local handler and 6 goes to UserInfoHandler. Choosing a spinner
 * entry changes userType, reloads the data and swaps the avatar. Photos are saved as
 * joinIds(userType, userId) plus ".png", the same name UserCenterActivity reads. Contact picks and
 * the date picker fill the form fields, and a title tap goes to SaveClickListener.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Contact;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.BitmapUtil;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.ServiceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户基本 信息 界面
 */
public class UserInfoActivity extends Activity {

	/**
	 * Handler codes. SUCCESS and ERROR show toasts. FAILED opens UserInfoActivity for the
	 * current userType.
	 */
	private static final int MSG_ACCOUNT_INFO_SUCCESS = 1;

	private static final int MSG_ACCOUNT_INFO_FAILED = 2;

	private static final int MSG_ACCOUNT_INFO_ERROR = 3;

	/**
	 * The phone fields are filled by the contact picks with requests 102 and 103, and the birthday
	 * field by the date picker.
	 */
	EditText urgentPhoneInput;

	EditText phoneInput;

	EditText birthdayInput;

	EditText nameInput;

	TextView titleView;

	/**
	 * Written on the loader thread and read on the main thread by the accountPanel click; it stays
	 * null until a load has parsed.
	 */
	Contact accountInfo;

	/**
	 * Parsed from the same response as accountInfo, but from the familyInfo array.
	 */
	Contact familyInfo;

	String logTag = "BloodPress";

	private DatabaseHelper2 userStore = null;

	/** 选择 相册 图片 */
	ImageView pickPhotoButton = null;

	/** 用户 图像 */
	ImageView avatarView = null;

	// 保存 至服务器
	ServiceImpl userHelper;

	Preferences prefStore = null;

	Spinner typeSpinner;

	private RelativeLayout accountPanel;

	private LinearLayout headerLayout;

	LinearLayout familyLayout;

	/**
	 * The current member type: it comes from the intent in onCreate and then from each spinner
	 * selection, and it picks the avatar file and the account to fetch.
	 */
	int userType = 0;

	private ArrayAdapter typeAdapter;

	Setting infoSetting;

	// 打开 通讯录
	ImageView contactButton = null;

	// 编辑
	ImageView editButton = null;

	// 头像
	ImageView avatarPhotoView = null;

	/**
	 * The server id from the stored Setting; it is part of every avatar file name.
	 */
	int userId;

	// 图像 用户等级 黄圈
	ImageView levelIcon = null;

	/**
	 * Decides whether the FAILED case also shows its toast.
	 */
	boolean onfocuse = true;

	// 用户是否 用手机号 登陆
	boolean phoneLogin;

	// 信息 是否 可编辑（手机号登陆时不可）
	boolean editable;

	// 获取 / 提交 信息 的 界面 处理
	Handler uiHandler = new UserInfoHandler(this);

	/**
	 * Type 1 reads the acountInfo array and type 2 the familyInfo array; only element 0 is used.
	 * The Contact setters are filled across fields: city gets birthday, phone gets email, lastName
	 * gets telePhone, email gets urgentPhone, address gets userName and firstName gets userSex.
	 * Any reader must use the same mapping. An empty array or a missing key throws JSONException,
	 * which is caught and returns null, as does any other type.
	 */
	final Contact parseAccount(String queryResult, int type) {
		try {
			Contact account;
			if (type == 1) {
				account = new Contact();
				JSONArray array = new JSONObject(queryResult).getJSONArray("acountInfo");
				if (array != null) {
					String nameString = null;
					if (array.getJSONObject(0).getString("userName") == null) {
						nameString = "";
					} else {
						nameString = array.getJSONObject(0).getString("userName");
					}

					String birthAccount = array.getJSONObject(0).getString("birthday");
					Logger.info(logTag, " birthday ---  " + birthAccount);
					account.setCity(array.getJSONObject(0).getString("birthday") == null ? "" : array.getJSONObject(0).getString("birthday"));
					account.setPhone(array.getJSONObject(0).getString("email"));
					account.setLastName(array.getJSONObject(0).getString("telePhone") == null ? "" : array.getJSONObject(0).getString(
					    "telePhone"));
					account.setEmail(array.getJSONObject(0).getString("urgentPhone") == null ? "" : array.getJSONObject(0).getString(
					    "urgentPhone"));
					account.setAddress(nameString);
					account.setFirstName(array.getJSONObject(0).getString("userSex"));
					// Type 1 also stores the name under savemininame, the key UserCenterActivity
					// shows on the type 0 page.
					prefStore.putString("savemininame", nameString);

					return account;
				} else {
					return null;
				}

			} else if (type == 2) {
				account = new Contact();
				JSONArray array = new JSONObject(queryResult).getJSONArray("familyInfo");
				if (array != null) {
					account.setCity(array.getJSONObject(0).getString("birthday") == null ? "" : array.getJSONObject(0).getString("birthday"));
					account.setPhone(array.getJSONObject(0).getString("email"));
					account.setLastName(array.getJSONObject(0).getString("telePhone") == null ? "" : array.getJSONObject(0).getString(
					    "telePhone"));
					account.setAddress(array.getJSONObject(0).getString("userName") == null ? "" : array
					    .getJSONObject(0).getString("userName"));
					account.setEmail(array.getJSONObject(0).getString("urgentPhone") == null ? "" : array
					    .getJSONObject(0).getString("urgentPhone"));
					account.setFirstName(array.getJSONObject(0).getString("userSex"));
					// Only the family entry sets its type, from the familyType key.
					account.setType(array.getJSONObject(0).getInt("familyType"));
					return account;
				} else {
					return null;
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;

	}

	// 对日期 进行 输出控制
	public static String formatTwoDigits(int n) {
		// Values below 10 get a leading zero: 7 gives "07", while 12 stays "12".
		StringBuffer sb = new StringBuffer();
		if (n < 10) {
			sb.append("0" + n);
		} else {
			sb.append(n);
		}
		return sb.toString();
	}

	// 日期 选择 对话框
	DatePickerDialog datePicker = null;

	/**
	 * Created with the default constructor during field initialisation, so it runs on the main
	 * looper; sendWhat posts here from the loader and save threads.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case MSG_ACCOUNT_INFO_SUCCESS:
					Toast.makeText(UserInfoActivity.this, getResources().getText(R.string.save_success_warning), Toast.LENGTH_SHORT).show();
					break;
				case MSG_ACCOUNT_INFO_FAILED:
					// Opens a fresh instance for the same userType, whose onCreate loads again; no
					// finish() is called here, so this instance stays open.
					Intent intent = new Intent();
					intent.putExtra("userTypeIntent", userType);
					intent.setClass(UserInfoActivity.this, UserInfoActivity.class);
					startActivity(intent);
					if (onfocuse) {
						Toast.makeText(UserInfoActivity.this, getResources().getText(R.string.safe_and_secure_warning), 2000).show();
					}
					break;
				case MSG_ACCOUNT_INFO_ERROR:
					Toast.makeText(UserInfoActivity.this, getResources().getText(R.string.http_timeout_warning), Toast.LENGTH_SHORT).show();
					break;
			}

		}
	};

	// 保存 用户 信息 至服务器
	void saveUserInfo(final int type, final String name, final String phone, final String birthday, final int sex,
	    final String urgentPhone) {
		// Runs on a new thread. A non-null result posts SUCCESS and null posts ERROR; an exception
		// posts nothing, so no toast appears.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String result = userHelper.saveAccountInfo(type, name, phone, birthday, sex, urgentPhone);
					if (result != null) {
						sendWhat(MSG_ACCOUNT_INFO_SUCCESS);
					} else {
						sendWhat(MSG_ACCOUNT_INFO_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取通讯录 返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 101 comes from both ChangeImage and the camera. The avatar is reloaded when the
		// extra "hasChangeImage" is true or the camera's picture is saved; resultCode is not checked.
		switch (requestCode) {
			case 101:// 调取相册
				if (data != null) {
					boolean isFreshPhoto = data.getBooleanExtra("hasChangeImage", false);
					// the camera returns its picture as "data": saved as the avatar, where ChangeImage saves it
					Bitmap photo = data.getParcelableExtra("data");
					if (photo != null) {
						// Makes sure the folder exists before the file is written; this does
						// nothing if the folder is already there.
						new File(AppConfig.PHOTO_PATH).mkdirs();
						// The stream is closed even if compress fails; isFreshPhoto then takes
						// compress's result in place of the extra.
						try (FileOutputStream out = new FileOutputStream(AppConfig.PHOTO_PATH + AppConfig.joinIds(userType, userId) + ".png")) {
							isFreshPhoto = photo.compress(Bitmap.CompressFormat.PNG, 100, out);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (isFreshPhoto) {
						// Reloads the same file name that was written, so the avatar shown matches
						// what UserCenterActivity will load.
						String filePathName = AppConfig.joinIds(userType, userId) + ".png";
						Bitmap bitmap = BitmapUtil.loadPhoto(filePathName);
						Logger.info("userInfo", "bitmap==: " + bitmap + " file name is " + filePathName);

						if (bitmap != null) {
							Bitmap resizedBitmap = BitmapUtil.cropToCircle(bitmap);
							avatarView.setImageBitmap(resizedBitmap);
						}
					}
				}
				break;
			case 102:// 联系人 电话回调
				// Only RESULT_OK is handled; a cancelled pick leaves the field unchanged.
				if (resultCode == RESULT_OK) {
					Uri contactData = data.getData();
					@SuppressWarnings("deprecation")
					Cursor cursor = managedQuery(contactData, null, null, null, null);
					cursor.moveToFirst();
					// getContactPhone reads the number from the cursor's first row, where
					// moveToFirst placed it.
					String num = HttpUtil.getContactPhone(cursor, UserInfoActivity.this);
					// Prefixes are stripped only from numbers longer than 11 characters, and at
					// most one per number. Example: "+86" followed by 11 digits is 14 characters
					// and loses the "+86", while an 11-character number stays as it is.
					if (num != null && num.length() > 11) {
						if (num.startsWith("+86")) {
							num = num.substring(3, num.length());
						} else if (num.startsWith("86")) {
							num = num.substring(2, num.length());
						} else if (num.startsWith("07951")) {
							num = num.substring(5, num.length());
						}
					}
					phoneInput.setText(num);
				}
				break;
			case 103:// 紧急 联系人 回调
				// Same handling as the phone pick above, but it fills urgentPhoneInput.
				if (resultCode == RESULT_OK) {
					Uri contactData = data.getData();
					@SuppressWarnings("deprecation")
					Cursor cursor = managedQuery(contactData, null, null, null, null);
					cursor.moveToFirst();
					String num = HttpUtil.getContactPhone(cursor, UserInfoActivity.this);
					if (num != null && num.length() > 11) {
						if (num.startsWith("+86")) {
							num = num.substring(3, num.length());
						} else if (num.startsWith("86")) {
							num = num.substring(2, num.length());
						} else if (num.startsWith("07951")) {
							num = num.substring(5, num.length());
						}
					}
					urgentPhoneInput.setText(num);
				}
				break;
		}
	}

	// 网络 获取账户 信息
	final void loadUserInfo(final int userType) {
		// Runs on a worker thread, and accountInfo stays null until parsing finishes. A null
		// response posts ERROR, a null accountInfo posts FAILED, otherwise UserInfoHandler shows
		// the info (6). Exceptions post nothing.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String accountString = userHelper.getAccountInfo(userType);
					if (accountString != null) {
						accountInfo = parseAccount(accountString, 1);
						// familyInfo may be null while accountInfo is not; only accountInfo
						// decides whether FAILED is sent.
						familyInfo = parseAccount(accountString, 2);
						if (accountInfo == null) {
							sendWhat(MSG_ACCOUNT_INFO_FAILED);
						} else {
							sendUiMessage(6);
						}
					} else {
						sendWhat(MSG_ACCOUNT_INFO_ERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The local handler handles codes 1 to 3; sendUiMessage goes to UserInfoHandler instead.
	 */
	final void sendWhat(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	// UserInfoHandler 的 消息
	final void sendUiMessage(int what) {
		uiHandler.sendEmptyMessage(what);
	}

	// 切换 用户 后 重新 获取 信息
	final void refreshAfterUserChange() {
		// Reloads with whatever userType the spinner or the intent last set.
		loadUserInfo(userType);
	}

	// 提交 家庭 成员 信息 至服务器
	static void startFamilyUpload(UserInfoActivity activity, int userId, String userName, String birthday,
	    String telePhone, int familyType, String urgentPhone) {
		// The task's constructor takes familyType before userName, unlike this method's parameter
		// order.
		new Thread(new FamilyUploadTask(activity, userId, familyType, userName, birthday, telePhone, urgentPhone)).start();
	}

	// 弹出 日期 选择 对话框, 默认 显示 当天
	Dialog showDatePickerDialog() {
		// The picker opens at today's date, not at the current value of the field.
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
				String[] datas = new String[3];
				datas[0] = String.valueOf(year);
				// DatePicker months are 0-based, hence the +1: March arrives as 2 and is written
				// as "03".
				datas[1] = formatTwoDigits(month + 1);
				datas[2] = formatTwoDigits(dayOfMonth);
				// Written as a four-digit year, then a two-digit month and day, each followed by
				// its unit character.
				birthdayInput.setText(datas[0] + "年" + datas[1] + "月" + datas[2] + "日");
			}
		};
		datePicker = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
		    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.show();
		return datePicker;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_newuserinfo);

		userHelper = ServiceImpl.getInstance(this);
		prefStore = Preferences.getInstance(this);

		/** 获取用户名文本框 */
		nameInput = (EditText) findViewById(R.id.et_user_name);

		/** 获取手机号码文本框 */
		phoneInput = (EditText) findViewById(R.id.telePhoneNumber);

		/** 获取生日选择文本框 */
		birthdayInput = (EditText) findViewById(R.id.birthdayView);

		/** 获取紧急联系人文本框 */
		urgentPhoneInput = (EditText) findViewById(R.id.urgentPhoneNumber);

		/** 获取 标题 */
		titleView = (TextView) findViewById(R.id.CodeReviewTitle);

		accountPanel = (RelativeLayout) findViewById(R.id.accountpanel);

		headerLayout = (LinearLayout) findViewById(R.id.headlayout);

		familyLayout = (LinearLayout) findViewById(R.id.familybtn);

		/** 用户 登陆 界面 的 图像 */
		avatarView = (ImageView) findViewById(R.id.userPhotoImage);

		avatarPhotoView = (ImageView) findViewById(R.id.userPhotoImage);

		levelIcon = (ImageView) findViewById(R.id.level_icon);

		contactButton = (ImageView) findViewById(R.id.contact_view);

		editButton = (ImageView) findViewById(R.id.editinfo);

		userStore = DatabaseHelper2.getInstance(this);

		// 从数据库 查询 主帐号 从帐号 的设置
		infoSetting = userStore.getUserInfo();

		phoneLogin = prefStore.getBoolean("IsUserPhoneLogin");

		// The stored user type is only the default; the intent extra replaces it when present.
		userType = infoSetting.getUserType();

		// 使用 调用方 传递过来的 用户类型

		Intent intent = getIntent();
		if (intent != null) {
			userType = intent.getIntExtra("userTypeIntent", userType);

		}

		typeSpinner = (Spinner) findViewById(R.id.usertype);
		String[] items = getResources().getStringArray(R.array.user_type);
		typeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, items);

		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the spinner position: the chosen member's type, for the avatar file name
				// and the account data.
				userType = arg2;
				// Computed only for the log line below.
				String valueString = AppConfig.joinIds(arg2, userId);
				Logger.info(logTag, valueString);
				// Each case sets a placeholder, starts a reload, then swaps in the saved photo if
				// one exists; for type 0 and type 2, the final fallback differs from the
				// placeholder.
				switch (arg2) {
					case 0:
						avatarView.setImageDrawable(getResources().getDrawable(R.drawable.btn_user_new_20150105));
						loadUserInfo(userType);
						Logger.info("userInfo", "maxlevel ::::  --- " + userId);
						String filePathMin = AppConfig.joinIds(0, userId) + ".png";
						Bitmap bitmapMin = BitmapUtil.loadPhoto(filePathMin);
						Logger.info("userInfo", "bitmap==: " + bitmapMin + filePathMin);

						if (bitmapMin != null) {
							Bitmap resizedBitmap = BitmapUtil.cropToCircle(bitmapMin);
							avatarView.setImageBitmap(resizedBitmap);
						} else {
							avatarView.setImageDrawable(getResources().getDrawable(R.drawable.btn_son_20150105));
						}
						break;
					case 1:
						avatarView.setImageDrawable(getResources().getDrawable(R.drawable.btn_father_20150105));
						loadUserInfo(userType);
						Logger.info("userInfo", "maxlevel ::::  --- " + userId);
						String filePathFather = AppConfig.joinIds(1, userId) + ".png";
						Bitmap bitmapFather = BitmapUtil.loadPhoto(filePathFather);
						Logger.info("userInfo", "bitmap==: " + bitmapFather + filePathFather);

						if (bitmapFather != null) {
							Bitmap resizedBitmap = BitmapUtil.cropToCircle(bitmapFather);
							avatarView.setImageBitmap(resizedBitmap);
						} else {
							avatarView.setImageDrawable(getResources().getDrawable(R.drawable.btn_father_20150105));
						}
						break;
					case 2:
						avatarView.setImageDrawable(getResources().getDrawable(R.drawable.btn_mother_20150105));
						loadUserInfo(userType);
						Logger.info("userInfo", "maxlevel ::::  --- " + userId);
						String filePathMinMother = AppConfig.joinIds(2, userId) + ".png";
						Bitmap bitmapMiMother = BitmapUtil.loadPhoto(filePathMinMother);
						Logger.info("userInfo", "bitmap==: " + bitmapMiMother + filePathMinMother);
						if (bitmapMiMother != null) {
							Bitmap resizedBitmap = BitmapUtil.cropToCircle(bitmapMiMother);
							avatarView.setImageBitmap(resizedBitmap);
						} else {
							avatarView.setImageDrawable(getResources().getDrawable(R.drawable.fphoto));
						}
						break;

					default:
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Spinner selection callbacks come later through layout, not from inside setSelection, so
		// any callback runs after the rest of onCreate, including the userId assignment below.
		typeSpinner.setSelection(userType);

		// 加入 选择 拍照 获取 图片
		pickPhotoButton = (ImageView) findViewById(R.id.action_2);

		// Must be set before any avatar file name is built from it.
		userId = infoSetting.getUserServerId();

		boolean isMutiAcountFree = prefStore.getBoolean("mutilAcountPriceIsZero");

		// The same level and price rule as in UserCenterActivity: levels 1 and 2 without the free
		// flag hide the account panel and load only the current member.
		if ((infoSetting.getUserLevel() == 2 || infoSetting.getUserLevel() == 1)
		    && !isMutiAcountFree) {
			accountPanel.setVisibility(View.GONE);
			headerLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_step_20150116));
			loadUserInfo(userType);
			String filePath = AppConfig.joinIds(userType, userId) + ".png";
			Bitmap bitmap = BitmapUtil.loadPhoto(filePath);
			Logger.info("userInfo", "bitmap==: " + bitmap + filePath);

			if (bitmap != null) {
				Bitmap resizedBitmap = BitmapUtil.cropToCircle(bitmap);
				avatarView.setImageBitmap(resizedBitmap);
			} else {
				if (userType == 0) {
					avatarView.setImageDrawable(getResources().getDrawable(R.drawable.btn_son_20150105));
				} else if (userType == 1) {
					avatarView.setImageDrawable(getResources().getDrawable(R.drawable.btn_father_20150105));
				} else if (userType == 2) {
					avatarView.setImageDrawable(getResources().getDrawable(R.drawable.btn_mother_20150105));
				} else {
					avatarView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
				}
			}

			Logger.info(logTag, "initDiaoXiangAndBP maxLevel : -1");
			// Clears the level badge image.
			levelIcon.setImageBitmap(null);
		}

		pickPhotoButton.setOnClickListener(new OpenChangeImageListener(this));

		// 保存
		titleView.setOnClickListener(new SaveClickListener(this));

		// 选择通讯录里面的联系人
		contactButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares the selected label text with the literal here; only that label uses
				// request 103 for the urgent contact, and every other label uses 102.
				if (typeSpinner.getSelectedItem().equals("宝宝")) {
					Intent intent = new Intent(
					    Intent.ACTION_PICK,
					    ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(intent, 103);
				} else {
					Intent intent = new Intent(
					    Intent.ACTION_PICK,
					    ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(intent, 102);
				}
			}
		});

		levelIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Acts only while the family layout is visible: it saves the user nick to the
				// database and hides the layout.
				if (familyLayout.getVisibility() == View.VISIBLE) {
					infoSetting.setNick(Setting.USER_NICK);
					userStore.saveSetting(infoSetting);
					familyLayout.setVisibility(View.GONE);
				}
			}
		});

		editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The nick change is saved to the database straight away, before the icon is
				// swapped.
				infoSetting.setNick(Setting.FAMILY_NICK);
				userStore.saveSetting(infoSetting);
				avatarPhotoView.setImageDrawable(getResources().getDrawable(R.drawable.btn_relatives_20150113));
			}
		});

		accountPanel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				infoSetting.setNick(Setting.FAMILY_NICK);
				userStore.saveSetting(infoSetting);
				// accountInfo is null until a load has parsed, so an early tap shows the network
				// warning instead.
				if (accountInfo != null) {
					Intent intent = new Intent();
					// The Contact is passed as an intent extra, so it travels in parcelled or
					// serialized form.
					intent.putExtra("userinfo", accountInfo);
					intent.setClass(UserInfoActivity.this, BasicInfoActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(UserInfoActivity.this, getResources().getString(R.string.network_error_warning), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 选择 日期 控件
		birthdayInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDatePickerDialog();
			}
		});

		// 拍照
		avatarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// 隐式调用系统相机
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				// Uses the same request code 101 as the photo picker; the result's "data" picture is
				// saved as the avatar.
				startActivityForResult(intent, 101);
			}
		});
		// Paired with the unregister call in onDestroy.
		ActivityStack.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics pause is paired with the resume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
