/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): its utility object (coclass Util, IUtil).
 */
package comstub.editor;

import comstub.ComStub;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Util extends ComStub
{
    public Util()
    {
        super("IUtil");
    }

    /** A reader of the change log in a saved document set, or in the change log element alone. */
    public ChangeLogReader newChangeLogReader(String log) throws Exception
    {
        return new ChangeLogReader(log);
    }

    /** Writes the text to the file, in UTF-8. */
    public void string2file(String text, String path) throws IOException
    {
        Files.write(Paths.get(path), (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    /** The text with each character outside ASCII as a numeric character reference. */
    public String asciifyXml(String text)
    {
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text.length());
        text.codePoints().forEach(c -> {
            if (c < 128) out.append((char) c);
            else out.append("&#").append(c).append(';');
        });
        return out.toString();
    }
}
