package com.fenvirix.Qapp0000000300000007;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the quiz server, which can't be had here: a small HTTP server on 127.0.0.1.
 * adchk.php, updatechk.php and statuschk.php answer "#0", and validchk.php (billing) answers
 * "#2", unpaid, unless a test sets another value with setAnswer. qresult.php and aresult.php keep
 * each posted form for the caller to read. Any other page answers 404.
 */
public class QuizServerStub {
	private final HttpServer server;
	private final Map<String, Integer> mapAnswer = new ConcurrentHashMap<String, Integer>();
	public final List<Map<String, String>> listQResult = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<Map<String, String>> listAResult = new CopyOnWriteArrayList<Map<String, String>>();

	public QuizServerStub() throws IOException {
		mapAnswer.put("adchk.php", 0);
		mapAnswer.put("validchk.php", 2);
		mapAnswer.put("updatechk.php", 0);
		mapAnswer.put("statuschk.php", 0);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Sets the "#n" answer of a check page; only tests call it. */
	public void setAnswer(String sPage, int iValue) {
		mapAnswer.put(sPage, iValue);
	}

	public String url(String sPage) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + sPage;
	}

	/** Points the app's server settings at this stand-in. */
	public void pointConfig() {
		Config.sAdChk = url("adchk.php");
		Config.sValidChk = url("validchk.php");
		Config.sUpdateChk = url("updatechk.php");
		Config.sStatusChk = url("statuschk.php");
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String sPage = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> mapForm = new HashMap<String, String>();
		String sBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String sPair : sBody.split("&")) {
			String[] arySplit = sPair.split("=", 2);
			if (arySplit.length == 2) {
				mapForm.put(URLDecoder.decode(arySplit[0], StandardCharsets.UTF_8), URLDecoder.decode(arySplit[1], StandardCharsets.UTF_8));
			}
		}
		String sReply;
		if (mapAnswer.containsKey(sPage)) {
			sReply = "#" + mapAnswer.get(sPage);
		} else if (sPage.equals("qresult.php")) {
			listQResult.add(mapForm);
			sReply = "OK";
		} else if (sPage.equals("aresult.php")) {
			listAResult.add(mapForm);
			sReply = "OK";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] aryReply = sReply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, aryReply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(aryReply);
		}
	}
}
