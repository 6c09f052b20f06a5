/* Variant storage of JComVariant: written in the JComVariant issue. */
