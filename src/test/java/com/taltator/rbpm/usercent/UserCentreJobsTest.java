/*
 * Tests the user-centre tab and the screens it opens: the member pager, the expert call line, my
 * info with its load, edit and save, and the avatar from camera or album. setUp clears the saved
 * member names, saves a level-3 user and empties the price list. openCentre builds the tab host,
 * switches to the centre tab and drains the started intents. openMyInfo then opens my info and
 * waits until its member request reaches ServerStandIn. Screens started by a click are built from
 * the intent taken off the app's queue. Two content providers play the contacts app and the media
 * store, and await or settle wait for the worker threads to answer on the main looper.
 */
package com.taltator.rbpm.usercent;

import static com.taltator.rbpm.testing.AppState.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.normal.MainActivity;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.usercent.bpalert.BloodPressAlertActivity;
import com.taltator.rbpm.usercent.report.MonthReportActivity;
import com.taltator.rbpm.usercent.topic.TopicMainActivity;
import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J18-J20: the user-centre tab, my info and the avatar, with their error paths. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {
	Application app;
	Preferences prefs;
	ServerStandIn server;

	@Before
	public void setUp() {
		app = AppState.fresh();
		prefs = Preferences.getInstance(app);
		// Empty names for the user and both parents, so only names a test stores appear; phone
		// login is switched off as part of the same starting state.
		for (String k : new String[] { "savemininame", "savefathername", "savemothername" })
			prefs.putString(k, "");
		prefs.putBoolean("IsUserPhoneLogin", false);
		AppState.saveUser("lina", 1002, 3);
		server = ServerStandIn.shared();
		// no free services: the tab host's own price check then broadcasts nothing
		server.clear("prices");
	}

	/** Lets the answers of requests already sent arrive. */
	static void settle() throws InterruptedException {
		// Gives requests already sent 300 ms of real time to be answered, then drains the looper
		// so their results reach the views. It is used where there is no visible change to await.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** The user-centre tab of the tab host, as the user opens it. */
	UserCenterActivity openCentre() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Drains every intent recorded so far, from the launch and the tab switch, so
		// nextStarted() later sees only what a test's click starts.
		while (nextStarted() != null) {
		}
		// Once tab 1 is current, LocalActivityManager holds the centre under the id "tab2".
		return (UserCenterActivity) main.getLocalActivityManager().getActivity("tab2");
	}

	/** Opens my info from the user centre and waits for the member's info. */
	UserInfoActivity openMyInfo(UserCenterActivity centre) throws InterruptedException {
		centre.findViewById(R.id.setting).performClick();
		Intent intent = nextStarted();
		assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		// Only the request is awaited; the fields fill in later, so callers wait again for the
		// values they read.
		await(() -> !server.sent("getUserInfo").isEmpty());
		return info;
	}

	static String memberName(ViewFlipper flipper, int page) {
		// Each flipper page is a row with the avatar image as child 0 and the name text as child
		// 1.
		return ((TextView) ((LinearLayout) flipper.getChildAt(page)).getChildAt(1)).getText().toString();
	}

	@Test
	public void j18_centreShowsMembersOpensScreensAndDialsExpertLine() throws Exception {
		// With only the user's own name saved, the flipper has two pages: that name and the
		// father's default label from R.string.father.
		prefs.putString("savemininame", "李娜");
		UserCenterActivity centre = openCentre();
		// Sets the device's own number, which the expert request must carry as "phone".
		shadowOf((TelephonyManager) centre.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13900000002");
		ViewFlipper flipper = (ViewFlipper) centre.findViewById(R.id.viewFlipper);
		assertEquals(2, flipper.getChildCount());
		assertEquals("李娜", memberName(flipper, 0));
		assertEquals(app.getString(R.string.father), memberName(flipper, 1));
		centre.findViewById(R.id.image_right).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		centre.findViewById(R.id.iamge_left).performClick();
		assertEquals(0, flipper.getDisplayedChild());

		// Each row pairs a centre control with the screen its click must start.
		Object[][] buttons = { { R.id.btn_main_alertvalues, BloodPressAlertActivity.class }, { R.id.imageView3, MonthReportActivity.class },
				{ R.id.risk_evaluation_and_push, TopicMainActivity.class }, { R.id.changeaccount, UserGuideActivity.class },
				{ R.id.setting, UserInfoActivity.class }, { R.id.btn_main_setting, UserSettingActivity.class } };
		for (Object[] b : buttons) {
			centre.findViewById((Integer) b[0]).performClick();
			assertEquals(((Class<?>) b[1]).getName(), nextStarted().getComponent().getClassName());
		}

		// The receiver that handles the call answer must be registered with the
		// RECEIVER_NOT_EXPORTED flag.
		assertTrue("the dialling receiver is not exported", shadowOf(app).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver == centre.callInfoReceiver && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
		centre.findViewById(R.id.callImage).performClick();
		assertNull("no call before the user confirms", nextStarted());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A one-element array, because a lambda can capture only effectively final locals; await's
		// condition stores the intent it found there.
		Intent[] call = new Intent[1];
		await(() -> (call[0] = nextStarted()) != null);
		assertEquals(Intent.ACTION_CALL, call[0].getAction());
		// With the network up, the expert request carries the user id and this phone, and the call
		// goes to 4008201234. The no-network test below dials a different, fixed line.
		assertEquals("tel:4008201234", call[0].getDataString());
		Map<String, String> asked = server.sent("getCallExpertInfo").get(0);
		assertEquals("1002", asked.get("userId"));
		assertEquals("13900000002", asked.get("phone"));

		// The first back press only warns and keeps the tab open; the second one finishes it.
		centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(app.getString(R.string.back_warning), ShadowToast.getTextOfLatestToast());
		assertFalse(centre.isFinishing());
		centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(centre.isFinishing());
	}

	static boolean shows(ImageView view, int drawable) {
		// Drawables from one resource share a ConstantState, so identity of the two states tells
		// which image the view shows.
		return view.getDrawable().getConstantState() == view.getResources().getDrawable(drawable).getConstantState();
	}

	@Test
	public void priceEventsUpdateTheCentreAndNeverDial() throws Exception {
		// Level 1 instead of setUp's 3, so the centre starts with the next-member arrow hidden and
		// the restricted call image.
		Setting restricted = DatabaseHelper2.getInstance(app).getUserInfo();
		restricted.setUserLevel(1);
		DatabaseHelper2.getInstance(app).saveUserInfo(restricted);
		UserCenterActivity centre = openCentre();
		ImageView call = (ImageView) centre.findViewById(R.id.callImage);
		View next = centre.findViewById(R.id.image_right);
		assertEquals(View.INVISIBLE, next.getVisibility());
		assertTrue(shows(call, R.drawable.btn_restricted_20150120));
		ShadowToast.reset();
		// After these two events the call image turns to the expert one and the arrow shows,
		// without dialling and without a network-error toast.
		app.sendBroadcast(new Intent("com.taltator.rbpm.normal.getCallExperctEvent"));
		app.sendBroadcast(new Intent("com.taltator.rbpm.normal.getMutilAcountEvent"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(call, R.drawable.experttean));
		assertEquals(View.VISIBLE, next.getVisibility());
		assertNull(nextStarted());
		assertFalse(app.getString(R.string.network_error_warning).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A stand-in contacts app: contact 7 has the mobile number +86 136 0000 0099. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A contact lookup under /contacts/<id> returns one row with that id and a phone flag
			// of 1.
			if (uri.getPath().startsWith("/contacts/")) {
				MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER });
				c.addRow(new Object[] { ContentUris.parseId(uri), 1 });
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE });
			// Phone rows are returned only for this exact selection; any other contact, or the
			// same one asked differently, gets an empty cursor.
			if ("contact_id = 7".equals(selection))
				c.addRow(new Object[] { "+8613600000099", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Only query is used; the other operations return null or 0 and change nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void j19_myInfoLoadsMemberEditsAndSaves() throws Exception {
		UserInfoActivity info = openMyInfo(openCentre());
		// Waits until the user's own record fills the name field, then checks each loaded field.
		await(() -> text(info, R.id.et_user_name).length() > 0);
		assertEquals("李娜", text(info, R.id.et_user_name));
		assertEquals("13900000002", text(info, R.id.telePhoneNumber));
		assertEquals("1980-07-21", text(info, R.id.birthdayView));
		assertEquals("13700000009", text(info, R.id.urgentPhoneNumber));

		info.findViewById(R.id.accountpanel).performClick();
		Intent basic = nextStarted();
		BasicInfoActivity basicInfo = Robolectric.buildActivity(BasicInfoActivity.class, basic).setup().get();
		assertEquals("李娜", text(basicInfo, R.id.basic_info_name));
		assertEquals("13700000009", text(basicInfo, R.id.basic_info_urgent));

		((Spinner) info.findViewById(R.id.usertype)).setSelection(1);
		// Selecting the father (type 1) sends a new member request, and settle lets its answer
		// reach the form.
		await(() -> server.sent("getUserInfo").stream().anyMatch(m -> "1".equals(m.get("userType"))));
		settle();
		assertEquals("李建国", text(info, R.id.et_user_name));
		assertEquals("1950-01-05", text(info, R.id.birthdayView));

		info.findViewById(R.id.birthdayView).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are 0-based, so (1950, 0, 6) is 6 January 1950, shown in the form's
		// 年月日 pattern after the confirm.
		date.updateDate(1950, 0, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1950年01月06日", text(info, R.id.birthdayView));

		// Registers the contacts provider under ContactsContract.AUTHORITY so the app's queries
		// after the pick reach it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		info.findViewById(R.id.contact_view).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returns contact 7 under the picked URI, and the field then shows the number without its
		// +86 prefix.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(pick.getData(), 7)));
		assertEquals("13600000099", text(info, R.id.telePhoneNumber));

		((EditText) info.findViewById(R.id.et_user_name)).setText("李建华");
		// The save control: it sends addUserFamily, and the success toast marks the server's
		// reply.
		info.findViewById(R.id.CodeReviewTitle).performClick();
		await(() -> "修改家庭信息成功！".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> saved = server.sent("addUserFamily").get(0);
		assertEquals("1002", saved.get("userId"));
		assertEquals("1", saved.get("familyType"));
		assertEquals("李建华", saved.get("userName"));
		assertEquals("13600000099", saved.get("telePhone"));
		// The birthday is sent in the form's displayed pattern, and the father's new name is also
		// kept in preferences.
		assertEquals("1950年01月06日", saved.get("birthday"));
		assertEquals("李建华", prefs.getString("savefathername", ""));

		// loaded again, the saved birthday comes back whole, as a date
		((Spinner) info.findViewById(R.id.usertype)).setSelection(0);
		// Switching to the user and back reloads the father from the server, and the birthday then
		// comes back as 1950-01-06.
		await(() -> "李娜".equals(text(info, R.id.et_user_name)));
		((Spinner) info.findViewById(R.id.usertype)).setSelection(1);
		await(() -> "李建华".equals(text(info, R.id.et_user_name)));
		assertEquals("1950-01-06", text(info, R.id.birthdayView));
	}

	@Test
	public void savingAnInvalidPhoneIsRefused() throws Exception {
		UserInfoActivity info = openMyInfo(openCentre());
		await(() -> text(info, R.id.et_user_name).length() > 0);
		((EditText) info.findViewById(R.id.telePhoneNumber)).setText("1390000");
		info.findViewById(R.id.CodeReviewTitle).performClick();
		// Seven digits fail the phone check, and the toast is already shown when performClick
		// returns.
		assertEquals("手机号格式不对！", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.telePhoneNumber)).setText("13900000002");
		((EditText) info.findViewById(R.id.urgentPhoneNumber)).setText("0791");
		info.findViewById(R.id.CodeReviewTitle).performClick();
		assertEquals("紧急联系人手机号格式不对！", ShadowToast.getTextOfLatestToast());
		// Waits briefly in case a request went out anyway, then checks that none reached the
		// server.
		Thread.sleep(200);
		assertTrue(server.sent("addUserFamily").isEmpty());
	}

	@Test
	public void withoutNetworkTheCentreSaysSoAndDialsTheServiceLine() throws Exception {
		UserCenterActivity centre = openCentre();
		// A null active network makes the app see no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Each of these controls needs the server: without network it shows the http error toast
		// and starts nothing.
		for (int id : new int[] { R.id.setting, R.id.imageView3, R.id.risk_evaluation_and_push }) {
			ShadowToast.reset();
			centre.findViewById(id).performClick();
			assertEquals(app.getString(R.string.http_error_warning), ShadowToast.getTextOfLatestToast());
			assertNull(nextStarted());
		}
		centre.findViewById(R.id.callImage).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Without network the fixed service line is dialled straight after the confirm, and no
		// expert request is sent.
		assertEquals("tel:4000000000", nextStarted().getDataString());
		assertTrue(server.sent("getCallExpertInfo").isEmpty());
	}

	@Test
	public void aFailedInfoLoadSaysSoAndLeavesTheFieldsEmpty() throws Exception {
		// With no users on the server the member request fails, the timeout toast shows and the
		// form stays empty.
		server.clear("users");
		UserInfoActivity info = openMyInfo(openCentre());
		await(() -> app.getString(R.string.http_timeout_warning).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(info, R.id.et_user_name));
		assertNull(nextStarted());
	}

	/** A stand-in media store: the camera's output file is scanned in place. */
	public static class Media extends Contacts {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Answers any call with the given path as a file URI under EXTRA_STREAM. Queries fall
			// through to the inherited Contacts provider.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
	}

	/** The width of the picture an avatar view shows (0 for a drawn placeholder). */
	static int pictureWidth(ImageView view) {
		// Only a BitmapDrawable has a picture width; anything else counts as 0, so a shown avatar
		// can be told apart by its size.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
	}

	@Test
	public void j20_avatarFromCameraIsCroppedSavedAndShown() throws Exception {
		UserCenterActivity centre = openCentre();
		UserInfoActivity info = openMyInfo(centre);
		info.findViewById(R.id.action_2).performClick();
		Intent open = shadowOf(info).getNextStartedActivityForResult().intent;
		// The intent carries userType 0, the user's own entry, and the server id 1002 under
		// "userName".
		assertEquals(0, open.getIntExtra("userType", -1));
		assertEquals(1002, open.getIntExtra("userName", -1));
		ChangeImage change = Robolectric.buildActivity(ChangeImage.class, open).setup().get();
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

		change.findViewById(R.id.btn_house_floor2_image_album).performClick();
		// The album button asks for GET_CONTENT; only its intent is checked here.
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(change).getNextStartedActivityForResult().intent.getAction());
		change.findViewById(R.id.btn_house_floor2_camera).performClick();
		Intent capture = shadowOf(change).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// Acts as the camera: writes a 300×300 JPEG where the capture was to be stored, then
		// returns RESULT_OK with no data.
		try (FileOutputStream out = new FileOutputStream(ChangeImage.photoFile)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(change).receiveResult(capture, Activity.RESULT_OK, null);
		Intent crop = shadowOf(change).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop is asked for a 96-pixel output, and its result hands back a 96×96 bitmap under
		// "data".
		assertEquals(96, crop.getIntExtra("outputX", 0));
		shadowOf(change).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)));

		change.findViewById(R.id.btn_house_floor2_image_complete).performClick();
		assertTrue(change.isFinishing());
		// The file name joins the type and the id, here 0_1002.png. The result then goes back to
		// my info, whose image shows the 96-pixel picture.
		assertTrue(new File(AppConfig.PHOTO_PATH, "0_1002.png").exists());
		assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
		shadowOf(info).receiveResult(open, Activity.RESULT_OK, shadowOf(change).getResultIntent());
		assertEquals(96, pictureWidth((ImageView) info.findViewById(R.id.userPhotoImage)));

		// Resuming the centre reloads the member avatars, and only the user's page gets the new
		// picture.
		centre.onResume();
		ViewFlipper flipper = (ViewFlipper) centre.findViewById(R.id.viewFlipper);
		ImageView self = (ImageView) ((LinearLayout) flipper.getChildAt(0)).getChildAt(0);
		ImageView father = (ImageView) ((LinearLayout) flipper.getChildAt(1)).getChildAt(0);
		assertEquals(96, pictureWidth(self));
		assertFalse(96 == pictureWidth(father));

		// the avatar's own camera button: its picture is saved and shown too
		info.findViewById(R.id.userPhotoImage).performClick();
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		// The avatar's own button returns a 120-pixel bitmap directly, which replaces both the
		// shown picture and the saved file.
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
		assertEquals(120, pictureWidth((ImageView) info.findViewById(R.id.userPhotoImage)));
		assertEquals(120, BitmapFactory.decodeFile(AppConfig.PHOTO_PATH + "0_1002.png").getWidth());
	}

	@Test
	public void anAvatarThatCannotBeWrittenIsNotReportedSaved() throws Exception {
		// A directory named 0_1002.png, with a child x, occupies the avatar file's path, so
		// writing the file fails.
		File blocker = new File(AppConfig.PHOTO_PATH, "0_1002.png/x"); // a folder where the file goes
		// delete succeeds only on a file or an empty directory; here it clears the path for
		// mkdirs.
		blocker.getParentFile().delete(); // an avatar another test saved
		blocker.mkdirs();
		try {
			// ChangeImage is built directly, with only the id extra.
			ChangeImage change = Robolectric.buildActivity(ChangeImage.class, new Intent().putExtra("userName", 1002)).setup().get();
			change.findViewById(R.id.btn_house_floor2_image_album).performClick();
			// The album result returns a 96×96 bitmap under "data", the same way the crop does.
			shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().putExtra("data", Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)));
			change.findViewById(R.id.btn_house_floor2_image_complete).performClick();
			assertEquals(app.getString(R.string.change_image_error), ShadowToast.getTextOfLatestToast());
			// A failed write shows change_image_error and leaves the result canceled instead of
			// OK.
			assertEquals(Activity.RESULT_CANCELED, shadowOf(change).getResultCode());
		} finally {
			// Removes x first and then the emptied directory, so later tests can write the avatar
			// file.
			blocker.delete();
			blocker.getParentFile().delete();
		}
	}
}
