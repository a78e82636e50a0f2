/*
 * A segment of a linked chain of segments holding SemaphoreConstants.SEGMENT_SIZE atomic slots;
 * the constructor arguments go unchanged to CountedSegment.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends CountedSegment<SemaphoreSegment> {
    /**
     * Slots are read and written atomically, so threads can update entries without locking; the
     * length matches getSlotCount.
     */
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
    }

    @Override
    public final int getSlotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
