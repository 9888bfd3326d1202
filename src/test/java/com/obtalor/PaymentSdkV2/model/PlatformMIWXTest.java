/*
 * Drives PlatformMIWX's payment path in Robolectric. Each test inits SdkAPI with app id 307 and
 * the platform, calls startPay with a charge point, and collects the callback's "code message"
 * text from a queue. HyWxWapPay's work is checked through its log tag, and its test switch decides
 * whether billing reports success.
 */
package com.obtalor.PaymentSdkV2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Payment through PlatformMIWX's starts, with mockwebserver3 as the JVM's HTTP proxy standing in for the order server. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMIWXTest {

	private final MockWebServer server = new MockWebServer();
	/**
	 * A blocking queue lets pay wait for a callback that may arrive on another thread.
	 */
	private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
	private final PaymentCallback callback = new PaymentCallback() {
		public void onCallback(int code, String message, Object data) {
			results.add(code + " " + message);
		}
	};
	private Activity activity;
	private PlatformMIWX platform;

	@Before
	public void setUp() throws Exception {
		server.start();
		// The proxy properties send HttpURLConnection's plain-HTTP requests to this server
		// whatever host the URL names, so tests can still check that host.
		System.setProperty("http.proxyHost", server.getHostName());
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// SdkAPI.init must come first because BaseNet's request params read its app id and uid.
		SdkAPI.init(activity, 307);
		platform = new PlatformMIWX();
		platform.init(activity, callback);
	}

	@After
	public void tearDown() {
		// Resets HyWxWapPay's static switch and the proxy properties, since both outlive the test
		// inside the JVM.
		HyWxWapPay.setPaysForTest(false);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.close();
	}

	/** Pays the charge point and returns "code message" of the callback; toasts are shown. */
	private String pay(String chargePoint) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("GAME_ID", "g7");
		map.put("CHANNEL_ID", "c9");
		map.put("CHARGE_POINT", chargePoint);
		platform.startPay(map, callback);
		// Waits up to 10 s, and a missing callback gives null, which fails the comparison. Idling
		// the main looper afterwards lets posted toasts appear before the caller checks them.
		String result = results.poll(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	@Test
	public void onCreateOfApplicationInitsBillingFromTheAsset() {
		PlatformMIWX.onCreateOfApplication(activity);
		assertEquals("init appId=2882303761500000001 appKey=5101700000001",
				ShadowLog.getLogsForTag("HyWxWapPay").get(0).msg);
	}

	@Test
	public void noNetworkAnswers101WithAToast() throws Exception {
		// With no active network startPay answers 101 before any request, as the zero request
		// count confirms.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("101 网络不可用", pay("1"));
		assertEquals("网络不可用  请打开网络", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.getRequestCount());
	}

	@Test
	public void chargePointWithoutPlatIndexOrMissingAnswers101() throws Exception {
		// Charge point 3 exists without a platIndex and 99 does not exist at all. Both fail
		// locally with 101 and send no order request.
		assertEquals("101 支付参数为null", pay("3"));
		assertEquals("101 支付失败warn", pay("99"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.getRequestCount());
	}

	@Test
	public void goodChargePointOrdersThenPaysThroughBilling() throws Exception {
		server.enqueue(new MockResponse.Builder().body("{\"status\":1,\"order_id\":\"A1\"}").build());
		// Without the test switch, billing answers 101 "unpaid" even though the order call
		// returned status 1 and order A1.
		assertEquals("101 支付失败-1unpaid", pay("2"));
		RecordedRequest order = server.takeRequest();
		assertEquals("netuser.vendor.example", order.getUrl().host());
		assertEquals("/single_miwx/order", order.getUrl().encodedPath());
		// Decodes the form body and checks the pairs in any order, including the uid kept by
		// SdkAPI.init.
		assertTrue(Arrays.asList(URLDecoder.decode(order.getBody().utf8(), "UTF-8").split("&")).containsAll(Arrays.asList(
				"game_id=g7", "channel_id=c9", "product_id=2", "body=新手礼包", "uid=" + SdkAPI.getUid())));
		// The server's order id becomes cpOrderId, and charge point 2 maps to chargeCode
		// newbie_pack with amount 1.
		assertEquals("pay cpOrderId=A1 chargeCode=newbie_pack amount=1", ShadowLog.getLogsForTag("HyWxWapPay").get(0).msg);

		// With the switch on, the next payment, charge point 1 with order A2, ends in 100 and a
		// success toast.
		HyWxWapPay.setPaysForTest(true);
		server.enqueue(new MockResponse.Builder().body("{\"status\":1,\"order_id\":\"A2\"}").build());
		assertEquals("100 支付成功", pay("1"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}
}
