// Stand-in for androidx.renderscript.Element (RenderScript support library): wraps the platform's
// android.renderscript.Element.
package androidx.renderscript;

public class Element {

    final android.renderscript.Element mPlatform;

    Element(android.renderscript.Element platform) {
        mPlatform = platform;
    }

    public boolean isCompatible(Element e) {
        return mPlatform.isCompatible(e.mPlatform);
    }
}
