/*
 * Binder hook contract that adds a method mapping one string name to another.
 */
package unnamed;

public interface ServerCallHook extends BinderHook {
    @Override // unnamed.BinderHook
    void reset();

    String resolveName(String str);
}
