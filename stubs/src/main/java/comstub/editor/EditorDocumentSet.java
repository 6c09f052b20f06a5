/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): a set of documents (ICdsEditorDocumentSet, coclass CdsEditorDocumentSet), made alone
 * or kept by the control. A new set holds one empty document.
 */
package comstub.editor;

import comstub.ComStub;
import java.util.ArrayList;
import java.util.List;

public class EditorDocumentSet extends ComStub
{
    final List<EditorDocument> documents = new ArrayList<>();
    /** Documents were added or removed since the set was last clean. */
    boolean dirty;

    public EditorDocumentSet()
    {
        super("ICdsEditorDocumentSet");
        documents.add(new EditorDocument());
    }

    int check(int index)
    {
        if (index < 0 || index >= documents.size())
            throw new IndexOutOfBoundsException("document index " + index + " is outside the set of " + documents.size());
        return index;
    }

    public int GetDocumentCount()
    {
        return documents.size();
    }

    public EditorDocument GetDocument(int index)
    {
        return documents.get(check(index));
    }

    public boolean IsDirty()
    {
        if (dirty) return true;
        for (EditorDocument d : documents) if (d.dirty) return true;
        return false;
    }

    public void MarkAsClean()
    {
        dirty = false;
        for (EditorDocument d : documents) d.dirty = false;
    }
}
