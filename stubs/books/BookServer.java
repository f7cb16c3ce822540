/*
 * Stand-in for the book server at books-host.example, which can't be had here. It answers
 * GET /Ayurveda/draravik/alldata_partN.php (N = 1 to 4) with the rows of part N of stubs/books.tsv
 * as a JSON array, over HTTPS on 127.0.0.1:443, with the key pair that the build makes in
 * target/stubs.p12. Any other path answers 404.
 */
package books;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BookServer {

	private static final Pattern PART = Pattern.compile("/Ayurveda/draravik/alldata_part([1-4])\\.php");

	public static HttpsServer start() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("target/stubs.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		List<String> rows = Files.readAllLines(Paths.get("stubs/books.tsv"), StandardCharsets.UTF_8);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> {
			Matcher m = PART.matcher(exchange.getRequestURI().getPath());
			byte[] body = m.matches() ? json(rows, m.group(1)).getBytes(StandardCharsets.US_ASCII) : new byte[0];
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(m.matches() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	// The first line names the columns; the first column is the part, the others become the keys.
	private static String json(List<String> rows, String part) {
		String[] keys = rows.get(0).split("\t", -1);
		StringBuilder json = new StringBuilder("[");
		for (String row : rows.subList(1, rows.size())) {
			String[] values = row.split("\t", -1);
			if (!values[0].equals(part)) {
				continue;
			}
			json.append(json.length() > 1 ? ",{" : "{");
			for (int i = 1; i < keys.length; i++) {
				json.append(i > 1 ? "," : "").append(quote(keys[i])).append(':').append(quote(values[i]));
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	// Every character outside printable ASCII goes out as \\uXXXX, as PHP's json_encode writes it.
	private static String quote(String text) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('"').toString();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Book server stand-in on https://127.0.0.1:443");
	}
}
