/*
 * Connects the tags screen's views to TagsFragment fields and wires three buttons to the
 * fragment's handlers. The buttons are kept so unbind can detach their listeners before clearing
 * every field; unbind succeeds only once.
 */
package co.valrifen.android.main.user_items.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds the tags screen. The fields are optional; the three click targets (done, back, add) are
 * required, so binding throws when the layout lacks one of them.
 */
public class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  private View viewDone;

  private View viewBack;

  private View viewAdd;

  @UiThread
  public TagsFragment_ViewBinding(final TagsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.tags_toolbar, "field 'toolbar'", Toolbar.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.tags_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
    // Plain findViewById with no type check or error text: the field gets whatever View has the
    // id, or null when none does.
    target.emptyUiView = source.findViewById(R.id.tags_empty_ui);
    target.emptySelectedUiView = source.findViewById(R.id.tags_selected_empty_ui);
    target.selectedTagsLayout = Utils.findOptionalViewAsType(source, R.id.tags_selected_chips_layout, "field 'selectedTagsLayout'", FlexboxLayout.class);
    target.tagEditText = Utils.findOptionalViewAsType(source, R.id.tags_edit_text, "field 'tagEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_done_text_view, "method 'onDoneClick'");
    viewDone = view;
    // Debounced like every listener here: a tap arriving before the shared reset is posted back to
    // the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_image_button, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_add_new_tag_button, "method 'onAddClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code reading these fields gets null; they hold views only between
    // binding and unbind.
    target.toolbar = null;
    target.contentUiRecyclerView = null;
    target.emptyUiView = null;
    target.emptySelectedUiView = null;
    target.selectedTagsLayout = null;
    target.tagEditText = null;

    // Each listener captures target, so removing them stops the buttons from keeping the fragment
    // reachable after unbind.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
