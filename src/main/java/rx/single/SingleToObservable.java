/*
 * Presents a Single as an Observable. Each subscriber gets a SubscribeObserver that subscribes to
 * the source, emits its one success value through complete, and passes an error through error.
 */
package rx.single;

import internaldisposables.DisposableHelper;

import disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import observers.DeferredScalarDisposable;

public final class SingleToObservable<T> extends Observable<T> {

    final SingleSource<? extends T> source;

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    /**
     * Can also be used on its own to adapt an Observer into a SingleObserver.
     */
    public static <T> SingleObserver<T> wrap(Observer<? super T> subscriber) {
        return new SubscribeObserver<T>(subscriber);
    }

    @Override
    public void subscribeActual(Observer<? super T> subscriber) {
        source.subscribe(wrap(subscriber));
    }

    static final class SubscribeObserver<T> extends DeferredScalarDisposable<T>
            implements SingleObserver<T> {

        Disposable upstream;

        SubscribeObserver(Observer<? super T> actual) {
            super(actual);
        }

        /**
         * Disposes this object's own state through the base class, then the upstream subscription.
         */
        @Override
        public void dispose() {
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onError(Throwable t) {
            error(t);
        }

        /**
         * Keeps only the first upstream that validate accepts, and only then announces itself to
         * the downstream as its Disposable.
         */
        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }
    }
}
