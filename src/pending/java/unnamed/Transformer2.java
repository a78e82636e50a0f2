/*
 * Subclasses supply transform; toString prints the simple class name, then '@', then
 * ObjectDescriber.identityHash(this).
 */
package unnamed;

public abstract class Transformer2 {
    public abstract Object transform(Object obj);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + ObjectDescriber.identityHash(this);
    }
}
