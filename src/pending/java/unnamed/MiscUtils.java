/*
 * Collects unrelated static helpers and interface methods that share no mutable state. Socket
 * helpers pair each stream adapter with a SocketTimeout that also wraps the returned source or
 * sink. resumeCancellable resumes a continuation in one of three ways: through its dispatcher,
 * through the thread's event loop queue, or inline while holding the loop's use count. The card
 * helpers sync a CardDrawable with a CardView's flags and then recompute padding.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$1;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CancellationException;
import java.util.logging.Logger;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Instances hold no fields, so INSTANCE and objects from any constructor behave alike.
 */
@Deprecated
public final class MiscUtils implements unnamed.Helper, unnamed.Stringifier, unnamed.ValueResolver, unnamed.ValueParser, unnamed.Supplier, unnamed.ValueSupplier {

    public static final unnamed.MiscUtils INSTANCE = new unnamed.MiscUtils();
    public static final unnamed.Symbol NO_DECISION = new unnamed.Symbol("NO_DECISION");
    public static final unnamed.Symbol RESUME_TOKEN = new unnamed.Symbol("RESUME_TOKEN");
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final unnamed.Symbol UNDEFINED = new unnamed.Symbol("UNDEFINED");
    public static final unnamed.Symbol REUSABLE_CLAIMED = new unnamed.Symbol("REUSABLE_CLAIMED");

    public MiscUtils() {

    }

    public static final unnamed.RealBufferedSink bufferedSink(unnamed.Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        return new unnamed.RealBufferedSink(sink);
    }

    public static final unnamed.RealBufferedSource bufferedSource(unnamed.Source source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new unnamed.RealBufferedSource(source);
    }

    public static GetConnection openGetConnection(String url) throws IOException {
        // A malformed URL throws MalformedURLException, which is an IOException; a scheme that
        // does not yield an HttpURLConnection fails the cast with ClassCastException.
        URL urlObj = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
        conn.setRequestMethod("GET");
        // connect() opens the link now, so network failures surface here; the open connection goes
        // to GetConnection without being disconnected.
        conn.connect();
        return new GetConnection(conn);
    }

    public static final void invokeAll(ArrayList<unnamed.UnaryFunction> arrayList, com.afollestad.materialdialogs.MaterialDialog _this) {
        unnamed.Intrinsics.checkParameterIsNotNull(arrayList, "$this$invokeAll");
        unnamed.Intrinsics.checkParameterIsNotNull(_this, "dialog");
        // Runs each function in list order with the same dialog; one that throws stops the rest
        // from running.
        for (unnamed.UnaryFunction dialogFun : arrayList) {
            dialogFun.invoke(_this);
        }
    }

    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        Logger logger = unnamed.LogHolder.LOG;
        Throwable cause = assertionError.getCause();
        // Returns true only when there is a cause and the message contains "getsockname failed" in
        // exact case; the same message without a cause gives false.
        if (cause == null) {
            return false;
        }
        String message = assertionError.getMessage();
        return message != null && kotlin.text.StringsKt.contains(message, "getsockname failed", false);
    }

    public static final void resumeCancellable(
            unnamed.Continuation continuation,
            Object value,
            unnamed.UnaryFunction onCancellation
    ) {
        Object completed;
        // Only a DispatchedContinuation gets dispatch and event-loop handling; any other
        // continuation is resumed directly.
        if (continuation instanceof unnamed.DispatchedContinuation) {
            unnamed.DispatchedContinuation dispatchedContinuation = (unnamed.DispatchedContinuation) continuation;
            // A failed Result becomes a CompletedState holding its exception; a success is wrapped
            // in CompletedWithCancellation when onCancellation is given, and is kept bare
            // otherwise.
            Throwable processCancellationExceptione = Result.exceptionOrNull_impl(value);
            if (processCancellationExceptione == null) {
                completed = value;
                if (onCancellation != null) {
                    completed = new unnamed.CompletedWithCancellation(value, onCancellation);
                }
            } else {
                completed = new unnamed.CompletedState(processCancellationExceptione, false);
            }
            CoroutineDispatcher dispatcher = dispatchedContinuation.dispatcher;
            unnamed.Continuation continuation2 = dispatchedContinuation.continuation;
            dispatchedContinuation.getContext();
            boolean isDispatchNeeded = dispatcher.ࢥ();
            // When the dispatcher call returns true, the state and resume mode 1 are stored on the
            // continuation, which is then dispatched with its context.
            if (isDispatchNeeded) {
                dispatchedContinuation.result = completed;
                dispatchedContinuation.resumeMode = 1;
                dispatchedContinuation.dispatcher.dispatch(dispatchedContinuation.getContext(), dispatchedContinuation);
                return;
            }
            EventLoop eventLoop = ThreadLocalEventLoop.currentEventLoop();
            // With a use count at or above 4294967296, the same state and mode are set and the
            // continuation is queued on the loop instead of being run here.
            if (eventLoop.useCount >= 4294967296L) {
                dispatchedContinuation.result = completed;
                dispatchedContinuation.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatchedContinuation);
                return;
            }
            // Every path releases this count exactly once: at the end, or just before rethrowing
            // if handleException itself throws.
            eventLoop.incrementUseCount(true);
            try {
                boolean processCancellationExceptione3 = false;
                Job job = (Job) dispatchedContinuation.getContext().get(Job.Key.INSTANCE);
                // An inactive Job overrides value: cancelWith gets the job's exception and the
                // prepared state, and the continuation resumes with a failure carrying that
                // exception.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    dispatchedContinuation.cancelWith(cancellationException, completed);
                    dispatchedContinuation.resumeWith(Result.constructor_impl(unnamed.Logger3.createFailure(cancellationException)));
                    processCancellationExceptione3 = true;
                }
                if (!processCancellationExceptione3) {
                    Object obj = dispatchedContinuation.state;
                    CoroutineContext context = continuation2.getContext();
                    // The thread context is applied around the inner resume. It is restored
                    // afterwards unless an UndispatchedCompletion exists and reports a
                    // non-transparent context.
                    Object updateThreadContext = kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, obj);
                    unnamed.UndispatchedCompletion coroutineContext = updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(continuation2, context, updateThreadContext) : null;
                    try {
                        continuation2.resumeWith(value);
                        UnitValue unitValue = UnitValue.INSTANCE;
                    } finally {
                        if (coroutineContext == null || coroutineContext.isTransparentContext()) {
                            ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                        }
                    }
                }
                // Drains queued unconfined events until processUnconfinedEvent returns false,
                // while the use count is still held.
                do {
                } while (eventLoop.processUnconfinedEvent());
            } catch (Throwable throwable) {
                // Throwables from the resume or the drain go to handleException; only a throwable
                // raised by handleException itself escapes.
                try {
                    dispatchedContinuation.handleException(throwable, null);
                } catch (Throwable fatal) {
                    eventLoop.decrementUseCount(true);
                    throw fatal;
                }
            }
            eventLoop.decrementUseCount(true);
        } else {
            // onCancellation is not used on this path.
            continuation.resumeWith(value);
        }
    }

    public static final unnamed.Sink socketSink(Socket socket) throws IOException {
        Logger logger = unnamed.LogHolder.LOG;
        unnamed.Intrinsics.checkNotNullParameter(socket, "<this>");
        // One SocketTimeout is both passed to the stream sink and used to wrap it; socketSource
        // below follows the same pattern.
        unnamed.AsyncTimeout timeout = new unnamed.SocketTimeout(socket);
        OutputStream oStream = socket.getOutputStream();
        unnamed.Intrinsics.checkNotNullExpressionValue(oStream, "getOutputStream()");
        return timeout.sink(new unnamed.OutputStreamSink(oStream, timeout));
    }

    public static final unnamed.InputStreamSource fileSource(File file) throws FileNotFoundException {
        Logger logger = unnamed.LogHolder.LOG;
        unnamed.Intrinsics.checkNotNullParameter(file, "<this>");
        // FileInputStream throws FileNotFoundException if the file cannot be opened. This source
        // uses the shared Timeout.NONE, while inputStreamSource makes a new Timeout on each call.
        return new unnamed.InputStreamSource(new FileInputStream(file), unnamed.Timeout.NONE);
    }

    public static final unnamed.InputStreamSource inputStreamSource(InputStream inputStream) {
        Logger logger = unnamed.LogHolder.LOG;
        unnamed.Intrinsics.checkNotNullParameter(inputStream, "<this>");
        return new unnamed.InputStreamSource(inputStream, new unnamed.Timeout());
    }

    public static final unnamed.Source socketSource(Socket socket) throws IOException {
        Logger logger = unnamed.LogHolder.LOG;
        unnamed.Intrinsics.checkNotNullParameter(socket, "<this>");
        unnamed.AsyncTimeout timeout = new unnamed.SocketTimeout(socket);
        InputStream iStream = socket.getInputStream();
        unnamed.Intrinsics.checkNotNullExpressionValue(iStream, "getInputStream()");
        return timeout.source(new unnamed.InputStreamSource(iStream, timeout));
    }

    @Override
    public String resolve(long timestamp, int level, String tag, String message) {
        // For example, timestamp 1700, tag "Net" and message "ok" give "1700|" + level name +
        // "|Net|ok"; a null tag prints as "null".
        return java.lang.Long.toString(timestamp) + '|' + unnamed.Logger3.levelName(level) + '|' + tag + '|' + message;
    }

    @Override
    public String describeThread(Object current) {
        // A non-Thread argument throws ClassCastException; a thread named main yields "Thread:
        // main".
        Thread thread = (Thread) current;
        String name = thread.getName();
        return "Thread: " + name;
    }

    public void setRadius(Marker u, float f) {
        // Any marker that is not a CardView$1, or whose Ϳ field is not a CardDrawable, fails with
        // ClassCastException.
        CardDrawable roundBgDrawable = (CardDrawable) ((CardView$1) u).Ϳ;
        boolean useCompatPadding = ((CardView$1) u).this$0.getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView$1) u).this$0.getPreventCornerOverlap();
        // The drawable is changed and invalidated only when the radius (compared exactly) or
        // either flag differs; padding is recomputed either way.
        if (f != roundBgDrawable.radius || roundBgDrawable.compatPadding != useCompatPadding || roundBgDrawable.preventCornerOverlap != preventCornerOverlap) {
            roundBgDrawable.radius = f;
            roundBgDrawable.compatPadding = useCompatPadding;
            roundBgDrawable.preventCornerOverlap = preventCornerOverlap;
            roundBgDrawable.updateInsets(null);
            roundBgDrawable.invalidateSelf();
        }
        updatePadding(u);
    }

    public void updatePadding(Marker u) {
        int ceil;
        // Without compat padding, zeros go to all four arguments of Ϳ and no drawable values are
        // read.
        if (!((CardView$1) u).this$0.getUseCompatPadding()) {
            ((CardView$1) u).Ϳ(0, 0, 0, 0);
            return;
        }
        CardView$1 cardViewBg$1 = (CardView$1) u;
        Drawable drawable = cardViewBg$1.Ϳ;
        CardDrawable roundBgDrawable3 = (CardDrawable) drawable;
        float radius = roundBgDrawable3.radius;
        float maxShadowSize = roundBgDrawable3.shadowSize;
        CardView cardView = ((CardView$1) u).this$0;
        float horizontalPadding;
        if (cardView.getPreventCornerOverlap()) {
            // With corner-overlap prevention, the horizontal value adds radius scaled by (1 -
            // EDGE_FACTOR) to the shadow size; otherwise it is the shadow size alone.
            horizontalPadding = (float) ((radius * (1.0d - ShadowGeometry.EDGE_FACTOR)) + maxShadowSize);
        } else {
            int staticInit = ShadowGeometry.STATIC_INIT;
            horizontalPadding = maxShadowSize;
        }
        // ceil rounds up, so a shadow size of 3.2 without corner-overlap prevention gives a
        // horizontal value of 4. ceil2 fills argument slots one and three, and ceil fills slots
        // two and four.
        int ceil2 = (int) Math.ceil(horizontalPadding);
        ceil = (int) Math.ceil(ShadowGeometry.calculatePadding(radius, maxShadowSize, cardView.getPreventCornerOverlap()));
        cardViewBg$1.Ϳ(ceil2, ceil, ceil2, ceil);
    }

    public MiscUtils(int value) {

    }

    public MiscUtils(unnamed.Options options) {

    }

    // Returns the index of value, or the bitwise complement of its insertion point when absent.
    public static int binarySearchInts(int size, int[] array, int value) {
        // guard is the inclusive upper index. Only the first size entries are searched, and they
        // must be ascending; size 0 returns ~0, which is -1.
        int guard = size - 1;
        int lo = 0;
        while (lo <= guard) {
            // The unsigned shift keeps the midpoint correct even if lo + guard overflows int.
            int mid = (lo + guard) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                guard = mid - 1;
            }
        }
        // For example, {2, 5, 9} with size 3 and value 6: mid 1 (5 < 6) sets lo to 2, then mid 2
        // (9 > 6) sets guard to 1. The loop ends and returns ~2 = -3, and ~(-3) gives insertion
        // point 2.
        return ~lo;
    }

    // Returns the index of value, or the bitwise complement of its insertion point when absent.
    public static int binarySearchLongs(long[] array, int size, long value) {
        // Same search as binarySearchInts, but the parameters come in array, size, value order.
        int guard = size - 1;
        int lo = 0;
        while (lo <= guard) {
            int mid = (lo + guard) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                guard = mid - 1;
            }
        }
        return ~lo;
    }

    /**
     * Insertion order is kept when the returned map is iterated.
     */
    @Override
    public Object createMap() {
        return new LinkedHashMap<>();
    }

    @Override
    public boolean isLargeFile(File file) {
        // Only sizes strictly above 1048576 bytes count, so a file of exactly that size gives
        // false; File.length() returns 0 for a missing file, so that gives false too.
        return file.length() > 1048576L;
    }

    @Override
    public Object parse(JsonReader reader, float f) throws IOException {
        // Math.round sends halves up: a parsed 1.25 with f of 2 gives 2.5, which rounds to 3. The
        // number is returned boxed.
        return Math.round(FloatParser.parse(reader) * f);
    }
}
