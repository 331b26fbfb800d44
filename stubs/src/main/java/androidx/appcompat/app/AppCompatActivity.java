// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat): the base of the app's
// activities; a FragmentActivity (lifecycle owner with a support FragmentManager). The app's
// theme is a platform one, so no AppCompat theming is involved.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatActivity() {
    }
}
