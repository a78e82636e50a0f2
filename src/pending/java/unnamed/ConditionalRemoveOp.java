/*
 * Lock-free list operation that may proceed only while the holder's current value is still the
 * expected object. The check returns null to continue or FAILED to abort.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class ConditionalRemoveOp extends LockFreeLinkedListNode.u37f {
    public final ValueHolder owner;
    public final Object expectedValue;

    public ConditionalRemoveOp(LockFreeLinkedListNode queue, ValueHolder atomicRef, Object expectedValue) {
        super(queue);
        this.owner = atomicRef;
        this.expectedValue = expectedValue;
    }

    @Override
    public final SentinelSymbol ԩ(Object obj) {
        // The comparison is by reference identity, not equals.
        boolean z = this.owner.currentValue() == this.expectedValue;
        if (z) {
            return null;
        }
        return AtomicSymbols.FAILED;
    }
}
