/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the data source object behind every DSOControl coclass version (IDSOControl). It holds a DOM
 * document, its own until another is set.
 */
package comstub.xml;

import comstub.ComStub;

public class DsoControl extends ComStub
{
    private volatile DomDocument document = new DomDocument();
    private volatile int javaDsoCompatible;

    public DsoControl()
    {
        super("IDSOControl");
    }

    // IDSOControl

    public DomDocument getXMLDocument()
    {
        return document;
    }

    public void setXMLDocument(DomDocument document)
    {
        this.document = document;
    }

    public int getJavaDSOCompatible()
    {
        return javaDsoCompatible;
    }

    public void setJavaDSOCompatible(int javaDsoCompatible)
    {
        this.javaDsoCompatible = javaDsoCompatible;
    }

    /** The readyState of its document's load; 0 without a document. */
    public int getReadyState()
    {
        return document == null ? 0 : document.getReadyState();
    }
}
