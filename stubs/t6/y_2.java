// Stands in for kotlin-reflect's lazy initializer constant of a Java field's property.
package t6;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;

public final class y_2 implements Function0<Object> {
    public final x_2 owner;
    public final JavaField field;
    public final r6.f_2 property;

    public y_2(x_2 owner, JavaField field, r6.f_2 property) {
        this.owner = owner;
        this.field = field;
        this.property = property;
    }

    @Override
    public Object invoke() {
        return owner.b.a.evaluator.getInitializerConstant(field, property.descriptor);
    }
}
