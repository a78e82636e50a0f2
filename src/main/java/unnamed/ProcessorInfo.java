package unnamed;

public final class ProcessorInfo {
    /**
     * Read once when the class loads, so later changes in processor count are not seen.
     */
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
