// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.NMPlayerView: the video view of a
// self-rendered feed ad. The stand-in serves image ads only, so none is ever made.
package com.alliance.ssp.ad.api;

import android.content.Context;
import android.widget.FrameLayout;

public class NMPlayerView extends FrameLayout {
  public interface NMAPAdNativeVideoViewListener {
    void onVideoLoading();

    void onVideoReady();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoStop();

    void onVideoError(int errorCode);
  }

  NMAPAdNativeVideoViewListener listener;

  public NMPlayerView(Context context) {
    super(context);
  }

  public void setNMApAdNativeVideoviewListener(NMAPAdNativeVideoViewListener listener) {
    this.listener = listener;
  }
}
