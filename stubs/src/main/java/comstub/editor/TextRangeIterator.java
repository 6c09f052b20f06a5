/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): one step of a walk over named places of a document (ITextRangeIterator), as
 * FindMissingRequiredSections gives it: the text is the missing section's name, the range the
 * empty range at the document's end where it would go; GetNext is null after the last.
 */
package comstub.editor;

import comstub.ComStub;
import java.util.List;

public class TextRangeIterator extends ComStub
{
    private final EditorDocument doc;
    private final List<String> names;
    private final int index;

    TextRangeIterator(EditorDocument doc, List<String> names, int index)
    {
        super("ITextRangeIterator");
        this.doc = doc;
        this.names = names;
        this.index = index;
    }

    public TextRange GetRange()
    {
        return new TextRange(doc, doc.length(), doc.length());
    }

    public String GetText()
    {
        return names.get(index);
    }

    public TextRangeIterator GetNext()
    {
        return index + 1 < names.size() ? new TextRangeIterator(doc, names, index + 1) : null;
    }
}
