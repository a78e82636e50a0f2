package unnamed;

/**
 * Adds no members to Placeholder. Being abstract, only subclasses are instantiated.
 */
public abstract class PlaceholderBase extends Placeholder {
}
