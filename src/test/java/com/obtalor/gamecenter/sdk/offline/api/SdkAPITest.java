/*
 * Tests SdkAPI's start-up prompts in Robolectric. Each start() clears SdkAPI's static flags to
 * model a fresh process while SharedPreferences persist, so StartupTimes grows and earlier answers
 * carry over. settle joins the SDK's threads and drains the main looper, so prompts posted by
 * PacksListThread and the upload thread exist before dialogs() counts them. Certification uploads
 * go through the server returned by HttpsProxy.start.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obtalor.gamecenter.sdk.offline.net.HttpsProxy;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import java.net.URLDecoder;
import java.time.Duration;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.QueueDispatcher;
import mockwebserver3.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start-up: SdkAPI's init and packs-list call, with mockwebserver3 as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class SdkAPITest {

	private final MockWebServer server = new MockWebServer();
	private MockWebServer tls;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		((QueueDispatcher) server.getDispatcher()).setFailFast(true);
		server.start();
		tls = HttpsProxy.start();
		System.setProperty("http.proxyHost", server.getHostName());
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 2048 MB keeps the low-memory prompt off unless a test lowers it. The value is set on the
		// ActivityManager shadow that Utils.getTotalMemory reads.
		setTotalMemoryMb(2048);
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.close();
		HttpsProxy.stop(tls);
	}

	private void setTotalMemoryMb(long mb) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.totalMem = mb * 1024 * 1024;
		shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(info);
	}

	/** One start of the game in a new process: init, then the packs-list call answered with {status, param}. */
	private RecordedRequest start(int appId, int status, String param) throws Exception {
		// Statics survive between starts in one JVM, so they are cleared here, including
		// isshowcha, which SdkAPI only ever sets to 2.
		SdkAPI.isfirstgetPacklist = false;
		SdkAPI.showAgreement = SdkAPI.showCertification = SdkAPI.showPreventAddiction = false;
		SdkAPI.showTksSuppor = SdkAPI.showtwoTksSuppor = SdkAPI.showLowMemory = false;
		SdkAPI.isshowcha = 0;
		SdkAPI.init(activity, appId);
		return packsList("{\"status\":" + status + ",\"param\":" + param + "}");
	}

	private RecordedRequest packsList(String answer) throws Exception {
		// The answer is enqueued before the call so the worker thread finds it, and takeRequest
		// then returns what the SDK sent.
		server.enqueue(new MockResponse.Builder().body(answer).build());
		SdkAPI.getPacksList("OnPacksList");
		settle();
		return server.takeRequest();
	}

	/** Waits for the SDK's threads, then runs what they posted to the main thread. */
	private void settle() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The package prefix matches PacksListThread and OuyaUDialog's anonymous upload
			// thread, so the test waits for their network work before idling.
			if (thread.getClass().getName().startsWith("com.obtalor")) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks how many dialogs have shown in this test and returns the latest, as an AlertDialog. */
	private AlertDialog dialogs(int shown) {
		// The shown-dialog list covers the whole test, so counts add up across starts.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void click(AlertDialog dialog, int button) throws InterruptedException {
		dialog.getButton(button).performClick();
		settle();
	}

	private String title(Dialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void packsListReachesUnityAndClearsKeptOrderOnStatus1() throws Exception {
		// A kept order is sent with the packs-list request. Status 0 leaves it stored and status 1
		// clears it.
		activity.getSharedPreferences("order_info_file", Context.MODE_PRIVATE).edit().putString("order_info", "{\"order_id\":\"o1\"}").commit();
		RecordedRequest request = start(307, 0, "{}");
		assertEquals("/bigbear/getPacksList", request.getUrl().encodedPath());
		assertTrue(URLDecoder.decode(request.getBody().utf8(), "UTF-8").contains("orders={\"order_id\":\"o1\"}"));
		assertEquals("o1", Utils.getOrderInfo(activity).optString("order_id"));

		start(307, 1, "{}");
		assertNull(Utils.getOrderInfo(activity));
		// Index 1 is the second start's reply, forwarded unchanged to the OnPacksList method of
		// SdkAPI.
		assertEquals("SdkAPI.OnPacksList: {\"status\":1,\"param\":{}}",
				ShadowLog.getLogsForTag("UnityPlayer").get(1).msg);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void agreementAcceptedOnceIsNotShownAgain() throws Exception {
		start(307, 1, "{\"showAgreement\":\"1\"}");
		AlertDialog agreement = dialogs(1);
		// Accepting stores hasAgreenString "1", so the second start adds no dialog and the count
		// stays at 1.
		assertFalse(shadowOf(agreement).isCancelable());
		click(agreement, AlertDialog.BUTTON_POSITIVE);
		assertEquals("1", SdkAPI.pre.getString("hasAgreenString", "0"));

		start(307, 1, "{\"showAgreement\":\"1\"}");
		dialogs(1);
	}

	@Test
	public void certificationTwoMustBeSentAndIsKept() throws Exception {
		// With both flags set only certification shows, and isshowcha 2 hides its negative button
		// and makes it uncancellable.
		start(307, 1, "{\"showCertification\":\"2\",\"showAgreement\":\"1\"}");
		AlertDialog certification = dialogs(1);
		assertEquals("实名认证", title(certification));
		assertFalse(shadowOf(certification).isCancelable());
		assertEquals(View.GONE, certification.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		// The custom view's first child is the LinearLayout holding the name field and then the id
		// field.
		LinearLayout fields = (LinearLayout) ((ViewGroup) certification.findViewById(android.R.id.custom)).getChildAt(0);
		((EditText) fields.getChildAt(0)).setText("张三");
		((EditText) fields.getChildAt(1)).setText("12345");
		// An id of 5 characters fails the more-than-10 check, so only the toast appears and
		// nothing is uploaded.
		click(certification, AlertDialog.BUTTON_POSITIVE);
		assertEquals("请输入正确的姓名和身份证号", ShadowToast.getTextOfLatestToast());

		((EditText) fields.getChildAt(1)).setText("110101199001011234");
		HttpsProxy.enqueue(tls, "{\"status\":0}");
		// Status 0 counts as a failure: a retry toast appears and the dialog stays open.
		click(certification, AlertDialog.BUTTON_POSITIVE);
		assertEquals("提交失败, 请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(certification.isShowing());

		// The failed upload's request is taken first, so the next take returns the successful one.
		HttpsProxy.take(tls);
		HttpsProxy.enqueue(tls, "{\"status\":1}");
		click(certification, AlertDialog.BUTTON_POSITIVE);
		RecordedRequest upload = HttpsProxy.take(tls);
		assertEquals("/sdk/uploadIdentityInfo", upload.getUrl().encodedPath());
		// After success the dialog closes and the 18-character id is stored as IDString.
		assertTrue(URLDecoder.decode(upload.getBody().utf8(), "UTF-8").contains("usename=张三&usecode=110101199001011234"));
		assertFalse(certification.isShowing());
		assertEquals("110101199001011234", SdkAPI.pre.getString("IDString", "0"));

		// The stored IDString passes the length check, so this start adds no dialog.
		start(307, 1, "{\"showCertification\":\"2\"}");
		dialogs(1);
	}

	@Test
	public void certificationOneCanBeLeftForLater() throws Exception {
		start(307, 1, "{\"showCertification\":\"1\"}");
		AlertDialog certification = dialogs(1);
		// With value "1" the dialog is cancellable, and its negative button closes it.
		assertTrue(shadowOf(certification).isCancelable());
		click(certification, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(certification.isShowing());
	}

	@Test
	public void preventAddictionTellsThePlayerWhenTheMinutesAreUp() throws Exception {
		start(307, 1, "{\"PreventAddiction\":\"2\"}");
		assertTrue(SdkAPI.showPreventAddiction);
		// PreventAddiction "2" schedules the reminder at 120 s: there is nothing at 119 s, and the
		// dialog appears one second later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
		dialogs(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("您已游戏2分钟, 请注意休息", shadowOf(dialogs(1)).getMessage());

		// Value "0" turns the reminder off, so an hour later the count is still the one earlier
		// dialog.
		start(307, 1, "{\"PreventAddiction\":\"0\"}");
		assertFalse(SdkAPI.showPreventAddiction);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		dialogs(1);
	}

	@Test
	public void thanksShowOnAListedStartupOnce() throws Exception {
		// commentCount "2_5" matches StartupTimes 2: the first start shows nothing and the second
		// shows the thanks dialog.
		start(307, 1, "{\"commentCount\":\"2_5\"}");
		dialogs(0);
		start(307, 1, "{\"commentCount\":\"2_5\"}");
		assertEquals("感谢支持", title(dialogs(1)));
		// A further fetch without start() finds isfirstgetPacklist still true, so no prompt logic
		// runs again.
		packsList("{\"status\":1,\"param\":{\"commentCount\":\"2_5\"}}");
		dialogs(1);
	}

	@Test
	public void lowMemoryPromptsApp307UntilDontRemind() throws Exception {
		setTotalMemoryMb(512);
		// 512 MB with app id 308 stays silent, because only app id 307 gets the prompt.
		start(308, 1, "{}");
		dialogs(0);
		start(307, 1, "{}");
		AlertDialog lowMemory = dialogs(1);
		assertEquals("提示", title(lowMemory));
		// The positive button saves nothing, so the next start prompts again. The negative button
		// stores LowMemory "1", and the last start adds no dialog.
		click(lowMemory, AlertDialog.BUTTON_POSITIVE);
		start(307, 1, "{}");
		click(dialogs(2), AlertDialog.BUTTON_NEGATIVE);
		start(307, 1, "{}");
		dialogs(2);
	}
}
