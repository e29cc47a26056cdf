package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.utils.MD5GeneratorUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the company server (it can't be had here) on loopback. A POST needs appKey_ and sign_
 * by getSign's rule. Users: stubs/users.txt (corpCode loginName password userId userName).
 */
public class CompanyServer {

	private final HttpServer mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

	private final Map<String, String> mSessionCorps = new HashMap<>();

	public CompanyServer() throws IOException {
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public String getBaseUrl() {
		return "http://localhost:" + mServer.getAddress().getPort() + "/app/open/";
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] p = pair.split("=", 2);
			form.put(p[0], URLDecoder.decode(p[p.length - 1], UTF_8));
		}
		String path = exchange.getRequestURI().getPath().replaceFirst(".*?/open(/[^.]*).*", "$1");
		String secret = AppEnvConstants.appSecret;
		String corpCode = mSessionCorps.get(form.get("session_"));
		Object answer = null;
		if (AppEnvConstants.appKey.equals(form.get("appKey_"))
				&& MD5GeneratorUtil.getHexMD5(secret + "|" + path + "|" + secret).toUpperCase().equals(form.get("sign_"))) {
			List<Map<String, String>> contacts = new ArrayList<>();
			for (String line : Files.readAllLines(Paths.get("stubs/users.txt"))) {
				String[] user = line.split(" ");
				if (path.equals("/user/loginV2") && user[0].equals(form.get("corpCode"))
						&& user[1].equals(form.get("loginName")) && user[2].equals(form.get("password"))) {
					answer = UUID.randomUUID().toString();
					mSessionCorps.put((String) answer, user[0]);
				} else if (path.equals("/eim/loadAllContactsWithPinyin") && user[0].equals(corpCode)) {
					contacts.add(Map.of("userId", user[3], "userName", user[4]));
					answer = contacts;
				}
			}
		}
		byte[] body = new Gson().toJson(answer).getBytes(UTF_8);
		exchange.sendResponseHeaders(answer == null ? 403 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
