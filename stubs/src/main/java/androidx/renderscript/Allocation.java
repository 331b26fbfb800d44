// Stand-in for androidx.renderscript.Allocation (RenderScript support library): wraps the platform's
// android.renderscript.Allocation.
package androidx.renderscript;

public class Allocation {

    final android.renderscript.Allocation mPlatform;

    Allocation(android.renderscript.Allocation platform) {
        mPlatform = platform;
    }

    public Type getType() {
        return new Type(mPlatform.getType());
    }
}
