package unnamed;

/**
 * Adds no members to AbstractPlaceholder. Being abstract, only subclasses are instantiated.
 */
public abstract class PlaceholderBase extends AbstractPlaceholder {
}
