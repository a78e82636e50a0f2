/*
 * Declares a coroutine context element that handles exceptions, found in a CoroutineContext
 * through one shared key.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler extends CoroutineContext.Element {
    void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    final class ExceptionHandlerKey implements CoroutineContext.Key<ExceptionHandler> {
        /**
         * A single key object gives every lookup of this element the same identity.
         */
        public static final ExceptionHandlerKey instance = new ExceptionHandlerKey();
    }
}
