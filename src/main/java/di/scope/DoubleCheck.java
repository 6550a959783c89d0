package di.scope;

import inject.Provider;

/**
 * Provider that asks its delegate once and caches the result for all later calls.
 */
public final class DoubleCheck<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /** Returns a provider that caches the instance from the given delegate provider. */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        // Wrapping an existing DoubleCheck is skipped so the caching is never doubled.
        return (delegate instanceof DoubleCheck) ? delegate : new DoubleCheck<T>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // A 2-field variant of Double Checked Locking.
        Object result = instance;
        // Fast path reads the volatile field without locking; the lock is only taken until a value
        // exists.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // The delegate may call get() again on this same thread, since the lock is
                    // reentrant, and store its own instance first.
                    result = delegate.get();

                    /* A reentrant call to the delegate may already have stored an instance;
                     * it has to be the same one.
                     */
                    Object currentInstance = instance;
                    instance = resolve(currentInstance, result);
                    /* The delegate is not needed any more, so it can be garbage collected. */
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    /** Returns the instance to store, failing if a different one was stored already. */
    public static Object resolve(Object instance, Object newInstance) {
        if (instance == UNINITIALIZED) {
            return newInstance;
        }
        if (instance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + instance
                            + " & "
                            + newInstance
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return instance;
    }

}
