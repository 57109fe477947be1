package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

import java.util.List;

/**
 * A Realm transaction that holds the arguments of EditIdCardModel.updateIdCard and forwards them
 * unchanged when the transaction runs.
 */
public final class _$$Lambda$EditIdCardModel$E9CBcMO9iKQeZEMaJn2glxtME8U implements Realm.Transaction {
    private final UserItem f$0;
    private final String f$1;
    private final UserIdCard f$2;
    private final String f$3;
    private final String f$4;
    private final String f$5;
    private final String f$6;
    private final String f$7;
    private final String f$8;
    private final String f$9;
    private final String f$10;
    private final List f$11;
    private final List f$12;
    private final List f$13;
    /**
     * This array lets the transaction pass the updated card back out, because a lambda cannot
     * assign to a local variable of the enclosing method.
     */
    private final UserIdCard[] f$14;

    public _$$Lambda$EditIdCardModel$E9CBcMO9iKQeZEMaJn2glxtME8U(UserItem userItem, String str, UserIdCard userIdCard, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, List list, List list2, List list3, UserIdCard[] userIdCardArr) {
        this.f$0 = userItem;
        this.f$1 = str;
        this.f$2 = userIdCard;
        this.f$3 = str2;
        this.f$4 = str3;
        this.f$5 = str4;
        this.f$6 = str5;
        this.f$7 = str6;
        this.f$8 = str7;
        this.f$9 = str8;
        this.f$10 = str9;
        this.f$11 = list;
        this.f$12 = list2;
        this.f$13 = list3;
        this.f$14 = userIdCardArr;
    }

    @Override
    public final void execute(Realm realm) {
        // The arguments are forwarded in their constructor order together with the Realm of the
        // open transaction, so any reorder must match the target method's parameters exactly.
        EditIdCardModel._lambda$updateIdCard$0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, realm);
    }
}
