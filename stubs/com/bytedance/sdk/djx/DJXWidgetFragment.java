// Part of the DJX SDK stand-in (com.bytedance.sdk.djx): the fragment behind every widget. There is
// no video player: it shows the drama it was made for (title and episode as text) and whether it
// plays (resumed and shown) or is paused. The draw feed shows the first drama of its list, the
// home a line per recommended drama.
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.model.DJXDrama;
import java.util.List;

public class DJXWidgetFragment extends Fragment {
  private static final String STATE_PLAYING = "播放中";
  private static final String STATE_PAUSED = "已暂停";

  static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
    @Override
    public IDJXWidget createDraw(String category, IDJXDramaListener listener, int topOffset) {
      return make("draw", category, 0L, 1, listener, topOffset);
    }

    @Override
    public IDJXWidget createDramaHome(IDJXDramaListener listener) {
      return make("home", null, 0L, 1, listener, 0);
    }

    @Override
    public IDJXWidget createDramaDetail(long dramaId, int index, IDJXDramaListener listener,
        int topOffset) {
      return make("detail", null, dramaId, Math.max(index, 1), listener, topOffset);
    }
  };

  private IDJXDramaListener listener;
  private TextView state;
  private boolean resumed;
  private boolean hidden;

  private static IDJXWidget make(String kind, String category, long dramaId, int index,
      IDJXDramaListener listener, int topOffset) {
    DJXWidgetFragment f = new DJXWidgetFragment();
    Bundle args = new Bundle();
    args.putString("kind", kind);
    args.putString("category", category);
    args.putLong("dramaId", dramaId);
    args.putInt("index", index);
    args.putInt("topOffset", topOffset);
    f.setArguments(args);
    f.listener = listener;
    return () -> f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout root = new LinearLayout(inflater.getContext());
    root.setOrientation(LinearLayout.VERTICAL);
    DJXServiceImpl service = DJXSdk.impl();
    Bundle args = requireArguments();
    root.setPadding(0, args.getInt("topOffset"), 0, 0);
    String kind = args.getString("kind");
    int index = args.getInt("index");
    if (service == null) {
      line(root, "短剧服务未启动");
    } else if ("home".equals(kind)) {
      for (DJXDrama d : service.catalogue.recommend()) {
        line(root, d.title + " 共" + d.total + "集");
      }
    } else {
      String category = args.getString("category");
      List<DJXDrama> feed = category == null ? service.catalogue.recommend()
          : service.catalogue.byCategory(category, false);
      DJXDrama drama = "detail".equals(kind) ? service.catalogue.find(args.getLong("dramaId"))
          : feed.isEmpty() ? null : feed.get(0);
      if (drama == null) {
        line(root, "短剧不存在");
      } else {
        line(root, drama.title);
        line(root, "第" + Math.min(index, drama.total) + "集 / 共" + drama.total + "集");
        state = line(root, STATE_PAUSED);
        if (listener != null) {
          listener.onDramaShow(drama, index);
        }
      }
    }
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    showState();
  }

  @Override
  public void onPause() {
    super.onPause();
    resumed = false;
    showState();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    this.hidden = hidden;
    showState();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    state = null;
  }

  private void showState() {
    if (state != null) {
      state.setText(resumed && !hidden ? STATE_PLAYING : STATE_PAUSED);
    }
  }

  private static TextView line(LinearLayout root, String text) {
    TextView v = new TextView(root.getContext());
    v.setText(text);
    root.addView(v);
    return v;
  }
}
