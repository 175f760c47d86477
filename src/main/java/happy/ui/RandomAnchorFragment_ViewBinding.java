/*
 * Binds the five view fields of RandomAnchorFragment to views found by id in the inflated layout,
 * and clears them again when unbound.
 */
package happy.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveren.hz.paopao8.R;

public class RandomAnchorFragment_ViewBinding implements Unbinder {
  private RandomAnchorFragment target;

  @UiThread
  public RandomAnchorFragment_ViewBinding(RandomAnchorFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if an id is missing or a view has the wrong type, so the
    // layout must hold all five ids.
    target.anchorLeft = Utils.findRequiredViewAsType(source, R.id.anchor_left, "field 'anchorLeft'", TextView.class);
    target.anchorRight = Utils.findRequiredViewAsType(source, R.id.anchor_right, "field 'anchorRight'", TextView.class);
    target.randomRv = Utils.findRequiredViewAsType(source, R.id.random_rv, "field 'randomRv'", RecyclerView.class);
    target.randomContainer = Utils.findRequiredViewAsType(source, R.id.random_container, "field 'randomContainer'", LinearLayout.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomAnchorFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorLeft = null;
    target.anchorRight = null;
    target.randomRv = null;
    target.randomContainer = null;
    target.viewSpace = null;
  }
}
