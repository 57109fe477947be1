// Stand-in for PermissionsDispatcher 3.x's @NeedsPermission
// (com.github.hotchemi:permissionsdispatcher, served by no registry). Only a marker here: no
// processor runs, and the hand-written *PermissionsDispatcher classes do the checks. Marks a method
// that runs only with the given permissions.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();

    int maxSdkVersion() default 0;
}
