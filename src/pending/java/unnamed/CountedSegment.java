package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class CountedSegment<S extends CountedSegment<S>> extends Segment<S> {
    public final long id;
    private volatile int cleanedAndPointers;

    public CountedSegment(long id, S prev, int pointers) {
        super(prev);
        this.id = id;
        // High 16 bits count pointers and low 16 bits count cleaned slots, starting at zero; 2
        // pointers give 0x20000.
        cleanedAndPointers = pointers << CLEANED_SHIFT;
    }

    /**
     * 返回此段中包含的槽位的数量。
     */
    public abstract int getSlotCount();

    /**
     * 增加指针计数器。
     * <p>
     * 如果此段尚未被移除，则指针计数增加 1 并返回 {@code true}。
     * 如果已移除此段，则此函数不执行任何操作并返回 {@code false}。
     *
     * @return {@code true} 如果指针计数器增加了 1，
     * 或者 {@code false} 如果此段已移除。
     */
    public final boolean tryIncrementPointers() {
        // 使用 CAS 循环来增加清理和指针计数器，
        // 直到成功或直到此段被移除。
        while (true) {
            int cur = this.cleanedAndPointers; // 获取当前的清理和指针值
            // The word equals the slot count only with zero pointers and every slot cleaned; such
            // a segment is not re-pinned.
            if (cur == getSlotCount() && !isCleaned()) return false; // 如果此段已被移除，则返回 false
            // On a lost race the loop rereads and retries.
            if (updater.compareAndSet(this, cur, cur + POINTERS_INC)) return true; // 如果成功，则返回 true
        }
    }

    /**
     * 减少指针计数器。
     *
     * @return {@code true} 如果此段现在已被移除；{@code false} 否则。
     */
    public final boolean tryDecrementPointers() {
        int updP = updater.addAndGet(this, -POINTERS_INC); // 减少计数器并获取新值。
        return updP == getSlotCount() && !isCleaned(); // 如果计数器等于段的槽计数且 isCleaned() 为 false，则返回 true。
    }

    /**
     * 当计数器等于槽位数且 isCleaned() 为 false 时返回 `true`。
     */
    @Override
    public final boolean isRemoved() {
        return (cleanedAndPointers == getSlotCount()) && !isCleaned();
    }

    private static final int CLEANED_SHIFT = 16; // 定义 CLEANED_SHIFT 常量的值为 16，用于位移操作。

    /**
     * Must equal 1 << CLEANED_SHIFT so increments touch only the pointer field.
     */
    private static final int POINTERS_INC = 1 << 16; // 定义 POINTERS_INC 常量，用于增加指针数量。

    public static final AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(CountedSegment.class, "cleanedAndPointers");
}
