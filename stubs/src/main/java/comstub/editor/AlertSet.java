/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): a set of alerts (IAlertSet), made alone or kept by a document.
 */
package comstub.editor;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AlertSet extends ComStub
{
    private static final String ELEMENT = "alerts";
    private final List<Alert> alerts = new ArrayList<>();

    public AlertSet()
    {
        super("IAlertSet");
    }

    /** Inserts a new alert at that index (0 to the count) and gives it. */
    public Alert AddAlert(int atIndex)
    {
        if (atIndex < 0 || atIndex > alerts.size())
            throw new IndexOutOfBoundsException("alert index " + atIndex + " outside 0.." + alerts.size());
        Alert alert = new Alert();
        alerts.add(atIndex, alert);
        return alert;
    }

    public Alert GetAlert(int alertIndex)
    {
        check(alertIndex);
        return alerts.get(alertIndex);
    }

    public int GetAlertCount()
    {
        return alerts.size();
    }

    public void DeleteAlert(int alertIndex)
    {
        check(alertIndex);
        alerts.remove(alertIndex);
    }

    private void check(int index)
    {
        if (index < 0 || index >= alerts.size())
            throw new IndexOutOfBoundsException("no alert " + index + " (the set has " + alerts.size() + ")");
    }

    /** Writes the alerts as a child element of parent. */
    public void save(Element parent)
    {
        Element set = parent.getOwnerDocument().createElement(ELEMENT);
        for (Alert a : alerts)
        {
            Element e = parent.getOwnerDocument().createElement("alert");
            e.setAttribute("name", a.GetName());
            e.setAttribute("level", a.GetLevel());
            e.setAttribute("type", a.GetType());
            e.setTextContent(a.GetHtmlMessage());
            set.appendChild(e);
        }
        parent.appendChild(set);
    }

    /** Reads the alerts back from the child element that save wrote into parent (none: empty). */
    public void load(Element parent)
    {
        alerts.clear();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element) || !n.getNodeName().equals(ELEMENT)) continue;
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
            {
                if (!(c instanceof Element)) continue;
                Element e = (Element) c;
                Alert a = new Alert();
                a.SetName(e.getAttribute("name"));
                a.SetLevel(e.getAttribute("level"));
                a.SetType(e.getAttribute("type"));
                a.SetHtmlMessage(e.getTextContent());
                alerts.add(a);
            }
            return;
        }
    }
}
