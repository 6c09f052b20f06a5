/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): the change log the control keeps and saves with its document set.
 */
package comstub.editor;

import org.w3c.dom.Element;

public class ChangeLog
{
    /**
     * Adds one entry, timed now: its description, the text it concerns, the changed range and the
     * selection, as character positions in the document's text.
     */
    public void add(String description, String text, int changeStart, int changeEnd, int selectionStart, int selectionEnd)
    {
    }

    /** Drops every entry (a new document set). */
    public void clear()
    {
    }

    /** Writes the entries as a child element of parent. */
    public void save(Element parent)
    {
    }

    /** Reads the entries back from the child element that save wrote into parent (none: empty). */
    public void load(Element parent)
    {
    }
}
