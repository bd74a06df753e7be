package com.zenlemex.ca.filter;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs stubs/WEB-INF/web.xml in Jetty on port 8080, as its authURL says.
 */
public class DeploymentTest {

	private static Server server = new Server(8080);

	@BeforeClass
	public static void start() throws Exception {
		WebAppContext context = new WebAppContext("stubs", "/");
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doGet(HttpServletRequest req, HttpServletResponse resp)
					throws IOException {
				// Path /x throws so chainErrorIsNotHidden sees a failure raised after the filter
				// let the request through.
				if ("/x".equals(req.getPathInfo())) {
					throw new IOException();
				}
				// Prints the CA_USER attribute, which the test expects to read {username=alice}
				// after a good sign-in.
				resp.getWriter().print(req.getAttribute("CA_USER"));
			}
		}), "/user/*");
		server.setHandler(context);
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static String get(String path) throws IOException {
		try (InputStream in = new URL("http://localhost:8080" + path).openStream()) {
			Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A");
			// The \A delimiter makes next() return the whole body; an empty body has no token, so
			// it maps to an empty string.
			return body.hasNext() ? body.next() : "";
		}
	}

	@Test
	public void ajaxLoginAnswersItself() throws IOException {
		assertEquals("{'isSuccess':true,code:'OK',msg:'authenticated'}",
				get("/login?username=alice&password=secret"));
		assertEquals("{'isSuccess':false,code:'USERNAME_PASSWORD',msg:'wrong username or password'}",
				get("/login?username=alice&password=wrong"));
	}

	@Test
	public void filterHandsOnUserOrStops() throws IOException {
		assertEquals("{username=alice}", get("/user/?username=alice&password=secret"));
		assertEquals("", get("/user/?username=alice&password=wrong"));
	}

	@Test(expected = IOException.class)
	public void chainErrorIsNotHidden() throws IOException {
		get("/user/x?username=alice&password=secret");
	}
}
