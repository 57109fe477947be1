/*
 * Socket.IO listener that holds a TwofaSettingsModel, sixteen fixed values and a SingleEmitter,
 * all given at construction. On each event it passes every stored value, in constructor order,
 * together with the event's arguments to one model method. The listener itself holds no logic of
 * its own.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import io.reactivex.SingleEmitter;
import io.socket.emitter.Emitter;

public final class _$$Lambda$TwofaSettingsModel$_pYuz7qFh5LA872XGdudiYnQebo implements Emitter.Listener {
  private final TwofaSettingsModel model;

  private final String text1;

  private final int number2;

  private final String text3;

  private final String text4;

  private final String text5;

  private final String text6;

  private final String text7;

  private final String text8;

  private final String text9;

  private final boolean flag10;

  private final int number11;

  private final long longValue12;

  private final String text13;

  private final int number14;

  private final String text15;

  private final String text16;

  private final SingleEmitter emitter17;

  public _$$Lambda$TwofaSettingsModel$_pYuz7qFh5LA872XGdudiYnQebo(TwofaSettingsModel model, String text1, int number2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, boolean flag10, int number11, long longValue12, String text13, int number14, String text15, String text16, SingleEmitter emitter17) {
    this.model = model;
    this.text1 = text1;
    this.number2 = number2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.flag10 = flag10;
    this.number11 = number11;
    this.longValue12 = longValue12;
    this.text13 = text13;
    this.number14 = number14;
    this.text15 = text15;
    this.text16 = text16;
    this.emitter17 = emitter17;
  }

  /**
   * The event's args array goes last, after the emitter; the stored values never change, so
   * repeated events reuse the same values and the same emitter.
   */
  @Override
  public final void call(Object[] args) {
    this.model._lambda$null$5$TwofaSettingsModel(this.text1, this.number2, this.text3, this.text4, this.text5, this.text6, this.text7, this.text8, this.text9, this.flag10, this.number11, this.longValue12, this.text13, this.number14, this.text15, this.text16, this.emitter17, args);
  }
}
