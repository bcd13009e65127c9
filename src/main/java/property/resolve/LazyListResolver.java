package property.resolve;

import java.util.List;

import P5.a_2;

import Q5.l_2;

import T6.D_2;
import T6.F_2;
import T6.m_2;

/**
 * Builds a list from the owner's descriptor and the bound annotations only when invoked.
 */
public final class LazyListResolver extends l_2 implements a_2 {
    public final A6.H_2 annotations;
    public final D_2 owner;
    public final boolean nullable;

    public LazyListResolver(D_2 owner, boolean nullable, A6.H_2 annotations) {
        super(0);
        this.owner = owner;
        this.nullable = nullable;
        this.annotations = annotations;
    }

    @Override
    public final Object invoke() {
        D_2 owner = this.owner;
        F_2 descriptor = owner.a(owner.a.c);
        List list;
        if (descriptor != null) {
            m_2 context = owner.a.a;
            boolean nullable = this.nullable;
            A6.H_2 annotations = this.annotations;
            // The nullable flag selects context call i over c. Both results go through the same
            // C5.G_2.T step.
            if (nullable) {
                list = C5.G_2.T(context.e.i(descriptor, annotations));
            } else {
                list = C5.G_2.T(context.e.c(descriptor, annotations));
            }
        } else {
            list = null;
        }
        // When the owner yields no descriptor, C5.I_2.n is returned in place of null, so this
        // method never returns null.
        return list == null ? C5.I_2.n : list;
    }
}
