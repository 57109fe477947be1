package co.valrifen.android.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import co.valrifen.android.R;

import java.util.Locale;

import timber.log.Timber;

/**
 * Static view helpers shared by the screens and list adapters: keyboard, fragment switching from
 * an adapter, country flags, drawable tinting and conversion, clickable text and the share FAB.
 */
public final class ViewUtil {

    /**
     * Extras of the Custom Tabs protocol: an ACTION_VIEW intent that carries the session extra is
     * opened by a browser that supports it as a custom tab, and by any other browser as a page.
     */
    private static final String EXTRA_CUSTOM_TABS_SESSION = "android.support.customtabs.extra.SESSION";
    private static final String EXTRA_CUSTOM_TABS_TOOLBAR_COLOR =
            "android.support.customtabs.extra.TOOLBAR_COLOR";

    private ViewUtil() {
    }

    /**
     * True when the default locale is written right to left, such as Arabic; the screens mirror
     * their pagers and title gravity then.
     */
    public static boolean isRTL() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Hides the soft keyboard of the activity behind the context, if the context is one. A context
     * that is no activity (such as the application) does nothing.
     */
    public static void hideKeyboard(@Nullable final Context context) {
        final Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        final InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // With no focused view, the decor view stands in, because any view of the window gives the
        // window token the keyboard is attached to.
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow().getDecorView();
        }
        inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    /**
     * Shows a fragment in place of the current screen of the activity behind the context, with
     * the back stack entry that the back button pops. When the activity has no view with the
     * given id, the container of the screen it shows now is used instead.
     */
    public static void switchContent(@Nullable final Context context, @IdRes final int containerId,
                                     @NonNull final Fragment fragment) {
        final Activity activity = findActivity(context);
        // getSupportFragmentManager exists only on FragmentActivity, so plain activities and
        // non-activity contexts are skipped with a warning.
        if (!(activity instanceof FragmentActivity)) {
            Timber.w("switchContent %s: no fragment activity behind the context",
                    fragment.getClass().getSimpleName());
            return;
        }
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        // commit() after the state is saved throws IllegalStateException, and a finishing activity
        // would not show the fragment anyway.
        if (fragmentActivity.isFinishing() || fragmentManager.isStateSaved()) {
            Timber.w("switchContent %s skipped: the activity is finishing or its state is saved",
                    fragment.getClass().getSimpleName());
            return;
        }
        int targetId = containerId;
        // When the given container is not in this activity, the container of the first shown
        // fragment is reused. Fragments with id 0 are not in a view and dialogs are not screens.
        // With none left, the activity's content root is used.
        if (fragmentActivity.findViewById(targetId) == null) {
            targetId = android.R.id.content;
            for (final Fragment shown : fragmentManager.getFragments()) {
                if (shown != null && shown.getId() != 0 && !(shown instanceof DialogFragment)) {
                    targetId = shown.getId();
                    break;
                }
            }
        }
        // The class name tags the back stack entry. commit() only schedules the change, so the
        // fragment is not attached when this returns.
        fragmentManager.beginTransaction()
                .replace(targetId, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * The drawable of a country flag, named "flag_" plus the lowercased two-letter ISO code
     * ("DE" or "de" give flag_de). 0 when the code is empty or no such flag exists.
     */
    @DrawableRes
    public static int getFlagResId(@NonNull final Context context, @Nullable final String code) {
        if (StringUtil.isNullOrEmpty(code)) {
            return 0;
        }
        // Locale.ENGLISH makes "ID" and "TR" lowercase the same on every device. getIdentifier
        // gives 0 for an unknown name.
        final String name = "flag_" + code.trim().toLowerCase(Locale.ENGLISH);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Tints the drawable with the colour and returns the drawable to show. It does not mutate the
     * drawable: callers that load a shared drawable call mutate() first so the tint stays theirs.
     */
    @Nullable
    public static Drawable tintMyDrawable(@Nullable final Drawable drawable, @ColorInt final int color) {
        if (drawable == null) {
            return null;
        }
        // The wrapper may be another object than the argument, so callers have to show the
        // returned drawable for the tint to take effect.
        final Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Draws the drawable into a new bitmap of its own size (1 x 1 when it has none, like a colour),
     * or returns the bitmap of a bitmap drawable. Null for a null drawable.
     */
    @Nullable
    public static Bitmap drawableToBitmap(@Nullable final Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned, not a copy, so recycling it breaks the drawable.
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Colour drawables report -1, and createBitmap throws on a zero or negative size; the
        // floor of 1 avoids that.
        final int width = Math.max(drawable.getIntrinsicWidth(), 1);
        final int height = Math.max(drawable.getIntrinsicHeight(), 1);
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // This leaves the drawable's bounds set to the bitmap size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * True when the colour is dark enough that white text reads better on it than black, by its
     * perceived brightness (ITU-R BT.601 weights).
     */
    public static boolean isColorDark(@ColorInt final int color) {
        // Example: pure red (255, 0, 0) gives 1 - 0.299 = 0.701, which is dark; grey (128, 128,
        // 128) gives 1 - 128/255 = 0.498, which is light.
        final double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }

    /**
     * Makes the whole text of the view one link in the given colour, underlined or not, that runs
     * onClick when tapped.
     */
    public static void createClickableText(@NonNull final Context context,
                                           @Nullable final TextView textView,
                                           @NonNull final String text,
                                           @ColorRes final int color,
                                           final boolean underline,
                                           @NonNull final Runnable onClick) {
        if (textView == null) {
            return;
        }
        final int linkColor = ContextCompat.getColor(context, color);
        final SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull final TextPaint paint) {
                // super is not called, so the colour and underline are only the ones set here.
                paint.setColor(linkColor);
                paint.setUnderlineText(underline);
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod a ClickableSpan gets no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped link from flashing a selection colour.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Turns the first occurrence of highlighted within the view's current text into a link in
     * the accent colour; the rest of the text stays as it is. Nothing happens when the text does
     * not contain it.
     */
    public static void setClickableHighLightedText(@Nullable final TextView textView,
                                                   @NonNull final String highlighted,
                                                   @NonNull final View.OnClickListener onClick) {
        if (textView == null) {
            return;
        }
        final CharSequence text = textView.getText();
        // The search is case-sensitive, and only the first occurrence is linked.
        final int start = text.toString().indexOf(highlighted);
        if (start < 0) {
            return;
        }
        final int linkColor = ContextCompat.getColor(textView.getContext(), R.color.colorAccent);
        // The spannable is built from the current CharSequence, so spans already on the text are
        // kept.
        final SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {
                onClick.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull final TextPaint paint) {
                // super underlines the link and sets the theme's link colour, which the accent
                // colour then replaces.
                super.updateDrawState(paint);
                paint.setColor(linkColor);
            }
        }, start, start + highlighted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Opens the url in a custom tab with the app's toolbar colour, or in the browser when none
     * supports custom tabs. Does nothing but log when no app can open it.
     */
    public static void launchCustomTab(@Nullable final Context context, @NonNull final String url) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final Bundle extras = new Bundle();
        // A custom tab is requested by the session key being present, even with a null binder.
        // Intent has no public putExtra for a binder, so the key goes in through a Bundle.
        extras.putBinder(EXTRA_CUSTOM_TABS_SESSION, null);
        intent.putExtras(extras);
        intent.putExtra(EXTRA_CUSTOM_TABS_TOOLBAR_COLOR,
                ContextCompat.getColor(context, R.color.colorPrimary));
        // Starting an activity from a context that is not an activity needs a new task.
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No app can open %s", url);
        }
    }

    public static void showFab(@Nullable final FloatingActionButton fab) {
        if (fab != null) {
            fab.show();
        }
    }

    public static void hideFab(@Nullable final FloatingActionButton fab) {
        if (fab != null) {
            fab.hide();
        }
    }

    @Nullable
    private static Activity findActivity(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
