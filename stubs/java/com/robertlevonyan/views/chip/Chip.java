// Stand-in for MaterialChipView 1.x's Chip (com.robertlevonyan.view:MaterialChipView, served by
// no registry). A real view: a rounded coloured background, a TextView with the chip's text and,
// when closable, a "×" close button to its right whose click calls the OnCloseClickListener.
package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds a light-grey rounded chip: a single-line text view, then a close view to its right that
 * stays hidden until setClosable(true). The AttributeSet reaches only RelativeLayout and init
 * reads none of it, so chip XML attributes such as the text or the closable flag take no effect,
 * unlike the library's Chip.
 */
public class Chip extends RelativeLayout {
    private final GradientDrawable background = new GradientDrawable();
    private TextView chipTextView;
    private TextView closeView;
    private OnCloseClickListener onCloseClickListener;

    public Chip(Context context) {
        super(context);
        init(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(16 * density);
        background.setColor(Color.LTGRAY);
        setBackground(background);

        chipTextView = new TextView(context);
        chipTextView.setId(View.generateViewId());
        chipTextView.setSingleLine(true);
        chipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chipTextView.setTextColor(Color.BLACK);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_VERTICAL);
        addView(chipTextView, textParams);

        closeView = new TextView(context);
        closeView.setId(View.generateViewId());
        closeView.setText("\u00d7");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        closeView.setGravity(Gravity.CENTER);
        closeView.setTextColor(Color.BLACK);
        closeView.setContentDescription("Remove");
        closeView.setPadding((int) (8 * density), 0, 0, 0);
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onCloseClick(v);
            }
        });
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RIGHT_OF, chipTextView.getId());
        closeParams.addRule(CENTER_VERTICAL);
        addView(closeView, closeParams);
    }

    public void setChipText(String chipText) {
        chipTextView.setText(chipText);
    }

    public void setTextColor(int textColor) {
        chipTextView.setTextColor(textColor);
    }

    public void changeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setClosable(boolean closable) {
        closeView.setVisibility(closable ? VISIBLE : GONE);
    }

    public void setCloseColor(int closeColor) {
        closeView.setTextColor(closeColor);
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }
}
