/*
 * Drives a keyframed value by progress. setProgress clamps its input to the keyframes' range,
 * stores it, and notifies update listeners when the keyframe set reports a change. getValue turns
 * the stored progress into a value using the current keyframe, its interpolators, and the
 * subclass's getValueAt or getSplitValue, caching the last result. The constructor picks one of
 * three KeyframeSet strategies by list size. Each strategy tracks the current keyframe and a cache
 * key. Start and end progress are read once, with -1 marking a value not yet read.
 */
package unnamed;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation<K, A> {

    public final KeyframeSet<K> keyframes;
    /**
     * When true, linear progress within a keyframe is reported as 0.
     */
    public boolean isDiscrete = false;

    /**
     * An empty list gives a set whose getCurrentKeyframe throws, so getValue must not be called on
     * it; setProgress returns early instead.
     */
    public KeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes.isEmpty()
                ? new EmptyKeyframeSet<>()
                : keyframes.size() == 1 ? new SingleKeyframeSet<>(keyframes) : new MultiKeyframeSet<>(keyframes);
    }

    public final Keyframe<K> getCurrentKeyframe() {
        Keyframe<K> keyframe = keyframes.getCurrentKeyframe();
        LottieTrace.endSection();
        return keyframe;
    }

    /**
     * Last clamped progress stored by setProgress; it starts at 0.
     */
    public float progress = 0F;

    /**
     * The set is asked only on the first call. Example: a last keyframe ending at 0.8 makes every
     * later call return 0.8 from the field.
     */
    public float getEndProgress() {
        if (endProgress == -1F) {
            endProgress = keyframes.getEndProgress();
        }
        return endProgress;
    }

    /**
     * Returns 0 for a missing or static keyframe; otherwise the keyframe's interpolator reshapes
     * the linear progress.
     */
    public final float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe == null || keyframe.isStatic()) {
            return 0F;
        }
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public final float getLinearCurrentKeyframeProgress() {
        if (isDiscrete) {
            return 0F;
        }
        final Keyframe<K> currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0F;
        }
        // Example: progress 0.5 in a keyframe spanning 0.4 to 0.6 gives (0.5-0.4)/(0.6-0.4) = 0.5.
        return (progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }


    /**
     * The cache is consulted only without a value callback. isCachedValue also records the current
     * key, so a repeat call with the same progress returns cachedValue.
     */
    public A getValue() {
        final float linearProgress = getLinearCurrentKeyframeProgress();
        if (valueCallback == null && keyframes.isCachedValue(linearProgress)) {
            return cachedValue;
        }

        final Keyframe<K> keyframe = getCurrentKeyframe();
        final A value;
        final TimeInterpolator xInterpolator = keyframe.xInterpolator;
        final TimeInterpolator yInterpolator = keyframe.yInterpolator;
        // The split path runs only when both x and y interpolators exist, each fed the linear
        // progress. The default getSplitValue throws, so subclasses whose keyframes carry them
        // must override it.
        if (xInterpolator != null && yInterpolator != null) {
            value = getSplitValue(keyframe, linearProgress, xInterpolator.getInterpolation(linearProgress), yInterpolator.getInterpolation(linearProgress));
        } else {
            final float interpolatedKeyframeProgress = getInterpolatedCurrentKeyframeProgress();
            value = getValueAt(keyframe, interpolatedKeyframeProgress);
        }

        // The value is cached even when a callback is set, although the cache is read only without
        // one.
        cachedValue = value;
        return value;
    }

    /**
     * Notified in insertion order by notifyListeners.
     */
    public final ArrayList<UpdateListener> listeners = new ArrayList<>(1);


    public abstract A getValueAt(Keyframe<K> keyframe, float progress);

    public A getSplitValue(Keyframe<K> keyframe, float linearProgress, float xProgress, float yProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }


    /**
     * When non-null, getValue bypasses the cache; setValueCallback keeps the callback's
     * back-reference in step.
     */
    public ValueCallback2 valueCallback;
    public A cachedValue = null;

    /**
     * -1 means the value has not yet been read from the keyframe set.
     */
    public float startProgress = -1F;
    public float endProgress = -1F;

    /**
     * The size is re-read on each pass, so a listener added during notification is also called in
     * this loop.
     */
    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Example: with keyframes spanning 0.2 to 0.8, setProgress(0.9) stores 0.8 and
     * setProgress(0.1) stores 0.2. An empty set returns at once, so its listeners are never
     * notified.
     */
    public void setProgress(float progress) {
        if (keyframes.isEmpty()) {
            return;
        }
        if (startProgress == -1F) {
            startProgress = keyframes.getStartProgress();
        }
        // Clamp the progress to the range covered by the keyframes.
        float start = startProgress;
        if (progress < start) {
            if (start == -1F) {
                startProgress = keyframes.getStartProgress();
            }
            progress = startProgress;
        } else {
            final float endProgress = getEndProgress();
            if (progress > endProgress) {
                progress = endProgress;
            }
        }


        // Repeating the same clamped progress does nothing, so listeners fire only when the value
        // actually moves.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;

        // For a multi set, isValueChanged also moves the current keyframe, so it must run on each
        // progress change before getValue reads that keyframe.
        if (keyframes.isValueChanged(progress)) {
            notifyListeners();
        }
    }

    /**
     * The previous callback's back-reference is cleared before the new one is attached, so the old
     * callback no longer points here; passing null just detaches.
     */
    public final void setValueCallback(ValueCallback2 callback) {
        if (this.valueCallback != null) {
            this.valueCallback.animation = null;
        }
        this.valueCallback = callback;
        if (callback != null) {
            callback.animation = this;
        }
    }


    public final void addUpdateListener(UpdateListener listener) {
        listeners.add(listener);
    }


    /**
     * Locates the current keyframe and decides when a new value must be computed. isValueChanged
     * and isCachedValue may update the set's internal state.
     */
    public interface KeyframeSet<T> {
        boolean isEmpty();

        float getStartProgress();

        float getEndProgress();

        Keyframe<T> getCurrentKeyframe();

        boolean isValueChanged(float progress);

        boolean isCachedValue(float progress);
    }

    /**
     * Spans 0 to 1 and never reports a change. Its keyframe and cache queries throw, which
     * setProgress avoids by returning early on isEmpty.
     */
    public static final class EmptyKeyframeSet<T> implements KeyframeSet<T> {

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public float getStartProgress() {
            return 0F;
        }

        @Override
        public float getEndProgress() {
            return 1F;
        }

        @Override
        public boolean isCachedValue(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public boolean isValueChanged(float progress) {
            return false;
        }
    }


    /**
     * Tracks the keyframe holding the latest progress, starting from the one found for progress 0.
     */
    public static final class MultiKeyframeSet<T> implements KeyframeSet<T> {

        public final List<? extends Keyframe<T>> keyframes;

        public Keyframe<T> currentKeyframe;

        /**
         * Key of the last computed value: the cache hits only when both the keyframe and the
         * progress match.
         */
        public Keyframe<T> lastKeyframe = null;
        public float lastProgress = -1F;

        public MultiKeyframeSet(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            this.currentKeyframe = findKeyframe(0F);
        }

        @Override
        public boolean isCachedValue(float progress) {
            // Example: the same keyframe at progress 0.3 twice gives false, then true.
            if (lastKeyframe == currentKeyframe && lastProgress == progress) {
                return true;
            }
            lastKeyframe = currentKeyframe;
            lastProgress = progress;
            return false;
        }

        @Override
        public boolean isValueChanged(float progress) {
            // Inside the current keyframe's half-open range from start to end, a change is
            // reported unless the keyframe is static. Outside it, the keyframe is relocated and a
            // change is always reported.
            if (progress >= currentKeyframe.getStartProgress() && progress < currentKeyframe.getEndProgress()) {
                return !currentKeyframe.isStatic();
            } else {
                currentKeyframe = findKeyframe(progress);
                return true;
            }
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public float getStartProgress() {
            // The overall range runs from the first keyframe's start to the last keyframe's end.
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        /**
         * Checks the last keyframe first, then walks the middle ones from back to front, skipping
         * the current one, and otherwise falls back to the first. Example: with keyframes 0-0.3,
         * 0.3-0.6 and 0.6-1 and progress 0.45, the last keyframe fails since 0.45 < 0.6, and index
         * 1 matches.
         */
        public final Keyframe<T> findKeyframe(float progress) {
            final Keyframe<T> last = keyframes.get(keyframes.size() - 1);
            if (progress >= last.getStartProgress()) {
                return last;
            }
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                final Keyframe<T> keyframe = keyframes.get(i);
                if (currentKeyframe != keyframe
                        && progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
                    return keyframe;
                }
            }
            return keyframes.get(0);
        }
    }

    /**
     * One keyframe is always current, and every progress update counts as a change unless that
     * keyframe is static.
     */
    public static final class SingleKeyframeSet<T> implements KeyframeSet<T> {
        public final Keyframe<T> keyframe;
        /**
         * Last progress a value was computed for; the cache hits only on an exact float match.
         */
        public float lastProgress = -1F;

        public SingleKeyframeSet(List<? extends Keyframe<T>> keyframes) {
            this.keyframe = keyframes.get(0);
        }


        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public boolean isValueChanged(float progress) {
            return !keyframe.isStatic();
        }

        @Override
        public boolean isCachedValue(float progress) {
            if (lastProgress == progress) {
                return true;
            }
            lastProgress = progress;
            return false;
        }
    }

    /**
     * Called when setProgress stores a new progress that the keyframe set reports as a change.
     */
    public interface UpdateListener {
        void onValueChanged();
    }
}
