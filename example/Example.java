import com.ixrolor.DOMDocument40;
import com.ixrolor.IXMLDOMDocument2;
import com.talmezo.anymodaleditctrl2.CdsEditorCtrl;
import com.talmezo.anymodaleditctrl2.ICdsEditorCtrlDispatch;

/**
 * Uses the wrappers as a program would: loads an XML string and prints what it reads from it; types
 * into an editor control and prints its document set.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        IXMLDOMDocument2 doc = new DOMDocument40().getIXMLDOMDocument2();
        doc.loadXML("<order id=\"7\"><item>tea</item></order>");
        System.out.println("root element: " + doc.getDocumentElement().getNodeName());
        // The XML string has no whitespace between its tags, so the first child of order is the
        // item element and not a text node.
        System.out.println("first child:  " + doc.getDocumentElement().getFirstChild().getNodeName());
        System.out.println("document:     " + doc.getXml().trim());
        ICdsEditorCtrlDispatch editor = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        editor.GetVisibleSelection().InsertText("Patient is well.");
        System.out.println("editor set:   " + editor.SaveDocumentSetAsXmlString());
    }
}
