/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the server HTTP request object behind every ServerXMLHTTP coclass version. The request object
 * of XmlHttp with timeouts, options, a proxy and proxy credentials applied to the requests that
 * follow, and a wait for an asynchronous response.
 */
package comstub.xml;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Pattern;

public class ServerXmlHttp extends XmlHttp
{
    // SERVERXMLHTTP_OPTION
    private static final int OPTION_URL = -1;
    private static final int OPTION_URL_CODEPAGE = 0;
    private static final int OPTION_ESCAPE_PERCENT = 1;
    private static final int OPTION_CERT_ERROR_FLAGS = 2;
    private static final int OPTION_CLIENT_CERT = 3;
    // SXH_PROXY_SETTING (0: the preconfigured settings, the JDK's default proxy selector)
    private static final int PROXY_DIRECT = 1;
    private static final int PROXY_NAMED = 2;

    private int resolveTimeout;
    private int connectTimeout;
    private int sendTimeout;
    private int receiveTimeout;
    private int codePage = 65001;
    /** Kept and read back, all ignored (13056) until set: the JDK's client checks server certificates itself. */
    private int certErrorFlags = 13056;
    private String clientCert = "";
    private int proxySetting;
    private InetSocketAddress proxy;
    private String[] bypass = {};
    private String proxyUser;
    private String proxyPassword;

    public ServerXmlHttp()
    {
        super("IXMLHTTPRequest", "IServerXMLHTTPRequest", "IServerXMLHTTPRequest2");
    }

    @Override
    protected synchronized HttpClient.Builder clientSettings(HttpClient.Builder builder)
    {
        if (connectTimeout > 0) builder.connectTimeout(Duration.ofMillis(connectTimeout));
        if (proxySetting == PROXY_DIRECT) builder.proxy(HttpClient.Builder.NO_PROXY);
        if (proxySetting == PROXY_NAMED)
        {
            InetSocketAddress address = proxy;
            String[] patterns = bypass;
            builder.proxy(new ProxySelector()
            {
                @Override
                public List<Proxy> select(URI uri)
                {
                    for (String pattern : patterns)
                        if (bypassed(uri.getHost(), pattern)) return List.of(Proxy.NO_PROXY);
                    return List.of(new Proxy(Proxy.Type.HTTP, address));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e)
                {
                }
            });
        }
        return builder;
    }

    /** A bypass list entry: a host name with * wildcards, or <local> for a name without a dot. */
    private static boolean bypassed(String host, String pattern)
    {
        if (pattern.equalsIgnoreCase("<local>")) return host.indexOf('.') < 0;
        return host.matches("(?i)" + Pattern.quote(pattern).replace("*", "\\E.*\\Q"));
    }

    @Override
    protected synchronized void requestSettings(HttpRequest.Builder request)
    {
        if (receiveTimeout > 0) request.timeout(Duration.ofMillis(receiveTimeout));
        // the JDK's client sends it only on a connection through a proxy
        if (proxyUser != null && proxySetting != PROXY_DIRECT) request.header("Proxy-Authorization", basic(proxyUser, proxyPassword));
    }

    // IServerXMLHTTPRequest

    /** Timeouts in milliseconds, 0 for none: connect for the connection, receive for the response. */
    public synchronized void setTimeouts(int resolve, int connect, int send, int receive)
    {
        // The resolve and send timeouts are only stored here, unlike MSXML, which also limits name
        // resolution and sending with them.
        resolveTimeout = resolve;
        connectTimeout = connect;
        sendTimeout = send;
        receiveTimeout = receive;
        settingsChanged();
    }

    public boolean waitForResponse() throws InterruptedException
    {
        return await(-1);
    }

    /** Waits at most that many seconds (empty or negative: no limit); false when the time runs out. */
    public boolean waitForResponse(Object seconds) throws InterruptedException
    {
        if (seconds == null) return await(-1);
        double s = number(seconds).doubleValue();
        return await(s < 0 ? -1 : (long) (s * 1000));
    }

    private static Number number(Object value)
    {
        if (value instanceof Number) return (Number) value;
        throw new IllegalArgumentException("not a number: " + value);
    }

    public synchronized Object getOption(int option)
    {
        switch (option)
        {
            case OPTION_URL: return url();
            case OPTION_URL_CODEPAGE: return codePage;
            case OPTION_ESCAPE_PERCENT: return escapePercent;
            case OPTION_CERT_ERROR_FLAGS: return certErrorFlags;
            case OPTION_CLIENT_CERT: return clientCert;
            default: throw new IllegalArgumentException("unknown option " + option);
        }
    }

    public synchronized void setOption(int option, Object value)
    {
        switch (option)
        {
            case OPTION_URL:
                throw new IllegalArgumentException("the URL option is read only");
            case OPTION_URL_CODEPAGE:
                urlCharset = charsetOf(number(value).intValue());
                codePage = number(value).intValue();
                break;
            case OPTION_ESCAPE_PERCENT:
                escapePercent = truth(value);
                break;
            case OPTION_CERT_ERROR_FLAGS:
                certErrorFlags = number(value).intValue();
                break;
            case OPTION_CLIENT_CERT:
                // Only kept to be read back: this stub never presents a client certificate, unlike
                // MSXML, which selects one by this name.
                clientCert = value == null ? "" : value.toString();
                break;
            default:
                throw new IllegalArgumentException("unknown option " + option);
        }
    }

    private static Charset charsetOf(int codePage)
    {
        if (codePage == 65001) return StandardCharsets.UTF_8;
        if (codePage > 28590 && codePage < 28600) return Charset.forName("ISO-8859-" + (codePage - 28590));
        for (String name : new String[] {"cp" + codePage, "windows-" + codePage})
            if (Charset.isSupported(name)) return Charset.forName(name);
        throw new IllegalArgumentException("unknown code page " + codePage);
    }

    // IServerXMLHTTPRequest2

    public void setProxy(int setting)
    {
        setProxy(setting, null, null);
    }

    public void setProxy(int setting, Object server)
    {
        setProxy(setting, server, null);
    }

    /** A proxy server as host:port; a bypass list of names separated by semicolons or spaces. */
    public synchronized void setProxy(int setting, Object server, Object bypassList)
    {
        if (setting == PROXY_NAMED)
        {
            if (server == null) throw new IllegalArgumentException("a proxy server is needed");
            String s = server.toString().trim().replaceFirst("(?i)^(https?=)?(https?://)?", "").replaceFirst("/$", "");
            int colon = s.lastIndexOf(':');
            proxy = colon < 0 ? new InetSocketAddress(s, 80)
                : new InetSocketAddress(s.substring(0, colon), Integer.parseInt(s.substring(colon + 1)));
            String list = bypassList == null ? "" : bypassList.toString().trim();
            bypass = list.isEmpty() ? new String[0] : list.split("[;,\\s]+");
        }
        else if (setting != 0 && setting != PROXY_DIRECT) throw new IllegalArgumentException("unknown proxy setting " + setting);
        proxySetting = setting;
        settingsChanged();
    }

    public synchronized void setProxyCredentials(String user, String password)
    {
        proxyUser = user;
        proxyPassword = password;
    }
}
