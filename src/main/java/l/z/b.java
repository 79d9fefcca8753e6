package l.z;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class b extends a {
    private final b$a implStorage;
    
    public b() {
        this.implStorage = new b$a();
    }
    
    @Override
    public Random e() {
        // A null from implStorage fails here with NullPointerException rather than at a later use
        // of the Random.
        Object object = implStorage.get();
        Intrinsics.checkNotNullExpressionValue(object, "implStorage.get()");
        return (Random)object;
    }
}
