/*
 * Empty contract that AnonymousDataFragment implements so it can be bound to
 * AnonymousDataPresenter.
 */
package co.valrifen.android.main.profile.privacycenter.anonymousdata;

interface AnonymousDataView {
}
