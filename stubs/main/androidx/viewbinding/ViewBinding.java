// Replacement for the unserved AndroidX ViewBinding runtime: the type every binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The top view of the bound layout. */
    @NonNull
    View getRoot();
}
