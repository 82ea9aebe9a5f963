// Stand-in for the video site: a small HTTP proxy that serves the file <root>/<host>/<path>, with
// ?query when there is one, and 404 where there is no file. The app reaches it through the JVM's
// http.proxyHost / http.proxyPort, so its URLs stay as they are.
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class SiteServer {

	/** Starts the server over root on a free loopback port and points the JVM's proxy at it. */
	public static HttpServer start(File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
			File file = new File(root, uri.getHost() + uri.getRawPath() + query);
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
