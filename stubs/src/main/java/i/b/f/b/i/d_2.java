package i.b.f.b.i;

/**
 * Stand-in for an unidentified library type (obfuscated i.b.f.b.i.d), kept so that
 * app.util.Helpers.putDataItem compiles. Only the constructor it calls.
 */
public class d_2 {

    public d_2(int type, String text) {
    }
}
