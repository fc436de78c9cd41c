/*
 * Stand-in for two servers that can't be had here (not rebuilt): the game's ranking server and
 * Twitter's API. A small HTTP server on this machine (the JDK's com.sun.net.httpserver) that keeps
 * what is posted to it and answers from that. The code's host names reach it through settings
 * (the JVM's http proxy, twitter4j's own URLs), never through the code's URLs. It has no
 * geolocation: every player gets the country (a flag tile index) it was started with.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
	/** One record posted to /highscore/1to50/ranking; the time is in hundredths of a second. */
	public static class Record {
		public final String m_strName;
		public final int m_iSecond;
		public final String m_strFaceBookID;
		public final String m_strSerial;
		public final String m_strCountry;
		public final LocalDate m_Date;

		Record(Map<String, String> params, String strCountry) {
			m_strName = params.getOrDefault("name", "");
			m_iSecond = Integer.parseInt(params.get("second"));
			m_strFaceBookID = params.getOrDefault("facebookid", "0");
			m_strSerial = params.getOrDefault("serial", "");
			m_strCountry = strCountry;
			m_Date = LocalDate.now();
		}
	}

	public final List<Record> m_Records = new ArrayList<Record>();
	public final List<String> m_Statuses = new ArrayList<String>();
	private final HttpServer m_Server;
	private final String m_strCountry;
	private int m_iTokens;

	public static StandInServer start(int iPort, String strCountry) throws IOException {
		return new StandInServer(iPort, strCountry);
	}

	private StandInServer(int iPort, String strCountry) throws IOException {
		m_strCountry = strCountry;
		m_Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), iPort), 0);
		m_Server.createContext("/", this::handle);
		m_Server.start();
	}

	public void stop() {
		m_Server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		try (InputStream body = exchange.getRequestBody()) {
			params.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
		}
		String answer = null;
		try {
			if (path.equals("/highscore/1to50/ranking")) {
				m_Records.add(new Record(params, m_strCountry));
				answer = "OK";
			} else if (path.equals("/highscore/1to50/worldranking")) {
				answer = ranking(params.get("serial"), null, null);
			} else if (path.equals("/highscore/1to50/countryranking")) {
				answer = ranking(params.get("serial"), m_strCountry, null);
			} else if (path.equals("/highscore/1to50/todayranking")) {
				answer = ranking(params.get("serial"), null, LocalDate.now());
			} else if (path.equals("/highscore/1to50/facebookscore")) {
				Record best = best(m_Records, r -> r.m_strFaceBookID.equals(params.get("facebookid")));
				answer = best == null ? null : Integer.toString(best.m_iSecond);
			} else if (path.equals("/oauth/request_token")) {
				++m_iTokens;
				answer = "oauth_token=request" + m_iTokens + "&oauth_token_secret=requestsecret" + m_iTokens + "&oauth_callback_confirmed=true";
			} else if (path.equals("/oauth/access_token")) {
				// the PIN comes as oauth_verifier, in the body or in the Authorization header
				String auth = exchange.getRequestHeaders().getFirst("Authorization");
				// Any verifier is taken here, while Twitter's API gives an access token only for
				// the PIN it issued.
				if (params.containsKey("oauth_verifier") || (auth != null && auth.contains("oauth_verifier=")))
					answer = "oauth_token=access" + m_iTokens + "&oauth_token_secret=accesssecret" + m_iTokens + "&user_id=" + m_iTokens + "&screen_name=player";
			} else if (path.equals("/1.1/statuses/update.json") && params.containsKey("status")) {
				m_Statuses.add(params.get("status"));
				answer = "{\"id\":" + m_Statuses.size() + ",\"text\":\"\",\"created_at\":\"Sat Dec 12 00:00:00 +0000 2026\"}";
			}
		} catch (RuntimeException e) {
			answer = null;
		}
		byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Record best(List<Record> records, java.util.function.Predicate<Record> filter) {
		return records.stream().filter(filter).min(Comparator.comparingInt(r -> r.m_iSecond)).orElse(null);
	}

	/** Every record kept, best first (n, t, s each), then the asking serial's best (mn, mr, mt, ms). */
	private String ranking(String strSerial, String strCountry, LocalDate date) {
		List<Record> records = new ArrayList<Record>();
		for (Record r : m_Records)
			if ((strCountry == null || r.m_strCountry.equals(strCountry)) && (date == null || r.m_Date.equals(date)))
				records.add(r);
		records.sort(Comparator.comparingInt(r -> r.m_iSecond));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ranking>");
		for (Record r : records)
			xml.append("<rank><n>").append(escape(r.m_strName)).append("</n><t>").append(r.m_strCountry).append("</t><s>").append(r.m_iSecond).append("</s></rank>");
		Record mine = best(records, r -> r.m_strSerial.equals(strSerial));
		if (mine != null)
			xml.append("<my><mn>").append(escape(mine.m_strName)).append("</mn><mr>").append(records.indexOf(mine) + 1).append("</mr><mt>").append(mine.m_strCountry).append("</mt><ms>").append(mine.m_iSecond).append("</ms></my>");
		return xml.append("</ranking>").toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Map<String, String> parse(String s) {
		Map<String, String> params = new HashMap<String, String>();
		if (s != null && !s.isEmpty())
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		return params;
	}

	/** Runs the stand-in until the process ends: the port from -Dstandin.port, the country from the first argument. */
	public static void main(String[] args) throws IOException {
		start(Integer.getInteger("standin.port", 18089), args.length > 0 ? args[0] : "0");
	}
}
