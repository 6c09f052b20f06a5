/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the HTTP request object behind every XMLHTTP coclass version. It sends real requests with the
 * JDK's HTTP client; the server request object (ServerXmlHttp) adds its settings to it.
 */
package comstub.xml;

import comstub.ComStub;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class XmlHttp extends ComStub
{
    /** The standard reason phrases: the JDK's client does not give the one the server sent. */
    private static final String REASONS = "|100 Continue|101 Switching Protocols|200 OK|201 Created|202 Accepted"
        + "|203 Non-Authoritative Information|204 No Content|205 Reset Content|206 Partial Content"
        + "|300 Multiple Choices|301 Moved Permanently|302 Found|303 See Other|304 Not Modified|305 Use Proxy"
        + "|307 Temporary Redirect|308 Permanent Redirect|400 Bad Request|401 Unauthorized|402 Payment Required"
        + "|403 Forbidden|404 Not Found|405 Method Not Allowed|406 Not Acceptable|407 Proxy Authentication Required"
        + "|408 Request Timeout|409 Conflict|410 Gone|411 Length Required|412 Precondition Failed"
        + "|413 Content Too Large|414 URI Too Long|415 Unsupported Media Type|416 Range Not Satisfiable"
        + "|417 Expectation Failed|421 Misdirected Request|422 Unprocessable Content|426 Upgrade Required"
        + "|500 Internal Server Error|501 Not Implemented|502 Bad Gateway|503 Service Unavailable"
        + "|504 Gateway Timeout|505 HTTP Version Not Supported|";
    /** The headers the JDK's client sets itself and refuses from a caller, in lower case. */
    private static final Set<String> OWN_HEADERS = Set.of("connection", "content-length", "expect", "host", "upgrade");

    private String method;
    private String url;
    private boolean async;
    private String user;
    private String password;
    private final List<String[]> headers = new ArrayList<>();
    private Object onreadystatechange;
    private volatile int readyState;
    /** Counts opens and aborts: a request that finishes after either is dropped. */
    private int generation;
    private CompletableFuture<HttpResponse<byte[]>> pending;
    private CompletableFuture<Void> done;
    private HttpResponse<byte[]> response;
    private Throwable failure;
    private HttpClient client;
    /** The code page of a URL's characters outside ASCII, and whether a percent sign is escaped. */
    protected Charset urlCharset = StandardCharsets.UTF_8;
    protected boolean escapePercent;

    public XmlHttp()
    {
        super("IXMLHTTPRequest");
    }

    protected XmlHttp(String... interfaces)
    {
        super(interfaces);
    }

    /** The client's settings; the server object adds its own. */
    protected HttpClient.Builder clientSettings(HttpClient.Builder builder)
    {
        return builder;
    }

    /** A request's settings; the server object adds its own. */
    protected void requestSettings(HttpRequest.Builder request)
    {
    }

    /** The requests that follow get a client made with the settings as they are now. */
    protected synchronized void settingsChanged()
    {
        client = null;
    }

    /** The URL as opened (null before open), or the final one once a redirected request's response is in. */
    protected synchronized String url()
    {
        return response != null && response.previousResponse().isPresent() ? response.uri().toString() : url;
    }

    protected static boolean truth(Object value)
    {
        if (value == null) return false;
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        throw new IllegalArgumentException("not a boolean: " + value);
    }

    protected static String basic(String user, String password)
    {
        String pair = user + ":" + (password == null ? "" : password);
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    /** A URL with the characters a URI does not take escaped, by the URL code page. */
    private URI toUri(String url)
    {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < url.length(); )
        {
            int c = url.codePointAt(i);
            i += Character.charCount(c);
            if (c == '%' && escapePercent) s.append("%25");
            else if (c > ' ' && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0) s.append((char) c);
            else for (byte b : new String(Character.toChars(c)).getBytes(urlCharset)) s.append(String.format("%%%02X", b & 0xff));
        }
        try
        {
            URI uri = new URI(s.toString());
            String scheme = uri.getScheme();
            if (uri.getHost() != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) return uri;
        }
        catch (URISyntaxException e)
        {
            // reported below
        }
        throw new IllegalArgumentException("malformed URL: " + url);
    }

    /** Drops the request in progress and its response; called with the lock held. */
    private void reset()
    {
        generation++;
        if (pending != null) pending.cancel(true);
        pending = null;
        done = null;
        response = null;
        failure = null;
        headers.clear();
        readyState = 0;
    }

    // IXMLHTTPRequest

    public void open(String method, String url)
    {
        open(method, url, null, null, null);
    }

    public void open(String method, String url, Object async)
    {
        open(method, url, async, null, null);
    }

    public void open(String method, String url, Object async, Object user)
    {
        open(method, url, async, user, null);
    }

    public synchronized void open(String method, String url, Object async, Object user, Object password)
    {
        toUri(url);
        boolean isAsync = truth(async);
        reset();
        this.method = method;
        this.url = url;
        this.async = isAsync;
        this.user = user == null ? null : user.toString();
        this.password = password == null ? null : password.toString();
        readyState = 1;
    }

    public synchronized void setRequestHeader(String name, String value)
    {
        if (readyState != 1 || pending != null) throw new IllegalStateException("setRequestHeader needs an open request not yet sent");
        headers.add(new String[] {name, value});
    }

    public void send()
    {
        send(null);
    }

    public void send(Object body)
    {
        CompletableFuture<Void> wait;
        int token;
        synchronized (this)
        {
            if (readyState != 1 || pending != null) throw new IllegalStateException("send needs a call of open first");
            HttpRequest.Builder request = HttpRequest.newBuilder(toUri(url)).method(method, publisher(body));
            for (String[] header : headers)
                if (!OWN_HEADERS.contains(header[0].toLowerCase(Locale.ROOT))) request.header(header[0], header[1]);
            if (user != null) request.header("Authorization", basic(user, password));
            requestSettings(request);
            token = generation;
            if (client == null)
                client = clientSettings(HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
                    .followRedirects(HttpClient.Redirect.NORMAL)).build();
            pending = client.sendAsync(request.build(), info ->
            {
                receiving(token);
                return HttpResponse.BodySubscribers.ofByteArray();
            });
            done = pending.handle((r, e) ->
            {
                finish(token, r, e);
                return null;
            });
            wait = async ? null : done;
        }
        if (wait == null) return;
        wait.join();
        synchronized (this)
        {
            if (token != generation) throw new IllegalStateException("the request was aborted");
            if (failure != null) throw new IllegalStateException(message(failure));
        }
    }

    private static HttpRequest.BodyPublisher publisher(Object body)
    {
        if (body == null) return HttpRequest.BodyPublishers.noBody();
        if (body instanceof String) return HttpRequest.BodyPublishers.ofString((String) body, StandardCharsets.UTF_8);
        if (body instanceof byte[]) return HttpRequest.BodyPublishers.ofByteArray((byte[]) body);
        if (body instanceof DomDocument)
        {
            String xml = ((DomDocument) body).getXml();
            return HttpRequest.BodyPublishers.ofString(xml, DomDocument.declaredCharset(xml));
        }
        throw new IllegalArgumentException("a request body is a string, a byte array or a DOM document");
    }

    private synchronized void receiving(int token)
    {
        if (token == generation && readyState < 3) readyState = 3;
    }

    private synchronized void finish(int token, HttpResponse<byte[]> r, Throwable e)
    {
        if (token != generation) return;
        response = r;
        failure = e;
        readyState = 4;
    }

    private static String message(Throwable e)
    {
        while ((e instanceof CompletionException || e instanceof ExecutionException) && e.getCause() != null) e = e.getCause();
        return "the request failed: " + (e.getMessage() != null ? e.getMessage() : e.toString());
    }

    /**
     * Waits for the response of the request sent, at most millis (negative: no limit); whether the
     * request is done.
     */
    protected boolean await(long millis) throws InterruptedException
    {
        CompletableFuture<Void> wait;
        synchronized (this)
        {
            wait = done;
        }
        if (wait == null) throw new IllegalStateException("no request is sent");
        try
        {
            if (millis < 0) wait.get();
            else wait.get(millis, TimeUnit.MILLISECONDS);
            return true;
        }
        catch (TimeoutException e)
        {
            return false;
        }
        catch (ExecutionException e)
        {
            throw new IllegalStateException(message(e));
        }
    }

    public synchronized void abort()
    {
        reset();
    }

    private synchronized HttpResponse<byte[]> response()
    {
        if (readyState != 4) throw new IllegalStateException("the response is not in yet");
        if (failure != null) throw new IllegalStateException(message(failure));
        return response;
    }

    public int getStatus()
    {
        return response().statusCode();
    }

    public String getStatusText()
    {
        String code = "|" + response().statusCode() + " ";
        int at = REASONS.indexOf(code);
        return at < 0 ? "" : REASONS.substring(at + code.length(), REASONS.indexOf('|', at + 1));
    }

    public String getResponseHeader(String name)
    {
        List<String> values = response().headers().allValues(name);
        return values.isEmpty() ? null : String.join(", ", values);
    }

    public String getAllResponseHeaders()
    {
        StringBuilder s = new StringBuilder();
        response().headers().map().forEach((name, values) ->
        {
            for (String value : values) s.append(name).append(": ").append(value).append("\r\n");
        });
        return s.toString();
    }

    public String getResponseText()
    {
        HttpResponse<byte[]> r = response();
        Charset charset = StandardCharsets.UTF_8;
        for (String part : r.headers().firstValue("Content-Type").orElse("").split(";"))
        {
            String p = part.trim();
            if (!p.regionMatches(true, 0, "charset=", 0, 8)) continue;
            try
            {
                charset = Charset.forName(p.substring(8).replace("\"", ""));
            }
            catch (IllegalArgumentException e)
            {
                // an unknown charset: UTF-8
            }
        }
        return new String(r.body(), charset);
    }

    public byte[] getResponseBody()
    {
        return response().body();
    }

    public byte[] getResponseStream()
    {
        // The real object returns a stream here, but this one returns the body as a byte array,
        // the same as getResponseBody.
        return response().body();
    }

    /** A new document loaded from the response; empty (with the parse error) when it is not XML. */
    public DomDocument getResponseXML()
    {
        String text = getResponseText();
        DomDocument document = new DomDocument();
        document.loadXML(text);
        return document;
    }

    public int getReadyState()
    {
        return readyState;
    }

    /** Kept: a stand-in handler has no member to call on a change of state. */
    public synchronized void setOnreadystatechange(Object handler)
    {
        // The handler is only stored and never called. The real object calls it each time
        // readyState changes.
        onreadystatechange = handler;
    }
}
