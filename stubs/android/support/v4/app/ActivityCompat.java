// Stand-in for the support library's ActivityCompat (com.android.support:support-v4, not served
// here), which arouter-api 1.5.2 was compiled against to start activities; on a device jetifier
// points those calls at androidx.core, and so does this class.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
  public static void startActivity(Context context, Intent intent, Bundle options) {
    androidx.core.app.ActivityCompat.startActivity(context, intent, options);
  }

  public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
  }
}
