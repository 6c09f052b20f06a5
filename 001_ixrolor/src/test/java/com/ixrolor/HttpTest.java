/*
 * Runs the request wrappers against two HttpServer instances started on loopback before each test.
 * One has handlers that echo the request, return XML, redirect, stall until a latch opens, or
 * require basic credentials; the other acts as a proxy that records what reaches it. Tests cover
 * synchronous and asynchronous sends, response forms, aborts, timeouts, URL options, proxy
 * settings and misuse. One thread pool runs both servers and side tasks, and stopServers opens the
 * latch before stopping anything so a stalled /slow handler can finish.
 */
package com.ixrolor;

import static org.junit.Assert.*;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import jalmero.JComException;
import jalmero.JComVariant;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** HTTP requests through the wrappers, against servers of the test's own on 127.0.0.1. */
public class HttpTest
{
    /**
     * Runs the handlers of both servers and the abort task in abortStopsARequest; it is shut down
     * in stopServers.
     */
    private final ExecutorService threads = Executors.newCachedThreadPool();
    /**
     * Holds each /slow handler until a test or stopServers counts it down.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Lines of the form "URI Proxy-Authorization" recorded by the proxy; handlers run on pool
     * threads, so writes are synchronized.
     */
    private final List<String> proxied = new ArrayList<>();
    private HttpServer server;
    private HttpServer proxy;
    private String base;

    /**
     * The text is sent as UTF-8 with its exact length, so the client receives a fixed
     * Content-Length, and the exchange is closed.
     */
    private static void reply(HttpExchange x, int status, String type, String text) throws IOException
    {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private HttpServer start() throws IOException
    {
        // Port 0 lets the system pick a free port; the real one is read back through getAddress.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.setExecutor(threads);
        s.start();
        return s;
    }

    @Before
    public void startServers() throws IOException
    {
        server = start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Replies "METHOD URI BODY", adding " proxy-auth" when a Proxy-Authorization header
        // reached the server, and copies X-Test back as X-Echo, or "-" when absent.
        server.createContext("/echo", x ->
        {
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String seen = x.getRequestHeaders().getFirst("X-Test");
            x.getResponseHeaders().add("X-Echo", seen == null ? "-" : seen);
            String auth = x.getRequestHeaders().getFirst("Proxy-Authorization");
            reply(x, 200, "text/plain; charset=UTF-8", x.getRequestMethod() + " " + x.getRequestURI() + " " + body
                + (auth == null ? "" : " proxy-auth"));
        });
        server.createContext("/xml", x -> reply(x, 200, "text/xml", "<r a='1'><c/></r>"));
        // A charset name the client cannot map; the test expects the text to be read anyway.
        server.createContext("/odd", x -> reply(x, 200, "text/xml; charset=none", "<r/>"));
        // Decodes the body as ISO-8859-1, so the reply matches only if the client wrote the body
        // in that encoding.
        server.createContext("/latin", x ->
            reply(x, 200, "text/plain", new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
        server.createContext("/r", x ->
        {
            x.getResponseHeaders().add("Location", "/final");
            reply(x, 302, "text/plain", "");
        });
        server.createContext("/slow", x ->
        {
            try
            {
                // The wait is capped at 10 seconds so a handler whose latch is never opened does
                // not block for good.
                release.await(10, TimeUnit.SECONDS);
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag, which shutdownNow sets on pool threads, and still
                // replies.
                Thread.currentThread().interrupt();
            }
            reply(x, 200, "text/plain", "late");
        });
        // Replies with the authenticated user name; the authenticator accepts only ann with
        // password pw, and other credentials get a 401.
        server.createContext("/secret", x -> reply(x, 200, "text/plain", x.getPrincipal().getUsername()))
            .setAuthenticator(new BasicAuthenticator("test")
            {
                @Override
                public boolean checkCredentials(String user, String password)
                {
                    return user.equals("ann") && password.equals("pw");
                }
            });
        proxy = start();
        // Every path lands here and is answered with "proxied"; a request sent through a proxy
        // carries the absolute URL, which is what the test compares.
        proxy.createContext("/", x ->
        {
            synchronized (proxied)
            {
                proxied.add(x.getRequestURI() + " " + x.getRequestHeaders().getFirst("Proxy-Authorization"));
            }
            reply(x, 200, "text/plain", "proxied");
        });
    }

    @After
    public void stopServers()
    {
        // Counting down first frees any /slow handler still waiting, so stop(0) does not leave it
        // blocked.
        release.countDown();
        server.stop(0);
        proxy.stop(0);
        threads.shutdownNow();
    }

    @Test
    public void requestAndResponse() throws JComException
    {
        IXMLHTTPRequest req = new XMLHTTP().getIXMLHTTPRequest();
        // After open the state is 1; the synchronous send returns with the state at 4.
        req.open("GET", base + "/echo?a=1");
        assertEquals(1, req.getReadyState());
        req.setRequestHeader("X-Test", "v");
        req.send();
        assertEquals(4, req.getReadyState());
        assertEquals(200, req.getStatus());
        assertEquals("OK", req.getStatusText());
        assertEquals("v", req.getResponseHeader("x-echo"));
        // Headers come back as "name: value" lines ending in CRLF; lower-casing makes the check
        // independent of name case.
        assertTrue(req.getAllResponseHeaders().toLowerCase().contains("x-echo: v\r\n"));
        // The trailing space comes from the empty body in the echo format.
        assertEquals("GET /echo?a=1 ", req.getResponseText());
        assertArrayEquals("GET /echo?a=1 ".getBytes(StandardCharsets.UTF_8), req.getResponseBody().getByteArray());

        // Credentials on a handler that asks for none do not change the reply, and the é
        // round-trips through the UTF-8 decoding in the handler.
        req.open("POST", base + "/echo", new JComVariant(false), new JComVariant("ann"), new JComVariant("pw"));
        req.send(new JComVariant("h\u00e9"));
        assertEquals("POST /echo h\u00e9", req.getResponseText());
        // a header the client sets itself
        req.open("POST", base + "/echo");
        // The header gives the length the body really has, and send still delivers "ab".
        req.setRequestHeader("Content-Length", "2");
        req.send(new JComVariant("ab"));
        assertEquals("POST /echo ab", req.getResponseText());

        // HttpServer answers 404 for an unknown context, and the status text follows the code.
        req.open("GET", base + "/none");
        req.send();
        assertEquals(404, req.getStatus());
        assertEquals("Not Found", req.getStatusText());
    }

    @Test
    public void bodiesAuthenticationAndResponseForms() throws JComException
    {
        IXMLHTTPRequest req = new XMLHTTP40().getIXMLHTTPRequest();
        req.open("PUT", base + "/echo");
        // A byte array is sent as raw bytes.
        req.send(new JComVariant(new byte[] {'a', 'b'}));
        assertEquals("PUT /echo ab", req.getResponseText());
        // Only the first two bytes, "PU" from "PUT", are compared.
        assertArrayEquals(new byte[] {'P', 'U'}, java.util.Arrays.copyOf(req.getResponseStream().getByteArray(), 2));

        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        doc.loadXML("<q n='2'/>");
        req.open("POST", base + "/echo");
        // A document is sent as its XML; the pattern allows whitespace after the element.
        req.send(new JComVariant(doc));
        assertTrue(req.getResponseText(), req.getResponseText().matches("POST /echo <q n=\"2\"/>\\s*"));
        // The echo reply is plain text, so the response document has no element and a nonzero
        // error code rather than the call throwing.
        IXMLDOMDocument2 notXml = IXMLDOMDocument2._jalmeroCoerceObject(req.getResponseXML());
        assertNull(notXml.getDocumentElement());
        assertNotEquals(0, notXml.getParseError().getErrorCode());
        // a body sent in the encoding its declaration names
        doc.loadXML("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><q>caf\u00e9</q>");
        // /latin decodes ISO-8859-1, so é comes back intact only if the body was written in the
        // encoding the declaration names.
        req.open("POST", base + "/latin");
        req.send(new JComVariant(doc));
        assertTrue(req.getResponseText(), req.getResponseText().contains("<q>caf\u00e9</q>"));

        req.open("GET", base + "/xml");
        req.send();
        // A text/xml reply is parsed: r's first child is c.
        IXMLDOMDocument2 xml = IXMLDOMDocument2._jalmeroCoerceObject(req.getResponseXML());
        assertEquals("c", xml.getDocumentElement().getFirstChild().getNodeName());
        req.open("GET", base + "/odd");
        req.send();
        // Despite the unknown charset, the body is still read as text.
        assertEquals("<r/>", req.getResponseText());

        // Right credentials return the user name; a wrong password yields status 401 instead of an
        // exception.
        req.open("GET", base + "/secret", new JComVariant(false), new JComVariant("ann"), new JComVariant("pw"));
        req.send();
        assertEquals("ann", req.getResponseText());
        req.open("GET", base + "/secret", new JComVariant(false), new JComVariant("ann"), new JComVariant("no"));
        req.send();
        assertEquals(401, req.getStatus());
    }

    @Test
    public void asynchronousRequestsWaitAndAbort() throws JComException
    {
        IServerXMLHTTPRequest2 req = new ServerXMLHTTP40().getIServerXMLHTTPRequest2();
        // true as the third argument makes send return before the response arrives.
        req.open("GET", base + "/slow", new JComVariant(true));
        req.setOnreadystatechange(new DOMDocument());
        req.send();
        // The /slow handler is held by the latch, so the request is not yet done and reading its
        // text throws.
        assertNotEquals(4, req.getReadyState());
        assertThrows(JComException.class, req::getResponseText);
        // A 0.2-second wait returns false while the latch is closed; after release a 10-second
        // wait returns true and the body is "late".
        assertFalse(req.waitForResponse(new JComVariant(0.2)));
        release.countDown();
        assertTrue(req.waitForResponse(new JComVariant(10)));
        assertEquals(4, req.getReadyState());
        assertEquals("late", req.getResponseText());

        req.open("GET", base + "/echo", new JComVariant(true));
        req.send();
        // With no argument the wait still returns true once the quick /echo reply arrives.
        assertTrue(req.waitForResponse());
        assertEquals("GET /echo ", req.getResponseText());
    }

    @Test
    public void abortStopsARequest() throws JComException
    {
        // A plain coclass can be coerced to the server interface directly.
        IServerXMLHTTPRequest req = IServerXMLHTTPRequest._jalmeroCoerceObject(new ServerXMLHTTP());
        req.open("GET", base + "/slow", new JComVariant(true));
        req.send();
        // Abort on a pending asynchronous request drops the state back to 0, after which status
        // cannot be read.
        req.abort();
        assertEquals(0, req.getReadyState());
        assertThrows(JComException.class, req::getStatus);
        // a synchronous request aborted from another thread: send throws
        req.open("GET", base + "/slow");
        // Another pool thread aborts after 300 ms while send blocks on the stalled /slow handler.
        threads.submit(() ->
        {
            Thread.sleep(300);
            req.abort();
            return null;
        });
        assertThrows(JComException.class, req::send);
        assertEquals(0, req.getReadyState());
    }

    @Test
    public void timeoutsAndOptions() throws JComException
    {
        IServerXMLHTTPRequest2 req = new ServerXMLHTTP30().getIServerXMLHTTPRequest2();
        // The fourth value, 200 ms, is the limit this test hits: /slow holds its reply far longer,
        // so send throws with "timed out" in its message.
        req.setTimeouts(1000, 1000, 1000, 200);
        req.open("GET", base + "/slow");
        JComException late = assertThrows(JComException.class, req::send);
        assertTrue(late.getMessage(), late.getMessage().contains("timed out"));

        // The URL holds a raw é and an existing escape, %41.
        String url = base + "/echo?q=\u00e9%41";
        req.open("GET", url);
        assertEquals(url, req.getOption(SERVERXMLHTTP_OPTION.SXH_OPTION_URL).getString());
        assertEquals(65001, req.getOption(SERVERXMLHTTP_OPTION.SXH_OPTION_URL_CODEPAGE).getInt());
        // By default é is sent as its UTF-8 bytes, %C3%A9, and %41 passes through unchanged.
        req.send();
        assertEquals("GET /echo?q=%C3%A9%41 ", req.getResponseText());
        // After code page 1252 and escaping of percent, é becomes the single byte %E9 and the % of
        // %41 is itself escaped, giving %2541.
        req.setOption(SERVERXMLHTTP_OPTION.SXH_OPTION_URL_CODEPAGE, new JComVariant(1252));
        req.setOption(SERVERXMLHTTP_OPTION.SXH_OPTION_ESCAPE_PERCENT_IN_URL, new JComVariant(true));
        req.open("GET", url);
        req.send();
        assertEquals("GET /echo?q=%E9%2541 ", req.getResponseText());
        assertTrue(req.getOption(SERVERXMLHTTP_OPTION.SXH_OPTION_ESCAPE_PERCENT_IN_URL).getBoolean());

        // /r answers 302 to /final, and the URL option then reports the redirected address, so the
        // redirect was followed.
        req.open("GET", base + "/r");
        req.send();
        assertEquals(base + "/final", req.getOption(SERVERXMLHTTP_OPTION.SXH_OPTION_URL).getString());

        // The ignore-all flags are already the default, and setting them again keeps that value.
        int all = SXH_SERVER_CERT_OPTION.SXH_SERVER_CERT_IGNORE_ALL_SERVER_ERRORS.getEnumeratedIntValue();
        assertEquals(all, req.getOption(SERVERXMLHTTP_OPTION.SXH_OPTION_IGNORE_SERVER_SSL_CERT_ERROR_FLAGS).getInt());
        req.setOption(SERVERXMLHTTP_OPTION.SXH_OPTION_IGNORE_SERVER_SSL_CERT_ERROR_FLAGS, new JComVariant(all));
        assertEquals(all, req.getOption(SERVERXMLHTTP_OPTION.SXH_OPTION_IGNORE_SERVER_SSL_CERT_ERROR_FLAGS).getInt());
        req.setOption(SERVERXMLHTTP_OPTION.SXH_OPTION_SELECT_CLIENT_SSL_CERT, new JComVariant("mine"));
        assertEquals("mine", req.getOption(SERVERXMLHTTP_OPTION.SXH_OPTION_SELECT_CLIENT_SSL_CERT).getString());
        // The URL option can be read but not set.
        assertThrows(JComException.class, () -> req.setOption(SERVERXMLHTTP_OPTION.SXH_OPTION_URL, new JComVariant("x")));
    }

    @Test
    public void proxySettingsApplyToTheRequestsThatFollow() throws JComException
    {
        IServerXMLHTTPRequest2 req = new ServerXMLHTTP().getIServerXMLHTTPRequest2();
        String proxyServer = "127.0.0.1:" + proxy.getAddress().getPort();
        // The proxy receives the request with the full target URL and, in Proxy-Authorization, the
        // credentials set here.
        req.setProxy(SXH_PROXY_SETTING.SXH_PROXY_SET_PROXY, new JComVariant(proxyServer));
        req.setProxyCredentials("pu", "pp");
        req.open("GET", base + "/echo");
        req.send();
        assertEquals("proxied", req.getResponseText());
        assertEquals(List.of(base + "/echo Basic cHU6cHA="), proxied);

        // 127.0.0.* in the bypass list matches the server's address, so this request goes direct
        // and the echo shows it.
        req.setProxy(SXH_PROXY_SETTING.SXH_PROXY_SET_PROXY, new JComVariant(proxyServer), new JComVariant("*.example; 127.0.0.*"));
        req.open("GET", base + "/echo");
        req.send();
        assertEquals("GET /echo ", req.getResponseText());

        // Direct mode bypasses the proxy, which still holds just its first record.
        req.setProxy(SXH_PROXY_SETTING.SXH_PROXY_SET_DIRECT);
        req.open("GET", base + "/echo");
        req.send();
        assertEquals("GET /echo ", req.getResponseText());
        assertEquals(1, proxied.size());

        req.setProxy(SXH_PROXY_SETTING.SXH_PROXY_SET_PROXY, new JComVariant("http://" + proxyServer));
        req.open("GET", base + "/echo");
        req.send();
        assertEquals("proxied", req.getResponseText());
    }

    @Test
    public void mistakesThrow() throws JComException
    {
        IServerXMLHTTPRequest2 req = new ServerXMLHTTP().getIServerXMLHTTPRequest2();
        // Sending before open, unparsable or relative URLs, and reading status or XML before a
        // send each throw; a coclass without the server interface fails coercion with
        // ClassCastException.
        assertThrows(JComException.class, req::send);
        assertThrows(JComException.class, () -> req.open("GET", "not a url"));
        assertThrows(JComException.class, () -> req.open("GET", "http://exa mple/"));
        assertThrows(JComException.class, () -> req.open("GET", "/relative"));
        req.open("GET", base + "/echo");
        assertThrows(JComException.class, req::getStatus);
        assertThrows(JComException.class, req::getResponseXML);
        assertThrows(ClassCastException.class, () -> IServerXMLHTTPRequest._jalmeroCoerceObject(new XMLHTTP30()));
    }
}
