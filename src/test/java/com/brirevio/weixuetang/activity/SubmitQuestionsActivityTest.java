/*
 * Tests, under Robolectric, the screen for asking or editing a question. Each test logs in a fresh
 * student and credits a balance where it needs one. It drives the spinners, text fields, popups
 * and dialogs as a user would, then reads the saved question, its files and the balance back
 * through the app's HTTP classes. Every click is followed by AppHost.settle() before results are
 * read, and each saved question's id is taken from the activity's state list at index 1. The tests
 * cover submitting at a chosen price, the order of field checks, photo and voice attachments,
 * choosing a teacher, drafts, returned questions, paying a shortfall in the browser, and the
 * picture viewer.
 */
package com.brirevio.weixuetang.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brirevio.weixuetang.AppHost;
import com.brirevio.weixuetang.form.ViewFile;
import com.brirevio.weixuetang.http.FileUpload;
import com.brirevio.weixuetang.http.get.GetAmountBalance;
import com.brirevio.weixuetang.http.get.YbkGetQuestionsByIds;
import com.brirevio.weixuetang.http.post.GetViewFile;
import com.brirevio.weixuetang.http.question.AddQuestion;
import com.brirevio.weixuetang.pojo.YbkQuestion;
import com.brirevio.weixuetang.pojo.YbkStudent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitQuestionsActivityTest {
	/**
	 * The card folder where the screen keeps uploads and downloaded copies; tests write and check
	 * files under it.
	 */
	private static final String DIR = "/sdcard/brirevio/file/";
	/**
	 * Set by every test before balance() reads it.
	 */
	private YbkStudent student;

	@Before
	public void mediaFilesLastFiveSeconds() {
		// Every media source reports 5000 ms, which is where the "00:00:05" labels in the voice
		// tests come from.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
	}

	@Test
	public void asksANewQuestionAndPaysItsPrice() throws Exception {
		SubmitQuestionsActivity ask = askScreen(50);
		fill(ask, 2, 1, "一元一次方程", "2x+3=7，x等于几？");
		View prices = openPrices(ask);
		assertTrue(AppHost.screenText(prices).contains("您目前金豆余额为：50个"));
		// Price row 2 costs 20, so the balance drops from 50 to 30 and the question is stored with
		// state 11, submitted.
		pay(prices, 2);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(ask.isFinishing());
		YbkQuestion que = question(ask);
		assertEquals(11L, (long) que.getQueZtId());
		assertEquals(20, (int) que.getQuePrice());
		assertEquals(30, balance());
	}

	@Test
	public void checksTheFieldsInOrderThenThePrice() throws Exception {
		student = AppHost.login(AppHost.newStudent());
		// With no grade id the grade spinner starts unselected, so the grade check is the first to
		// fail.
		student.setGradeId(null);
		SubmitQuestionsActivity ask = open(new Intent());
		String[] toasts = { "必须选择年级！", "必须选择学科！", "必须选择题型！" };
		int[] spinners = { R.id.sublitquestions_grade_spinner, R.id.submitquestions_des_spinner, R.id.submitquestions_type_spinner };
		// Each submit reports the first field still missing; selecting that field (grade at
		// position 7, the others at 2) moves the next submit on to the next check.
		for (int i = 0; i < 3; i++) {
			click(ask.findViewById(R.id.submit));
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			select(ask, spinners[i], i == 0 ? 7 : 2);
		}
		click(ask.findViewById(R.id.submit));
		assertEquals("标题不能为空!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		((EditText) ask.findViewById(R.id.questionTitle)).setText("求浮力大小");
		((EditText) ask.findViewById(R.id.questionContent)).setText("");
		click(ask.findViewById(R.id.submit));
		assertEquals("内容不能为空!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		((EditText) ask.findViewById(R.id.questionContent)).setText("木块浮在水面上");
		// the price list is not in yet: nothing is chosen
		ask.findViewById(R.id.submit).performClick();
		// The price popup's confirm button is pressed before any price row has been loaded or
		// chosen.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.give_price_pop_sure_button).performClick();
		assertEquals("没有选择价格", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void attachesPhotosFromTheCameraAndTheGallery() throws Exception {
		SubmitQuestionsActivity ask = askScreen(0);
		fill(ask, 2, 4, "几何题", "见图");
		// camera: it writes the photo where it was told, then the cropper writes its result over it
		chooseFrom(ask, 0);
		// The camera intent names, in EXTRA_OUTPUT, the file it must write.
		Intent camera = shadowOf(ask).getNextStartedActivity();
		Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Real PNG bytes are written there, standing for the camera's photo.
		Files.write(Paths.get(shot.getPath()), image());
		shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
		// A camera result makes the screen start a crop activity.
		Intent crop = shadowOf(ask).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result hands back its own output URI as data.
		shadowOf(ask).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
		AppHost.settle();
		String cameraName = new File(shot.getPath()).getName();
		// A compressed copy with the camera file's name is expected in the image subfolder.
		assertTrue(new File(DIR + "image/" + cameraName).isFile());
		// gallery: a picture it cannot read yet fails to upload and shows the retry marker
		Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
		// The picked content URI yields an empty stream, so this picture's first upload fails.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream(new byte[0]));
		chooseFrom(ask, 1);
		shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		AppHost.settle();
		assertEquals("文件上传失败，请检查您的网络连接！", ShadowToast.getTextOfLatestToast());
		View marker = ask.findViewById(R.id.submitquestion_image2_state_image);
		assertEquals(View.VISIBLE, marker.getVisibility());
		AdapterView<?> grid = ask.findViewById(R.id.submitQuestion_files_girdView);
		// Grid item 1 is the gallery picture's local path; real bytes written under its name let
		// the retry succeed.
		String galleryName = new File((String) grid.getAdapter().getItem(1)).getName();
		Files.write(Paths.get(DIR + galleryName), image());
		// Tapping the retry marker uploads again and hides the marker on success.
		click(marker);
		assertEquals(View.INVISIBLE, marker.getVisibility());
		// long press removes it again; the compressed camera photo is the one sent
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		// Confirming the delete leaves only the camera photo in the grid.
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, grid.getAdapter().getCount());
		click(ask.findViewById(R.id.remember));
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		// The saved draft's files are listed by the question id kept at index 1 of the activity's
		// state.
		List<ViewFile> files = new GetViewFile().getViewFile((Integer) ask.state.get(1), 0);
		assertEquals(1, files.size());
		assertEquals(cameraName, files.get(0).getFileName());
	}

	@Test
	public void recordsPlaysAndAttachesAVoiceNote() throws Exception {
		SubmitQuestionsActivity ask = askScreen(0);
		fill(ask, 3, 1, "听力题", "请听录音");
		click(ask.findViewById(R.id.submit_question_recorder_imagetextbutton));
		Dialog recorder = ShadowDialog.getLatestDialog();
		View record = recorder.findViewById(R.id.sublitquestion_dialog_record_imageButton);
		// Record is started and stopped at once, one second passes, and the delete button discards
		// that take.
		click(record);
		click(record);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(recorder.findViewById(R.id.submitquestion_dialog_detle_imageButton));
		// The second take runs for five seconds before it is stopped.
		click(record);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		click(record);
		View play = recorder.findViewById(R.id.submitquestion_dialog_play_imageButton);
		// Play is started and then stopped inside the dialog.
		click(play);
		click(play);
		// With a take kept, the record button closes the dialog and attaches the recording.
		click(record);
		assertFalse(recorder.isShowing());
		TextView player = ask.findViewById(R.id.submitquestion_recordPlay_textView);
		// The label shows the 5000 ms duration; the play button toggles it to the stop text.
		assertEquals("语音播放  00:00:05", player.getText().toString());
		click(ask.findViewById(R.id.submitquestion_play_imageButton));
		assertEquals("停止播放  00:00:05", player.getText().toString());
		click(ask.findViewById(R.id.remember));
		List<ViewFile> files = new GetViewFile().getViewFile((Integer) ask.state.get(1), 0);
		assertEquals(1, files.size());
		// The voice file is stored with file type 1 and an .mp3 name.
		assertEquals(1, (int) files.get(0).getFileType());
		assertTrue(files.get(0).getFileName().endsWith(".mp3"));
	}

	@Test
	public void choosesATeacherOfTheSubject() throws Exception {
		SubmitQuestionsActivity ask = askScreen(50);
		fill(ask, 2, 4, "代数式化简", "化简 3a+2a");
		TextView specify = ask.findViewById(R.id.submitquestion_specify_imageButton);
		// The chooser gets the selected subject id and the student's grade id, 7.
		click(specify);
		Intent chooser = shadowOf(ask).getNextStartedActivity();
		assertEquals(ChooseTeachersActivity.class.getName(), chooser.getComponent().getClassName());
		assertEquals(2, chooser.getIntExtra("SUBMITQUESTION_CHOOSETEACHER_DESID_REQUESTINTENT", 0));
		assertEquals(7, chooser.getIntExtra("SUBMITQUESTION_CHOOSETEACHER_GRADEID_REQUESTINTENT", 0));
		// the chooser returns a physics teacher
		shadowOf(ask).receiveResult(chooser, 1001, chosen(7, 4));
		assertEquals("已指定老师", specify.getText().toString());
		click(ask.findViewById(R.id.submit));
		assertEquals("您指定的解答老师不是提问的学科！", ShadowToast.getTextOfLatestToast());
		// the chosen teacher's popup: choose again (a maths teacher), then a time limit
		click(specify);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(AppHost.screenText(popup).contains("物理周"));
		click(popup.findViewById(R.id.choose_teacher_speific_again_button));
		chooser = shadowOf(ask).getNextStartedActivity();
		assertEquals(ChooseTeachersActivity.class.getName(), chooser.getComponent().getClassName());
		// The second choice, teacher 3 with subject 2, matches the question.
		shadowOf(ask).receiveResult(chooser, 1001, chosen(3, 2));
		click(specify);
		assertTrue(AppHost.screenText(popup).contains("明哥数学"));
		timeLimit(popup, 3);
		// confirmed without sending: the popup's confirm button still works next time
		assertTrue(popup.findViewById(R.id.choose_teacher_speific_sure_button).isClickable());
		// The question is stored with teacher 3, a 3-hour time limit and the specify flag set to
		// 1.
		pay(openPrices(ask), 0);
		YbkQuestion que = question(ask);
		assertEquals(3L, (long) que.getSpecifyTeaId());
		assertEquals(3, (int) que.getQueOuttime());
		assertEquals(1, (int) que.getIsSpecify());
	}

	@Test
	public void asksTheTeacherWhosePageItIs() throws Exception {
		student = AppHost.login(AppHost.newStudent());
		AppHost.backOffice("credit", "accId=" + student.getId() + "&amount=50");
		Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TeacherIndexActivity.class)
				.putExtra("TEACHERINDEX_ID", 3L));
		click(page.findViewById(R.id.teacherIndex_askQuestion_linearLayout));
		// The ask screen is started from the intent the teacher page produced, so the teacher and
		// subject arrive preset.
		SubmitQuestionsActivity ask = AppHost.start(shadowOf(page).getNextStartedActivity());
		assertEquals("已指定老师", ((TextView) ask.findViewById(R.id.submitquestion_specify_imageButton)).getText().toString());
		assertEquals("数学", ((Spinner) ask.findViewById(R.id.submitquestions_des_spinner)).getSelectedItem());
		// Subject -1 keeps the subject preset from the teacher.
		fill(ask, -1, 1, "方程应用题", "鸡兔同笼");
		// the teacher's own 选择题 prices, as on the teacher's page: 9 and 11
		pay(openPrices(ask), 1);
		// enough balance: the teacher's popup comes up and its confirmation sends the question
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Because the balance covers the price, paying brings up the teacher's popup, and its
		// confirmation sends the question.
		assertTrue(AppHost.screenText(popup).contains("明哥数学"));
		timeLimit(popup, 2);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(3L, (long) question(ask).getSpecifyTeaId());
		assertEquals(11, (int) question(ask).getQuePrice());
		// A price of 11 taken from 50 leaves 39.
		assertEquals(39, balance());
	}

	@Test
	public void savesDraftsWithoutCharge() throws Exception {
		SubmitQuestionsActivity ask = askScreen(50);
		fill(ask, 1, 1, "古诗默写", "床前明月光的下一句");
		// Saving stores the question with state 1, a draft.
		click(ask.findViewById(R.id.remember));
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1L, (long) question(ask).getQueZtId());
		// Back with something typed offers to keep it
		ask = open(new Intent());
		((EditText) ask.findViewById(R.id.questionTitle)).setText("没写完的问题");
		// Back with a title typed asks whether to keep it, and the positive button saves it as a
		// draft.
		ask.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("提醒！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		YbkQuestion que = question(ask);
		assertEquals("没写完的问题", que.getQueTitle());
		assertEquals(1L, (long) que.getQueZtId());
		// Drafts cost nothing, so the credited 50 is untouched.
		assertEquals(50, balance());
	}

	@Test
	public void editsADraftThenAReturnedQuestion() throws Exception {
		student = AppHost.login(AppHost.newStudent());
		AppHost.backOffice("credit", "accId=" + student.getId() + "&amount=50");
		// Comma-joined ids of one picture and one voice file attach both to the draft.
		String ids = upload("a.png", image()) + "," + upload("b.mp3", new byte[] { 1, 2, 3 });
		// The draft is stored with state 1 and with teacher 3 specified (the 3L and 1 arguments).
		int queId = (Integer) new AddQuestion().addQuestion("草稿标题", "草稿内容", 7L, 2L, 4L, 15, ids, "", 1L, 3L, 1,
				2L, 0L, student.getId(), 0).get(1);
		SubmitQuestionsActivity ask = open(edit(queId, "1"));
		assertEquals("草稿标题", ((EditText) ask.findViewById(R.id.questionTitle)).getText().toString());
		assertEquals("计算题", ((Spinner) ask.findViewById(R.id.submitquestions_type_spinner)).getSelectedItem());
		// Only the picture enters the grid; the voice file goes to the player label, which shows
		// 未知 for its duration.
		assertEquals(1, ((AdapterView<?>) ask.findViewById(R.id.submitQuestion_files_girdView)).getAdapter().getCount());
		assertEquals("语音播放  未知", ((TextView) ask.findViewById(R.id.submitquestion_recordPlay_textView)).getText().toString());
		TextView specify = ask.findViewById(R.id.submitquestion_specify_imageButton);
		assertEquals("已指定老师", specify.getText().toString());
		// without its teacher, with a new title, submitted
		click(specify);
		// The remove button in the teacher's popup drops the specified teacher, so the saved
		// teacher id becomes 0.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.choose_teacher_speific_remove__button));
		((EditText) ask.findViewById(R.id.questionTitle)).setText("改过的标题");
		pay(openPrices(ask), 2);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		YbkQuestion que = new YbkGetQuestionsByIds().getQuestionsByIds("" + queId).get(0);
		assertEquals("改过的标题", que.getQueTitle());
		assertEquals(0L, (long) que.getSpecifyTeaId());
		assertEquals(11L, (long) que.getQueZtId());
		// Both files stay attached after the edited draft is submitted.
		assertEquals(2, new GetViewFile().getViewFile(queId, 0).size());
		// a teacher returns it: reopened, it shows why
		AppHost.backOffice("returnQuestion", "queId=" + queId + "&reason=" + Uri.encode("请补充题目的图片"));
		// Reopened with state "10" after the return, the screen shows the reason in an alert.
		open(edit(queId, "10"));
		AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退回原因", shadowOf(reason).getTitle());
		assertEquals("请补充题目的图片", shadowOf(reason).getMessage());
	}

	@Test
	public void paysTheShortfallThroughAlipay() throws Exception {
		// A balance of 4 against the price 10 in row 1 leaves a shortfall of 6, which the dialog
		// reports.
		SubmitQuestionsActivity ask = askScreen(4);
		fill(ask, 2, 1, "分数加法", "1/2+1/3");
		View prices = openPrices(ask);
		pay(prices, 1);
		assertEquals("您的金豆余额为4个，需要充值6个，是否立即充值？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The positive button keeps the question as a draft and opens the payment page in the
		// browser.
		button(DialogInterface.BUTTON_POSITIVE);
		// kept as a draft, the payment page opens in the browser (billing stand-in: never paid by itself)
		Intent browser = shadowOf(ask).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The URL carries the account id and ends with the shortfall as quePrice, here 6.
		assertTrue(browser.getDataString().contains("/alipay/tradeAlipay.action?accId=" + student.getId()));
		assertTrue(browser.getDataString().endsWith("&quePrice=6"));
		assertTrue(fetch(browser.getDataString()).contains("未支付"));
		// The neutral button checks the balance again; the top-up has not arrived, so the question
		// stays a draft.
		button(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("您充值的金豆尚未到账，请重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(1L, (long) question(ask).getQueZtId());
		// Alipay reports the payment; asked again, the question is paid and sent
		AppHost.backOffice("alipayPaid", browser.getData().getQuery());
		// Confirm, top up and check again: this time the balance covers the price and the question
		// is sent.
		click(prices.findViewById(R.id.give_price_pop_sure_button));
		button(DialogInterface.BUTTON_POSITIVE);
		button(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("问题提交成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(11L, (long) question(ask).getQueZtId());
		// 4 plus the 6 topped up, minus the price of 10, leaves 0.
		assertEquals(0, balance());
	}

	@Test
	public void viewsFlipsRotatesZoomsAndSavesThePictures() throws Exception {
		student = AppHost.login(AppHost.newStudent());
		// Two pictures and one voice file attached to one draft.
		String ids = upload("p1.png", image()) + "," + upload("p2.png", image()) + "," + upload("v.mp3", new byte[] { 1 });
		int queId = (Integer) new AddQuestion().addQuestion("看图", "两张图", 7L, 2L, 4L, 10, ids, "", 1L, null, 0, 2L, 0L,
				student.getId(), 0).get(1);
		SubmitQuestionsActivity ask = open(edit(queId, "1"));
		((AdapterView<?>) ask.findViewById(R.id.submitQuestion_files_girdView)).performItemClick(null, 0, 0);
		// Tapping the first grid picture starts the viewer, which opens by asking about the voice
		// note.
		PictestActivity viewer = AppHost.start(shadowOf(ask).getNextStartedActivity());
		// the voice note
		assertEquals("存在语音讲解", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		button(DialogInterface.BUTTON_POSITIVE);
		ImageView sound = viewer.findViewById(R.id.sound_play_imageButton1);
		// After the positive button, the sound button shows the sound_stop drawable and the label
		// reads position / 5 s.
		assertEquals(R.drawable.sound_stop, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertEquals("00:00:00 / 00:00:05", ((TextView) viewer.findViewById(R.id.sound_play_textView1)).getText().toString());
		// flip to the second picture, rotate it, zoom it, save it
		ViewFlipper flipper = viewer.findViewById(R.id.ViewFlipper1);
		assertEquals(2, flipper.getChildCount());
		// A fling from x 300 to x 100 with negative x velocity moves to the next picture.
		viewer.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0), -1000, 0);
		assertEquals(1, flipper.getDisplayedChild());
		ImageView shown = (ImageView) flipper.getCurrentView();
		float[] before = new float[9], after = new float[9];
		shown.getImageMatrix().getValues(before);
		// The pictest_6 button changes the shown picture's matrix.
		click(viewer.findViewById(R.id.pictest_6_button));
		shown.getImageMatrix().getValues(after);
		assertFalse(java.util.Arrays.equals(before, after));
		// The first pictestBack click zooms in, sets isBig and changes the matrix again.
		click(viewer.findViewById(R.id.pictestBack_button));
		assertTrue(viewer.isBig);
		shown.getImageMatrix().getValues(before);
		assertFalse(java.util.Arrays.equals(before, after));
		// zoomed out again, the picture keeps its rotation and fit
		click(viewer.findViewById(R.id.pictestBack_button));
		// The second click restores exactly the matrix from after the rotation, within 0.001.
		shown.getImageMatrix().getValues(before);
		assertArrayEquals(after, before, 0.001f);
		// the grid's thumbnail download left a copy on the card: without it the picture is saved
		click(viewer.findViewById(R.id.pictest_4_button));
		// Saving reports the picture as already present, because the thumbnail download left a
		// copy.
		assertEquals("图片已存在！", ShadowToast.getTextOfLatestToast());
		// The second file's copy is named after the last path segment of its server path.
		String path = new GetViewFile().getViewFile(queId, 0).get(1).getFilePath();
		File copy = new File(DIR + path.substring(path.lastIndexOf('/') + 1));
		// With the copy deleted, the same button saves it again.
		assertTrue(copy.delete());
		click(viewer.findViewById(R.id.pictest_4_button));
		assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(copy.isFile());
	}

	private SubmitQuestionsActivity askScreen(int balance) throws Exception {
		student = AppHost.login(AppHost.newStudent());
		// Credits only a positive balance; 0 leaves the new account uncredited.
		if (balance > 0) {
			AppHost.backOffice("credit", "accId=" + student.getId() + "&amount=" + balance);
		}
		return open(new Intent());
	}

	private static SubmitQuestionsActivity open(Intent extras) {
		// Sets the component on the given intent, so any extras put on it reach the screen.
		return AppHost.start(extras.setClass(RuntimeEnvironment.getApplication(), SubmitQuestionsActivity.class));
	}

	private static Intent edit(int queId, String state) {
		// Opens an existing question; the state string selects draft ("1") or returned ("10")
		// handling.
		return new Intent().putExtra("MYQUESTION_SUBMITQUESTIONS_INTENT", queId)
				.putExtra("MYQUESTION_SUBMITQUESTIONS_ZT_INTENT", state);
	}

	/** Picks subject (unless -1) and type by their positions in the lists and types the title and content. */
	private static void fill(SubmitQuestionsActivity ask, int subject, int type, String title, String content) {
		// -1 keeps whatever subject is already selected.
		if (subject >= 0) {
			select(ask, R.id.submitquestions_des_spinner, subject);
		}
		select(ask, R.id.submitquestions_type_spinner, type);
		((EditText) ask.findViewById(R.id.questionTitle)).setText(title);
		((EditText) ask.findViewById(R.id.questionContent)).setText(content);
	}

	private static void select(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		// Settles after the selection so the spinner's listener has run before anything reads the
		// screen.
		AppHost.settle();
	}

	private static View openPrices(SubmitQuestionsActivity ask) {
		// With every field valid, the first submit opens the price popup, and its content view is
		// returned.
		click(ask.findViewById(R.id.submit));
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Taps a price row and the popup's confirm button. */
	private static void pay(View prices, int row) {
		ListView list = prices.findViewById(R.id.give_price_pop_listView);
		// A row is chosen by clicking its layout inside a freshly built row view.
		click(list.getAdapter().getView(row, null, list).findViewById(R.id.give_price_pop_listView_linearLayout));
		click(prices.findViewById(R.id.give_price_pop_sure_button));
	}

	/** In the teacher's popup: only this teacher, the given hours, confirm. */
	private static void timeLimit(View popup, int hours) {
		// the button labelled 只由该老师解答，超时退回 (the layout's comment says why it is the "other" one)
		((RadioButton) popup.findViewById(R.id.choose_teacher_speific_timeOut_other_radioButton)).setChecked(true);
		((Spinner) popup.findViewById(R.id.choose_teacher_speific_timeOut_back_spinner)).setSelection(hours - 1);
		// Settles so the hour selection is registered before confirm reads it.
		AppHost.settle();
		click(popup.findViewById(R.id.choose_teacher_speific_sure_button));
	}

	/** What ChooseTeachersActivity returns for a chosen teacher. */
	private static Intent chosen(long teaId, int discipline) {
		// Mirrors the chooser's result extras, with both flags 0.
		return new Intent().putExtra("SUBMITQUESTION_CHOOSETEACHER_RETURNINTENT_DATA", teaId)
				.putExtra("SUBMITQUESTION_CHOOSETEADES_RETURNINTENT_DATA", discipline)
				.putExtra("SUBMITQUESTION_CHOOSETEAisSpecify_RETURNINTENT_DATA", 0)
				.putExtra("SUBMITQUESTION_CHOOSETEAistime_RETURNINTENT_DATA", 0);
	}

	private static void chooseFrom(SubmitQuestionsActivity ask, int item) {
		click(ask.findViewById(R.id.submit_question_photo_imagetextbutton));
		// Item 0 is the camera and item 1 is the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static void button(int which) {
		// Presses a button of the most recent alert dialog.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
	}

	private YbkQuestion question(SubmitQuestionsActivity ask) {
		// Loads the question whose id the screen keeps at index 1 of its state.
		return new YbkGetQuestionsByIds().getQuestionsByIds(String.valueOf(ask.state.get(1))).get(0);
	}

	private int balance() {
		// Reads the current bean balance of the logged-in test student.
		return new GetAmountBalance().getAmountBalance(student.getId().intValue()).getAccAmount();
	}

	static byte[] image() throws Exception {
		// The relative path assumes the tests run from the module root.
		return Files.readAllBytes(Paths.get("src/main/res/raw/head01.png"));
	}

	/** Uploads a file the way the ask screen does; returns its id. */
	static String upload(String name, byte[] data) throws Exception {
		// The nanoTime prefix keeps each upload's local name distinct.
		File file = new File(DIR + System.nanoTime() + name);
		Files.write(file.toPath(), data);
		FileUpload upload = new FileUpload("http://upload.example/appupload/queOrAnswerUploadFile.action");
		upload.addFile(file);
		String reply = upload.upload(0);
		// The id is taken by dropping the reply's first character and last two, then keeping the
		// text after the first colon.
		return reply.substring(1, reply.length() - 2).split(":")[1];
	}

	static String fetch(String url) throws Exception {
		// try-with-resources closes the stream after the whole body is read as UTF-8.
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	private static void click(View view) {
		// Settles after each click so the resulting work finishes before the next step.
		view.performClick();
		AppHost.settle();
	}
}
