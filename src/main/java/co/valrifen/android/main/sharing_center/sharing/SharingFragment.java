/*
 * newInstance stores the tab flag in the fragment arguments, and onCreate reads it back and
 * injects the dependencies through a subcomponent built on SharingWithFragmentModule.
 * onViewCreated looks up the list and the empty text, binds the presenter, then asks it to load
 * the data for this flag. The presenter pushes each new list through setSharingUsers, which builds
 * a fresh adapter on the UI thread. onDestroyView unbinds the presenter and drops the view
 * references, so late pushes are ignored.
 */
package co.valrifen.android.main.sharing_center.sharing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.sharing_center.sharing.list.SharingAdapter;
import co.valrifen.android.main.sharing_center.sharing.list.UserShare;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * One tab of the sharing center: the users this user shares items with ("sharing with", each item
 * can be revoked) or the users who share items with this user ("shared by", each item can be
 * removed). The buttons of the rows post events that the sharing center handles.
 */
public class SharingFragment extends BaseFragment implements SharingView {

    /**
     * This is the Bundle key for the tab flag; fragment arguments are restored by the framework
     * when the fragment is recreated, so the flag survives.
     */
    private static final String ARG_SHARING_WITH = "co.valrifen.android.sharing_with";

    @Inject SharingPresenter sharingWithPresenter;
    @Inject MykiImageLoader imageLoader;
    @Inject EventBus eventBus;
    @Inject Realm realmUi;
    @Inject DatabaseModel databaseModel;

    @Nullable private RecyclerView recyclerView;
    @Nullable private View emptyView;

    /**
     * Set once in onCreate from the arguments; it is false when there are no arguments.
     */
    private boolean sharingWith;

    /** true: the items this user shares with others; false: the items shared with this user. */
    @NonNull
    public static SharingFragment newInstance(final boolean sharingWith) {
        final SharingFragment fragment = new SharingFragment();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_SHARING_WITH, sharingWith);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has null arguments, so it falls back to false,
        // the "shared by" tab.
        sharingWith = getArguments() != null && getArguments().getBoolean(ARG_SHARING_WITH);

        // Injection must happen here, before onViewCreated, which uses sharingWithPresenter right
        // away.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new SharingWithFragmentModule())
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sharing_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.sharing_recycler);
        emptyView = view.findViewById(R.id.sharing_empty_text_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The view is bound before loadData, since loadData only delivers the first list when
        // view() is non-null.
        sharingWithPresenter.bindView(this);
        sharingWithPresenter.loadData(sharingWith);
    }

    @Override
    public void setSharingUsers(@NonNull final RealmList<UserShare> sharingUsers) {
        runOnUiThreadIfFragmentAlive(() -> {
            // onDestroyView nulls these fields, so a callback that runs after the view is torn
            // down returns without touching any view.
            if (recyclerView == null || emptyView == null) {
                return;
            }
            // A new adapter is built on every push, so each share change rebuilds the whole list
            // from the given users.
            final SharingAdapter adapter = new SharingAdapter(getLayoutInflater(), getContext(),
                    imageLoader, eventBus, sharingUsers, sharingWith, realmUi, databaseModel);
            recyclerView.setAdapter(adapter);
            // The groups start collapsed and the user rows don't toggle, so every user shows
            // his items.
            adapter.expandAllParents();
            // An empty list shows the empty text and hides the list; a non-empty list does the
            // reverse.
            emptyView.setVisibility(sharingUsers.isEmpty() ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(sharingUsers.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, so it stops listening and sends no further lists while
        // the views are being cleared.
        sharingWithPresenter.unbindView(this);
        recyclerView = null;
        emptyView = null;
        super.onDestroyView();
    }

    @Subcomponent(modules = SharingWithFragmentModule.class)
    public interface SharingWithFragmentComponent {

        void inject(@NonNull SharingFragment target);
    }

    @Module
    public static class SharingWithFragmentModule {

        @Provides
        @NonNull
        SharingModel provideSharingModel(@NonNull final Realm realmUi,
                @NonNull final ShareModel shareModel,
                @NonNull final PreferenceModel preferenceModel) {
            return new SharingModel(realmUi, shareModel, preferenceModel);
        }

        /**
         * Each fragment gets its own presenter, built on that fragment's SharingModel.
         */
        @Provides
        @NonNull
        SharingPresenter provideSharingPresenter(@NonNull final SharingModel sharingModel,
                @NonNull final AnalyticsModel analyticsModel) {
            return new SharingPresenter(sharingModel, analyticsModel);
        }
    }
}
