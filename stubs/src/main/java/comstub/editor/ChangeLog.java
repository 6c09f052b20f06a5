/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): the change log the control keeps and saves with its document set.
 */
package comstub.editor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChangeLog
{
    /** The element save writes and load and the change log reader read. */
    static final String ELEMENT = "changeLog";
    static final String ENTRY = "entry";

    /** One entry: time in seconds since 1970, the player's position (ms) and speed at that time. */
    static final class Entry
    {
        int time, changeStart, changeEnd, selectionStart, selectionEnd, playerTime;
        float playerSpeed;
        String description, text;
    }

    private final List<Entry> entries = new ArrayList<>();

    /** The control's current audio player (null: no player), read for each new entry. */
    Supplier<AudioPlayer> player = () -> null;

    /**
     * Adds one entry, timed now: its description, the text it concerns, the changed range and the
     * selection, as character positions in the document's text.
     */
    public void add(String description, String text, int changeStart, int changeEnd, int selectionStart, int selectionEnd)
    {
        Entry e = new Entry();
        e.time = (int) (System.currentTimeMillis() / 1000);
        e.description = description == null ? "" : description;
        e.text = text == null ? "" : text;
        e.changeStart = changeStart;
        e.changeEnd = changeEnd;
        e.selectionStart = selectionStart;
        e.selectionEnd = selectionEnd;
        AudioPlayer p = player.get();
        e.playerTime = p == null ? 0 : p.GetPlaybackPos();
        e.playerSpeed = p == null ? 0 : p.getPlaybackSpeed();
        entries.add(e);
    }

    /** Drops every entry (a new document set). */
    public void clear()
    {
        entries.clear();
    }

    /** Writes the entries as a child element of parent. */
    public void save(Element parent)
    {
        Element log = parent.getOwnerDocument().createElement(ELEMENT);
        for (Entry e : entries)
        {
            Element item = parent.getOwnerDocument().createElement(ENTRY);
            item.setAttribute("time", String.valueOf(e.time));
            item.setAttribute("description", e.description);
            item.setAttribute("changeStart", String.valueOf(e.changeStart));
            item.setAttribute("changeEnd", String.valueOf(e.changeEnd));
            item.setAttribute("selectionStart", String.valueOf(e.selectionStart));
            item.setAttribute("selectionEnd", String.valueOf(e.selectionEnd));
            item.setAttribute("playerTime", String.valueOf(e.playerTime));
            item.setAttribute("playerSpeed", String.valueOf(e.playerSpeed));
            item.setTextContent(e.text);
            log.appendChild(item);
        }
        parent.appendChild(log);
    }

    /** Reads the entries back from the child element that save wrote into parent (none: empty). */
    public void load(Element parent)
    {
        entries.clear();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(ELEMENT))
            {
                entries.addAll(read((Element) n));
                return;
            }
    }

    /** The entries of a change log element that save wrote. */
    static List<Entry> read(Element log)
    {
        List<Entry> list = new ArrayList<>();
        NodeList items = log.getElementsByTagName(ENTRY);
        for (int i = 0; i < items.getLength(); i++)
        {
            Element item = (Element) items.item(i);
            Entry e = new Entry();
            e.time = Integer.parseInt(item.getAttribute("time"));
            e.description = item.getAttribute("description");
            e.changeStart = Integer.parseInt(item.getAttribute("changeStart"));
            e.changeEnd = Integer.parseInt(item.getAttribute("changeEnd"));
            e.selectionStart = Integer.parseInt(item.getAttribute("selectionStart"));
            e.selectionEnd = Integer.parseInt(item.getAttribute("selectionEnd"));
            e.playerTime = Integer.parseInt(item.getAttribute("playerTime"));
            e.playerSpeed = Float.parseFloat(item.getAttribute("playerSpeed"));
            e.text = item.getTextContent();
            list.add(e);
        }
        return list;
    }
}
