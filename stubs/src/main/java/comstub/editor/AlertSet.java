/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): a set of alerts (IAlertSet), made alone or kept by a document.
 */
package comstub.editor;

import comstub.ComStub;
import org.w3c.dom.Element;

public class AlertSet extends ComStub
{
    public AlertSet()
    {
        super("IAlertSet");
    }

    /** Writes the alerts as a child element of parent. */
    public void save(Element parent)
    {
    }

    /** Reads the alerts back from the child element that save wrote into parent (none: empty). */
    public void load(Element parent)
    {
    }
}
