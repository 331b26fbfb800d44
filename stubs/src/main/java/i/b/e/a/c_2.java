package i.b.e.a;

/**
 * Stand-in for an unidentified library type (obfuscated i.b.e.a.c), kept so that
 * app.util.Helpers.combineTriple compiles. Only the members it calls.
 */
public class c_2 {

    public c_2 n() {
        return this;
    }

    public c_2 a(c_2 other) {
        return this;
    }
}
