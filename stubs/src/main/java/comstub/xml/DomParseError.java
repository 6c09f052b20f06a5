/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the parse error of a load or a validation. An errorCode of 0 means no error.
 */
package comstub.xml;

import comstub.ComStub;

public class DomParseError extends ComStub
{
    private final int errorCode;
    private final String url;
    private final String reason;
    private final String srcText;
    private final int line;
    private final int linepos;
    private final int filepos;

    /** No error. */
    public DomParseError()
    {
        this(0, "", "", "", 0, 0, 0);
    }

    public DomParseError(int errorCode, String url, String reason, String srcText, int line, int linepos, int filepos)
    {
        super("IXMLDOMParseError");
        this.errorCode = errorCode;
        this.url = url;
        this.reason = reason;
        this.srcText = srcText;
        this.line = line;
        this.linepos = linepos;
        this.filepos = filepos;
    }

    public int getErrorCode() { return errorCode; }

    public String getUrl() { return url; }

    public String getReason() { return reason; }

    public String getSrcText() { return srcText; }

    public int getLine() { return line; }

    public int getLinepos() { return linepos; }

    public int getFilepos() { return filepos; }
}
