package com.bradavo.miband7.views;

import androidx.activity.ComponentActivity;

import h.q.b1;

import n.r.b.a;
import n.r.c.j_2;
import n.r.c.k_2;

/**
 * Supplies the activity's view model store when asked, so the view model outlives configuration
 * changes together with that store.
 */
public final class ViewModelStoreProvider extends k_2 implements a {
    public final ComponentActivity activity;

    @Override
    public Object e() {
        b1 store = this.activity.v();
        j_2.e(store, "viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
