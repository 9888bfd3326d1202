package com.obtalor.gamecenter.sdk.offline.net;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** mockwebserver3 as the JVM's HTTPS proxy, with a certificate for the servers' host that HttpsURLConnection trusts. */
public class HttpsProxy {

	public static MockWebServer start() throws IOException {
		HeldCertificate host = new HeldCertificate.Builder().addSubjectAlternativeName("api.service.example").build();
		MockWebServer server = new MockWebServer();
		server.useHttps(new HandshakeCertificates.Builder().heldCertificate(host).build().sslSocketFactory());
		server.start();
		HttpsURLConnection.setDefaultSSLSocketFactory(
				new HandshakeCertificates.Builder().addTrustedCertificate(host.certificate()).build().sslSocketFactory());
		System.setProperty("https.proxyHost", server.getHostName());
		System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	/** Queues the answer to one request, after the proxy's answer to its CONNECT; the client keeps no tunnel. */
	public static void enqueue(MockWebServer server, String answer) {
		server.enqueue(new MockResponse.Builder().inTunnel().build());
		server.enqueue(new MockResponse.Builder().body(answer).addHeader("Connection", "close").build());
	}

	/** Takes one request that came through the tunnel. */
	public static RecordedRequest take(MockWebServer server) throws InterruptedException {
		server.takeRequest();
		return server.takeRequest();
	}

	public static void stop(MockWebServer server) {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		server.close();
	}
}
