/*
 * Immutable implementation of SharingDialogAccountEvent that holds a share id and an update flag
 * and supplies value-based equals, hashCode and toString. Its nested Builder keeps each property
 * in a boxed field, so build can tell an unset property from a set one, and it refuses to create
 * the event until both are given.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.events;

final class AutoValue_SharingDialogAccountEvent extends SharingDialogAccountEvent {

    private final int shareId;
    private final boolean update;

    /**
     * Private, so instances come only from Builder.build, which has already checked that both
     * values are present.
     */
    private AutoValue_SharingDialogAccountEvent(final int shareId, final boolean update) {
        this.shareId = shareId;
        this.update = update;
    }

    @Override
    public int shareId() {
        return shareId;
    }

    @Override
    public boolean update() {
        return update;
    }

    public String toString() {
        return "SharingDialogAccountEvent{"
                + "shareId=" + shareId + ", "
                + "update=" + update
                + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the abstract accessors, so any SharingDialogAccountEvent with the same
        // shareId and update is equal, not just this class.
        if (o instanceof SharingDialogAccountEvent) {
            final SharingDialogAccountEvent that = (SharingDialogAccountEvent) o;
            return (this.shareId == that.shareId())
                    && (this.update == that.update());
        }
        return false;
    }

    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= shareId;
        h *= 1000003;
        // Folds the flag in as 1231 or 1237, the constants Boolean.hashCode uses, after a multiply
        // by 1000003 at each step so field order affects the result.
        h ^= update ? 1231 : 1237;
        return h;
    }

    static final class Builder extends SharingDialogAccountEvent.Builder {

        @Override
        public SharingDialogAccountEvent.Builder shareId(final int shareId) {
            this.shareId = shareId;
            return this;
        }
        /**
         * Boxed so that null means the setter was never called; the int parameter is auto-boxed on
         * assignment.
         */
        private Integer shareId;

        @Override
        public SharingDialogAccountEvent.Builder update(final boolean update) {
            this.update = update;
            return this;
        }
        private Boolean update;

        @Override
        public SharingDialogAccountEvent build() {
            // Collects the names of unset properties, so with neither set the message reads
            // "Missing required properties: shareId update".
            String missing = "";
            if (this.shareId == null) {
                missing += " shareId";
            }
            if (this.update == null) {
                missing += " update";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SharingDialogAccountEvent(
                    this.shareId,
                    this.update);
        }
    }

}
