/*
 * Supplies the activity's default ViewModel creation extras as a no-argument function, so a lazy
 * ViewModel lookup reads them only when it first builds its ViewModel.
 */
package com.bradavo.miband7.views;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        // A null result fails here with a null-pointer error naming the expression instead of
        // passing null on to the ViewModel lookup.
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    public CreationExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
