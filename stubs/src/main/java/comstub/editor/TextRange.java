/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): a span of a document's text between two pointers (ITextRange). Its edits, marks and
 * searches work on the document's real text; an empty range's formatting toggles act on the word
 * there. Text inserted by InsertText and its kin goes at the range's end and the range grows over it.
 */
package comstub.editor;

import comstub.ComStub;
import comstub.xml.DomDocument;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TextRange extends ComStub
{
    final EditorDocument doc;
    final TextPointer begin, end;

    TextRange(EditorDocument doc, int start, int end)
    {
        super("ITextRange");
        this.doc = doc;
        this.begin = new TextPointer(doc, start);
        this.end = new TextPointer(doc, end);
    }

    int s()
    {
        return Math.min(begin.pos, end.pos);
    }

    int e()
    {
        return Math.max(begin.pos, end.pos);
    }

    private void set(int s, int e)
    {
        begin.pos = s;
        end.pos = e;
    }

    public TextPointer GetBegin()
    {
        return begin;
    }

    public TextPointer GetEnd()
    {
        return end;
    }

    public TextRange Duplicate()
    {
        return new TextRange(doc, s(), e());
    }

    public void Select()
    {
        doc.select(s(), e());
    }

    public String GetText()
    {
        return doc.text.substring(s(), e());
    }

    public void InsertText(String text)
    {
        insert(text, null);
    }

    private void insert(String text, Map<String, String> mark)
    {
        int s = s(), e = e();
        doc.replace(e, e, text, mark);
        set(s, e + text.length());
    }

    public void ReplaceText(String text)
    {
        int s = s();
        doc.replace(s, e(), text, (Map<String, String>) null);
        set(s, s + text.length());
    }

    public void InsertParagraph()
    {
        InsertText("\n");
    }

    public void InsertField(String description)
    {
        doc.group(() -> {
            int e = e();
            insert(description, null);
            doc.setMarks(e, e + description.length(), "field", description, true);
        });
    }

    /** Deletes the range; an empty one, the character after it. */
    public void Delete()
    {
        int s = s(), e = e() == s ? Math.min(s + 1, doc.length()) : e();
        doc.replace(s, e, "", EditorDocument.PLAIN);
    }

    public void DeleteLeftWord()
    {
        doc.deleteWord(s(), false);
    }

    public void DeleteRightWord()
    {
        doc.deleteWord(e(), true);
    }

    public void TrimToCharacters()
    {
        int s = s(), e = e();
        while (s < e && Character.isWhitespace(doc.at(s))) s++;
        while (e > s && Character.isWhitespace(doc.at(e - 1))) e--;
        set(s, e);
    }

    /** Grows to the word, else the paragraph, else the document around the range. */
    public void ExpandToEnclosingElement()
    {
        int s = s(), e = e();
        int[][] options = {doc.wordAt(s), {doc.lineStart(s), doc.lineEnd(e > s ? e - 1 : e)}, {0, doc.length()}};
        for (int[] o : options)
        {
            if (o[0] <= s && o[1] >= e && o[1] - o[0] > e - s)
            {
                set(o[0], o[1]);
                return;
            }
        }
    }

    /** Runs of spaces become one; sentences begin with a capital letter. */
    public void NormalizeSpacesAndAutoCap()
    {
        doc.group(() -> {
            for (int q = e() - 1; q > s(); q--)
                if (doc.at(q) == ' ' && doc.at(q - 1) == ' ') doc.replace(q, q + 1, "", EditorDocument.PLAIN);
            doc.capitalize(s(), e());
        });
    }

    public void ToggleCase()
    {
        doc.recase(s(), e(), 2);
    }

    public void LowerCase()
    {
        doc.recase(s(), e(), 0);
    }

    public void UpperCase()
    {
        doc.recase(s(), e(), 1);
    }

    // Searches: forward from the range's end, backward to its begin; a match becomes the range

    private boolean found(int q, int length)
    {
        if (q >= 0) set(q, q + length);
        return q >= 0;
    }

    public boolean Find(String text)
    {
        return found(doc.findText(text, e(), true, false), text.length());
    }

    public boolean FindBackward(String text)
    {
        return found(doc.findText(text, s(), false, false), text.length());
    }

    /** Like Find, ignoring case. */
    public boolean FindFuzzy(String text)
    {
        return found(doc.findText(text, e(), true, true), text.length());
    }

    /** Whether every sentence in the range begins with a capital letter. */
    public boolean GrammarCheck()
    {
        return doc.grammar(s(), e()) < 0;
    }

    // Fragments as XML

    public DomDocument GetCdsFragment()
    {
        DomDocument d = new DomDocument();
        d.document().appendChild(doc.fragment(d.document(), s(), e()));
        return d;
    }

    public String GetCdsFragmentAsXmlString()
    {
        return GetCdsFragment().getXml();
    }

    public void InsertCdsFragment(Object fragment)
    {
        int s = s(), e = e();
        set(s, e + doc.insertFragment(e, e, EditorDocument.dom(fragment).getDocumentElement()));
    }

    public void InsertCdsFragmentAsXmlString(String xml)
    {
        InsertCdsFragment(EditorDocument.parse(xml));
    }

    // Formatting, sections, lists, bookmarks, tags

    public void ToggleBold()
    {
        doc.toggle("b", "1", s(), e(), false);
    }

    public void ToggleItalic()
    {
        doc.toggle("i", "1", s(), e(), false);
    }

    public void ToggleUnderline()
    {
        doc.toggle("u", "1", s(), e(), false);
    }

    public boolean IsBold()
    {
        return doc.is("b", null, s(), e(), false);
    }

    public boolean IsItalic()
    {
        return doc.is("i", null, s(), e(), false);
    }

    public boolean IsUnderline()
    {
        return doc.is("u", null, s(), e(), false);
    }

    /** Toggles the abbreviation mark; gives whether the text is now one. */
    public boolean ToggleAbbreviation()
    {
        int[] r = s() == e() ? doc.wordAt(s()) : new int[] {s(), e()};
        doc.toggle("abbr", "1", r[0], r[1], false);
        return doc.all(r[0], r[1], "abbr", null);
    }

    public void ToggleSection()
    {
        doc.toggleSection(s(), e(), "1", false);
    }

    public void ToggleSubSection()
    {
        doc.toggleSection(s(), e(), "2", false);
    }

    public void ToggleCdaSubSection()
    {
        doc.toggleSection(s(), e(), "2", true);
    }

    public void SetSectionLevel(int level)
    {
        int[] r = doc.lines(s(), e());
        doc.setMarks(r[0], r[1], "section", String.valueOf(level), false);
    }

    public int GetSectionLevel()
    {
        return doc.sectionLevel(s());
    }

    public boolean IsSection()
    {
        return doc.is("section", null, s(), e(), true);
    }

    public void IndentSelection()
    {
        doc.indent(s(), e(), 1);
    }

    public void OutdentSelection()
    {
        doc.indent(s(), e(), -1);
    }

    public void ToggleList()
    {
        doc.toggleList(s(), e());
    }

    public void SetListStyle(String style)
    {
        int[] r = doc.lines(s(), e());
        doc.setMarks(r[0], r[1], "list", style, false);
    }

    public boolean IsList()
    {
        return doc.is("list", null, s(), e(), true);
    }

    public void ToggleBookmark()
    {
        doc.toggle("bookmark", "", s(), e(), false);
    }

    public boolean IsBookmark()
    {
        return doc.is("bookmark", null, s(), e(), false);
    }

    /** Marks the characters [at, at + length) of the document as a bookmark to url. */
    public void InsertBookmark(String url, int at, int length)
    {
        doc.setMarks(at, at + length, "bookmark", url, false);
    }

    public void InsertCustomBookmark(String name, int at, int length, String data)
    {
        doc.group(() -> {
            doc.setMarks(at, at + length, "cbookmark", name, false);
            doc.setMarks(at, at + length, "cbookmarkData", data, false);
        });
    }

    public void ToggleCustomBookmark(String name)
    {
        int[] r = s() == e() ? doc.wordAt(s()) : new int[] {s(), e()};
        doc.setMarks(r[0], r[1], "cbookmark", doc.all(r[0], r[1], "cbookmark", name) ? null : name, false);
    }

    public boolean IsCustomBookmark(String name)
    {
        return doc.is("cbookmark", name, s(), e(), false);
    }

    public void AddCustomTag(String name)
    {
        AddCustomTagWithMouseoverHint(name, null);
    }

    public void AddCustomTagWithMouseoverHint(String name, String hint)
    {
        doc.group(() -> {
            doc.setMarks(s(), e(), "tag", name, false);
            doc.setMarks(s(), e(), "hint", hint, false);
        });
    }

    public void RemoveCustomTag()
    {
        AddCustomTagWithMouseoverHint(null, null);
    }

    public void SetContentId(String id)
    {
        doc.setMarks(s(), e(), "contentId", id, false);
    }

    /** The content ids in the range, each once. */
    public String[] GetContentIds()
    {
        Set<String> ids = new LinkedHashSet<>();
        for (int q = s(); q < e(); q++) if (doc.has(q, "contentId")) ids.add(doc.mark(q, "contentId"));
        return ids.toArray(new String[0]);
    }

    public String GetContentIds2()
    {
        return String.join(",", GetContentIds());
    }

    /** Stamps the range with the audio times (milliseconds) it was spoken in. */
    public void SetTimeStamp(int start, int end)
    {
        doc.setMarks(s(), e(), "time", start + "," + end, false);
    }

    public int GetAudioStartTime()
    {
        return doc.times(s(), e(), true);
    }

    public int GetAudioEndTime()
    {
        return doc.times(s(), e(), false);
    }

    // Tables

    public void InsertTable(int rows, int columns, String style)
    {
        doc.insertTable(e(), rows, columns, style);
    }

    public void InsertTableColumnRight()
    {
        doc.insertColumn(s(), true);
    }

    public void InsertTableColumnLeft()
    {
        doc.insertColumn(s(), false);
    }

    public void InsertTableRowAbove()
    {
        doc.insertRow(s(), false);
    }

    public void InsertTableRowBelow()
    {
        doc.insertRow(s(), true);
    }

    public void DeleteTableRows()
    {
        doc.deleteRows(s(), e());
    }

    public void DeleteTableColumns()
    {
        doc.deleteColumns(s());
    }

    public void DeleteTable()
    {
        doc.deleteTable(s());
    }

    public void SetTableStyle(String style)
    {
        doc.setTableStyle(s(), style);
    }

    public boolean IsTable()
    {
        return doc.tableAt(s()) != null;
    }

    /** Makes the cells of the range span that many columns. */
    public void SetColSpan(int columns)
    {
        doc.setMarks(s(), e(), "colspan", String.valueOf(columns), false);
    }
}
