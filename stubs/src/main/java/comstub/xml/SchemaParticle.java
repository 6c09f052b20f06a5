/*
 * Part of the replacement for the XML services COM server (a Windows program these machines lack):
 * the occurrence bounds of the schema object model's particles (ISchemaParticle), shared by
 * element declarations, model groups and wildcards, built on Xerces2's XSModel.
 */
package comstub.xml;

import org.apache.xerces.xs.XSParticle;

public abstract class SchemaParticle extends SchemaItem
{
    /** The particle this item was reached through; null outside a content model (bounds of 1). */
    final XSParticle particle;

    SchemaParticle(SchemaModel model, SchemaItem parent, String home, XSParticle particle, String... interfaces)
    {
        super(model, parent, home, interfaces);
        this.particle = particle;
    }

    // ISchemaParticle

    public Integer getMinOccurs()
    {
        return particle == null ? 1 : particle.getMinOccurs();
    }

    /** The upper bound; -1 for unbounded. */
    public Integer getMaxOccurs()
    {
        if (particle == null) return 1;
        return particle.getMaxOccursUnbounded() ? -1 : particle.getMaxOccurs();
    }
}
