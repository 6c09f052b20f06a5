/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): a position in a document's text (ITextPointer). It follows the edits of the text; its
 * moves find words, sentences, paragraphs and the runs of marked characters in the text itself.
 */
package comstub.editor;

import comstub.ComStub;
import java.util.function.IntPredicate;
import org.w3c.dom.Element;

public class TextPointer extends ComStub
{
    final EditorDocument doc;
    int pos;

    TextPointer(EditorDocument doc, int pos)
    {
        super("ITextPointer");
        this.doc = doc;
        this.pos = pos;
        doc.track(this);
    }

    private boolean go(boolean forward, IntPredicate at)
    {
        int q = doc.find(pos, forward, at);
        if (q >= 0) pos = q;
        return q >= 0;
    }

    private IntPredicate marked(String key)
    {
        return q -> doc.has(q, key);
    }

    /** The character the pointer stands on: the one after it, or at the end the one before. */
    private int here()
    {
        return pos < doc.length() || pos == 0 ? pos : pos - 1;
    }

    public boolean MoveToNextChar()
    {
        return go(true, q -> true);
    }

    public boolean MoveToPrevChar()
    {
        return go(false, q -> true);
    }

    public boolean MoveToNextWordBegin()
    {
        return go(true, doc.begins(doc::word));
    }

    public boolean MoveToPrevWordBegin()
    {
        return go(false, doc.begins(doc::word));
    }

    public boolean MoveToNextWordEnd()
    {
        return go(true, doc.ends(doc::word));
    }

    public boolean MoveToPrevWordEnd()
    {
        return go(false, doc.ends(doc::word));
    }

    public boolean MoveToNextSentenceBegin()
    {
        return go(true, doc.sentenceBegin());
    }

    public boolean MoveToPrevSentenceBegin()
    {
        return go(false, doc.sentenceBegin());
    }

    public boolean MoveToNextSentenceEnd()
    {
        return go(true, doc.sentenceEnd());
    }

    public boolean MoveToPrevSentenceEnd()
    {
        return go(false, doc.sentenceEnd());
    }

    public boolean MoveToNextParagraphBegin()
    {
        return go(true, doc.paragraphBegin());
    }

    public boolean MoveToPrevParagraphBegin()
    {
        return go(false, doc.paragraphBegin());
    }

    public boolean MoveToNextParagraphEnd()
    {
        return go(true, doc.paragraphEnd());
    }

    public boolean MoveToPrevParagraphEnd()
    {
        return go(false, doc.paragraphEnd());
    }

    public boolean MoveToNextLineBreak()
    {
        return go(true, q -> doc.at(q) == '\n');
    }

    public boolean SkipFollowingLinebreaks()
    {
        int start = pos;
        while (doc.at(pos) == '\n') pos++;
        return pos > start;
    }

    public boolean SkipNextChars(int count)
    {
        if (count < 0 || pos + count > doc.length()) return false;
        pos += count;
        return true;
    }

    private IntPredicate bookmark(String name)
    {
        return q -> name.isEmpty() ? doc.has(q, "bookmark") || doc.has(q, "cbookmark")
            : name.equals(doc.mark(q, "bookmark")) || name.equals(doc.mark(q, "cbookmark"));
    }

    public boolean MoveToNextBookmarkBegin(String name)
    {
        return go(true, doc.begins(bookmark(name)));
    }

    public boolean MoveToPrevBookmarkBegin(String name)
    {
        return go(false, doc.begins(bookmark(name)));
    }

    public boolean MoveToNextBookmarkEnd(String name)
    {
        return go(true, doc.ends(bookmark(name)));
    }

    public boolean MoveToPrevBookmarkEnd(String name)
    {
        return go(false, doc.ends(bookmark(name)));
    }

    public boolean MoveToNextSectionTitleBegin()
    {
        return go(true, doc.begins(marked("section")));
    }

    public boolean MoveToPrevSectionTitleBegin()
    {
        return go(false, doc.begins(marked("section")));
    }

    public boolean MoveToNextSectionTitleEnd()
    {
        return go(true, doc.ends(marked("section")));
    }

    public boolean MoveToPrevSectionTitleEnd()
    {
        return go(false, doc.ends(marked("section")));
    }

    public boolean IsAtSectionTitleEnd()
    {
        return doc.ends(marked("section")).test(pos);
    }

    public boolean MoveToNextSectionBodyBegin()
    {
        return go(true, doc.begins(doc::inBody));
    }

    public boolean MoveToPrevSectionBodyBegin()
    {
        return go(false, doc.begins(doc::inBody));
    }

    public boolean MoveToNextSectionBodyEnd()
    {
        return go(true, doc.ends(doc::inBody));
    }

    public boolean MoveToPrevSectionBodyEnd()
    {
        return go(false, doc.ends(doc::inBody));
    }

    public int GetSectionLevel()
    {
        return doc.sectionLevel(pos);
    }

    /** The code of the document model's section whose title is at or before the pointer (0: none). */
    public int getSectionCode()
    {
        Element s = doc.modelSection(pos);
        return s == null || s.getAttribute("code").isEmpty() ? 0 : Integer.parseInt(s.getAttribute("code"));
    }

    public boolean MoveToNextListItemBegin()
    {
        return go(true, doc.begins(marked("list")));
    }

    public boolean MoveToPrevListItemBegin()
    {
        return go(false, doc.begins(marked("list")));
    }

    public boolean MoveToNextListItemEnd()
    {
        return go(true, doc.ends(marked("list")));
    }

    public boolean MoveToPrevListItemEnd()
    {
        return go(false, doc.ends(marked("list")));
    }

    public boolean MoveToNextListBegin()
    {
        return go(true, doc.begins(doc::inList));
    }

    public boolean MoveToPrevListBegin()
    {
        return go(false, doc.begins(doc::inList));
    }

    public boolean MoveToNextListEnd()
    {
        return go(true, doc.ends(doc::inList));
    }

    public boolean MoveToPrevListEnd()
    {
        return go(false, doc.ends(doc::inList));
    }

    public int GetListItemLevel()
    {
        return doc.listLevel(pos);
    }

    public boolean MoveToNextFieldBegin()
    {
        return go(true, doc.begins(marked("field")));
    }

    public boolean MoveToPrevFieldBegin()
    {
        return go(false, doc.begins(marked("field")));
    }

    public boolean MoveToNextFieldEnd()
    {
        return go(true, doc.ends(marked("field")));
    }

    public boolean MoveToPrevFieldEnd()
    {
        return go(false, doc.ends(marked("field")));
    }

    public String GetFieldDescription()
    {
        String d = doc.mark(here(), "field");
        return d == null ? "" : d;
    }

    /** Sets the description of the whole field the pointer is in. */
    public void SetFieldDescription(String description)
    {
        int q = here();
        if (!doc.has(q, "field")) throw new IllegalStateException("the pointer is not in a field");
        int s = q, e = q;
        while (doc.has(s - 1, "field")) s--;
        while (doc.has(e, "field")) e++;
        doc.setMarks(s, e, "field", description, true);
    }

    /** Out of a field (whose text is kept whole) to its end. */
    public void MoveToLegalCharacterInsertionLocation()
    {
        while (doc.has(pos, "field") && doc.has(pos - 1, "field")) pos++;
    }

    public void MoveToBeginOfDocument()
    {
        pos = 0;
    }

    public void MoveToEndOfDocument()
    {
        pos = doc.length();
    }

    public void MoveToBeginOfVisibleScreen()
    {
        pos = doc.lineOffset(doc.scrollTop);
    }

    public void MoveToEndOfVisibleScreen()
    {
        pos = doc.lineEnd(doc.lineOffset(doc.scrollTop + doc.pageLines - 1));
    }

    public void MoveTo(TextPointer other)
    {
        pos = Math.min(other.pos, doc.length());
    }

    public boolean IsAtSameCharacterPosition(TextPointer other)
    {
        return pos == other.pos;
    }

    public boolean IsLeftOf(TextPointer other)
    {
        return pos < other.pos;
    }

    public TextPointer Duplicate()
    {
        return new TextPointer(doc, pos);
    }

    public int GetAudioStartTime()
    {
        return doc.times(here(), Math.min(here() + 1, doc.length()), true);
    }

    public int GetAudioEndTime()
    {
        return doc.times(here(), Math.min(here() + 1, doc.length()), false);
    }

    public void SetContentId(String id)
    {
        doc.setMarks(here(), Math.min(here() + 1, doc.length()), "contentId", id, true);
    }

    public String GetContentId()
    {
        String id = doc.mark(here(), "contentId");
        return id == null ? "" : id;
    }

    public void SetComment(String comment)
    {
        doc.setMarks(here(), Math.min(here() + 1, doc.length()), "comment", comment, true);
    }

    public String GetComment()
    {
        String c = doc.mark(here(), "comment");
        return c == null ? "" : c;
    }
}
