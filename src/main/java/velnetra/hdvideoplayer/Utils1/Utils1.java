/*
 * Only keeps the context it is given, in a package-private field.
 */
package velnetra.hdvideoplayer.Utils1;

import android.content.Context;

/**
 * Helpers of the adapters, built with their context.
 */
public class Utils1 {

    Context context;

    public Utils1(Context context) {
        this.context = context;
    }
}
