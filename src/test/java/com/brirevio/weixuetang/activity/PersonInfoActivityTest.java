/*
 * Covers the profile screen from end to end. It reaches the screen through the login gate and
 * works the province, city and grade spinners. It also checks the QQ and email fields, head
 * pictures from cartoon faces, the camera or the gallery, and a phone change confirmed by a texted
 * code. State flows through the StudentApplication held in app: saving writes the edited student
 * into it, and later screens are started from it. Tests read it to see what was saved, and one
 * test clears and re-creates it to check what survives a restart. The helpers start screens and
 * settle their background work, read a screen into one comparable string, and drive the spinners,
 * dialogs and phone popup.
 */
package com.brirevio.weixuetang.activity;

import static com.brirevio.weixuetang.activity.RegisterActivityTest.code;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.http.post.StudentPerfectInformation;
import com.brirevio.weixuetang.http.post.StudentRegist;
import com.brirevio.weixuetang.pojo.YbkStudent;
import com.brirevio.weixuetang.util.BaseFinalBitmap;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
	/**
	 * The same application object the started activities use, so tests read saved values straight
	 * from it.
	 */
	private final StudentApplication app = (StudentApplication) RuntimeEnvironment.getApplication();

	@Test
	public void editsTheProfileFromTheAccountTabThroughTheLoginGate() {
		String name = AppHost.newStudent();
		IndexActivity index = (IndexActivity) AppHost.startLauncher();
		((RadioButton) index.findViewById(R.id.RadioButton4)).setChecked(true);
		Activity5 account = (Activity5) AppHost.startCurrentTab(index);
		// Pressed while logged out, the profile entry starts LoginActivity. The new student's name
		// and its password "123456" are then typed in.
		account.findViewById(R.id.activity5_layout_persionInfo_linearLayout).performClick();
		LoginActivity login = start(shadowOf(account).getNextStartedActivity());
		((EditText) login.findViewById(R.id.login_userName_EditText)).setText(name);
		((EditText) login.findViewById(R.id.login_passWord_EditText)).setText("123456");
		login.findViewById(R.id.login_login_Button).performClick();
		AppHost.settle();
		PersonInfoActivity info = start(shadowOf(login).getNextStartedActivity());
		assertEquals(name, ((TextView) info.findViewById(R.id.person_info_content_userName_textView)).getText().toString());
		// A new student has no province or city yet, and the grade spinner shows 七年级.
		assertEquals("请选择|请选择|七年级|", fields(info));

		choose(info, R.id.person_info_content_province_spinner, "江苏省");
		// Choosing a province refills the city spinner with its cities, behind a placeholder first
		// item.
		assertEquals(Arrays.asList("请选择", "南京市", "无锡市", "苏州市"), items(info, R.id.person_info_content_city_spinner));
		choose(info, R.id.person_info_content_city_spinner, "苏州市");
		choose(info, R.id.person_info_content_grade_spinner, "高一");
		((EditText) info.findViewById(R.id.person_info_content_nickName_editText)).setText("小明");
		((EditText) info.findViewById(R.id.person_info_content_qq_editText)).setText("12345678");
		((EditText) info.findViewById(R.id.person_info_content_mail_editText)).setText("ming@example.com");
		save(info);
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		// A successful save finishes the screen.
		assertTrue(info.isFinishing());

		assertEquals("江苏省|苏州市|高一|小明 12345678 ming@example.com", fields(open(account)));
		// a restart: the process's memory is gone and the application starts again from what it stored
		app.setYbkStudentApplaction(new YbkStudent());
		// Re-running onCreate after the held student is blanked reloads the student from what the
		// application stored, and the reopened screen shows the saved values again.
		app.onCreate();
		assertEquals("江苏省|苏州市|高一|小明 12345678 ming@example.com", fields(open(account)));
	}

	@Test
	public void anotherProvinceListsItsCitiesAndIsSavedWithoutACity() {
		YbkStudent me = AppHost.login(AppHost.newStudent());
		// Address "320500" and grade 10 are written directly on the server. The next login loads
		// them, and the screen shows them as 江苏省, 苏州市 and 高一.
		new StudentPerfectInformation().studentPerfectInformation(me.getId(), me.getName(), null, "", me.getMobile(), "320500", 10L, "", "");
		AppHost.login(me.getName());
		PersonInfoActivity info = start();
		assertEquals("江苏省|苏州市|高一|", fields(info));
		choose(info, R.id.person_info_content_province_spinner, "浙江省");
		assertEquals(Arrays.asList("请选择", "杭州市", "宁波市", "温州市"), items(info, R.id.person_info_content_city_spinner));
		save(info);
		// With no city chosen, the saved address is the province code "330000", and reopening
		// shows the city placeholder.
		assertEquals("330000", app.getYbkStudentApplaction().getAddress());
		assertEquals("浙江省|请选择|高一|", fields(start()));
	}

	@Test
	public void qqAndEmailAreCheckedOnlyWhenGiven() {
		AppHost.login(AppHost.newStudent());
		PersonInfoActivity info = start();
		((EditText) info.findViewById(R.id.person_info_content_qq_editText)).setText("0123");
		save(info);
		// A QQ number of "0123" is refused with a dialog, and nothing is saved.
		assertEquals("qq号码错误！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		((EditText) info.findViewById(R.id.person_info_content_qq_editText)).setText("");
		((EditText) info.findViewById(R.id.person_info_content_mail_editText)).setText("ming@");
		save(info);
		assertEquals("email格式错误！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// No toast has appeared yet, so neither rejected attempt reached a save.
		assertNull(ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.person_info_content_mail_editText)).setText("");
		// With QQ and email both blank, the save goes through, because each check runs only on a
		// non-empty field.
		save(info);
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cartoonHeadIsUploadedSavedAndThenLoadedFromTheServer() throws Exception {
		AppHost.login(AppHost.newStudent());
		PersonInfoActivity info = start();
		// Item 2 of the picture-source dialog opens the cartoon-face chooser; items 0 and 1 are
		// the camera and the gallery.
		pickSource(info, 2);
		Intent toFaces = shadowOf(info).getNextStartedActivityForResult().intent;
		ChooseFaceActivity faces = start(toFaces);
		GridView grid = faces.findViewById(R.id.chooseFace_face_girdView);
		assertEquals(20, grid.getAdapter().getCount());
		// Grid position 4 is the fifth face, which is why the saved path ends in "_head05.jpg".
		grid.performItemClick(null, 4, 4);
		ShadowActivity chosen = shadowOf(faces);
		// The chooser's result is handed back to the profile screen by hand, as the system would
		// deliver it.
		shadowOf(info).receiveResult(toFaces, chosen.getResultCode(), chosen.getResultIntent());
		AppHost.settle();
		save(info);

		String facePic = app.getYbkStudentApplaction().getFacePic();
		assertTrue(facePic, facePic.startsWith("/headPic/") && facePic.endsWith("_head05.jpg"));
		// The picture is cached under /sdcard/brirevio/file with the name BaseFinalBitmap derives
		// from the saved path, and that file is absent before the next start.
		File loaded = new File("/sdcard/brirevio/file", BaseFinalBitmap.getFileName(facePic));
		assertFalse(loaded.exists());
		// Starting the screen again downloads the saved picture, and it must match the local
		// head05.jpg byte for byte.
		start();
		assertArrayEquals(Files.readAllBytes(new File("/sdcard/brirevio/file/head05.jpg").toPath()),
				Files.readAllBytes(loaded.toPath()));
	}

	@Test
	public void cameraAndGalleryPicturesAreUploadedAndSavingWaitsForTheUpload() throws Exception {
		AppHost.login(AppHost.newStudent());
		PersonInfoActivity info = start();
		pickSource(info, 0);
		// the camera writes its photo where EXTRA_OUTPUT says and returns no data
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A test picture is copied to the EXTRA_OUTPUT path, standing in for the camera writing
		// there.
		Files.copy(new File("/sdcard/brirevio/file/head07.jpg").toPath(), new File(photo.getPath()).toPath());
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
		AppHost.settle();
		save(info);
		String fromCamera = app.getYbkStudentApplaction().getFacePic();
		assertTrue(fromCamera, fromCamera.startsWith("/headPic/"));

		// the gallery returns the cropped picture as "data"; saving is asked for while it still uploads
		info = start();
		pickSource(info, 1);
		Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
		// Source 1 asks for content with ACTION_GET_CONTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile("/sdcard/brirevio/file/head08.jpg")));
		// There is no settle between the result and the save. The saved path is nevertheless a new
		// uploaded one, so the save waits for the upload already running.
		save(info);
		String fromGallery = app.getYbkStudentApplaction().getFacePic();
		assertTrue(fromGallery, fromGallery.startsWith("/headPic/"));
		assertNotEquals(fromCamera, fromGallery);

		// a gallery that returns only the picture's uri: the picture is cropped, then uploaded
		info = start();
		pickSource(info, 1);
		gallery = shadowOf(info).getNextStartedActivityForResult().intent;
		Uri picked = Uri.parse("content://media/external/images/media/9");
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		// A uri-only result makes the screen start a crop of that same uri; the crop's "data"
		// bitmap is what gets uploaded.
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(picked, crop.getData());
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile("/sdcard/brirevio/file/head09.jpg")));
		save(info);
		assertNotEquals(fromGallery, app.getYbkStudentApplaction().getFacePic());
	}

	@Test
	public void changesThePhoneNumberWithTheCodeTextedToIt() throws Exception {
		AppHost.login(AppHost.newStudent());
		PersonInfoActivity info = start();
		// "137" followed by nanoTime mod 10^8, padded to eight digits, gives an 11-digit number
		// that differs between runs; for example, a remainder of 12345 gives 13700012345.
		String number = "137" + String.format("%08d", System.nanoTime() % 100000000);
		View pop = openPhonePop(info);
		// The dialog title confirms the code was sent for a number nobody has registered.
		assertEquals("信息发送中...", sendCode(pop, number));
		// code(number), from RegisterActivityTest, supplies the code sent to that number.
		confirm(pop, code(number));
		assertEquals(number, ((TextView) info.findViewById(R.id.person_info_content_phone_textView)).getText().toString());
		save(info);
		// After the save, the new number is the one held in the application.
		assertEquals(number, app.getYbkStudentApplaction().getMobile());
	}

	@Test
	public void phoneChangeRefusesATakenNumberAndAWrongCodeAndCanBeRetried() throws Exception {
		// The first student's number is already registered, and the second student, logged in
		// next, tries to take it.
		String taken = AppHost.login(AppHost.newStudent()).getMobile();
		AppHost.login(AppHost.newStudent());
		PersonInfoActivity info = start();
		View pop = openPhonePop(info);
		assertEquals("号码已经注册！", sendCode(pop, taken));

		String first = "136" + String.format("%08d", System.nanoTime() % 100000000);
		assertEquals("信息发送中...", sendCode(pop, first));
		String code = code(first);
		// Appending "1" turns the real code into a wrong one, which is refused with a dialog.
		confirm(pop, code + "1");
		assertEquals("验证码不正确！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// someone registers the number before the code is confirmed
		new StudentRegist().studentRegist("t" + first, "123456", first, 7L);
		// The popup is reopened and the correct code is confirmed, but the change is refused
		// because the number is now taken.
		confirm(openPhonePop(info), code);
		assertEquals("修改失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		String second = "135" + String.format("%08d", System.nanoTime() % 100000000);
		pop = openPhonePop(info);
		// After the failures a fresh number goes through normally, so the popup holds no leftover
		// state.
		sendCode(pop, second);
		confirm(pop, code(second));
		assertEquals(second, ((TextView) info.findViewById(R.id.person_info_content_phone_textView)).getText().toString());
	}

	/**
	 * The result type follows the caller's variable, and settle lets the screen's loading finish
	 * before it is handed back.
	 */
	private static <T extends Activity> T start(Intent intent) {
		T activity = AppHost.start(intent);
		AppHost.settle();
		return activity;
	}

	private PersonInfoActivity start() {
		return start(new Intent(app, PersonInfoActivity.class));
	}

	/**
	 * Reopens the profile from the account tab, the same way the user enters it.
	 */
	private static PersonInfoActivity open(Activity5 account) {
		account.findViewById(R.id.activity5_layout_persionInfo_linearLayout).performClick();
		return start(shadowOf(account).getNextStartedActivity());
	}

	/**
	 * The sure button saves; settle lets the save request and its toast or dialog complete.
	 */
	private static void save(PersonInfoActivity info) {
		info.findViewById(R.id.person_info_content_sure_button).performClick();
		AppHost.settle();
	}

	/** Province|city|grade|nickname qq email as the screen shows them. */
	private static String fields(PersonInfoActivity info) {
		// The trim removes the spaces when all three text fields are blank, so a new student reads
		// "请选择|请选择|七年级|" with nothing after the last bar.
		String more = (((TextView) info.findViewById(R.id.person_info_content_nickName_editText)).getText() + " "
				+ ((TextView) info.findViewById(R.id.person_info_content_qq_editText)).getText() + " "
				+ ((TextView) info.findViewById(R.id.person_info_content_mail_editText)).getText()).trim();
		return ((Spinner) info.findViewById(R.id.person_info_content_province_spinner)).getSelectedItem() + "|"
				+ ((Spinner) info.findViewById(R.id.person_info_content_city_spinner)).getSelectedItem() + "|"
				+ ((Spinner) info.findViewById(R.id.person_info_content_grade_spinner)).getSelectedItem() + "|" + more;
	}

	/**
	 * Lists the spinner's adapter items in order, placeholder included.
	 */
	private static List<Object> items(Activity activity, int spinner) {
		Spinner s = activity.findViewById(spinner);
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < s.getAdapter().getCount(); i++) {
			items.add(s.getAdapter().getItem(i));
		}
		return items;
	}

	/**
	 * Selects an item by its text, so the item has to be in the spinner's current list; passing
	 * false selects without animation.
	 */
	private static void choose(Activity activity, int spinner, String item) {
		((Spinner) activity.findViewById(spinner)).setSelection(items(activity, spinner).indexOf(item), false);
		AppHost.settle();
	}

	/**
	 * Tapping the picture opens the source dialog, and the list item is clicked through its
	 * shadow.
	 */
	private static void pickSource(PersonInfoActivity info, int which) {
		info.findViewById(R.id.person_info_content_face_pic_imageVeiw).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/**
	 * The phone button asks first in a dialog; its positive button opens a popup, and the popup's
	 * content view is taken from the application's latest popup window.
	 */
	private View openPhonePop(PersonInfoActivity info) {
		info.findViewById(R.id.person_info_content_phone_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	/** Asks for a code for the number; returns the title of the dialog that answers. */
	private static String sendCode(View pop, String number) {
		((EditText) pop.findViewById(R.id.person_info_phone_pop_old_editText)).setText(number);
		// The reply dialog's title is read after settle, so it reflects the server's answer.
		pop.findViewById(R.id.person_info_phone_pop_verification_button).performClick();
		AppHost.settle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	/**
	 * Types the code into the popup and presses its sure button; the caller reads the result from
	 * the screen or the latest dialog.
	 */
	private static void confirm(View pop, String code) {
		((EditText) pop.findViewById(R.id.person_info_phone_pop_verification_editText)).setText(code);
		pop.findViewById(R.id.person_info_phone_pop_sure_button).performClick();
		AppHost.settle();
	}
}
