/*
 * Fills one list row with a single history log entry: a status label with its color and icon, a
 * leading image, a relative timestamp, a divider, and a title and body text pair. Each call to
 * bind first styles the status through setStatusText and one of the three status-style helpers. It
 * then picks and fills the leading image through setImage by the entry's type string, sets the
 * time and divider, and finally switches on the same type to build the title and body from string
 * resources and the entry's title and body fields. Any bound view may be missing from the row
 * layout, so each step checks its own view for null and skips itself if the view is absent. The
 * Context and image loader given at construction are kept and reused for every entry this recycled
 * holder later shows.
 */
package co.valrifen.android.main.inbox.history.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

/**
 * Row holder for the history list. One instance is reused across many entries as the list scrolls,
 * so each bind overwrites only what the matched type and status cases set; for a type or status
 * that no case lists, the affected views keep whatever an earlier bind left in them.
 */
class HistoryViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.history_item_circle_image_view)
    CircleImageView itemCircleImageView;
    @Nullable
    @BindView(R.id.history_item_image_view)
    ImageView itemImageView;
    @Nullable
    @BindView(R.id.history_item_title_text_view)
    TextView titleView;
    @Nullable
    @BindView(R.id.history_item_body_text_view)
    TextView bodyView;
    @Nullable
    @BindView(R.id.history_item_time_text_view)
    TextView timeView;
    @Nullable
    @BindView(R.id.history_item_status_text_view)
    TextView statusTextView;
    @Nullable
    @BindView(R.id.history_item_status_image_view)
    ImageView statusImageView;
    @Nullable
    @BindView(R.id.history_item_divider)
    View divider;

    /**
     * Used to resolve strings, colors and drawables and to format the relative time. It is fixed
     * for the holder's lifetime and must not be null.
     */
    @NonNull
    private final Context context;

    /**
     * Loader that fetches remote user, company and item images into the circular image view. It is
     * shared with whoever created this holder.
     */
    @NonNull
    private final MykiImageLoader imageLoader;

    /**
     * Stores the context and loader before binding the views, so the holder is fully usable as
     * soon as the constructor returns and bind can be called right away.
     */
    HistoryViewHolder(@NonNull final View listItemView, @NonNull final Context context,
                      @NonNull final MykiImageLoader imageLoader) {
        super(listItemView);

        this.context = context;
        this.imageLoader = imageLoader;

        // Populates the annotated view fields from the row layout. It must run before any call to
        // bind; until then every view field is null and each bind step would quietly do nothing.
        ButterKnife.bind(this, listItemView);
    }

    /**
     * Renders one entry into the row. isDividerHidden is decided by the caller, for example to
     * hide the line under the last row of a group. The order is status, image, time and divider,
     * then text; the text switch returns from each case, so anything that must happen for every
     * entry has to be placed before that switch.
     */
    void bind(@NonNull final LogItem logItem, final boolean isDividerHidden) {
        // The status string must not be null, because it is used as a switch key in setStatusText;
        // an unknown value leaves the status views as they were.
        setStatusText(logItem.getStatus());

        // Only profile_picture_changed passes bodyField2 on as the extra argument of setImage.
        // Every other type goes through the two-argument overload, which passes null for that
        // argument.
        if (logItem.getType().equals("profile_picture_changed")) {
            setImage(logItem.getType(), logItem.getImageId(), logItem.getBodyField2());
        } else {
            setImage(logItem.getType(), logItem.getImageId());
        }

        // The transition resolution is one week. An entry from a few minutes ago reads like "5
        // mins. ago, 3:15 PM", with the abbreviated form from FORMAT_ABBREV_RELATIVE. An entry
        // older than a week shows a date and a time instead of a relative span.
        if (timeView != null) {
            timeView.setText(
                    DateUtils.getRelativeDateTimeString(context, logItem.getDate(), DateUtils.SECOND_IN_MILLIS,
                            DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
        }

        // INVISIBLE rather than GONE keeps the divider's space in the layout, so rows with and
        // without a visible divider stay the same height.
        if (divider != null) {
            divider.setVisibility(isDividerHidden ? View.INVISIBLE : View.VISIBLE);
        }

        // Worked values for titleField2: "true" or "TRUE" give true, while null, "" or "yes" give
        // false. This flag is read only by the account_shared, card_shared and note_shared cases.
        final boolean update =
                StringUtil.isNotNullOrEmpty(logItem.getTitleField2()) && logItem.getTitleField2()
                        .equalsIgnoreCase(
                                "true");

        // Title and body are set together or not at all. If either view is absent, no text is
        // written, although the status, image, time and divider were already set above.
        if (titleView != null && bodyView != null) {
            switch (logItem.getType()) {
                // Cases whose format string takes the body field fill it in with the default
                // locale. Cases that show the body field directly pass it to setText unchanged, so
                // a null body field simply shows no text.
                case "myki_account_created":
                    titleView.setText(context.getString(R.string.hist_myki_account_created_title));
                    bodyView.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.hist_myki_account_created_body),
                            logItem.getBodyField()));
                    return;
                case "phone_number_migrated":
                    titleView.setText(context.getString(R.string.hist_phone_number_migrated_title));
                    bodyView.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.hist_phone_number_migrated_body),
                            logItem.getBodyField()));
                    return;
                case "joined_company":
                    titleView.setText(context.getString(R.string.hist_joined_company_title));
                    bodyView.setText(logItem.getBodyField());
                    return;
                // bodyField must hold a base-10 integer here, for example "6", which is passed to
                // the format as the number 6. Text that is empty, null or not numeric makes
                // Integer.parseInt throw NumberFormatException, and the exception leaves bind.
                case "pincode_created":
                    titleView.setText(context.getString(R.string.hist_pincode_created_title));
                    bodyView.setText(
                            String.format(Locale.getDefault(), context.getString(R.string.hist_pincode_created_body),
                                    Integer.parseInt(logItem.getBodyField())));
                    return;
                case "pincode_changed":
                    titleView.setText(context.getString(R.string.hist_pincode_changed_title));
                    bodyView.setText(
                            String.format(Locale.getDefault(), context.getString(R.string.hist_pincode_changed_body),
                                    Integer.parseInt(logItem.getBodyField())));
                    return;
                // The body format takes two values in order, bodyField and then bodyField2.
                case "profile_name_changed":
                    titleView.setText(context.getString(R.string.hist_profile_name_changed_title));
                    bodyView.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.hist_profile_name_changed_body),
                            logItem.getBodyField(), logItem.getBodyField2()));
                    return;
                // The image for this type was already chosen above, using bodyField2 as the extra
                // argument to setImage; here bodyField only decides the wording of the body.
                case "profile_picture_changed":
                    titleView.setText(context.getString(R.string.hist_profile_picture_changed_title));

                    // The match ignores case, so "Gallery" selects the gallery string. Any other
                    // value, including null or empty, selects the camera string.
                    final String type = StringUtil.isNotNullOrEmpty(logItem.getBodyField()) && logItem.getBodyField()
                            .equalsIgnoreCase("gallery") ? context.getString(R.string.gallery) : context
                            .getString(R.string.camera);

                    bodyView.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.hist_profile_picture_changed_body), type));
                    return;
                // Many of the following cases share one body layout: bodyField and bodyField2
                // joined as "a | b". With a null field, String.format prints the word "null" in
                // that position.
                case "account_added":
                    titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.hist_account_added),
                            logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "account_edited":
                    titleView.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.hist_account_edited),
                            logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "account_deleted":
                    titleView.setText(
                            String.format(Locale.getDefault(), context.getString(R.string.hist_account_deleted),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                // The four request types share one title format and show bodyField as the body.
                // Their images differ, because setImage handles each of these types in a separate
                // group.
                case "account_request":
                case "card_request":
                case "idenity_request":
                case "note_request":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.s_login_request),
                                    logItem.getTitleField()));
                    bodyView.setText(logItem.getBodyField());
                    return;
                // The browser_on_platform format receives its two values in opposite orders
                // depending on layout direction.
                case "portal_login":
                    titleView.setText(context.getString(R.string.portal_login_request));

                    // In a right-to-left layout, bodyField fills the first placeholder and
                    // bodyField2 the second. In a left-to-right layout the two are swapped, so
                    // with bodyField "A" and bodyField2 "B" the format receives ("B", "A").
                    if (ViewUtil.isRTL()) {
                        bodyView.setText(String.format(Locale.getDefault(),
                                context.getString(R.string.browser_on_platform),
                                logItem.getBodyField(), logItem.getBodyField2()));
                    } else {
                        bodyView.setText(String.format(Locale.getDefault(),
                                context.getString(R.string.browser_on_platform),
                                logItem.getBodyField2(), logItem.getBodyField()));
                    }
                    return;
                // With update set, the title format takes titleField and bodyField, and bodyField2
                // stands alone as the body. Without it, the title takes only titleField and the
                // body is "bodyField | bodyField2". card_shared and note_shared below follow the
                // same rule.
                case "account_shared":
                    if (update) {
                        titleView.setText(
                                String.format(Locale.getDefault(),
                                        context.getString(R.string.s_account_sharing_updated),
                                        logItem.getTitleField(), logItem.getBodyField()));

                        bodyView.setText(logItem.getBodyField2());
                    } else {
                        titleView.setText(String
                                .format(Locale.getDefault(),
                                        context.getString(R.string.s_account_sharing_accept),
                                        logItem.getTitleField()));
                        bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                                logItem.getBodyField2()));
                    }
                    return;
                case "account_shared_revoked":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_account_shared_revoked),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "account_shared_removed":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_account_shared_removed),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "account_sharing":
                    titleView.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.hist_account_sharing),
                            logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "account_sharing_revoked":
                    titleView.setText(String
                            .format(Locale.getDefault(),
                                    context.getString(R.string.hist_account_sharing_revoked),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "account_sharing_removed":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_account_sharing_removed),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "card_added":
                    titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.hist_card_added),
                            logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "card_edited":
                    titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.hist_card_edited),
                            logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "card_deleted":
                    titleView.setText(
                            String.format(Locale.getDefault(), context.getString(R.string.hist_account_deleted),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "card_shared":
                    if (update) {
                        titleView.setText(
                                String.format(Locale.getDefault(),
                                        context.getString(R.string.s_card_sharing_updated),
                                        logItem.getTitleField(), logItem.getBodyField()));

                        bodyView.setText(logItem.getBodyField2());
                    } else {
                        titleView.setText(String
                                .format(Locale.getDefault(),
                                        context.getString(R.string.s_card_sharing_accept),
                                        logItem.getTitleField()));
                        bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                                logItem.getBodyField2()));
                    }
                    return;
                case "card_shared_revoked":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_card_shared_revoked),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "card_shared_removed":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_card_shared_removed),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "card_sharing":
                    titleView.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.hist_card_sharing),
                            logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "card_sharing_revoked":
                    titleView.setText(String
                            .format(Locale.getDefault(),
                                    context.getString(R.string.hist_card_sharing_revoked),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "card_sharing_removed":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_card_sharing_removed),
                                    logItem.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                // Note cases show bodyField as plain text. The sharing variants also put
                // titleField into the title format.
                case "note_added":
                    titleView.setText(context.getString(R.string.hist_note_added));
                    bodyView.setText(logItem.getBodyField());
                    return;
                case "note_edited":
                    titleView.setText(context.getString(R.string.hist_note_edited));
                    bodyView.setText(logItem.getBodyField());
                    return;
                case "note_sharing":
                    titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.hist_note_sharing),
                            logItem.getTitleField()));
                    bodyView.setText(logItem.getBodyField());
                    return;
                case "note_sharing_revoked":
                    titleView.setText(String
                            .format(Locale.getDefault(),
                                    context.getString(R.string.hist_note_sharing_revoked),
                                    logItem.getTitleField()));
                    bodyView.setText(logItem.getBodyField());
                    return;
                case "note_sharing_removed":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_note_sharing_removed),
                                    logItem.getTitleField()));
                    bodyView.setText(logItem.getBodyField());
                    return;
                case "note_shared":
                    if (update) {
                        titleView.setText(
                                String.format(Locale.getDefault(),
                                        context.getString(R.string.s_note_sharing_updated),
                                        logItem.getTitleField(), logItem.getBodyField()));

                        bodyView.setText(logItem.getBodyField2());
                    } else {
                        titleView.setText(String
                                .format(Locale.getDefault(),
                                        context.getString(R.string.s_note_sharing_accept),
                                        logItem.getTitleField()));
                        bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                                logItem.getBodyField2()));
                    }
                    return;
                case "note_shared_revoked":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_note_shared_revoked),
                                    logItem.getTitleField()));
                    bodyView.setText(logItem.getBodyField());
                    return;
                case "note_shared_removed":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_note_shared_removed),
                                    logItem.getTitleField()));
                    bodyView.setText(logItem.getBodyField());
                    return;
                case "note_deleted":
                    titleView.setText(context.getString(R.string.hist_note_deleted));
                    bodyView.setText(logItem.getBodyField());
                    return;
                // The body format receives bodyField as a string. Unlike the pincode, backup and
                // restore cases, nothing is parsed to a number here.
                case "bulk_sharing":
                    titleView.setText(String
                            .format(Locale.getDefault(), context.getString(R.string.hist_bulk_sharing),
                                    logItem.getTitleField()));
                    bodyView.setText(
                            String.format(Locale.getDefault(), context.getString(R.string.d_items),
                                    logItem.getBodyField()));
                    return;
                // The backup, login and device cases use fixed titles with no arguments, and a
                // body joined as "bodyField | bodyField2".
                case "automatic_backup_enabled":
                    titleView.setText(context.getString(R.string.hist_automatic_backup_enabled));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "automatic_backup_disabled":
                    titleView.setText(context.getString(R.string.hist_automatic_backup_disabled));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "automatic_login_enabled":
                    titleView.setText(context.getString(R.string.hist_automatic_login_enabled));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "automatic_login_disabled":
                    titleView.setText(context.getString(R.string.hist_automatic_login_disabled));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "device_connected":
                    titleView.setText(context.getString(R.string.hist_device_connected));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                case "device_disconnected":
                    titleView.setText(context.getString(R.string.hist_device_disconnected));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", logItem.getBodyField(),
                            logItem.getBodyField2()));
                    return;
                // As with the pincode cases, bodyField is parsed to an int for the body format and
                // must be numeric.
                case "backup":
                    titleView.setText(context.getString(R.string.hist_backup_title));
                    bodyView.setText(String.format(Locale.getDefault(), context.getString(R.string.hist_backup_body),
                            Integer.parseInt(logItem.getBodyField())));
                    return;
                case "restore":
                    titleView.setText(context.getString(R.string.hist_restore_title));
                    bodyView.setText(String.format(Locale.getDefault(), context.getString(R.string.hist_restore_body),
                            Integer.parseInt(logItem.getBodyField())));
                    return;
                // An unrecognized type writes no title or body, so the text views keep what an
                // earlier bind set in them.
                default:
                    return;
            }
        }
    }

    /**
     * Convenience overload for every type except profile_picture_changed; it forwards a null extra
     * argument.
     */
    private void setImage(@NonNull final String type, @Nullable final String imageId) {
        setImage(type, imageId, null);
    }

    /**
     * Shows exactly one of the two image views per handled type. The circular view is used for
     * remote pictures and rounded icons, and the plain view for tinted or flat drawables; the
     * other view is always set to GONE. Types that no case lists change neither view.
     */
    private void setImage(@NonNull final String type, @Nullable final String imageId,
                          @Nullable final String cardColor) {
        // Both image views are needed because every case toggles them as a pair. If either is
        // absent from the layout, no image work is done at all.
        if (itemCircleImageView == null || itemImageView == null) {
            return;
        }

        switch (type) {
            // Both types use the same local phone-number drawable; imageId is not read.
            case "myki_account_created":
            case "phone_number_migrated":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);
                itemCircleImageView
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hist_phone_number));
                return;
            // The fingerprint drawable is tinted with the accent color through the ViewUtil helper
            // before it is shown.
            case "pincode_created":
            case "pincode_changed":
                itemCircleImageView.setVisibility(View.GONE);
                itemImageView.setVisibility(View.VISIBLE);
                itemImageView.setImageDrawable(ViewUtil.tintMyDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_fingerprint_white_24dp),
                        ContextCompat.getColor(context, R.color.colorAccent)));
                return;
            // Company and portal-login entries load a company image whose address ends with
            // imageId, and show the user placeholder until the load finishes or if it fails. A
            // null imageId is joined into the address as the text "null".
            case "joined_company":
            case "portal_login":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);
                imageLoader.downloadInto("https://devices.app.example/image/company/android/" + imageId,
                        R.drawable.ic_user_placeholder, itemCircleImageView);
                return;
            // Both profile types load the user image for imageId. Only a non-empty extra argument,
            // which bind supplies just for profile_picture_changed, selects the four-argument
            // loader call that also receives it.
            case "profile_name_changed":
            case "profile_picture_changed":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);

                if (StringUtil.isNotNullOrEmpty(cardColor)) {
                    imageLoader.downloadInto("https://devices.app.example/image/user/android/" + imageId,
                            R.drawable.ic_user_placeholder, itemCircleImageView, cardColor);
                } else {
                    imageLoader.downloadInto("https://devices.app.example/image/user/android/" + imageId,
                            R.drawable.ic_user_placeholder, itemCircleImageView);
                }

                return;
            // Every sharing-related type, bulk sharing included, shows the user image for imageId
            // with the user placeholder.
            case "account_shared":
            case "account_shared_revoked":
            case "account_shared_removed":
            case "account_sharing":
            case "account_sharing_revoked":
            case "account_sharing_removed":
            case "card_shared":
            case "card_shared_revoked":
            case "card_shared_removed":
            case "card_sharing":
            case "card_sharing_revoked":
            case "card_sharing_removed":
            case "note_shared":
            case "note_shared_revoked":
            case "note_shared_removed":
            case "note_sharing":
            case "note_sharing_revoked":
            case "note_sharing_removed":
            case "bulk_sharing":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);
                imageLoader.downloadInto("https://devices.app.example/image/user/android/" + imageId,
                        R.drawable.ic_user_placeholder, itemCircleImageView);
                return;
            // Account items load an item image whose address ends with imageId. This call passes
            // no placeholder, unlike the other remote loads here.
            case "account_added":
            case "account_edited":
            case "account_deleted":
            case "account_request":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);
                imageLoader.downloadInto("https://devices.app.example/image/item/1/" + imageId, itemCircleImageView);
                return;
            // Card entries draw a blank card tinted by a color that CardUtil derives from imageId
            // read as an integer.
            case "card_added":
            case "card_edited":
            case "card_deleted":
            case "card_request":
                itemCircleImageView.setVisibility(View.GONE);
                itemImageView.setVisibility(View.VISIBLE);

                // If imageId is null, the plain image view becomes visible but its drawable is not
                // replaced. A non-null imageId that is not numeric makes parseInt throw
                // NumberFormatException.
                if (imageId != null) {
                    // mutate() gives this row its own copy of the drawable's state, so tinting one
                    // card does not recolor other places that use the same blank-card drawable.
                    itemImageView.setImageDrawable(ViewUtil.tintMyDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_blank_card).mutate(),
                            ContextCompat.getColor(context, CardUtil.getCardColor(Integer.parseInt(imageId)))));
                }
                return;
            // Note entries, including note requests, all show the same untinted note drawable.
            case "note_added":
            case "note_edited":
            case "note_deleted":
            case "note_request":
                itemCircleImageView.setVisibility(View.GONE);
                itemImageView.setVisibility(View.VISIBLE);
                itemImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hist_note));
                return;
            // For these types imageId holds text that is compared against platform names to pick a
            // rounded icon. A null or empty value leaves the circular view's current drawable
            // unchanged.
            case "automatic_backup_enabled":
            case "automatic_backup_disabled":
            case "device_connected":
            case "device_disconnected":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);

                if (StringUtil.isNotNullOrEmpty(imageId)) {
                    // The checks run in order. "Mac OS" must match the whole value, ignoring case,
                    // so "mac os" matches but "macOS 12" falls through. "Windows" and "Linux" are
                    // case-sensitive substring tests, so "Windows 10" picks the Windows icon.
                    // Anything else gets the default icon.
                    if (imageId.equalsIgnoreCase("Mac OS")) {
                        itemCircleImageView
                                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mac_rounded));
                    } else if (imageId.contains("Windows")) {
                        itemCircleImageView
                                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.windows_rounded));
                    } else if (imageId.contains("Linux")) {
                        itemCircleImageView
                                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.linux_rounded));
                    } else {
                        itemCircleImageView
                                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_rounded));
                    }
                }
                return;
            // Backup and restore each show a fixed local drawable in the circular view.
            case "backup":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);
                itemCircleImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hist_backup));
                return;
            case "restore":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);
                itemCircleImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hist_restore));
                return;
            // An unlisted type changes neither view's visibility nor its image.
            default:
        }
    }

    /**
     * Maps the status string to localized label text and one of three color and icon styles:
     * positive, negative, or the timed-out style that pending also uses. The text is lowercased
     * with the default locale.
     */
    private void setStatusText(@NonNull final String status) {
        if (statusTextView != null) {
            // The label text and color are written only when statusTextView exists. The style
            // helpers also check statusImageView on their own, but they are reached only from
            // inside this null check.
            switch (status) {
                case "created":
                    statusTextView.setText(context.getString(R.string.created).toLowerCase());
                    setPositiveStatus();
                    return;
                case "migrated":
                    statusTextView.setText(context.getString(R.string.migrated).toLowerCase());
                    setPositiveStatus();
                    return;
                case "changed":
                    statusTextView.setText(context.getString(R.string.changed).toLowerCase());
                    setPositiveStatus();
                    return;
                case "success":
                    statusTextView.setText(context.getString(R.string.success).toLowerCase());
                    setPositiveStatus();
                    return;
                case "accepted":
                    statusTextView.setText(context.getString(R.string.accepted).toLowerCase());
                    setPositiveStatus();
                    return;
                case "revoked":
                    statusTextView.setText(context.getString(R.string.revoked).toLowerCase());
                    setNegativeStatus();
                    return;
                case "removed":
                    statusTextView.setText(context.getString(R.string.removed).toLowerCase());
                    setNegativeStatus();
                    return;
                case "timed_out":
                    statusTextView.setText(context.getString(R.string.timed_out).toLowerCase());
                    setTimedOutStatus();
                    return;
                case "rejected":
                    statusTextView.setText(context.getString(R.string.rejected).toLowerCase());
                    setNegativeStatus();
                    return;
                case "granted":
                    statusTextView.setText(context.getString(R.string.label_granted).toLowerCase());
                    setPositiveStatus();
                    return;
                case "pending":
                    statusTextView.setText(context.getString(R.string.pending).toLowerCase());
                    setTimedOutStatus();
                    return;
                // An unlisted status leaves the label text, color and icon as the previous bind
                // set them.
                default:
            }
        }
    }

    /**
     * Accent-colored text plus the positive icon. It is used for created, migrated, changed,
     * success, accepted and granted.
     */
    private void setPositiveStatus() {
        if (statusTextView != null) {
            statusTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        if (statusImageView != null) {
            statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hist_positive));
        }
    }

    /**
     * Red text plus the negative icon. It is used for revoked, removed and rejected.
     */
    private void setNegativeStatus() {
        if (statusTextView != null) {
            statusTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
        }

        if (statusImageView != null) {
            statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hist_negative));
        }
    }

    /**
     * Semi-transparent text plus the timed-out icon. It is shared by timed_out and pending.
     */
    private void setTimedOutStatus() {
        if (statusTextView != null) {
            statusTextView.setTextColor(ContextCompat.getColor(context, R.color.snowWhiteTransparent));
        }

        if (statusImageView != null) {
            statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hist_timed_out));
        }
    }

}
