/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, so a lazy
 * ViewModel lookup gets it only when first building its ViewModel.
 */
package com.bradavo.miband7.views;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        // A null factory fails here with an error naming the expression instead of reaching
        // ViewModel creation.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
