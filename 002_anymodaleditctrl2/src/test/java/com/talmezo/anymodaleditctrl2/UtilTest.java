/*
 * Tests three things. The utility object turns non-ASCII characters in XML text into numeric
 * character references and writes text to a file that reads back as UTF-8. The change log reader
 * steps through the items logged in a document set that the control saves as XML. Controls store
 * objects in a shared table under integer cookies, and any control can remove them by cookie.
 */
package com.talmezo.anymodaleditctrl2;

import static org.junit.Assert.*;

import jalmero.JComException;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The utility object, the change log reader and the control's object table. */
public class UtilTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void asciifiesXmlAndWritesTextToAFile() throws Exception
    {
        IUtil util = new Util().getIUtil();
        String text = "<p>Größe 5 µm \uD83D\uDE00</p>";
        // Each non-ASCII code point becomes one decimal reference, e.g. ö becomes 246, and the
        // surrogate pair becomes the single code point 128512 rather than two references.
        assertEquals("<p>Gr&#246;&#223;e 5 &#181;m &#128512;</p>", util.asciifyXml(text));
        File file = new File(folder.getRoot(), "out.txt");
        util.string2file(text, file.getPath());
        assertEquals(text, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Needs the real control of the editor branch (SaveDocumentSetAsXmlString). */
    @Test
    public void readsTheChangeLogTheControlSavesWithItsDocumentSet() throws JComException
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ctrl.NewDocumentSet();
        // Seconds are taken before logging, so the logged item's time can be checked as not
        // earlier.
        int before = (int) (System.currentTimeMillis() / 1000);
        ctrl.LogActionBegin("dictation");
        ctrl.LogEditPaused("phone call");
        IChangeLogReader reader = new Util().getIUtil().newChangeLogReader(ctrl.SaveDocumentSetAsXmlString());
        int n = reader.getItemN();
        assertTrue(n >= 2);
        // Starting at n - 3 makes the first nextItem land on n - 2, so the two logged actions are
        // taken to be the last two items; when n is 2 this is -1, before the first item.
        reader.setItemX(n - 3);
        assertEquals(1, reader.nextItem());
        assertEquals("ActionBegin", reader.getDescription());
        assertEquals("dictation", reader.GetText());
        assertTrue(reader.getTime() >= before);
        assertEquals(1, reader.nextItem());
        assertEquals(n - 1, reader.getItemX());
        assertEquals("EditPaused", reader.getDescription());
        assertEquals("phone call", reader.GetText());
        // An item that is not an edit carries -1 for both positions, player time 0 and speed 1.
        assertEquals(-1, reader.getChangeStartPos());
        assertEquals(-1, reader.getSelectionEndPos());
        assertEquals(0, reader.getPlayerTime());
        assertEquals(1f, reader.getPlayerSpeed(), 0);
        // Past the last item, nextItem gives 0, and the reader then has no current item, so
        // GetText throws.
        assertEquals(0, reader.nextItem());
        assertThrows(JComException.class, () -> reader.GetText());
        // A bare set element without the expected content is refused when the reader is built.
        assertThrows(JComException.class, () -> new Util().getIUtil().newChangeLogReader("<set/>"));
    }

    @Test
    public void objectTableGivesCookiesAndTakesObjectsOut() throws JComException
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ICdsEditorCtrlDispatch other = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        int first = ctrl.StoreInGIT(new AlertSet());
        int second = other.StoreInGIT(ctrl.GetVisibleDocument().GetWSpell());
        // Cookies come from one table shared by all controls, so two controls never hand out the
        // same cookie.
        assertNotEquals(first, second);
        // A cookie from one control can be removed through another, and removing it a second time
        // throws.
        other.RemoveFromGIT(first);
        assertThrows(JComException.class, () -> ctrl.RemoveFromGIT(first));
        ctrl.RemoveFromGIT(second);
    }
}
