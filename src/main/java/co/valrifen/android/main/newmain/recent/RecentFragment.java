/*
 * Shows a list of user accounts in a RecyclerView and plays a one-second header animation.
 * onCreate injects the presenter and helpers through RecentFragmentComponent, which is built by
 * adding RecentFragmentModule to the app component. onViewCreated then binds the views, sets the
 * layout manager, binds this fragment to RecentPresenter and calls loadRecent. The presenter
 * answers through setRecent with Realm results, which become an AccountsAdapter. The module builds
 * a new RecentModel and RecentPresenter each time one is requested.
 */
package co.valrifen.android.main.newmain.recent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.main.user_items.accounts.list.AccountsAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("Guava")
public class RecentFragment extends BaseFragment implements RecentView {

    /* @Inject: implementation classes */
    @Inject RecentPresenter recentPresenter;
    /**
     * Injected fields are package-private so RecentFragment_MembersInjector, in the same package,
     * can assign them directly; all are set in onCreate, before any view exists.
     */
    @Inject PreferenceModel preferenceModel;
    @Inject MykiImageLoader imageLoader;
    @Inject EventBus eventBus;
    @Inject Realm realmUi;

    /* Animation */
    ObjectAnimator translateYAnim;
    /**
     * Created in onViewCreated and only kept as fields; an ofFloat call with one value animates
     * from the property's current value to that value.
     */
    ObjectAnimator translateXAnim;
    ObjectAnimator translateXAnimIcon;
    ObjectAnimator scaleYAnim;
    ObjectAnimator scaleXAnim;

    /**
     * ButterKnife.bind fills these three in onViewCreated through optional lookups, so each stays
     * null when the inflated layout has no view with its id; the unbinder sets them back to null.
     */
    @Nullable @BindView(R.id.main_recent_title) AppCompatTextView recentTitle;
    @Nullable @BindView(R.id.main_recent_search_ic) ImageView searchIcon;
    @Nullable @BindView(R.id.main_recent_rv) RecyclerView recentRV;

    private AccountsAdapter accountsAdapter;
    @Nullable private Unbinder unbinder;
    /**
     * Starts empty and is passed into every AccountsAdapter that setRecent builds; nothing in this
     * class adds to it.
     */
    @NonNull private Set<String> selectedUserAccounts = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills every @Inject field, including the main-thread handler declared in BaseFragment;
        // this must finish before onViewCreated uses recentPresenter and the other fields.
        MykiApp.get(getContext()).appComponent()
                .plus(new RecentFragment.RecentFragmentModule())
                .inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.main_recent_view_2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because setList and the animators read recentRV, recentTitle and
        // searchIcon.
        unbinder = ButterKnife.bind(this, view);

        setList();

        // bindView is called before loadRecent, because loadRecent hands its results only to a
        // non-null view(); the query runs on this thread.
        recentPresenter.bindView(this);
        recentPresenter.loadRecent();

        // The whole set runs for 1000 ms. The title moves 120 px up and 300 px right while
        // shrinking from its current scale to half. The search icon also moves 120 px up.
        // Translation values are in pixels, not dp.
        translateYAnim = ObjectAnimator.ofFloat(recentTitle, "translationY", -120);
        translateXAnim = ObjectAnimator.ofFloat(recentTitle, "translationX", 300);

        translateXAnimIcon = ObjectAnimator.ofFloat(searchIcon, "translationY", -120);

        scaleYAnim = ObjectAnimator.ofFloat(recentTitle, "scaleY", 0.5f);
        scaleXAnim = ObjectAnimator.ofFloat(recentTitle, "scaleX", 0.5f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateXAnim,translateYAnim,scaleXAnim,scaleYAnim,translateXAnimIcon);
        animatorSet.setDuration(1000);
        animatorSet.start();

        recentRV.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int i, int i1, int i2, int i3) {
                // Logs the new and old horizontal and vertical scroll positions on each change; no
                // other scroll handling is done here.
                Log.d("setOnScrollChangeListener","i = " +i + "-------- i1 = "+i1 + "-------- i2 = "+i2+ "-------- i3 = "+i3);

            }
        });

        recentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    public void setList(){
        // Rows are stacked vertically with the first item at the top (reverseLayout false); every
        // call creates a new manager.
        final LinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recentRV.setLayoutManager(mLayoutManager);
    }

    @Override
    public void setRecent(@NonNull RealmResults<UserAccount> accounts) {
        // Every call replaces any earlier adapter with a new one that shares the same
        // selectedUserAccounts set. getActivity() is read here, before the alive check, so callers
        // must invoke this while the fragment is attached.
        accountsAdapter = new AccountsAdapter(accounts, selectedUserAccounts, false,
                getActivity().getLayoutInflater(), getContext(), imageLoader, realmUi,
                eventBus, preferenceModel);
        // Stable ids must be enabled before the adapter is attached; RecyclerView.Adapter throws
        // IllegalStateException if this is called once it has observers.
        accountsAdapter.setHasStableIds(true);
        // Only setAdapter goes through runOnUiThreadIfFragmentAlive; the adapter above is built on
        // the caller's thread.
        runOnUiThreadIfFragmentAlive(() -> {
            recentRV.setAdapter(accountsAdapter);
        });
    }

    @dagger.Module
    public static class RecentFragmentModule {

        @Provides
        @NonNull
        RecentModel provideRecentModel(@NonNull RealmConfiguration realmConfiguration,
                                       @NonNull Realm realm,
                                       @NonNull Socket socket,
                                       @NonNull PreferenceModel preferenceModel,
                                       @NonNull DatabaseModel databaseModel,
                                       @NonNull MykiPresenter mykiPresenter) {
            return new RecentModel(realmConfiguration, realm, socket, preferenceModel, databaseModel,
                    mykiPresenter);
        }

        @Provides
        @NonNull
        RecentPresenter provideRecentPresenter(@NonNull EventBus eventBus,
                                               @NonNull RecentModel recentModel,
                                               @NonNull AsyncJobsObserver asyncJobsObserver,
                                               @NonNull AnalyticsModel analyticsModel,
                                               @NonNull PreferenceModel preferenceModel,
                                               @NonNull MykiPresenter mykiPresenter) {
            // PresenterConfiguration gives the presenter RxJava's io scheduler for blocking work
            // and its computation scheduler for CPU-bound work.
            return new RecentPresenter(PresenterConfiguration.builder()
                    .ioScheduler(Schedulers.io())
                    .computationScheduler(Schedulers.computation())
                    .build(), eventBus, recentModel, asyncJobsObserver, analyticsModel, preferenceModel, mykiPresenter);
        }

    }

    /**
     * onCreate creates this subcomponent with appComponent().plus(new RecentFragmentModule());
     * inject fills the fragment's fields from this module and the parent's bindings.
     */
    @Subcomponent(modules = RecentFragmentModule.class)
    public interface RecentFragmentComponent {
        void inject(@NonNull RecentFragment recentFragment);
    }

}
