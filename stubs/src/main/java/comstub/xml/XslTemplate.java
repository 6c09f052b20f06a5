/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the XSLT template behind every XSLTemplate coclass version. It compiles its stylesheet once, when
 * the stylesheet is set, and makes processors that run it (a processor given an object compiles a
 * copy of it again).
 */
package comstub.xml;

import comstub.ComStub;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XsltExecutable;

public class XslTemplate extends ComStub
{
    private DomNode stylesheet;
    private XsltExecutable compiled;
    /** The stylesheet as compiled, for a processor that compiles it again with its objects. */
    private XdmNode copy;

    public XslTemplate()
    {
        super("IXSLTemplate");
    }

    // IXSLTemplate

    public void setStylesheet(Object stylesheet)
    {
        // Any DOM node is accepted, while the real template needs a free-threaded document.
        compiled = Xslt.compile(stylesheet);
        this.stylesheet = (DomNode) stylesheet;
        copy = Xslt.copy(this.stylesheet);
    }

    public DomNode getStylesheet()
    {
        return stylesheet;
    }

    public XslProcessor createProcessor()
    {
        if (compiled == null) throw new IllegalStateException("the template has no stylesheet");
        return new XslProcessor(this, stylesheet, copy, compiled);
    }
}
