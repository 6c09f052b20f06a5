/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): one alert (coclass alert, IAlert), made alone or kept in an alert set.
 */
package comstub.editor;

import comstub.ComStub;

public class Alert extends ComStub
{
    private String name = "", level = "", type = "", htmlMessage = "";

    public Alert()
    {
        super("IAlert");
    }

    /** A null string is the empty string, as in COM. */
    private static String text(String s)
    {
        return s == null ? "" : s;
    }

    public void SetName(String name)
    {
        this.name = text(name);
    }

    public String GetName()
    {
        return name;
    }

    public void SetLevel(String level)
    {
        this.level = text(level);
    }

    public String GetLevel()
    {
        return level;
    }

    public void SetType(String type)
    {
        this.type = text(type);
    }

    public String GetType()
    {
        return type;
    }

    public void SetHtmlMessage(String htmlMessage)
    {
        this.htmlMessage = text(htmlMessage);
    }

    public String GetHtmlMessage()
    {
        return htmlMessage;
    }
}
