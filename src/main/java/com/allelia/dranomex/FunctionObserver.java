package com.allelia.dranomex;

import J3.g_2;

import Y3.l_2;

import Z3.n_2;
import Z3.t_2;

import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, n_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        this.function = function;
    }

    @Override
    public final g_2 a() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.l(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean b;
        if ((obj instanceof Observer) && (obj instanceof n_2)) {
            b = t_2.b(a(), ((n_2) obj).a());
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
