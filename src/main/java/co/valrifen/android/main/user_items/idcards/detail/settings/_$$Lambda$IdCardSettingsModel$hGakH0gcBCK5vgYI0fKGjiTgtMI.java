package co.valrifen.android.main.user_items.idcards.detail.settings;

import io.reactivex.SingleEmitter;
import io.socket.emitter.Emitter;

/**
 * A socket listener that captures fourteen values and, when the socket calls back, forwards them
 * together with the response arguments to a method on the model.
 */
public final class _$$Lambda$IdCardSettingsModel$hGakH0gcBCK5vgYI0fKGjiTgtMI implements Emitter.Listener {
    private final IdCardSettingsModel f$0;
    private final String f$1;
    private final String f$2;
    private final String f$3;
    private final String f$4;
    private final String f$5;
    private final String f$6;
    private final String f$7;
    private final long f$8;
    private final int f$9;
    private final String f$10;
    private final int f$11;
    private final String f$12;
    private final String f$13;
    private final SingleEmitter f$14;

    /**
     * The argument order must match the parameter order of the model method exactly, because many
     * of the values share the type String.
     */
    public _$$Lambda$IdCardSettingsModel$hGakH0gcBCK5vgYI0fKGjiTgtMI(IdCardSettingsModel model, String s, String s1,
            String s2, String s3, String s4, String s5, String s6, long l, int i, String s7, int i1, String s8,
            String s9, SingleEmitter emitter) {
        this.f$0 = model;
        this.f$1 = s;
        this.f$2 = s1;
        this.f$3 = s2;
        this.f$4 = s3;
        this.f$5 = s4;
        this.f$6 = s5;
        this.f$7 = s6;
        this.f$8 = l;
        this.f$9 = i;
        this.f$10 = s7;
        this.f$11 = i1;
        this.f$12 = s8;
        this.f$13 = s9;
        this.f$14 = emitter;
    }

    @Override
    public final void call(Object[] objArr) {
        // The socket response array objArr is passed last, after all the captured values.
        this.f$0._lambda$null$3$IdCardSettingsModel(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6,
                this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, objArr);
    }
}
