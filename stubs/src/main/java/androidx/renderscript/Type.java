// Stand-in for androidx.renderscript.Type (RenderScript support library): wraps the platform's
// android.renderscript.Type.
package androidx.renderscript;

public class Type {

    final android.renderscript.Type mPlatform;

    Type(android.renderscript.Type platform) {
        mPlatform = platform;
    }

    public Element getElement() {
        return new Element(mPlatform.getElement());
    }
}
