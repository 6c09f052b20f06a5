/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack),
 * on the JDK's DOM: the implementation object of a document (IXMLDOMImplementation).
 */
package comstub.xml;

import comstub.ComStub;
import org.w3c.dom.DOMImplementation;

public class DomImplementation extends ComStub
{
    private final DOMImplementation implementation;

    DomImplementation(DOMImplementation implementation)
    {
        super("IXMLDOMImplementation");
        this.implementation = implementation;
    }

    /** Whether the DOM implementation has the feature; an empty version means any version. */
    public boolean hasFeature(String feature, String version)
    {
        return implementation.hasFeature(feature, version == null || version.isEmpty() ? null : version);
    }
}
