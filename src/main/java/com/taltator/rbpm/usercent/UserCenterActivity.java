/*
 * Shows the account's member avatars as pages of a ViewFlipper and sends the screen's buttons to
 * the settings, alert, guide, topic, report and user-info screens. onCreate loads the stored
 * Setting and registers both broadcast receivers. It then builds the avatar pages and uses the
 * user level and cached price flags to decide whether the arrow buttons show and whether calling
 * is unrestricted. The call button either dials at once through the handler or starts a background
 * lookup on a worker thread; after a lookup, the call is placed only when callInfoReceiver later
 * posts sendWhat(3). onResume rebuilds the pages, so names and photos saved elsewhere appear on
 * return.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.session.SessionManager;
import com.taltator.rbpm.usercent.bpalert.BloodPressAlertActivity;
import com.taltator.rbpm.usercent.report.MonthReportActivity;
import com.taltator.rbpm.usercent.topic.TopicMainActivity;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.BitmapUtil;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.ServiceImpl;
import com.taltator.rbpm.util.TimedFlag;

/**
 * 展示用户头像列表
 */
public class UserCenterActivity extends Activity implements OnClickListener {

	/**
	 * Holds one page per entry of populateFlipper's userTypes; the arrow buttons step through it.
	 */
	private ViewFlipper viewFlipper;
	Button preButton;
	Button nextButton;
	/**
	 * Used here only for getCallExpertInfo, which always runs on a new thread with the handset
	 * number.
	 */
	ServiceImpl accountHelper;
	SessionManager sessionManager;
	/**
	 * Switched to the restricted drawable in onCreate when callUnrestricted ends up false.
	 */
	ImageView callImage;

	/** 主账户 和 从账户的设置信息 */
	private DatabaseHelper2 userStore = null;

	/**
	 * Key-value store for the login and price flags, the saved member names and the saved call
	 * number.
	 */
	private Preferences prefStore = null;

	/**
	 * The four animations are loaded in onCreate and set on the flipper just before each
	 * showPrevious or showNext.
	 */
	private Animation leftInAnim;

	private Animation leftOutAnim;

	private Animation rightInAnim;

	private Animation rightOutAnim;

	/**
	 * Armed by the first Back press; a second Back while isBusy() is true finishes the activity.
	 */
	TimedFlag exitGuard = new TimedFlag();

	/**
	 * Private and never reassigned here, so the setting button always opens UserInfoActivity with
	 * type 0.
	 */
	private int accountType = 0;

	/**
	 * Static, so the value written by the latest onCreate is shared by every instance of this
	 * activity; the call button's onClick reads it.
	 */
	static boolean callUnrestricted = false;

	// 客服 电话 设置
	String servicePhone = "4000000000";

	/**
	 * Must be loaded before populateFlipper runs, because that method reads its user type and
	 * server id.
	 */
	Setting infoSetting = null;

	/**
	 * These three flags are read from preferences only in onCreate, so later changes show up only
	 * after the activity is recreated.
	 */
	private boolean isUserPhoneLogin = false;

	private boolean mutilAcountPriceIsZero = false;

	private boolean callExpertPriceIsZero = false;

	/**
	 * Reply to the call-number lookup. The extra "msg" equal to "true" dials the number saved
	 * under "callPhoneNumber". Any other value dials the fallback number. A call is placed in both
	 * cases. The price events (no "msg") go to UserCenterReceiver.
	 */
	BroadcastReceiver callInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent in_intent) {
			// Both filtered actions carry an action string, so the getAction() calls below see a
			// non-null value for any broadcast that reaches here.
			if (in_intent.getStringExtra("msg") == null) {
				return;
			}
			if (in_intent.getAction().equals("com.taltator.rbpm.normal.getCallExperctEvent")) {
				String message = in_intent.getStringExtra("msg");
				Logger.info("past", " call get called  ---  " + message);
				if ("true".equals(message)) {
					// Reads the saved number; if the key is absent, the same fallback number is
					// used as in the else branch.
					servicePhone = prefStore.getString("callPhoneNumber", "4000000000");
					// Receivers registered without a handler run on the main thread, so this only
					// queues the dial until after onReceive returns.
					sendWhat(3);
				} else {
					servicePhone = "4000000000";
					sendWhat(3);
				}

			} else if (in_intent.getAction().equals("com.taltator.rbpm.normal.getMutilAcountEvent")) {
				String message = in_intent.getStringExtra("msg");
				Logger.info("past", " account get called  ---  " + message);
				// Only a reply other than "true" is acted on, with a network warning toast;
				// success needs nothing here.
				if (!"true".equals(message)) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_error_warning),
					    Toast.LENGTH_SHORT).show();
				}
			}

		}
	};

	/** 服务价格广播：专家电话免费时换图标，多账户免费时显示左右箭头 */
	BroadcastReceiver priceReceiver = new UserCenterReceiver(this);

	/**
	 * Built during field initialisation on the main thread, so it runs on the main looper; only
	 * what 3 does anything.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 拨打 客服 电话
				case 3:
					try {
						Intent intent = new Intent();
						// ACTION_CALL dials without asking the dialer to confirm; a missing
						// permission or missing handler lands in the catch and nothing is dialled.
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + servicePhone));
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Can be called from any thread, including lookup callbacks; the message is handled on the
	 * main looper.
	 */
	final void sendWhat(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * 展示头像
	 */
	void populateFlipper() {
		// 展示头像之前先 清除所有之前保存的头像
		if (viewFlipper != null) {
			// Called from both onCreate and onResume; without this clear, each resume would append
			// two more pages.
			viewFlipper.removeAllViews();
		}
		// 头像 列表 首先显示的是 主账户 还是 从账户
		int firstType = infoSetting.getUserType();
		// If the user type is neither 0 nor 1, the switch leaves this at {0, 0}: two pages, both
		// for type 0.
		int[] userTypes = new int[2];
		// 判断显示顺序
		switch (firstType) {
			case 0:
				userTypes = new int[] { 0, 1 };
				break;
			case 1:
				userTypes = new int[] { 1, 0 };
				break;
		}
		// Each pass builds one vertical page: the avatar image, then the name label.
		for (int count = 0; count < userTypes.length; count++) {
			LinearLayout layout = new LinearLayout(this);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			    LinearLayout.LayoutParams.WRAP_CONTENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			ImageView imageView = new ImageView(this);
			// A 110 dp square, converted to pixels for this screen's density.
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(HttpUtil.dp2px(UserCenterActivity.this, 110.0F),
			    HttpUtil.dp2px(UserCenterActivity.this, 110.0F));
			para.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			para.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			/**
			 * 查看 外存中是否有存储过的 头像 有则 先给其显示
			 */
			Bitmap imagesBitmap = BitmapUtil.loadPhoto(AppConfig.joinIds(userTypes[count],
			    infoSetting.getUserServerId())
			    + ".png");
			// The file name is joinIds(type, getUserServerId()) + ".png", the same name UserInfoActivity
			// loads after a photo change. If no file exists, the per-type drawable is used.
			if (imagesBitmap != null) {

				// A saved photo is shown cropped to a circle.
				imageView.setImageBitmap(BitmapUtil.cropToCircle(imagesBitmap));

			} else {

				// With no saved file, the drawable is picked by member type; a type with no case
				// leaves the image empty.
				switch (userTypes[count]) {
					case 0:
						imageView.setImageDrawable(getResources().getDrawable(R.drawable.btn_son_20150105));
						break;
					case 1:
						imageView.setImageDrawable(getResources().getDrawable(R.drawable.btn_father_20150105));
						break;
					case 2:
						imageView.setImageDrawable(getResources().getDrawable(R.drawable.btn_mother_20150105));
						break;
					default:
						break;
				}
			}

			// Captured per iteration, so each avatar opens UserInfoActivity with its own type.
			final int userType = userTypes[count];
			// The click goes to the member's info screen with no network check, unlike the setting
			// button.
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent intent = new Intent();
					intent.putExtra("userTypeIntent", userType);
					intent.setClass(UserCenterActivity.this, UserInfoActivity.class);
					startActivity(intent);

				}
			});

			layout.addView(imageView, para);

			// For types 0 to 2, an empty saved name falls back to a fixed label, so each of those
			// pages shows some text.
			String userNameString = "";
			switch (userTypes[count]) {
				case 0:
					// UserInfoActivity.parseAccount writes this key, so the name refreshes on the
					// next onResume after that screen loads an account.
					userNameString = prefStore.getString("savemininame", "");
					if (userNameString.equals("")) {
						userNameString = getResources().getString(R.string.user_center);
					}

					break;
				case 1:
					userNameString = prefStore.getString("savefathername", "");
					if (userNameString.equals("")) {
						userNameString = getResources().getString(R.string.father);
					}

					break;
				case 2:
					userNameString = prefStore.getString("savemothername", "");
					if (userNameString.equals("")) {
						userNameString = "\u6bcd\u4eb2";
					}

					break;
			}
			TextView textView = new TextView(this);
			RelativeLayout.LayoutParams textViewPara = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textViewPara.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			textView.setText(userNameString);
			layout.addView(textView, textViewPara);
			// Pages are added in userTypes order, so the stored user type's page is added first.
			viewFlipper.addView(layout);
		}
	}

	@Override
	public void onClick(View v) {
		// One listener serves every button; an id is handled here only if onCreate also sets this
		// listener on it.
		switch (v.getId()) {
		// 用户 设置 界面
			case R.id.btn_main_setting:
				Intent intent2 = new Intent();
				intent2.setClass(this, UserSettingActivity.class);
				startActivity(intent2);
				break;
			// 血压 报警值
			case R.id.btn_main_alertvalues:
				Intent intent4 = new Intent();
				intent4.setClass(UserCenterActivity.this, BloodPressAlertActivity.class);
				startActivity(intent4);
				break;
			// 新手帮助界面
			case R.id.changeaccount:
				// This id opens the guide screen, not an account switch.
				Intent intent2_help = new Intent();
				intent2_help.setClass(UserCenterActivity.this, UserGuideActivity.class);
				startActivity(intent2_help);
				break;
			// 风险测评和风险推送
			case R.id.risk_evaluation_and_push:
				// The topic, info and report screens need connectivity; when offline, only a toast
				// is shown.
				if (HttpUtil.isNetworkAvailable(this)) {
					Intent intent3 = new Intent();
					intent3.setClass(this, TopicMainActivity.class);
					startActivity(intent3);
				} else {
					Toast.makeText(this, getResources().getText(R.string.http_error_warning), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.setting:
				if (HttpUtil.isNetworkAvailable(this)) {
					Log.i("alipay-sdk", "-------------------");
					Intent intentR = new Intent();
					intentR.putExtra("userTypeIntent", accountType);
					intentR.setClass(UserCenterActivity.this, UserInfoActivity.class);
					startActivity(intentR);
				} else {
					Toast.makeText(this, getResources().getText(R.string.http_error_warning), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.imageView3:
				if (HttpUtil.isNetworkAvailable(this)) {
					Intent intent = new Intent();
					intent.setClass(UserCenterActivity.this, MonthReportActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(this, getResources().getText(R.string.http_error_warning), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iamge_left:
				// The animations are set before stepping, so this transition uses the left pair
				// and the arrow below uses the right pair.
				viewFlipper.setInAnimation(leftInAnim);
				viewFlipper.setOutAnimation(leftOutAnim);
				// The flipper wraps at both ends, so with two pages, previous and next both land
				// on the other page.
				viewFlipper.showPrevious();
				break;
			case R.id.image_right:
				viewFlipper.setInAnimation(rightInAnim);
				viewFlipper.setOutAnimation(rightOutAnim);
				viewFlipper.showNext();
				break;
			// There are three paths. Phone login with no limit: a warning, then an immediate dial.
			// No limit otherwise: a warning, then the number lookup. callUnrestricted true: the lookup or
			// dial with no dialog.
			case R.id.callImage:
				if (isUserPhoneLogin && !callUnrestricted) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getResources().getString(R.string.phone_warning)).setCancelable(false)
					    .setTitle(getResources().getString(R.string.warning)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

						    @Override
						    public void onClick(DialogInterface dialog, int which) {
							    dialog.dismiss();
							    // If the first ACTION_CALL throws, the number is reset to the
							    // fallback and a second attempt follows a 500 ms sleep on the main
							    // thread.
							    try {
								    Intent intent = new Intent();
								    intent.setAction(Intent.ACTION_CALL);
								    intent.setData(Uri.parse("tel:" + servicePhone));
								    try {
									    startActivity(intent);
								    } catch (Exception e) {
									    e.printStackTrace();
									    try {
										    servicePhone = "4000000000";
										    Thread.sleep(500);
										    intent.setData(Uri.parse("tel:" + servicePhone));
										    startActivity(intent);
									    } catch (Exception e1) {
										    e1.printStackTrace();
									    }
								    }
							    } catch (Exception e) {
								    e.printStackTrace();
							    }

						    }
					    });
					AlertDialog alert = builder.create();
					alert.show();
				} else if (!callUnrestricted) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getResources().getString(R.string.call_warning)).setCancelable(false)
					    .setTitle(getResources().getString(R.string.warning))
					    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

						    @Override
						    public void onClick(DialogInterface dialog, int which) {
							    dialog.dismiss();
							    // 拨打电话 需要修改servicePhone数值（用户手机）
							    if (HttpUtil.isNetworkAvailable(UserCenterActivity.this)) {
								    // getLine1Number can return null or an empty string on many
								    // devices; isValidPhone decides whether the lookup runs, and
								    // if it fails the fallback is dialled at once.
								    TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
								    String phone = tManager.getLine1Number();
								    if (ServiceImpl.isValidPhone(phone)) {
									    final String phoneNum = phone;
									    // No call is placed on this path itself; the dial happens
									    // only when callInfoReceiver receives getCallExperctEvent.
									    new Thread(new Runnable() {

										    @Override
										    public void run() {
											    try {
												    accountHelper.getCallExpertInfo(phoneNum);
											    } catch (Exception e) {
												    e.printStackTrace();
											    }
										    }
									    }).start();

								    } else {
									    // A missing or invalid handset number dials the fallback
									    // directly.
									    servicePhone = "4000000000";
									    sendWhat(3);
								    }

							    } else {
								    servicePhone = "4000000000";
								    sendWhat(3);
							    }
						    }
					    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

						    @Override
						    public void onClick(DialogInterface dialog, int which) {
							    // Cancel only closes the dialog; nothing is dialled.
							    dialog.dismiss();
						    }
					    });
					AlertDialog alert = builder.create();
					alert.show();
				} else if (HttpUtil.isNetworkAvailable(this)) {
					TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					String phone = tManager.getLine1Number();
					if (ServiceImpl.isValidPhone(phone)) {
						final String phoneNum = phone;
						// 将 用户手机 提交服务器
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									accountHelper.getCallExpertInfo(phoneNum);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					} else {
						servicePhone = "4000000000";
						sendWhat(3);
					}
				} else {
					servicePhone = "4000000000";
					sendWhat(3);
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userchoice);

		// Both receivers are registered with this one filter, so every broadcast of either action
		// reaches both of them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.taltator.rbpm.normal.getCallExperctEvent");
		filter.addAction("com.taltator.rbpm.normal.getMutilAcountEvent");
		// Registered here and unregistered in onDestroy. It stays live while the activity exists,
		// including while it is in the background; not exported, so only this app's lookup reply dials.
		if (android.os.Build.VERSION.SDK_INT >= 33)
			registerReceiver(callInfoReceiver, filter, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(callInfoReceiver, filter);
		registerReceiver(priceReceiver, filter);

		// Fetched before populateFlipper, which needs prefStore and infoSetting.
		userStore = DatabaseHelper2.getInstance(this);
		prefStore = Preferences.getInstance(this);
		accountHelper = ServiceImpl.getInstance(this);
		sessionManager = SessionManager.getInstance(this);
		// 从数据库 查询 主帐号 从帐号 的设置
		infoSetting = userStore.getUserInfo();
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		// Runs after viewFlipper, prefStore and infoSetting are set; onResume rebuilds the same
		// pages right afterwards.
		populateFlipper();
		viewFlipper.setFlipInterval(600);
		preButton = (Button) findViewById(R.id.iamge_left);
		nextButton = (Button) findViewById(R.id.image_right);
		callImage = (ImageView) findViewById(R.id.callImage);

		findViewById(R.id.btn_main_alertvalues).setOnClickListener(this);
		findViewById(R.id.callImage).setOnClickListener(this);
		findViewById(R.id.imageView3).setOnClickListener(this);
		findViewById(R.id.btn_main_setting).setOnClickListener(this);
		findViewById(R.id.changeaccount).setOnClickListener(this);
		findViewById(R.id.risk_evaluation_and_push).setOnClickListener(this);
		findViewById(R.id.setting).setOnClickListener(this);

		nextButton.setOnClickListener(this);
		preButton.setOnClickListener(this);

		isUserPhoneLogin = prefStore.getBoolean("IsUserPhoneLogin");
		mutilAcountPriceIsZero = prefStore.getBoolean("mutilAcountPriceIsZero");
		callExpertPriceIsZero = prefStore.getBoolean("callExpertPriceIsZero");

		// Levels 1 and 2 hide the arrows unless the multi-account price flag is set, which leaves
		// only the first page reachable. Example: level 2 with the flag false gives invisible
		// arrows.
		if ((infoSetting.getUserLevel() == 2 || infoSetting.getUserLevel() == 1)
		    && !mutilAcountPriceIsZero) {

			preButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		}

		// Parsed as (level != 3 && level != 1) || callExpertPriceIsZero, because && binds tighter.
		// Example: level 2 gives true; level 1 with the flag false gives false and the restricted
		// icon.
		if (infoSetting.getUserLevel() != 3 && infoSetting.getUserLevel() != 1 || callExpertPriceIsZero) {
			callUnrestricted = true;
		} else {
			callUnrestricted = false;
			callImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_restricted_20150120));
		}

		leftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		rightInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

		// Paired with the unregister call in onDestroy.
		ActivityStack.register(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers are registered in every onCreate, so both must be released here.
		unregisterReceiver(callInfoReceiver);
		unregisterReceiver(priceReceiver);

		ActivityStack.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back needs two presses: the first shows a toast and arms exitGuard, a second within its
		// window finishes, and returning true consumes Back either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitGuard.isBusy()) {
				finish();
			} else {
				Toast.makeText(getApplicationContext(), getText(R.string.back_warning), Toast.LENGTH_SHORT).show();
				exitGuard.startBusy();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics pause and resume calls must stay paired with each other.
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Rebuilds the pages each time the screen returns, picking up names stored by parseAccount
		// and photos saved by UserInfoActivity.
		populateFlipper();

	}

}
