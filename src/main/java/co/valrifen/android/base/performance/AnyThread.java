/*
 * Marker annotation for methods and fields; with SOURCE retention it is dropped at compile time
 * and is never visible at runtime.
 */
package co.valrifen.android.base.performance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface AnyThread {
}
