/*
 * Supplies the activity's ViewModelStore as a no-argument function, letting a lazy ViewModel
 * lookup find or keep its ViewModel in that store.
 */
package com.bradavo.miband7.views;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        // A null store fails here with an error naming the expression instead of being handed on.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
