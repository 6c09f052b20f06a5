/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): a reader of a saved change log (IChangeLogReader), made by Util.newChangeLogReader.
 */
package comstub.editor;

import comstub.ComStub;
import java.io.StringReader;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ChangeLogReader extends ComStub
{
    private final List<ChangeLog.Entry> entries;
    private int current = -1;

    /** Reads the change log element of a saved document set, or that element alone. */
    public ChangeLogReader(String log) throws Exception
    {
        super("IChangeLogReader");
        if (log == null) throw new IllegalArgumentException("no change log text");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(log)));
        Element root = doc.getDocumentElement();
        NodeList found = root.getElementsByTagName(ChangeLog.ELEMENT);
        Element element = root.getNodeName().equals(ChangeLog.ELEMENT) ? root : (Element) found.item(0);
        if (element == null) throw new IllegalArgumentException("the text holds no change log");
        entries = ChangeLog.read(element);
    }

    /** Moves to the next entry: 1 when there is one, 0 past the last. */
    public int nextItem()
    {
        if (current < entries.size()) current++;
        return current < entries.size() ? 1 : 0;
    }

    private ChangeLog.Entry item()
    {
        if (current < 0 || current >= entries.size()) throw new IllegalStateException("no current change log entry");
        return entries.get(current);
    }

    public int getTime()
    {
        return item().time;
    }

    public String getDescription()
    {
        return item().description;
    }

    public String GetText()
    {
        return item().text;
    }

    public int getChangeStartPos()
    {
        return item().changeStart;
    }

    public int getChangeEndPos()
    {
        return item().changeEnd;
    }

    public int getSelectionStartPos()
    {
        return item().selectionStart;
    }

    public int getSelectionEndPos()
    {
        return item().selectionEnd;
    }

    public int getPlayerTime()
    {
        return item().playerTime;
    }

    public float getPlayerSpeed()
    {
        return item().playerSpeed;
    }

    /** The number of entries. */
    public int getItemN()
    {
        return entries.size();
    }

    /** The index of the current entry (-1 before the first). */
    public int getItemX()
    {
        return current;
    }

    public void setItemX(int index)
    {
        if (index < -1 || index >= entries.size()) throw new IndexOutOfBoundsException("no change log entry " + index);
        current = index;
    }
}
