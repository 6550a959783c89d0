/*
 * Applies a mapping function to the value of a Single. subscribeActual subscribes the source with
 * a MapObserver, which passes the subscription through, maps a success and forwards errors
 * unchanged.
 */
package rx.single;

import functions.Function;

import disposables.Disposable;
import exceptions.Exceptions;
import internalfunctions.ObjectHelper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public final class SingleMap<T, R> extends Single<R> {

    final SingleSource<? extends T> source;

    final Function<? super T, ? extends R> mapper;

    public SingleMap(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super R> t) {

        source.subscribe(new MapObserver<T, R>(t, mapper));
    }

    static final class MapObserver<T, R> implements SingleObserver<T> {

        final SingleObserver<? super R> downstream;

        final Function<? super T, ? extends R> mapper;

        MapObserver(SingleObserver<? super R> actual, Function<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        /**
         * The upstream Disposable is passed on as is, so a dispose from downstream goes straight
         * to the source.
         */
        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        /**
         * A null result or any thrown Throwable becomes onError instead of a success; throwIfFatal
         * first rethrows errors too severe to deliver, so those escape this method.
         */
        @Override
        public void onSuccess(T value) {
            R v;

            try {
                v = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }

}
