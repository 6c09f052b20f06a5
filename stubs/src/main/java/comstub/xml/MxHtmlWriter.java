/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the HTML writer behind every MXHTMLWriter coclass version. The XML writer with the rules of HTML:
 * no XML declaration, empty elements such as br left unclosed, other elements always given an end
 * tag, script and style text written as it is, processing instructions ended by ">".
 */
package comstub.xml;

import java.util.Locale;
import java.util.Set;

public class MxHtmlWriter extends MxXmlWriter
{
    private static final Set<String> EMPTY = Set.of("area", "base", "basefont", "br", "col", "frame", "hr", "img",
                                                    "input", "isindex", "link", "meta", "param");

    @Override
    protected void writeDeclaration()
    {
        // HTML has no XML declaration.
    }

    @Override
    protected void closeEmpty(String name)
    {
        if (EMPTY.contains(name.toLowerCase(Locale.ROOT))) out().append('>');
        else out().append("></").append(name).append('>');
    }

    @Override
    protected boolean rawText(String element)
    {
        return element != null && (element.equalsIgnoreCase("script") || element.equalsIgnoreCase("style"));
    }

    @Override
    protected String processingInstructionEnd()
    {
        return ">";
    }

    @Override
    protected boolean escapesInAttribute(char c)
    {
        return c == '&' || c == '"';
    }
}
