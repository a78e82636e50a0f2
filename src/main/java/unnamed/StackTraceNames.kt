package unnamed

/**
 * Canonical names of 'kotlin.coroutines.jvm.internal.BaseContinuationImpl' and of this class,
 * falling back to fixed names when they cannot be read.
 */
internal object StackTraceNames {

    private val BASE_CONTINUATION_NAME = runCatching {
        Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
    }.getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")

    /**
     * getOrDefault replaces only a thrown lookup. A null canonicalName would stay null.
     */
    private val STACKTRACE_RECOVERY_NAME = runCatching {
        StackTraceNames::class.java.canonicalName
    }.getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")
}
