package property.resolve;

import A6.d0_2;

import P5.a_2;

import Q5.l_2;

import T6.D_2;
import T6.F_2;
import T6.m_2;

/**
 * Defers a context call on the descriptor, type table, both flag ints and type annotations until
 * invoke.
 */
public final class LazyTypeAnnotations extends l_2 implements a_2 {
    public final D_2 owner;
    public final F_2 descriptor;
    public final H6.o_2 typeTable;
    public final int flags;
    public final int flags2;
    public final d0_2 typeAnnotations;

    public LazyTypeAnnotations(D_2 owner, F_2 descriptor, H6.o_2 typeTable, int flags, int flags2, d0_2 typeAnnotations) {
        super(0);
        this.owner = owner;
        this.descriptor = descriptor;
        this.typeTable = typeTable;
        this.flags = flags;
        this.flags2 = flags2;
        this.typeAnnotations = typeAnnotations;
    }

    /**
     * The fields are final, so every invoke repeats the call with identical inputs. The result
     * still passes through C5.G_2.T.
     */
    @Override
    public final Object invoke() {
        m_2 context = owner.a.a;
        F_2 descriptor = this.descriptor;
        d0_2 typeAnnotations = this.typeAnnotations;
        return C5.G_2.T(context.e.j(descriptor, typeTable, flags, flags2, typeAnnotations));
    }
}
