package com.obtalor.gamecenter.sdk.offline.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.QueueDispatcher;
import mockwebserver3.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each PlanNet call, with mockwebserver3 as the JVM's HTTP proxy standing in for the game's servers. */
@RunWith(RobolectricTestRunner.class)
public class PlanNetTest {

	private final MockWebServer server = new MockWebServer();
	private MockWebServer tls;
	private Activity activity;
	private PlanNet net;

	@Before
	public void setUp() throws Exception {
		((QueueDispatcher) server.getDispatcher()).setFailFast(true);
		server.start();
		tls = HttpsProxy.start();
		System.setProperty("http.proxyHost", server.getHostName());
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAPI.init(activity, 307);
		net = new PlanNet(activity);
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.close();
		HttpsProxy.stop(tls);
	}

	/** Runs the call against a queued answer; checks path, basic params and fields; returns the form sent. */
	private List<String> expect(String path, Callable<Object> call, String... fields) throws Exception {
		String answer = "{\"status\":1,\"n\":" + server.getRequestCount() + "}";
		server.enqueue(new MockResponse.Builder().body(answer).build());
		Object result = call.call();
		RecordedRequest request = server.takeRequest();
		assertEquals(path, request.getUrl().encodedPath());
		List<String> form = new ArrayList<String>();
		for (String pair : request.getBody().utf8().split("&")) {
			form.add(URLDecoder.decode(pair, "UTF-8"));
		}
		assertTrue(form.toString(), form.containsAll(Arrays.asList("app_id=307", "uid=" + SdkAPI.getUid(),
				"package_name=" + activity.getPackageName(), "version_code=" + Constants.VISION_CODE)));
		assertTrue(form.toString(), form.containsAll(Arrays.asList(fields)));
		if (result != null) {
			assertEquals(answer, result.toString());
		}
		return form;
	}

	@Test
	public void configCalls() throws Exception {
		expect("/bigbear/getLogInit", () -> net.getLogInit());
		expect("/game/getModelConfig", () -> net.getModelConfig("t", "m"), "token=t", "type=m");
		expect("/newgame/getGameParam", () -> { net.getGameParam("t", "9"); return null; }, "token=t", "abc12345=9");
		expect("/apporder/getOtherPayData", () -> net.getTotelPrice("t", "s", "e"),
				"token=t", "date_start=s", "date_end=e", "plat=android");
		expect("/newGame/getGameInfo", () -> net.getGameInfo("t", "u2"), "token=t", "uid=u2");
		expect("/bigbear/getPacksList", () -> net.getPacksList());

		HttpsProxy.enqueue(tls, "{\"status\":1}");
		assertEquals("{\"status\":1}", net.uploaduseList("name", "110"));
		RecordedRequest identity = HttpsProxy.take(tls);
		assertEquals("/sdk/uploadIdentityInfo", identity.getUrl().encodedPath());
		assertNotNull(identity.getHandshake());
		assertTrue(identity.getBody().utf8().endsWith("&usename=name&usecode=110"));

		server.enqueue(new MockResponse.Builder().body("{\"vip\":0}").build());
		assertEquals("{\"vip\":0}", net.getMonthList());
		RecordedRequest month = server.takeRequest();
		assertEquals("/apporder/isvipmonthly", month.getUrl().encodedPath());
		assertEquals(0, month.getBodySize());
	}

	@Test
	public void rewardCalls() throws Exception {
		expect("/bigbear/getCDKey", () -> net.getCDKey("t", "K1"), "token=t", "cdkey=K1");
		expect("/game/shareApp", () -> net.shareApp("2"), "type=2");
		expect("/bigbear/getRate", () -> net.getRate("t", "5"), "token=t", "score=5");
		expect("/bigbear/getPuzzlePieces", () -> net.getPuzzlePieces("t"), "token=t");
		expect("/bigbear/rechargeGoods", () -> net.rechargeGoods("t", "139", "d"), "token=t", "phone=139", "data=d");
		expect("/bigbear/addRewards", () -> net.addRewards("t", "i7"), "token=t", "type=i7");
	}

	@Test
	public void rankCalls() throws Exception {
		expect("/bigbear/addRankData", () -> net.addRankData("t", "1200"), "token=t", "score=MTIwMA==", "isScore=2");
		expect("/bigbear/addRankDataNew", () -> net.addRankDataNew("t", "1200"), "token=t", "score=1200");
		expect("/bigbear/getAddRank", () -> net.getAddRank("t", "1"), "token=t", "type=1");
		expect("/bigbear/getScoreList", () -> net.getScoreList("t", "2"), "token=t", "type=2");
		expect("/Newgame/setAllRanks", () -> net.setAllRanks("r", "99"), "type=r", "value=99");
		expect("/Newgame/getAllRanks", () -> net.getAllRanks("r"), "type=r");
	}

	@Test
	public void rechargeLogGoesRealTimeOnceLogConfigIsHeld() throws Exception {
		expect("/log/addrechargelog", () -> net.addRechargeLog("t", "d"), "token=t", "score=d");
		Constants.logInitJson = "{\"status\":1}";
		try {
			expect("/log/logRealTime", () -> net.addRechargeLog("t", "d"), "token=t", "score=d");
		} finally {
			Constants.logInitJson = "";
		}
	}

	@Test
	public void matchCalls() throws Exception {
		expect("/bigbear/getPkUserCount", () -> net.getPkUserCount("t"), "token=t");
		expect("/bigbear/pkBaomin", () -> net.pkBaomin("t", "1"), "token=t", "type=1");
		expect("/bigbear/addPkScore", () -> net.addPkScore("t", "d"), "token=t", "data=d");
		expect("/bigbear/getZhengBaiSai/", () -> net.getZhengBaiSai("1", "t"), "type=1", "token=t");
		expect("/bigbear/addScore/", () -> net.addScore("d", "1", "t"), "data=d", "type=1", "token=t");
		expect("/activity/getJingjiConfig", () -> net.getJingJiConfig("t"), "token=t");
		expect("/activity/addJingjiScore", () -> net.addJingJiScore("t", "d"), "token=t", "data=d");
		expect("/activity/getJingjiRank", () -> net.getJingJiRank("10"), "limit=10");
		expect("/activity/getJingjiReward", () -> net.getJingJiReward("t"), "token=t");
		expect("/Newgame/getPvpUserList", () -> net.getPvpUserList("3"), "score=3");
		expect("/Newgame/getPvpUserData", () -> net.getPvpUserData("f"), "fuid=f");
		expect("/Newgame/addPvpScore", () -> net.addPvpScore("f", "8", "1"), "type=f", "score=8", "result=1");
		expect("/Newgame/getPvpRank", () -> net.getPvpRank("20"), "offset=20");
		expect("/Newgame/game3v3Archive", () -> net.save3V3Archive("a"), "data=a");
		expect("/Newgame/game3v3getRandomByRange", () -> net.get3V3RandomByRange("g", "1", "9"),
				"group=g", "floor=1", "ceil=9");
		expect("/Newgame/game3v3commonsavescore", () -> net.save3V3Score("r", "5"), "rank_type=r", "increment=5");
		expect("/Newgame/game3v3gettop10", () -> net.get3V3Top10("r"), "rank_type=r");
		expect("/Newgame/game3v3commongetranking", () -> net.get3V3Rank("r", 4), "rank_type=r", "count=4");
	}

	@Test
	public void activityAndLogCalls() throws Exception {
		expect("/game/addGameClickLog", () -> { net.addGameClickLog("t", 5, 2); return null; }, "id=5", "token=t", "type=2");
		expect("/game/addGameClickLog", () -> { net.addGameClickLog("t", 5, 2, 3); return null; },
				"id=5", "token=t", "type=2", "param=3");
		expect("/game/getMailList", () -> net.getMailList("t"), "token=t");
		expect("/bigbear/addChenJiu", () -> { net.addChenJiu("t", 4); return null; }, "token=t", "score=4");
		expect("/bigbear/getChenJiu", () -> net.getChenJiu("t"), "token=t", "limit=50");
		expect("/bigbear/isSendShiWu/", () -> net.isSendShiWu("g", "d", "6", 1, "t"),
				"gid=g", "data=d", "payLimit=6", "type=1", "token=t");
		expect("/activity/config/", () -> net.activityConfig("d", "6", "t"), "data=d", "payLimit=6", "token=t");
		expect("/activity/luckyWheelResult/", () -> net.luckyWheelResult("d", "6", "t"), "data=d", "payLimit=6", "token=t");
	}

	@Test
	public void genericCalls() throws Exception {
		expect("/any/path", () -> net.getCommonData("any/path"));
		expect("/game/getCollectionData", () -> net.getCollectionData());
		expect("/any/method", () -> net.commonMethod("any/method", "{\"a\":\"1\",\"b\":\"x y\"}", "t"),
				"token=t", "a=1", "b=x y");
		expect("/any/method", () -> net.commonMethod("any/method", "{}", "t"), "token=t");
	}

	@Test
	public void cloudSaveAndHeartbeat() throws Exception {
		expect("/Newgame/gameArchive", () -> net.gameArchive("save"), "data=save", "token=" + SdkAPI.getToken());
		expect("/ultramanhelp/downloadSuccessNotify", () -> net.notifyGameArchiveFile("k"), "unique_key=k");
		expect("/ultramanhelp/checkUserCloudArchiveInfo", () -> net.getArchiveStatus(2), "type=2");
		expect("/ultramanhelp/heartbeat", () -> net.checkHeart(), "hasPayRecord=0");
		activity.getSharedPreferences("lt_payment_file", Context.MODE_PRIVATE).edit().putInt("PayCode", 3).commit();
		expect("/ultramanhelp/heartbeat", () -> net.checkHeart(), "hasPayRecord=3");

		File save = new File(activity.getFilesDir(), "save.dat");
		Files.write(save.toPath(), "archive-bytes".getBytes(StandardCharsets.UTF_8));
		server.enqueue(new MockResponse.Builder().body("{\"status\":1}").build());
		assertEquals("{\"status\":1}", net.uploadGameArchiveFile(save.getPath(), 2));
		RecordedRequest upload = server.takeRequest();
		assertEquals("/ultramanhelp/uploadarchive", upload.getUrl().encodedPath());
		assertTrue(upload.getHeaders().get("Content-Type").startsWith("multipart/form-data"));
		String body = upload.getBody().utf8();
		assertTrue(body, body.contains("name=\"vip\"\r\n\r\n2\r\n"));
		assertTrue(body, body.contains("name=\"uid\"\r\n\r\n" + SdkAPI.getUid() + "\r\n"));
		assertTrue(body, body.contains("filename=\"save.dat\"\r\nContent-Type: application/octet-stream\r\n\r\narchive-bytes\r\n"));

		HttpsProxy.enqueue(tls, "{\"status\":1,\"download_url\":\"https://api.service.example/files/a.xml\"}");
		HttpsProxy.enqueue(tls, "<map/>");
		JSONObject download = new JSONObject(net.downloadGameArchiveFile("k"));
		RecordedRequest archive = HttpsProxy.take(tls);
		assertNotNull(archive.getHandshake());
		assertTrue(archive.getBody().utf8().endsWith("&unique_key=k"));
		assertEquals("/files/a.xml", HttpsProxy.take(tls).getUrl().encodedPath());
		File saved = new File(download.getString("path"));
		assertEquals("/data/data/" + activity.getPackageName() + "/shared_prefs/archive_tmp.xml", saved.getPath());
		assertEquals("<map/>", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
		saved.delete();

		HttpsProxy.enqueue(tls, "{\"status\":1,\"download_url\":\"http://api.service.example/files/a.xml\"}");
		server.enqueue(new MockResponse.Builder().body("<map/>").build());
		assertFalse(new JSONObject(net.downloadGameArchiveFile("k")).has("path"));
		assertFalse(saved.exists());
	}

	@Test
	public void unreachableServerLeavesWhatEachCatchLeaves() throws Exception {
		server.close();
		tls.close();
		assertEquals("", net.getLogInit());
		assertEquals("", net.getJingJiConfig("t"));
		assertNull(net.getGameInfo("t", ""));
		assertEquals("", net.uploadGameArchiveFile(new File(activity.getFilesDir(), "none").getPath(), 1));
		assertEquals("", net.downloadGameArchiveFile("k"));
	}
}
