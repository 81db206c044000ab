/*
 * Stand-in for the web sites that the app reads (www.hbfootball.com, www.whzallfc.cn, the Sina
 * sports pages, www.douban.com notes, blog.example and the emblem picture), which can't be reached
 * here. It is a small HTTP proxy: with the JVM's http.proxyHost=127.0.0.1 and http.proxyPort set
 * to its port, the app's own addresses come here unchanged. A request for http://HOST/PATH?QUERY
 * is answered with the file SITES/HOST/PATH (a path ending in / gives its index.html; the query is
 * ignored), as HTML or as the picture's type; a missing file gives 404.
 * SITES is the system property "sites" or the second argument, stubs/sites by default.
 * Run alone: java stubs/proxy/SiteProxy.java [port] [sites]
 */
package proxy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class SiteProxy implements HttpHandler {
	private final File sites;
	private final HttpServer server;

	public SiteProxy(int port, File sites) throws IOException {
		this.sites = sites;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts on a free port and points this JVM's HTTP proxy settings at it. */
	public static SiteProxy forThisJvm() throws IOException {
		SiteProxy proxy = new SiteProxy(0, new File(System.getProperty("sites", "stubs/sites")));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxy.port()));
		return proxy;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost()
				: exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
		String path = uri.getPath().endsWith("/") ? uri.getPath() + "index.html" : uri.getPath();
		// Any request method gets the file read from SITES/HOST, and the named host is never
		// contacted, unlike a real HTTP proxy, which forwards each request, including its method
		// and query, to that host and relays the host's own answer.
		File file = new File(new File(sites, host), path);
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String name = file.getName();
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
				: name.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8");
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String sites = args.length > 1 ? args[1] : System.getProperty("sites", "stubs/sites");
		new SiteProxy(port, new File(sites));
		System.out.println("Stand-in web sites from " + sites + ", proxy on 127.0.0.1:" + port);
	}
}
