/*
 * Runs the game's start-up and then one payment against a server already listening on the local
 * machine. It prints what Unity received and what the payment answered instead of asserting
 * anything.
 */
package com.obtalor.gamecenter.sdk.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.model.PlatformMIWX;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example, not a test (the plain test run skips it by its name): plays the game's part against
 * stubs/server/GameServer.java on the port given as -Dexample.port: asks for the packs list, then pays
 * one charge point through PlatformMIWX. The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The port comes from example.port and defaults to 8080, and the proxy setting sends every
		// plain-HTTP request there.
		System.setProperty("http.proxyPort", System.getProperty("example.port", "8080"));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAPI.init(activity, 307);

		SdkAPI.getPacksList("OnPacksList");
		// Polls every 100 ms for up to about 10 s until the packs-list thread has logged a Unity
		// message. The main looper is then idled so any posted prompts run.
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag("UnityPlayer").isEmpty(); i++) {
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			System.out.println("Unity got " + item.msg);
		}

		// Billing is set up here from the Application Context, while PlatformMIWXTest passes the
		// Activity.
		PlatformMIWX.onCreateOfApplication(activity.getApplication());
		BlockingQueue<String> results = new LinkedBlockingQueue<String>();
		PaymentCallback callback = (code, message, data) -> results.add(code + " " + message);
		PlatformMIWX platform = new PlatformMIWX();
		platform.init(activity, callback);
		HashMap<String, String> payment = new HashMap<String, String>();
		payment.put("GAME_ID", "307");
		payment.put("CHANNEL_ID", "1");
		payment.put("CHARGE_POINT", "1");
		platform.startPay(payment, callback);
		// poll returns null after 20 s without an answer, and that null is printed.
		System.out.println("Payment answered " + results.poll(20, TimeUnit.SECONDS));
	}
}
