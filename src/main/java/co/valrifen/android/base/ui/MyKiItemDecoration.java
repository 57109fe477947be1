/*
 * Spaces RecyclerView items and draws with a 2-pixel primary-colour stroke beneath them.
 * getItemOffsets reserves 10 pixels on every side of each item. onDraw runs before the items
 * themselves are drawn and strokes a rectangle at each visible child's decorated bottom.
 */
package co.valrifen.android.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.valrifen.android.R;

public class MyKiItemDecoration extends RecyclerView.ItemDecoration {

  private Paint paintPrimary;

  public MyKiItemDecoration(Context context) {
    super();

    paintPrimary = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintPrimary.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    paintPrimary.setStyle(Paint.Style.STROKE);
    paintPrimary.setStrokeWidth(2);
  }

  /**
   * Raw pixels, not dp, so the gap looks smaller on denser screens; two adjacent items end up 20
   * pixels apart.
   */
  private int offset = 10;

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    outRect.set(offset, offset, offset, offset);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
    final RecyclerView.LayoutManager lm = parent.getLayoutManager();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      c.drawRect(0, lm.getDecoratedBottom(child), 0, lm.getDecoratedBottom(child), paintPrimary);
    }
  }
}
