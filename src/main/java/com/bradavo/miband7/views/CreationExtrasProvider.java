package com.bradavo.miband7.views;

import androidx.activity.ComponentActivity;

import n.r.b.a;
import n.r.c.j_2;
import n.r.c.k_2;

/**
 * Supplies the activity's default creation extras when asked. The function passed to the
 * constructor is ignored.
 */
public final class CreationExtrasProvider extends k_2 implements a {
    public final ComponentActivity activity;

    @Override
    public Object e() {
        h.q.d1.a extras = this.activity.q();
        j_2.e(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    public CreationExtrasProvider(a function0, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
