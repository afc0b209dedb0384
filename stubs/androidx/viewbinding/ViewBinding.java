// Stand-in for androidx.databinding:viewbinding (ViewBinding), which no registry here serves:
// the interface the generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
