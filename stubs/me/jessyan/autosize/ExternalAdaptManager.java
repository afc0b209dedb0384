// Stand-in for AndroidAutoSize (me.jessyan.autosize): the activities left out of scaling.
package me.jessyan.autosize;

import java.util.HashSet;
import java.util.Set;

public class ExternalAdaptManager {
  private final Set<String> cancelAdaptList = new HashSet<>();

  public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
    cancelAdaptList.add(targetClass.getCanonicalName());
    return this;
  }

  public synchronized boolean isCancelAdapt(Class<?> targetClass) {
    return cancelAdaptList.contains(targetClass.getCanonicalName());
  }
}
