/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * the implementation object of a document (IXMLDOMImplementation), which knows the server's features.
 */
package comstub.xml;

import comstub.ComStub;
import java.util.List;
import java.util.Locale;

public class DomImplementation extends ComStub
{
    /** The features of the server, all at version 1.0; their names are matched in any case. */
    private static final List<String> FEATURES = List.of("XML", "DOM", "MS-DOM");

    DomImplementation()
    {
        super("IXMLDOMImplementation");
    }

    /** Whether the server has the feature; an empty version means any version. */
    public boolean hasFeature(String feature, String version)
    {
        boolean known = version == null || version.isEmpty() || version.equals("1.0");
        return known && FEATURES.contains(feature.toUpperCase(Locale.ROOT));
    }
}
