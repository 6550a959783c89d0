package com.bradavo.miband7.views;

import androidx.activity.ComponentActivity;

import h.q.z0;

import n.r.b.a;
import n.r.c.j_2;
import n.r.c.k_2;

/**
 * Supplies the activity's default view model factory when it is first asked for, not while the
 * activity is being built.
 */
public final class ViewModelFactoryProvider extends k_2 implements a {
    public final ComponentActivity activity;

    @Override
    public Object e() {
        z0.b factory = this.activity.p();
        j_2.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
