/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): one document (ICdsEditorDocument, coclass CdsEditorDocument), made alone or kept by a
 * document set. Its text, the marks on each character (formatting, sections, lists, tables,
 * bookmarks, fields, tags), its selection and its undo history are real structures; metadata,
 * properties and the document model are kept as given.
 */
package comstub.editor;

import comstub.ComRuntime;
import comstub.ComStub;
import comstub.xml.DomDocument;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.IntPredicate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class EditorDocument extends ComStub
{
    /** The marks of an unmarked character. */
    static final Map<String, String> PLAIN = Collections.emptyMap();

    private record State(String text, List<Map<String, String>> marks, int start, int end) {}

    final StringBuilder text = new StringBuilder();
    /** One map of marks per character of the text (never changed in place: replaced). */
    final List<Map<String, String>> marks = new ArrayList<>();
    int selStart, selEnd;
    /** First line shown, lines per screen and line height in pixels (set when the control paints). */
    int scrollTop, pageLines = 20, lineHeight = 16;
    boolean dirty, alertsShown;
    /** The control whose document set holds this document, or null. */
    EditorCtrl control;
    final AlertSet alerts = new AlertSet();
    final Map<String, String> meta = new LinkedHashMap<>();
    private final Map<String, String[]> properties = new LinkedHashMap<>();
    private String relatedEntities = "";
    private Document model;
    private String[] modelArgs = {"", ""};
    private final Deque<State> undo = new ArrayDeque<>();
    private final Deque<State> redo = new ArrayDeque<>();
    private int unitDepth;
    private boolean unitRecorded;
    private final List<WeakReference<TextPointer>> pointers = new ArrayList<>();
    private final ComStub spelling = new ComStub() {};

    public EditorDocument()
    {
        super("ICdsEditorDocument");
    }

    // Metadata

    private String meta(String key)
    {
        return meta.getOrDefault(key, "");
    }

    private void meta(String key, String value)
    {
        meta.put(key, value);
        dirty = true;
    }

    public String getDocumentDate()
    {
        return meta("DocumentDate");
    }

    public void setDocumentDate(String value)
    {
        meta("DocumentDate", value);
    }

    public String getDocumentTitle()
    {
        return meta("DocumentTitle");
    }

    public void setDocumentTitle(String value)
    {
        meta("DocumentTitle", value);
    }

    public String getPatientGiven()
    {
        return meta("PatientGiven");
    }

    public void setPatientGiven(String value)
    {
        meta("PatientGiven", value);
    }

    public String getPatientMiddle()
    {
        return meta("PatientMiddle");
    }

    public void setPatientMiddle(String value)
    {
        meta("PatientMiddle", value);
    }

    public String getPatientFamily()
    {
        return meta("PatientFamily");
    }

    public void setPatientFamily(String value)
    {
        meta("PatientFamily", value);
    }

    public String getPatientSuffix()
    {
        return meta("PatientSuffix");
    }

    public void setPatientSuffix(String value)
    {
        meta("PatientSuffix", value);
    }

    public String getPatientID()
    {
        return meta("PatientID");
    }

    public void setPatientID(String value)
    {
        meta("PatientID", value);
    }

    public String getPatientDOB()
    {
        return meta("PatientDOB");
    }

    public void setPatientDOB(String value)
    {
        meta("PatientDOB", value);
    }

    public String getAuthorGiven()
    {
        return meta("AuthorGiven");
    }

    public void setAuthorGiven(String value)
    {
        meta("AuthorGiven", value);
    }

    public String getAuthorFamily()
    {
        return meta("AuthorFamily");
    }

    public void setAuthorFamily(String value)
    {
        meta("AuthorFamily", value);
    }

    public String getAuthorSuffix()
    {
        return meta("AuthorSuffix");
    }

    public void setAuthorSuffix(String value)
    {
        meta("AuthorSuffix", value);
    }

    // Properties by section and name, related entities

    /** Sets a property: 1 when it is new, 0 when it replaced a value. */
    public int SetProperty(String section, String name, String value)
    {
        dirty = true;
        String[] old = properties.get(section + "\n" + name);
        properties.put(section + "\n" + name, new String[] {section, name, value, old == null ? "" : old[3]});
        return old == null ? 1 : 0;
    }

    public void AddProperty(String section, String name, String value, String type)
    {
        properties.put(section + "\n" + name, new String[] {section, name, value, type});
        dirty = true;
    }

    public String GetProperty(String section, String name)
    {
        String[] p = properties.get(section + "\n" + name);
        return p == null ? "" : p[2];
    }

    /** Deletes a property and gives the value it had ("" when there was none). */
    public String DeleteProperty(String section, String name)
    {
        String[] p = properties.remove(section + "\n" + name);
        dirty |= p != null;
        return p == null ? "" : p[2];
    }

    public void SetRelatedEntities(String value)
    {
        relatedEntities = value;
        dirty = true;
    }

    public String GetRelatedEntities()
    {
        return relatedEntities;
    }

    // Document model (the stand-in's own XML: <section name=".." required="true" level="1" code="7"/>
    // and <concept id=".." name=".."><property name=".." value=".."/></concept>, anywhere in it)

    public void SetDocumentModel(Object dom, String name, String version)
    {
        model = (Document) dom(dom).cloneNode(true);
        modelArgs = new String[] {name, version};
        dirty = true;
    }

    public void SetDocumentModelAsXmlString(String xml, String name, String version)
    {
        SetDocumentModel(parse(xml), name, version);
    }

    public void ResetDocumentModel()
    {
        model = null;
        dirty = true;
    }

    List<Element> modelElements(String name)
    {
        List<Element> found = new ArrayList<>();
        if (model == null) return found;
        org.w3c.dom.NodeList list = model.getElementsByTagName(name);
        for (int i = 0; i < list.getLength(); i++) found.add((Element) list.item(i));
        return found;
    }

    private Element concept(String attribute, String value)
    {
        for (Element c : modelElements("concept")) if (c.getAttribute(attribute).equals(value)) return c;
        return null;
    }

    public String GetConceptID(String name)
    {
        Element c = concept("name", name);
        return c == null ? "" : c.getAttribute("id");
    }

    public String GetConceptName(String id)
    {
        Element c = concept("id", id);
        return c == null ? "" : c.getAttribute("name");
    }

    /** The names of a concept's properties, comma-separated. */
    public String GetConceptPropertyNames(String id)
    {
        Element c = concept("id", id);
        List<String> names = new ArrayList<>();
        if (c != null) for (Element p : children(c, "property")) names.add(p.getAttribute("name"));
        return String.join(",", names);
    }

    public String GetConceptPropertyValue(String id, String name)
    {
        Element c = concept("id", id);
        if (c != null) for (Element p : children(c, "property")) if (p.getAttribute("name").equals(name)) return p.getAttribute("value");
        return "";
    }

    /** The section titles of the text, in lower case. */
    List<String> titles()
    {
        List<String> found = new ArrayList<>();
        IntPredicate begin = begins(q -> has(q, "section"));
        for (int q = find(-1, true, begin); q >= 0; q = find(q, true, begin))
            found.add(text.substring(q, lineEnd(q)).trim().toLowerCase());
        return found;
    }

    /** The required sections of the model that the text has no title for; null when none lacks. */
    public TextRangeIterator FindMissingRequiredSections()
    {
        List<String> missing = new ArrayList<>();
        for (Element s : modelElements("section"))
            if (s.getAttribute("required").equals("true") && !titles().contains(s.getAttribute("name").toLowerCase()))
                missing.add(s.getAttribute("name"));
        return missing.isEmpty() ? null : new TextRangeIterator(this, missing, 0);
    }

    public void InsertSectionTemplates(Object dom)
    {
        InsertSectionTemplatesWithMarkers(dom, false, false, false);
    }

    public void InsertSectionTemplatesAsXmlString(String xml)
    {
        InsertSectionTemplates(parse(xml));
    }

    /**
     * Inserts at the cursor, for each template <section name=".." level="..">body</section>, a title
     * line and its body: bodyFields and titleFields make them fields (jumps), skipPresent leaves out
     * the sections whose title the text has.
     */
    public void InsertSectionTemplatesWithMarkers(Object dom, boolean bodyFields, boolean titleFields, boolean skipPresent)
    {
        StringBuilder t = new StringBuilder();
        List<Map<String, String>> m = new ArrayList<>();
        int at = selEnd;
        if (at != lineStart(at)) append(t, m, "\n", PLAIN);
        org.w3c.dom.NodeList list = dom(dom).getElementsByTagName("section");
        for (int i = 0; i < list.getLength(); i++)
        {
            Element s = (Element) list.item(i);
            String name = s.getAttribute("name"), body = s.getTextContent().trim();
            if (skipPresent && titles().contains(name.toLowerCase())) continue;
            Map<String, String> title = new HashMap<>(Map.of("section", level(s)));
            if (titleFields) title.put("field", name);
            append(t, m, name, title);
            append(t, m, "\n", PLAIN);
            if (body.isEmpty()) continue;
            append(t, m, body, bodyFields ? Map.of("field", name) : PLAIN);
            append(t, m, "\n", PLAIN);
        }
        if (t.length() == 1 && at != lineStart(at)) return;
        replace(at, at, t.toString(), m);
    }

    static String level(Element section)
    {
        return section.getAttribute("level").isEmpty() ? "1" : section.getAttribute("level");
    }

    private static void append(StringBuilder t, List<Map<String, String>> m, String s, Map<String, String> mark)
    {
        t.append(s);
        m.addAll(Collections.nCopies(s.length(), mark));
    }

    public void RemoveAllSectionTitles()
    {
        group(() -> {
            IntPredicate begin = begins(q -> has(q, "section"));
            for (int q = find(length() + 1, false, begin); q >= 0; q = find(q, false, begin))
                replace(q, Math.min(lineEnd(q) + 1, length()), "", PLAIN);
        });
    }

    // Selection, undo units, alerts, the rest

    public TextRange GetSelection()
    {
        return new TextRange(this, selStart, selEnd);
    }

    public Object GetUnknown()
    {
        return this;
    }

    /** The document's spelling engine object: a plain object with no members (these machines have no spelling engine). */
    public Object GetWSpell()
    {
        return spelling;
    }

    /** Opens an undo unit: the changes until its EndUndoUnit are undone as one. */
    public void BeginUndoUnit(String name)
    {
        if (unitDepth++ == 0) unitRecorded = false;
    }

    public void EndUndoUnit()
    {
        if (unitDepth > 0) unitDepth--;
    }

    void group(Runnable changes)
    {
        BeginUndoUnit(null);
        try
        {
            changes.run();
        }
        finally
        {
            EndUndoUnit();
        }
    }

    public AlertSet GetAlerts()
    {
        return alerts;
    }

    /** Makes the control draw this document's alerts with it. */
    public void UpdateAlertDisplay()
    {
        alertsShown = true;
        if (control != null) ComRuntime.invalidate(control);
    }

    public int GetPlaybackStart()
    {
        return times(0, length(), true);
    }

    public int GetPlaybackEnd()
    {
        return times(0, length(), false);
    }

    public int GetScrollHeight()
    {
        return lineCount() * lineHeight;
    }

    /** The earliest start or latest end of the time stamps on [s, e); 0 when there is none. */
    int times(int s, int e, boolean start)
    {
        int best = -1;
        for (int q = s; q < e; q++)
        {
            String t = mark(q, "time");
            if (t == null) continue;
            int v = Integer.parseInt(t.split(",")[start ? 0 : 1]);
            if (best < 0 || (start ? v < best : v > best)) best = v;
        }
        return Math.max(best, 0);
    }

    // Text core: every change goes through replace, setMarks or recase

    int length()
    {
        return text.length();
    }

    char at(int q)
    {
        return q >= 0 && q < text.length() ? text.charAt(q) : '\0';
    }

    String mark(int q, String key)
    {
        return q >= 0 && q < marks.size() ? marks.get(q).get(key) : null;
    }

    boolean has(int q, String key)
    {
        return mark(q, key) != null;
    }

    boolean word(int q)
    {
        return Character.isLetterOrDigit(at(q));
    }

    void track(TextPointer p)
    {
        pointers.removeIf(r -> r.get() == null);
        pointers.add(new WeakReference<>(p));
    }

    private void check(int s, int e)
    {
        if (s < 0 || e < s || e > length())
            throw new IndexOutOfBoundsException("range " + s + ".." + e + " is outside the text of length " + length());
    }

    /**
     * Replaces [start, end) by s, whose characters get mark (null: that of the first replaced character,
     * or of the one before, its field only when the next character is in that field; at a line start, the
     * line's table, list and section marks); its newlines get mark without list, level, section and cda.
     */
    void replace(int start, int end, String s, Map<String, String> mark)
    {
        check(start, end);
        if (mark == null) mark = end > start ? marks.get(start) : start > 0 && at(start - 1) != '\n' ? with(marks.get(start - 1), "field", Objects.equals(mark(start - 1, "field"), mark(start, "field")) ? mark(start, "field") : null) : lineMarks(start);
        Map<String, String> newline = mark;
        for (String key : new String[] {"list", "level", "section", "cda"}) newline = with(newline, key, null);
        List<Map<String, String>> m = new ArrayList<>();
        for (int i = 0; i < s.length(); i++) m.add(s.charAt(i) == '\n' ? newline : mark);
        replace(start, end, s, m);
    }

    /** The table, list and section marks of the character at q (text typed at a line start takes them). */
    private Map<String, String> lineMarks(int q)
    {
        Map<String, String> m = PLAIN;
        for (String key : new String[] {"table", "list", "level", "section", "cda"}) m = with(m, key, mark(q, key));
        return m;
    }

    void replace(int start, int end, String s, List<Map<String, String>> newMarks)
    {
        check(start, end);
        if (start == end && s.isEmpty()) return;
        record();
        boolean wasSelection = selStart == start && selEnd == end;
        text.replace(start, end, s);
        marks.subList(start, end).clear();
        marks.addAll(start, newMarks);
        int delta = s.length() - (end - start);
        for (WeakReference<TextPointer> r : pointers)
        {
            TextPointer p = r.get();
            if (p != null) p.pos = shift(p.pos, start, end, delta);
        }
        int e = wasSelection ? start + s.length() : shift(selEnd, start, end, delta), b = wasSelection ? e : shift(selStart, start, end, delta);
        boolean moved = b != selStart || e != selEnd;
        selStart = b;
        selEnd = e;
        changed(s.isEmpty() ? "Delete" : end > start ? "Replace" : "Insert", start, start + s.length());
        if (moved && control != null) control.cursorChanged(this);
    }

    private static int shift(int pos, int start, int end, int delta)
    {
        return pos <= start ? pos : pos >= end ? pos + delta : start;
    }

    static Map<String, String> with(Map<String, String> m, String key, String value)
    {
        if (Objects.equals(m.get(key), value)) return m;
        Map<String, String> copy = new HashMap<>(m);
        if (value == null) copy.remove(key);
        else copy.put(key, value);
        return copy.isEmpty() ? PLAIN : copy;
    }

    /** Sets a mark (null: removes it) on [s, e), on newlines only when newlines is true. */
    void setMarks(int s, int e, String key, String value, boolean newlines)
    {
        check(s, e);
        if (s == e) return;
        record();
        for (int q = s; q < e; q++) if (newlines || text.charAt(q) != '\n') marks.set(q, with(marks.get(q), key, value));
        changed("Format", s, e);
    }

    /** Changes the case of [s, e) (empty: the word there): mode 0 lower, 1 upper, 2 upper unless nothing is lower. */
    void recase(int s, int e, int mode)
    {
        int[] r = s == e ? wordAt(s) : new int[] {s, e};
        String part = text.substring(r[0], r[1]);
        boolean upper = mode == 1 || mode == 2 && part.chars().anyMatch(c -> Character.toUpperCase(c) != c);
        if (r[0] == r[1]) return;
        record();
        for (int q = r[0]; q < r[1]; q++) text.setCharAt(q, upper ? Character.toUpperCase(text.charAt(q)) : Character.toLowerCase(text.charAt(q)));
        changed("Case", r[0], r[1]);
    }

    /** Upper-cases the lower-case letters that begin a sentence in [s, e). */
    void capitalize(int s, int e)
    {
        IntPredicate begin = sentenceBegin();
        for (int q = s; q < e; q++)
            if (begin.test(q) && Character.isLowerCase(text.charAt(q))) recase(q, q + 1, 1);
    }

    private void changed(String description, int start, int end)
    {
        dirty = true;
        if (control != null) control.contentChanged(this, description, start, end);
    }

    void select(int s, int e)
    {
        s = Math.max(0, Math.min(s, length()));
        e = Math.max(0, Math.min(e, length()));
        if (s > e)
        {
            int t = s;
            s = e;
            e = t;
        }
        if (s == selStart && e == selEnd) return;
        selStart = s;
        selEnd = e;
        if (control != null) control.cursorChanged(this);
    }

    private State state()
    {
        return new State(text.toString(), new ArrayList<>(marks), selStart, selEnd);
    }

    private void record()
    {
        if (unitDepth > 0 && unitRecorded) return;
        undo.push(state());
        redo.clear();
        unitRecorded = unitDepth > 0;
    }

    boolean undo()
    {
        return step(undo, redo, "Undo");
    }

    boolean redo()
    {
        return step(redo, undo, "Redo");
    }

    private boolean step(Deque<State> from, Deque<State> to, String description)
    {
        if (from.isEmpty()) return false;
        to.push(state());
        State s = from.pop();
        text.setLength(0);
        text.append(s.text());
        marks.clear();
        marks.addAll(s.marks());
        for (WeakReference<TextPointer> r : pointers)
        {
            TextPointer p = r.get();
            if (p != null) p.pos = Math.min(p.pos, length());
        }
        boolean moved = s.start() != selStart || s.end() != selEnd;
        selStart = s.start();
        selEnd = s.end();
        changed(description, 0, length());
        if (moved && control != null) control.cursorChanged(this);
        return true;
    }

    // Units: words, sentences, paragraphs, lines; runs of marked characters

    /** The first position after (or before) from where at holds, or -1. */
    int find(int from, boolean forward, IntPredicate at)
    {
        if (forward)
        {
            for (int q = from + 1; q <= length(); q++) if (at.test(q)) return q;
        }
        else for (int q = Math.min(from, length() + 1) - 1; q >= 0; q--) if (at.test(q)) return q;
        return -1;
    }

    /** Where a run of characters that are in begins (in must be false outside the text). */
    IntPredicate begins(IntPredicate in)
    {
        return q -> in.test(q) && !in.test(q - 1);
    }

    IntPredicate ends(IntPredicate in)
    {
        return q -> in.test(q - 1) && !in.test(q);
    }

    IntPredicate paragraphBegin()
    {
        return q -> q == 0 || q <= length() && at(q - 1) == '\n';
    }

    IntPredicate paragraphEnd()
    {
        return q -> q == length() || q >= 0 && at(q) == '\n';
    }

    IntPredicate sentenceBegin()
    {
        return q -> {
            if (q >= length() || Character.isWhitespace(at(q))) return false;
            int r = q - 1;
            while (at(r) == ' ' || at(r) == '\t') r--;
            return r < 0 || at(r) == '\n' || ".!?".indexOf(at(r)) >= 0 && r < q - 1;
        };
    }

    IntPredicate sentenceEnd()
    {
        return q -> ".!?".indexOf(at(q - 1)) >= 0 && (q == length() || Character.isWhitespace(at(q)));
    }

    /** Unit 0 character, 1 word, 2 sentence, 3 paragraph, else document: where one begins. */
    IntPredicate unitBegin(int unit)
    {
        switch (unit)
        {
            case 0: return q -> true;
            case 1: return begins(this::word);
            case 2: return sentenceBegin();
            case 3: return paragraphBegin();
            default: return q -> q == 0 || q == length();
        }
    }

    int[] wordAt(int p)
    {
        int s = p, e = p;
        while (word(s - 1)) s--;
        while (word(e)) e++;
        return new int[] {s, e};
    }

    int lineStart(int p)
    {
        return text.lastIndexOf("\n", p - 1) + 1;
    }

    int lineEnd(int p)
    {
        int q = text.indexOf("\n", p);
        return q < 0 ? length() : q;
    }

    /** The paragraphs that [s, e) touches, without the last newline. */
    int[] lines(int s, int e)
    {
        return new int[] {lineStart(s), lineEnd(e > s ? e - 1 : e)};
    }

    int lineCount()
    {
        return (int) text.chars().filter(c -> c == '\n').count() + 1;
    }

    int lineOffset(int line)
    {
        int p = 0;
        for (int i = 0; i < line && text.indexOf("\n", p) >= 0; i++) p = text.indexOf("\n", p) + 1;
        return p;
    }

    String visibleText()
    {
        return text.substring(lineOffset(scrollTop), lineEnd(lineOffset(scrollTop + pageLines - 1)));
    }

    /** In the body of a section: after a title, neither title nor the newlines around one. */
    boolean inBody(int q)
    {
        if (q < 0 || q >= length() || has(q, "section")) return false;
        if (at(q) == '\n' && (has(q - 1, "section") || has(q + 1, "section"))) return false;
        for (int r = q - 1; r >= 0; r--) if (has(r, "section")) return true;
        return false;
    }

    boolean inList(int q)
    {
        return has(q, "list") || at(q) == '\n' && has(q - 1, "list") && has(q + 1, "list");
    }

    // Marks as the editing calls use them

    /** Toggles a mark on [s, e) (empty: the word there; lines: whole paragraphs): removed when all have it, else set. */
    void toggle(String key, String value, int s, int e, boolean lines)
    {
        int[] r = lines ? lines(s, e) : s == e ? wordAt(s) : new int[] {s, e};
        setMarks(r[0], r[1], key, all(r[0], r[1], key, null) ? null : value, false);
    }

    /** Whether every character of [s, e) but newlines has the mark (of that value; null: any); false when none is there. */
    boolean all(int s, int e, String key, String value)
    {
        boolean any = false;
        for (int q = s; q < e; q++)
        {
            if (text.charAt(q) == '\n') continue;
            String v = mark(q, key);
            if (v == null || value != null && !value.equals(v)) return false;
            any = true;
        }
        return any;
    }

    /** Whether a range has a mark: all its characters; empty: the one before (at a line start, after); lines: its paragraphs. */
    boolean is(String key, String value, int s, int e, boolean lines)
    {
        if (lines)
        {
            int[] r = lines(s, e);
            return all(r[0], r[1], key, value);
        }
        if (s == e)
        {
            s = s > 0 && at(s - 1) != '\n' ? s - 1 : s;
            e = Math.min(s + 1, length());
        }
        return all(s, e, key, value);
    }

    void toggleSection(int s, int e, String level, boolean cda)
    {
        int[] r = lines(s, e);
        boolean on = !all(r[0], r[1], "section", level);
        group(() -> {
            setMarks(r[0], r[1], "section", on ? level : null, false);
            setMarks(r[0], r[1], "cda", on && cda ? "1" : null, false);
        });
    }

    /** The level of the section title at or before p (0 when none). */
    int sectionLevel(int p)
    {
        for (int q = lineEnd(p) - 1; q >= 0; q--) if (has(q, "section")) return Integer.parseInt(mark(q, "section"));
        return 0;
    }

    int maxSectionLevel()
    {
        int max = 0;
        for (int q = 0; q < length(); q++) if (has(q, "section")) max = Math.max(max, Integer.parseInt(mark(q, "section")));
        return max;
    }

    /** The model section of the title at or before p, or null. */
    Element modelSection(int p)
    {
        for (int q = lineEnd(p) - 1; q >= 0; q--)
        {
            if (!has(q, "section")) continue;
            String title = text.substring(lineStart(q), lineEnd(q)).trim();
            for (Element s : modelElements("section")) if (s.getAttribute("name").equalsIgnoreCase(title)) return s;
            return null;
        }
        return null;
    }

    void toggleList(int s, int e)
    {
        int[] r = lines(s, e);
        boolean on = !all(r[0], r[1], "list", null);
        group(() -> {
            setMarks(r[0], r[1], "list", on ? listStyle(1) : null, false);
            setMarks(r[0], r[1], "level", on ? "1" : null, false);
        });
    }

    private String listStyle(int level)
    {
        String style = control == null ? null : control.listStyle(level);
        return style != null ? style : "bullet";
    }

    int listLevel(int p)
    {
        int q = lineStart(p);
        return has(q, "list") ? Integer.parseInt(Objects.requireNonNullElse(mark(q, "level"), "1")) : 0;
    }

    /** Indents (step 1) or outdents (-1) the list items and section titles of [s, e). */
    void indent(int s, int e, int step)
    {
        int[] r = lines(s, e);
        group(() -> {
            for (int q = r[0]; q <= r[1]; q = lineEnd(q) + 1)
            {
                int le = lineEnd(q);
                if (has(q, "list"))
                {
                    int level = Math.max(1, listLevel(q) + step);
                    setMarks(q, le, "level", String.valueOf(level), false);
                    if (control != null && control.listStyle(level) != null) setMarks(q, le, "list", control.listStyle(level), false);
                }
                else if (has(q, "section")) setMarks(q, le, "section", String.valueOf(Math.max(1, sectionLevel(q) + step)), false);
            }
        });
    }

    void deleteWord(int p, boolean forward)
    {
        int q = find(p, forward, begins(this::word));
        if (q < 0) q = forward ? length() : 0;
        if (q != p) replace(Math.min(p, q), Math.max(p, q), "", PLAIN);
    }

    /** Finds s after from (backward: ending at or before from), ignoring case when fuzzy: its start or -1. */
    int findText(String s, int from, boolean forward, boolean fuzzy)
    {
        String t = text.toString();
        if (!fuzzy) return forward ? t.indexOf(s, from) : t.lastIndexOf(s, from - s.length());
        for (int q = forward ? Math.max(from, 0) : Math.min(from - s.length(), length() - s.length()); q >= 0 && q + s.length() <= length(); q += forward ? 1 : -1)
            if (t.regionMatches(true, q, s, 0, s.length())) return q;
        return -1;
    }

    /** The first sentence in [s, e) that begins with a lower-case letter: its start, or -1. */
    int grammar(int s, int e)
    {
        IntPredicate begin = sentenceBegin();
        for (int q = s; q < e; q++) if (begin.test(q) && Character.isLowerCase(text.charAt(q))) return q;
        return -1;
    }

    /** Removes the blank paragraphs outside tables. */
    void trimBlankLines()
    {
        group(() -> {
            for (int q = lineStart(length()); q >= 0; q = q == 0 ? -1 : lineStart(q - 1))
            {
                int e = lineEnd(q);
                if (!text.substring(q, e).isBlank() || has(e, "table") || length() == 0) continue;
                if (e < length()) replace(q, e + 1, "", PLAIN);
                else replace(q > 0 && !has(q - 1, "table") ? q - 1 : q, e, "", PLAIN);
            }
        });
    }

    // Tables: whole lines, one row a line (its newline included), cells split by tabs, all marked "table" (its style)

    /** The table around p: {start, end}, or null. */
    int[] tableAt(int p)
    {
        int q = has(p, "table") ? p : has(p - 1, "table") && at(p - 1) != '\n' ? p - 1 : -1;
        if (q < 0) return null;
        int s = q, e = q;
        while (has(s - 1, "table")) s--;
        while (has(e, "table")) e++;
        return new int[] {s, e};
    }

    private int[] table(int p)
    {
        int[] t = tableAt(p);
        if (t == null) throw new IllegalStateException("the cursor is not in a table");
        return t;
    }

    private String row(int cells)
    {
        return "\t".repeat(Math.max(cells, 1) - 1) + "\n";
    }

    private int cells(int rowStart)
    {
        return (int) text.substring(rowStart, lineEnd(rowStart)).chars().filter(c -> c == '\t').count() + 1;
    }

    void insertTable(int p, int rows, int columns, String style)
    {
        String t = (p == lineStart(p) ? "" : "\n") + row(columns).repeat(Math.max(rows, 1));
        List<Map<String, String>> m = new ArrayList<>(Collections.nCopies(t.length(), Map.of("table", style)));
        if (p != lineStart(p)) m.set(0, PLAIN);
        replace(p, p, t, m);
    }

    void insertRow(int p, boolean below)
    {
        table(p);
        int s = lineStart(p);
        replace(below ? lineEnd(p) + 1 : s, below ? lineEnd(p) + 1 : s, row(cells(s)), marks.get(lineEnd(p)));
    }

    /** The cell of column c in the row at rowStart: {start, end}; past the last cell, the row's end. */
    private int[] cell(int rowStart, int c)
    {
        int le = lineEnd(rowStart), s = rowStart;
        for (int i = 0; i < c; i++)
        {
            int tab = text.indexOf("\t", s);
            s = tab < 0 || tab >= le ? le : tab + 1;
        }
        int tab = text.indexOf("\t", s);
        return new int[] {s, tab < 0 || tab >= le ? le : tab};
    }

    private List<Integer> rowStarts(int[] t)
    {
        List<Integer> starts = new ArrayList<>();
        for (int q = t[0]; q < t[1]; q = lineEnd(q) + 1) starts.add(q);
        Collections.reverse(starts);
        return starts;
    }

    private int column(int p)
    {
        return (int) text.substring(lineStart(p), p).chars().filter(c -> c == '\t').count();
    }

    void insertColumn(int p, boolean right)
    {
        int[] t = table(p);
        int c = column(p);
        group(() -> {
            for (int r : rowStarts(t))
            {
                int[] cell = cell(r, c);
                int at = right ? cell[1] : cell[0];
                replace(at, at, "\t", marks.get(lineEnd(r)));
            }
        });
    }

    void deleteColumns(int p)
    {
        int[] t = table(p);
        int c = column(p);
        boolean single = true;
        for (int r : rowStarts(t)) single &= cells(r) == 1;
        if (single)
        {
            replace(t[0], t[1], "", PLAIN);
            return;
        }
        group(() -> {
            for (int r : rowStarts(t))
            {
                int[] cell = cell(r, c);
                if (c >= cells(r)) continue;
                if (at(cell[1]) == '\t') replace(cell[0], cell[1] + 1, "", PLAIN);
                else replace(cell[0] > r ? cell[0] - 1 : cell[0], cell[1], "", PLAIN);
            }
        });
    }

    void deleteRows(int s, int e)
    {
        int[] t = table(s);
        replace(Math.max(t[0], lineStart(s)), Math.min(t[1], lineEnd(e > s ? e - 1 : s) + 1), "", PLAIN);
    }

    void deleteTable(int p)
    {
        int[] t = table(p);
        replace(t[0], t[1], "", PLAIN);
    }

    void setTableStyle(int p, String style)
    {
        int[] t = table(p);
        setMarks(t[0], t[1], "table", style, true);
    }

    /** Makes the paragraphs of [s, e) a table, their tabs splitting the cells. */
    void formatAsTable(int s, int e)
    {
        int[] r = lines(s, e);
        group(() -> {
            if (r[1] == length()) replace(r[1], r[1], "\n", PLAIN);
            setMarks(r[0], r[1] + 1, "table", "default", true);
        });
    }

    // Fragments: <fragment><run mark="value" ...>text</run>...</fragment>

    Element fragment(Document d, int s, int e)
    {
        Element f = d.createElement("fragment");
        f.setAttributeNS(javax.xml.XMLConstants.XML_NS_URI, "xml:space", "preserve");
        for (int q = s; q < e;)
        {
            int r = q;
            while (r < e && marks.get(r).equals(marks.get(q))) r++;
            Element run = child(f, "run");
            marks.get(q).forEach(run::setAttribute);
            run.setTextContent(text.substring(q, r));
            q = r;
        }
        return f;
    }

    /** Replaces [s, e) by the runs of a fragment; gives the length inserted. */
    int insertFragment(int s, int e, Element f)
    {
        StringBuilder t = new StringBuilder();
        List<Map<String, String>> m = new ArrayList<>();
        readRuns(f, t, m);
        replace(s, e, t.toString(), inTable(s, m));
        return t.length();
    }

    /** Marks of text to insert at q, those without a table mark given q's (text put in a cell stays in the table). */
    List<Map<String, String>> inTable(int q, List<Map<String, String>> marks)
    {
        String table = mark(q, "table");
        List<Map<String, String>> m = new ArrayList<>(marks);
        if (table != null) m.replaceAll(x -> x.containsKey("table") ? x : with(x, "table", table));
        return m;
    }

    private static void readRuns(Element f, StringBuilder t, List<Map<String, String>> m)
    {
        for (Element run : children(f, "run"))
        {
            Map<String, String> mark = new HashMap<>();
            NamedNodeMap a = run.getAttributes();
            for (int i = 0; i < a.getLength(); i++) mark.put(a.item(i).getNodeName(), a.item(i).getNodeValue());
            append(t, m, run.getTextContent(), mark.isEmpty() ? PLAIN : mark);
        }
    }

    // Saved form: <document selStart selEnd><metadata .../><property .../>*<relatedEntities/>
    // <model name version>...</model>? (alerts) <fragment/></document>

    void save(Node parent)
    {
        Document d = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        Element e = child(parent, "document");
        e.setAttribute("selStart", String.valueOf(selStart));
        e.setAttribute("selEnd", String.valueOf(selEnd));
        meta.forEach(child(e, "metadata")::setAttribute);
        for (String[] p : properties.values())
        {
            Element x = child(e, "property");
            x.setAttribute("section", p[0]);
            x.setAttribute("name", p[1]);
            x.setAttribute("value", p[2]);
            x.setAttribute("type", p[3]);
        }
        child(e, "relatedEntities").setTextContent(relatedEntities);
        if (model != null)
        {
            Element x = child(e, "model");
            x.setAttribute("name", modelArgs[0]);
            x.setAttribute("version", modelArgs[1]);
            if (model.getDocumentElement() != null) x.appendChild(d.importNode(model.getDocumentElement(), true));
        }
        alerts.save(e);
        e.appendChild(fragment(d, 0, length()));
    }

    void load(Element e)
    {
        for (Element m : children(e, "metadata"))
        {
            NamedNodeMap a = m.getAttributes();
            for (int i = 0; i < a.getLength(); i++) meta.put(a.item(i).getNodeName(), a.item(i).getNodeValue());
        }
        for (Element p : children(e, "property"))
            AddProperty(p.getAttribute("section"), p.getAttribute("name"), p.getAttribute("value"), p.getAttribute("type"));
        for (Element r : children(e, "relatedEntities")) relatedEntities = r.getTextContent();
        for (Element m : children(e, "model"))
        {
            model = new DomDocument().document();
            for (Node n = m.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) model.appendChild(model.importNode(n, true));
            modelArgs = new String[] {m.getAttribute("name"), m.getAttribute("version")};
        }
        alerts.load(e);
        for (Element f : children(e, "fragment")) readRuns(f, text, marks);
        selStart = Math.min(number(e, "selStart"), length());
        selEnd = Math.max(selStart, Math.min(number(e, "selEnd"), length()));
        dirty = false;
    }

    // XML helpers

    static int number(Element e, String attribute)
    {
        return e.hasAttribute(attribute) ? Integer.parseInt(e.getAttribute(attribute)) : 0;
    }

    static Element child(Node parent, String name)
    {
        Document d = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        return (Element) parent.appendChild(d.createElement(name));
    }

    static List<Element> children(Element parent, String name)
    {
        List<Element> found = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(name)) found.add((Element) n);
        return found;
    }

    /** The DOM document of an XML document object of the XML server replacement. */
    static Document dom(Object o)
    {
        if (!(o instanceof DomDocument)) throw new IllegalArgumentException("not an XML document object");
        return ((DomDocument) o).document();
    }

    static DomDocument parse(String xml)
    {
        DomDocument d = new DomDocument();
        d.setPreserveWhiteSpace(true);
        if (!d.loadXML(xml)) throw new IllegalArgumentException("malformed XML");
        return d;
    }
}
