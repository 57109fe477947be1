/*
 * Groups one User with the UserItems shared with or by them and serves as a parent entry of the
 * expandable list. getChildList hands the items to the adapter as child rows, returning the stored
 * list itself, and isInitiallyExpanded makes every group start collapsed.
 */
package co.valrifen.android.main.sharing_center.sharing.list;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserItem;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.List;

public class UserShare implements RealmModel, Parent<UserItem> {

    @NonNull
    private User user;
    @NonNull
    private RealmList<UserItem> userItems;

    public UserShare(@NonNull final User user, @NonNull final RealmList<UserItem> userItems) {
        this.user = user;
        this.userItems = userItems;
    }

    @NonNull
    public User getUser() {
        return this.user;
    }

    @NonNull
    @Override
    public List<UserItem> getChildList() {
        return userItems;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
